/*
 * Prepares a reward ranking display: a ranking entity, two bindable AudienceEntity lists shown
 * through item_audience_reward, and title, subtitle and summary text. Both constructors put three
 * empty entries into firstThree, and secondThree starts empty.
 */
package com.mivator.live.viewmodel;

import android.databinding.ObservableArrayList;
import android.text.TextUtils;

import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.entity.RewardRankEntity;
import com.mivator.live.weiget.RewardTopThreeView;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class RewardRankViewModel {

    public RewardRankEntity rewardRank = new RewardRankEntity();
    public RewardTopThreeView rewardView;
    public ObservableArrayList<AudienceEntity> firstThree = new ObservableArrayList<>();
    public ObservableArrayList<AudienceEntity> secondThree = new ObservableArrayList<>();
    public final ItemBinding itemBinding = ItemBinding.of(BR.audience, R.layout.item_audience_reward);

    public String title;
    public String subtitle;
    public String summary;

    public RewardRankViewModel() {
        initPlaceholders();
    }

    public RewardRankViewModel(String title, String subtitle, String summary) {
        // Summary is shortened to six characters plus an ellipsis
        if (!TextUtils.isEmpty(summary)) {
            // Example: "abcdefghij" (length 10) becomes "abcdef..."; a summary of six or fewer
            // characters is kept whole.
            final int length = summary.length();
            if (length > 6) summary = summary.subSequence(0, 6) + "...";
        } else {
            summary = "";
        }
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        initPlaceholders();
    }

    private void initPlaceholders() {
        // The placeholders all have audienceId 0, so AudienceEntity.equals counts them equal to
        // each other and to any entry with id 0; indexOf or remove by object finds the first of
        // them.
        firstThree.add(new AudienceEntity());
        firstThree.add(new AudienceEntity());
        firstThree.add(new AudienceEntity());
    }
}
