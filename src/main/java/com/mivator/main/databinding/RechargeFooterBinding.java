/*
 * Binds the recharge footer, where an image view loads a blurred image from the view model
 * config's imageUrl and takes the presenter's H5 click listener. A text view shows the config's
 * tips. The config entity is watched in local slot 0, so a change to imageUrl, tips or the whole
 * entity ORs in its own bit. setPresenter and setViewModel also OR in bits. executeBindings
 * refreshes only the views whose mask matches the snapshot.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.wxpay_pre.recharge.binding.RechargePresenter;
import com.mivator.wxpay_pre.recharge.viewmodel.RechargeViewModel;
import com.mivator.wxpay_pre.recharge.entity.PRechargeConfigEntity;

public class RechargeFooterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView imageView;
    private final LinearLayout rootLayout;
    private final TextView tipsText;
    // variables
    private RechargePresenter presenter;
    private RechargeViewModel viewModel;

    /**
     * Bits: 0x1 whole entity changed, 0x2 presenter set, 0x4 view model set, 0x8 imageUrl changed,
     * 0x10 tips changed, and 0x20 full rebind.
     */
    private long dirtyFlags = -1;

    public RechargeFooterBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, number 0, which holds viewModel.config.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = ((ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.tipsText = ((TextView) bindings[2]);
        this.tipsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener :
                setPresenter((RechargePresenter) variable);
                break;
            case BR.modelView :
                setViewModel((RechargeViewModel) variable);
                break;
            default :
                variableSet = false;
        }

        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so any other id is ignored with false.
                return onChangeEntity((PRechargeConfigEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Each property gets its own bit, so a tips change does not reload the image and an imageUrl
     * change does not reset the text.
     */
    private boolean onChangeEntity(PRechargeConfigEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.imageUrl: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.tips: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: only tips changes, giving 0x10. Mask 0x22 misses, and 0x3d matches, so the
        // config is reread and re-registered. 0x2d misses, so the image is not reloaded. 0x35
        // matches, so the tips text is set.
        java.lang.String entityImageUrl = null;
        com.mivator.wxpay_pre.recharge.binding.RechargePresenter presenter = this.presenter;
        com.mivator.wxpay_pre.recharge.viewmodel.RechargeViewModel viewModel = this.viewModel;
        java.lang.String entityTips = null;
        com.mivator.wxpay_pre.recharge.entity.PRechargeConfigEntity Entity = null;
        android.view.View.OnClickListener presenterH5ClickListener = null;

        // 0x22 means the presenter was set (0x2) or a full rebind is pending (0x20).
        if ((dirtyFlags & 0x22L) != 0) {



                if (presenter != null) {
                    // read presenter.h5ClickListener
                    presenterH5ClickListener = presenter.getH5ClickListener();
                }
        }
        // 0x3d is every bit that touches the entity, so the config is reread whenever the image or
        // tips could change.
        if ((dirtyFlags & 0x3dL) != 0) {


                if (viewModel != null) {
                    // read viewModel.config
                    Entity = viewModel.config;
                }
            // Re-registering after each reread keeps slot 0 on the current config, or clears it
            // when the view model or its config is null.
            updateRegistration(0, Entity);


            // 0x2d means an entity change, a new view model, an imageUrl change or a full rebind.
            if (((dirtyFlags & 0x2dL) != 0)) {

                    if (Entity != null) {
                        // read viewModel.config.imageUrl
                        entityImageUrl = Entity.getImageUrl();
                    }
            }
            // 0x35 means an entity change, a new view model, a tips change or a full rebind.
            if (((dirtyFlags & 0x35L) != 0)) {

                    if (Entity != null) {
                        // read viewModel.config.tips
                        entityTips = Entity.getTips();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2dL) != 0) {

            // With no view model or config, loadBlurredImage receives a null URL.
            com.common.bindingcollectionadapter.binding.ViewBindingAdapters.loadBlurredImage(this.imageView, entityImageUrl);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.imageView.setOnClickListener(presenterH5ClickListener);
        }
        if ((dirtyFlags & 0x35L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipsText, entityTips);
        }
    }

    public void setPresenter(RechargePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // 0x2 is only in mask 0x22, so a new presenter changes the click listener and nothing
            // else.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(RechargeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in 0x3d, 0x2d and 0x35, so a new view model refreshes both the image and the
            // tips.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }
    public static RechargeFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout, or binding throws instead of casting views.
        if (!"layout/activity_rechange_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RechargeFooterBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask below, so one assignment requests a complete rebind.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

}
