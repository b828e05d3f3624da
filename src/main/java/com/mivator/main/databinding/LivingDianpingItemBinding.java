/*
 * Binds one timeline entry to its list-item views. A TimeLineEntity supplies the cover image,
 * Dianping description, visit, video and picture counts, live state, back-display time and
 * nearby-biz title, and a TimelineItemClickHandler supplies the click listener for the whole row.
 * Setters record which input changed as a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and writes only the affected views. Bit
 * 0x1 stands for the entity, 0x2 for the handler and 0x4 for a full invalidation, so mask 0x5
 * covers the entity-driven views and 0x6 covers the row listener.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.timelineitemweiget.TimelineItemClickHandler;
import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingUtils;

public class LivingDianpingItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by a binding
     * tag; slots 14 and 15 hold the reading-count and bottom layouts, which no expression writes
     * to.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_number_of_reading, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
    }
    public final ImageView image;
    public final RelativeLayout bottomLayout;
    public final LinearLayout liveLayout;
    public final LinearLayout backTimeLayout;
    public final LinearLayout readingCountLayout;
    private final RelativeLayout root;
    private final TextView backDisplayTime;
    private final LinearLayout nearbyBizLayout;
    private final TextView nearbyBizTitle;
    private final TextView latestWatchCount;
    private final LinearLayout videoLayout;
    private final TextView countText;
    private final TextView typeLabel;
    private final LinearLayout liveStatusLayout;
    public final ImageView topicIcon;
    public final TextView dianPingDesc;
    /**
     * Starts with every bit set, though the constructor's invalidateAll call replaces it with 0x4
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public LivingDianpingItemBinding(DataBindingComponent bindingComponent, View root) {
        // The final argument is the number of observable slots this binding can register;
        // setEntity uses slot 0.
        super(bindingComponent, root, 1);
        // Returns the 16 views of the layout indexed by slot; slots 0 to 13 are located through
        // their binding tags, and 14 and 15 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        // Clears the binding tag once the view has been captured; views reached only by id keep
        // their tags.
        this.image.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[15];
        this.liveLayout = (LinearLayout) bindings[7];
        this.liveLayout.setTag(null);
        this.backTimeLayout = (LinearLayout) bindings[9];
        this.backTimeLayout.setTag(null);
        this.readingCountLayout = (LinearLayout) bindings[14];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.backDisplayTime = (TextView) bindings[10];
        this.backDisplayTime.setTag(null);
        this.nearbyBizLayout = (LinearLayout) bindings[11];
        this.nearbyBizLayout.setTag(null);
        this.nearbyBizTitle = (TextView) bindings[12];
        this.nearbyBizTitle.setTag(null);
        this.latestWatchCount = (TextView) bindings[3];
        this.latestWatchCount.setTag(null);
        this.videoLayout = (LinearLayout) bindings[4];
        this.videoLayout.setTag(null);
        this.countText = (TextView) bindings[5];
        this.countText.setTag(null);
        this.typeLabel = (TextView) bindings[6];
        this.typeLabel.setTag(null);
        this.liveStatusLayout = (LinearLayout) bindings[8];
        this.liveStatusLayout.setTag(null);
        this.topicIcon = (ImageView) bindings[2];
        this.topicIcon.setTag(null);
        this.dianPingDesc = (TextView) bindings[13];
        this.dianPingDesc.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so every view reflects the initial null entity and null
        // handler.
        invalidateAll();
    }public static LivingDianpingItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including none, throws
        // instead of binding the wrong views.
        if (!"layout/item_living_dianping_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LivingDianpingItemBinding(bindingComponent, view);
    }
    private TimelineItemClickHandler actions;
    private TimeLineEntity entity;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onEntityChanged((TimeLineEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the entity dirty; notifications for single
     * properties return false and cause no rebind, so the entity must raise _all for its views to
     * refresh.
     */
    private boolean onEntityChanged(TimeLineEntity entity, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public void setEntity(TimeLineEntity entity) {
        // Moves the slot-0 registration to the new entity, so its later _all notifications reach
        // onEntityChanged and the previous entity's no longer do.
        updateRegistration(0, entity);
        this.entity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeLine);
        super.requestRebind();
    }
    public void setActions(TimelineItemClickHandler actions) {
        this.actions = actions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter running during this pass sets
        // fresh bits and schedules another bind rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String entityVideoCountText = null;
        TimelineItemClickHandler actions = this.actions;
        java.lang.String entityDianPingDesc = null;
        int entityVideoCount = 0;
        android.view.View.OnClickListener actionsClickListener = null;
        TimeLineEntity entity = this.entity;
        int videoLayoutVisibility = 0;
        java.lang.String entityPicCountText = null;

        // Only the handler's clickListener field is read; a null handler leaves the listener null,
        // which removes the row's click listener.
        if ((dirtyFlags & 0x6L) != 0) {
            if (actions != null) {
                actionsClickListener = actions.clickListener;
            }
        }
        boolean hasPics;
        int liveStatusLayoutVisibility;
        int topicIconVisibility;
        int nearbyBizLayoutVisibility;
        boolean hasVideos;
        int entityPicCount;
        java.lang.String entityBackDisplayTime;
        int liveLayoutVisibility;
        java.lang.String typeLabelText;
        int backTimeLayoutVisibility;
        java.lang.String entityImageUrl;
        java.lang.String latestWatchCountText;
        java.lang.String entityNearbyBizTitle;
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String entityImage;
            int entityVisitCount;
            int entityTopictype;
            int entityLiveStatus;
            // With a null entity every value falls back to 0 or null, so all counts read zero and
            // the conditional layouts take their hidden state.
            if (entity != null) {
                entityLiveStatus = entity.getLiveStatus();
                entityDianPingDesc = entity.getDianPingDesc();
                entityVideoCount = entity.getVideoCount();
                entityVisitCount = entity.getVisitCount();
                entityNearbyBizTitle = entity.getNearbyBizTitle();
                entityBackDisplayTime = entity.getBackDisplayTime();
                entityImage = entity.getImage();
                entityTopictype = entity.getTopictype();
                entityPicCount = entity.getPicCount();
            } else {
                entityPicCount = 0;
                entityBackDisplayTime = null;
                entityNearbyBizTitle = null;
                entityLiveStatus = 0;
                entityImage = null;
                entityVisitCount = 0;
                entityTopictype = 0;
            }
            boolean entityLiveStatusIs1 = entityLiveStatus == 1;
            boolean entityLiveStatusIs2 = entityLiveStatus == 2;
            hasVideos = entityVideoCount > 0;
            // Formats the visit count into the latest_watch_count string resource; with a null
            // entity the count passed is 0.
            latestWatchCountText = String.format(latestWatchCount.getResources().getString(R.string.latest_watch_count), entityVisitCount);
            boolean nearbyBizTitleEmpty = TextUtils.isEmpty(entityNearbyBizTitle);
            boolean backDisplayTimeEmpty = TextUtils.isEmpty(entityBackDisplayTime);
            entityImageUrl = ImageUrlUtils2.getUrl(entityImage);
            boolean entityTopictypeIs6 = entityTopictype == 6;
            hasPics = entityPicCount > 0;

            if((dirtyFlags & 0x5L) != 0) {
                if(entityLiveStatusIs1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(entityLiveStatusIs2) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // hasVideos sets bit 0x100 or 0x80, which decides below whether the video or the
            // picture count string is built, so this must run before that check.
            if((dirtyFlags & 0x5L) != 0) {
                if(hasVideos) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(backDisplayTimeEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(entityTopictypeIs6) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasPics) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            // Live layouts become INVISIBLE rather than GONE when off, so they keep their space;
            // liveStatus 1 shows liveLayout, 2 shows liveStatusLayout, and any other value shows
            // neither.
            liveLayoutVisibility = entityLiveStatusIs1 ? View.VISIBLE : View.INVISIBLE;
            liveStatusLayoutVisibility = entityLiveStatusIs2 ? View.VISIBLE : View.INVISIBLE;
            // A positive video count labels the item with video_str, otherwise with pic_str, even
            // when the picture count is also zero.
            typeLabelText = hasVideos ? typeLabel.getResources().getString(R.string.video_str)
                    : typeLabel.getResources().getString(R.string.pic_str);
            boolean hasNearbyBizTitle = !nearbyBizTitleEmpty;
            // An empty or null back-display time, like an empty nearby-biz title below, removes
            // its layout entirely with GONE.
            backTimeLayoutVisibility = backDisplayTimeEmpty ? View.GONE : View.VISIBLE;
            // Topic type 6 is the only value that shows topicIcon.
            topicIconVisibility = entityTopictypeIs6 ? View.VISIBLE : View.INVISIBLE;
            if((dirtyFlags & 0x5L) != 0) {
                if(hasNearbyBizTitle) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            nearbyBizLayoutVisibility = hasNearbyBizTitle ? View.VISIBLE : View.GONE;
        } else {
            // No entity-driven bit is set, so these defaults never reach a view; the guarded
            // writes below are skipped.
            entityVideoCount = 0;
            hasPics = false;
            entityNearbyBizTitle = null;
            nearbyBizLayoutVisibility = 0;
            backTimeLayoutVisibility = 0;
            entityPicCount = 0;
            hasVideos = false;
            latestWatchCountText = null;
            topicIconVisibility = 0;
            liveLayoutVisibility = 0;
            typeLabelText = null;
            entityDianPingDesc = null;
            entityImageUrl = null;
            liveStatusLayoutVisibility = 0;
            entityBackDisplayTime = null;
        }
        // Only one of these two strings is built: videoCount 3 with picCount 5 sets 0x100 and
        // yields "3", while videoCount 0 with picCount 5 sets 0x80 and yields "5".
        if ((dirtyFlags & 0x100L) != 0) {
            entityVideoCountText = String.valueOf(entityVideoCount);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            entityPicCountText = String.valueOf(entityPicCount);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The count area's visibility comes from BindingUtils.combine applied to "has pictures
            // or has videos"; when the result is false the area goes INVISIBLE and keeps its
            // space.
            boolean showCount = BindingUtils.combine(hasPics ? true : hasVideos);
            if((dirtyFlags & 0x5L) != 0) {
                if(showCount) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            videoLayoutVisibility = showCount ? View.VISIBLE : View.INVISIBLE;
        }
        // the count shows the video count when there are videos, else the picture count
        java.lang.String countTextValue = ((dirtyFlags & 0x5L) != 0) ? (hasVideos ? entityVideoCountText : entityPicCountText) : null;

        if ((dirtyFlags & 0x5L) != 0) {
            // All entity-driven views are written together whenever the entity bit or a full
            // invalidation is pending, even if only one value differs.
            ImageLoader.loadImage(this.image, entityImageUrl);
            this.liveLayout.setVisibility(liveLayoutVisibility);
            this.backTimeLayout.setVisibility(backTimeLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.backDisplayTime, entityBackDisplayTime);
            this.nearbyBizLayout.setVisibility(nearbyBizLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nearbyBizTitle, entityNearbyBizTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.latestWatchCount, latestWatchCountText);
            this.videoLayout.setVisibility(videoLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeLabel, typeLabelText);
            this.liveStatusLayout.setVisibility(liveStatusLayoutVisibility);
            this.topicIcon.setVisibility(topicIconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dianPingDesc, entityDianPingDesc);
        }
        // The row listener is refreshed only for a handler change or a full invalidation,
        // independent of entity updates.
        if ((dirtyFlags & 0x6L) != 0) {
            this.root.setOnClickListener(actionsClickListener);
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

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 matches both masks, since 0x4 & 0x5 = 0x4 and 0x4 & 0x6 = 0x4, so the next pass
            // rewrites every bound view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.timeLine routes to setEntity and BR.listener to setActions; a value of the wrong type
        // fails its cast with ClassCastException, and unknown ids return false without touching
        // any state.
        boolean variableSet = true;
        switch (variableId) {
            case BR.timeLine :
                setEntity((TimeLineEntity) variable);
                variableSet = true;
                break;
            case BR.listener :
                setActions((TimelineItemClickHandler) variable);
                variableSet = true;
                break;
            default :
                variableSet = false;
        }
    return variableSet;
    }
}
