/*
 * Binds an income screen's layout to a NewIncomeDetailState and shows its entity's balance,
 * total-receive and refund values as text. Setters, the entity's property callbacks and
 * invalidateAll each set bits in one dirty mask. executeBindings clears that mask under the object
 * lock and then updates only the views whose bits were set. On every pass the entity taken from
 * the state's newIncomeDetail is registered as observable slot 0, so later property changes on it
 * reach onChangeEntity. The header title is a fixed resource string and is written only on a full
 * refresh.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.myincome.entity.PMyIncomeEntityNew;
import com.mivator.myincome.viewmodel.NewIncomeDetailState;
import com.mivator.widget.base.HeaderTitleLayout;

public class ActivityMyIncomeBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that are found by id rather than by a binding tag; each id maps to its index in the
     * array that mapBindings returns, so btn_rechange lands in slot 5 and btn_exchange in slot 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_rechange, 5);
        sViewsWithIds.put(R.id.btn_exchange, 6);
    }
    public final Button btnExchange;
    public final Button btnRechange;
    private final LinearLayout rootLayout;
    private final HeaderTitleLayout titleLayout;
    private final TextView balanceText;
    private final TextView totalReceiveText;
    private final TextView refundText;
    /**
     * May stay null; executeBindings then shows "0" in the balance and refund texts and formats
     * the total with 0.
     */
    private NewIncomeDetailState viewModel;
    /**
     * Dirty bits, guarded by this object's lock: 0x1 entity changed wholesale, 0x2 view model set,
     * 0x4 balance, 0x8 total receive, 0x10 refund, 0x20 full refresh.
     */
    private long dirtyFlags = -1L;
    public ActivityMyIncomeBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot; executeBindings uses it as slot 0 for
        // the entity.
        super(bindingComponent, root, 1);
        // Seven views in all: root at 0, header at 1, the balance, total and refund texts at 2 to
        // 4, and the two buttons at 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnExchange = (Button) bindings[6];
        this.btnRechange = (Button) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Tag-located views have their tag cleared once they are mapped; the two buttons were
        // found by id and keep theirs.
        this.rootLayout.setTag(null);
        this.titleLayout = (HeaderTitleLayout) bindings[1];
        this.titleLayout.setTag(null);
        this.balanceText = (TextView) bindings[2];
        this.balanceText.setTag(null);
        this.totalReceiveText = (TextView) bindings[3];
        this.totalReceiveText.setTag(null);
        this.refundText = (TextView) bindings[4];
        this.refundText.setTag(null);
        setRootTag(root);
        // Puts in the full-refresh bit and schedules the first pass, so the title and all three
        // texts are filled even before any view model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone meets every mask that executeBindings
            // tests (0x3f, 0x27, 0x2b, 0x33 and 0x20), so one pass rebinds every view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.modelView is accepted; any other id returns false. A value of the wrong type
        // makes the cast throw a ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case BR.modelView :
                setViewModel((NewIncomeDetailState) variable);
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
            // Slot 0 is the entity registered in executeBindings; this layout uses no other slot.
            case 0 :
                return onChangeEntity((PMyIncomeEntityNew) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id into its own dirty bit and returns true so the base class treats the
     * binding as dirty; an id not listed returns false and nothing is redrawn.
     */
    private boolean onChangeEntity(PMyIncomeEntityNew EntityNew, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    // _all means any property may have changed, so bit 0x1 is part of the balance,
                    // total and refund masks alike.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // balance value
            case BR.balanceValue : {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            // refund value
            case BR.refundValueYuan : {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            // total receive value
            case BR.totalReceiveValue : {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(NewIncomeDetailState viewModel) {
        // Bit 0x2 is in all three entity masks, so a new state redraws balance, total and refund,
        // but not the title, which needs 0x20.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots the mask and clears it under the lock; a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String myIncomeEntityBalanceValue = null;
        NewIncomeDetailState viewModel = this.viewModel;
        java.lang.String myIncomeEntityTotalReceiveStringexpressiontotalReceiveValueResourcesgetStringRsmaintotalReceiveYanpiaocustom = null;
        java.lang.String myIncomeEntityRefundValueYuan = null;
        com.mivator.myincome.entity.PMyIncomeEntityNew entity = null;
        java.lang.String myIncomeEntityTotalReceive = null;

        // 0x3f covers all six bits, so any pending change re-reads the entity from the current
        // view model.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (viewModel != null) {
                // read viewModel.newIncomeDetail
                entity = viewModel.newIncomeDetail;
            }
            // Registering again on every pass means a replaced or now-null entity stops being
            // observed, and the current one's property changes reach onChangeEntity.
            updateRegistration(0, entity);
            if ((dirtyFlags & 0x27L) != 0) {
                // read String.valueOf(entity.balanceValue)
                myIncomeEntityBalanceValue = String.valueOf((entity != null) ? entity.getBalanceValue() : 0);
            }
            // Mask 0x2b is 0x20, 0x8, 0x2 and 0x1; a refund-only change (0x10) skips this block
            // because 0x10 & 0x2b is 0.
            if ((dirtyFlags & 0x2bL) != 0) {
                // read entity.totalReceiveValue
                int totalReceiveValueEntityRAW = (entity != null) ? entity.getTotalReceiveValue() : 0;
                // The resource string is used as a format pattern with the integer total as its
                // one argument; with no entity that argument is 0.
                myIncomeEntityTotalReceiveStringexpressiontotalReceiveValueResourcesgetStringRsmaintotalReceiveYanpiaocustom = java.lang.String.format(totalReceiveText.getResources().getString(R.string.total_receive_yanpiao), totalReceiveValueEntityRAW);
            }
            if ((dirtyFlags & 0x33L) != 0) {
                // read String.valueOf(entity.refundValueYuan)
                myIncomeEntityRefundValueYuan = String.valueOf((entity != null) ? entity.getRefundValueYuan() : 0);
            }
        }
        // The title never depends on data, so it is read only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            // read titleLayout.getResources().getString(R.string.trade_myself_income)
            myIncomeEntityTotalReceive = titleLayout.getResources().getString(R.string.trade_myself_income);
        }

        if ((dirtyFlags & 0x20L) != 0) {
            this.titleLayout.setMiddleText(myIncomeEntityTotalReceive);
        }
        // Example: a balance change sets 0x4, and 0x4 & 0x27 is nonzero, so only this text and
        // none of the other two is rewritten.
        if ((dirtyFlags & 0x27L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, myIncomeEntityBalanceValue);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalReceiveText, myIncomeEntityTotalReceiveStringexpressiontotalReceiveValueResourcesgetStringRsmaintotalReceiveYanpiaocustom);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.refundText, myIncomeEntityRefundValueYuan);
        }
    }
    public static ActivityMyIncomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout is rejected here
        // with a RuntimeException rather than failing later on a cast.
        if (!"layout/activity_myincome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyIncomeBinding(bindingComponent, view);
    }
}
