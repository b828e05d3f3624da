/*
 * Holds references to the views of a gift item row, found by id, without binding any data to them.
 * It has no observable slots and accepts the listener variable without storing it. Its rebind pass
 * only clears the pending bit, so callers fill the views themselves through the public fields.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.main.BR;
import com.mivator.main.R;

public class LiveGiftItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id maps to the binding index used in the constructor's casts. Only the root, at
        // index 0, is found by its binding tag.
        sViewsWithIds.put(R.id.live_gift_left_layout, 1);
        sViewsWithIds.put(R.id.iv_user_logo, 2);
        sViewsWithIds.put(R.id.layout_user_profile, 3);
        sViewsWithIds.put(R.id.tv_user_nickname, 4);
        sViewsWithIds.put(R.id.iv_yanzhi_logo, 5);
        sViewsWithIds.put(R.id.iv_user_identity_level, 6);
        sViewsWithIds.put(R.id.tv_giving_gift_description, 7);
        sViewsWithIds.put(R.id.iv_gift_jewelry, 8);
        sViewsWithIds.put(R.id.iv_fireworks, 9);
        sViewsWithIds.put(R.id.tv_gift_multiple, 10);
    }

    public final com.mivator.widget.fireworks.FireWorksView fireworksView;
    public final android.widget.ImageView giftJewelryImage;
    public final android.widget.ImageView userIdentityLevelIcon;
    public final android.widget.ImageView userLogoImage;
    public final android.widget.ImageView yanzhiLogoImage;
    public final android.widget.LinearLayout liveGiftLeftLayout;
    public final android.widget.LinearLayout userProfileLayout;
    public final android.widget.TextView userNicknameText;
    public final com.mivator.widget.StrokeTextView giftMultipleText;
    public final android.widget.TextView givingGiftDescriptionText;
    public final android.widget.RelativeLayout rootLayout;
    // 存储修改标记的区域
    private long mDirtyFlags = -1L;

    /**
     * Zero observable slots and 11 views. The tag is cleared only on the root because the other
     * ten views are located by id through sViewsWithIds.
     */
    public LiveGiftItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 必须调用父方法，确定bindings
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.fireworksView = (com.mivator.widget.fireworks.FireWorksView) bindings[9];
        this.giftJewelryImage = (android.widget.ImageView) bindings[8];
        this.userIdentityLevelIcon = (android.widget.ImageView) bindings[6];
        this.userLogoImage = (android.widget.ImageView) bindings[2];
        this.yanzhiLogoImage = (android.widget.ImageView) bindings[5];
        this.liveGiftLeftLayout = (android.widget.LinearLayout) bindings[1];
        this.userProfileLayout = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.giftMultipleText = (com.mivator.widget.StrokeTextView) bindings[10];
        this.givingGiftDescriptionText = (android.widget.TextView) bindings[7];
        this.userNicknameText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // 初始化变量
        invalidateAll();
    }

    // bind方法
    public static LiveGiftItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws RuntimeException.
        if (!"layout/live_gift_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveGiftItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 该布局声明了此变量但不绑定到任何视图
            case BR.listener:
                // Reports the value as consumed, although it is not kept anywhere.
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so no callback can arrive and every call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    //对数据的监听执行刷新
    @Override
    protected void executeBindings() {
        // The pass writes nothing to any view. Its only effect is clearing the pending bits so
        // that hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized (this) {
            //临时记录刷新的标记
            dirtyFlags = mDirtyFlags;
            //清空记录
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class ever sets, and any nonzero value marks a pending
            // pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
