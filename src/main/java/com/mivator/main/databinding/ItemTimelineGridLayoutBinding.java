/*
 * Binds one timeline grid cell's views to a BannerViewModel and a TimelineItemClickHandler through
 * Android data binding. The setters and the observable-change callbacks only OR bits into the
 * shared dirtyFlags mask under the object lock and request a rebind. executeBindings later takes a
 * copy of that mask and clears it, reads only the model fields whose bits are set, registers
 * observers on the observables it reads, and pushes the values into views. The seven observables
 * use local field ids 0 to 6, each with its own low bit, while 0x80 marks the listener, 0x100 the
 * model and 0x200 a full invalidation.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.banner.BannerViewModel;
import com.mivator.helper.TextLinkHelper;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.timelineitemweiget.TimelineItemClickHandler;
import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingUtils;

public class ItemTimelineGridLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final ImageView coverImage;
    public final LinearLayout watchedLayout;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout alreadyWatchLayout;
    private final TextView dateText;
    private final TextView countText;
    private final ImageView playIcon;
    private final FrameLayout clickContainer;
    /**
     * Read only for its clickListener, which goes to clickContainer.
     */
    private TimelineItemClickHandler timelineItem;
    private BannerViewModel bannerItem;
    public final TextView watchCountText;
    public final TextView titleText;
    /**
     * Starts as -1, all bits set, until the constructor's invalidateAll replaces it with 0x200;
     * every read and write happens under synchronized(this).
     */
    private long dirtyFlags = -1;

    public ItemTimelineGridLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable slots the base class tracks, matching ids 0 to 6 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 7);
        // Collects 10 views from the inflated tree into a fixed index order 0 to 9; there are no
        // included layouts or id-only views because both arrays are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.watchedLayout = (LinearLayout) bindings[3];
        this.watchedLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.alreadyWatchLayout = (android.widget.LinearLayout) bindings[4];
        this.alreadyWatchLayout.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        this.countText = (TextView) bindings[6];
        this.countText.setTag(null);
        this.playIcon = (ImageView) bindings[8];
        this.playIcon.setTag(null);
        this.clickContainer = (FrameLayout) bindings[9];
        this.clickContainer.setTag(null);
        this.watchCountText = (TextView) bindings[2];
        this.watchCountText.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets 0x200, which every mask in executeBindings includes, so the first pass binds every
        // view.
        invalidateAll();
    }

    public static ItemTimelineGridLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise the index-based casts in the
        // constructor would hit views of another layout.
        if (!"layout/item_timeline_grid_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTimelineGridLayoutBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because setters and change callbacks may write the mask from other threads.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR; 0x200 alone is enough because every mask in
            // executeBindings contains it.
            dirtyFlags = 0x200;
        }
        requestRebind();
    }

    /**
     * Bit 0x2 falls inside masks 0x302, 0x342 and 0x362, so a count change refreshes playIcon,
     * both layouts and watchCountText.
     */
    private boolean onChangeBannerItemCount(ObservableInt bannerItemCount, int fieldId) {
        switch (fieldId) {
            // Only BR._all is accepted; any other field id returns false, which tells the base
            // class nothing changed, and sets no bit.
            case com.mivator.main.BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 lies only in mask 0x301, so it drives only the cover image load.
     */
    private boolean onChangeBannerItemTitle(ObservableField<String> bannerItemTitle, int fieldId) {
        switch (fieldId) {
            case com.mivator.main.BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 is in masks 0x342 and 0x362 but not 0x302, so a state change leaves playIcon
     * untouched.
     */
    private boolean onChangeBannerItemState(ObservableInt bannerItemState, int fieldId) {
        switch (fieldId) {
            case com.mivator.main.BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registered for slot 2, which executeBindings fills with linkText; bit 0x4 refreshes
     * countText.
     */
    private boolean onChangeBannerItemSubtitle(ObservableField<String> bannerItemSubtitle, int fieldId) {
        switch (fieldId) {
            case com.mivator.main.BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registered for slot 3, which holds note; bit 0x8 refreshes dateText.
     */
    private boolean onChangeBannerItemDate(ObservableField<String> bannerItemDate, int fieldId) {
        switch (fieldId) {
            case com.mivator.main.BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registered for slot 4, which holds buttonText; bit 0x10 refreshes titleText.
     */
    private boolean onChangeBannerItemHint(ObservableField<String> bannerItemHint, int fieldId) {
        switch (fieldId) {
            case com.mivator.main.BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Registered for slot 5, which holds imageUrl; 0x20 is in mask 0x362, so that block recomputes
     * showWatchCount and sets 0x4000 or 0x8000, which makes the imageUrl read run again.
     */
    private boolean onChangeBannerItemWatchCount(ObservableField<String> bannerItemWatchCount, int fieldId) {
        switch (fieldId) {
            case com.mivator.main.BR._all:
            {
                synchronized (this) {
                    dirtyFlags |= 0x20;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each cast
        // must match the type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerItemTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBannerItemCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeBannerItemSubtitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeBannerItemDate((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeBannerItemHint((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeBannerItemWatchCount((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeBannerItemState((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows this layout has no such variable.
        switch (variableId) {
            case BR.listener :
                setTimelineItem((TimelineItemClickHandler) variable);
                return true;
            case BR.timeLine :
                setBannerItem((BannerViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is in every model mask, so all model-driven views rebind and each registration
     * moves to the new model's observables.
     */
    public void setBannerItem(BannerViewModel bannerItem) {
        this.bannerItem = bannerItem;
        synchronized(this) {
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(BR.timeLine);
        super.requestRebind();
    }
    /**
     * Bit 0x80 affects only clickContainer, through mask 0x280.
     */
    public void setTimelineItem(TimelineItemClickHandler timelineItem) {
        this.timelineItem = timelineItem;
        synchronized(this) {
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set while this pass runs stay in the
        // field and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimelineItemClickHandler timelineItem = this.timelineItem;
        ObservableField<String> bannerItemTitleField = null;
        String bannerItemTitle = null;
        View.OnClickListener timelineItemClickListener = null;
        BannerViewModel bannerItem = this.bannerItem;

        // 0x280 means listener change or full invalidation; a null handler leaves the local
        // listener null, so setOnClickListener clears any earlier one.
        if (((dirtyFlags & 0x280) != 0) && timelineItem != null) {
            // read timelineItem.clickListener
            timelineItemClickListener = timelineItem.clickListener;
        }
        int playIconVisibility;
        String bannerItemDate;
        String bannerItemSubtitle;
        int watchedLayoutVisibility;
        boolean showWatchCount;
        String bannerItemHint;
        int alreadyWatchLayoutVisibility;
        // 0x37f covers every model bit plus 0x100 and 0x200 but not 0x80; when only the listener
        // is dirty the model reads are skipped and only clickContainer is updated.
        if (((dirtyFlags & 0x37f) != 0)) {
            if (((dirtyFlags & 0x301) != 0)) {
                if (bannerItem != null) {
                    // read bannerItem.title
                    bannerItemTitleField = bannerItem.title;
                }
                // Passing null drops the observer on slot 0, and a new observable moves it there,
                // so a replaced or missing model stops old callbacks.
                updateRegistration(0, bannerItemTitleField);
                if (bannerItemTitleField != null) {
                    bannerItemTitle = bannerItemTitleField.get();
                }
            }
            if (((dirtyFlags & 0x362) != 0)) {
                ObservableInt bannerItemCountField;
                ObservableInt bannerItemStateField;
                if (bannerItem != null) {
                    // read bannerItem.count
                    bannerItemCountField = bannerItem.count;
                    // read bannerItem.state
                    bannerItemStateField = bannerItem.state;
                } else {
                    bannerItemStateField = null;
                    bannerItemCountField = null;
                }
                updateRegistration(1, bannerItemCountField);
                updateRegistration(6, bannerItemStateField);
                // A missing model or observable counts as 0, so countIsSix is false; count 6 makes
                // playIcon VISIBLE, and count 5 makes it INVISIBLE, which still keeps its space.
                int bannerItemCount = bannerItemCountField != null ? bannerItemCountField.get() : 0;
                int bannerItemState = bannerItemStateField != null ? bannerItemStateField.get() : 0;
                boolean countIsSix = bannerItemCount == 6;
                boolean stateIsOne = bannerItemState == 1;
                if (((dirtyFlags & 0x302) != 0)) {
                    if (countIsSix) {
                        dirtyFlags |= 0x2000;
                    }
                    else {
                        dirtyFlags |= 0x1000;
                    }
                }
                if (((dirtyFlags & 0x302) != 0)) {
                    playIconVisibility = countIsSix ? View.VISIBLE : View.INVISIBLE;
                } else {
                    playIconVisibility = 0;
                }
                // The result of BindingUtils.combine on state 1 and count 6 picks both the
                // watchedLayout visibility and which count label is shown.
                showWatchCount = BindingUtils.combine(stateIsOne, countIsSix);
                if (((dirtyFlags & 0x342) != 0)) {
                    if (showWatchCount) {
                        dirtyFlags |= 0x800;
                    }
                    else {
                        dirtyFlags |= 0x400;
                    }
                }
                // 0x8000 or 0x4000 exists only in the local copy and chooses the format string;
                // either one also triggers the imageUrl read below.
                if (((dirtyFlags & 0x362) != 0)) {
                    if (showWatchCount) {
                        dirtyFlags |= 0x8000;
                    }
                    else {
                        dirtyFlags |= 0x4000;
                    }
                }
                if (((dirtyFlags & 0x342) != 0)) {
                    watchedLayoutVisibility = showWatchCount ? View.VISIBLE : View.INVISIBLE;
                } else {
                    watchedLayoutVisibility = 0;
                }
                if (((dirtyFlags & 0x342) != 0)) {
                    // The result of BindingUtils.combine on state 3 and count 6 drives
                    // alreadyWatchLayout.
                    boolean showAlreadyWatch = BindingUtils.combine(bannerItemState == 3, countIsSix);
                    if (((dirtyFlags & 0x342) != 0)) {
                        if (showAlreadyWatch) {
                            dirtyFlags |= 0x20000;
                        }
                        else {
                            dirtyFlags |= 0x10000;
                        }
                    }
                    alreadyWatchLayoutVisibility = showAlreadyWatch ? View.VISIBLE : View.INVISIBLE;
                } else {
                    alreadyWatchLayoutVisibility = 0;
                }
            } else {
                // These defaults never reach a view, because every view update using them is gated
                // on the 0x302, 0x342 or 0x362 masks that this branch skipped.
                alreadyWatchLayoutVisibility = 0;
                showWatchCount = false;
                playIconVisibility = 0;
                watchedLayoutVisibility = 0;
            }
            if (((dirtyFlags & 0x304) != 0)) {
                // read bannerItem.linkText
                ObservableField<String> bannerItemLinkText = bannerItem != null ? bannerItem.linkText : null;
                updateRegistration(2, bannerItemLinkText);
                bannerItemDate = bannerItemLinkText != null ? bannerItemLinkText.get() : null;
            } else {
                bannerItemDate = null;
            }
            if (((dirtyFlags & 0x308) != 0)) {
                // read bannerItem.note
                ObservableField<String> bannerItemNote = bannerItem != null ? bannerItem.note : null;
                updateRegistration(3, bannerItemNote);
                bannerItemSubtitle = bannerItemNote != null ? bannerItemNote.get() : null;
            } else {
                bannerItemSubtitle = null;
            }
            if (((dirtyFlags & 0x310) != 0)) {
                // read bannerItem.buttonText
                ObservableField<String> bannerItemButtonText = bannerItem != null ? bannerItem.buttonText : null;
                updateRegistration(4, bannerItemButtonText);
                bannerItemHint = bannerItemButtonText != null ? bannerItemButtonText.get() : null;
            } else {
                bannerItemHint = null;
            }
        } else {
            alreadyWatchLayoutVisibility = 0;
            bannerItemHint = null;
            bannerItemDate = null;
            bannerItemSubtitle = null;
            playIconVisibility = 0;
            watchedLayoutVisibility = 0;
            showWatchCount = false;
            bannerItemTitle = null;
        }
        String alreadyWatchCountLabel;
        String watchCountLabel;
        // 0xc000 is set only inside the 0x362 branch above, so imageUrl is read only when that
        // branch ran.
        if (((dirtyFlags & 0xc000) != 0)) {
            // read bannerItem.imageUrl
            ObservableField<String> bannerItemImageUrl = bannerItem != null ? bannerItem.imageUrl : null;
            updateRegistration(5, bannerItemImageUrl);
            String bannerItemWatchCount = bannerItemImageUrl != null ? bannerItemImageUrl.get() : null;
            // The imageUrl value is the format argument; with showWatchCount false, 0x4000 is set
            // and only the already-watch string is formatted, and with it true only
            // latest_watch_count is.
            alreadyWatchCountLabel = ((dirtyFlags & 0x4000) != 0)
                    ? String.format(watchCountText.getResources().getString(R.string.latest_already_watch_count), bannerItemWatchCount) : null;
            watchCountLabel = ((dirtyFlags & 0x8000) != 0)
                    ? String.format(watchCountText.getResources().getString(R.string.latest_watch_count), bannerItemWatchCount) : null;
        } else {
            watchCountLabel = null;
            alreadyWatchCountLabel = null;
        }
        if (((dirtyFlags & 0x362) != 0)) {
            // Only one label was built, so when showWatchCount is false the already-watch text
            // replaces the empty watch label.
            if (!showWatchCount) {
                watchCountLabel = alreadyWatchCountLabel;
            }
        } else {
            watchCountLabel = null;
        }
        if (((dirtyFlags & 0x301) != 0)) {
            // The title value is passed to ImageLoader.loadImage as the source and is null when
            // there is no model.
            ImageLoader.loadImage(this.coverImage, bannerItemTitle);
        }
        if (((dirtyFlags & 0x342) != 0)) {
            // Both layouts share mask 0x342 because count and state feed both of their
            // visibilities.
            this.watchedLayout.setVisibility(watchedLayoutVisibility);
            this.alreadyWatchLayout.setVisibility(alreadyWatchLayoutVisibility);
        }
        if (((dirtyFlags & 0x308) != 0)) {
            TextViewBindingAdapter.setText(this.dateText, bannerItemSubtitle);
        }
        if (((dirtyFlags & 0x304) != 0)) {
            TextViewBindingAdapter.setText(this.countText, bannerItemDate);
        }
        if (((dirtyFlags & 0x302) != 0)) {
            this.playIcon.setVisibility(playIconVisibility);
        }
        if (((dirtyFlags & 0x280) != 0)) {
            this.clickContainer.setOnClickListener(timelineItemClickListener);
        }
        if (((dirtyFlags & 0x362) != 0)) {
            TextViewBindingAdapter.setText(this.watchCountText, watchCountLabel);
        }
        if (((dirtyFlags & 0x310) != 0)) {
            // titleText goes through TextLinkHelper.setSafeText, unlike the other text views,
            // which use the plain adapter.
            TextLinkHelper.setSafeText(this.titleText, bannerItemHint);
        }
    }
}
