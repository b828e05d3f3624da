/*
 * Connects a nearby-status screen's model to its RecyclerView of posts. Each of the two variables
 * owns a bit: setModel sets 0x1, setPresenter (reached through the listener id) sets 0x2, and
 * invalidateAll sets 0x4. executeBindings takes and clears the flags under the lock. When the
 * model bit or the full-rebind bit is set, it hands the model's itemBinding and statusList to
 * RecyclerViewBindings.setAdapter. The binding is made either by inflate, which goes through
 * DataBindingUtil with the nearby_status layout, or by bind on an existing view tagged with that
 * layout.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.main_nearby.model.NearbyStatusModel;
import com.mivator.main_nearby.presenter.NearbyStatusPresenter;

public class NearbyStatusBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView statusList;
    // variables
    private NearbyStatusModel mModel;
    private NearbyStatusPresenter mPresenter;

    public NearbyStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.statusList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above both variable bits, so it marks a full rebind without
                // claiming either variable changed.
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
        switch(variableId) {
            case BR.model :
                setModel((NearbyStatusModel) variable);
                return true;
            // The presenter arrives under the listener id, and setPresenter notifies that same id.
            case BR.listener :
                setPresenter((NearbyStatusPresenter) variable);
                return true;
        }
        return false;
    }

    public void setModel(NearbyStatusModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setPresenter(NearbyStatusPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        NearbyStatusModel model = mModel;
        // the model's posts in its row layout
        if ((dirtyFlags & 0x5L) != 0) {
            main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setAdapter(this.statusList,
                    model != null ? model.itemBinding : null, model != null ? model.statusList : null);
        }
    }

    public static NearbyStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot has the same meaning as in LayoutInflater.inflate; the layout passed is
        // nearby_status, whose tag bind checks.
        return DataBindingUtil.<NearbyStatusBinding>inflate(inflater, R.layout.nearby_status, root, attachToRoot);
    }

    public static NearbyStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/nearby_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NearbyStatusBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
