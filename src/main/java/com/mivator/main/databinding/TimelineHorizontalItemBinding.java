/*
 * Passes a timeline entry's fields to a custom grid title layout, together with the average spend
 * of the experience nested in that entry. The timeline is observed in slot 0 and its nested
 * experience in slot 1. Bits record what changed: 0x1 the timeline, 0x2 the experience, 0x4 its
 * averageSpend and 0x8 a full refresh. executeBindings takes a snapshot of the mask and clears it.
 * It calls the timeline getters again only for 0x1 or 0x8, but fetches the experience and its
 * spend again whenever any bit is set.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.BR;
import com.mivator.widget.timelineitemweiget.TimeLineGridTitleLayout;

public class TimelineHorizontalItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    public final TimeLineGridTitleLayout gridTitleLayout;
    private TimeLineEntity timeline;
    // holds flags of inner invalidations
    private long mDirtyFlags = -1L;

    public TimelineHorizontalItemBinding(DataBindingComponent bindingComponent,
                                         View root) {
        // Two observable slots: 0 for the timeline and 1 for the experience taken from it.
        super(bindingComponent, root, 2);
        // mapBindings fills two slots, the root and the grid title layout, by tag index; the tags
        // are then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gridTitleLayout = (TimeLineGridTitleLayout) bindings[1];
        this.gridTitleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Binds an inflated view after checking its layout tag
    public static TimelineHorizontalItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/timeline_recyclerview_horizontal_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimelineHorizontalItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x8 is enough, because both write masks, 0x9 and 0xf, include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.timeLine == variableId) {
            setTimeline((TimeLineEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTimeline(TimeLineEntity Timeline) {
        updateRegistration(0, Timeline);
        this.timeline = Timeline;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeLine);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 events come from the timeline and slot 1 events from its nested experience; any
        // other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTimeline((TimeLineEntity) object, fieldId);
            case 1:
                return onChangeExperience((ExperienceEntity) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTimeline(TimeLineEntity Timeline, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeExperience(ExperienceEntity Experience, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // averageSpend sets 0x4, which lies only in the 0xf mask, so only setAverageSpend runs
            // and the timeline fields are left untouched.
            case BR.averageSpend: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timelineAuthorId = null;
        int timelineAuthorPayUser = 0;
        int timelineId = 0;
        int timelineLiveStatus = 0;
        int timelineVideoCount = 0;
        int timelineAuthorConsumeLevel = 0;
        int timelineVisitCount = 0;
        java.lang.String timelineNearbyBizTitle = null;
        int timelineTopictypeID = 0;
        java.lang.String timelineBackDisplayTime = null;
        java.lang.String timelineLiveTitle = null;
        // The locals default to null and 0, which is what the layout receives when the timeline is
        // null.
        com.mivator.home.rsp.entity.TimeLineEntity timeline = this.timeline;
        java.lang.String timelineAuthorNickname = null;
        com.mivator.dianping.entity.ExperienceEntity experience = null;
        java.lang.String timelineImage = null;
        int timelineTopictype = 0;
        int timelinePicCount = 0;
        java.lang.String timelineAbout = null;
        int experienceAverageSpend = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // The getters run only for the timeline bit or the full-refresh bit; 0x2 or 0x4 on its
            // own skips them.
            if ((dirtyFlags & 0x9L) != 0 && timeline != null) {
                timelineAuthorId = timeline.getAuthorId();
                timelineAuthorPayUser = timeline.getAuthorPayUser();
                timelineId = timeline.getId();
                timelineLiveStatus = timeline.getLiveStatus();
                timelineVideoCount = timeline.getVideoCount();
                timelineAuthorConsumeLevel = timeline.getAuthorConsumeLevel();
                timelineVisitCount = timeline.getVisitCount();
                timelineNearbyBizTitle = timeline.getNearbyBizTitle();
                // timelineTopictypeID is taken from getDetailId and timelineAbout from getTitle;
                // the setters below receive those values under these names.
                timelineTopictypeID = timeline.getDetailId();
                timelineBackDisplayTime = timeline.getBackDisplayTime();
                timelineLiveTitle = timeline.getLiveTitle();
                timelineAuthorNickname = timeline.getAuthorNickname();
                timelineImage = timeline.getImage();
                timelineTopictype = timeline.getTopictype();
                timelinePicCount = timeline.getPicCount();
                timelineAbout = timeline.getTitle();
            }
            // The experience is read from the timeline on each pass, so when the timeline is
            // replaced the slot 1 listener moves to the new timeline's experience.
            if (timeline != null) {
                experience = timeline.getExperience();
            }
            // When the timeline or its experience is missing, null is registered and nothing is
            // observed in slot 1.
            updateRegistration(1, experience);
            if (experience != null) {
                // A missing experience leaves the spend at 0.
                experienceAverageSpend = experience.getAverageSpend();
            }
        }
        // For the timeline bit or a full refresh, all sixteen timeline-derived values are written
        // together, including nulls and zeros for a null timeline.
        if ((dirtyFlags & 0x9L) != 0) {
            this.gridTitleLayout.setAuthorId(timelineAuthorId);
            this.gridTitleLayout.setBackDisplayTime(timelineBackDisplayTime);
            this.gridTitleLayout.setConsumeLevel(timelineAuthorConsumeLevel);
            this.gridTitleLayout.setImageUrl(timelineImage);
            this.gridTitleLayout.setLiveTitle(timelineLiveTitle);
            this.gridTitleLayout.setNearbyBizTitle(timelineNearbyBizTitle);
            this.gridTitleLayout.setPayUser(timelineAuthorPayUser);
            this.gridTitleLayout.setPicCount(timelinePicCount);
            this.gridTitleLayout.setTimelineAbout(timelineAbout);
            this.gridTitleLayout.setTimelineID(timelineId);
            this.gridTitleLayout.setTopicState(timelineLiveStatus);
            this.gridTitleLayout.setTopictype(timelineTopictype);
            this.gridTitleLayout.setTopictypeID(timelineTopictypeID);
            this.gridTitleLayout.setUserInfo(timelineAuthorNickname);
            this.gridTitleLayout.setVideoCount(timelineVideoCount);
            this.gridTitleLayout.setVisitCount(timelineVisitCount);
        }
        // Example: a spend change from 30 to 45 sets only 0x4, so this setter runs with 45 while
        // the 0x9 block is skipped.
        if ((dirtyFlags & 0xfL) != 0) {
            this.gridTitleLayout.setAverageSpend(experienceAverageSpend);
        }
    }
}
