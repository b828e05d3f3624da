package com.mivator.ranking.viewmodel;

import android.support.v4.app.Fragment;

import com.mivator.ranking.reqparam.SuperRewardParam;

/**
 * State of the super ranking page: the query it pages with.
 */
public class BeautyRankingViewModel {
    public SuperRewardParam queryParam = new SuperRewardParam();

    public BeautyRankingViewModel(Fragment fragment) {
    }
}
