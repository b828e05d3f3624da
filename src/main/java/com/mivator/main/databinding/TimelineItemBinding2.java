/*
 * Keeps the views of one timeline item row in step with a BannerViewModel's observable fields and
 * a TimelineItemClickHandler's listeners. Setters and change callbacks only OR bits into
 * dirtyFlags under this object's lock and ask for a rebind. executeBindings then takes and clears
 * the mask, re-reads only the fields whose bits are set, and registers each field under a fixed
 * local id so its later changes return through onFieldChange. It then writes text, visibility,
 * images and listeners to the views. Bit n for n from 0 to 16 stands for local field n, 0x20000
 * for a new view model, 0x40000 for a new handler and 0x80000 for a full refresh, and every
 * view-update mask includes 0x80000.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewAnimations;
import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.banner.BannerViewModel;
import com.mivator.helper.TextLinkHelper;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.timelineitemweiget.TimelineItemClickHandler;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingUtils;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class TimelineItemBinding2 extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null for them and every view comes from this
     * layout's own tags and ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns, for views that are found by id
     * rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with these two ids land in slots 24 and 25, which the constructor reads as
        // layoutReadingCount and bottomLayout; no binding expression writes to either.
        sViewsWithIds.put(R.id.ll_number_of_reading, 24);
        sViewsWithIds.put(R.id.ll_bottom, 25);
    }

    public final ImageView imageAvatar;
    public final LinearLayout bottomLayout;
    public final LinearLayout layoutVisitors;
    public final LinearLayout layoutVisitorInfo;
    public final LinearLayout layoutPlayCount;
    public final LinearLayout layoutReadingCount;
    public final LinearLayout layoutContent;
    // variables
    private BannerViewModel bannerViewModel;
    /**
     * May stay null; executeBindings then passes null listeners, which removes any click handlers
     * from frameMore and buttonLike.
     */
    private TimelineItemClickHandler timelineHandler;
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout layoutVisitorCount;
    private final TextView textTitle;
    private final LinearLayout layoutCommentCount;
    private final TextView textCommentCount;
    private final TextView textLocation;
    private final TextView textTime;
    private final ImageView imageVideoIcon;
    private final ImageView imageDelete;
    private final ImageView imageCover;
    private final TextView textContent;
    private final FrameLayout frameMore;
    private final AppCompatImageButton buttonLike;
    private final TextView textUserName;
    private final TextView textVisitorCount;
    private final TextView textLikeCount;
    private final TextView textVisitorNum;
    private final TextView textFollowing;
    public final TextView textTag;
    // dirty flag
    private long dirtyFlags = -1;

    /**
     * Casts each slot of the mapped array into its field, clears the tags of the bound views,
     * links the root view to this binding, and marks everything dirty so the first pass writes
     * every view.
     */
    public TimelineItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 17 is the number of observable fields this binding can register at once, matching local
        // ids 0 to 16 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 17);
        // 26 slots in all: 0 to 23 are views with binding expressions, and 24 and 25 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.imageAvatar = (ImageView) bindings[1];
        // Clearing the tag on each bound view leaves only the root's tag, which is set by
        // setRootTag below; slots 24 and 25 keep theirs.
        this.imageAvatar.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[25];
        this.layoutVisitors = (LinearLayout) bindings[7];
        this.layoutVisitors.setTag(null);
        this.layoutVisitorInfo = (LinearLayout) bindings[10];
        this.layoutVisitorInfo.setTag(null);
        this.layoutPlayCount = (LinearLayout) bindings[12];
        this.layoutPlayCount.setTag(null);
        this.layoutReadingCount = (LinearLayout) bindings[24];
        this.layoutContent = (LinearLayout) bindings[5];
        this.layoutContent.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutVisitorCount = (LinearLayout) bindings[11];
        this.layoutVisitorCount.setTag(null);
        this.textTitle = (TextView) bindings[13];
        this.textTitle.setTag(null);
        this.layoutCommentCount = (LinearLayout) bindings[14];
        this.layoutCommentCount.setTag(null);
        this.textCommentCount = (TextView) bindings[15];
        this.textCommentCount.setTag(null);
        this.textLocation = (TextView) bindings[16];
        this.textLocation.setTag(null);
        this.textTime = (TextView) bindings[17];
        this.textTime.setTag(null);
        this.imageVideoIcon = (ImageView) bindings[18];
        this.imageVideoIcon.setTag(null);
        this.imageDelete = (ImageView) bindings[19];
        this.imageDelete.setTag(null);
        this.imageCover = (ImageView) bindings[2];
        this.imageCover.setTag(null);
        this.textContent = (TextView) bindings[21];
        this.textContent.setTag(null);
        this.frameMore = (FrameLayout) bindings[22];
        this.frameMore.setTag(null);
        this.buttonLike = (AppCompatImageButton) bindings[23];
        this.buttonLike.setTag(null);
        this.textUserName = (TextView) bindings[3];
        this.textUserName.setTag(null);
        this.textVisitorCount = (TextView) bindings[4];
        this.textVisitorCount.setTag(null);
        this.textLikeCount = (TextView) bindings[6];
        this.textLikeCount.setTag(null);
        this.textVisitorNum = (TextView) bindings[8];
        this.textVisitorNum.setTag(null);
        this.textFollowing = (TextView) bindings[9];
        this.textFollowing.setTag(null);
        this.textTag = (TextView) bindings[20];
        this.textTag.setTag(null);
        // Associates the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the initial -1 with the full-refresh bit 0x80000, which every mask in
        // executeBindings includes, so the first pass runs every branch.
        invalidateAll();
    }

    /**
     * Only accepts a view whose tag is exactly the layout tag string; any other tag, including no
     * tag at all, throws a RuntimeException naming the tag it found.
     */
    public static TimelineItemBinding2 bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/timeline_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimelineItemBinding2(bindingComponent, view);
    }

    /**
     * Local field 2, registered in executeBindings as the view model's type field; a whole-object
     * change sets bit 0x4, which drives content and cover visibility and feeds the visitor rows
     * and like button.
     */
    private boolean onTypeChanged(ObservableInt observableInt, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0, registered as the view model's avatar field; a whole-object change sets bit
     * 0x1 so the next pass reloads the avatar image, and any other field id is ignored by
     * returning false.
     */
    private boolean onTitleChanged(ObservableField<String> observableField, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4, registered as videoCount; sets bit 0x10, which refreshes the media-type text
     * in textLocation, the count text and the comment-count row visibility.
     */
    private boolean onLikeCountChanged(ObservableInt observableInt, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1, registered as likeText; sets bit 0x2 so textLikeCount is rewritten.
     */
    private boolean onLikeTextChanged(ObservableField<String> observableField, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 6, registered as picCount; sets bit 0x40, which recomputes the comment-count row
     * visibility and the picture count shown when there are no videos.
     */
    private boolean onVisitorCountChanged(ObservableInt observableInt, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3, registered as the time field; sets bit 0x8 so textTime is rewritten.
     */
    private boolean onLocationChanged(ObservableField<String> observableField, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 9, registered as visitorType; sets bit 0x200, which recomputes both visitor
     * layouts and the visitor count label.
     */
    private boolean onReadingCountChanged(ObservableInt observableInt, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 5, registered as the title field; sets bit 0x20 so textTitle and the visibility
     * of layoutPlayCount are refreshed.
     */
    private boolean onVideoCoverChanged(ObservableField<String> observableField, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 12, registered as videoFlag; sets bit 0x1000 so the video icon visibility is
     * recomputed.
     */
    private boolean onCommentCountChanged(ObservableInt observableInt, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 7, registered as userName; sets bit 0x80 so textUserName is rewritten.
     */
    private boolean onUserNameChanged(ObservableField<String> observableField, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 13, registered as likeStatus; sets bit 0x2000, which re-reads the type too and
     * toggles the like button.
     */
    private boolean onDeletableChanged(ObservableInt observableInt, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 8, registered as mediaText; sets bit 0x100, which recomputes the comment-count
     * row visibility.
     */
    private boolean onDescriptionChanged(ObservableField<String> observableField, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 16, registered as identityLevel; sets bit 0x10000 so imageDelete's visibility
     * and image are refreshed.
     */
    private boolean onPlayCountChanged(ObservableInt observableInt, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 10, registered as visitorNum; sets bit 0x400 so layoutVisitors and
     * textVisitorNum are refreshed.
     */
    private boolean onVisitorsTextChanged(ObservableField<String> observableField, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 11, registered as the content field; sets bit 0x800 so textContent's text and
     * visibility are refreshed.
     */
    private boolean onTagChanged(ObservableField<String> observableField, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 14, registered as the following field; sets bit 0x4000 so textFollowing's text
     * and visibility are refreshed.
     */
    private boolean onFollowingTextChanged(ObservableField<String> observableField, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 15, registered as the tag field; sets bit 0x8000 so textTag is rewritten.
     */
    private boolean onContentChanged(ObservableField<String> observableField, int i) {
        switch (i) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20000 is part of every view-model mask, so a new view model refreshes every bound
     * view. Passing null is handled: each branch then unregisters its field and writes null or
     * zero defaults.
     */
    public void setBannerViewModel(BannerViewModel bannerViewModel) {
        this.bannerViewModel = bannerViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        // Reports the change under BR.timeLine, the same id setVariable routes to this setter.
        notifyPropertyChanged(BR.timeLine);
        // The dirty bit must be set before this call so the scheduled pass sees it.
        super.requestRebind();
    }

    /**
     * Bit 0x40000 only reaches the listener block, so a new handler rewires clicks without
     * recomputing any text or visibility.
     */
    public void setTimelineHandler(TimelineItemClickHandler timelineHandler) {
        this.timelineHandler = timelineHandler;
        synchronized (this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Lets generic code set variables by id; a value of the wrong type fails with a
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.timeLine:
                setBannerViewModel((BannerViewModel) variable);
                return true;
            case BR.listener:
                setTimelineHandler((TimelineItemClickHandler) variable);
                return true;
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            default:
                return false;
        }
    }

    /**
     * Local id n always leads to bit 1 << n; for example, id 9 (visitorType) sets 0x200. The
     * result is true only when the callback marked something dirty, which is what triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onLikeTextChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onTypeChanged((ObservableInt) object, fieldId);
            case 3:
                return onLocationChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onLikeCountChanged((ObservableInt) object, fieldId);
            case 5:
                return onVideoCoverChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onVisitorCountChanged((ObservableInt) object, fieldId);
            case 7:
                return onUserNameChanged((ObservableField<String>) object, fieldId);
            case 8:
                return onDescriptionChanged((ObservableField<String>) object, fieldId);
            case 9:
                return onReadingCountChanged((ObservableInt) object, fieldId);
            case 10:
                return onVisitorsTextChanged((ObservableField<String>) object, fieldId);
            case 11:
                return onTagChanged((ObservableField<String>) object, fieldId);
            case 12:
                return onCommentCountChanged((ObservableInt) object, fieldId);
            case 13:
                return onDeletableChanged((ObservableInt) object, fieldId);
            case 14:
                return onFollowingTextChanged((ObservableField<String>) object, fieldId);
            case 15:
                return onContentChanged((ObservableField<String>) object, fieldId);
            case 16:
                return onPlayCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Runs every computation for a dirty bit before any view is touched, then applies each result
     * under the same mask that produced it. Views whose inputs did not change are not written.
     */
    @Override
    protected void executeBindings() {
        // The pass works on a local copy; bits it adds from 0x100000 upward record which branch
        // each condition took and never reach the field.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a change that arrives while this pass runs sets a
            // fresh bit and is handled by the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        ObservableField<String> bannerViewModelAvatar = null;
        String contentText = null;
        int layoutContentVisibility = 0;
        // Reading the variables once keeps the whole pass on one object even if a setter runs on
        // another thread meanwhile.
        final BannerViewModel bannerViewModel = this.bannerViewModel;
        String timeText = null;
        boolean typeNotSix = false;
        boolean typeIsSix = false;
        final TimelineItemClickHandler timelineHandler = this.timelineHandler;
        String avatarUrl = null;
        String visitorNumText = null;
        String followingText = null;
        int imageCoverVisibility = 0;
        String mediaTypeText;
        int layoutVisitorCountVisibility;
        int layoutVisitorInfoVisibility;
        int identityLevel;
        String titleText;
        int hasPics;
        String userNameText;
        String likeText;
        int layoutVisitorsVisibility;
        int textContentVisibility;
        String tagText;
        String visitorCountText;
        int imageDeleteVisibility;
        ObservableInt bannerViewModelVideoCount;
        int picCount;
        int imageVideoIconVisibility;
        int layoutPlayCountVisibility;
        boolean likeButtonState;
        int textFollowingVisibility;
        boolean mediaTextEmpty;
        boolean hasVideos;
        int videoCount;

        // 0xbffff is every bit except the handler bit, so when only a new handler arrived all
        // model reads are skipped and the else branch fills defaults that no apply block reads.
        if ((dirtyFlags & 0xbffffL) != 0) {

            // Avatar block: runs on an avatar change, a new view model or a full refresh;
            // avatarUrl stays null if the view model or its field is missing.
            if ((dirtyFlags & 0xa0001L) != 0) {
                if (bannerViewModel != null) {
                    bannerViewModelAvatar = bannerViewModel.avatar;
                }
                // Registering under id 0 replaces whatever object id 0 watched before, and passing
                // null drops the earlier registration.
                updateRegistration(0, bannerViewModelAvatar);
                if (bannerViewModelAvatar != null) {
                    avatarUrl = bannerViewModelAvatar.get();
                }
            }
            if ((dirtyFlags & 0xa0002L) != 0) {
                ObservableField<String> bannerViewModelLikeText;
                if (bannerViewModel != null) {
                    bannerViewModelLikeText = bannerViewModel.likeText;
                } else {
                    bannerViewModelLikeText = null;
                }
                updateRegistration(1, bannerViewModelLikeText);
                if (bannerViewModelLikeText != null) {
                    likeText = bannerViewModelLikeText.get();
                } else {
                    likeText = null;
                }
            } else {
                likeText = null;
            }
            // The type is read once for three consumers: the content layout (0x4), the visitor
            // rows (0x200) and the like button (0x2000). A missing field counts as type 0, which
            // is not 6.
            if ((dirtyFlags & 0xa2204L) != 0) {
                ObservableInt bannerViewModelType;
                if (bannerViewModel != null) {
                    bannerViewModelType = bannerViewModel.type;
                } else {
                    bannerViewModelType = null;
                }
                updateRegistration(2, bannerViewModelType);
                int type;
                if (bannerViewModelType != null) {
                    type = bannerViewModelType.get();
                } else {
                    type = 0;
                }
                // typeNotSix is only needed when the like button will be refreshed.
                if ((dirtyFlags & 0xa2004L) != 0) {
                    typeNotSix = type != 6;
                } else {
                    typeNotSix = false;
                }
                // typeIsSix must be computed here, before the visitor block further down reads it;
                // that block's mask 0xa0204 is contained in this block's mask, so the value is
                // always fresh there.
                if ((dirtyFlags & 0xa0204L) != 0) {
                    if (type == 6) {
                        typeIsSix = true;
                    } else {
                        typeIsSix = false;
                    }
                    if ((dirtyFlags & 0xa0004L) != 0) {
                        if (typeIsSix) {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000000L;
                        }
                    }
                    // Type 6 shows both layoutContent and imageCover. For type 3, the content
                    // layout becomes GONE and gives up its space, while the cover becomes
                    // INVISIBLE and keeps its space.
                    if ((dirtyFlags & 0xa0004L) != 0) {
                        if (typeIsSix) {
                            layoutContentVisibility = View.VISIBLE;
                        } else {
                            layoutContentVisibility = View.GONE;
                        }
                        imageCoverVisibility = typeIsSix ? View.VISIBLE : View.INVISIBLE;
                    }
                }
            }
            // Time block: timeText stays null without a view model, and that null is written to
            // textTime.
            if ((dirtyFlags & 0xa0008L) != 0) {
                ObservableField<String> bannerViewModelTime;
                if (bannerViewModel != null) {
                    bannerViewModelTime = bannerViewModel.time;
                } else {
                    bannerViewModelTime = null;
                }
                updateRegistration(3, bannerViewModelTime);
                if (bannerViewModelTime != null) {
                    timeText = bannerViewModelTime.get();
                }
            }
            // A picCount change also enters here because the count text and comment-row visibility
            // depend on whether there are videos. Only a count above zero counts as having videos,
            // so zero or a negative count does not.
            if ((dirtyFlags & 0xa0050L) != 0) {
                if (bannerViewModel != null) {
                    bannerViewModelVideoCount = bannerViewModel.videoCount;
                } else {
                    bannerViewModelVideoCount = null;
                }
                updateRegistration(4, bannerViewModelVideoCount);
                if (bannerViewModelVideoCount != null) {
                    videoCount = bannerViewModelVideoCount.get();
                } else {
                    videoCount = 0;
                }
                if (videoCount > 0) {
                    hasVideos = true;
                } else {
                    hasVideos = false;
                }
                // 0x2000000 marks the has-videos case and 0x1000000 the no-videos case; these two
                // bits later choose between the video and picture counts.
                if ((dirtyFlags & 0xa0050L) != 0) {
                    if (hasVideos) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xa0010L) != 0) {
                    if (hasVideos) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                // The media-type label uses textLocation's resources: video_str when there are
                // videos, pic_str otherwise, and it is written only to textLocation.
                if ((dirtyFlags & 0xa0010L) != 0) {
                    mediaTypeText = hasVideos ? this.textLocation.getResources().getString(R.string.video_str)
                            : this.textLocation.getResources().getString(R.string.pic_str);
                } else {
                    mediaTypeText = null;
                }
            } else {
                videoCount = 0;
                hasVideos = false;
                bannerViewModelVideoCount = null;
                mediaTypeText = null;
            }
            // Title block: an empty or missing title hides layoutPlayCount entirely with GONE, and
            // the title itself goes to textTitle.
            if ((dirtyFlags & 0xa0020L) != 0) {
                ObservableField<String> bannerViewModelTitle;
                if (bannerViewModel != null) {
                    bannerViewModelTitle = bannerViewModel.title;
                } else {
                    bannerViewModelTitle = null;
                }
                updateRegistration(5, bannerViewModelTitle);
                if (bannerViewModelTitle != null) {
                    titleText = bannerViewModelTitle.get();
                } else {
                    titleText = null;
                }
                boolean titleEmpty = TextUtils.isEmpty(titleText);
                if ((dirtyFlags & 0xa0020L) != 0) {
                    if (titleEmpty) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                // TextUtils.isEmpty treats both null and "" as empty, so a view model without a
                // title also hides the row.
                layoutPlayCountVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            } else {
                layoutPlayCountVisibility = 0;
                titleText = null;
            }
            // Entered on picCount, mediaText or videoCount changes, since all three feed the
            // comment-count row's visibility.
            if ((dirtyFlags & 0xa0150L) != 0) {
                ObservableInt bannerViewModelPicCount;
                ObservableField<String> bannerViewModelMediaText;
                if (bannerViewModel != null) {
                    bannerViewModelPicCount = bannerViewModel.picCount;
                    bannerViewModelMediaText = bannerViewModel.mediaText;
                } else {
                    bannerViewModelMediaText = null;
                    bannerViewModelPicCount = null;
                }
                updateRegistration(6, bannerViewModelPicCount);
                updateRegistration(8, bannerViewModelMediaText);
                if (bannerViewModelPicCount != null) {
                    picCount = bannerViewModelPicCount.get();
                } else {
                    picCount = 0;
                }
                String mediaText = bannerViewModelMediaText != null ? bannerViewModelMediaText.get() : null;
                // hasPics is kept as an int flag; zero sets bit 0x40000000, which makes the pass
                // fetch the video count below even if the video block did not run.
                if (picCount > 0) {
                    hasPics = 1;
                } else {
                    hasPics = 0;
                }
                // Missing media text counts as empty, the same as an empty string.
                mediaTextEmpty = TextUtils.isEmpty(mediaText);
                if ((dirtyFlags & 0xa0150L) != 0) {
                    if (hasPics != 0) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                picCount = 0;
                mediaTextEmpty = false;
                hasPics = 0;
            }
            // User name block: a missing view model or field writes null to textUserName.
            if ((dirtyFlags & 0xa0080L) != 0) {
                ObservableField<String> bannerViewModelUserName;
                if (bannerViewModel != null) {
                    bannerViewModelUserName = bannerViewModel.userName;
                } else {
                    bannerViewModelUserName = null;
                }
                updateRegistration(7, bannerViewModelUserName);
                if (bannerViewModelUserName != null) {
                    userNameText = bannerViewModelUserName.get();
                } else {
                    userNameText = null;
                }
            } else {
                userNameText = null;
            }
            // Recomputed on a visitorType change or a type change, because both visitor layouts
            // depend on the visitor type together with whether the item type is 6.
            if ((dirtyFlags & 0xa0204L) != 0) {
                ObservableInt bannerViewModelVisitorType;
                if (bannerViewModel != null) {
                    bannerViewModelVisitorType = bannerViewModel.visitorType;
                } else {
                    bannerViewModelVisitorType = null;
                }
                updateRegistration(9, bannerViewModelVisitorType);
                int visitorType;
                if (bannerViewModelVisitorType != null) {
                    visitorType = bannerViewModelVisitorType.get();
                } else {
                    visitorType = 0;
                }
                // Visitor type 1 drives the info row and type 2 the count row; each check is
                // combined with typeIsSix through BindingUtils.combine.
                boolean visitorTypeIsOne = visitorType == 1;
                boolean showVisitorCount = BindingUtils.combine(visitorType == 2, typeIsSix);
                boolean showVisitorInfo = BindingUtils.combine(visitorTypeIsOne, typeIsSix);
                if ((dirtyFlags & 0xa0204L) != 0) {
                    if (showVisitorCount) {
                        dirtyFlags |= 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0xa0204L) != 0) {
                    if (showVisitorInfo) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                // INVISIBLE rather than GONE keeps the count row's space when it is hidden.
                if (showVisitorCount) {
                    layoutVisitorCountVisibility = View.VISIBLE;
                } else {
                    layoutVisitorCountVisibility = View.INVISIBLE;
                }
                // The label text follows the info-row decision: visitor_people_count when that row
                // is shown, visitor_count otherwise.
                if (showVisitorInfo) {
                    visitorCountText = textVisitorCount.getResources().getString(R.string.visitor_people_count);
                } else {
                    visitorCountText = textVisitorCount.getResources().getString(R.string.visitor_count);
                }
                layoutVisitorInfoVisibility = showVisitorInfo ? View.VISIBLE : View.INVISIBLE;
            } else {
                visitorCountText = null;
                layoutVisitorCountVisibility = 0;
                layoutVisitorInfoVisibility = 0;
            }
            // Visitor number block: an empty or missing number hides layoutVisitors with GONE, and
            // the number still goes to textVisitorNum.
            if ((dirtyFlags & 0xa0400L) != 0) {
                ObservableField<String> bannerViewModelVisitorNum;
                if (bannerViewModel != null) {
                    bannerViewModelVisitorNum = bannerViewModel.visitorNum;
                } else {
                    bannerViewModelVisitorNum = null;
                }
                updateRegistration(10, bannerViewModelVisitorNum);
                if (bannerViewModelVisitorNum != null) {
                    visitorNumText = bannerViewModelVisitorNum.get();
                } else {
                    visitorNumText = null;
                }
                boolean visitorNumEmpty = TextUtils.isEmpty(visitorNumText);
                if ((dirtyFlags & 0xa0400L) != 0) {
                    if (visitorNumEmpty) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                layoutVisitorsVisibility = visitorNumEmpty ? View.GONE : View.VISIBLE;
            } else {
                layoutVisitorsVisibility = 0;
            }
            // Content block: the text is always written, and an empty text leaves textContent
            // INVISIBLE so the layout keeps its height.
            if ((dirtyFlags & 0xa0800L) != 0) {
                ObservableField<String> bannerViewModelContent;
                if (bannerViewModel != null) {
                    bannerViewModelContent = bannerViewModel.content;
                } else {
                    bannerViewModelContent = null;
                }
                updateRegistration(11, bannerViewModelContent);
                if (bannerViewModelContent != null) {
                    contentText = bannerViewModelContent.get();
                } else {
                    contentText = null;
                }
                boolean contentEmpty = TextUtils.isEmpty(contentText);
                if ((dirtyFlags & 0xa0800L) != 0) {
                    if (contentEmpty) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                textContentVisibility = contentEmpty ? View.INVISIBLE : View.VISIBLE;
            } else {
                textContentVisibility = 0;
            }
            // Video icon block, driven only by videoFlag and the view-model and refresh bits.
            if ((dirtyFlags & 0xa1000L) != 0) {
                ObservableInt bannerViewModelVideoFlag;
                if (bannerViewModel != null) {
                    bannerViewModelVideoFlag = bannerViewModel.videoFlag;
                } else {
                    bannerViewModelVideoFlag = null;
                }
                updateRegistration(12, bannerViewModelVideoFlag);
                int hideVideoIcon;
                // Only a flag of exactly 1 shows the icon; for example, a flag of 2, 0 or a
                // missing field sets hideVideoIcon to 1 and the icon becomes GONE.
                if ((bannerViewModelVideoFlag != null ? bannerViewModelVideoFlag.get() : 0) != 1) {
                    hideVideoIcon = 1;
                } else {
                    hideVideoIcon = 0;
                }
                if ((dirtyFlags & 0xa1000L) != 0) {
                    if (hideVideoIcon != 0) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                imageVideoIconVisibility = hideVideoIcon != 0 ? View.GONE : View.VISIBLE;
            } else {
                imageVideoIconVisibility = 0;
            }
            // Like-button block: it needs typeNotSix, which the type block above fills in because
            // this mask 0xa2004 lies inside that block's mask.
            if ((dirtyFlags & 0xa2004L) != 0) {
                ObservableInt bannerViewModelLikeStatus;
                if (bannerViewModel != null) {
                    bannerViewModelLikeStatus = bannerViewModel.likeStatus;
                } else {
                    bannerViewModelLikeStatus = null;
                }
                updateRegistration(13, bannerViewModelLikeStatus);
                // A missing likeStatus field reads as 0, so likeStatusIsZero is true in that case.
                boolean likeStatusIsZero = (bannerViewModelLikeStatus != null ? bannerViewModelLikeStatus.get() : 0) == 0;
                likeButtonState = BindingUtils.combine(typeNotSix, likeStatusIsZero);
            } else {
                likeButtonState = false;
            }
            // Following block: an empty or missing text hides textFollowing with GONE.
            if ((dirtyFlags & 0xa4000L) != 0) {
                ObservableField<String> bannerViewModelFollowing;
                if (bannerViewModel != null) {
                    bannerViewModelFollowing = bannerViewModel.following;
                } else {
                    bannerViewModelFollowing = null;
                }
                updateRegistration(14, bannerViewModelFollowing);
                if (bannerViewModelFollowing != null) {
                    followingText = bannerViewModelFollowing.get();
                } else {
                    followingText = null;
                }
                boolean followingEmpty = TextUtils.isEmpty(followingText);
                if ((dirtyFlags & 0xa4000L) != 0) {
                    if (followingEmpty) {
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                if (followingEmpty) {
                    textFollowingVisibility = View.GONE;
                } else {
                    textFollowingVisibility = View.VISIBLE;
                }
            } else {
                textFollowingVisibility = 0;
            }
            // Tag block: a missing view model or field yields null, which is passed on to
            // TextLinkHelper.setSafeText.
            if ((dirtyFlags & 0xa8000L) != 0) {
                ObservableField<String> bannerViewModelTag;
                if (bannerViewModel != null) {
                    bannerViewModelTag = bannerViewModel.tag;
                } else {
                    bannerViewModelTag = null;
                }
                updateRegistration(15, bannerViewModelTag);
                if (bannerViewModelTag != null) {
                    tagText = bannerViewModelTag.get();
                } else {
                    tagText = null;
                }
            } else {
                tagText = null;
            }
            // Identity block: it runs on an identityLevel change, a new view model or a full
            // refresh.
            if ((dirtyFlags & 0xb0000L) != 0) {
                ObservableInt bannerViewModelIdentityLevel;
                if (bannerViewModel != null) {
                    bannerViewModelIdentityLevel = bannerViewModel.identityLevel;
                } else {
                    bannerViewModelIdentityLevel = null;
                }
                updateRegistration(16, bannerViewModelIdentityLevel);
                if (bannerViewModelIdentityLevel != null) {
                    identityLevel = bannerViewModelIdentityLevel.get();
                } else {
                    identityLevel = 0;
                }
                int noIdentityLevel;
                // Level 0, including a missing field, hides imageDelete with GONE; any other
                // value, negative included, shows it.
                if (identityLevel == 0) {
                    noIdentityLevel = 1;
                } else {
                    noIdentityLevel = 0;
                }
                if ((dirtyFlags & 0xb0000L) != 0) {
                    if (noIdentityLevel != 0) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
                imageDeleteVisibility = noIdentityLevel != 0 ? View.GONE : View.VISIBLE;
            } else {
                imageDeleteVisibility = 0;
                identityLevel = 0;
            }
        } else {
            imageDeleteVisibility = 0;
            picCount = 0;
            mediaTypeText = null;
            imageCoverVisibility = 0;
            textFollowingVisibility = 0;
            visitorNumText = null;
            avatarUrl = null;
            layoutVisitorCountVisibility = 0;
            bannerViewModelVideoCount = null;
            hasVideos = false;
            videoCount = 0;
            layoutPlayCountVisibility = 0;
            likeButtonState = false;
            tagText = null;
            timeText = null;
            layoutContentVisibility = 0;
            contentText = null;
            mediaTextEmpty = false;
            layoutVisitorInfoVisibility = 0;
            imageVideoIconVisibility = 0;
            visitorCountText = null;
            userNameText = null;
            textContentVisibility = 0;
            layoutVisitorsVisibility = 0;
            titleText = null;
            hasPics = 0;
            identityLevel = 0;
            likeText = null;
        }
        View.OnClickListener timelineHandlerOnZanClick;
        View.OnLongClickListener timelineHandlerOnShowPopWindow;
        View.OnClickListener timelineHandlerOnItemClick;
        // Listeners are read only when the handler bit or the full-refresh bit is set and a
        // handler exists.
        if ((dirtyFlags & 0xc0000L) != 0 && timelineHandler != null) {
            timelineHandlerOnShowPopWindow = timelineHandler.longClickListener;
            timelineHandlerOnZanClick = timelineHandler.zanClickListener;
            timelineHandlerOnItemClick = timelineHandler.clickListener;
        } else {
            // With no handler these nulls are applied further down and remove the existing
            // listeners; when the listener bits are clear they are not applied at all.
            timelineHandlerOnItemClick = null;
            timelineHandlerOnZanClick = null;
            timelineHandlerOnShowPopWindow = null;
        }
        // without pictures the video count is still needed for the comment count row
        if ((dirtyFlags & 0x40000000L) != 0) {
            // Example: only mediaText changed (0x100), so the video block was skipped and
            // videoCount stayed 0. picCount is 0, so bit 0x40000000 is set and videoCount is read
            // here, say 2, making hasVideos true for showCounts.
            if (bannerViewModel != null) {
                bannerViewModelVideoCount = bannerViewModel.videoCount;
            }
            // Registering the same field again under id 4 keeps the existing registration rather
            // than adding a second one.
            updateRegistration(4, bannerViewModelVideoCount);
            if (bannerViewModelVideoCount != null) {
                videoCount = bannerViewModelVideoCount.get();
            }
            if (videoCount > 0) {
                hasVideos = true;
            } else {
                hasVideos = false;
            }
            if ((dirtyFlags & 0xa0050L) != 0) {
                if (hasVideos) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0xa0010L) != 0) {
                if (hasVideos) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
        }
        // Comment-count row visibility: it is computed only when pictures, videos, media text or a
        // refresh changed.
        int layoutCommentCountVisibility;
        if ((dirtyFlags & 0xa0150L) != 0) {
            // With pictures present the video count is not consulted; otherwise hasVideos decides.
            // Either way the result is combined with mediaTextEmpty.
            boolean showCounts = BindingUtils.combine(hasPics != 0 ? true : hasVideos, mediaTextEmpty);
            if ((dirtyFlags & 0xa0150L) != 0) {
                if (showCounts) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // INVISIBLE rather than GONE keeps the row's space when the counts are hidden.
            layoutCommentCountVisibility = showCounts ? View.VISIBLE : View.INVISIBLE;
        } else {
            layoutCommentCountVisibility = 0;
        }
        // shows the video count when there are videos, otherwise the picture count
        String countText = (dirtyFlags & 0x2000000L) != 0 ? String.valueOf(videoCount) : null;
        // Both candidate strings exist only when their branch bit was set during this pass.
        String picCountText = (dirtyFlags & 0x1000000L) != 0 ? String.valueOf(picCount) : null;
        // Example: videoCount 0 and picCount 4 set 0x1000000, so countText starts null and becomes
        // "4"; videoCount 2 sets 0x2000000 and countText stays "2".
        if ((dirtyFlags & 0xa0050L) != 0) {
            if (!hasVideos) {
                countText = picCountText;
            }
        } else {
            // Outside this mask textCommentCount is not written, so null here has no effect.
            countText = null;
        }
        // batch finished
        if ((dirtyFlags & 0xa0001L) != 0) {
            // ImageLoader receives the URL as read, null included, whenever the avatar, view model
            // or refresh bit is set.
            ImageLoader.loadImage(this.imageAvatar, avatarUrl);
        }
        // From here on each view write uses the same mask that computed its value, so views whose
        // inputs did not change keep their state.
        if ((dirtyFlags & 0xa0400L) != 0) {
            this.layoutVisitors.setVisibility(layoutVisitorsVisibility);
            TextViewBindingAdapter.setText(this.textVisitorNum, visitorNumText);
        }
        // Both visitor layouts and the visitor label are applied together, since they come from
        // one visitorType and type decision.
        if ((dirtyFlags & 0xa0204L) != 0) {
            this.layoutVisitorInfo.setVisibility(layoutVisitorInfoVisibility);
            this.layoutVisitorCount.setVisibility(layoutVisitorCountVisibility);
            TextViewBindingAdapter.setText(this.textVisitorCount, visitorCountText);
        }
        if ((dirtyFlags & 0xa0020L) != 0) {
            this.layoutPlayCount.setVisibility(layoutPlayCountVisibility);
            TextViewBindingAdapter.setText(this.textTitle, titleText);
        }
        // Content layout and cover visibility both come from whether the type is 6.
        if ((dirtyFlags & 0xa0004L) != 0) {
            this.layoutContent.setVisibility(layoutContentVisibility);
            this.imageCover.setVisibility(imageCoverVisibility);
        }
        if ((dirtyFlags & 0xa0150L) != 0) {
            this.layoutCommentCount.setVisibility(layoutCommentCountVisibility);
        }
        // The count text is videoCount when there are videos, otherwise picCount.
        if ((dirtyFlags & 0xa0050L) != 0) {
            TextViewBindingAdapter.setText(this.textCommentCount, countText);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {
            TextViewBindingAdapter.setText(this.textLocation, mediaTypeText);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {
            TextViewBindingAdapter.setText(this.textTime, timeText);
        }
        if ((dirtyFlags & 0xa1000L) != 0) {
            this.imageVideoIcon.setVisibility(imageVideoIconVisibility);
        }
        // The visibility and the level image come from the same identityLevel, and the level is
        // passed even when the view ends up GONE.
        if ((dirtyFlags & 0xb0000L) != 0) {
            this.imageDelete.setVisibility(imageDeleteVisibility);
            ViewBindingAdapters.setIdentityLevelImage(this.imageDelete, identityLevel);
        }
        if ((dirtyFlags & 0xa0800L) != 0) {
            TextViewBindingAdapter.setText(this.textContent, contentText);
            this.textContent.setVisibility(textContentVisibility);
        }
        // frameMore gets the item click and long-click listeners and buttonLike the like listener,
        // and null values clear them.
        if ((dirtyFlags & 0xc0000L) != 0) {
            this.frameMore.setOnClickListener(timelineHandlerOnItemClick);
            this.frameMore.setOnLongClickListener(timelineHandlerOnShowPopWindow);
            this.buttonLike.setOnClickListener(timelineHandlerOnZanClick);
        }
        if ((dirtyFlags & 0xa2004L) != 0) {
            // ViewAnimations.toggleVisibility receives the combination of a non-6 type with a zero
            // like status.
            ViewAnimations.toggleVisibility(this.buttonLike, likeButtonState);
        }
        if ((dirtyFlags & 0xa0080L) != 0) {
            TextViewBindingAdapter.setText(this.textUserName, userNameText);
        }
        if ((dirtyFlags & 0xa0002L) != 0) {
            TextViewBindingAdapter.setText(this.textLikeCount, likeText);
        }
        // Text and visibility are set together so that an empty text is never shown in a visible
        // view.
        if ((dirtyFlags & 0xa4000L) != 0) {
            TextViewBindingAdapter.setText(this.textFollowing, followingText);
            this.textFollowing.setVisibility(textFollowingVisibility);
        }
        // The tag goes through TextLinkHelper.setSafeText rather than
        // TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0xa8000L) != 0) {
            TextLinkHelper.setSafeText(this.textTag, tagText);
        }
    }

    /**
     * Any set bit, including one added between passes by a setter or change callback, means a pass
     * is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigning rather than ORing drops any pending bits; this loses nothing because 0x80000 is
     * inside every mask, including the listener mask 0xc0000.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80000L;
        }
        requestRebind();
    }
}
