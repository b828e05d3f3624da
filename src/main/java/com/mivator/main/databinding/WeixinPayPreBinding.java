/*
 * Binds the pay layout to two variables, a PayViewModel and a WxPayController, and keeps it in
 * step with three observed objects: the button-state entity, the pre-state entity and the pay
 * list. Setters and onFieldChange each OR one bit into dirtyFlags, and a rebind follows.
 * executeBindings then reads only the values whose bits are set and writes them to the confirm
 * button, the amount and message fields, the money grid and two text views. The updateRegistration
 * slots 0, 1 and 2 tie each observed object to the onFieldChange case of the same number, so a
 * property change refreshes only the views that show that property.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.wxpay_pre.controller.WxPayController;
import com.mivator.wxpay_pre.entity.BtnEnableEntity;
import com.mivator.wxpay_pre.entity.PWinXinPayPreEntity;
import com.mivator.wxpay_pre.entity.PayEntity;
import com.mivator.wxpay_pre.viewmodel.PayViewModel;
import com.mivator.wxpay_pre.widget.NoMenuEditText;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class WeixinPayPreBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.item_jiantou_id, 9);
        sViewsWithIds.put(R.id.other_jine_all, 10);
        sViewsWithIds.put(R.id.other_jine_number, 11);
        sViewsWithIds.put(R.id.et_yuan, 12);
    }

    public final EditText messageEdit;
    public final Button btnConfirm;
    public final TextView textYuan;
    public final GridView gridViewMoney;
    public final NoMenuEditText edAmount;
    public final TextView otherJineNumber;
    public final ImageView itemJiantouId;
    public final HeaderTitleLayout title;
    private final RelativeLayout clickableLayout;
    public final RelativeLayout otherJineAll;
    public final TextView tipsText;
    private final LinearLayout layoutRoot;
    private final TextView availableAmountText;
    /**
     * Bits: 0x1 button state, 0x2 pre-state, 0x4 pay list, 0x8 handler, 0x10 view model, 0x20
     * myJinE, 0x40 enable, 0x80 availableAmount, 0x100 minTips, 0x200 message, 0x400 tips, 0x800
     * full invalidation.
     */
    private long dirtyFlags = -1;
    private PayViewModel viewModel;
    private WxPayController handler;

    public WeixinPayPreBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed-object slots, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings =
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnConfirm = (Button) bindings[6];
        this.btnConfirm.setTag(null);
        this.edAmount = (NoMenuEditText) bindings[4];
        this.edAmount.setTag(null);
        this.textYuan = (TextView) bindings[12];
        this.gridViewMoney = (GridView) bindings[3];
        this.gridViewMoney.setTag(null);
        this.itemJiantouId = (ImageView) bindings[9];
        this.messageEdit = (EditText) bindings[5];
        this.messageEdit.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.clickableLayout = (RelativeLayout) bindings[1];
        this.clickableLayout.setTag(null);
        this.availableAmountText = (TextView) bindings[2];
        this.availableAmountText.setTag(null);
        this.otherJineAll = (RelativeLayout) bindings[10];
        this.otherJineNumber = (TextView) bindings[11];
        this.tipsText = (TextView) bindings[7];
        this.tipsText.setTag(null);
        this.title = (HeaderTitleLayout) bindings[8];
        setRootTag(root);
        // mark everything dirty and schedule the first binding pass
        invalidateAll();
    }

    public static WeixinPayPreBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name is accepted; anything else throws.
        if (!"layout/activity_weixin_pay_pre_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeixinPayPreBinding(bindingComponent, view);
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
            // Bit 0x800 is part of every mask in executeBindings, so a full invalidation refreshes
            // all views and listeners.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.listener carries the controller and BR.modelView the view model; any other id
            // returns false.
            case BR.listener:
                setHandler((WxPayController) variable);
                break;
            case BR.modelView:
                setViewModel((PayViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(PayViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in every view-model mask but not in 0x808, so a new view model leaves
            // the click listeners alone.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    public void setHandler(WxPayController handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x8 only matches the 0x808 masks, so a new handler re-sets the four listeners
            // and nothing else.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelBtnEnableMyJinEGetMyJinE = null;
        com.mivator.wxpay_pre.controller.WxPayController handler = this.handler;
        com.mivator.wxpay_pre.entity.BtnEnableEntity viewModelBtnEnableState = null;
        com.mivator.wxpay_pre.viewmodel.PayViewModel viewModel = this.viewModel;
        boolean viewModelBtnEnableIsEnable = false;
        android.view.View.OnClickListener handlerRechargeClickListener = null;
        android.view.View.OnClickListener handlerClearClickListener = null;
        android.widget.AdapterView.OnItemClickListener handlerItemClickListener = null;
        android.view.View.OnClickListener handlerPayClickListener = null;
        java.lang.String viewModelPreEntityTips = null;
        ItemBinding viewModelItemBinding = null;
        java.lang.String viewModelPreEntityMinTips = null;
        int viewModelBtnEnableResource = 0;
        android.databinding.ObservableArrayList<PayEntity> viewModelPayList = null;
        java.lang.String viewModelPreEntityAvailableAmountInt = null;
        java.lang.String viewModelPreEntityMessage = null;
        com.mivator.wxpay_pre.entity.PWinXinPayPreEntity viewModelPreEntity = null;

        // Passes on a new handler (0x8) or a full invalidation (0x800); a null handler leaves all
        // four listeners null.
        if ((dirtyFlags & 0x808L) != 0) {
            if (handler != null) {
                // read handler.clearClickListener
                handlerClearClickListener = handler.clearClickListener;
                // read handler.rechargeClickListener
                handlerRechargeClickListener = handler.rechargeClickListener;
                // read handler.payClickListener
                handlerPayClickListener = handler.payClickListener;
                // read handler.itemClickListener
                handlerItemClickListener = handler.itemClickListener;
            }
        }

        // 0xff7 is every bit except the handler bit, so a change to the handler alone skips all
        // view-model reads.
        if ((dirtyFlags & 0xff7) != 0) {

            // Runs when the view model, the button entity, enable, myJinE or everything changed.
            if ((dirtyFlags & 0x871) != 0) {

                if (viewModel != null) {
                    // read viewModel.btnEnableState
                    viewModelBtnEnableState = viewModel.btnEnableState;
                }
                // Re-points slot 0 at whatever btnEnableState is now, so later property changes on
                // it arrive as onFieldChange(0, ...).
                updateRegistration(0, viewModelBtnEnableState);

                // myJinE is re-read only for its own bit 0x20, a replaced entity (0x1), a new view
                // model or a full invalidation; a change to enable alone skips it.
                if ((dirtyFlags & 0x831) != 0) if (viewModelBtnEnableState != null) {
                    // read viewModel.btnEnableState.myJinE
                    viewModelBtnEnableMyJinEGetMyJinE = viewModelBtnEnableState.getMyJinE();
                }
                // The enabled flag and its colour are computed together, so the button's state and
                // text colour never disagree.
                if ((dirtyFlags & 0x851) != 0) {
                    if (viewModelBtnEnableState != null) {
                        // read viewModel.btnEnableState.enable
                        viewModelBtnEnableIsEnable = viewModelBtnEnableState.isEnable();
                    }
                    if ((dirtyFlags & 0x851) != 0) {
                        if (viewModelBtnEnableIsEnable) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }

                    // read viewModel.btnEnableState.enable ? @color/white : @color/black
                    viewModelBtnEnableResource = viewModelBtnEnableIsEnable ? getColorFromResource(btnConfirm, R.color.white) : getColorFromResource(btnConfirm, R.color.black);
                }
            }

            // The item binding and the list are read together so the grid adapter always gets a
            // matching pair from one view model.
            if ((dirtyFlags & 0x814) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.payList
                    viewModelPayList = viewModel.payList;
                }
                // Slot 2 watches the current list; changes to it come back through
                // onFieldChange(2, ...) as bit 0x4.
                updateRegistration(2, viewModelPayList);
            }

            // 0xf92 covers the view model, the pre-state entity and all four of its properties, so
            // any one of them makes the entity be read again.
            if ((dirtyFlags & 0xf92) != 0) {

                if (viewModel != null) {
                    // read viewModel.preState
                    viewModelPreEntity = viewModel.preState;
                }
                // Slot 1 follows the current pre-state entity, so its property changes arrive as
                // onFieldChange(1, ...).
                updateRegistration(1, viewModelPreEntity);

                if ((dirtyFlags & 0x912) != 0) if (viewModelPreEntity != null) {
                    // read viewModel.preState.minTips
                    viewModelPreEntityMinTips = viewModelPreEntity.getMinTips();
                }
                if ((dirtyFlags & 0xa12) != 0) if (viewModelPreEntity != null) {
                    // read viewModel.preState.message
                    viewModelPreEntityMessage = viewModelPreEntity.getMessage();
                }
                // Unlike minTips, message and tips, which stay null without an entity, this text
                // is always built from a value.
                if ((dirtyFlags & 0x892) != 0) {
                    // read viewModel.preState.availableAmount, 0 when there is no entity
                    viewModelPreEntityAvailableAmountInt = String.valueOf(viewModelPreEntity != null ? viewModelPreEntity.getAvailableAmount() : 0);
                }
                if ((dirtyFlags & 0xc12) != 0) if (viewModelPreEntity != null) {
                    // read viewModel.preState.tips
                    viewModelPreEntityTips = viewModelPreEntity.getTips();
                }
            }
        }

        // The four listeners are always applied together, so a replaced handler cannot leave one
        // listener from the old handler behind.
        if ((dirtyFlags & 0x808) != 0) {
            this.btnConfirm.setOnClickListener(handlerPayClickListener);
            this.edAmount.setOnClickListener(handlerClearClickListener);
            this.gridViewMoney.setOnItemClickListener(handlerItemClickListener);
            this.clickableLayout.setOnClickListener(handlerRechargeClickListener);
        }
        // Receives null when there is no view model, no button entity or no myJinE value.
        if ((dirtyFlags & 0x831) != 0) {
            com.mivator.wxpay_pre.controller.WxPayController.setRewardText(this.btnConfirm, viewModelBtnEnableMyJinEGetMyJinE);
        }
        if ((dirtyFlags & 0x851) != 0) {
            // When enable is false the button is disabled and its text colour is set to black;
            // when true it is enabled with white text.
            this.btnConfirm.setEnabled(viewModelBtnEnableIsEnable);
            this.btnConfirm.setTextColor(viewModelBtnEnableResource);
        }
        if ((dirtyFlags & 0x912) != 0) {
            this.edAmount.setHint(viewModelPreEntityMinTips);
        }
        if ((dirtyFlags & 0x814) != 0) {
            // Runs for a new list (0x4), a new view model or a full invalidation.
            BindingCollectionAdapters.setAdapter(this.gridViewMoney, viewModelItemBinding, viewModelPayList);
        }
        if ((dirtyFlags & 0xa12) != 0) {
            this.messageEdit.setHint(viewModelPreEntityMessage);
        }
        if ((dirtyFlags & 0x892) != 0) {
            // Example: a change notified as BR.availableAmount sets 0x80, which only 0x892 and
            // 0xf92 contain, so only this text view is refreshed.
            TextViewBindingAdapter.setText(this.availableAmountText, viewModelPreEntityAvailableAmountInt);
        }
        if ((dirtyFlags & 0xc12) != 0) {
            TextViewBindingAdapter.setText(this.tipsText, viewModelPreEntityTips);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 button state, 1 pre-state, 2 pay list.
        // Returning true makes the binding schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBtnEnableState((BtnEnableEntity) object, fieldId);
            case 1:
                return onChangeViewModelPreEntity((PWinXinPayPreEntity) object, fieldId);
            case 2:
                return onChangeViewModelPayList((android.databinding.ObservableArrayList<PayEntity>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBtnEnableState(BtnEnableEntity ViewModelBtnEnableState, int fieldId) {
        // A whole-entity change sets the same bit as replacing the entity (0x1), which is in both
        // 0x831 and 0x851, so myJinE and enable are both re-read.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.enable) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.myJinE) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPreEntity(PWinXinPayPreEntity ViewModelPreEntity, int fieldId) {
        // Bit 0x2 appears in all four pre-state masks, so a whole-entity change refreshes both
        // hints and both texts.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.availableAmount) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.message) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.minTips) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.tips) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPayList(android.databinding.ObservableArrayList<PayEntity> ViewModelPayList, int fieldId) {
        // Only BR._all is handled; any other fieldId returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
