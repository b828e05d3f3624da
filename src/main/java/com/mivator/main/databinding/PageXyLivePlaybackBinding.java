package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.utils.DateUtils;
import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.LiveDianpingWidget;
import com.mivator.live_comment.LiveTextViewWidget;
import com.mivator.live_comment.LiveTopAnchorWidget;
import com.mivator.live_comment.LiveYanRewardFeeWidget;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.play.presenters.RoomActionsPresenter;
import com.mivator.play.viewmodel.CreateRoomState;
import com.mivator.play.weiget.SlideLayout;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

public class PageXyLivePlaybackBinding extends ViewDataBinding {

    /**
     * No included layouts are passed to mapBindings, so every slot is filled from views found in
     * this layout itself.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots for views that carry an id but no binding tag; here
     * they go to slots 8 and 9, read back as showLayout and watermarkLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        sViewsWithIds.put(R.id.rl_show_layout, 8);
        sViewsWithIds.put(R.id.shuiyin_layout, 9);
    }
    // views
    public final LiveDianpingWidget dianpingWidget;
    public final ImageView ivShare;
    public final ImageView ivMore;
    public final LiveTextViewWidget textViewWidget;
    private final TextView tvStatus;
    public final LiveYanRewardFeeWidget yanRewardFeeWidget;
    public final RelativeLayout showLayout;
    public final LinearLayout watermarkLayout;
    public final SlideLayout slideLayout;
    public final LiveTopAnchorWidget topAnchorWidget;
    // variables
    private RoomActionsPresenter listeners;
    /**
     * Supplies the ready observable, which drives the visibility of dianpingWidget, and the room
     * entity, which drives the title of textViewWidget.
     */
    private CreateRoomState viewModel;

