/*
 * Binds a recommendation list screen to two variables: a RecommendViewModel whose items and item
 * binding feed the list adapter, and a NewYanRecommendPresenter whose listeners go to the refresh
 * layout. Setters, changes to the observed items list and invalidateAll each set bits in one dirty
 * mask. executeBindings clears the mask under the lock and reapplies only the groups whose bits
 * are set. The items list is registered as observable slot 0 on each pass, so list changes mark
 * the adapter dirty. A full refresh also enables the header's left control.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivator.findpeople.viewmodel.RecommendViewModel;
import com.mivator.login.model.entity.User;
import com.mivator.main.BR;
import com.mivator.newrecommend.presenter.NewYanRecommendPresenter;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;

public class ActivityNewyanRecommendBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is located by id; all four are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final ListView listView;
    private final LinearLayout rootLayout;
    public final XyRefresh refreshLayout;
    public final HeaderTitleLayout titleLayout;
    private RecommendViewModel findPeopleModel;
    private NewYanRecommendPresenter newRecommendModel;
    /**
     * Dirty bits: 0x1 items list changed, 0x2 view model set, 0x4 presenter set, 0x8 full refresh.
     */
    private long dirtyFlags = -1L;
    public ActivityNewyanRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four views: root at 0, header at 1, refresh layout at 2, list at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.listView = (ListView) bindings[3];
        this.listView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (XyRefresh) bindings[2];
        this.refreshLayout.setTag(null);
        this.titleLayout = (HeaderTitleLayout) bindings[1];
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x8 meets the list mask 0xb, the listener mask 0xc and the header check, so one pass
            // reapplies everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.listener takes the presenter and BR.model takes the view model; any other id returns
        // false, and a value of the wrong type throws a ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case BR.listener :
                setNewRecommendModel((NewYanRecommendPresenter) variable);
                break;
            case BR.model :
                setFindPeopleModel((RecommendViewModel) variable);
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
                return onChangeUsers((android.databinding.ObservableArrayList<User>) object, fieldId);
        }
        return false;
    }

    /**
     * List changes arrive as BR._all; any other field id is ignored and returns false.
     */
    private boolean onChangeUsers(android.databinding.ObservableArrayList<User> Users, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setFindPeopleModel(RecommendViewModel findPeopleModel) {
        this.findPeopleModel = findPeopleModel;
        synchronized(this) {
            // Bit 0x2 is only in the list mask 0xb, so a new view model reapplies the adapter but
            // leaves the refresh listeners alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setNewRecommendModel(NewYanRecommendPresenter newRecommendModel) {
        this.newRecommendModel = newRecommendModel;
        synchronized(this) {
            // Bit 0x4 is only in the listener mask 0xc, so a new presenter does not reset the list
            // adapter.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.mivator.findpeople.viewmodel.RecommendViewModel findPeopleModel = this.findPeopleModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener newRecommendModelLoadMoreListener = null;
        main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding findPeopleModelItemBinding = null;
        android.databinding.ObservableArrayList<com.mivator.login.model.entity.User> findPeopleModelItems = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener newRecommendModelRefreshListener = null;
        com.mivator.newrecommend.presenter.NewYanRecommendPresenter newRecommendModel = this.newRecommendModel;

        // 0xb is 0x8, 0x2 and 0x1: the list is rebound on a full refresh, a new view model or any
        // change to the items list.
        if ((dirtyFlags & 0xbL) != 0) {
            if (findPeopleModel != null) {
                // read findPeopleModel.itemBinding
                findPeopleModelItemBinding = findPeopleModel.itemBinding;
                // read findPeopleModel.items
                findPeopleModelItems = findPeopleModel.items;
            }
            // Registering the current list on each pass moves observation to a replaced list, or
            // ends it when the view model is null.
            updateRegistration(0, findPeopleModelItems);
        }
        // With a null presenter both listener locals stay null and are passed on as null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (newRecommendModel != null) {
                // read newRecommendModel.loadMoreListener
                newRecommendModelRefreshListener = newRecommendModel.loadMoreListener;
                // read newRecommendModel.refreshListener
                newRecommendModelLoadMoreListener = newRecommendModel.refreshListener;
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Given null item binding and null items when no view model is set.
            main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.listView, findPeopleModelItemBinding, findPeopleModelItems);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.refreshLayout.setOnLoadMoreListener(newRecommendModelLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(newRecommendModelRefreshListener);
        }
        // The left control does not depend on data, so it is set only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.titleLayout.setLeftEnabled(true);
        }
    }
    public static ActivityNewyanRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException.
        if (!"layout/activity_newyan_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewyanRecommendBinding(bindingComponent, view);
    }
}
