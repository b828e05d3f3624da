/*
 * Binds a shop-item handler and a comment state to a small widget: a clickable frame, an icon, a
 * price line and a title line. Setters and observable callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later snapshots those bits, reads State.flag and State.entity,
 * re-registers on both, and writes only the views whose masks meet the snapshot. The flag drives
 * root clickability and icon visibility, and the entity's nearby average price and title fill the
 * two text lines.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.live.entity.LiveCreateEntity;
import com.mivator.live_comment.handler.ShopItemHandler;
import com.mivator.live_comment.viewmodel.CommentState;
import com.mivator.main.BR;

public class LiveDianpingWidgetBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final android.widget.TextView priceText;
    public final android.widget.TextView nearbyTitleText;
    private final android.widget.FrameLayout rootContainer;
    private final android.widget.ImageView iconView;
    private ShopItemHandler mViewModel;
    private CommentState mState;
    // 存储修改标记的区域
    private long mDirtyFlags = -1L;

    /**
     * The 2 given to super is the observable slot count (0 for the flag, 1 for the entity), and
     * the 4 given to mapBindings is the number of views, indexed 0 to 3 as the casts below assume.
     * Each view's tag is cleared once found. invalidateAll then replaces the initial -1 with 0x40,
     * so the first pass rebinds every view.
     */
    public LiveDianpingWidgetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 必须调用父方法，确定bindings
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootContainer = (android.widget.FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[3];
        this.iconView.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        this.nearbyTitleText = (android.widget.TextView) bindings[1];
        this.nearbyTitleText.setTag(null);
        setRootTag(root);
        // 初始化变量
        invalidateAll();
    }

    // bind方法
    public static LiveDianpingWidgetBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/live_dianping_widget_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveDianpingWidgetBinding(bindingComponent, view);
    }

    /**
     * Only a whole-object change (BR._all) is handled, and it sets bit 0x1. Returning true makes
     * the base class schedule a rebind; false ignores the event.
     */
    private boolean onChangeStateFlag(android.databinding.ObservableBoolean StateFlag, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Whole-entity changes set 0x2, price changes 0x20 and title changes 0x10, so a price change
     * alone later refreshes the price line but not the title. Other fields return false and cause
     * no rebind.
     */
    private boolean onChangeEntity(LiveCreateEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.nearbyBizAvgPrice: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.nearbyBizTitle: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ShopItemHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is in every view mask, so replacing the state refreshes all four views and moves
     * both observable registrations to the new state's flag and entity.
     */
    public void setState(CommentState State) {
        this.mState = State;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setViewModel((ShopItemHandler) variable);
                return true;
            case BR.modelView:
                setState((CommentState) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case LOCAL_FIELD_STATEFLAG:
                return onChangeStateFlag((android.databinding.ObservableBoolean) object, fieldId);
            case LOCAL_FIELD_ENTITY:
                return onChangeEntity((LiveCreateEntity) object, fieldId);
        }
        return false;
    }

    //对数据的监听执行刷新
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under one lock means a change marked while views are being
        // written stays in mDirtyFlags for a further pass instead of being lost.
        synchronized (this) {
            //临时记录刷新的标记
            dirtyFlags = mDirtyFlags;
            //清空记录
            mDirtyFlags = 0;
        }
        ShopItemHandler viewModel = mViewModel;
        android.databinding.ObservableBoolean StateFlag = null;
        boolean StateFlagJavaLangObjectNull = false;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        CommentState State = mState;
        String EntityNearbyBizTitle = null;
        LiveCreateEntity EntityJavaLangObjectNull = null;
        int EntityNearbyBizAvgPrice = 0;
        int iconViewVisibility = 0;
        int priceTextVisibility = 0;

        // Mask 0x4d combines the flag (0x1), the view model (0x4), the state (0x8) and full
        // invalidation (0x40). A null view model leaves the listener null.
        if ((dirtyFlags & 0x4dL) != 0) {
            if (viewModel != null) {
                viewModelOnClickListener = viewModel.clickListener;
            }
        }
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x4dL) != 0) {
                if (State != null) {
                    StateFlag = State.flag;
                }
                // Registering slot 0 on the current flag routes its later changes through
                // onChangeStateFlag. A null state or a null flag reads as false below.
                updateRegistration(0, StateFlag);

                boolean StateFlagGet;
                if (StateFlag != null) {
                    StateFlagGet = StateFlag.get();
                } else {
                    StateFlagGet = false;
                }

                if ((dirtyFlags & 0x4dL) != 0) {
                    if (StateFlagGet) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (StateFlagGet) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                StateFlagJavaLangObjectNull = StateFlagGet;
                // 0x49 leaves out 0x4, so swapping only the view model re-wires the click but
                // keeps the icon as it was. True gives VISIBLE (0), false gives 4.
                if ((dirtyFlags & 0x49L) != 0) {
                    // 标记为假时图标隐藏但保留占位
                    iconViewVisibility = StateFlagGet ? 0 : 4;
                }
            }

            if ((dirtyFlags & 0x7aL) != 0) {
                if (State != null) {
                    EntityJavaLangObjectNull = State.entity;
                }
                updateRegistration(1, EntityJavaLangObjectNull);

                // A null entity keeps the price at 0, which is not negative, so the price line
                // stays visible.
                if ((dirtyFlags & 0x6aL) != 0) {
                    if (EntityJavaLangObjectNull != null) {
                        EntityNearbyBizAvgPrice = EntityJavaLangObjectNull.getNearbyBizAvgPrice();
                    }
                    boolean avgPriceNegative = EntityNearbyBizAvgPrice < 0;
                    if ((dirtyFlags & 0x6aL) != 0) {
                        if (avgPriceNegative) {
                            dirtyFlags |= 0x100L;
                        } else {
                            dirtyFlags |= 0x80L;
                        }
                    }
                    // Example: a price of -1 gives GONE (8), while a price of 0 or 35 gives
                    // VISIBLE (0).
                    priceTextVisibility = avgPriceNegative ? 8 : 0;
                }
                if ((dirtyFlags & 0x5aL) != 0) {
                    if (EntityJavaLangObjectNull != null) {
                        EntityNearbyBizTitle = EntityJavaLangObjectNull.getNearbyBizTitle();
                    }
                }
            }
        }

        //刷新视图和设置属性
        if ((dirtyFlags & 0x4dL) != 0) {
            // The flag is passed as the clickable argument, so with the flag false the root is not
            // clickable even when a listener is set. This write shares mask 0x4d with the flag
            // read above, so the flag value is always freshly read.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rootContainer, viewModelOnClickListener, StateFlagJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.iconView.setVisibility(iconViewVisibility);
        }
        if ((dirtyFlags & 0x6aL) != 0) {
            this.priceText.setVisibility(priceTextVisibility);
            ShopItemHandler.setPriceText(this.priceText, EntityNearbyBizAvgPrice);
        }
        if ((dirtyFlags & 0x5aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nearbyTitleText, EntityNearbyBizTitle);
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

    /**
     * 0x40 is in every mask of executeBindings, so a full invalidation rewrites all four views.
     * Plain assignment is enough because 0x40 already covers any bits it overwrites.
     */
    public void invalidateAll() {
        synchronized (this) {
            // 0x40L 表示全部重新绑定
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * These must equal the first argument of the matching updateRegistration calls and stay below
     * the slot count 2 passed to the constructor.
     */
    private static final int LOCAL_FIELD_STATEFLAG = 0;
    private static final int LOCAL_FIELD_ENTITY = 1;
}
