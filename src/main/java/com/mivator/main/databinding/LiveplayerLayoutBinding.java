/*
 * Binds a FrameLayout holding a VideoPlayerWidget, an overlay container and a thumbnail ImageView
 * to a PlayerListener and a RoomDataState. The listener's playerCallback is attached to the
 * player. The state's observable loading flag sets the player's visibility and the overlay's
 * animated visibility, and its observable cover bitmap fills the thumbnail. Dirty bits are 0x1
 * loading changed, 0x2 cover changed, 0x4 listener set, 0x8 state set and 0x10 full invalidate.
 * executeBindings copies and clears them under the lock, then touches only the views those bits
 * reach.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableParcelable;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivator.main.BR;
import com.mivator.play.presenters.PlayerListener;
import com.mivator.play.viewmodel.RoomDataState;
import com.mivator.play.weiget.VideoPlayerWidget;
import main.mmwork.com.mmworklib.image.ImageLoader;
import main.mmwork.com.mmworklib.bindingcollectionadapter.animation.ViewFader;

public class LiveplayerLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * No views are mapped by id; all four bound views are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;



    public final FrameLayout container;

    public final ImageView thumbnail;

    private final FrameLayout overlayContainer;

    public final VideoPlayerWidget player;


    private PlayerListener videoModel;

    private RoomDataState viewModel;
    private long mDirtyFlags = -1L;

    public LiveplayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable local fields: the state's loading flag at 0 and its cover at 1.
        super(bindingComponent, root, 2);

        // Four slots: the container at 0, the player at 1, the overlay at 2 and the thumbnail at
        // 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.thumbnail = (ImageView) bindings[3];
        this.thumbnail.setTag(null);
        this.overlayContainer = (FrameLayout) bindings[2];
        this.overlayContainer.setTag(null);
        this.player = (VideoPlayerWidget) bindings[1];
        this.player.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x10 matches every mask in executeBindings, so the first pass sets the
                // thumbnail, both visibilities and the callback.
                mDirtyFlags = 16L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type for a known id fails in the cast; an unknown id returns false
        // and changes nothing.
        if (BR.mHandler == variableId) {
            setVideoModel((PlayerListener) variable);
        } else if (BR.mViewModel == variableId) {
            setViewModel((RoomDataState) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoModel(PlayerListener videoModel) {
        this.videoModel = videoModel;
        synchronized(this) {
            // Bit 0x4 restricts the next pass to reattaching the player callback.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.mHandler);
        super.requestRebind();
    }
    public void setViewModel(RoomDataState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass reread loading and cover from the new state and move
            // both registrations to it.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoPlayerWidget.PlayerCallback videoModelPlayerCallback = null;
        ObservableBoolean viewModelLoading = null;
        PlayerListener videoModel = this.videoModel;
        RoomDataState viewModel = this.viewModel;
        // These defaults are used when the loading branch is skipped; they are only applied to
        // views under mask 0x19, where they are always recomputed first.
        boolean viewModelLoadingNotGet = false;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        Bitmap viewModelCoverGet;

        // With a null listener the callback stays null and is cleared from the player, which keeps
        // a replaced listener from receiving events.
        if ((dirtyFlags & 0x14L) != 0 && videoModel != null) {
                // read videoModel.playerCallback
                videoModelPlayerCallback = videoModel.playerCallback;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Ties local field 0 to the current loading observable, so its changes return
                // through onFieldChange and set bit 0x1.
                updateRegistration(0, viewModelLoading);

                boolean viewModelLoadingGet;
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                } else {
                    viewModelLoadingGet = false;
                }
                // The bits set here stay in the local copy and never reach mDirtyFlags.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelLoadingGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read !viewModel.loading.get()
                viewModelLoadingNotGet = !viewModelLoadingGet;
                // read viewModel.loading.get() ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingViewVISIBLEViewINVISIBLE = viewModelLoadingGet ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableParcelable<Bitmap> viewModelCover;
                if (viewModel != null) {
                    // read viewModel.cover
                    viewModelCover = viewModel.cover;
                } else {
                    viewModelCover = null;
                }
                // A new cover observable replaces the old registration; its changes set bit 0x2,
                // which rebinds only the thumbnail.
                updateRegistration(1, viewModelCover);

                if (viewModelCover != null) {
                    viewModelCoverGet = viewModelCover.get();
                } else {
                    viewModelCoverGet = null;
                }
            } else {
                viewModelCoverGet = null;
            }
        } else {
            viewModelCoverGet = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageLoader.setBitmap(this.thumbnail, viewModelCoverGet);
        }
        // For example, with loading true the overlay animation receives false and the player
        // becomes VISIBLE; with loading false or no state it receives true and the player becomes
        // INVISIBLE, keeping its layout space.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewFader.animateVisibility(this.overlayContainer, viewModelLoadingNotGet);
            this.player.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.player.setOnVideoPlayerWeigetListener(videoModelPlayerCallback);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoadingVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelCover((ObservableParcelable<Bitmap>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelLoadingVisible(ObservableBoolean ModelLoadingVisible, int fieldId) {
        switch (fieldId) {
            // Any field id other than BR._all returns false, so no rebind is requested for it.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelCover(ObservableParcelable<Bitmap> ModelCover, int fieldId) {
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

    public static LiveplayerLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag means the view was not inflated from this layout, so binding
        // stops with an exception.
        if (!"layout/liveplayer_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveplayerLayoutBinding(bindingComponent, view);
    }
}
