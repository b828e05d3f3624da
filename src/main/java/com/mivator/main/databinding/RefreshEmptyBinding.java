/*
 * Binds an empty-state layout to an ImageItem2. Its enabled flag controls the title view's
 * visibility, its image resource is loaded into the icon, and its title string fills the subtitle
 * view. setViewModel and invalidateAll each set a dirty bit and request a rebind, and
 * executeBindings applies all three values whenever either bit is set. Nothing in ImageItem2 is
 * observed, so changes to its fields appear only after setViewModel or invalidateAll.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.widget.image.ImageItem2;

public class RefreshEmptyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    // variables
    private ImageItem2 viewModel;
    private final LinearLayout rootLayout;

    public RefreshEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four tagged views come back by index: 0 is the root, 1 the icon, 2 the subtitle and 3
        // the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a new view model and 0x2 a full rebind; any nonzero value counts as pending.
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only the viewModel id is accepted; any other id returns false, and a value that is
            // not an ImageItem2 fails the cast.
            case BR.viewModel :
                setViewModel((ImageItem2) variable);
            break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(ImageItem2 ViewModel) {
        this.viewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
    }

    public static RefreshEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes bind throw rather than map the wrong views.
        if (!"layout/layout_refresh_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RefreshEmptyBinding(bindingComponent, view);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable, so field changes never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and reset in one locked step, so a setter running during binding
            // queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTitleVisibility = false;
        int viewModelTitleVisibilityViewVISIBLEViewGONE = 0;
        com.mivator.widget.image.ImageItem2 viewModel = this.viewModel;
        java.lang.String viewModelSubTitle = null;
        int viewModelIconId = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves the defaults: visibility flag false, resource id 0 and
                // a null subtitle.
                if (viewModel != null) {
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.title;
                    // read viewModel.iconId
                    viewModelIconId = viewModel.imageRes;
                    // read viewModel.titleVisibility
                    viewModelTitleVisibility = viewModel.enabled;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTitleVisibility) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.titleVisibility ? View.VISIBLE : View.GONE
                viewModelTitleVisibilityViewVISIBLEViewGONE = ((viewModelTitleVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x3 covers both bits, so the three views are always updated together.
        if ((dirtyFlags & 0x3L) != 0) {

            // enabled true gives View.VISIBLE and false gives View.GONE; a null view model, for
            // example, hides the title.
            this.titleText.setVisibility(viewModelTitleVisibilityViewVISIBLEViewGONE);
            // The static ImageItem2.loadImage receives the resource id, which is 0 when there is
            // no view model.
            ImageItem2.loadImage(this.iconImage, viewModelIconId);
            // The subtitle view is given the view model's title field, or null when there is no
            // view model.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubTitle);
        }
    }

}
