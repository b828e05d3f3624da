/*
 * Binds an image preview screen, whose pager shows the selected images of a
 * PublishPreviewViewModel. setViewModel stores the model, marks it dirty and requests a rebind.
 * The model's selectedImages list is observed through slot 0, so list notifications also mark the
 * binding dirty. executeBindings clears the pending bits and, for any of them, rebuilds the pager
 * adapter from the model's itemBinding and list. The title and the indicator layout are only
 * exposed as fields.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.media.cache.model.ImageItem;
import com.mivator.sendnews.selectedpre.PublishPreviewViewModel;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.viewpager.HackyViewPager;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ChoosedPreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending work as bits: 1 means the images list changed, 2 the model was set, 4 means a full
     * invalidation.
     */
    private long dirtyFlags;
    public final LinearLayout photoIndicatorLayout;
    private final RelativeLayout rootLayout;
    public final HeaderTitleLayout titleLayout;
    private PublishPreviewViewModel viewModel;
    public final HackyViewPager vpImagePager;

    static {
        // Title at slot 2 and indicator at slot 3 are found by id only and receive no bound
        // values.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.photo_indicator_layout, 3);
    }

    public ChoosedPreBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved, used for selectedImages.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Four slots: 0 root layout, 1 pager, 2 title, 3 indicator layout.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoIndicatorLayout = (LinearLayout) bindings[3];
        this.titleLayout = (HeaderTitleLayout) bindings[2];
        this.vpImagePager = (HackyViewPager) bindings[1];
        this.vpImagePager.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with bit 4, so the first pass attaches the adapter.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.model:
                setViewModel((PublishPreviewViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setViewModel(PublishPreviewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 falls inside mask 7, so setting a model, or setting null, always reapplies the
            // pager adapter.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelItems(ObservableList<ImageItem> pObservableList, int fieldId) {
        switch (fieldId) {
            // Only a BR._all notification marks the list dirty. Other field ids return false and
            // cause no rebind.
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        ObservableList observableList = null;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // The flags are cleared inside the lock, so changes arriving during this pass schedule
            // a new one.
            this.dirtyFlags = 0L;
        }
        PublishPreviewViewModel viewModel2 = this.viewModel;
        ItemBinding itemBinding;
        // Mask 7 covers all three bits, so any pending change reattaches the adapter. For example,
        // a list-only update sets bit 1, and 7 & 1 = 1.
        if ((7 & flags) != 0) {
            if (viewModel2 != null) {
                itemBinding = viewModel2.itemBinding;
                observableList = viewModel2.selectedImages;
            } else {
                itemBinding = null;
            }
            // Moves the slot-0 listener to the current list, or to null when there is no model.
            updateRegistration(0, observableList);
        } else {
            itemBinding = null;
        }
        // A null model passes a null itemBinding and a null list to the pager adapter.
        if ((7 & flags) != 0) {
            BindingCollectionAdapters.setAdapter(this.vpImagePager,
                    itemBinding, observableList);
        }
    }

    public static ChoosedPreBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout name is accepted. Anything else throws with the tag
        // in the message.
        if ("layout/activity_choosed_pre_0".equals(view.getTag())) {
            return new ChoosedPreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
