/*
 * Connects a change-password layout to a ChangePwdBackPresenter and attaches the presenter's
 * backClickListener to the inner RelativeLayout. Setting the presenter or calling invalidateAll
 * sets dirty bits under the object's lock and requests a rebind. executeBindings later takes and
 * clears those bits, and only then applies the listener.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mivator.login.presenter.ChangePwdBackPresenter;
import com.mivator.main.BR;
import com.mivator.main.R;

public class ChangePwdBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * fragment_container has no binding expression, so mapBindings finds it by id and puts it in
     * slot 2; slots 0 and 1 are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    	sViewsWithIds.put(R.id.fragment_container, 2);
    }
    // views
    public final android.widget.FrameLayout fragmentContainer;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    // variables
    private ChangePwdBackPresenter handler;
    /**
     * Bit 0x1 means the handler changed and 0x2 means a full invalidation. The constructor's
     * invalidateAll replaces the starting -1 before any rebind.
     */
    private long mDirtyFlags = -1L;

    public ChangePwdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count, one more than the highest index used, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.fragmentContainer = (android.widget.FrameLayout) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ChangePwdBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag of activity_change_pwd's root; any other tag, including
        // null, throws.
        if (!"layout/activity_change_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChangePwdBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone is enough to reapply everything.
                mDirtyFlags = 0x2L;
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

    // variableId values are BR ids
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case BR.listener :
                setHandler((ChangePwdBackPresenter) variable);
                return true;
            default:
                return false;
        }
    }

    public void setHandler(ChangePwdBackPresenter Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePwdBackPresenter handler = this.handler;
        View.OnClickListener handlerBackClickListener = null;

        // Mask 0x3 covers both bits. With a null handler the listener stays null, which clears any
        // listener set earlier.
        if ((dirtyFlags & 0x3L) != 0 && handler != null) {
            handlerBackClickListener = handler.backClickListener;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(handlerBackClickListener);
        }
    }
}
