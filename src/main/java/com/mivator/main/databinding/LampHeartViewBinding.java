/*
 * Binding for a heart made of lamps. Under a RelativeLayout root sit one ImageView and 22
 * LampHeartImageView lamps: one at top centre, one at bottom centre, and ten on each side. The
 * static table pairs each view id with a slot, and the constructor casts each slot once into a
 * public final field. Callers then work the lamps through those fields. The layout has no
 * variables, so the dirty-flag methods only set and reset a flag.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivator.live_comment.giftrain.LampHeartImageView;
import com.mivator.main.R;

public class LampHeartViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 23 are fixed here, and the constructor reads the same numbers. An entry and its
     * matching cast must therefore change together.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heart_lamp_iv, 1);
        sViewsWithIds.put(R.id.top_center_lamp, 2);
        sViewsWithIds.put(R.id.left_lamp_1, 3);
        sViewsWithIds.put(R.id.left_lamp_2, 4);
        sViewsWithIds.put(R.id.left_lamp_3, 5);
        sViewsWithIds.put(R.id.left_lamp_4, 6);
        sViewsWithIds.put(R.id.left_lamp_5, 7);
        sViewsWithIds.put(R.id.left_lamp_6, 8);
        sViewsWithIds.put(R.id.left_lamp_7, 9);
        sViewsWithIds.put(R.id.left_lamp_8, 10);
        sViewsWithIds.put(R.id.left_lamp_9, 11);
        // Slot 12 carries the id left_lamp_1_0, which the constructor casts into leftLamp10.
        sViewsWithIds.put(R.id.left_lamp_1_0, 12);
        sViewsWithIds.put(R.id.bottom_center_lamp, 13);
        sViewsWithIds.put(R.id.right_lamp_1, 14);
        sViewsWithIds.put(R.id.right_lamp_2, 15);
        sViewsWithIds.put(R.id.right_lamp_3, 16);
        sViewsWithIds.put(R.id.right_lamp_4, 17);
        sViewsWithIds.put(R.id.right_lamp_5, 18);
        sViewsWithIds.put(R.id.right_lamp_6, 19);
        sViewsWithIds.put(R.id.right_lamp_7, 20);
        sViewsWithIds.put(R.id.right_lamp_8, 21);
        sViewsWithIds.put(R.id.right_lamp_9, 22);
        // Slot 23 carries right_lamp_1_0, which is cast into rightLamp10.
        sViewsWithIds.put(R.id.right_lamp_1_0, 23);
    }
    // views
    public final ImageView heartLampIv;
    /**
     * The lamps fill slots 2 to 23 in this order: top centre, left 1 to 10, bottom centre, right 1
     * to 10. heartLampIv, in slot 1, is the only plain ImageView.
     */
    public final LampHeartImageView topCenterLamp;
    public final LampHeartImageView leftLamp1;
    public final LampHeartImageView leftLamp2;
    public final LampHeartImageView leftLamp3;
    public final LampHeartImageView leftLamp4;
    public final LampHeartImageView leftLamp5;
    public final LampHeartImageView leftLamp6;
    public final LampHeartImageView leftLamp7;
    public final LampHeartImageView leftLamp8;
    public final LampHeartImageView leftLamp9;
    public final LampHeartImageView leftLamp10;
    public final LampHeartImageView bottomCenterLamp;
    public final LampHeartImageView rightLamp1;
    public final LampHeartImageView rightLamp2;
    public final LampHeartImageView rightLamp3;
    public final LampHeartImageView rightLamp4;
    public final LampHeartImageView rightLamp5;
    public final LampHeartImageView rightLamp6;
    public final LampHeartImageView rightLamp7;
    public final LampHeartImageView rightLamp8;
    public final LampHeartImageView rightLamp9;
    public final LampHeartImageView rightLamp10;
    private final RelativeLayout mboundView0;

    public LampHeartViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 24 counts the root plus the 23 ids in the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // Each cast assumes the view type the layout uses at that id. If the layout changes a
        // type, construction throws ClassCastException.
        this.heartLampIv = (ImageView) bindings[1];
        this.topCenterLamp = (LampHeartImageView) bindings[2];
        this.leftLamp1 = (LampHeartImageView) bindings[3];
        this.leftLamp2 = (LampHeartImageView) bindings[4];
        this.leftLamp3 = (LampHeartImageView) bindings[5];
        this.leftLamp4 = (LampHeartImageView) bindings[6];
        this.leftLamp5 = (LampHeartImageView) bindings[7];
        this.leftLamp6 = (LampHeartImageView) bindings[8];
        this.leftLamp7 = (LampHeartImageView) bindings[9];
        this.leftLamp8 = (LampHeartImageView) bindings[10];
        this.leftLamp9 = (LampHeartImageView) bindings[11];
        this.leftLamp10 = (LampHeartImageView) bindings[12];
        this.bottomCenterLamp = (LampHeartImageView) bindings[13];
        this.rightLamp1 = (LampHeartImageView) bindings[14];
        this.rightLamp2 = (LampHeartImageView) bindings[15];
        this.rightLamp3 = (LampHeartImageView) bindings[16];
        this.rightLamp4 = (LampHeartImageView) bindings[17];
        this.rightLamp5 = (LampHeartImageView) bindings[18];
        this.rightLamp6 = (LampHeartImageView) bindings[19];
        this.rightLamp7 = (LampHeartImageView) bindings[20];
        this.rightLamp8 = (LampHeartImageView) bindings[21];
        this.rightLamp9 = (LampHeartImageView) bindings[22];
        this.rightLamp10 = (LampHeartImageView) bindings[23];
        // The root sits in slot 0, the only slot without an id entry.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the binding dirty; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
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
        // Always false: no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copied flags go unused, since the layout binds no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LampHeartViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag throws. This includes a root already bound,
        // because the constructor cleared its tag.
        if (!"layout/lamp_heart_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LampHeartViewBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
