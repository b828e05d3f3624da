/*
 * Shows the live room's praise count by binding a praise view model, built from the room entity
 * passed to setLiveInfo, to the inflated layout.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.viewmodel.LivePraiseViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.LivePraiseCountBinding;

//点赞
public class LivePraiseCountWidget extends RelativeLayout {
    private LivePraiseCountBinding binding;
    private LivePraiseViewModel praiseViewModel;

    public LivePraiseCountWidget(Context context) {
        super(context);
        initViews();
    }

    public LivePraiseCountWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LivePraiseCountWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.live_praise_count, this, true);
    }

    /**
     * Each call makes a fresh view model and rebinds it; until the first call the layout has no
     * view model.
     */
    public void setLiveInfo(LiveCreateEntity liveInfo) {
        praiseViewModel = new LivePraiseViewModel();
        praiseViewModel.entity = liveInfo;
        binding.setViewModel(praiseViewModel);
    }
}
