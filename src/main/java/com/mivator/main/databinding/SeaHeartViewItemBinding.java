/*
 * Gives callers typed references to every view of the sea heart item layout. These are an outer
 * root, an inner layout, the heart image and fourteen star views grouped as top, left, bottom and
 * right. Nothing is bound from data: setVariable and onFieldChange always return false, and
 * executeBindings only clears the dirty flag. The constructor reads every reference out of a
 * seventeen-slot array that mapBindings fills using the id table built in the static block.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.live_comment.giftrain.SeaHeartStarView;
import com.mivator.main.R;

public class SeaHeartViewItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivSeaHeart;
    public final SeaHeartStarView ivStarBottom1;
    public final SeaHeartStarView ivStarLeft1;
    public final SeaHeartStarView ivStarLeft2;
    public final SeaHeartStarView ivStarLeft3;
    public final SeaHeartStarView ivStarLeft4;
    public final SeaHeartStarView ivStarRight1;
    public final SeaHeartStarView ivStarRight2;
    public final SeaHeartStarView ivStarRight3;
    public final SeaHeartStarView ivStarRight4;
    public final SeaHeartStarView ivStarTop1;
    public final SeaHeartStarView ivStarTop2;
    public final SeaHeartStarView ivStarTop3;
    public final SeaHeartStarView ivStarTop4;
    public final SeaHeartStarView ivStarTop5;
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final RelativeLayout seaHeartLayout;

    static {
        // Slot numbers run from 1 to 16 in layout order: the inner layout, then the heart, then
        // top stars 1-5 in slots 3-7, left 1-4 in 8-11, bottom 1 in 12 and right 1-4 in 13-16.
        // Adding a view needs a new id entry here, a larger count in mapBindings and a new cast in
        // the constructor.
        sViewsWithIds.put(R.id.sea_heart_layout, 1);
        sViewsWithIds.put(R.id.iv_sea_heart, 2);
        sViewsWithIds.put(R.id.iv_star_top_1, 3);
        sViewsWithIds.put(R.id.iv_star_top_2, 4);
        sViewsWithIds.put(R.id.iv_star_top_3, 5);
        sViewsWithIds.put(R.id.iv_star_top_4, 6);
        sViewsWithIds.put(R.id.iv_star_top_5, 7);
        sViewsWithIds.put(R.id.iv_star_left_1, 8);
        sViewsWithIds.put(R.id.iv_star_left_2, 9);
        sViewsWithIds.put(R.id.iv_star_left_3, 10);
        sViewsWithIds.put(R.id.iv_star_left_4, 11);
        sViewsWithIds.put(R.id.iv_star_bottom_1, 12);
        sViewsWithIds.put(R.id.iv_star_right_1, 13);
        sViewsWithIds.put(R.id.iv_star_right_2, 14);
        sViewsWithIds.put(R.id.iv_star_right_3, 15);
        sViewsWithIds.put(R.id.iv_star_right_4, 16);
    }

    public SeaHeartViewItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 is the array size: 16 id-mapped views plus the root in slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.ivSeaHeart = (ImageView) bindings[2];
        // Each cast uses the slot assigned in the static block; for example, iv_star_bottom_1 was
        // put at 12, so bindings[12] becomes ivStarBottom1.
        this.ivStarBottom1 = (SeaHeartStarView) bindings[12];
        this.ivStarLeft1 = (SeaHeartStarView) bindings[8];
        this.ivStarLeft2 = (SeaHeartStarView) bindings[9];
        this.ivStarLeft3 = (SeaHeartStarView) bindings[10];
        this.ivStarLeft4 = (SeaHeartStarView) bindings[11];
        this.ivStarRight1 = (SeaHeartStarView) bindings[13];
        this.ivStarRight2 = (SeaHeartStarView) bindings[14];
        this.ivStarRight3 = (SeaHeartStarView) bindings[15];
        this.ivStarRight4 = (SeaHeartStarView) bindings[16];
        this.ivStarTop1 = (SeaHeartStarView) bindings[3];
        this.ivStarTop2 = (SeaHeartStarView) bindings[4];
        this.ivStarTop3 = (SeaHeartStarView) bindings[5];
        this.ivStarTop4 = (SeaHeartStarView) bindings[6];
        this.ivStarTop5 = (SeaHeartStarView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's lookup tag is cleared; the views found by id are left as they are.
        this.rootLayout.setTag(null);
        this.seaHeartLayout = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // No variables exist, so bit 1 only marks the single pass scheduled at construction.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under one lock means an invalidateAll from another thread either
        // lands before the read or leaves a fresh pending bit.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static SeaHeartViewItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying the sea heart layout tag is accepted; any other tag throws before
        // any cast runs.
        if ("layout/sea_heart_view_item_0".equals(view.getTag())) {
            return new SeaHeartViewItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
