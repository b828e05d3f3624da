/*
 * Holds the detail screen's state. It keeps the entity the views bind to, loading and refreshing
 * flags, the ids from the intent, a comment location, and an ItemBinding for each list that pairs
 * a BR variable with an item layout.
 */
package com.mivator.timelinedetail.viewmodel;

import android.databinding.ObservableBoolean;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.timelinedetail.entity.TimelineDetailEntity;

import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

/**
 * @Desc 信动详情界面的viewState
 */
public class TimelineDetailViewState {
    /**
     * Created up front so bindings and the activity never see a null detail.
     */
    public TimelineDetailEntity detail = new TimelineDetailEntity();
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    /**
     * Filled by the activity's readExtras, with 0 when an extra is missing.
     */
    public int timelineId, from;
    /**
     * -1 is the starting value, and resetCommentLocation sets it back to -1.
     */
    public int commentLocation = -1;
    public final ItemBinding imageItems = ItemBinding.of(BR.timelineImage, R.layout.item_timeline_detail_image_layout);
    public final ItemBinding tagItems = ItemBinding.of(BR.relatedTags, R.layout.item_detail_text_tag);
    public final ItemBinding relatedPersonItems = ItemBinding.of(BR.itemUser, R.layout.item_related_persons);
    public final ItemBinding zanItems = ItemBinding.of(BR.zanEntity, R.layout.item_zans_icon);
    public final ItemBinding commentItems = ItemBinding.of(BR.commentEntity, R.layout.item_detail_comment_layout);

    public int getCommentLocation() {
        return commentLocation;
    }

    public void setCommentLocation(int comment_location) {
        this.commentLocation = comment_location;
    }

    public void resetCommentLocation() {
        this.commentLocation = -1;
    }

}
