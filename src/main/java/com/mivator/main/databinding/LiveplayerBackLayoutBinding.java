/*
 * Binds the playback layout to two variables: a VideoPlayerWidget, a play/pause ImageView, a seek
 * bar and a blurred cover image. A VideoPlayerController supplies the player, click and seek
 * listeners. A CreateRoomState supplies an observable loading flag and an observable cover bitmap.
 * Setters and observable callbacks OR bits into mDirtyFlags and request a rebind; executeBindings
 * takes and clears those bits under the lock, then refreshes only the views whose inputs changed.
 * Bits: 0x1 loading changed, 0x2 cover changed, 0x4 controller set, 0x8 state set, 0x10 full
 * invalidate.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableParcelable;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.play.viewmodel.CreateRoomState;
import com.mivator.play.presenters.VideoPlayerController;
import com.mivator.play.weiget.PlaybackPromptWidget;
import com.mivator.play.weiget.VideoPlayerWidget;
import com.mivator.widget.videoseekbar.XyVideoSeekbar;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class LiveplayerBackLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // These three views have ids but no binding tag, so they take slots 5 to 7 after the
        // tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.video_back_blur_layout, 5);

        sViewsWithIds.put(R.id.f_all_container, 6);

        sViewsWithIds.put(R.id.playback_slide_widget, 7);

    }



    public final ImageView playPauseButton;

    public final FrameLayout allContainer;

    public final ImageView blurCover;

    private final RelativeLayout root;

    public final PlaybackPromptWidget playbackSlideWidget;

    public final FrameLayout videoBackBlurLayout;

    public final VideoPlayerWidget player;

    public final XyVideoSeekbar seekBar;


    /**
     * Set through the BR.mHandler variable; supplies only listeners, which are read once per
     * rebind, not observed.
     */
    private VideoPlayerController videoModel;

    /**
     * Set through the BR.mViewModel variable; its loading and cover observables are registered as
     * local fields 0 and 1.
     */
    private CreateRoomState viewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public LiveplayerBackLayoutBinding(DataBindingComponent bindingComponent,
                                       View root) {
        // The 2 is the number of observable local fields, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2);

        // Eight slots: the root and four tagged views at 0 to 4, and the three id-mapped views at
        // 5 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.playPauseButton = (ImageView) bindings[3];
        this.playPauseButton.setTag(null);
        this.allContainer = (FrameLayout) bindings[6];
        this.blurCover = (ImageView) bindings[2];
        this.blurCover.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.playbackSlideWidget = (PlaybackPromptWidget) bindings[7];
        this.videoBackBlurLayout = (FrameLayout) bindings[5];
        this.player = (VideoPlayerWidget) bindings[1];
        this.player.setTag(null);
        this.seekBar = (XyVideoSeekbar) bindings[4];
        this.seekBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every mask tested in executeBindings, so a full invalidate
            // refreshes all views and also runs the one-time setLive call.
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
        // A value of the wrong type for either id fails with a ClassCastException in the cast
        // below; unknown ids return false without storing anything.
        if (BR.mHandler == variableId) {
            setVideoModel((VideoPlayerController) variable);
        }
        else if (BR.mViewModel == variableId) {
            setViewModel((CreateRoomState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 limits the next rebind to the listener wiring; the loading and cover views are left
     * alone.
     */
    public void setVideoModel(VideoPlayerController videoModel) {
        this.videoModel = videoModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x8 makes the next rebind reread both loading and cover from the new state and move the
     * observable registrations to its fields.
     */
    public void setViewModel(CreateRoomState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // method sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable playPauseDrawable = null;
        VideoPlayerWidget.PlayerCallback videoModelPlayerListener = null;
        ObservableBoolean viewModelLoading = null;
        VideoPlayerController videoModel = this.videoModel;
        View.OnClickListener videoModelPlayPauseClickListener = null;
        CreateRoomState viewModel = this.viewModel;
        SeekBar.OnSeekBarChangeListener videoModelSeekBarListener = null;

        // Mask 0x14 covers a new controller or a full invalidate; with a null controller the three
        // listeners stay null and are cleared from the views below.
        if ((dirtyFlags & 0x14L) != 0 && videoModel != null) {
            videoModelPlayerListener = videoModel.playerListener;

            videoModelPlayPauseClickListener = videoModel.playPauseClickListener;

            videoModelSeekBarListener = videoModel.seekBarListener;
        }

        Bitmap viewModelCoverGet;
        // Mask 0x1b is the union of the loading mask 0x19 and the cover mask 0x1a. For example,
        // after setViewModel alone the flags are 0x8, which matches both, so both are reread; a
        // cover-only change (0x2) skips the loading branch.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                // Registers the current loading observable as field 0, so its later changes arrive
                // through onFieldChange; with a null state this registers null.
                updateRegistration(0, viewModelLoading);

                boolean viewModelLoadingGet;
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                } else {
                    viewModelLoadingGet = false;
                }
                // Bits 0x40 and 0x20 are set only in the local copy, never in mDirtyFlags, so they
                // do not affect later passes.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelLoadingGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // A true loading flag shows the pause icon; false, or a missing state or
                // observable, shows the play icon.
                playPauseDrawable = viewModelLoadingGet
                        ? getDrawableFromResource(playPauseButton, R.drawable.ic_videoback_pause)
                        : getDrawableFromResource(playPauseButton, R.drawable.ic_videoback_play);
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableParcelable<Bitmap> viewModelCover;
                if (viewModel != null) {
                    viewModelCover = viewModel.cover;
                } else {
                    viewModelCover = null;
                }
                // Field 1 follows the cover observable, so a change to it sets bit 0x2 and rebinds
                // only the cover image.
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
            playPauseDrawable = null;
            viewModelCoverGet = null;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.playPauseButton, playPauseDrawable);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // All three listeners are replaced together, including with null, so a controller swap
            // cannot leave an old listener on any of these views.
            this.playPauseButton.setOnClickListener(videoModelPlayPauseClickListener);
            this.player.setOnVideoPlayerWeigetListener(videoModelPlayerListener);
            this.seekBar.setOnSeekBarChangeListener(videoModelSeekBarListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageLoader.setBitmap(this.blurCover, viewModelCoverGet);
        }
        // only on the first binding after invalidateAll()
        if ((dirtyFlags & 0x10L) != 0) {
            this.player.setLive(false);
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
            // Only a whole-object change marks the view dirty; any other field id returns false
            // and requests no rebind.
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

    public static LiveplayerBackLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise the constructor's casts would not match
        // the views.
        if (!"layout/liveplayerback_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveplayerBackLayoutBinding(bindingComponent, view);
    }
}
