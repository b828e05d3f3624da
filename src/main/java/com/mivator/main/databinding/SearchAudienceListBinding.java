/*
 * Wires a search screen's audience ListView to two inputs. A SearchPresenter supplies the item
 * click listener, and an AudienceListViewModel supplies the audience list and its ItemBinding. The
 * setters, reached directly or through setVariable with BR.listener and BR.modelView, store the
 * input, set a dirty bit and request a rebind. executeBindings reads the flags once and
 * re-subscribes to the view model's observable list. It then sets the listener and the adapter
 * only when their bits are dirty, and bit 3 marks a full invalidation that satisfies both masks.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivator.live.action.SearchPresenter;
import com.mivator.live.entity.AudienceEntity;
import com.mivator.live.viewmodel.AudienceListViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.base.SearchTitlebar;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;

public class SearchAudienceListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ListView audienceList;
    private long mDirtyFlags = -1;
    private SearchPresenter presenter;
    private final RelativeLayout rootLayout;
    public final SearchTitlebar searchTitlebar;
    private AudienceListViewModel viewModel;

    static {
        // Only the title bar is found by id; the root and the ListView reach slots 0 and 1 through
        // their tags, which the constructor then clears.
        sViewsWithIds.put(R.id.search_titlebar, 2);
    }

    public SearchAudienceListBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: the audiences list, under local id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.audienceList = (ListView) bindings[1];
        this.audienceList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchTitlebar = (SearchTitlebar) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 3 alone. Both masks in executeBindings, 10 and 13, include it, so the first
            // pass sets the listener and the adapter even when no presenter or view model has been
            // set.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.listener:
                setPresenter((SearchPresenter) variable);
                return true;
            case BR.modelView:
                setViewModel((AudienceListViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPresenter(SearchPresenter presenter) {
        // The presenter is not observed, so a listener later changed on the same presenter reaches
        // the ListView only after setPresenter is called again.
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void setViewModel(AudienceListViewModel viewModel) {
        // The view model's list is observed, but that registration happens in executeBindings, not
        // here.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAudiences((ObservableList) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-list notification sets bit 0; every other field id is ignored.
     */
    private boolean onChangeViewModelAudiences(ObservableList<AudienceEntity> observableList, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchPresenter presenter = this.presenter;
        AudienceListViewModel viewModel = this.viewModel;
        // These stay null when the matching input is null, and are then passed as null to the
        // ListView.
        AdapterView.OnItemClickListener presenterItemClickListener = null;
        ItemBinding viewModelItemBinding = null;
        ObservableList<AudienceEntity> viewModelAudiences = null;
        // bit 1: presenter changed; bits 0 and 2: list or view model changed
        if ((10 & dirtyFlags) != 0 && presenter != null) {
            presenterItemClickListener = presenter.itemClickListener;
        }
        // Example: setViewModel alone leaves the flags at 4. Then 13 & 4 = 4 runs this block,
        // while 10 & 4 = 0 leaves the click listener untouched.
        if ((13 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelItemBinding = viewModel.itemBinding;
                viewModelAudiences = viewModel.audiences;
            }
            // Runs even when viewModel is null, so observation moves to whichever list the current
            // view model holds.
            updateRegistration(0, viewModelAudiences);
        }
        if ((10 & dirtyFlags) != 0) {
            this.audienceList.setOnItemClickListener(presenterItemClickListener);
        }
        if ((13 & dirtyFlags) != 0) {
            BindingCollectionAdapters.setAdapter(this.audienceList, viewModelItemBinding, viewModelAudiences);
        }
    }

    public static SearchAudienceListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying the search_audience_list tag is accepted; any other tag throws.
        if ("layout/search_audience_list_0".equals(view.getTag())) {
            return new SearchAudienceListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
