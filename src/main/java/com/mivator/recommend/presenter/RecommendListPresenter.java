package com.mivator.recommend.presenter;

import android.view.View;

/**
 * Click handlers of the recommend tabs' filter bar.
 */
public class RecommendListPresenter {
    /**
     * Public fields, each null until a caller assigns a handler.
     */
    public View.OnClickListener onFilterClick;
    public View.OnClickListener onChoiceFilterClick;
    public View.OnClickListener onInviteMentorButtonClick;
}
