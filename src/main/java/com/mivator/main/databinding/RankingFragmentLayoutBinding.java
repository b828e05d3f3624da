/*
 * Binds a DianpingNearbyViewModel to a ranking screen. The banner is shown only while the view
 * model's count is above zero, and the view model's load-more and refresh listeners are attached
 * to the refresh layout. setViewModel sets bit 0x2, a change on the observed count ObservableInt
 * (slot 0) sets 0x1 through onChangeCount, and invalidateAll sets 0x4. executeBindings re-reads
 * the count and redoes banner visibility for any of these three bits, but rebinds the listeners
 * only for a new view model or a full rebind.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mivator.dianping.viewmodel.DianpingNearbyViewModel;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.bannerLayout.MyBannerLayout;
import com.mivator.widget.refresh.RefreshLinearLayout;
import com.mivator.widget.refresh.XyRefresh;

public class RankingFragmentLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The content view, app bar, tab layout and view pager have no binding expressions and are
     * looked up by id into slots 2 to 5; the refresh root at 0 and the banner at 1 are tagged.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.can_content_view, 2);
        sViewsWithIds.put(R.id.ranking_app_bar_layout, 3);
        sViewsWithIds.put(R.id.ranking_tab, 4);
        sViewsWithIds.put(R.id.ranking_viewpager, 5);
    }

    public final RefreshLinearLayout contentView;
    public final MyBannerLayout bannerLayout;
    public final AppBarLayout appBarLayout;
    public final TabLayout rankingTab;
    public final ViewPager rankingViewPager;
    public final XyRefresh refreshLayout;
    private DianpingNearbyViewModel viewModel;
    private long dirtyFlags = -1L;

    public RankingFragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, 0, which holds the view model's count.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentView = (RefreshLinearLayout) bindings[2];
        this.bannerLayout = (MyBannerLayout) bindings[1];
        this.bannerLayout.setTag(null);
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.rankingTab = (TabLayout) bindings[4];
        this.rankingViewPager = (ViewPager) bindings[5];
        this.refreshLayout = (XyRefresh) bindings[0];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RankingFragmentLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/ranking_fragment_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RankingFragmentLayoutBinding(bindingComponent, view);
    }

    /**
     * Only BR._all marks the count dirty; any other field id returns false.
     */
    private boolean onChangeCount(ObservableInt count, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public void setViewModel(DianpingNearbyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.viewmodel:
                setViewModel((DianpingNearbyViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        switch (fieldId) {
            case 0:
                return onChangeCount((ObservableInt) object, localFieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CanRefreshLayout.OnLoadMoreListener viewModelCountGetOnLoadMoreListener = null;
        CanRefreshLayout.OnRefreshListener viewModelOnRefresh = null;
        DianpingNearbyViewModel viewModel = this.viewModel;
        int viewModelCountBannerLayoutViewBannerCountVisibility = 0;
        ObservableInt viewModelCount = null;
        int viewModelCountGet = 0;
        boolean viewModelCountBannerLayoutViewBannerCount = false;

        // 0x7 covers a count change, a new view model and a full rebind. For example, setting the
        // count to 3 sets 0x1, so the banner becomes VISIBLE; 0x1 misses 0x6, so the listeners
        // stay as they are.
        if ((dirtyFlags & 0x7) != 0) {
            if (viewModel != null) {
                // read viewModel.count
                viewModelCount = viewModel.count;
            }
            // Re-registers slot 0 on the current count in each pass, so after a new view model it
            // is that model's count that is observed; a null view model leaves a null count here.
            updateRegistration(0, viewModelCount);

            // A null view model or a null count reads as 0, which hides the banner.
            if (viewModelCount != null) {
                // read viewModel.count.get()
                viewModelCountGet = viewModelCount.get();
            }


            // viewModel.count.get() > 0
            viewModelCountBannerLayoutViewBannerCount = viewModelCountGet > 0;
            if ((dirtyFlags & 0x7) != 0) {
                if (viewModelCountBannerLayoutViewBannerCount) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // viewModel.count.get() > 0 ? View.VISIBLE : View.GONE
            viewModelCountBannerLayoutViewBannerCountVisibility = viewModelCountBannerLayoutViewBannerCount ? View.VISIBLE : View.GONE;
        }
        // The listeners are read only for a new view model or a full rebind; a null view model
        // passes null for both to the refresh layout.
        if ((dirtyFlags & 0x6) != 0) {
            if (viewModel != null) {
                // read viewModel.onLoadMoreListener
                viewModelCountGetOnLoadMoreListener = viewModel.loadMoreListener;
            }
            if (viewModel != null) {
                // read viewModel.onRefreshListener
                viewModelOnRefresh = viewModel.refreshListener;
            }
        }
        if ((dirtyFlags & 0x7) != 0) {
            bannerLayout.setVisibility(viewModelCountBannerLayoutViewBannerCountVisibility);
        }
        if ((dirtyFlags & 0x6) != 0) {
            refreshLayout.setOnLoadMoreListener(viewModelCountGetOnLoadMoreListener);
            refreshLayout.setOnRefreshListener(viewModelOnRefresh);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which both masks contain.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }
}
