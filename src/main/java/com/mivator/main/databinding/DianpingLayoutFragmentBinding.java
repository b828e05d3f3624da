/*
 * Binds a list view model to a screen built from a banner, a row of navigation items, an expert
 * RecyclerView and a refresh layout. Two observable counts set the visibility of the banner layout
 * and the badge layout. An observable banner list fills the banner, and the model's timeline list,
 * item binding and decoration drive a two-column grid. Model replacement sets bit 0x8, and changes
 * to the three observable fields set bits 0x1, 0x2 and 0x4 through onFieldChange. executeBindings
 * applies each group only when its mask matches. Clicks on the three navigation items arrive at
 * _internalCallbackOnClick with ids 1 to 3, and item 1 opens a screen without needing the model.
 */
package com.mivator.main.databinding;

import android.view.View;

import com.mivator.main.BR;
import com.mivator.main.R;

/**
 * Implementing this listener interface lets the three mCallback objects hand clicks back to this
 * binding with their numeric id.
 */
public class DianpingLayoutFragmentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 12 hold views found by id, which have no binding expression and keep their
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.can_content_view, 7);
        sViewsWithIds.put(R.id.dianping_app_bar, 8);
        sViewsWithIds.put(R.id.fujinggaoyan_layout, 9);
        sViewsWithIds.put(R.id.fujinggaoyan_recyclerview, 10);
        sViewsWithIds.put(R.id.dianping_tablayout, 11);
        sViewsWithIds.put(R.id.dianping_viewpager, 12);
    }
    // views
    public final com.mivator.widget.refresh.RefreshLinearLayout contentView;
    public final android.support.design.widget.AppBarLayout appBar;
    public final com.mivator.widget.bannerLayout.MyBannerLayout bannerLayout;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;
    public final android.widget.LinearLayout fujingGaoyanLayout;
    public final android.support.v7.widget.RecyclerView fujingGaoyanRecyclerView;
    public final android.support.v7.widget.RecyclerView expertRecyclerView;
    private final android.widget.RelativeLayout navItemOne;
    private final android.widget.LinearLayout navBadgeLayout;
    private final android.widget.RelativeLayout navItemTwo;
    private final android.widget.LinearLayout navItemThree;
    public final com.mivator.widget.refresh.XyRefresh refreshLayout;
    // variables
    private com.mivator.dianping.viewmodel.DianpingListViewModel mDianpingModel;
    /**
     * The decoration currently added to expertRecyclerView, kept so a pass can tell whether it
     * changed and remove it before adding a new one.
     */
    private android.support.v7.widget.RecyclerView.ItemDecoration mBoundItemDecoration;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public DianpingLayoutFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable fields are tracked: slot 0 is banners, slot 1 is adCount and slot 2 is
        // listCount, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.contentView = (com.mivator.widget.refresh.RefreshLinearLayout) bindings[7];
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[8];
        this.bannerLayout = (com.mivator.widget.bannerLayout.MyBannerLayout) bindings[1];
        this.bannerLayout.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[11];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[12];
        this.fujingGaoyanLayout = (android.widget.LinearLayout) bindings[9];
        this.fujingGaoyanRecyclerView = (android.support.v7.widget.RecyclerView) bindings[10];
        this.expertRecyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.expertRecyclerView.setTag(null);
        this.navItemOne = (android.widget.RelativeLayout) bindings[2];
        this.navItemOne.setTag(null);
        this.navBadgeLayout = (android.widget.LinearLayout) bindings[3];
        this.navBadgeLayout.setTag(null);
        this.navItemTwo = (android.widget.RelativeLayout) bindings[4];
        this.navItemTwo.setTag(null);
        this.navItemThree = (android.widget.LinearLayout) bindings[6];
        this.navItemThree.setTag(null);
        this.refreshLayout = (com.mivator.widget.refresh.XyRefresh) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after the callbacks exist, because the first pass sets them on the navigation
        // items.
        invalidateAll();
    }

    public static DianpingLayoutFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the fragment_dianping_layout tag, or a RuntimeException is
        // thrown.
        if (!"layout/fragment_dianping_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DianpingLayoutFragmentBinding(bindingComponent, view);
    }

    /**
     * 0x10 passes every mask in executeBindings; it is also the only bit that sets the click
     * listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted.
        if (BR.viewmodel == variableId) {
            setDianpingModel((com.mivator.dianping.viewmodel.DianpingListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which lies in every model-related mask (0x18, 0x19, 0x1a, 0x1c), so all model
     * values are re-read.
     */
    public void setDianpingModel(com.mivator.dianping.viewmodel.DianpingListViewModel DianpingModel) {
        this.mDianpingModel = DianpingModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDianpingModelBanners((android.databinding.ObservableArrayList<com.mivator.banner.entity.RecommendBannerEntity>) object, fieldId);
            case 1 :
                // Slot 1 holds dianpingModel.adCount as registered in executeBindings; its handler
                // sets bit 0x2.
                return onChangeDianpingModelNavCountOne((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                // Slot 2 holds dianpingModel.listCount; its handler sets bit 0x4.
                return onChangeDianpingModelNavCountTwo((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers reacts only to BR._all and returns false for any other field id,
     * which requests no rebind.
     */
    private boolean onChangeDianpingModelBanners(android.databinding.ObservableArrayList<com.mivator.banner.entity.RecommendBannerEntity> DianpingModelBanners, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDianpingModelNavCountOne(android.databinding.ObservableInt DianpingModelNavCountOne, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDianpingModelNavCountTwo(android.databinding.ObservableInt DianpingModelNavCountTwo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dianpingModelListCountViewVISIBLEViewGONE = 0;
        int dianpingModelAdCountViewVISIBLEViewGONE = 0;
        int dianpingModelAdCountGet = 0;
        int dianpingModelListCountGet = 0;
        java.util.List dianpingModelTimeLines = null;
        com.mivator.dianping.viewmodel.DianpingListViewModel dianpingModel = mDianpingModel;
        android.databinding.ObservableArrayList<com.mivator.banner.entity.RecommendBannerEntity> dianpingModelBanners = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener dianpingModelRefreshListener = null;
        main.mmwork.com.mmworklib.bindingcollectionadapter.ItemBinding dianpingModelItemBinding = null;
        main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers.LayoutManagerFactory dianpingModelTimeLinesItemBinding = null;
        android.databinding.ObservableInt dianpingModelAdCount = null;
        android.databinding.ObservableInt dianpingModelListCount = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener dianpingModelLoadMoreListener = null;
        android.support.v7.widget.RecyclerView.ItemDecoration dianpingModelItemDecoration = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x18 means the model changed or a full invalidate happened. Count or banner changes
            // alone do not rebuild the grid, the adapter or the listeners.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (dianpingModel != null) {
                        // read dianpingModel.timeLines
                        dianpingModelTimeLines = dianpingModel.timeLines;
                        // read dianpingModel.refreshListener
                        dianpingModelRefreshListener = dianpingModel.refreshListener;
                        // read dianpingModel.itemBinding
                        dianpingModelItemBinding = dianpingModel.itemBinding;
                        // read dianpingModel.itemDecoration
                        dianpingModelItemDecoration = dianpingModel.itemDecoration;
                        // read dianpingModel.loadMoreListener
                        dianpingModelLoadMoreListener = dianpingModel.loadMoreListener;
                    }
                    // Builds the grid layout-manager factory from 2 and the timeline list. This
                    // line also runs when dianpingModel is null, and then the list passed is null.
                    dianpingModelTimeLinesItemBinding = main.mmwork.com.mmworklib.bindingcollectionadapter.LayoutManagers.grid(2, dianpingModelTimeLines);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (dianpingModel != null) {
                        // read dianpingModel.banners
                        dianpingModelBanners = dianpingModel.banners;
                    }
                    // Moves the slot-0 observer to the current banner list, so changes to that
                    // list set bit 0x1.
                    updateRegistration(0, dianpingModelBanners);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (dianpingModel != null) {
                        // read dianpingModel.adCount
                        dianpingModelAdCount = dianpingModel.adCount;
                    }
                    // Observes the current adCount, so a later set on it re-runs only the 0x1a
                    // group.
                    updateRegistration(1, dianpingModelAdCount);


                    if (dianpingModelAdCount != null) {
                        // read dianpingModel.adCount.get()
                        dianpingModelAdCountGet = dianpingModelAdCount.get();
                    }


                    // Example: adCount 3 gives 0 (View.VISIBLE). A count of 0, a negative count,
                    // or a missing field reads as 0 or less and gives 8 (View.GONE).
                    if((dianpingModelAdCountGet) > (0)) {

                        if((dirtyFlags & 0x1aL) != 0) {
                                dirtyFlags |= 0x100L;
                        }
                        dianpingModelAdCountViewVISIBLEViewGONE = 0;
                    }
                    else {

                        if((dirtyFlags & 0x1aL) != 0) {
                                dirtyFlags |= 0x80L;
                        }
                        dianpingModelAdCountViewVISIBLEViewGONE = 8;
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (dianpingModel != null) {
                        // read dianpingModel.listCount
                        dianpingModelListCount = dianpingModel.listCount;
                    }
                    // Observes the current listCount, so changes to it re-run the 0x1c group.
                    updateRegistration(2, dianpingModelListCount);


                    if (dianpingModelListCount != null) {
                        // read dianpingModel.listCount.get()
                        dianpingModelListCountGet = dianpingModelListCount.get();
                    }


                    // Same rule for listCount: a value above 0 shows the badge layout, and
                    // anything else hides it.
                    if((dianpingModelListCountGet) > (0)) {

                        if((dirtyFlags & 0x1cL) != 0) {
                                dirtyFlags |= 0x40L;
                        }
                        dianpingModelListCountViewVISIBLEViewGONE = 0;
                    }
                    else {

                        if((dirtyFlags & 0x1cL) != 0) {
                                dirtyFlags |= 0x20L;
                        }
                        dianpingModelListCountViewVISIBLEViewGONE = 8;
                    }
            }
        }
        // The callbacks never change after construction, so the click listeners are set only on a
        // full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.navItemOne.setOnClickListener(mCallback1);
            this.navItemThree.setOnClickListener(mCallback3);
            this.navItemTwo.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Hides or shows the whole banner layout from adCount, separately from the banner list
            // set below.
            this.bannerLayout.setVisibility(dianpingModelAdCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Passes the banner list to the banner layout, including null when there is no model.
            this.bannerLayout.setBannerEntitites(dianpingModelBanners);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.navBadgeLayout.setVisibility(dianpingModelListCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The layout manager is set before the adapter on every 0x18 pass.
            main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setLayoutManager(this.expertRecyclerView, dianpingModelTimeLinesItemBinding);
            // Replaces the decoration added on an earlier pass; a null decoration is not added.
            if (dianpingModelItemDecoration != mBoundItemDecoration) {
                if (mBoundItemDecoration != null) {
                    this.expertRecyclerView.removeItemDecoration(mBoundItemDecoration);
                }
                if (dianpingModelItemDecoration != null) {
                    this.expertRecyclerView.addItemDecoration(dianpingModelItemDecoration);
                }
                mBoundItemDecoration = dianpingModelItemDecoration;
            }
            // The adapter takes the model's item binding and the same timeline list that the grid
            // factory was built from.
            main.mmwork.com.mmworklib.bindingcollectionadapter.RecyclerViewBindings.setAdapter(this.expertRecyclerView, dianpingModelItemBinding, dianpingModelTimeLines);
            this.refreshLayout.setOnLoadMoreListener(dianpingModelLoadMoreListener);
            this.refreshLayout.setOnRefreshListener(dianpingModelRefreshListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNum, android.view.View callbackArg_0) {
        switch(_internalCallbackNum) {
            case 1 : {
                // Opens the nearby screen from the root view's context and does not read the
                // model.
                com.mivator.main.Navigator.startNearbyActivity(getRoot().getContext());
                break;
            }
            case 3 : {
                // dianpingModel != null
                boolean dianpingModelJavaLangObjectNull = false;
                // dianpingModel
                com.mivator.dianping.viewmodel.DianpingListViewModel dianpingModel = mDianpingModel;


                // mDianpingModel is read at click time, so the model current at the moment of the
                // click is used; with no model, the click does nothing.
                dianpingModelJavaLangObjectNull = (dianpingModel) != (null);
                if (dianpingModelJavaLangObjectNull) {


                    dianpingModel.onPageLoaded();
                }
                break;
            }
            case 2 : {
                // dianpingModel != null
                boolean dianpingModelJavaLangObjectNull = false;
                // dianpingModel
                com.mivator.dianping.viewmodel.DianpingListViewModel dianpingModel = mDianpingModel;

                // Id 2 takes the same path as id 3 and calls onPageLoaded on the current model.
                dianpingModelJavaLangObjectNull = (dianpingModel) != (null);
                if (dianpingModelJavaLangObjectNull) {

                    dianpingModel.onPageLoaded();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dianpingModel.banners
        flag 1 (0x2L): dianpingModel.adCount
        flag 2 (0x4L): dianpingModel.listCount
        flag 3 (0x8L): dianpingModel
        flag 4 (0x10L): null
        flag 5 (0x20L): dianpingModel.listCount.get() > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): dianpingModel.listCount.get() > 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): dianpingModel.adCount.get() > 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): dianpingModel.adCount.get() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
