/*
 * Binds one ConfigEntity to a recharge option row. Its option value goes to the button through
 * ViewBindingAdapters.setPriceText, the entity itself goes to
 * RechargePresenter.bindRechargeButton, and optionMsg fills the message text. setConfig marks bit
 * 0x1 and invalidateAll marks bit 0x2, and executeBindings rewrites all three whenever either bit
 * is set. The entity is not observed, so edits to its fields appear only after setConfig or
 * invalidateAll runs again.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.wxpay_pre.recharge.binding.RechargePresenter;
import com.mivator.wxpay_pre.recharge.entity.ConfigEntity;

/**
* item_recharge_config.xml 中的ViewDataBinding具体实现类
*/
public class RechargeConfigItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The image view in slot 3 is found by id; no expression writes to it.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
    }
    public final Button optionButton;
    public final ImageView image;
    private final RelativeLayout root;
    public final TextView optionMsg;
    private long mDirtyFlags = -1L;

    public RechargeConfigItemBinding(DataBindingComponent bindingComponent, View root) {
        // No observable slots, so onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        // Slot 0 is the root, slot 1 the message text and slot 2 the option button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.optionButton = (Button) bindings[2];
        this.optionButton.setTag(null);
        this.image = (ImageView) bindings[3];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.optionMsg = (TextView) bindings[1];
        this.optionMsg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }public static RechargeConfigItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for item_recharge_config is accepted; other tags throw.
        if (!"layout/item_recharge_config_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RechargeConfigItemBinding(bindingComponent, view);
    }
    private ConfigEntity config;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a setConfig made during the pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int configOption = 0;
        java.lang.String configOptionMsg = null;
        com.mivator.wxpay_pre.recharge.entity.ConfigEntity config = this.config;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null config leaves option 0 and the message null, and bindRechargeButton still
                // receives the null config.
                if (config != null) {
                    // read config.option
                    configOption = config.option;
                    // read config.optionMsg
                    configOptionMsg = config.optionMsg;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // read ViewBindingAdapters.setPriceText(optionButton, config.option)
            ViewBindingAdapters.setPriceText(this.optionButton, configOption);
            // read RechargePresenter.bindRechargeButton(optionButton, config)
            RechargePresenter.bindRechargeButton(optionButton, config);
            // read setText(optionMsg, config.optionMsg)
            android.databinding.adapters.TextViewBindingAdapter.setText(this.optionMsg, configOptionMsg);
        }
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

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 falls inside mask 0x3, so the constructor's call forces the first full write.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.entity routes to setConfig; other ids return false.
        boolean variableSet = true;
        switch (variableId) {
            case BR.entity :
                setConfig((ConfigEntity) variable);
                variableSet = true;
                break;
            default :
                variableSet = false;
        }
    return variableSet;
    }
}
