/*
 * Binds the live audience screen: a header showing audience and fan counts, a refreshable list of
 * audience entries and an empty-state area. The caller supplies an ExperienceListPresenter, whose
 * listeners go to the list, the refresh layout and the empty area. The caller also supplies an
 * AudienceItemViewModel, whose audience entity feeds the counts and the list. Each setter sets its
 * own dirty bit and requests a rebind, and executeBindings uses bit masks to update only the views
 * whose inputs changed. The entity is observed through slot 0, so a count change on it re-runs
 * just the matching header update.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivator.live.action.ExperienceListPresenter;
import com.mivator.live.entity.LiveAudienceEntity;
import com.mivator.live.viewmodel.AudienceItemViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.XyRefresh;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class ActivityLiveAudienceBinding extends ViewDataBinding {

    public final HeaderTitleLayout headerTitle;

    public final ListView listView;

    /**
     * Bits: 0x1 whole entity changed, 0x2 presenter set, 0x4 view model set, 0x8 audience count
     * changed, 0x10 fan count changed, 0x20 full invalidate; starts with every bit set.
     */
    private long mDirtyFlags = -1;

    public final RelativeLayout emptyLayout;


    public final XyRefresh refreshLayout;

    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because each bound view is found by its binding tag rather than by resource id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private ExperienceListPresenter presenter;

    // views
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private AudienceItemViewModel viewModel;

    public ActivityLiveAudienceBinding(DataBindingComponent bindingComponent, View root) {
        super( bindingComponent, root, 1);
        // Five slots: the root plus the header, empty layout, refresh layout and list, each
        // cleared of its binding tag below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);
        this.headerTitle = (com.mivator.widget.base.HeaderTitleLayout) bindings[1];
        this.headerTitle.setTag(null);
        this.listView = (android.widget.ListView) bindings[4];
        this.listView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.mivator.widget.refresh.XyRefresh) bindings[3];
        this.refreshLayout.setTag(null);
        this.emptyLayout = (android.widget.RelativeLayout) bindings[2];
        this.emptyLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityLiveAudienceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_live_audience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveAudienceBinding(bindingComponent, view);
    }

    /**
     * Maps each reported property to its own bit, so executeBindings refreshes only the matching
     * header text; any other property returns false and causes no rebind.
     */
    private boolean onChangeEntity(LiveAudienceEntity Entity, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.audienceNum: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.fansNum: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }


    public void setPresenter(ExperienceListPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the listener variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setViewModel(AudienceItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener :
                setPresenter((ExperienceListPresenter) variable);
                break;
            case BR.modelView :
                setViewModel((AudienceItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List localEntityAudienceList = null;
        ExperienceListPresenter localPresenter = this.presenter;
        LiveAudienceEntity localEntity = null;
        AudienceItemViewModel localViewModel = this.viewModel;
        boolean localLoadMoreEnabled = false;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener localPresenterRefreshListener;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener localPresenterLoadMoreListener;
        AdapterView.OnItemClickListener localPresenterItemClickListener;
        View.OnClickListener localPresenterGoAudienceListener;
        // 0x22 means presenter set or full invalidate; with a null presenter all four listeners
        // stay null and are passed on to the views as null.
        if ((dirtyFlags & 0x22L) != 0 && localPresenter != null) {
            localPresenterRefreshListener = localPresenter.refreshListener;
            localPresenterLoadMoreListener = localPresenter.loadMoreListener;
            localPresenterItemClickListener = localPresenter.itemClickListener;
            localPresenterGoAudienceListener = localPresenter.searchClick;
        } else {
            localPresenterRefreshListener = null;
            localPresenterLoadMoreListener = null;
            localPresenterItemClickListener = null;
            localPresenterGoAudienceListener = null;
        }
        String localEntityFansNumResourcesGetStringLiveFans;
        ItemBinding localViewModelItemBinding;
        String localEntityAudienceNumResourcesGetStringLiveAudience;
        // 0x3d covers every bit whose update reads the entity (0x1, 0x4, 0x8, 0x10, 0x20), so the
        // entity is fetched whenever any of them is dirty.
        if ((dirtyFlags & 0x3dL) != 0) {
            if (localViewModel != null) {
                localEntity = localViewModel.audience;
            }
            // Moves the slot 0 listener onto the current entity, or drops it when the view model
            // or entity is null, so property changes from an earlier entity stop reaching
            // onChangeEntity.
            updateRegistration(0, localEntity);
            // 0x25 (entity, view model or invalidate) controls the list and load-more state; a
            // change to only a count skips them.
            if ((dirtyFlags & 0x25L) != 0) {
                if (localEntity != null) {
                    localEntityAudienceList = localEntity.getAudienceList();
                }
                // loading more stays enabled only while the list holds at least 20 entries
                boolean localAudienceListShort = (localEntityAudienceList != null ? localEntityAudienceList.size() : 0) < 20;
                if ((dirtyFlags & 0x25L) != 0) {
                    if (localAudienceListShort) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // Example: 25 entries is not short, so load more is enabled; 19 entries, or a null
                // list counted as size 0, leaves it disabled.
                localLoadMoreEnabled = !localAudienceListShort;
            } else {
                localEntityAudienceList = null;
                localLoadMoreEnabled = false;
            }
            if ((dirtyFlags & 0x2dL) != 0) {
                // A null entity formats as 0; for example, an audience count of 120 fills the
                // live_audience format string with 120.
                int localEntityAudienceNum = localEntity != null ? localEntity.getAudienceNum() : 0;
                localEntityAudienceNumResourcesGetStringLiveAudience = String.format(this.headerTitle.getResources().getString(R.string.live_audience), localEntityAudienceNum);
            } else {
                localEntityAudienceNumResourcesGetStringLiveAudience = null;
            }
            if ((dirtyFlags & 0x35L) != 0) {
                // Same pattern for fans under mask 0x35, so a fan-count change (0x10) rebuilds
                // only this string, not the audience text.
                int localEntityFansNum = localEntity != null ? localEntity.getFansNum() : 0;
                localEntityFansNumResourcesGetStringLiveFans = String.format(this.headerTitle.getResources().getString(R.string.live_fans), localEntityFansNum);
            } else {
                localEntityFansNumResourcesGetStringLiveFans = null;
            }
            // The item binding is read only when the adapter will be reset under 0x25.
            if ((dirtyFlags & 0x25L) != 0 && localViewModel != null) {
                localViewModelItemBinding = localViewModel.itemBinding;
            } else {
                localViewModelItemBinding = null;
            }
        } else {
            localEntityAudienceNumResourcesGetStringLiveAudience = null;
            localViewModelItemBinding = null;
            localEntityFansNumResourcesGetStringLiveFans = null;
            localEntityAudienceList = null;
        }
        // Listeners are applied only under 0x22, so a count change never touches the click or
        // refresh handlers.
        if ((dirtyFlags & 0x22L) != 0) {
            this.listView.setOnItemClickListener(localPresenterItemClickListener);
            this.refreshLayout.setOnLoadMoreListener(localPresenterLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(localPresenterRefreshListener);
            this.emptyLayout.setOnClickListener(localPresenterGoAudienceListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Gives the list an adapter built from the item binding and the list; both are null
            // when the view model is absent.
            BindingCollectionAdapters.setAdapter(this.listView,
                    localViewModelItemBinding, localEntityAudienceList);
            this.refreshLayout.setLoadMoreEnabled(localLoadMoreEnabled);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            this.headerTitle.setMiddleText(localEntityAudienceNumResourcesGetStringLiveAudience);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            this.headerTitle.setRightText(localEntityFansNumResourcesGetStringLiveFans);
        }
    }

    /**
     * Setting only 0x20 is enough, because every mask in executeBindings includes it.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the entity registered in executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEntity((LiveAudienceEntity) object, fieldId);
        }
        return false;
    }
}
