/*
 * Binds one payment option row to a PayEntity: the row's text shows the entity's msg, and its
 * background switches between a pressed and a normal drawable by the entity's selected state.
 * setPayEntity, or setVariable under BR.entity, stores the entity and marks it dirty, and
 * notifications for selected or for the whole entity set further bits. executeBindings takes and
 * clears those bits and updates the single text view.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.wxpay_pre.entity.PayEntity;

public class ItemWeixinpayPreBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView payText;
    public final android.widget.RelativeLayout root;
    // variables
    private PayEntity payEntity;

    /**
     * 0x1 entity replaced or all changed, 0x2 selected, 0x4 full invalidation; the constructor's
     * invalidateAll replaces the -1 with 0x4.
     */
    private long dirtyFlags = -1;
    public ItemWeixinpayPreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.payText = (android.widget.TextView) bindings[1];
        this.payText.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
                // pay entity
                case BR.entity :
                    setPayEntity((PayEntity) variable);
                    break;
                default:
                    variableSet = false;
            }
        return variableSet;
    }

    public void setPayEntity(PayEntity PayEntity) {
        // Observes the entity under local field id 0 so that its notifications reach
        // onChangePayEntity.
        updateRegistration(0, PayEntity);
        this.payEntity = PayEntity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePayEntity((PayEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangePayEntity(PayEntity PayEntity, int fieldId) {
        // selected has its own bit because the background depends on it. msg has none, so msg is
        // redrawn only for BR._all, a new entity or a full invalidation.
        switch (fieldId) {
            // whole object
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            // selected
            case BR.selected: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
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
        com.mivator.wxpay_pre.entity.PayEntity payEntity = this.payEntity;
        java.lang.String payEntityMsg = null;
        android.graphics.drawable.Drawable payEntitySelectedPayTextGetDrawablePayTextGetDrawableAndroidDrawableShapeBtnPayPressAndroidDrawableShapeBtnPayNormal = null;
        boolean payEntitySelected = false;

        if ((dirtyFlags & 0x7L) != 0) {

            // msg is read straight from the field and only on 0x5. A selected-only change (0x2)
            // keeps the old text, because the setText below uses the same mask.
            if ((dirtyFlags & 0x5L) != 0) {
                if (payEntity != null) {
                    // read payEntity.msg
                    payEntityMsg = payEntity.msg;
                }
            }

                // selected is read whenever any bit is set, since the background uses the full 0x7
                // mask; a null entity counts as not selected.
                if (payEntity != null) {
                    // read payEntity.selected
                    payEntitySelected = payEntity.isSelected();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                    // Records the branch in the local copy only: 0x10 for selected, 0x8 for not
                    // selected.
                    dirtyFlags |= (payEntitySelected)?0x10L:0x8L;
            }

                    // read (payEntity.selected) ? @drawable/shape_btn_pay_press : @drawable/shape_btn_pay_normal
                    payEntitySelectedPayTextGetDrawablePayTextGetDrawableAndroidDrawableShapeBtnPayPressAndroidDrawableShapeBtnPayNormal = ((payEntitySelected) ? (getDrawableFromResource(payText, R.drawable.shape_btn_pay_press)) : (getDrawableFromResource(payText, R.drawable.shape_btn_pay_normal)));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: selected true gives shape_btn_pay_press; false, or a null entity, gives
            // shape_btn_pay_normal.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.payText, payEntitySelectedPayTextGetDrawablePayTextGetDrawableAndroidDrawableShapeBtnPayPressAndroidDrawableShapeBtnPayNormal);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payText, payEntityMsg);
        }
    }
    public static ItemWeixinpayPreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's.
        if (!"layout/item_weixinpay_pre_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWeixinpayPreBinding(bindingComponent, view);
    }
}
