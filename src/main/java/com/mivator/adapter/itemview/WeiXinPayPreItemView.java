/*
 * Selectable option row for a payment choice. onInflate loads item_weixinpay_pre and caches its
 * views. setMsg shows the option text: blue text on the pressed shape when isSelect is set, black
 * text on the normal shape otherwise.
 */
package com.mivator.adapter.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.adapter.base.BaseItemView;
import com.mivator.entity.VPayItem;
import com.mivator.main.R;

public class WeiXinPayPreItemView extends BaseItemView<VPayItem> {

    private RelativeLayout textViewBgLayout;
    private TextView textView;
    /**
     * Item from the last setMsg, which getMsg returns.
     */
    private VPayItem jinE;

    public WeiXinPayPreItemView(Context context) {
        super(context);
    }

    @SuppressWarnings("deprecation")
	@Override
    public void setMsg(VPayItem msg) {
        // The item is stored before msg.optionMsg is read, so a null msg throws after the field is
        // already overwritten.
        this.jinE = msg;

        // 设置数据
        textView.setText(msg.optionMsg);
        Drawable d;
        if(msg.isSelect) {
            textView.setTextColor(getResources().getColor(R.color.xy_blue));
            d = getResources().getDrawable(R.drawable.shape_btn_pay_press);
        } else {
            textView.setTextColor(getResources().getColor(R.color.black));
            d = getResources().getDrawable(R.drawable.shape_btn_pay_normal);
        }
        // The background goes on the text view itself; View.setBackground needs API level 16 or
        // higher.
        textView.setBackground(d);
    }

    @Override
    public VPayItem getMsg() {
        return jinE;
    }

    @Override
    public void onInflate() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_weixinpay_pre,this,true);
        textViewBgLayout = (RelativeLayout) findViewById(R.id.textview_bg);
        textView = (TextView)findViewById(R.id.textview);
    }
}
