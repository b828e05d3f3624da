/*
 * Pushes a TimeLineEntity into a single TimelineGridItemLayout, which is both the root and the
 * only bound view. setTimeLine, or setVariable with BR.timeLine, stores the entity, observes it as
 * local field 0 and requests a rebind. executeBindings then copies fourteen values from the entity
 * into the layout's setters. There is no per-property tracking: only a whole-object notice or a
 * new entity (0x1), or a full rebind (0x2), triggers a refresh, and then every setter runs.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.BR;
import com.mivator.widget.timelineitemweiget.TimelineGridItemLayout;

public class ItemLiveletestBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final TimelineGridItemLayout itemLayout;
    private TimeLineEntity timeLine;
    // runtime
    private long mDirtyFlags = -1L;
    
    public ItemLiveletestBinding(DataBindingComponent component, View view) {
        super(component, view, 1);
        // There is one slot: the root view itself is the item layout.
        Object[] objArray = mapBindings(component, view, 1, sIncludes, sViewsWithIds);
        itemLayout = ((TimelineGridItemLayout) objArray[0]);
        itemLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public static ItemLiveletestBinding bind(View view, DataBindingComponent component) {
        // Binding fails with an exception unless the root carries this layout's tag.
        if (!"layout/item_liveletest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLiveletestBinding(component, view);
    }
    
    private boolean onChangeTimeLine(TimeLineEntity timeLine, int fieldId) {
        // A notice for a single property returns false, so the layout keeps its old values until a
        // whole-object notice, a new entity or invalidateAll arrives.
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    
    public void setTimeLine(TimeLineEntity timeLine) {
        // Registers the new entity in slot 0, so notices from any earlier entity stop marking this
        // item dirty.
        updateRegistration(0, timeLine);
        this.timeLine = timeLine;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeLine);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.timeLine:
                setTimeLine((TimeLineEntity) variable);
                return true;
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTimeLine((TimeLineEntity) object, fieldId);
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving during the setter
        // calls are kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when timeLine is null. The null strings and zeros are still pushed
        // into every setter below.
        java.lang.String timeLineAuthorId = null;
        int timeLineAuthorPayUser = 0;
        int timeLineId = 0;
        int timeLineLiveStatus = 0;
        int timeLineVideoCount = 0;
        int timeLineAuthorConsumeLevel = 0;
        int timeLineVisitCount = 0;
        int timeLineDetailId = 0;
        java.lang.String timeLineBackDisplayTime = null;
        java.lang.String timeLineAuthorNickname = null;
        java.lang.String timeLineImage = null;
        int timeLineTopictype = 0;
        int timeLinePicCount = 0;
        TimeLineEntity timeLine = this.timeLine;
        java.lang.String timeLineTitle = null;
        
        // Either 0x1 or 0x2 causes every one of the fourteen values to be re-read at once.
        if ((dirtyFlags & 0x3L) != 0) {
            
            if (timeLine != null) {
                // read timeLine.authorId
                timeLineAuthorId = timeLine.getAuthorId();
                // read timeLine.authorPayUser
                timeLineAuthorPayUser = timeLine.getAuthorPayUser();
                // read timeLine.id
                timeLineId = timeLine.getId();
                // read timeLine.liveStatus
                timeLineLiveStatus = timeLine.getLiveStatus();
                // read timeLine.videoCount
                timeLineVideoCount = timeLine.getVideoCount();
                // read timeLine.authorConsumeLevel
                timeLineAuthorConsumeLevel = timeLine.getAuthorConsumeLevel();
                // read timeLine.visitCount
                timeLineVisitCount = timeLine.getVisitCount();
                // read timeLine.detailId
                timeLineDetailId = timeLine.getDetailId();
                // read timeLine.backDisplayTime
                timeLineBackDisplayTime = timeLine.getBackDisplayTime();
                // read timeLine.authorNickname
                timeLineAuthorNickname = timeLine.getAuthorNickname();
                // read timeLine.image
                timeLineImage = timeLine.getImage();
                // read timeLine.topictype
                timeLineTopictype = timeLine.getTopictype();
                // read timeLine.picCount
                timeLinePicCount = timeLine.getPicCount();
                // read timeLine.title
                timeLineTitle = timeLine.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            
            // Several names differ between the entity and the layout: title goes to
            // setTimelineAbout, authorNickname to setUserInfo, liveStatus to setTopicState and
            // detailId to setTopictypeID. The author's pay and consume-level values go to
            // setPayUser and setConsumeLevel.
            this.itemLayout.setAuthorId(timeLineAuthorId);
            this.itemLayout.setConsumeLevel(timeLineAuthorConsumeLevel);
            this.itemLayout.setImageUrl(timeLineImage);
            this.itemLayout.setPayUser(timeLineAuthorPayUser);
            this.itemLayout.setPicCount(timeLinePicCount);
            this.itemLayout.setTimelineAbout(timeLineTitle);
            this.itemLayout.setTimelineID(timeLineId);
            this.itemLayout.setTopicState(timeLineLiveStatus);
            this.itemLayout.setTopictype(timeLineTopictype);
            this.itemLayout.setTopictypeID(timeLineDetailId);
            this.itemLayout.setUserInfo(timeLineAuthorNickname);
            this.itemLayout.setVideoCount(timeLineVideoCount);
            this.itemLayout.setVisitCount(timeLineVisitCount);
            this.itemLayout.setBackDisplayTime(timeLineBackDisplayTime);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which is enough to pass the 0x3 checks in
            // executeBindings and refresh every setter.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
