/*
 * Binds the live screen's refresh layout to the refresh and load-more listeners of a
 * HomePresenter. Only the root and the refresh layout are bound through tags. The other seven
 * views are located by id so callers can reach them through the public fields. setViewModel marks
 * bit 0x1, and invalidateAll sets bit 0x4. executeBindings sets the listeners when either bit is
 * set, and turns load-more off only on a full invalidate.
 */
package com.mivator.main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivator.home.presenter.HomePresenter;
import com.mivator.home.model.LiveHotLatestData;
import com.mivator.main.BR;
import com.mivator.main.R;
import com.mivator.widget.bannerLayout.MyBannerLayout;
import com.mivator.widget.base.HeaderTitleLayout;
import com.mivator.widget.refresh.RefreshLinearLayout;
import com.mivator.widget.refresh.XyRefresh;

public class LiveLayoutFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids to slots 2 to 8. Slots 0 and 1 are the tag-bound root and refresh layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.can_content_view, 3);
        sViewsWithIds.put(R.id.coor_lay, 4);
        sViewsWithIds.put(R.id.app_layout, 5);
        sViewsWithIds.put(R.id.banner_layout, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.live_pager, 8);
    }

    public final AppBarLayout appBarLayout;
    public final MyBannerLayout bannerLayout;
    public final RefreshLinearLayout contentView;
    public final CoordinatorLayout coordinatorLayout;
    public final ViewPager livePager;
    private final LinearLayout rootLayout;
    public final XyRefresh refreshLayout;
    public final TabLayout tabLayout;
    public final HeaderTitleLayout titleLayout;

    private HomePresenter viewModel;
    /**
     * Dirty bits: 0x1 is the presenter and 0x4 a full invalidate. The initial -1 is overwritten by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags0 = -1;

    public LiveLayoutFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: two found by binding tag and seven by the ids in sViewsWithIds.
        final Object[] bindings0 = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings0[5];
        this.bannerLayout = (MyBannerLayout) bindings0[6];
        this.contentView = (RefreshLinearLayout) bindings0[3];
        this.coordinatorLayout = (CoordinatorLayout) bindings0[4];
        this.livePager = (ViewPager) bindings0[8];
        this.rootLayout = (LinearLayout) bindings0[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings0[7];
        this.titleLayout = (HeaderTitleLayout) bindings0[2];
        this.refreshLayout = (XyRefresh) bindings0[1];
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static LiveLayoutFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LiveLayoutFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LiveLayoutFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_live_layout, root, attachToRoot, bindingComponent);
    }
    public static LiveLayoutFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_live_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LiveLayoutFragmentBinding(bindingComponent, view);
    }
    public void setViewModel(HomePresenter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags0 |= 0x1L;
        }
        // Notifies BR.listener, the id under which setVariable passes a HomePresenter to this
        // setter.
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * The body is empty, so the argument is neither stored nor rebound.
     */
    public void setPresenter(LiveHotLatestData Presenter) {
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.listener:
                setViewModel((HomePresenter) variable);
                break;
            // BR.modelView is accepted and reported as set (true), but the value is ignored.
            case BR.modelView:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so rebinding comes only from setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags0;
            this.dirtyFlags0 = 0;
        }
        HomePresenter ViewModel = this.viewModel;
        com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener PresenterOnFreshListenerNica = null;
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener PresenterOnLoadListenerNica = null;

        // Bit 0x1 or 0x4 refreshes the listeners. With a null presenter both locals stay null,
        // which clears the listeners set before.
        if (((dirtyFlags & 0x5L) != 0) && (ViewModel != null)) {

                PresenterOnFreshListenerNica = ViewModel.refreshListener;

                PresenterOnLoadListenerNica = ViewModel.loadMoreListener;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The load-more listener is set before the refresh listener. Both are replaced
            // together, never one alone.
            this.refreshLayout.setOnLoadMoreListener(PresenterOnLoadListenerNica);
            this.refreshLayout.setOnRefreshListener(PresenterOnFreshListenerNica);
        }
        // 0x4 is set only by invalidateAll. Load-more is therefore switched off on the first bind
        // and after each full invalidate, but a later setViewModel (0x1 only) leaves that setting
        // alone. Because this block runs after the listeners are installed, the disabled state
        // holds even with a load-more listener attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.refreshLayout.setLoadMoreEnabled(false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags0 != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it, so any pending 0x1 is absorbed. Both blocks in
                // executeBindings still run, because 0x5 includes 0x4.
                dirtyFlags0 = 0x4L;
        }
        requestRebind();
    }
}
