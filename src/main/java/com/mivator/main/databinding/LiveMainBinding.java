/*
 * Binds the live main page's pull-to-refresh layout to a HomeFeedController, taking the refresh
 * and load-more listeners from two of the controller's fields. setViewModel marks bit 0x2 and
 * invalidateAll sets 0x4; executeBindings reads the listeners only when one of those bits is set
 * and hands them to the XyRefresh view. The title bar and the RecyclerView are exposed for callers
 * to use but receive no bound values.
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
import android.widget.LinearLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mivator.home.presenter.HomeFeedController;
import com.mivator.home.model.LiveMainViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;

public class LiveMainBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // The title bar and the content list have no binding tags, so they are found by id and
        // placed in slots 2 and 3; the RecyclerView is the can_content_view view.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.can_content_view, 3);
    }
    // views
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    public final XyRefresh refreshLayout;
    public final HeaderTitleLayout titleLayout;
    // variables
    private HomeFeedController viewModel;

    // dirty flag
    private long mDirtyFlags = -1L;

    public LiveMainBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved; slot 0 is routed to onChangeState.
        super(bindingComponent, root, 1);

        // Four slots: 0 is the root, 1 the refresh layout, 2 the title bar and 3 the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[1];
        // Only the refresh layout and the root have their tags cleared, because the refresh layout
        // is the only view that receives bound values.
        this.refreshLayout.setTag(null);
        this.titleLayout = (HeaderTitleLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }


    public static LiveMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static LiveMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiveMainBinding)DataBindingUtil.inflate(inflater, R.layout.live_main_layout, root, attachToRoot, bindingComponent);
    }


    public static LiveMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's binding tag.
        if (!"layout/live_main_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveMainBinding(bindingComponent, view);
    }

    /**
     * For BR._all this sets bit 0x1 under the lock and returns true so a rebind is scheduled; any
     * other field id is ignored.
     */
    private boolean onChangeState(LiveMainViewModel liveMainViewModel, int fieldId) {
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
     * Sets bit 0x2, which falls inside executeBindings' 0x6 mask, and notifies observers under
     * BR.listener, the same id setVariable uses.
     */
    public void setViewModel(HomeFeedController viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void onHeaderChanged(LiveMainViewModel liveMainViewModel) {
        // not used by any binding expression
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener :
                setViewModel((HomeFeedController) variable);
                break;
            case BR.viewmodel :
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((LiveMainViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so flags set during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CanRefreshLayout.OnLoadMoreListener stateBindListener = null;
        CanRefreshLayout.OnRefreshListener stateUnbindListener = null;
        HomeFeedController viewModel = this.viewModel;

        // Runs when the controller was replaced (0x2) or everything was invalidated (0x4); with a
        // null controller both listeners stay null and null is what the refresh layout receives.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bindListener
                    stateUnbindListener = viewModel.bindListener;
                    // read viewModel.unbindListener
                    stateBindListener = viewModel.unbindListener;
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The load-more listener comes from the controller's unbindListener field and the
            // refresh listener from its bindListener field.
            this.refreshLayout.setOnLoadMoreListener(stateBindListener);
            this.refreshLayout.setOnRefreshListener(stateUnbindListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit remains from a set or invalidate call that has not yet been
        // bound.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone satisfies the 0x6 check, so the listeners are reapplied on the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
