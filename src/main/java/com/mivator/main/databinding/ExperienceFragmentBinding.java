/*
 * Binds the experience screen's list and pull-to-refresh layout to a BizListViewModel and an
 * ExperienceListHandler. The setters store a variable, set its dirty bit and request a rebind.
 * executeBindings then takes a snapshot of the bits and pushes only the affected values into the
 * views. The view model's observable list is registered as local field 0, so a change reported for
 * that list sets its own bit and causes the adapter to be rebound. Listener bits and adapter bits
 * are tested separately, so changing one variable leaves the other's views untouched.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.sendnews.experience.handler.ExperienceListHandler;
import com.mivator.sendnews.experience.viewmodel.BizListViewModel;
import com.mivator.sendnews.experience.entity.NearbyBizEntity;
import com.mivator.widget.swip.MyRefreshLayout;
import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ExperienceFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final ListView listView;
    private final LinearLayout rootLayout;
    public final MyRefreshLayout refreshLayout;

    private BizListViewModel viewModel;

    private ExperienceListHandler listener;
    /**
     * Dirty bits: 0x1 is the list's contents, 0x2 the view model, 0x4 the listener and 0x8 a full
     * invalidate. The initial -1 is replaced with 0x8 by the constructor's invalidateAll call.
     */
    private long dirtyFlags2 = -1;

    public ExperienceFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observable local field slot, which the bound list
        // occupies at index 0.
        super(bindingComponent, root, 1);
        // Collects the three views by their binding tags into a 3-slot array. No id lookup is
        // needed because sViewsWithIds is null.
        final Object[] bindings2 = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings2[2];
        // Clears the binding tag once the view has been found, so that tag does not stay on the
        // view.
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) bindings2[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (MyRefreshLayout) bindings2[1];
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }
    public static ExperienceFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ExperienceFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ExperienceFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_experience, root, attachToRoot, bindingComponent);
    }
    public static ExperienceFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's binding tag. A view from any other layout, or
        // one with no tag, throws before a binding is built.
        if (!"layout/fragment_experience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExperienceFragmentBinding(bindingComponent, view);
    }
    /**
     * Called through onFieldChange when the registered list reports a change. Only BR._all marks
     * bit 0x1 and returns true, which tells the framework a rebind is needed. Any other field id
     * is ignored.
     */
    private boolean onChangeList(ObservableList<NearbyBizEntity> list, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags2 |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setListener(ExperienceListHandler listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags2 |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        // Schedules executeBindings rather than running it at once, so several setter calls made
        // together are applied in one pass.
        super.requestRebind();
    }
    public void setViewModel(BizListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags2 |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener:
                setListener((ExperienceListHandler) variable);
                break;
            case BR.model:
                setViewModel((BizListViewModel) variable);
                break;
            // Unknown variable ids return false, so the caller can tell that this layout has no
            // such variable.
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeList((ObservableList<NearbyBizEntity>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the same lock means a setter that runs during
        // executeBindings sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags2;
            this.dirtyFlags2 = 0;
        }
        BizListViewModel viewModel = this.viewModel;
        ItemBinding<NearbyBizEntity> itemBinding = null;
        ObservableList<NearbyBizEntity> list = null;
        ExperienceListHandler listener = this.listener;
        android.widget.AdapterView.OnItemClickListener myListenerOnItemClickNica = null;
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener myListenerOnSwipeRfrshLayoutRefreshNica = null;
        com.mivator.widget.swip.MyRefreshLayout.ScrollToBottomListener myListenerOnBottomLoadMoreNica = null;

        // 0xb is 0x1, 0x2 and 0x8 combined. For example, if only the list's contents changed, the
        // flags are 0x1, so this block and the adapter step run but the listener block (0xc) is
        // skipped.
        if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    itemBinding = viewModel.itemBinding;
                    // read viewModel.list
                    list = viewModel.bizList;
                }
            // Called even when list is null, so a previously registered list stops being observed
            // when the view model or its list goes away.
            updateRegistration(0, list);
        }
        // 0xc is 0x4 and 0x8 combined. With a null listener the locals stay null, and the views
        // below get null listeners. This clears the handlers that were set before.
        if (((dirtyFlags & 0xcL) != 0) && (listener != null)) {

                myListenerOnSwipeRfrshLayoutRefreshNica = listener.refreshListener;

                myListenerOnItemClickNica = listener.itemClickListener;

                myListenerOnBottomLoadMoreNica = listener.scrollToBottomListener;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.listView.setOnItemClickListener(myListenerOnItemClickNica);
            this.refreshLayout.setOnRefreshListener(myListenerOnSwipeRfrshLayoutRefreshNica);
            this.refreshLayout.setOnScrollInTheBottomListener(myListenerOnBottomLoadMoreNica);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs after the listeners are set, and passes itemBinding and list even when both are
            // null.
            BindingCollectionAdapters.setAdapter(this.listView, itemBinding, list);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags2 != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so all earlier bits collapse into 0x8, which matches
                // both the 0xb mask and the 0xc mask.
                dirtyFlags2 = 0x8L;
        }
        requestRebind();
    }
}
