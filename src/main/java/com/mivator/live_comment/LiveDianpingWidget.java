/*
 * Wraps a data-bound layout with a CommentState holding the data and a ShopItemHandler built on
 * the same binding and state. setDianpingData writes the entity and a boolean flag into that
 * state. The DanmakuLifecycle callbacks are all empty here.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.handler.ShopItemHandler;
import com.mivator.live_comment.viewmodel.CommentState;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveDianpingWidgetBinding;
import com.mivator.widget.DanmakuLifecycle;

public class LiveDianpingWidget extends RelativeLayout implements DanmakuLifecycle{
    private LiveDianpingWidgetBinding binding;
    private CommentState viewModel;
    private ShopItemHandler presenter;

    public LiveDianpingWidget(Context context) {
        // The shorter constructors chain to the three-argument one, so initView runs exactly once
        // per instance.
        this(context, null);
    }

    public LiveDianpingWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDianpingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_dianping_widget, this, true);
        viewModel = new CommentState();
        // The handler is created before the binding variables are set, and it receives the same
        // state object that binding.setState exposes to the layout.
        presenter = new ShopItemHandler(binding, viewModel);
        binding.setState(viewModel);
        binding.setViewModel(presenter);
    }

    @Override
    public void onShow() {

    }

    public void setDianpingData(LiveCreateEntity data,boolean isdianping) {
        // The entity goes in as a plain field and the flag through its own set method.
        viewModel.entity = data;
        viewModel.flag.set(isdianping);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }
}