    public PageXyLivePlaybackBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable local fields: index 0 for viewModel.ready and index 1 for
        // viewModel.room, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Collects up to 10 views into slots 0 to 9; tagged views are then read by fixed slot and
        // have their binding tag cleared with setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dianpingWidget = (LiveDianpingWidget) bindings[3];
        this.dianpingWidget.setTag(null);
        this.ivShare = (ImageView) bindings[7];
        this.ivShare.setTag(null);
        this.ivMore = (ImageView) bindings[5];
        this.ivMore.setTag(null);
        this.textViewWidget = (LiveTextViewWidget) bindings[4];
        this.textViewWidget.setTag(null);
        this.tvStatus = (TextView) bindings[6];
        this.tvStatus.setTag(null);
        this.yanRewardFeeWidget = (LiveYanRewardFeeWidget) bindings[2];
        this.yanRewardFeeWidget.setTag(null);
        // showLayout and watermarkLayout come from the id table, not from binding tags, so their
        // tags are left alone.
        this.showLayout = (RelativeLayout) bindings[8];
        this.watermarkLayout = (LinearLayout) bindings[9];
        this.slideLayout = (SlideLayout) bindings[0];
        this.slideLayout.setTag(null);
        this.topAnchorWidget = (LiveTopAnchorWidget) bindings[1];
        this.topAnchorWidget.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies every listener,
        // visibility, title and the watermark text.
        invalidateAll();
    }

    public static PageXyLivePlaybackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag differs from this layout's tag; a view with no tag fails too,
        // and the message reports "null".
        if (!"layout/page_xy_live_playback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PageXyLivePlaybackBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing is enough, because every mask tested in
                // executeBindings (0x24, 0x29, 0x3a, 0x20) contains 0x20, so all blocks rerun.
                mDirtyFlags = 0x20L;
        }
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
        // Returns false for any id other than these two, telling the caller the variable does not
        // belong to this binding.
        if (BR.mHandler == variableId) {
            setListeners((RoomActionsPresenter) variable);
        }
        else if (BR.mViewModel == variableId) {
            setViewModel((CreateRoomState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListeners(RoomActionsPresenter listeners) {
        this.listeners = listeners;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0x24, so a new presenter re-assigns the listeners
            // without recomputing visibility or title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mHandler);
        super.requestRebind();
    }

    public void setViewModel(CreateRoomState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 lies in both 0x29 and 0x3a, so a new view model re-reads ready and room and
            // moves both observable registrations to the new objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; returning true tells the base
        // class a dirty bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLiveEntity((LiveCreateEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveFlag(ObservableBoolean LiveFlag, int fieldId) {
        // Any change reported on the ready observable as BR._all sets 0x1, which lies in 0x29;
        // other field ids are ignored.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLiveEntity(LiveCreateEntity LiveEntity, int fieldId) {
        // Both a whole-entity change (0x2) and a liveTitle change (0x10) fall within 0x3a, so
        // either reruns the title block.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.liveTitle: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomActionsPresenter listeners = this.listeners;
        ObservableBoolean viewModelLiveFlag = null;
        DebouncedClickListener listenersOnClickOKAndFinish = null;
        CreateRoomState viewModel = this.viewModel;
        DebouncedClickListener listenersOnClickReport = null;
        DebouncedClickListener listenersOnClickRank = null;
        String viewModelLiveEntityLiveTitle = null;
        DebouncedClickListener listenersOnClickHost = null;
        SlideLayout.OnSlideStatusListener listenersSlideStatusListener = null;
        int viewModelLiveFlagVisibility = 0;

        // With a null presenter the locals stay null, so the views below get null listeners and
        // lose any earlier ones.
        if ((dirtyFlags & 0x24L) != 0 && listeners != null) {
            listenersOnClickOKAndFinish = listeners.onClickOKAndFinish;
            listenersOnClickReport = listeners.onClickReport;
            listenersOnClickRank = listeners.onClickRank;
            listenersOnClickHost = listeners.onClickHost;
            listenersSlideStatusListener = listeners.onTabChange;
        }
        int viewModelLiveEntityLiveTitleVisibility;
        // 0x3b is the union of 0x29 and 0x3a; when neither group is dirty, both reads are skipped.
        if ((dirtyFlags & 0x3bL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.liveFlag
                    viewModelLiveFlag = viewModel.ready;
                }
                // Re-points local field 0 to the current ready observable, or to nothing when it
                // is null, so later changes arrive through onFieldChange case 0.
                updateRegistration(0, viewModelLiveFlag);

                boolean viewModelLiveFlagGet;
                if (viewModelLiveFlag != null) {
                    // read viewModel.liveFlag.get()
                    viewModelLiveFlagGet = viewModelLiveFlag.get();
                } else {
                    // A missing view model or flag counts as false, which yields View.GONE for
                    // dianpingWidget.
                    viewModelLiveFlagGet = false;
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModelLiveFlagGet) {
                            // Bits 0x80 and 0x40 only record which branch was taken in the local
                            // copy; nothing later in this method tests them.
                            dirtyFlags |= 0x80L;
                    } else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.liveFlag.get() ? View.VISIBLE : View.GONE
                viewModelLiveFlagVisibility = viewModelLiveFlagGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x3aL) != 0) {
                LiveCreateEntity viewModelLiveEntity;
                if (viewModel != null) {
                    // read viewModel.liveEntity
                    viewModelLiveEntity = viewModel.room;
                } else {
                    viewModelLiveEntity = null;
                }
                // Same as for ready, but registers the room entity as local field 1 so liveTitle
                // changes reach onChangeLiveEntity.
                updateRegistration(1, viewModelLiveEntity);

                if (viewModelLiveEntity != null) {
                    // read viewModel.liveEntity.liveTitle
                    viewModelLiveEntityLiveTitle = viewModelLiveEntity.getLiveTitle();
                } else {
                    viewModelLiveEntityLiveTitle = null;
                }

                boolean viewModelLiveEntityLiveTitleEmpty = TextUtils.isEmpty(viewModelLiveEntityLiveTitle);
                // read TextUtils.isEmpty(viewModel.liveEntity.liveTitle) ? View.GONE : View.VISIBLE
                viewModelLiveEntityLiveTitleVisibility = viewModelLiveEntityLiveTitleEmpty ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x3aL) != 0) {
                    if (viewModelLiveEntityLiveTitleEmpty) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
            } else {
                // This placeholder is never applied, because the setters below run only under the
                // same 0x3a mask.
                viewModelLiveEntityLiveTitleVisibility = 0;
            }
        } else {
            viewModelLiveEntityLiveTitleVisibility = 0;
        }

        if ((dirtyFlags & 0x29L) != 0) {
            this.dianpingWidget.setVisibility(viewModelLiveFlagVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // ivShare receives the presenter's onClickOKAndFinish listener, and ivMore receives
            // onClickReport.
            this.ivShare.setOnClickListener(listenersOnClickOKAndFinish);
            this.ivMore.setOnClickListener(listenersOnClickReport);
            this.yanRewardFeeWidget.setOnClickListener(listenersOnClickRank);
            this.slideLayout.setOnSlideStatusListener(listenersSlideStatusListener);
            this.topAnchorWidget.setOnClickListener(listenersOnClickHost);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            this.textViewWidget.setVisibility(viewModelLiveEntityLiveTitleVisibility);
            // The title is passed even when it is null, so the widget is always handed the current
            // value together with its visibility.
            this.textViewWidget.setTextInfo(viewModelLiveEntityLiveTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full refresh (0x20), that is, after construction or invalidateAll,
            // never after a single variable or field change.
            DateUtils.setWatermarkText(this.tvStatus,0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.liveFlag
        flag 1 (0x2L): viewModel.liveEntity
        flag 2 (0x4L): listeners
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.liveEntity.liveTitle
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.liveFlag.get() is false
        flag 7 (0x80L): viewModel.liveFlag.get() is true
        flag 8 (0x100L): viewModel.liveEntity.liveTitle is not empty
        flag 9 (0x200L): viewModel.liveEntity.liveTitle is empty
    flag mapping end*/
}
