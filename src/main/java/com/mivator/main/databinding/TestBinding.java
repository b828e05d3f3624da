/*
 * Holds a layout of nine buttons inside a LinearLayout with no bound variables or observables, so
 * it only exposes the located views. The root sits at index 0 and the buttons are found by
 * resource id at indices 1 to 9. The dirty flags are set and cleared, but no view property is ever
 * written.
 */
package com.mivator.main.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mivator.main.R;

public class TestBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_launch, 1);
        sViewsWithIds.put(R.id.btn_main, 2);
        sViewsWithIds.put(R.id.btn_login, 3);
        sViewsWithIds.put(R.id.btn_rejist, 4);
        sViewsWithIds.put(R.id.btn_nearby, 5);
        sViewsWithIds.put(R.id.recomm, 6);
        sViewsWithIds.put(R.id.nearby, 7);
        sViewsWithIds.put(R.id.test_share, 8);
        sViewsWithIds.put(R.id.test_weixinpay, 9);
    }

    public final Button launchButton;
    public final Button loginButton;
    public final Button mainButton;
    public final Button nearbyButton;
    public final Button registerButton;
    private final LinearLayout rootLayout;
    public final Button nearbyTabButton;
    public final Button recommendButton;
    public final Button shareButton;
    public final Button weixinPayButton;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TestBinding(android.databinding.DataBindingComponent bindingComponent,
            View root) {
        // No observable slots are needed, since nothing is watched.
        super(bindingComponent, root, 0);
        // Ten slots: the tagged root at index 0 and nine buttons found by id, whose tags are kept;
        // only the root's tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.launchButton = (Button) bindings[1];
        this.loginButton = (Button) bindings[3];
        this.mainButton = (Button) bindings[2];
        this.nearbyButton = (Button) bindings[5];
        this.registerButton = (Button) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nearbyTabButton = (Button) bindings[7];
        this.recommendButton = (Button) bindings[6];
        this.shareButton = (Button) bindings[8];
        this.weixinPayButton = (Button) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static TestBinding bind(View view,
            android.databinding.DataBindingComponent bindingComponent) {
        // Any root not tagged exactly with this layout name throws.
        if (!"layout/activity_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TestBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit 0x1; hasPendingBindings stays true until executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass only clears the flags under the lock; with no bindings there is nothing to
        // write.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
