/*
 * Pushes the fields of a TimeLineEntity into the setters of a single TimeLineItemTitleLayout root
 * view. The entity is observed in slot 0: replacing it sets bit 0x1, an isLike notification 0x2,
 * an authorCity notification 0x4, and invalidateAll 0x8. executeBindings snapshots and clears
 * these bits. It then pushes the main field group under mask 0x9, the like state under 0xb and the
 * author constellation under 0xd, so a single-property notification refreshes only the setter it
 * maps to.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.BR;
import com.mivator.widget.timelineitemweiget.TimeLineItemTitleLayout;

public class RecommendItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is reached only by id; the root is the only bound view.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1L;
    private final TimeLineItemTitleLayout titleLayout;
    private TimeLineEntity timeLineEntity;

    public RecommendItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the entity itself.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.titleLayout = ((TimeLineItemTitleLayout) bindings[0]);
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RecommendItemBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/recommend_item_0".equals(root.getTag()))
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        RecommendItemBinding recommendItemBinding = new RecommendItemBinding(bindingComponent, root);
        return recommendItemBinding;
    }

    /**
     * Only three ids are handled. Any other property notification returns false, so those fields
     * refresh only when the entity is replaced or the binding is invalidated.
     */
    private boolean onChangeTimeLineEntity(TimeLineEntity timeLineEntity, int fieldId) {
        boolean changed = true;
        switch (fieldId) {
            default:
                changed = false;
                break;
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags = (0x1L | this.dirtyFlags);
                }
                break;

            case BR.authorCity:
                synchronized (this) {
                    this.dirtyFlags = (0x4L | this.dirtyFlags);
                }
                break;

            case BR.isLike:
                synchronized (this) {
                    this.dirtyFlags = (0x2L | this.dirtyFlags);
                }
                break;

        }
        return changed;
    }

    public void setTimeLineEntity(TimeLineEntity timeLineEntity) {
        // Moves the slot-0 listener to the new entity before storing it, so its property
        // notifications reach onChangeTimeLineEntity.
        updateRegistration(0, timeLineEntity);
        this.timeLineEntity = timeLineEntity;
        synchronized (this) {
            this.dirtyFlags = (0x1L | this.dirtyFlags);
        }
        notifyPropertyChanged(BR.timeLine);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean hasSet = true;
        switch (variableId) {
            default:
                hasSet = false;
                break;
            case BR.timeLine:
                setTimeLineEntity((TimeLineEntity) value);

                break;

        }

        return hasSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean hasChange = false;
        switch (localFieldId) {
            default:
                hasChange = false;
                break;
            case 0:
                hasChange = onChangeTimeLineEntity((TimeLineEntity) object, fieldId);
                break;
        }
        return hasChange;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag;
        // Snapshot and clear under the lock, so notifications during the pass schedule another
        // pass.
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String authorId = null;
        int authorPayUser = 0;
        int timelineID = 0;
        int liveStatus = 0;
        int isLike = 0;
        int videoCount = 0;
        String authorConstellation = null;
        int authorConsumeLevel = 0;
        int visitCount = 0;
        String distance = null;
        String nearbyBizTitle = null;
        int topictypeID = 0;
        String backDisplayTime = null;
        String liveTitle = null;
        TimeLineEntity timeLineEntity = this.timeLineEntity;
        int likeCount = 0;
        String authorNickname = null;
        String imageUrl = null;
        int topictype = 0;
        int picCount = 0;
        String timelineAbout = null;
        // Mask 0xF covers every bit this binding uses.
        if (((dirtyFlag & 0xFL) != 0)) {
            // A null entity leaves every value at 0 or null, and those defaults are still pushed
            // below, which clears the row.
            if (((0x9L & dirtyFlag) != 0) && (timeLineEntity != null)) {
                authorId = timeLineEntity.getAuthorId();
                authorPayUser = timeLineEntity.getAuthorPayUser();
                timelineID = timeLineEntity.getId();
                liveStatus = timeLineEntity.getLiveStatus();
                videoCount = timeLineEntity.getVideoCount();
                authorConsumeLevel = timeLineEntity.getAuthorConsumeLevel();
                visitCount = timeLineEntity.getVisitCount();
                distance = timeLineEntity.getDistance();
                nearbyBizTitle = timeLineEntity.getNearbyBizTitle();
                topictypeID = timeLineEntity.getDetailId();
                backDisplayTime = timeLineEntity.getBackDisplayTime();
                liveTitle = timeLineEntity.getLiveTitle();
                likeCount = timeLineEntity.getZanCount();
                authorNickname = timeLineEntity.getAuthorNickname();
                imageUrl = timeLineEntity.getImage();
                topictype = timeLineEntity.getTopictype();
                picCount = timeLineEntity.getPicCount();
                timelineAbout = timeLineEntity.getTitle();
            }
            if (((0xbL & dirtyFlag) != 0) && (timeLineEntity != null)) {
                isLike = timeLineEntity.getIsLike();
            }
            // Mask 0xd contains bit 0x4, so an authorCity notification re-reads and re-pushes the
            // constellation.
            if (((dirtyFlag & 0xd) != 0) && (timeLineEntity != null)) {
                authorConstellation = timeLineEntity.getAuthorConstellation();
            }
        }

        if (((dirtyFlag & 0x9) != 0)) {
            titleLayout.setAuthorId(authorId);
            titleLayout.setConsumeLevel(authorConsumeLevel);
            titleLayout.setImageUrl(imageUrl);
            titleLayout.setLikeCount(likeCount);
            titleLayout.setLiveTitle(liveTitle);
            titleLayout.setPayUser(authorPayUser);
            titleLayout.setPicCount(picCount);
            titleLayout.setTimelineAbout(timelineAbout);
            titleLayout.setTimelineID(timelineID);
            titleLayout.setTopicState(liveStatus);
            titleLayout.setTopictype(topictype);
            titleLayout.setTopictypeID(topictypeID);
            titleLayout.setUserInfo(authorNickname);
            titleLayout.setVideoCount(videoCount);
            titleLayout.setVisitCount(visitCount);
            titleLayout.setDistance(distance);
            titleLayout.setBackDisplayTime(backDisplayTime);
            titleLayout.setNearbyBizTitle(nearbyBizTitle);
        }

        // Example: an isLike notification gives dirtyFlag 0x2. Both 0x2 & 0x9 and 0x2 & 0xd are 0,
        // so only setIsLike runs.
        if (((dirtyFlag & 0xb) != 0)) {
            titleLayout.setIsLike(isLike);
        }
        if (((dirtyFlag & 0xd) != 0)) {
            titleLayout.setAuthorConstellation(authorConstellation);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in all three masks, so a full invalidation pushes every field.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}
