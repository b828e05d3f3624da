/*
 * Container that binds a live-activity layout to its own view model. Every constructor inflates
 * the layout into this frame and attaches a fresh view model. setEntity both keeps the entity and
 * hands it to that model, so the bound views can reflect it.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mivator.live.entity.LiveActivityEntity;
import com.mivator.live_comment.viewmodel.LiveActivityViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveActivityLayoutBinding;

public class LiveActivityWidget extends FrameLayout {
    private LiveActivityEntity entity;
    private LiveActivityLayoutBinding binding;
    private LiveActivityViewModel viewModel;

    public LiveActivityWidget(Context context) {
        super(context);
        initView();
    }

    public LiveActivityWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveActivityWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LiveActivityWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // attachToParent is true, so the layout becomes this frame's child. The view model exists
        // before any setEntity call can reach it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_activity_layout, this, true);
        viewModel = new LiveActivityViewModel();
        binding.setViewModel(viewModel);
    }

    public LiveActivityEntity getEntity() {
        // Null until setEntity is called.
        return entity;
    }

    public void setEntity(LiveActivityEntity entity) {
        this.entity = entity;
        viewModel.setEntity(entity);
    }
}
