/*
 * Binds a live list screen to a TimelineState view model: a grid RecyclerView and a linear
 * RecyclerView both show the same liveMain item list, and an ObservableInt columnCount picks which
 * of the two is visible. setViewModel, a columnCount change and invalidateAll each set their own
 * bit in mDirtyFlags and request a rebind. executeBindings takes those bits and refreshes only
 * what they cover: visibility on any change, adapters and the grid layout manager when the model
 * is replaced, and the linear layout manager only after invalidateAll. The constructor maps the
 * views into slots and then calls invalidateAll, so the first pass binds everything.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.play.entity.LiveMainEntity;
import com.mivator.play.viewmodel.TimelineState;

import java.util.List;

import main.mmwork.com.mmworklib.bindingcollectionadapter.BindingCollectionAdapters;
import main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding;
import main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers;
import main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings;

public class LiveHotBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps the ids of views that carry no binding tag to their slot in the bindings array, so
     * img_empty is found by id and lands in slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.img_empty, 3);
    }
    // views
    public final ImageView imgEmpty;
    public final RecyclerView listPrimary;
    public final RecyclerView listSecondary;
    private final LinearLayout rootLayout;
    // variables
    private TimelineState viewModel;

    // dirty flag
    private long mDirtyFlags = -1L;

    public LiveHotBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, slot 0, which later holds the registration for
        // viewModel.columnCount.
        super(bindingComponent, root, 1);

        // mapBindings walks the inflated tree into 4 slots: 0 is the root LinearLayout, 1 the
        // secondary list, 2 the primary list and 3 the empty image.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgEmpty = (ImageView) bindings[3];
        this.listPrimary = (RecyclerView) bindings[2];
        // Views that receive bound values have their tags cleared here; imgEmpty keeps its tag
        // because nothing is bound to it.
        this.listPrimary.setTag(null);
        this.listSecondary = (RecyclerView) bindings[1];
        this.listSecondary.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first full binding pass before any variable has been set.
        invalidateAll();
    }


    public static LiveHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static LiveHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiveHotBinding)DataBindingUtil.inflate(inflater, R.layout.live_hot_layout, root, attachToRoot, bindingComponent);
    }


    public static LiveHotBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is this layout's binding tag and throws RuntimeException
        // for any other view, including one with a null tag.
        if (!"layout/live_hot_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveHotBinding(bindingComponent, view);
    }

    /**
     * Called through onFieldChange for slot 0, the columnCount field; only BR._all sets bit 0x1,
     * and any other field id returns false, so no rebind follows.
     */
    private boolean onChangeIndex(ObservableInt index, int fieldId) {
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
     * Stores the model, sets bit 0x2 under the lock so it cannot race executeBindings clearing the
     * flags, then notifies and schedules a rebind; passing null is allowed and binds empty values.
     */
    public void setViewModel(TimelineState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.modelView);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.modelView :
                setViewModel((TimelineState) variable);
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
                return onChangeIndex((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change that arrives while bindings run
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ItemBinding listItemViewLiveMainListSquareItemToListPullEntity = null;
        TimelineState viewModel = this.viewModel;
        List liveMainItems = null;
        ItemBinding gridItemViewLiveMainListSquareItemToGridPullEntity;
        int liveMainNullNull;
        int liveMainNull;
        LayoutManagers.LayoutManagerFactory gridLayoutManager;

        // Bits: 0x1 means columnCount changed, 0x2 means the view model was replaced, 0x4 means
        // invalidateAll; list data is read only under 0x6, so a columnCount change alone leaves
        // the adapters untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                LiveMainEntity liveMain;
                if (viewModel != null) {
                    // read viewModel.gridItemView
                    gridItemViewLiveMainListSquareItemToGridPullEntity = viewModel.gridItemView;
                    // read viewModel.listItemView
                    listItemViewLiveMainListSquareItemToListPullEntity = viewModel.listItemView;
                    // read viewModel.liveMain
                    liveMain = viewModel.liveMain;
                } else {
                    liveMain = null;
                    gridItemViewLiveMainListSquareItemToGridPullEntity = null;
                }

                if (liveMain != null) {
                    // read viewModel.liveMain.list
                    liveMainItems = liveMain.getList();
                }
                // The grid layout manager is rebuilt from the current item list on every model
                // change, even when that list is null.
                gridLayoutManager = LayoutManagers.grid(2, liveMainItems);
            } else {
                gridLayoutManager = null;
                gridItemViewLiveMainListSquareItemToGridPullEntity = null;
                liveMainItems = null;
            }

            ObservableInt columnCount;
            if (viewModel != null) {
                // read viewModel.columnCount
                columnCount = viewModel.columnCount;
            } else {
                columnCount = null;
            }
            // Moves slot 0's observer to the current columnCount, so a later set() on it reaches
            // onChangeIndex; a null value drops the old registration.
            updateRegistration(0, columnCount);

            int javaLangIntegerColumnCount;
            if (columnCount != null) {
                javaLangIntegerColumnCount = columnCount.get();
            } else {
                // With no model or no field the count is treated as 0, which takes the same branch
                // as an explicit 0.
                javaLangIntegerColumnCount = 0;
            }
            boolean javaLangIntegerColumnCount0biz = javaLangIntegerColumnCount == 0;
            boolean androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerColumnCount1 = javaLangIntegerColumnCount == 1;

            if ((dirtyFlags & 0x7L) != 0) {
                if (javaLangIntegerColumnCount0biz) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerColumnCount1) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // the primary list shows for index 1, the secondary one for index 0
            liveMainNullNull = androidDatabindingViewDataBindingSafeUnboxJavaLangIntegerColumnCount1 ? 0 : 8;
            // 0 is View.VISIBLE and 8 is View.GONE; for a count of 2, neither comparison matches,
            // so both lists get 8 and both are hidden.
            liveMainNull = javaLangIntegerColumnCount0biz ? 0 : 8;
        } else {
            // Nothing is dirty, so these defaults are never applied to any view.
            gridLayoutManager = null;
            liveMainNullNull = 0;
            listItemViewLiveMainListSquareItemToListPullEntity = null;
            liveMainNull = 0;
            gridItemViewLiveMainListSquareItemToGridPullEntity = null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Visibility is reapplied for any of the three bits, so a columnCount change alone
            // still flips the lists.
            this.listPrimary.setVisibility(liveMainNullNull);
            this.listSecondary.setVisibility(liveMainNull);
        }
        if ((dirtyFlags & 0x6L) != 0) {
               // Both adapters receive the same liveMainItems list and differ only in the item
               // binding; this runs only when the model is replaced or everything is invalidated.
               RecyclerViewBindings.setLayoutManager(this.listPrimary, gridLayoutManager);
               RecyclerViewBindings.setAdapter(this.listPrimary, gridItemViewLiveMainListSquareItemToGridPullEntity, liveMainItems);
               RecyclerViewBindings.setAdapter(this.listSecondary, listItemViewLiveMainListSquareItemToListPullEntity, liveMainItems);
        }
        if ((dirtyFlags & 0x4L) != 0) {
               // Only bit 0x4 reaches here, so the secondary list's linear layout manager is
               // installed once per invalidateAll and is not rebuilt when the model changes.
               RecyclerViewBindings.setLayoutManager(this.listSecondary, LayoutManagers.linear());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set; executeBindings clears the bits, so this turns
        // false after a pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough because 0x4 alone passes both the 0x6 and the
            // 0x7 checks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
