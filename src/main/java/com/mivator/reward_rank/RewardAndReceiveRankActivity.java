/*
 * Screen that shows either the receive-gift ranking or the contribute ranking, chosen by the int
 * extra "VALUE" on its launch intent. initLayout sets the content view and stores the binding;
 * handleIntent then wires the header back button, sets the title and adds the matching fragment
 * into the container.
 */
package com.mivator.reward_rank;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.mivator.contributerank.ContributeRankFragment;
import com.mivator.main.R;
import com.mivator.main.databinding.RewardRankBinding;
import com.mivator.receivegiftrank.ReceiveGiftRankFragment;
import com.mivator.widget.base.HeaderTitleLayout;

public class RewardAndReceiveRankActivity extends BaseActivity {
    private RewardRankBinding binding;
    /**
     * 0 means no ranking chosen; it stays 0 only when the intent is null, and then no fragment is
     * added.
     */
    private int rankType = 0;//1：收礼排行榜，2：打赏排行榜

    @Override
    protected void handleIntent(Intent intent) {
        // Reads binding, so initLayout must have run before this method.
        final HeaderTitleLayout headerTitle = binding.headerTitle;
        headerTitle.setLeftImageViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardAndReceiveRankActivity.this.finish();
            }
        });
        // A missing extra defaults to 1, the receive-gift ranking; any value other than 1 or 2
        // leaves the title unset and adds no fragment.
        if (intent != null) rankType = intent.getIntExtra("VALUE", 1);
        if (rankType == 1) {
            headerTitle.setMiddleText(R.string.category_receive_reward);
            addFragment(R.id.fragment_container, new ReceiveGiftRankFragment());
        } else if (rankType == 2) {
            headerTitle.setMiddleText(R.string.category_send_reward);
            addFragment(R.id.fragment_container, new ContributeRankFragment());
        }
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reward_rank);
    }

}
