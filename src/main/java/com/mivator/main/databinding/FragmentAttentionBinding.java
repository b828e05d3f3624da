/*
 * Binds the attention screen's XyRefresh root to an AttentionCallbacks handler, reading the
 * handler's refresh and load-more listener fields and installing them on the root. The
 * RecyclerView is located by id and only exposed as a field, not bound. setHandler records the
 * handler, marks a dirty bit and requests a rebind. executeBindings then reads both listener
 * fields in one step and sets them together.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mivator.attention.handler.AttentionCallbacks;
import com.mivator.attention.viewmodel.AttentionDataViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.refresh.XyRefresh;

public class FragmentAttentionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.can_content_view, 1);
    }

    public final RecyclerView recyclerView;
    public final XyRefresh refreshLayout;
    /**
     * Bit 1 means a view model notification, bit 2 the handler was replaced, and bit 4 a full
     * invalidate. The field starts as all ones until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    private AttentionCallbacks handler;

    public FragmentAttentionBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, which onFieldChange assigns to the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes,
            sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.refreshLayout = (XyRefresh) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentAttentionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAttentionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_attention and casts the binding that DataBindingUtil returns
        // for that layout.
        return (FragmentAttentionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_attention, root, attachToRoot, bindingComponent);
    }

    public static FragmentAttentionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout, or a RuntimeException reports the tag that was
        // found.
        if (!"layout/fragment_attention_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAttentionBinding(bindingComponent, view);
    }

    /**
     * Handles slot 0; only BR._all marks bit 1. Bit 1 lies outside the 0x6 mask, so on its own it
     * leaves the listeners as they are.
     */
    private boolean onChangeViewModel(AttentionDataViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.listener goes to setHandler, BR.viewModel is reported as set, and any other id
            // returns false.
            case BR.listener:
                setHandler((AttentionCallbacks) variable);
                break;
            case BR.viewModel:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHandler(AttentionCallbacks Handler) {
        // The handler is not observed, so later changes to its listener fields take effect only
        // after another setHandler or invalidateAll.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(AttentionDataViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AttentionDataViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // handler
        AttentionCallbacks Handler = handler;
        // handler != null
        boolean HandlerJavaLangObjectNull = false;
        // handler.loadMoreListener
        CanRefreshLayout.OnLoadMoreListener HandlerLoadMoreListener = null;
        // handler.refreshListener
        CanRefreshLayout.OnRefreshListener HandlerRefreshListener = null;

        // 0x6 means the handler was replaced or a full invalidate ran. A null handler leaves both
        // listeners null, so the refresh layout's listeners are cleared.
        if ((dirtyFlags & 0x6L) != 0) {


            HandlerJavaLangObjectNull = (Handler) != (null);
            if (HandlerJavaLangObjectNull) {


                HandlerLoadMoreListener = Handler.refreshListener;
                HandlerRefreshListener = Handler.loadMoreListener;
            }
        }

        // Both listeners are set in the same block, so they always come from the same handler.
        if ((dirtyFlags & 0x6L) != 0) {

            this.refreshLayout.setOnLoadMoreListener(HandlerLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(HandlerRefreshListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
