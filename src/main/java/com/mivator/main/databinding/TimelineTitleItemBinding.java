/*
 * Binds one timeline title row: it reads observable fields of a BannerViewModel and listeners of a
 * TimelineItemClickHandler, then pushes them into the row's views. Setters and field-change
 * callbacks only OR bits into mDirtyFlags under the object's lock and ask for a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. Bits 0 to 12 stand for the thirteen observed fields, bit 13 for the view model, bit 14
 * for the presenter and bit 15 for a full refresh; higher bits of a local copy record which branch
 * each condition took, so later steps read only the fields that branch needs.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.view.View;

import com.common.bindingcollectionadapter.binding.ViewAnimations;
import com.mivator.banner.BannerViewModel;
import com.mivator.helper.BooleanUtils;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.timelineitemweiget.TimelineItemClickHandler;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingUtils;
import main.mmwork.com.mmworklib.image.ImageLoader;

/**
 * Holds typed references to the row's views, the two bound variables and the pending-change bits.
 * An instance needs a root view whose tags match the row layout; bind checks this before
 * constructing one.
 */
public class TimelineTitleItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * The row layout has no included layouts, so mapBindings gets null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by
     * tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 19 and 20 sit past the tagged views, which fill slots 0 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 19);
        sViewsWithIds.put(R.id.lay_dianping, 20);
    }
    // views
    public final android.widget.ImageView avatar;
    /**
     * Found through its id entry at slot 20; like bottomLayout, it is only kept as a reference and
     * not changed by executeBindings.
     */
    public final android.widget.LinearLayout dianpingLayout;
    public final android.widget.RelativeLayout bottomLayout;
    public final android.widget.LinearLayout visitorLayout;
    public final android.widget.LinearLayout descLayout;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout infoLayout;
    /**
     * Root view of the row; it receives the presenter's click and long-click listeners.
     */
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Shows the desc text inside descLayout.
     */
    private final android.widget.TextView mboundView11;
    /**
     * Its visibility follows the visitorNumber, count and label rule computed late in
     * executeBindings.
     */
    private final android.widget.LinearLayout mboundView12;
    /**
     * Shows either the count or the visitor number as text, whichever countText picks.
     */
    private final android.widget.TextView mboundView13;
    /**
     * Shows one of two string resources, chosen by whether count is above zero.
     */
    private final android.widget.TextView mboundView14;
    private final android.widget.TextView timeText;
    /**
     * Gets the presenter's zanClickListener, and its visibility is toggled through ViewAnimations
     * from type and likeState.
     */
    private final android.support.v7.widget.AppCompatImageButton likeButton;
    private final android.widget.TextView contentText;
    private final android.widget.TextView visitorText;
    /**
     * Shows the name text.
     */
    private final android.widget.TextView mboundView7;
    private final android.widget.LinearLayout visitorCountLayout;
    public final android.widget.ImageView arrowImage;
    public final android.widget.TextView actionText;
    public final android.widget.LinearLayout timeLayout;
    // variables
    private TimelineItemClickHandler mPresenter;
    /**
     * Current model; bit 13 marks it replaced, and every model-dependent update mask includes that
     * bit.
     */
    private BannerViewModel mViewModel;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll call narrows it to the
     * full-refresh bit before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * Resolves all 21 views once, so executeBindings can write to fields instead of searching the
     * tree.
     */
    public TimelineTitleItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 13 is the number of observable local field ids, matching cases 0 to 12 in
        // onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 13);
        // Returns an array of 21 views indexed by their tag number or, for the two id-mapped
        // views, by their sViewsWithIds slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[1];
        // Tagged views have their tag reset to null after lookup; the two id-mapped views keep
        // theirs.
        this.avatar.setTag(null);
        this.dianpingLayout = (android.widget.LinearLayout) bindings[20];
        this.bottomLayout = (android.widget.RelativeLayout) bindings[19];
        this.visitorLayout = (android.widget.LinearLayout) bindings[8];
        this.visitorLayout.setTag(null);
        this.descLayout = (android.widget.LinearLayout) bindings[10];
        this.descLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[6];
        this.infoLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.timeText = (android.widget.TextView) bindings[16];
        this.timeText.setTag(null);
        this.likeButton = (android.support.v7.widget.AppCompatImageButton) bindings[18];
        this.likeButton.setTag(null);
        this.contentText = (android.widget.TextView) bindings[4];
        this.contentText.setTag(null);
        this.visitorText = (android.widget.TextView) bindings[5];
        this.visitorText.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.visitorCountLayout = (android.widget.LinearLayout) bindings[9];
        this.visitorCountLayout.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[2];
        this.arrowImage.setTag(null);
        this.actionText = (android.widget.TextView) bindings[17];
        this.actionText.setTag(null);
        this.timeLayout = (android.widget.LinearLayout) bindings[15];
        this.timeLayout.setTag(null);
        // Attaches this binding to the root so it can be found from the view later.
        setRootTag(root);
        // Forces the first pass to bind every view, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits, because 0x8000 is part of every update mask
                // and already covers every other reason to refresh.
                mDirtyFlags = 0x8000L;
        }
        // Asks the binding library to run executeBindings later instead of binding right away, so
        // several changes can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setPresenter((TimelineItemClickHandler) variable);
        }
        else if (BR.timeLine == variableId) {
            setViewModel((BannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model and marks bit 13, which makes the next pass reread every field and move
     * each observable registration to the new model's fields.
     */
    public void setViewModel(BannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that the timeLine property changed, then schedules the
        // rebind that applies it.
        notifyPropertyChanged(BR.timeLine);
        super.requestRebind();
    }

    /**
     * Stores the new presenter and marks bit 14, which only the listener step of executeBindings
     * checks.
     */
    public void setPresenter(TimelineItemClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 14 is left out of the 0xbfff mask, so a presenter change alone skips all model
            // reads.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelType((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelDesc((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelVisitorNumber((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelStatus((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelLikeState((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 12 were never registered, so they mark nothing and return false.
        return false;
    }
    /**
     * Each onChange method marks the bit equal to 1 shifted by its local field id, here slot 0
     * giving 0x1.
     */
    private boolean onChangeViewModelImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification counts; any other fieldId returns false and leaves the
            // dirty bits alone.
            case BR._all: {
                synchronized(this) {
                        // Marking this bit makes the avatar reload on the next pass, since the
                        // avatar is updated under mask 0xa001.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 marks 0x2, which drives both the name text and the infoLayout visibility.
     */
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 marks 0x4; type feeds many derived values, so this bit appears in most update masks.
     */
    private boolean onChangeViewModelType(android.databinding.ObservableInt ViewModelType, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 marks 0x8, used by the count text, count-type text and arrow visibility.
     */
    private boolean onChangeViewModelCount(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDesc(android.databinding.ObservableField<java.lang.String> ViewModelDesc, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 marks 0x20 for visitorNumber, which takes part in the count text and media layout
     * rules.
     */
    private boolean onChangeViewModelVisitorNumber(android.databinding.ObservableInt ViewModelVisitorNumber, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContent(android.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 marks 0x100, which refreshes the two visitor layouts and the visitor text.
     */
    private boolean onChangeViewModelStatus(android.databinding.ObservableInt ViewModelStatus, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 marks 0x400, which only affects the like button's visibility.
     */
    private boolean onChangeViewModelLikeState(android.databinding.ObservableInt ViewModelLikeState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12 marks 0x1000, read under mask 0xb000 for the time text and its layout.
     */
    private boolean onChangeViewModelTime(android.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals that keep these defaults are never written to views, because each write below is
        // guarded by the same mask that computed the value.
        android.databinding.ObservableField<java.lang.String> viewModelImageUrl = null;
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelContentGet = null;
        boolean viewModelVisitorNumberPositive = false;
        com.mivator.banner.BannerViewModel viewModel = mViewModel;
        boolean viewModelTypeNot6 = false;
        boolean viewModelTypeIs6 = false;
        com.mivator.widget.timelineitemweiget.TimelineItemClickHandler presenter = mPresenter;
        java.lang.String viewModelImageUrlGet = null;
        int infoLayoutVisibility = 0;
        int viewModelVisitorNumberGet;
        java.lang.String countTypeText;
        java.lang.String visitorCountText;
        int timeLayoutVisibility;
        int contentLayoutVisibility;
        java.lang.String viewModelDescGet;
        int descLayoutVisibility;
        boolean likeButtonAnimation;
        boolean viewModelLabelEmpty;
        int visitorLayoutVisibility;
        boolean viewModelCountPositive;
        int visitorCountLayoutVisibility;
        android.databinding.ObservableInt viewModelCount;
        java.lang.String viewModelTimeGet;
        int viewModelCountGet;

        // 0xbfff is every low bit except 0x4000, so this whole block is skipped when only the
        // presenter changed.
        if ((dirtyFlags & 0xbfffL) != 0) {

                // 0xa001 is full refresh, new model or imageUrl change; for example, a bare
                // imageUrl change gives 0x1, which matches.
                if ((dirtyFlags & 0xa001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.imageUrl;
                        }
                        // Points listener slot 0 at the current imageUrl field, so later changes
                        // to that field come back through onFieldChange case 0.
                        updateRegistration(0, viewModelImageUrl);


                        if (viewModelImageUrl != null) {
                            // read viewModel.imageUrl.get()
                            viewModelImageUrlGet = viewModelImageUrl.get();
                        }
                }
                boolean viewModelNameNotEmpty;
                boolean viewModelNameNotZero;
                // 0xa006 covers name changes (0x2) and type changes (0x4), since the infoLayout
                // rule uses both.
                if ((dirtyFlags & 0xa006L) != 0) {
                        android.databinding.ObservableField<java.lang.String> viewModelName;
                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.name;
                        } else {
                            viewModelName = null;
                        }
                        // Registers the name field in slot 1; with no model the slot is given
                        // null.
                        updateRegistration(1, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        } else {
                            viewModelNameGet = null;
                        }
                        java.lang.String viewModelNameTrim;
                        if (viewModelNameGet != null) {
                            // read viewModel.name.get().trim()
                            viewModelNameTrim = viewModelNameGet.trim();
                        } else {
                            viewModelNameTrim = null;
                        }


                        // read TextUtils.isEmpty(viewModel.name.get())
                        boolean viewModelNameEmpty = TextUtils.isEmpty(viewModelNameGet);
                        // read viewModel.name.get().trim().equals("0")
                        boolean viewModelNameIsZero = viewModelNameTrim != null ? viewModelNameTrim.equals("0") : false;
                        viewModelNameNotEmpty = !viewModelNameEmpty;
                        viewModelNameNotZero = !viewModelNameIsZero;
                } else {
                        // Placeholders only; infoLayout and the name text are not written unless
                        // 0xa006 or 0xa002 matched.
                        viewModelNameNotZero = false;
                        viewModelNameNotEmpty = false;
                        viewModelNameGet = null;
                }
                // Type is read whenever any value that depends on it may change: name, count,
                // status, title, likeState, subtitle or type itself, plus a new model or full
                // refresh.
                if ((dirtyFlags & 0xaf0eL) != 0) {
                        android.databinding.ObservableInt viewModelType;
                        if (viewModel != null) {
                            // read viewModel.type
                            viewModelType = viewModel.type;
                        } else {
                            viewModelType = null;
                        }
                        updateRegistration(2, viewModelType);


                        int viewModelTypeGet;
                        if (viewModelType != null) {
                            // read viewModel.type.get()
                            viewModelTypeGet = viewModelType.get();
                        } else {
                            // A missing type field reads as 0, which is never 6, so the row takes
                            // the non-type-6 branches.
                            viewModelTypeGet = 0;
                        }
                    // 0xae04 selects the consumers of the type-not-6 test: the like button and the
                    // action text.
                    if((dirtyFlags & 0xae04L) != 0) {


                            // read viewModel.type.get() != 6
                            viewModelTypeNot6 = viewModelTypeGet != 6;
                        // Records the branch in high bits: 0x800000000 (type not 6) later allows
                        // the subtitle read, and 0x400000000 (type 6) allows the title read.
                        if((dirtyFlags & 0xaa04L) != 0) {
                            if(viewModelTypeNot6) {
                                    dirtyFlags |= 0x800000000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000000L;
                            }
                        }
                    }
                    // 0xab0e selects the consumers of the type-is-6 test: title, subtitle, arrow,
                    // status and name rules.
                    if((dirtyFlags & 0xab0eL) != 0) {


                            // read viewModel.type.get() == 6
                            viewModelTypeIs6 = viewModelTypeGet == 6;
                        // 0x8000000 (type 6) later enables the title visibility check; 0x4000000
                        // (not 6) enables the subtitle one.
                        if((dirtyFlags & 0xaa04L) != 0) {
                            if(viewModelTypeIs6) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                        }
                        // 0x40000000 (type not 6) makes the arrow step read count, since only then
                        // does the arrow depend on count.
                        if((dirtyFlags & 0xa00cL) != 0) {
                            if(viewModelTypeIs6) {
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000000L;
                            }
                        }
                    // infoLayout depends on type and name together, so it is recomputed under
                    // their combined mask.
                    if((dirtyFlags & 0xa006L) != 0) {


                            // read BooleanUtils.allTrue(viewModel.type.get() == 6, !TextUtils.isEmpty(viewModel.name.get()), !viewModel.name.get().trim().equals("0"))
                            boolean infoLayoutShown = BooleanUtils.allTrue(viewModelTypeIs6, viewModelNameNotEmpty, viewModelNameNotZero);
                        if((dirtyFlags & 0xa006L) != 0) {
                            if(infoLayoutShown) {
                                    dirtyFlags |= 0x80000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000000000L;
                            }
                        }


                            // Shown rows use 0 and hidden rows use 8, so a hidden infoLayout takes
                            // no space.
                            infoLayoutVisibility = infoLayoutShown ? 0 : 8;
                    }
                    }
                }
                // 0xa028 reads count when count or visitorNumber changes, because the count text
                // falls back to visitorNumber.
                if ((dirtyFlags & 0xa028L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.count
                            viewModelCount = viewModel.count;
                        } else {
                            viewModelCount = null;
                        }
                        // Registers the count field in slot 3; the arrow step can register the
                        // same slot again when it rereads count.
                        updateRegistration(3, viewModelCount);


                        if (viewModelCount != null) {
                            // read viewModel.count.get()
                            viewModelCountGet = viewModelCount.get();
                        } else {
                            // A missing count field reads as 0, so it counts as not positive.
                            viewModelCountGet = 0;
                        }


                        // read viewModel.count.get() > 0
                        viewModelCountPositive = viewModelCountGet > 0;
                    // 0x20000 means count is above zero and the count text uses count; 0x10000
                    // means it is not and visitorNumber is used instead.
                    if((dirtyFlags & 0xa028L) != 0) {
                        if(viewModelCountPositive) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    if((dirtyFlags & 0xa008L) != 0) {
                        if(viewModelCountPositive) {
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000000L;
                        }
                    }
                    if((dirtyFlags & 0x40000000L) != 0) {
                        if(viewModelCountPositive) {
                                dirtyFlags |= 0x2000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000000L;
                        }
                    }
                    // For example, count 3 picks video_str and count 0 picks pic_str for
                    // mboundView14.
                    if((dirtyFlags & 0xa008L) != 0) {
                        // read (viewModel.count.get() > 0) ? @string/video_str : @string/pic_str
                        countTypeText = viewModelCountPositive ? this.mboundView14.getResources().getString(R.string.video_str)
                                : this.mboundView14.getResources().getString(R.string.pic_str);
                    } else {
                        countTypeText = null;
                    }
                } else {
                    // Defaults for when count was not read here; the arrow step may still read
                    // count later.
                    viewModelCountGet = 0;
                    viewModelCountPositive = false;
                    viewModelCount = null;
                    countTypeText = null;
                }
                // 0xa010 covers only desc changes, a new model or full refresh.
                if ((dirtyFlags & 0xa010L) != 0) {
                        android.databinding.ObservableField<java.lang.String> viewModelDesc;
                        if (viewModel != null) {
                            // read viewModel.desc
                            viewModelDesc = viewModel.desc;
                        } else {
                            viewModelDesc = null;
                        }
                        updateRegistration(4, viewModelDesc);


                        if (viewModelDesc != null) {
                            // read viewModel.desc.get()
                            viewModelDescGet = viewModelDesc.get();
                        } else {
                            viewModelDescGet = null;
                        }


                        // read TextUtils.isEmpty(viewModel.desc.get())
                        boolean viewModelDescEmpty = TextUtils.isEmpty(viewModelDescGet);
                    if((dirtyFlags & 0xa010L) != 0) {
                        if(viewModelDescEmpty) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }


                        // read TextUtils.isEmpty(viewModel.desc.get()) ? View.GONE : View.VISIBLE
                        descLayoutVisibility = viewModelDescEmpty ? 8 : 0;
                } else {
                    descLayoutVisibility = 0;
                    viewModelDescGet = null;
                }
                // visitorNumber and label are read together because the media layout rule needs
                // both; 0xa0a8 adds label (0x80) to the count mask.
                if ((dirtyFlags & 0xa0a8L) != 0) {
                        android.databinding.ObservableInt viewModelVisitorNumber;
                        android.databinding.ObservableField<java.lang.String> viewModelLabel;
                        if (viewModel != null) {
                            // read viewModel.visitorNumber
                            viewModelVisitorNumber = viewModel.visitorNumber;
                            // read viewModel.label
                            viewModelLabel = viewModel.label;
                        } else {
                            viewModelLabel = null;
                            viewModelVisitorNumber = null;
                        }
                        updateRegistration(5, viewModelVisitorNumber);
                        // Registers visitorNumber in slot 5 and label in slot 7 with the values
                        // just read, or null with no model.
                        updateRegistration(7, viewModelLabel);


                        if (viewModelVisitorNumber != null) {
                            // read viewModel.visitorNumber.get()
                            viewModelVisitorNumberGet = viewModelVisitorNumber.get();
                        } else {
                            viewModelVisitorNumberGet = 0;
                        }
                        // read viewModel.label.get()
                        java.lang.String viewModelLabelGet = viewModelLabel != null ? viewModelLabel.get() : null;


                        // read viewModel.visitorNumber.get() > 0
                        viewModelVisitorNumberPositive = viewModelVisitorNumberGet > 0;
                        // read TextUtils.isEmpty(viewModel.label.get())
                        viewModelLabelEmpty = TextUtils.isEmpty(viewModelLabelGet);
                    // 0x100000000 (visitorNumber 0 or less) makes the arrow step read count, since
                    // the media rule then needs count; this matters when only label changed and
                    // the count block did not run.
                    if((dirtyFlags & 0xa0a8L) != 0) {
                        if(viewModelVisitorNumberPositive) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                } else {
                    viewModelVisitorNumberGet = 0;
                    // Placeholders; the media layout is written only under 0xa0a8, the same mask
                    // that computes these.
                    viewModelLabelEmpty = false;
                    viewModelVisitorNumberPositive = false;
                }
                // 0xa040 covers only content changes, a new model or full refresh.
                if ((dirtyFlags & 0xa040L) != 0) {
                        android.databinding.ObservableField<java.lang.String> viewModelContent;
                        if (viewModel != null) {
                            // read viewModel.content
                            viewModelContent = viewModel.content;
                        } else {
                            viewModelContent = null;
                        }
                        updateRegistration(6, viewModelContent);


                        if (viewModelContent != null) {
                            // read viewModel.content.get()
                            viewModelContentGet = viewModelContent.get();
                        } else {
                            viewModelContentGet = null;
                        }


                        // read TextUtils.isEmpty(viewModel.content.get())
                        boolean viewModelContentEmpty = TextUtils.isEmpty(viewModelContentGet);
                        java.lang.String viewModelContentTrim;
                        if (viewModelContentGet != null) {
                            // read viewModel.content.get().trim()
                            viewModelContentTrim = viewModelContentGet.trim();
                        } else {
                            viewModelContentTrim = null;
                        }


                        // read !TextUtils.isEmpty(viewModel.content.get())
                        boolean viewModelContentNotEmpty = !viewModelContentEmpty;
                        // read !viewModel.content.get().trim().equals("0")
                        boolean viewModelContentNotZero = viewModelContentTrim != null ? !viewModelContentTrim.equals("0") : true;
                        // The two inputs are a non-empty content and a content that does not trim
                        // to "0"; BooleanUtils.allTrue decides the result from them.
                        boolean contentLayoutShown = BooleanUtils.allTrue(viewModelContentNotEmpty, viewModelContentNotZero);
                    if((dirtyFlags & 0xa040L) != 0) {
                        if(contentLayoutShown) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }


                        // For example, content "0" is not empty but trims to "0", so the layout
                        // gets 8 and is hidden.
                        contentLayoutVisibility = contentLayoutShown ? 0 : 8;
                } else {
                    contentLayoutVisibility = 0;
                }
                // 0xa104 covers status (0x100) and type (0x4), which together decide the two
                // visitor layouts.
                if ((dirtyFlags & 0xa104L) != 0) {
                        android.databinding.ObservableInt viewModelStatus;
                        if (viewModel != null) {
                            // read viewModel.status
                            viewModelStatus = viewModel.status;
                        } else {
                            viewModelStatus = null;
                        }
                        updateRegistration(8, viewModelStatus);


                        int viewModelStatusGet;
                        if (viewModelStatus != null) {
                            // read viewModel.status.get()
                            viewModelStatusGet = viewModelStatus.get();
                        } else {
                            // A missing status reads as 0, which matches neither 1 nor 2.
                            viewModelStatusGet = 0;
                        }


                        boolean viewModelStatusIs1 = viewModelStatusGet == 1;
                        // read BindingUtils.combine(viewModel.status.get() == 2, viewModel.type.get() == 6)
                        boolean visitorCountShown = BindingUtils.combine(viewModelStatusGet == 2, viewModelTypeIs6);
                        // read BindingUtils.combine(viewModel.status.get() == 1, viewModel.type.get() == 6)
                        boolean visitorShown = BindingUtils.combine(viewModelStatusIs1, viewModelTypeIs6);
                    if((dirtyFlags & 0xa104L) != 0) {
                        if(visitorCountShown) {
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                    if((dirtyFlags & 0xa104L) != 0) {
                        if(visitorShown) {
                                dirtyFlags = 0x8000000000L | (0x20000000L | dirtyFlags);
                        }
                        else {
                                dirtyFlags = 0x4000000000L | (0x10000000L | dirtyFlags);
                        }
                    }


                        // 4 hides the layout but keeps its space, unlike the 8 used for desc,
                        // content and info.
                        visitorCountLayoutVisibility = visitorCountShown ? 0 : 4;
                        if (visitorShown) {
                            // The visitor text resource follows the same status-1 result that
                            // controls visitorLayout.
                            visitorCountText = this.visitorText.getResources().getString(R.string.visitor_people_count);
                        } else {
                            visitorCountText = this.visitorText.getResources().getString(R.string.visitor_count);
                        }
                        visitorLayoutVisibility = visitorShown ? 0 : 4;
                } else {
                    visitorCountLayoutVisibility = 0;
                    visitorLayoutVisibility = 0;
                    visitorCountText = null;
                }
                // 0xa404 covers likeState (0x400) and type (0x4), the two inputs of the like
                // button rule.
                if ((dirtyFlags & 0xa404L) != 0) {
                        android.databinding.ObservableInt viewModelLikeState;
                        if (viewModel != null) {
                            // read viewModel.likeState
                            viewModelLikeState = viewModel.likeState;
                        } else {
                            viewModelLikeState = null;
                        }
                        updateRegistration(10, viewModelLikeState);


                        // read viewModel.likeState.get() == 0
                        boolean viewModelLikeStateIsZero = (viewModelLikeState != null ? viewModelLikeState.get() : 0) == 0;
                        // read BindingUtils.combine(viewModel.type.get() != 6, viewModel.likeState.get() == 0)
                        likeButtonAnimation = BindingUtils.combine(viewModelTypeNot6, viewModelLikeStateIsZero);
                } else {
                    // Placeholder; the like button is touched only under 0xa404.
                    likeButtonAnimation = false;
                }
                // 0xb000 covers time changes (0x1000), a new model or full refresh.
                if ((dirtyFlags & 0xb000L) != 0) {
                        android.databinding.ObservableField<java.lang.String> viewModelTime;
                        if (viewModel != null) {
                            // read viewModel.time
                            viewModelTime = viewModel.time;
                        } else {
                            viewModelTime = null;
                        }
                        updateRegistration(12, viewModelTime);


                        if (viewModelTime != null) {
                            // read viewModel.time.get()
                            viewModelTimeGet = viewModelTime.get();
                        } else {
                            viewModelTimeGet = null;
                        }


                        // read !TextUtils.isEmpty(viewModel.time.get())
                        boolean viewModelTimeNotEmpty = !TextUtils.isEmpty(viewModelTimeGet);
                    if((dirtyFlags & 0xb000L) != 0) {
                        if(viewModelTimeNotEmpty) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                        // read TextUtils.isEmpty(viewModel.time.get()) ? View.GONE : View.VISIBLE
                        timeLayoutVisibility = viewModelTimeNotEmpty ? 0 : 8;
                } else {
                    timeLayoutVisibility = 0;
                    viewModelTimeGet = null;
                }
        } else {
            // Reached when only the presenter changed; none of these defaults reach a view,
            // because every model-driven write needs a model bit that is not set.
            viewModelCount = null;
            viewModelCountPositive = false;
            viewModelCountGet = 0;
            viewModelTimeGet = null;
            viewModelContentGet = null;
            viewModelVisitorNumberGet = 0;
            viewModelLabelEmpty = false;
            countTypeText = null;
            infoLayoutVisibility = 0;
            viewModelImageUrlGet = null;
            visitorCountLayoutVisibility = 0;
            viewModelTypeIs6 = false;
            visitorLayoutVisibility = 0;
            viewModelTypeNot6 = false;
            descLayoutVisibility = 0;
            likeButtonAnimation = false;
            visitorCountText = null;
            timeLayoutVisibility = 0;
            contentLayoutVisibility = 0;
            viewModelDescGet = null;
        }
        android.view.View.OnClickListener presenterClickListener;
        android.view.View.OnClickListener presenterZanClickListener;
        android.view.View.OnLongClickListener presenterLongClickListener;
        // Listeners are read only when the presenter or a full refresh is pending and a presenter
        // exists; otherwise they stay null.
        if ((dirtyFlags & 0xc000L) != 0 && presenter != null) {
            // read presenter.longClickListener
            presenterLongClickListener = presenter.longClickListener;
            // read presenter.zanClickListener
            presenterZanClickListener = presenter.zanClickListener;
            // read presenter.clickListener
            presenterClickListener = presenter.clickListener;
        } else {
            // Null listeners are still applied below when 0xc000 matched, so setting a null
            // presenter clears the row's click handling.
            presenterClickListener = null;
            presenterZanClickListener = null;
            presenterLongClickListener = null;
        }
        int arrowImageCountVisibility;
        // Rereads count when visitorNumber was not positive (0x100000000) or type is not 6 for the
        // arrow (0x40000000), since an earlier block may have skipped count.
        if ((dirtyFlags & 0x140000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.count;
                }
                // Registers count again, keeping slot 3 on the current model's count field even
                // when only label or type triggered this step.
                updateRegistration(3, viewModelCount);


                if (viewModelCount != null) {
                    // read viewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }


                // read viewModel.count.get() > 0
                viewModelCountPositive = viewModelCountGet > 0;
            // Repeats the count-branch bits so the count text and type text below see the fresh
            // count result.
            if((dirtyFlags & 0xa028L) != 0) {
                if(viewModelCountPositive) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xa008L) != 0) {
                if(viewModelCountPositive) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            if((dirtyFlags & 0x40000000L) != 0) {
                if(viewModelCountPositive) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
            // Count decides the arrow only for types other than 6; count above zero gives 0 and
            // otherwise 4.
            if((dirtyFlags & 0x40000000L) != 0) {
                arrowImageCountVisibility = viewModelCountPositive ? 0 : 4;
            } else {
                arrowImageCountVisibility = 0;
            }
        } else {
            arrowImageCountVisibility = 0;
        }
        java.lang.String viewModelTitleGet;
        int titleVisibility;
        // The title is read only when type is 6, through 0x8000000 from the type-is-6 test or
        // 0x400000000 from the type-not-6 test.
        if ((dirtyFlags & 0x408000000L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelTitle;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(9, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
            // Title visibility needs the type-is-6 branch bit; otherwise it stays 0 and is not
            // used for the action text.
            if((dirtyFlags & 0x8000000L) != 0) {


                    // read TextUtils.isEmpty(viewModel.title.get())
                    boolean viewModelTitleEmpty = TextUtils.isEmpty(viewModelTitleGet);
                if((dirtyFlags & 0x8000000L) != 0) {
                    if(viewModelTitleEmpty) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.title.get()) ? View.GONE : View.VISIBLE
                    titleVisibility = viewModelTitleEmpty ? 8 : 0;
            } else {
                titleVisibility = 0;
            }
        } else {
            titleVisibility = 0;
            viewModelTitleGet = null;
        }
        int subtitleVisibility;
        java.lang.String viewModelSubtitleGet;
        // The subtitle is read only when type is not 6, through 0x800000000 or 0x4000000,
        // mirroring the title step.
        if ((dirtyFlags & 0x804000000L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelSubtitle;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.subtitle;
                } else {
                    viewModelSubtitle = null;
                }
                updateRegistration(11, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                } else {
                    viewModelSubtitleGet = null;
                }
            if((dirtyFlags & 0x4000000L) != 0) {


                    // read TextUtils.isEmpty(viewModel.subtitle.get())
                    boolean viewModelSubtitleEmpty = TextUtils.isEmpty(viewModelSubtitleGet);
                if((dirtyFlags & 0x4000000L) != 0) {
                    if(viewModelSubtitleEmpty) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.subtitle.get()) ? View.GONE : View.VISIBLE
                    subtitleVisibility = viewModelSubtitleEmpty ? 8 : 0;
            } else {
                subtitleVisibility = 0;
            }
        } else {
            subtitleVisibility = 0;
            viewModelSubtitleGet = null;
        }
        java.lang.String actionTextValue;
        int actionTextVisibility;
        // 0xaa04 covers type, title, subtitle, a new model or full refresh, which are all inputs
        // of actionText.
        if ((dirtyFlags & 0xaa04L) != 0) {
            // read (viewModel.type.get() == 6) ? viewModel.title.get() : viewModel.subtitle.get()
            actionTextValue = !viewModelTypeNot6 ? viewModelTitleGet : viewModelSubtitleGet;
            // Visibility comes from the same field that supplied the text, so an empty title or
            // subtitle hides actionText.
            actionTextVisibility = !viewModelTypeIs6 ? subtitleVisibility : titleVisibility;
        } else {
            actionTextValue = null;
            actionTextVisibility = 0;
        }
        // read (viewModel.type.get() == 6) ? View.VISIBLE : ((viewModel.count.get() > 0) ? View.VISIBLE : View.INVISIBLE)
        int arrowImageVisibility = (dirtyFlags & 0xa00cL) != 0 ? viewModelTypeIs6 ? 0 : arrowImageCountVisibility : 0;
        int mediaLayoutVisibility;
        // 0xa0a8 is the mask under which visitorNumber, label and count were all settled earlier.
        if ((dirtyFlags & 0xa0a8L) != 0) {
            // read BindingUtils.combine((viewModel.visitorNumber.get() > 0) || (viewModel.count.get() > 0), TextUtils.isEmpty(viewModel.label.get()))
            boolean mediaLayoutShown = BindingUtils.combine(viewModelVisitorNumberPositive ? true : viewModelCountPositive, viewModelLabelEmpty);
            if ((dirtyFlags & 0xa0a8L) != 0) {
                if (mediaLayoutShown) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // Uses 4 rather than 8, so a hidden media layout keeps its place in the row.
            mediaLayoutVisibility = mediaLayoutShown ? 0 : 4;
        } else {
            mediaLayoutVisibility = 0;
        }
        // Each candidate is built only when its branch bit was set, so the unused one stays null.
        java.lang.String countText = (dirtyFlags & 0x20000L) != 0 ? java.lang.String.valueOf(viewModelCountGet) : null;
        java.lang.String visitorNumberText = (dirtyFlags & 0x10000L) != 0 ? java.lang.String.valueOf(viewModelVisitorNumberGet) : null;
        if ((dirtyFlags & 0xa028L) != 0) {
            // read (viewModel.count.get() > 0) ? String.valueOf(viewModel.count.get()) : String.valueOf(viewModel.visitorNumber.get())
            if (!viewModelCountPositive) {
                countText = visitorNumberText;
            }
        } else {
            // Outside 0xa028 the text is not written, so this null is never shown.
            countText = null;
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            // Loads the avatar through the project's ImageLoader with the current URL, which may
            // be null when the model or field is missing.
            ImageLoader.loadImage(this.avatar, viewModelImageUrlGet);
        }
        if ((dirtyFlags & 0xa104L) != 0) {
            // Both visitor layouts and the visitor text are written together because they share
            // the status and type inputs.
            this.visitorLayout.setVisibility(visitorLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.visitorText, visitorCountText);
            this.visitorCountLayout.setVisibility(visitorCountLayoutVisibility);
        }
        if ((dirtyFlags & 0xa010L) != 0) {
            this.descLayout.setVisibility(descLayoutVisibility);
            // The desc text is set even when descLayout is hidden, so showing it later needs no
            // extra pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelDescGet);
        }
        if ((dirtyFlags & 0xa040L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelContentGet);
        }
        if ((dirtyFlags & 0xa006L) != 0) {
            // infoLayout gets only a visibility; none of its children are bound here.
            this.infoLayout.setVisibility(infoLayoutVisibility);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            // The root takes both the click and long-click listeners, while the like button takes
            // only zanClickListener.
            this.mboundView0.setOnClickListener(presenterClickListener);
            this.mboundView0.setOnLongClickListener(presenterLongClickListener);
            this.likeButton.setOnClickListener(presenterZanClickListener);
        }
        if ((dirtyFlags & 0xa0a8L) != 0) {
            this.mboundView12.setVisibility(mediaLayoutVisibility);
        }
        if ((dirtyFlags & 0xa028L) != 0) {
            // Written under 0xa028 so a change to count or visitorNumber updates the shared text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, countText);
        }
        if ((dirtyFlags & 0xa008L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, countTypeText);
        }
        if ((dirtyFlags & 0xb000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTimeGet);
            this.timeLayout.setVisibility(timeLayoutVisibility);
        }
        if ((dirtyFlags & 0xa404L) != 0) {
            // Visibility of the like button goes through ViewAnimations with the combined type and
            // likeState result instead of a plain setVisibility call.
            ViewAnimations.toggleVisibility(this.likeButton, likeButtonAnimation);
        }
        if ((dirtyFlags & 0xa002L) != 0) {
            // Uses 0xa002, not 0xa006, because the name text does not depend on type.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelNameGet);
        }
        if ((dirtyFlags & 0xa00cL) != 0) {
            this.arrowImage.setVisibility(arrowImageVisibility);
        }
        if ((dirtyFlags & 0xaa04L) != 0) {
            // Text and visibility are set together so the action line never shows a value from the
            // other branch.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, actionTextValue);
            this.actionText.setVisibility(actionTextVisibility);
        }
    }

    /**
     * Builds a binding for an already inflated row after checking that its root carries the
     * expected layout tag.
     */
    public static TimelineTitleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, means the view was not inflated from this row layout, so
        // binding stops here.
        if (!"layout/timeline_title_item_layout_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimelineTitleItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.imageUrl
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.type
        flag 3 (0x8L): viewModel.count
        flag 4 (0x10L): viewModel.desc
        flag 5 (0x20L): viewModel.visitorNumber
        flag 6 (0x40L): viewModel.content
        flag 7 (0x80L): viewModel.label
        flag 8 (0x100L): viewModel.status
        flag 9 (0x200L): viewModel.title
        flag 10 (0x400L): viewModel.likeState
        flag 11 (0x800L): viewModel.subtitle
        flag 12 (0x1000L): viewModel.time
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): presenter
        flag 15 (0x8000L): null
    flag mapping end*/
}
