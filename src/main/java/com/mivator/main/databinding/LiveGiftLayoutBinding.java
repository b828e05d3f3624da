/*
 * Binds the gift panel to a PlayerState view model, keeping the amount label and the send button's
 * background in step with it. Setting the model, or a change notification from one of its observed
 * parts, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears those bits under the lock, recomputes only the values whose masks are hit, and writes
 * only those views. Three observable slots are tracked: slot 0 is the model's rewardConfig, slot 1
 * the model itself, and slot 2 the model's fullscreen ObservableBoolean. Instances come from bind,
 * which first checks the root view's layout tag.
 */
package com.mivator.main.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.mivator.main.BR;
import com.mivator.main.R;

public class LiveGiftLayoutBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their index in the bindings array; indices 0 to 2 (root, amount text, send
     * button) are not in this map, which is why the array needs 10 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_layout_send, 3);
        sViewsWithIds.put(R.id.gift_icon, 4);
        sViewsWithIds.put(R.id.iv_gift_icon, 5);
        sViewsWithIds.put(R.id.gift_viewpager, 6);
        sViewsWithIds.put(R.id.indicator, 7);
        sViewsWithIds.put(R.id.lianji_relative, 8);
        sViewsWithIds.put(R.id.circularSeekBar, 9);
    }
    // views
    public final android.support.percent.PercentRelativeLayout bottomLayoutSend;
    public final com.common.widget.RoundProgressBar circularSeekBar;
    public final android.widget.TextView giftIconText;
    public final android.widget.TextView amountText;
    public final android.widget.Button sendButton;
    public final android.support.v4.view.ViewPager giftViewPager;
    public final com.mivator.widget.viewpager.PageIndicator indicator;
    public final android.widget.ImageView giftIconImage;
    public final android.widget.RelativeLayout lianjiRelative;
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private com.mivator.play.viewmodel.PlayerState rewardViewModel;

    public LiveGiftLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots used by updateRegistration below, numbered 0 to
        // 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bottomLayoutSend = (android.support.percent.PercentRelativeLayout) bindings[3];
        this.circularSeekBar = (com.common.widget.RoundProgressBar) bindings[9];
        this.giftIconText = (android.widget.TextView) bindings[4];
        this.amountText = (android.widget.TextView) bindings[1];
        // Clears the tag this view carries in the layout once mapBindings has located it.
        this.amountText.setTag(null);
        this.sendButton = (android.widget.Button) bindings[2];
        this.sendButton.setTag(null);
        this.giftViewPager = (android.support.v4.view.ViewPager) bindings[6];
        this.indicator = (com.mivator.widget.viewpager.PageIndicator) bindings[7];
        this.giftIconImage = (android.widget.ImageView) bindings[5];
        this.lianjiRelative = (android.widget.RelativeLayout) bindings[8];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the pending flags become just 0x10 and the first
        // executeBindings recomputes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; it is part of both output masks in
                // executeBindings (0x1b and 0x16), so every bound view is rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewmodel :
                setRewardViewModel((com.mivator.play.viewmodel.PlayerState) variable);
                break;
            default: {
                // Unknown ids are reported as not handled and leave the binding's state untouched.
                variableSet = false;
            }
        }
            return variableSet;
    }

    public void setRewardViewModel(com.mivator.play.viewmodel.PlayerState rewardViewModel) {
        // Observes the new model in slot 1 so that its whole-object notifications reach
        // onChangeRewardViewModel.
        updateRegistration(1, rewardViewModel);
        this.rewardViewModel = rewardViewModel;
        synchronized(this) {
            // Bit 0x2 dirties both the amount text and the send background, because both are read
            // from the model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true means a bit
        // was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((com.mivator.play.entity.LiveRewardConfigEntity) object, fieldId);
            case 1 :
                return onChangeRewardViewModel((com.mivator.play.viewmodel.PlayerState) object, fieldId);
            case 2 :
                // Slot 2 holds whichever ObservableBoolean executeBindings registered there, which
                // is the model's fullscreen flag.
                return onChangeSendEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntity(com.mivator.play.entity.LiveRewardConfigEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // availableAmount
            case BR.availableAmount: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRewardViewModel(com.mivator.play.viewmodel.PlayerState RewardViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSendEnabled(android.databinding.ObservableBoolean SendEnabled, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // Snapshot and clear under the lock, so changes arriving during the rebind set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivator.play.entity.LiveRewardConfigEntity rewardViewModelRewardConfig = null;
        com.mivator.play.viewmodel.PlayerState rewardViewModel = this.rewardViewModel;
        java.lang.String availableAmountText;
        android.graphics.drawable.Drawable sendButtonBackground;

        // Mask 0x1f covers all five change bits; the amount text uses 0x1b (config, model,
        // availableAmount, invalidate) and the background uses 0x16 (model, fullscreen,
        // invalidate). E.g. a lone availableAmount change gives 0x8: 0x8 & 0x1b is nonzero and 0x8
        // & 0x16 is zero, so only the text is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1bL) != 0) {
                if (rewardViewModel != null) {
                    rewardViewModelRewardConfig = rewardViewModel.rewardConfig;
                }
                // Re-points slot 0 at the current config so that a swapped config object is
                // observed in place of the old one.
                updateRegistration(0, rewardViewModelRewardConfig);
                // A null model or config falls back to an amount of 0 before NumberUtils.toTens
                // and String.valueOf are applied.
                availableAmountText = java.lang.String.valueOf(com.common.utils.NumberUtils.toTens(rewardViewModelRewardConfig != null ? rewardViewModelRewardConfig.getAvailableAmount() : 0));
            } else {
                availableAmountText = null;
            }
            if ((dirtyFlags & 0x16L) != 0) {
                android.databinding.ObservableBoolean rewardViewModelFullscreen;
                if (rewardViewModel != null) {
                    rewardViewModelFullscreen = rewardViewModel.fullscreen;
                } else {
                    rewardViewModelFullscreen = null;
                }
                // With a null model there is no fullscreen flag, and it counts as false.
                updateRegistration(2, rewardViewModelFullscreen);
                boolean rewardViewModelFullscreenGet;
                if (rewardViewModelFullscreen != null) {
                    rewardViewModelFullscreenGet = rewardViewModelFullscreen.get();
                } else {
                    rewardViewModelFullscreenGet = false;
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (rewardViewModelFullscreenGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // True selects the send selector drawable; false or a missing flag selects the
                // grey background.
                sendButtonBackground = rewardViewModelFullscreenGet ? getDrawableFromResource(sendButton, R.drawable.live_gift_send_selector)
                        : getDrawableFromResource(sendButton, R.drawable.bg_gift_send_grey);
            } else {
                sendButtonBackground = null;
            }
        } else {
            sendButtonBackground = null;
            availableAmountText = null;
        }
        // Views are written only under the same masks used to compute their values, so null
        // placeholders from skipped branches never reach a view.
        if ((dirtyFlags & 0x1bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, availableAmountText);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.sendButton, sendButtonBackground);
        }
    }

        // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

        public static LiveGiftLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
            // Only a root view tagged for this layout is accepted; any other tag, including none,
            // throws.
            if (!"layout/live_gift_layout_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new LiveGiftLayoutBinding(bindingComponent, view);
        }
}
