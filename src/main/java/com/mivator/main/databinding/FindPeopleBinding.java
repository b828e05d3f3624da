/*
 * Binds the find-people screen to a LoadingState and switches three containers between shown and
 * hidden from its two ObservableBoolean fields. setViewModel and the observable callbacks only OR
 * bits into dirtyFlags and ask for a rebind. onFieldChange routes each callback to one of the two
 * onChange methods. executeBindings later snapshots the bits and updates only the views whose
 * inputs changed. Bit 1 tracks the empty field, bit 2 the loading field, bit 4 a new view model
 * and bit 8 the full refresh set by invalidateAll. Every read and write of dirtyFlags holds the
 * instance lock.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.findpeople.viewmodel.LoadingState;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.CustomScrollView;
import com.mivator.widget.FlowLayout;

public class FindPeopleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Lists the views that have an id but no binding expression, each mapped to its slot in
        // the array that mapBindings fills. The slots start at 4 because slot 0 holds the root and
        // slots 1 to 3 hold the three bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.right_layout, 5);
        sViewsWithIds.put(R.id.right_txt, 6);
        sViewsWithIds.put(R.id.left_layout, 7);
        sViewsWithIds.put(R.id.spinner_layout, 8);
        sViewsWithIds.put(R.id.spinner_text, 9);
        sViewsWithIds.put(R.id.et_search, 10);
        sViewsWithIds.put(R.id.layout_search_delete, 11);
        sViewsWithIds.put(R.id.search_content_layout, 12);
        sViewsWithIds.put(R.id.iv_search_history, 13);
        sViewsWithIds.put(R.id.search_history_clear_layout, 14);
        sViewsWithIds.put(R.id.recycler_view, 15);
        sViewsWithIds.put(R.id.fragment_container, 16);
    }

    public final EditText etSearch;
    public final FlowLayout searchHistoryFlow;
    public final FrameLayout fragmentContainer;
    public final ImageView ivSearchHistory;
    public final LinearLayout layoutSearchDelete;
    public final RelativeLayout leftLayout;
    private final RelativeLayout rootLayout;
    private final LinearLayout historyContainer;
    private final RelativeLayout spinnerContainer;
    public final RecyclerView recyclerView;
    public final RelativeLayout rightLayout;
    public final TextView rightText;
    public final CustomScrollView scrollView;
    public final LinearLayout searchHistoryClearLayout;
    public final LinearLayout spinnerLayout;
    public final TextView spinnerText;
    public final RelativeLayout titleLayout;
    /**
     * Set only through setViewModel or setVariable and may be null, in which case both flags read
     * as false in executeBindings.
     */
    private LoadingState viewModel;
    /**
     * Holds the pending updates as bits: 1 empty changed, 2 loading changed, 4 model replaced, 8
     * refresh everything; guarded by this.
     */
    private long dirtyFlags;

    public FindPeopleBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observable listener slots: slot 0 for viewModel.empty and slot 1 for
        // viewModel.loading, both registered in executeBindings.
        super(bindingComponent, root, 2);
        dirtyFlags = -1;
        // Uses 17 slots: 0 is the root, 1 to 3 are the views updated in executeBindings, and 4 to
        // 16 are the id-only views from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);

        etSearch = (EditText) bindings[10];
        searchHistoryFlow = (FlowLayout) bindings[2];
        // Only the views with binding expressions have their tag cleared after mapping; the
        // id-only views are left as mapped.
        searchHistoryFlow.setTag(null);
        fragmentContainer = (FrameLayout) bindings[16];
        ivSearchHistory = (ImageView) bindings[13];
        layoutSearchDelete = (LinearLayout) bindings[11];
        leftLayout = (RelativeLayout) bindings[7];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        historyContainer = (LinearLayout) bindings[1];
        historyContainer.setTag(null);
        spinnerContainer = (RelativeLayout) bindings[3];
        spinnerContainer.setTag(null);
        recyclerView = (RecyclerView) bindings[15];
        rightLayout = (RelativeLayout) bindings[5];
        rightText = (TextView) bindings[6];
        scrollView = (CustomScrollView) bindings[12];
        searchHistoryClearLayout = (LinearLayout) bindings[14];
        spinnerLayout = (LinearLayout) bindings[8];
        spinnerText = (TextView) bindings[9];
        titleLayout = (RelativeLayout) bindings[4];
        setRootTag(root);
        // Replaces the -1 with bit 8 and schedules the first pass, so every bound view gets a
        // value even before a model is set.
        invalidateAll();
    }

    public static FindPeopleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted. Any other tag, including none,
        // throws before any view is cast.
        if (!"layout/activity_find_people_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FindPeopleBinding(bindingComponent, view);
    }

    /**
     * Handles slot 0, which executeBindings points at viewModel.empty. A whole-object change sets
     * bit 1, which falls in mask 13 and refreshes spinnerContainer. Any other field id returns
     * false and triggers no pass.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                result = true;
                break;
        }
        return result;
    }

    /**
     * Handles slot 1, which holds viewModel.loading. Bit 2 falls in mask 14, so only the two
     * history views are refreshed.
     */
    private boolean onChangeViewModelHistory(ObservableBoolean viewModelHistory, int fieldId) {
        boolean result = false;
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                result = true;
                break;
        }
        return result;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        switch (variableId) {
            // modelView is the only variable this binding knows. A value of another type throws
            // ClassCastException, and an unknown id returns false so the caller can see the
            // variable was not taken.
            case BR.modelView:
                setViewModel((LoadingState) value);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Sets bit 4, which lies in both masks 13 and 14, so both observables are re-read and
     * re-registered on the next pass. Passing null is allowed.
     */
    public void setViewModel(LoadingState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each listener callback by the slot number given to updateRegistration; an unknown
        // slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelHistory((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the bits in one locked step means a change that arrives while views
        // are being written sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelHistoryViewHISTORYVISIBLEGONE = 0;
        int viewModelLoadingViewVISIBLEGONE = 0;
        LoadingState viewModel = this.viewModel;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelHistoryGet = false;
        ObservableBoolean viewModelHistory = null;
        boolean viewModelLoadingGet = false;
        // 15 covers every input bit (1, 2, 4 and 8); the inner masks select the inputs each view
        // depends on.
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 means empty changed, model replaced or full refresh. Example: right after
            // setViewModel the bits are 4, so 4 & 13 and 4 & 14 both give 4 and both blocks run.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    viewModelHistory = viewModel.empty;
                }
                // Points listener slot 0 at the current model's empty observable, so a replaced
                // model stops driving this binding. With no model the slot gets null.
                updateRegistration(0, viewModelHistory);
                viewModelHistoryGet = viewModelHistory != null ? viewModelHistory.get() : false;
                if ((dirtyFlags & 13) != 0) {
                    if (viewModelHistoryGet) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // When empty is true, spinnerContainer is hidden. When empty is false or there is
                // no model, it is shown.
                viewModelHistoryViewHISTORYVISIBLEGONE = viewModelHistoryGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(1, viewModelLoading);
                viewModelLoadingGet = viewModelLoading != null ? viewModelLoading.get() : false;
                if ((dirtyFlags & 14) != 0) {
                    if (viewModelLoadingGet) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // When loading is true, the history flow and its container are shown. When loading
                // is false or the observable is missing, both are hidden.
                viewModelLoadingViewVISIBLEGONE = viewModelLoadingGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Views are written only after all values are computed, each under the same mask that
        // computed its value, so a pass caused by one flag leaves the other views untouched.
        if ((dirtyFlags & 14) != 0) {
            this.searchHistoryFlow.setVisibility(viewModelLoadingViewVISIBLEGONE);
            this.historyContainer.setVisibility(viewModelLoadingViewVISIBLEGONE);
        }
        if ((dirtyFlags & 13) != 0) {
            this.spinnerContainer.setVisibility(viewModelHistoryViewHISTORYVISIBLEGONE);
        }
    }

    /**
     * Assigns rather than ORs, because bit 8 alone already reaches every mask.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from the moment a change is recorded until executeBindings clears the bits.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
