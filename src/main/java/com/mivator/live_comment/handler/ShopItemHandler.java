/*
 * Click handling and price text for a shop widget. The debounced listener opens
 * DianPingDetailActivity for the entity's nearbyBizId, but only while flag is true and entity is
 * non-null; otherwise a click does nothing.
 */
package com.mivator.live_comment.handler;

import android.view.View;
import android.widget.TextView;

import com.mivator.dianping.activity.DianPingDetailActivity;
import com.mivator.live_comment.viewmodel.CommentState;
import com.mivator.main.databinding.LiveDianpingWidgetBinding;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class ShopItemHandler {

    private final LiveDianpingWidgetBinding binding;
    private final CommentState viewModel;

    public ShopItemHandler(LiveDianpingWidgetBinding binding, CommentState viewModel) {
        this.binding = binding;
        this.viewModel = viewModel;
    }

    /**
     * Uses the clicked view's context to build and start the intent, so the handler keeps no
     * context of its own.
     */
    public View.OnClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (viewModel.flag.get() && viewModel.entity != null){
                v.getContext().startActivity(DianPingDetailActivity.newIntent(v.getContext(), viewModel.entity.nearbyBizId));
            }
        }
    };

    /**
     * Shows the int as whole units followed by a fixed ".00"; for example, price 25 gives
     * "￥25.00".
     */
    public static void setPriceText(TextView textView, int price){
        textView.setText("￥" + price + ".00");
    }
}
