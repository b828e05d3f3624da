/*
 * Holds an OperationItemViewModel and a TimeLineEntity for a row whose like layout, like icon and
 * comment count view are found by id and left public. setViewModel sets bit 0x1 under the
 * modelView id, setItem sets 0x2 under the entity id, and invalidateAll sets 0x4; each then
 * requests a rebind. executeBindings only takes and clears the flags. So neither variable changes
 * a view, and the caller fills the public views itself.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.attention.viewmodel.OperationItemViewModel;
import com.mivator.home.rsp.entity.TimeLineEntity;
import com.mivator.main.BR;
import com.mivator.main.R;

public class OperationItemLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 3 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.zan_layout, 1);
        sViewsWithIds.put(R.id.iv_item_zan, 2);
        sViewsWithIds.put(R.id.tv_comment_count, 3);
    }
    // views
    public final LinearLayout zanLayout;
    public final ImageView ivItemZan;
    public final TextView tvCommentCount;
    private final LinearLayout mboundView0;
    // variables
    private OperationItemViewModel mViewModel;
    private TimeLineEntity mItem;

    public OperationItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.zanLayout = (LinearLayout) bindings[1];
        this.ivItemZan = (ImageView) bindings[2];
        this.tvCommentCount = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above both variable bits, so this marks a full rebind alone.
                mDirtyFlags = 0x4L;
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
        // Two variable ids are taken. A set through either returns true even though
        // executeBindings reads neither.
        switch(variableId) {
            case BR.modelView :
                setViewModel((OperationItemViewModel) variable);
                return true;
            case BR.entity :
                setItem((TimeLineEntity) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(OperationItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    public void setItem(TimeLineEntity item) {
        this.mItem = item;
        // The item bit is 0x2, distinct from the view model's 0x1, so each setter marks only its
        // own change.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.entity);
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
    }

    public static OperationItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/operation_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OperationItemLayoutBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
