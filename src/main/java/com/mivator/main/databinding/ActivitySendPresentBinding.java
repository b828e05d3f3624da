/*
 * Binds the send-present (income and level) screen to an IncomeDetailState view model. It reads
 * the model's incomeDetail entity and its user, and observes both through local field slots 0 and
 * 1. Property changes on either object set one bit each in dirtyFlags. executeBindings then
 * re-reads only the texts whose masks those bits hit and writes them into the text views and the
 * level label.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.bindingcollectionadapter.binding.ViewBindingAdapters;
import com.common.utils.NumberUtils;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.myincome.viewmodel.IncomeDetailState;
import com.mivator.myincome.entity.PMyIncomeEntity;
import com.mivator.widget.base.HeaderTitleLayout;

public class ActivitySendPresentBinding extends ViewDataBinding {

    /**
     * No nested layouts, so mapBindings receives null here.
     */
    private final static IncludedLayouts includedLayouts;
    /**
     * Views found only by ID fill slots 8–10 of the 11-slot array; slots 0–7 are tagged views.
     */
    private final static SparseIntArray viewIds;

    private IncomeDetailState viewModel;


    /**
     * Pending-work bits: 0x1 entity, 0x2 user, 0x4 view model, 0x8 rewardConsumeFee, 0x10
     * upgradeDesc, 0x20 nextLevelFee, 0x40 rechargeFeeTips, 0x80 consumeLevel, 0x100
     * consumeLevelName, 0x200 rechargeFee, 0x400 full rebind. The constructor's invalidateAll
     * replaces the -1 start value with 0x400.
     */
    private long dirtyFlags = -1;

    public final ImageView rankArrow;
    private final LinearLayout rootLayout;
    private final HeaderTitleLayout titleBar;
    private final TextView rewardConsumeText;
    private final TextView upgradeDescText;
    private final TextView nextLevelFeeText;
    private final TextView rechargeFeeText;
    private final TextView rechargeTipsText;
    public final RelativeLayout rewardedLayout;
    public final Button rechargeButton;
    public final TextView levelText;


    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rewarded, 8);
        viewIds.put(R.id.item_rank_jiantou_id, 9);
        viewIds.put(R.id.torecharge, 10);
    }

    public ActivitySendPresentBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed objects: slot 0 holds the income entity and slot 1 the
        // user.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewIds);
        this.rankArrow = (ImageView) bindings[9];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (HeaderTitleLayout) bindings[1];
        this.titleBar.setTag(null);
        this.rewardConsumeText = (TextView) bindings[2];
        this.rewardConsumeText.setTag(null);
        this.upgradeDescText = (TextView) bindings[4];
        this.upgradeDescText.setTag(null);
        this.nextLevelFeeText = (TextView) bindings[5];
        this.nextLevelFeeText.setTag(null);
        this.rechargeFeeText = (TextView) bindings[6];
        this.rechargeFeeText.setTag(null);
        this.rechargeTipsText = (TextView) bindings[7];
        this.rechargeTipsText.setTag(null);
        this.rewardedLayout = (RelativeLayout) bindings[8];
        this.rechargeButton = (Button) bindings[10];
        this.levelText = (TextView) bindings[3];
        this.levelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivitySendPresentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_send_present_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySendPresentBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is part of every mask in executeBindings, so setting it alone redraws
                // every text, including the fixed title.
                dirtyFlags = 1024L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only BR.modelView is accepted; any other id returns false, and a value of another
            // type fails at the cast.
            case BR.modelView :
                setViewModel((IncomeDetailState) variable);
                return true;
            default :
                return false;
        }
    }

    public void setViewModel(IncomeDetailState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of every mask, so a new model refreshes every bound text.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEntityChanged((PMyIncomeEntity) object, fieldId);
            case 1 :
                return onUserChanged((User) object, fieldId);
        }
        return false;
    }
    /**
     * Each entity property marks only its own text. _all sets 0x1, which all four entity masks
     * share, so every entity text is refreshed.
     */
    private boolean onEntityChanged(PMyIncomeEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR.nextLevelFee :
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            case BR.rechargeFeeTips :
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            case BR._all :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            case BR.rewardConsumeFee :
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            case BR.upgradeDesc :
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * The user's bits feed two outputs: 0x200 goes to the recharge fee text, and 0x80 and 0x100
     * both go to the level label. _all (0x2) refreshes both.
     */
    private boolean onUserChanged(User User, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            case BR.consumeLevelName :
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            case BR.consumeLevel :
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            case BR.rechargeFee :
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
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
        com.mivator.myincome.viewmodel.IncomeDetailState viewModel = this.viewModel;
        java.lang.String viewModelIncomeDetailUpgradeDesc = null;
        int viewModelUserConsumeLevel = 0;
        java.lang.String viewModelIncomeDetailRewardConsumeFee = null;
        java.lang.String viewModelIncomeDetailRechargeFeeTips = null;
        com.mivator.myincome.entity.PMyIncomeEntity viewModelIncomeDetail = null;
        java.lang.String viewModelIncomeDetailNextLevelFee = null;
        com.mivator.login.model.entity.User viewModelUser = null;
        java.lang.String viewModelUserRechargeFeeToTens = null;
        java.lang.String viewModelUserConsumeLevelName = null;

        // 0x7ff covers every bit, so any pending work enters this block.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x47dL) != 0) {
                    if(viewModel != null) {
                        // read viewModel.incomeDetail
                        viewModelIncomeDetail = viewModel.incomeDetail;
                    }
                    // Moves the slot-0 observer onto the current entity, which may be null, so
                    // that its property changes reach onEntityChanged.
                    updateRegistration(0, viewModelIncomeDetail);
                // Example: a nextLevelFee change sets 0x20, which matches 0x47d and 0x425 but none
                // of the other entity masks. Only this getter runs and only the next-level text is
                // rewritten.
                if ((dirtyFlags & 0x425L) != 0) {
                    if (viewModelIncomeDetail != null) {
                        // read viewModel.incomeDetail.nextLevelFee
                        viewModelIncomeDetailNextLevelFee = viewModelIncomeDetail.getNextLevelFee();
                    }
                }
                if ((dirtyFlags & 0x40dL) != 0) {
                    if (viewModelIncomeDetail != null) {
                        // read viewModel.incomeDetail.rewardConsumeFee
                        viewModelIncomeDetailRewardConsumeFee = viewModelIncomeDetail.getRewardConsumeFee();
                    }
                }
                if ((dirtyFlags & 0x445L) != 0) {
                    if (viewModelIncomeDetail != null) {
                        // read viewModel.incomeDetail.rechargeFeeTips
                        viewModelIncomeDetailRechargeFeeTips = viewModelIncomeDetail.getRechargeFeeTips();
                    }
                }
                if ((dirtyFlags & 0x415L) != 0) {
                    if (viewModelIncomeDetail != null) {
                        // read viewModel.incomeDetail.upgradeDesc
                        viewModelIncomeDetailUpgradeDesc = viewModelIncomeDetail.getUpgradeDesc();
                    }
                }
            }
            if ((dirtyFlags & 0x786L) != 0) {


                    if(viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.user;
                    }
                    updateRegistration(1, viewModelUser);
                // A null user is passed as 0. The result of String.valueOf is never null, so this
                // text is always set to some value, while the entity texts become null when the
                // entity is missing.
                if ((dirtyFlags & 0x606L) != 0) {
                    // read String.valueOf(toTens(viewModel.user.rechargeFee))
                    viewModelUserRechargeFeeToTens = java.lang.String.valueOf(NumberUtils.toTens(viewModelUser != null ? viewModelUser.getRechargeFee() : 0));
                }
                // The level and the level name are read together, because the level label needs
                // both; a null user leaves 0 and null.
                if ((dirtyFlags & 0x586L) != 0) {
                    if (viewModelUser != null) {
                        // read viewModel.user.consumeLevel
                        viewModelUserConsumeLevel = viewModelUser.getConsumeLevel();
                        // read viewModel.user.consumeLevelName
                        viewModelUserConsumeLevelName = viewModelUser.getConsumeLevelName();
                    }
                }
            }
        }
        // The title is set only on a full rebind (0x400).
        if ((dirtyFlags & 0x400L) != 0) {

            this.titleBar.setMiddleText(titleBar.getResources().getString(R.string.myself_present));
        }
        if ((dirtyFlags & 0x40dL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rewardConsumeText, viewModelIncomeDetailRewardConsumeFee);
        }
        if ((dirtyFlags & 0x415L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.upgradeDescText, viewModelIncomeDetailUpgradeDesc);
        }
        if ((dirtyFlags & 0x425L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nextLevelFeeText, viewModelIncomeDetailNextLevelFee);
        }
        if ((dirtyFlags & 0x606L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rechargeFeeText, viewModelUserRechargeFeeToTens);
        }
        if ((dirtyFlags & 0x445L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rechargeTipsText, viewModelIncomeDetailRechargeFeeTips);
        }
        if ((dirtyFlags & 0x586L) != 0) {

            // The custom level adapter gets the number and the name in one call and is re-invoked
            // if either changes.
            ViewBindingAdapters.setLevelText(this.levelText, viewModelUserConsumeLevel, viewModelUserConsumeLevelName);
        }
    }
}
