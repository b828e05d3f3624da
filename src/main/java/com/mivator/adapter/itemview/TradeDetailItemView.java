/*
 * Row view for one transaction detail. onInflate is called from the base constructor; it loads
 * item_trace_detail into this view and caches its four text views. setMsg then fills those views
 * from the entity and colors the amount by its sign.
 */
package com.mivator.adapter.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.mivator.adapter.base.BaseItemView;
import com.mivator.entity.PTransactionDetailEntity;
import com.mivator.main.R;

public class TradeDetailItemView extends BaseItemView<PTransactionDetailEntity> {

    private TextView firstLeftTextView;
    private TextView firstRightTextView;
    private TextView secondLeftTextView;
    private TextView secondRightTextView;
    /**
     * Entity from the last setMsg, which getMsg returns; null until setMsg runs.
     */
    private PTransactionDetailEntity entity;

    public TradeDetailItemView(Context context) {
        super(context);
    }

    @Override
    public void setMsg(PTransactionDetailEntity msg) {
        this.entity = msg;

        // 设置数据
        firstLeftTextView.setText(entity.type);
        firstRightTextView.setText(entity.systime);
        secondLeftTextView.setText(entity.status);
        // detailFee is passed as a string format argument to the trade_yuan resource.
        secondRightTextView.setText(getResources().getString(R.string.trade_yuan, entity.detailFee));
        // Float.parseFloat throws on a null or non-numeric detailFee after the texts are already
        // set. Zero or more, e.g. "0" or "12.5", is blue; "-3" is black.
        if(Float.parseFloat(entity.detailFee) >= 0) {
            secondRightTextView.setTextColor(getResources().getColor(R.color.xy_blue));
        } else {
            secondRightTextView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public PTransactionDetailEntity getMsg() {
        return entity;
    }

    @Override
    public void onInflate() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the layout's views as children of this RelativeLayout, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.item_trace_detail,this,true);
        firstLeftTextView = (TextView) findViewById(R.id.first_left);
        firstRightTextView = (TextView) findViewById(R.id.first_right);
        secondLeftTextView = (TextView) findViewById(R.id.second_left);
        secondRightTextView = (TextView) findViewById(R.id.second_right);
    }
}
