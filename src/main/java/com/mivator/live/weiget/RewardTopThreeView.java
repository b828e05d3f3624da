/*
 * Shows the first three entries of an audience list in the header_reward_top_three layout by
 * copying them into an AudienceSlots and binding it as the view model.
 */
package com.mivator.live.weiget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.viewmodel.AudienceSlots;
import com.mivator.main.R;
import com.mivator.main.databinding.HeaderRewardTopThreeBinding;

public class RewardTopThreeView extends RelativeLayout {

    private HeaderRewardTopThreeBinding binding;

    private AudienceSlots rewardData;

    /**
     * The list must hold at least three entries, or get throws IndexOutOfBoundsException. The
     * entries are read once here, so later changes to the list's order or contents do not reach
     * the slots.
     */
    public RewardTopThreeView(Context context, android.databinding.ObservableArrayList<AudienceEntity> audiences) {
        super(context);
        // Inflation has to come first, because binding stays null until then and setViewModel
        // needs it.
        initBinding();

        rewardData = new AudienceSlots();
        rewardData.firstAudience = audiences.get(0);
        rewardData.secondAudience = audiences.get(1);
        rewardData.thirdAudience = audiences.get(2);
        binding.setViewModel(rewardData);
    }

    private void initBinding() {
        binding = (HeaderRewardTopThreeBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
        R.layout.header_reward_top_three, this, true);
    }
}
