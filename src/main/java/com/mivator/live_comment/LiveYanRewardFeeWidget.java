/*
 * RelativeLayout that inflates live_yan_reward_fee through data binding from every constructor.
 * bindData wraps a LiveCreateEntity in a fresh LiveRewardFeeViewModel and hands it to the binding,
 * so the layout's expressions render from that entity. Each call replaces the previous view model.
 */
package com.mivator.live_comment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.viewmodel.LiveRewardFeeViewModel;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveYanRewardFeeBinding;

public class LiveYanRewardFeeWidget extends RelativeLayout {

    private LiveYanRewardFeeBinding binding;

    private LiveRewardFeeViewModel rewardFeeParams;

    public LiveYanRewardFeeWidget(Context context) {
        super(context);
        initBinding();
    }

    public LiveYanRewardFeeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public LiveYanRewardFeeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    private void initBinding() {
        // The layout is attached to this view, so the bound views appear as its children.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.live_yan_reward_fee, this, true);
    }

    public void bindData(LiveCreateEntity createData) {
        rewardFeeParams = new LiveRewardFeeViewModel();
        rewardFeeParams.entity = createData;
        binding.setViewModel(rewardFeeParams);
    }
}
