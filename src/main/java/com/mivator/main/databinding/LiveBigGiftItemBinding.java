/*
 * Holds the views of a big-gift item: a header layout with a user logo and a description text,
 * plus a gift image. It declares no variables, so setVariable and onFieldChange return false for
 * every input, and executeBindings only clears the dirty flags. The views are exposed as public
 * fields, and nothing here writes to them.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.main.R;

public class LiveBigGiftItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots 1 to 4; slot 0 is the root, the only view whose tag the constructor
     * clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.live_big_gift_header_layout, 1);
        sViewsWithIds.put(R.id.iv_user_logo, 2);
        sViewsWithIds.put(R.id.tv_giving_big_gift_description, 3);
        sViewsWithIds.put(R.id.iv_live_big_gift, 4);
    }

    /**
     * Only bit 0x1, a full rebind, is ever set, by invalidateAll; the starting -1 is replaced in
     * the constructor.
     */
    private long mDirtyFlags = -1;

    public final ImageView giftImage;
    public final ImageView userLogo;
    public final LinearLayout rootLayout;
    public final RelativeLayout headerLayout;
    public final TextView giftDescription;

    public LiveBigGiftItemBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observed-field slots, since there is no variable to watch.
        super(bindingComponent, view, 0);
        // Five slots: the root plus the four mapped views.
        Object[] bindings = mapBindings(bindingComponent, view, 5, includes, sViewsWithIds);
        giftImage = (ImageView) bindings[4];
        userLogo = (ImageView) bindings[2];
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        headerLayout = (RelativeLayout) bindings[1];
        giftDescription = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flags makes hasPendingBindings return false after the pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static LiveBigGiftItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the root tag is missing or names another layout.
        if (!"layout/live_big_gift_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveBigGiftItemBinding(bindingComponent, view);
    }


}
