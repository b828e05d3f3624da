/*
 * Binds a BannerViewModel to a layout holding a BannerViewPager inside a RelativeLayout root.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind, and
 * executeBindings later takes those bits and updates just the views they affect. Bit 0x1 marks a
 * change of the registered bannerIndex observable, 0x4 a new view model, and 0x8 a full
 * invalidation. The pager's visibility follows bannerIndex, while its pager adapter is rebuilt
 * from the model's item binding and banner list.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.main.BR;
import com.mivator.widget.bannerLayout.BannerViewModel;
import com.mivator.widget.bannerLayout.controller.BannerHolder;
import com.mivator.widget.viewpager.BannerViewPager;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

import java.util.List;

public class WidgetBannerBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final com.mivator.widget.viewpager.BannerViewPager bannerPager;
    private final android.widget.RelativeLayout rootLayout;
    private BannerViewModel viewModel;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with the
     * single full-invalidation bit 0x8, so the first pass still runs every block.
     */
    private long mDirtyFlags = -1L;

    public WidgetBannerBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, local field id 0, which executeBindings fills with
        // bannerIndex.
        super(bindingComponent, root, 1);
        // Two views are collected from binding tags in the layout: index 0 is the root and index 1
        // is the pager. Their tags are cleared afterwards, which removes the binding markers.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerPager = (BannerViewPager) bindings[1];
        this.bannerPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static WidgetBannerBinding bind(View view, DataBindingComponent bindingComponent) {
        final Object tag = view.getTag();
        // A view whose tag is not this layout's binding tag, a null tag included, makes bind throw
        // instead of building a binding over the wrong layout.
        if (!"layout/widget_banner_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetBannerBinding(bindingComponent, view);
    }

    public void setBannerListener(BannerHolder bannerHolder) {
    }

    public void setViewModel(BannerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in both the visibility mask 0xd and the adapter mask 0xc, because both
            // blocks read from the model.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.myBanner);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id this layout does not declare returns false and stores nothing, so the caller can
        // tell the variable was not taken.
        switch (variableId) {
            case BR.listener:
                // the banner listener variable is accepted but not stored
                break;
            case BR.myBanner:
                setViewModel((BannerViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 exists, and it holds bannerIndex, so every other id falls through to
                // false.
                return onChangeBannerIndex((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBannerIndex(ObservableInt BannerIndex, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Only a whole-value notification sets bit 0x1. That bit is in mask 0xd but
                    // not in 0xc, so a bannerIndex change refreshes visibility without rebuilding
                    // the adapter.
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
        synchronized (this) {
            // The flags are taken and zeroed under the lock. A setter running during this pass
            // therefore adds its bits to a fresh word and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BannerViewModel viewModel = this.viewModel;
        ObservableInt BannerIndex = null;
        boolean viewModelBannerIndexZero = false;
        int viewModelBannerIndexZeroViewGONEViewVISIBLE = 0;
        int androidDatabindingViewDataBindingIF = 0;
        ItemBinding viewModelBinding = null;
        List viewModelImageUrls = null;

        // Example: setViewModel right after construction gives 0x8|0x4 = 0xc, so both blocks below
        // run. A later bannerIndex change gives 0x1, which passes 0xd but not 0xc.
        if ((dirtyFlags & 0xfL) != 0) {


            // With no model or no bannerIndex the index stays 0, so the pager is hidden (GONE, 8).
            // Any other index, such as 2, shows it (VISIBLE, 0).
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.bannerIndex
                    BannerIndex = viewModel.bannerIndex;
                }
                // Registering on every visibility pass, even with null, moves the listener to
                // whichever observable the current model holds. Changes on a replaced model's
                // bannerIndex then stop reaching this binding.
                updateRegistration(0, BannerIndex);

                if (BannerIndex != null) {
                    // read viewModel.bannerIndex.get()
                    androidDatabindingViewDataBindingIF = BannerIndex.get();
                }


                // read viewModel.bannerIndex.get() == 0
                viewModelBannerIndexZero = (androidDatabindingViewDataBindingIF) == (0);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelBannerIndexZero) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }


                // read viewModel.bannerIndex.get() == 0 ? View.GONE : View.VISIBLE
                viewModelBannerIndexZeroViewGONEViewVISIBLE = ((viewModelBannerIndexZero) ? (8) : (0));
            }
            if ((dirtyFlags & 0xcL) != 0) {

                // A null model leaves both the item binding and the list null, and both are still
                // passed to setAdapter.
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelBinding = viewModel.itemBinding;
                    // read viewModel.imageUrls
                    viewModelImageUrls = viewModel.banners;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // read viewModel.bannerIndex.get() == 0 ? View.GONE : View.VISIBLE
            this.bannerPager.setVisibility(viewModelBannerIndexZeroViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The pager adapter is named by a class-name string and gets the model's item binding
            // and banner list. This runs only when the model was set or everything was
            // invalidated.
            BindingCollectionAdapters.setAdapter(this.bannerPager, viewModelBinding, viewModelImageUrls, BindingCollectionAdapters.createPagerAdapter("com.mivator.widget.bannerLayout.BannerBindingPagerAdapter"));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set counts as pending, including the all-bits start value before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any bits already pending. Because 0x8 sits in
            // both masks, the next pass redoes visibility and the adapter anyway.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

}
