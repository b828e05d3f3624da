/*
 * Binds a video-publish progress layout to two variables, a PublishViewModel and a
 * PublishPresenter. The presenter supplies three click listeners, for the cover image, the failure
 * icon and the retry layout. The view model's caption ObservableField decides whether the failure
 * icon and the retry layout are shown. Each setter and each caption change sets its own dirty bit
 * and requests a rebind, and executeBindings reads the bits so that only the affected views are
 * updated. The caption is observed through local field slot 0, which is re-registered on every
 * pass that reads it.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.sendnews.viewmodel.PublishViewModel;
import com.mivator.sendnews.picker.PublishPresenter;
import com.mivator.widget.CustomImageView;

public class PublishVideoProgressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expression are listed here so that mapBindings also returns
     * them, at indices 4 to 8, after the four tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_video_layout, 4);
        sViewsWithIds.put(R.id.tv_upload_progress, 5);
        sViewsWithIds.put(R.id.pb_upload_video, 6);
        sViewsWithIds.put(R.id.iv_video_upload_status, 7);
        sViewsWithIds.put(R.id.iv_try_again_publish, 8);
    }

    public final CustomImageView coverImage;
    public final RelativeLayout addVideoLayout;
    public final ImageView uploadFailIcon;
    public final ImageView tryAgainIcon;
    public final RelativeLayout retryLayout;
    public final ImageView uploadStatusIcon;
    public final ProgressBar uploadProgressBar;
    public final TextView uploadProgressText;
    // variables
    private PublishViewModel uploadViewModel;
    private PublishPresenter publishHandler;
    private final RelativeLayout rootLayout;

    public PublishVideoProgressBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, which is used for the caption field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.coverImage = (CustomImageView) bindings[1];
        this.coverImage.setTag(null);
        // Views found only by id carry no binding tag, so their tags are left as they are.
        this.addVideoLayout = (RelativeLayout) bindings[4];
        this.uploadFailIcon = (ImageView) bindings[2];
        this.uploadFailIcon.setTag(null);
        this.tryAgainIcon = (ImageView) bindings[8];
        this.retryLayout = (RelativeLayout) bindings[3];
        this.retryLayout.setTag(null);
        this.uploadStatusIcon = (ImageView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.uploadProgressBar = (ProgressBar) bindings[6];
        this.uploadProgressText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 means the caption value changed, 0x2 the view model was replaced, 0x4 the
     * presenter was replaced, and 0x8 a full rebind was set by invalidateAll.
     */
    private long mDirtyFlags = -1;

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
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Two ids are accepted: listener for the presenter and model for the view model. Any
            // other id returns false and leaves the state unchanged.
            case BR.listener :
                setPublishHandler((PublishPresenter) variable);
            break;
            case BR.model :
                setUploadViewModel((PublishViewModel) variable);
            break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setUploadViewModel(PublishViewModel UploadViewModel) {
        this.uploadViewModel = UploadViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.model);
            super.requestRebind();
    }
    public void setPublishHandler(PublishPresenter PublishHandler) {
        this.publishHandler = PublishHandler;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(BR.listener);
            super.requestRebind();
    }

    public static PublishVideoProgressBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_publish_video_progress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PublishVideoProgressBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the caption field registered in executeBindings. No other slot exists, so any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeUploadViewModelText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUploadViewModelText(ObservableField<String> UploadViewModelText, int fieldId) {
        switch (fieldId) {
            // A change reported as BR._all marks the caption bit and returns true, which tells the
            // base class a rebind is needed. Any other field id returns false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Flags are taken and cleared in one locked step, so changes made while binding queue
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uploadViewModelTextGet = null;
        int androidDatabindingViewGONEUploadViewModelTextHintBooleanUploadFailIconAndroidViewViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener publishHandlerLocationClickListenerAndroidViewViewOnClickListener = null;
        PublishViewModel uploadViewModel = this.uploadViewModel;
        android.view.View.OnClickListener publishHandlerChooseVideoClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener publishHandlerClearVideoListenerAndroidViewViewOnClickListener = null;
        PublishPresenter publishHandler = this.publishHandler;
        boolean viewModelTextHint = false;
        ObservableField<String> uploadViewModelText = null;

        // Mask 0xb joins the caption, view-model and full-rebind bits, so the caption is re-read
        // when any of them is set. A presenter-only change (0x4) gives 0x4 & 0xb = 0 and skips
        // this block.
        if ((dirtyFlags & 0xbL) != 0) {


                // With no view model, the caption field and its value both stay null, which later
                // hides both views.
                if (uploadViewModel != null) {
                    // read uploadViewModel.caption
                    uploadViewModelText = uploadViewModel.caption;
                }
                if (uploadViewModelText != null) {
                    // read uploadViewModel.caption.get()
                    uploadViewModelTextGet = uploadViewModelText.get();
                }
            // Registering on slot 0 replaces any previous caption field, so after a view-model
            // swap only changes to the new field reach onFieldChange. Passing null just drops the
            // old field.
            updateRegistration(0, uploadViewModelText);


                // read uploadViewModel.caption.get() == null
                viewModelTextHint = (uploadViewModelTextGet) == (null);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelTextHint) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read uploadViewModel.caption.get() == null ? View.GONE : View.VISIBLE
                androidDatabindingViewGONEUploadViewModelTextHintBooleanUploadFailIconAndroidViewViewGONEViewVISIBLE = ((viewModelTextHint) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xc joins the presenter and full-rebind bits; a caption-only change (0x1) gives 0x1
        // & 0xc = 0 and leaves the listeners alone.
        if ((dirtyFlags & 0xcL) != 0) {

                // A null presenter yields three null listeners, which clears click handling on all
                // three views.
                if (publishHandler != null) {
                    // read publishHandler::locationClickListener
                    publishHandlerLocationClickListenerAndroidViewViewOnClickListener = publishHandler.locationClickListener;
                    // read publishHandler::chooseVideoClickListener
                    publishHandlerChooseVideoClickListenerAndroidViewViewOnClickListener = publishHandler.chooseVideoClickListener;
                    // read publishHandler::clearVideoListener
                    publishHandlerClearVideoListenerAndroidViewViewOnClickListener = publishHandler.clearVideoListener;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // coverImage gets chooseVideoClickListener, uploadFailIcon gets locationClickListener
            // and retryLayout gets clearVideoListener.
            this.coverImage.setOnClickListener(publishHandlerChooseVideoClickListenerAndroidViewViewOnClickListener);
            this.uploadFailIcon.setOnClickListener(publishHandlerLocationClickListenerAndroidViewViewOnClickListener);
            this.retryLayout.setOnClickListener(publishHandlerClearVideoListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Only a null caption hides the views: null gives View.GONE to both, while any
            // non-null value, even an empty one, gives View.VISIBLE. For example, a caption set
            // from null to some text reports bit 0x1; 0x1 & 0xb is nonzero, so both views become
            // visible.
            this.uploadFailIcon.setVisibility(androidDatabindingViewGONEUploadViewModelTextHintBooleanUploadFailIconAndroidViewViewGONEViewVISIBLE);
            this.retryLayout.setVisibility(androidDatabindingViewGONEUploadViewModelTextHintBooleanUploadFailIconAndroidViewViewGONEViewVISIBLE);
        }
    }

}
