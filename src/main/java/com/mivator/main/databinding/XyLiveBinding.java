/*
 * Binds a layout with a cover image and a LiveCameraWeiget to a LiveHostController. It loads the
 * current user's logo into the cover image and gives the controller's controlPanelListener to the
 * camera view. setViewModel or setVariable(BR.listener) sets bit 0x2 and asks for a rebind, while
 * invalidateAll sets 0x8. executeBindings reloads the image only on 0x8, so replacing the
 * controller just rewires the camera listener. The logo URL is read from LoginRepository's current
 * user at bind time, not from a bound variable.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.utils.image.ImageUrlUtils2;
import com.mivator.live.action.LiveHostController;
import com.mivator.live.viewmodel.LiveCreateViewModel;
import com.mivator.live.weiget.LiveCameraWeiget;
import com.mivator.live.weiget.LiveStatusListener;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.BR;
import com.mivator.main.R;
import main.mmwork.com.mmworklib.image.ImageLoader;

public class XyLiveBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 3);
    }

    private LiveHostController viewModel;
    private long dirtyFlags = -1;
    public final FrameLayout startLayout;
    public final FrameLayout containerLayout;
    public final ImageView coverImage;
    public final LiveCameraWeiget cameraView;

    public XyLiveBinding(DataBindingComponent bindingComponent, View root) {
        // One observed-object slot, handled by case 0 of onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.startLayout = (FrameLayout) bindings[0];
        this.startLayout.setTag(null);
        this.containerLayout = (FrameLayout) bindings[3];
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.cameraView = (LiveCameraWeiget) bindings[2];
        this.cameraView.setTag(null);
        setRootTag(root);
        // mark everything dirty and schedule the first binding pass
        invalidateAll();
    }

    public static XyLiveBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; anything else throws.
        if (!"layout/activity_xylive_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new XyLiveBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the only one that reloads the cover image, and it is also in 0xa, so a
            // full invalidation re-applies the camera listener too.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener:
                setViewModel((LiveHostController) variable);
                break;
            // BR.viewmodel is reported as set by returning true, but this binding keeps no value
            // for it.
            case BR.viewmodel:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(LiveHostController viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is inside 0xa but not 0x8, so a new controller re-sets the camera listener
            // without reloading the image.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setEventListener(LiveCreateViewModel eventListener) {
    }

    private boolean onChangeViewModelUser(User ViewModelUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUser((User) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveHostController viewModel = this.viewModel;
        LiveStatusListener viewModelLiveStatusListener = null;
        // 0xa is 0x8 | 0x2; with a null controller the listener stays null and null is what the
        // camera view receives.
        if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
            // read viewModel.liveStatusListener
            viewModelLiveStatusListener = viewModel.controlPanelListener;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The logo URL of LoginRepository's current user goes through
            // ImageUrlUtils2.getSizedUrl with "150", and ImageLoader loads the result into
            // coverImage.
            ImageLoader.loadImage(this.coverImage, ImageUrlUtils2.getSizedUrl(LoginRepository.getInstance().getUser().getLogourl(), "150"));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.cameraView.setOnLiveStatusListener(viewModelLiveStatusListener);
        }
    }

}
