/*
 * Binds one TimeLineEntity to the home_timeline_item layout. That layout has a title layout, the
 * author's avatar, nickname, pay-user and consume-level icons, and a tag row of verified reason,
 * constellation and distance labels. The entity is observed in slot 0, and onFieldChange turns its
 * notifications into dirty bits: 0x1 for a whole change or replacement, 0x2 for authorCity and 0x4
 * for isLike, with 0x10 coming from invalidateAll. executeBindings takes and clears the bits under
 * the lock, rereads only what each mask needs, and pushes the header (0x11), the like state (0x15)
 * and the tag row (0x13). A click on the content area opens the author's detail page.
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
import com.mivator.helper.BooleanUtils;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.userdetail.UserDetailNavigator;
import com.mivator.widget.CustomImageView;
import com.mivator.widget.timelineitemweiget.TimeLineItemTitleLayout;
import main.mmwork.com.mmworklib.image.ImageLoader;

/**
 * Implements OnClickListener.Listener so the single OnClickListener with id 1 calls back into
 * _internalCallbackOnClick.
 */
public class TimeLineItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final RelativeLayout contentContainer;
    private final LinearLayout headerContainer;
    private final TimeLineItemTitleLayout titleLayout;
    private final TextView nicknameText;
    private final ImageView payUserIcon;
    private final ImageView consumeLevelIcon;
    private final LinearLayout tagContainer;
    private final TextView distanceText;
    public final TextView constellationText;
    public final TextView verifiedReasonText;
    public final CustomImageView avatarImage;
    // variables
    private TimeLineEntity timeLine;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * Holds the pending bits: 0x1 means the entity was set or fully changed, 0x2 authorCity
     * changed, 0x4 isLike changed, and 0x10 a full invalidation. executeBindings sets further bits
     * from 0x20 upward only on its local copy, to record which label branches it chose. After
     * construction, every access to this field is synchronized.
     */
    private long dirtyFlags = -1L;

    public TimeLineItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the entity.
        super(bindingComponent, root, 1);
        // Returns 11 bound views, indexed by the position in their binding tags. The casts below
        // must match the layout's view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.contentContainer = ((RelativeLayout) bindings[1]);
        this.contentContainer.setTag(null);
        this.headerContainer = ((LinearLayout) bindings[0]);
        this.headerContainer.setTag(null);
        this.titleLayout = ((TimeLineItemTitleLayout) bindings[10]);
        this.titleLayout.setTag(null);
        this.nicknameText = ((TextView) bindings[3]);
        this.nicknameText.setTag(null);
        this.payUserIcon = ((ImageView) bindings[4]);
        this.payUserIcon.setTag(null);
        this.consumeLevelIcon = ((ImageView) bindings[5]);
        this.consumeLevelIcon.setTag(null);
        this.tagContainer = ((LinearLayout) bindings[6]);
        this.tagContainer.setTag(null);
        this.distanceText = ((TextView) bindings[9]);
        this.distanceText.setTag(null);
        this.constellationText = ((TextView) bindings[8]);
        this.constellationText.setTag(null);
        this.verifiedReasonText = ((TextView) bindings[7]);
        this.verifiedReasonText.setTag(null);
        this.avatarImage = ((CustomImageView) bindings[2]);
        this.avatarImage.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        // Sets 0x10, which lies inside every mask below, so the first pass fills all views and
        // attaches the click listener.
        invalidateAll();
    }

    public static TimeLineItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public static TimeLineItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TimeLineItemBinding) DataBindingUtil.inflate(inflater,
                R.layout.home_timeline_item, root, attachToRoot,
                bindingComponent
        );
    }

    public static TimeLineItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and fails here with a
        // RuntimeException.
        if (!"layout/home_timeline_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimeLineItemBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies the bits and clears the field under the lock, so notifications that arrive
            // mid-pass schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // field declarations
        String constellationDisplay = null;
        int isLike = 0;
        boolean verifiedReasonShown = false;
        TimeLineEntity timeLine = this.timeLine;
        int tagContainerVisibility = 0;
        int verifiedReasonVisibility = 0;
        int constellationVisibility = 0;
        boolean constellationShown = false;
        String nearbyBizTitle;
        int detailId;
        String backDisplayTime;
        String liveTitle;
        int zanCount;
        String authorNickname;
        String image;
        int topictype;
        int picCount;
        String liveUrl;
        String title;
        int payUserIconVisibility;
        int consumeLevelIconVisibility;
        int liveStatus;
        String authorId;
        int authorPayUser;
        String avatarUrl;
        int id;
        int videoCount;
        int distanceVisibility;
        int authorConsumeLevel;
        String distance;
        String authorConstellation;
        int visitCount;
        String authorVerifiedReason;
        // 0x17 covers every bit the field can hold. With none set, the outer else only assigns
        // defaults and no view update below runs.
        if ((dirtyFlags & 0x17L) != 0L) {
            // Header values need 0x11, that is, the entity was set or everything was invalidated.
            // An authorCity or isLike notification alone skips this and leaves the header views
            // untouched.
            if ((dirtyFlags & 0x11L) != 0L) {
                String authorAvatar;
                if (timeLine != null) {
                    authorId = timeLine.getAuthorId();
                    authorPayUser = timeLine.getAuthorPayUser();
                    id = timeLine.getId();
                    liveStatus = timeLine.getLiveStatus();
                    videoCount = timeLine.getVideoCount();
                    authorConsumeLevel = timeLine.getAuthorConsumeLevel();
                    visitCount = timeLine.getVisitCount();
                    nearbyBizTitle = timeLine.getNearbyBizTitle();
                    detailId = timeLine.getDetailId();
                    backDisplayTime = timeLine.getBackDisplayTime();
                    liveTitle = timeLine.getLiveTitle();
                    zanCount = timeLine.getZanCount();
                    authorNickname = timeLine.getAuthorNickname();
                    image = timeLine.getImage();
                    topictype = timeLine.getTopictype();
                    picCount = timeLine.getPicCount();
                    authorAvatar = timeLine.getAuthorAvatar();
                    liveUrl = timeLine.getLiveUrl();
                    title = timeLine.getTitle();
                } else {
                    liveUrl = null;
                    topictype = 0;
                    videoCount = 0;
                    picCount = 0;
                    title = null;
                    authorConsumeLevel = 0;
                    visitCount = 0;
                    nearbyBizTitle = null;
                    detailId = 0;
                    backDisplayTime = null;
                    liveTitle = null;
                    zanCount = 0;
                    authorNickname = null;
                    image = null;
                    authorId = null;
                    authorPayUser = 0;
                    id = 0;
                    liveStatus = 0;
                    authorAvatar = null;
                }
                // Only the exact value 1 counts as a pay user. For example, 0 or 2 hides the
                // pay-user icon, and a consume level of 0 hides the level icon.
                boolean notPayUser = authorPayUser != 1;
                boolean noConsumeLevel = authorConsumeLevel == 0;
                // The avatar URL comes from ImageUrlUtils2.getSizedUrl with the size argument
                // "100".
                avatarUrl = ImageUrlUtils2.getSizedUrl(authorAvatar, "100");
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (notPayUser) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x11L) != 0L) {
                    if (noConsumeLevel) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                payUserIconVisibility = notPayUser ? View.GONE : View.VISIBLE;
                consumeLevelIconVisibility = noConsumeLevel ? View.GONE : View.VISIBLE;
            } else {
                authorId = null;
                authorPayUser = 0;
                id = 0;
                liveStatus = 0;
                avatarUrl = null;
                videoCount = 0;
                authorConsumeLevel = 0;
                visitCount = 0;
                nearbyBizTitle = null;
                detailId = 0;
                backDisplayTime = null;
                liveTitle = null;
                zanCount = 0;
                authorNickname = null;
                image = null;
                consumeLevelIconVisibility = 0;
                topictype = 0;
                picCount = 0;
                payUserIconVisibility = 0;
                liveUrl = null;
                title = null;
            }
            // isLike is reread for an entity change, an isLike notification or an invalidation
            // (0x15). With a null entity it stays 0.
            if ((dirtyFlags & 0x15L) != 0L && timeLine != null) {
                // read timeLine.isLike
                isLike = timeLine.getIsLike();
            }
            // Tag-row inputs are reread under 0x13, so an authorCity notification refreshes the
            // tag row but not the header.
            if ((dirtyFlags & 0x13L) != 0L) {
                if (timeLine != null) {
                    authorConstellation = timeLine.getAuthorConstellation();
                    distance = timeLine.getDistance();
                    authorVerifiedReason = timeLine.getAuthorVerifiedReason();
                } else {
                    authorVerifiedReason = null;
                    distance = null;
                    authorConstellation = null;
                }
                boolean constellationEmpty = TextUtils.isEmpty(authorConstellation);
                boolean distanceEmpty = TextUtils.isEmpty(distance);
                boolean verifiedReasonEmpty = TextUtils.isEmpty(authorVerifiedReason);
                boolean hasConstellation = !constellationEmpty;
                // The whole tag container is hidden when BooleanUtils.allTrue holds for the three
                // emptiness checks. Otherwise it stays visible, and each label hides itself.
                boolean hideTags = BooleanUtils.allTrue(verifiedReasonEmpty, constellationEmpty, distanceEmpty);
                boolean hasVerifiedReason = !verifiedReasonEmpty;
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (hasConstellation) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (hideTags) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x213L) != 0L) {
                    if (hasVerifiedReason) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Each label is VISIBLE only when its own text is non-empty by TextUtils.isEmpty.
                constellationVisibility = hasConstellation ? View.VISIBLE : View.GONE;
                tagContainerVisibility = hideTags ? View.GONE : View.VISIBLE;
                verifiedReasonVisibility = hasVerifiedReason ? View.VISIBLE : View.GONE;
                constellationShown = constellationVisibility == View.VISIBLE;
                verifiedReasonShown = verifiedReasonVisibility == View.VISIBLE;
                // Bits 0x400 and 0x200 record whether the constellation is shown, and 0x40 and
                // 0x20 whether the verified reason is. The separator code after this block chooses
                // strings by testing these local bits.
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (constellationShown) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x13L) != 0L) {
                    if (verifiedReasonShown) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // Bits 0x1000 and 0x800 are set only when the constellation is hidden (0x200), and
                // they record whether the verified reason is shown instead. As a result, mask
                // 0x1400 below is true exactly when some label precedes the distance.
                if ((dirtyFlags & 0x200L) != 0L) {
                    if (verifiedReasonShown) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Distance visibility is computed on timeLine, field 17 or invalidation (0x13).
                if ((dirtyFlags & 0x13L) != 0L) {
                    boolean hasDistance = !distanceEmpty;
                    if ((dirtyFlags & 0x13L) != 0L) {
                        if (hasDistance) {
                            dirtyFlags |= 0x100L;
                        } else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                    // A null or empty distance hides only the distance label, not the tag
                    // container.
                    distanceVisibility = hasDistance ? View.VISIBLE : View.GONE;
                } else {
                    distanceVisibility = 0;
                }
            } else {
                distanceVisibility = 0;
                authorVerifiedReason = null;
                authorConstellation = null;
                distance = null;
            }
        } else {
            authorPayUser = 0;
            authorId = null;
            distanceVisibility = 0;
            id = 0;
            isLike = 0;
            liveStatus = 0;
            videoCount = 0;
            avatarUrl = null;
            visitCount = 0;
            authorConsumeLevel = 0;
            nearbyBizTitle = null;
            authorVerifiedReason = null;
            detailId = 0;
            authorConstellation = null;
            backDisplayTime = null;
            distance = null;
            liveTitle = null;
            zanCount = 0;
            authorNickname = null;
            image = null;
            consumeLevelIconVisibility = 0;
            topictype = 0;
            picCount = 0;
            payUserIconVisibility = 0;
            liveUrl = null;
            title = null;
        }
        // a label gets a " | " prefix when another label is shown before it
        String distanceDisplay;
        // 0x1c00 is always set after the tag block ran, because one of 0x400, 0x800 or 0x1000 was
        // chosen. 0x1400 then builds the separated form, for example " | 1km" when a constellation
        // or verified reason is shown before it.
        if ((dirtyFlags & 0x1c00L) != 0L) {
            if (timeLine != null) {
                distance = timeLine.getDistance();
            }
            if ((dirtyFlags & 0x1400L) != 0L) {
                distanceDisplay = " | " + distance;
            } else {
                // When neither label precedes the distance, the separated form is not needed, and
                // the plain distance is picked up through distanceFallback below.
                distanceDisplay = null;
            }
        } else {
            distanceDisplay = null;
        }
        String constellationWithSeparator = (dirtyFlags & 0x40L) != 0L ? " | " + authorConstellation : null;
        if ((dirtyFlags & 0x13L) != 0L) {
            // The constellation carries the separator only when the verified reason precedes it.
            // For example, with reason "V" and constellation "Leo" the text is " | Leo"; with an
            // empty reason it is plain "Leo".
            constellationDisplay = !verifiedReasonShown ? authorConstellation : constellationWithSeparator;
        }
        // Applies only when the constellation is hidden (0x200). It takes the separated form if
        // the verified reason is shown, otherwise the plain distance. For example, with both
        // labels empty and distance "1km", the text becomes "1km".
        String distanceFallback = (dirtyFlags & 0x200L) != 0L ? (verifiedReasonShown ? distanceDisplay : distance) : null;
        if ((dirtyFlags & 0x13L) != 0L) {
            // When the constellation is shown, distanceDisplay keeps the separated form built
            // above. Without 0x13 the distance text is never written, so null there has no effect.
            if (!constellationShown) {
                distanceDisplay = distanceFallback;
            }
        } else {
            distanceDisplay = null;
        }

        // Only the invalidation bit attaches the listener. The callback reads this.timeLine at
        // click time, so entity changes need no re-attach.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.contentContainer.setOnClickListener(this.clickListener);
        }
        // 0x11 is a subset of 0x13, so every value used here, including distance, was read in this
        // same pass.
        if ((dirtyFlags & 0x11L) != 0L) {
            this.titleLayout.setAuthorId(authorId);
            this.titleLayout.setConsumeLevel(authorConsumeLevel);
            this.titleLayout.setImageUrl(image);
            this.titleLayout.setLikeCount(zanCount);
            this.titleLayout.setLiveTitle(liveTitle);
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
            // The title layout receives the raw distance, without any separator.
            this.titleLayout.setDistance(distance);
            this.titleLayout.setBackDisplayTime(backDisplayTime);
            this.titleLayout.setNearbyBizTitle(nearbyBizTitle);
            this.titleLayout.setLiveUrl(liveUrl);
            TextViewBindingAdapter.setText(this.nicknameText, authorNickname);
            this.payUserIcon.setVisibility(payUserIconVisibility);
            this.consumeLevelIcon.setVisibility(consumeLevelIconVisibility);
            ViewBindingAdapters.setIdentityLevelImage(this.consumeLevelIcon, authorConsumeLevel);
            ImageLoader.loadImage(this.avatarImage, avatarUrl);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            // An isLike notification updates only the like state of the title layout and leaves
            // its other fields alone.
            this.titleLayout.setIsLike(isLike);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            // The constellation is given to the title layout under the tag mask rather than the
            // header mask, so an authorCity notification refreshes it too.
            this.titleLayout.setAuthorConstellation(authorConstellation);
            this.tagContainer.setVisibility(tagContainerVisibility);
            TextViewBindingAdapter.setText(this.distanceText, distanceDisplay);
            this.constellationText.setVisibility(constellationVisibility);
            TextViewBindingAdapter.setText(this.constellationText, constellationDisplay);
            this.distanceText.setVisibility(distanceVisibility);
            this.verifiedReasonText.setVisibility(verifiedReasonVisibility);
            TextViewBindingAdapter.setText(this.verifiedReasonText, authorVerifiedReason);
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
        // A null view or an unset entity makes the click do nothing. sourceId is ignored, because
        // only one listener exists.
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
                // currently set, even before the next executeBindings.
                com.mivator.userdetail.UserDetailNavigator.open(callbackArg_0.getContext(), timeLineAuthorId);
            }
        }
    }
    /**
     * Registers the new entity in slot 0, which drops the observer on the previous one, then
     * stores it and marks 0x1. The rebind is only requested, so several calls can share one pass.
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
        // Only slot 0 is registered here, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTimeLine((com.mivator.home.rsp.entity.TimeLineEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeLine(com.mivator.home.rsp.entity.TimeLineEntity TimeLine, int fieldId) {
        // A whole-object notification sets 0x1, which refreshes every group. authorCity sets 0x2,
        // which reaches only the tag row (0x13). isLike sets 0x4, which reaches only setIsLike
        // (0x15). Any other property notification returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.authorCity) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.isLike) {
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
            // True while any bit remains, including bits set after executeBindings took its copy.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns 16 (0x10) rather than ORing. That value lies inside the 0x11, 0x13, 0x15
                // and 0x17 masks and is the only bit that attaches the click listener.
                dirtyFlags = 16L;
        }
        requestRebind();
    }
}
