/*
 * Binds the recharge screen to a presenter and a view model. The list view shows the view model's
 * config items through its item binding, and a text view shows the config's available amount
 * passed through NumberUtils.toTens. The header gets a title, an enabled left side, right text and
 * the presenter's exchange click listener. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings then reads a snapshot of those bits and
 * refreshes just the views whose inputs changed.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.utils.NumberUtils;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.wxpay_pre.recharge.binding.RechargePresenter;
import com.mivator.wxpay_pre.recharge.viewmodel.RechargeViewModel;
import com.mivator.wxpay_pre.recharge.entity.ConfigEntity;
import com.mivator.wxpay_pre.recharge.entity.PRechargeConfigEntity;

public class RechargeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every mapped view carries a binding expression, so none has to be found by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ListView listView;
    private final LinearLayout rootLayout;
    private final TextView totalText;
    public final HeaderTitleLayout headerTitle;
    // variables
    private RechargePresenter presenter;
    private RechargeViewModel viewModel;

    /**
     * Bits: 0x1 config items list changed, 0x2 config entity changed, 0x4 presenter set, 0x8 view
     * model set, 0x10 availableAmount changed, and 0x20 full rebind from invalidateAll.
     */
    private long dirtyFlags = -1;

    public RechargeBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 for viewModel.configItems and 1 for viewModel.config, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = ((ListView) bindings[3]);
        this.listView.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.totalText = ((TextView) bindings[2]);
        this.totalText.setTag(null);
        this.headerTitle = ((HeaderTitleLayout) bindings[1]);
        this.headerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.listener is the presenter's variable id and BR.modelView the view model's; an
            // object of the wrong type fails the cast with ClassCastException.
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
        // localFieldId is the slot number passed to updateRegistration; returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfigItems((android.databinding.ObservableArrayList) object, fieldId);
            case 1 :
                return onChangeViewModelConfig((PRechargeConfigEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelConfigItems(android.databinding.ObservableArrayList<ConfigEntity> viewModelConfigItems, int fieldId) {
        switch (fieldId) {
            // Any change to the list arrives as BR._all, so it marks only the inputs of the list
            // adapter.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelConfig(PRechargeConfigEntity viewModelConfig, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            // A change to availableAmount alone sets 0x10, which falls only in mask 0x3a, so the
            // total text is recomputed and the list is left alone.
            case BR.availableAmount: {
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
        // These locals stay null or zero unless their mask matches; a null presenter or view model
        // leaves the listener, list and amount null or zero.
        main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding viewModelItemBinding = null;
        com.mivator.wxpay_pre.recharge.entity.PRechargeConfigEntity viewModelConfig = null;
        com.mivator.wxpay_pre.recharge.binding.RechargePresenter presenter = this.presenter;
        android.databinding.ObservableArrayList viewModelConfigItems = null;
        com.mivator.wxpay_pre.recharge.viewmodel.RechargeViewModel viewModel = this.viewModel;
        int viewModelConfigAvailableAmount = 0;
        java.lang.String viewModelConfigAvailableAmountToString = null;
        android.view.View.OnClickListener presenterExchangeClickListener = null;

        // 0x24 means the presenter was set (0x4) or a full rebind is pending (0x20).
        if ((dirtyFlags & 0x24L) != 0) {



                if (presenter != null) {
                    // read presenter.exchangeClickListener
                    presenterExchangeClickListener = presenter.exchangeClickListener;
                }
        }
        // 0x3b is every bit that feeds the list or the amount, so both reads are skipped when only
        // the presenter changed.
        if ((dirtyFlags & 0x3bL) != 0) {
            // 0x29 means a list change, a new view model or a full rebind.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.configItems
                        viewModelConfigItems = viewModel.configItems;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                // Re-registering slot 0 moves the listener onto the current list, or drops it when
                // the list is null, so edits to a replaced list no longer mark this binding dirty.
                updateRegistration(0, viewModelConfigItems);
            }
            // 0x3a means a config change, a new view model, an availableAmount change or a full
            // rebind.
            if (((dirtyFlags & 0x3aL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.config
                        viewModelConfig = viewModel.config;
                    }
                // This keeps slot 1 pointing at the current config, so its availableAmount
                // notifications reach onChangeViewModelConfig.
                updateRegistration(1, viewModelConfig);

                    // With no config the amount stays 0, and the text becomes
                    // String.valueOf(NumberUtils.toTens(0)).
                    if (viewModelConfig != null) {
                        // read viewModel.config.availableAmount
                        viewModelConfigAvailableAmount = viewModelConfig.getAvailableAmount();
                    }


                    // read String.valueOf(NumberUtils.toTens(viewModel.config.availableAmount))
                    viewModelConfigAvailableAmountToString = java.lang.String.valueOf(NumberUtils.toTens(viewModelConfigAvailableAmount));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {

            main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.listView,
                    viewModelItemBinding, viewModelConfigItems);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, viewModelConfigAvailableAmountToString);
        }
        // Only a full rebind sets 0x20, so the static header title, left state and right text are
        // applied then and not on later partial passes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.headerTitle.setMiddleText(this.headerTitle.getResources().getString(R.string.recharge_config));
            this.headerTitle.setLeftEnabled(true);
            this.headerTitle.setRightText(this.headerTitle.getResources().getString(R.string.exchange_xingbi));
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // A null presenter passes a null listener here, replacing any earlier one.
            this.headerTitle.setRightListener(presenterExchangeClickListener);
        }
    }

    public void setPresenter(RechargePresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // 0x4 appears only in mask 0x24, so a new presenter changes just the header's right
            // listener.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(RechargeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in both 0x29 and 0x3a, so a new view model refreshes both the list and the
            // amount.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }
    public static RechargeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Binding is refused with a RuntimeException unless the root's tag names this layout.
        if (!"layout/activity_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RechargeBinding(bindingComponent, view);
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
                // 0x20 is in every mask in executeBindings, so any bits still pending are covered
                // by it and can be overwritten.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

}
