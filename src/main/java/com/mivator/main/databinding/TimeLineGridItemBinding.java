/*
 * Binds one TimeLineEntity to the views of the home_timeline_grid_item layout, and opens the
 * author's detail page when the content area is clicked. Callers set the entity through
 * setTimeLine or setVariable. Each change ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the instance lock and rewrites only the
 * views those bits cover. The entity is observed in slot 0 and its nested ExperienceEntity in slot
 * 1, so onFieldChange turns their notifications into bits 0x1, 0x2 and 0x4, while invalidateAll
 * uses 0x8.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.image.ImageUrlUtils2;
import com.mivator.dianping.entity.ExperienceEntity;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.timelineitemweiget.TimeLineGridTitleLayout;
import main.mmwork.com.mmworklib.image.ImageLoader;

/**
 * Implements OnClickListener.Listener so that the OnClickListener created with id 1 calls back
 * into _internalCallbackOnClick on this binding.
 */
public class TimeLineGridItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Both are null and are passed to mapBindings, meaning this layout has no included layouts and
     * no extra id-only view lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final ImageView payUserIcon;
    public final RelativeLayout contentContainer;
    public final ImageView consumeLevelIcon;
    private final LinearLayout infoContainer;
    private final TimeLineGridTitleLayout titleLayout;
    private final TextView nicknameText;
    public final TextView verifiedReasonText;
    public final CustomImageView avatarImage;
    // variables
    private TimeLineEntity timeLine;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * Holds the pending bits: 0x1 means the entity was set or fully changed, 0x2 the experience
     * fully changed, 0x4 averageSpend changed, and 0x8 a full invalidation. It starts at -1, but
     * the constructor's invalidateAll overwrites it with 8. After construction, every access
     * happens inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public TimeLineGridItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots used with updateRegistration: 0 for the entity
        // and 1 for its experience.
        super(bindingComponent, root, 2);
        // Returns the 8 bound views, indexed by the position in their binding tag. Each cast below
        // must match the layout's view type, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.payUserIcon = ((ImageView) bindings[5]);
        this.payUserIcon.setTag(null);
        this.contentContainer = ((RelativeLayout) bindings[2]);
        this.contentContainer.setTag(null);
        this.consumeLevelIcon = ((ImageView) bindings[6]);
        this.consumeLevelIcon.setTag(null);
        this.infoContainer = ((LinearLayout) bindings[0]);
        this.infoContainer.setTag(null);
        this.titleLayout = ((TimeLineGridTitleLayout) bindings[1]);
        this.titleLayout.setTag(null);
        this.nicknameText = ((TextView) bindings[4]);
        this.nicknameText.setTag(null);
        this.verifiedReasonText = ((TextView) bindings[7]);
        this.verifiedReasonText.setTag(null);
        this.avatarImage = ((CustomImageView) bindings[3]);
        this.avatarImage.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // A single listener with id 1. It is attached to contentContainer only when bit 0x8 is
        // pending, which in practice means the first pass after construction.
        this.clickListener = new OnClickListener(this, 1);
        // Marks everything dirty, so the first rebind fills every view even before any entity is
        // set.
        invalidateAll();
    }

    public static TimeLineGridItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static TimeLineGridItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                  boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TimeLineGridItemBinding) DataBindingUtil.inflate(inflater,
                R.layout.home_timeline_grid_item, root, attachToRoot,
                bindingComponent
        );
    }

    public static TimeLineGridItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout. A view from another layout fails
        // here with a RuntimeException instead of a cast error later.
        if (!"layout/home_timeline_grid_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimeLineGridItemBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies the pending bits and clears the field under the lock. Changes that arrive during
        // binding then set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // field declarations
        String avatarUrl = null;
        TimeLineEntity timeLine = this.timeLine;
        String title = null;
        int payUserIconVisibility;
        int liveStatus;
        int picCount;
        int authorPayUser;
        int consumeLevelIconVisibility;
        String image;
        String liveTitle;
        int detailId;
        String authorVerifiedReason;
        int authorConsumeLevel;
        int averageSpend;
        String liveUrl;
        int topictype;
        int verifiedReasonVisibility;
        String authorNickname;
        String backDisplayTime;
        String nearbyBizTitle;
        int visitCount;
        int videoCount;
        int id;
        String authorId;
        // 0xf covers every bit the field can hold. The experience object and averageSpend are read
        // for any change, while the entity fields are read only under 0x9.
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0x9 means the entity was replaced or everything was invalidated. An experience-only
            // change (0x2 or 0x4) takes the else branch, and its defaults never reach the views,
            // because the same mask guards the view updates below.
            if ((dirtyFlags & 0x9L) != 0L) {
                String authorAvatar;
                if (timeLine != null) {
                    authorId = timeLine.getAuthorId();
                    authorPayUser = timeLine.getAuthorPayUser();
                    id = timeLine.getId();
                    liveStatus = timeLine.getLiveStatus();
                    videoCount = timeLine.getVideoCount();
                    authorConsumeLevel = timeLine.getAuthorConsumeLevel();
                    visitCount = timeLine.getVisitCount();
                    authorVerifiedReason = timeLine.getAuthorVerifiedReason();
                    nearbyBizTitle = timeLine.getNearbyBizTitle();
                    detailId = timeLine.getDetailId();
                    backDisplayTime = timeLine.getBackDisplayTime();
                    liveTitle = timeLine.getLiveTitle();
                    authorNickname = timeLine.getAuthorNickname();
                    image = timeLine.getImage();
                    topictype = timeLine.getTopictype();
                    picCount = timeLine.getPicCount();
                    authorAvatar = timeLine.getAuthorAvatar();
                    liveUrl = timeLine.getLiveUrl();
                    title = timeLine.getTitle();
                } else {
                    title = null;
                    authorAvatar = null;
                    topictype = 0;
                    videoCount = 0;
                    authorConsumeLevel = 0;
                    picCount = 0;
                    visitCount = 0;
                    liveUrl = null;
                    authorVerifiedReason = null;
                    nearbyBizTitle = null;
                    detailId = 0;
                    backDisplayTime = null;
                    liveTitle = null;
                    authorNickname = null;
                    image = null;
                    authorId = null;
                    authorPayUser = 0;
                    id = 0;
                    liveStatus = 0;
                }
                // Only the exact value 1 counts as a pay user. For example, authorPayUser 2 gives
                // notPayUser true, so the icon becomes GONE.
                boolean notPayUser = authorPayUser != 1;
                boolean noConsumeLevel = authorConsumeLevel == 0;
                boolean verifiedReasonEmpty = TextUtils.isEmpty(authorVerifiedReason);
                // The avatar URL comes from ImageUrlUtils2.getSizedUrl with the size argument
                // "100". With a null entity, a null avatar is handed to it.
                avatarUrl = ImageUrlUtils2.getSizedUrl(authorAvatar, "100");
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (notPayUser) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (noConsumeLevel) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                payUserIconVisibility = notPayUser ? View.GONE : View.VISIBLE;
                consumeLevelIconVisibility = noConsumeLevel ? View.GONE : View.VISIBLE;
                boolean hasVerifiedReason = !verifiedReasonEmpty;
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (hasVerifiedReason) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // A null or empty reason by TextUtils.isEmpty gives GONE; any non-empty text gives
                // VISIBLE.
                verifiedReasonVisibility = hasVerifiedReason ? View.VISIBLE : View.GONE;
            } else {
                authorId = null;
                authorPayUser = 0;
                id = 0;
                liveStatus = 0;
                avatarUrl = null;
                videoCount = 0;
                authorConsumeLevel = 0;
                visitCount = 0;
                authorVerifiedReason = null;
                nearbyBizTitle = null;
                detailId = 0;
                backDisplayTime = null;
                liveTitle = null;
                authorNickname = null;
                image = null;
                verifiedReasonVisibility = 0;
                consumeLevelIconVisibility = 0;
                topictype = 0;
                picCount = 0;
                liveUrl = null;
                payUserIconVisibility = 0;
                title = null;
            }
            // read timeLine.experience
            ExperienceEntity experience;
            if (timeLine != null) {
                experience = timeLine.getExperience();
            } else {
                experience = null;
            }
            // Registers slot 1 on every pass, so the observer follows whichever experience the
            // entity currently holds. A null experience unregisters the slot, and averageSpend
            // falls back to 0.
            updateRegistration(1, experience);
            // read timeLine.experience.averageSpend
            if (experience != null) {
                averageSpend = experience.getAverageSpend();
            } else {
                averageSpend = 0;
            }
        } else {
            payUserIconVisibility = 0;
            liveUrl = null;
            picCount = 0;
            topictype = 0;
            consumeLevelIconVisibility = 0;
            verifiedReasonVisibility = 0;
            image = null;
            authorNickname = null;
            liveTitle = null;
            backDisplayTime = null;
            detailId = 0;
            nearbyBizTitle = null;
            authorVerifiedReason = null;
            visitCount = 0;
            authorConsumeLevel = 0;
            videoCount = 0;
            averageSpend = 0;
            liveStatus = 0;
            id = 0;
            authorPayUser = 0;
            authorId = null;
        }

        if ((dirtyFlags & 0x9L) != 0L) {
            this.payUserIcon.setVisibility(payUserIconVisibility);
            this.consumeLevelIcon.setVisibility(consumeLevelIconVisibility);
            // The level value is passed even when it is 0 and the icon is GONE.
            ViewBindingAdapters.setIdentityLevelImage(this.consumeLevelIcon, authorConsumeLevel);
            this.titleLayout.setAuthorId(authorId);
            this.titleLayout.setBackDisplayTime(backDisplayTime);
            this.titleLayout.setConsumeLevel(authorConsumeLevel);
            this.titleLayout.setImageUrl(image);
            this.titleLayout.setLiveTitle(liveTitle);
            this.titleLayout.setNearbyBizTitle(nearbyBizTitle);
            this.titleLayout.setPayUser(authorPayUser);
            this.titleLayout.setPicCount(picCount);
            this.titleLayout.setTimelineAbout(title);
            this.titleLayout.setTimelineID(id);
            this.titleLayout.setTopicState(liveStatus);
            this.titleLayout.setTopictype(topictype);
            this.titleLayout.setTopictypeID(detailId);
            this.titleLayout.setUserInfo(authorNickname);
            this.titleLayout.setVideoCount(videoCount);
            this.titleLayout.setVisitCount(visitCount);
            this.titleLayout.setLiveUrl(liveUrl);
            TextViewBindingAdapter.setText(this.nicknameText, authorNickname);
            TextViewBindingAdapter.setText(this.verifiedReasonText, authorVerifiedReason);
            this.verifiedReasonText.setVisibility(verifiedReasonVisibility);
            ImageLoader.loadImage(this.avatarImage, avatarUrl);
        }
        // Only the full invalidation bit attaches the listener, so entity changes do not re-attach
        // it. The callback reads this.timeLine at click time and needs no rebinding.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.contentContainer.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            // averageSpend is pushed for any change, including a bare averageSpend notification
            // (0x4) that touches no other view.
            this.titleLayout.setAverageSpend(averageSpend);
        }
    }

    /**
     * Opens the author's detail page when the content area is clicked.
     *
     * @param sourceId The id of the listener that fired.
     * @param callbackArg_0 The view that was clicked.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.mivator.home.rsp.entity.TimeLineEntity timeLine = this.timeLine;
        // A null view or an unset entity makes the click do nothing. sourceId is not checked,
        // because this binding creates only one listener.
        if (callbackArg_0 != null) {
            callbackArg_0.getContext();
            // timeLine != null
            boolean timeLineJavaLangObjectNull = false;
            // timeLine != null
            timeLineJavaLangObjectNull = (timeLine) != (null);
            if (timeLineJavaLangObjectNull) {
                // timeLine.authorId
                java.lang.String timeLineAuthorId = timeLine.getAuthorId();

                // The author id is read at click time, so the page opened matches the entity
                // currently set, even if executeBindings has not run since setTimeLine.
                com.mivator.userdetail.UserDetailNavigator.open(callbackArg_0.getContext(), timeLineAuthorId);
            }
        }
    }
    /**
     * Registers the new entity in slot 0, which also drops the observer on any previous entity,
     * before storing it and marking 0x1. The rebind is only requested, so several setter calls can
     * share one executeBindings pass.
     */
    public void setTimeLine(com.mivator.home.rsp.entity.TimeLineEntity timeLine) {
        updateRegistration(0, timeLine);
        this.timeLine = timeLine;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeLine);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.timeLine :
                setTimeLine((com.mivator.home.rsp.entity.TimeLineEntity) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 routes to the entity handler and
        // 1 to the experience handler.
        switch (localFieldId) {
            case 0 :
                return onChangeTimeLine((com.mivator.home.rsp.entity.TimeLineEntity) object, fieldId);
            case 1 :
                return onChangeTimeLineExperience((com.mivator.dianping.entity.ExperienceEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeLine(com.mivator.home.rsp.entity.TimeLineEntity TimeLine, int fieldId) {
        // Only a whole-object notification on the entity triggers a rebind. Single-property
        // notifications on it return false and leave the views unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeLineExperience(com.mivator.dianping.entity.ExperienceEntity TimeLineExperience, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // averageSpend gets its own bit 0x4, which reaches only setAverageSpend, because that is
        // the only update run under the 0xf mask alone.
        if (fieldId == BR.averageSpend) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including bits set after the last copy taken in
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The value 8 alone satisfies every view-update mask here
                // (0x9, 0x8 and 0xf), so other pending bits would add nothing.
                dirtyFlags = 8L;
        }
        requestRebind();
    }
}
