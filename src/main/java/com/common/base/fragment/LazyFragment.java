/*
 * Fragment that delays its main loading until it is both created and visible, for pager pages.
 * onViewCreated saves the bundle and sets pendingLoad; lazyLoad then runs once from
 * onActivityCreated if the page is already visible, or later from setUserVisibleHint(true), and
 * again on each unhide. Two local broadcast receivers are registered in onCreate and removed in
 * onDestroy; both route into onBundleReceived, which acts only while the page is visible. For
 * example, a pager may set the hint to false before the view exists; onActivityCreated then waits,
 * and the first swipe onto the page triggers the load.
 */
package com.common.base.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;

import com.common.utils.BroadcastUtil;
import com.common.utils.PageListeners;
import com.common.widget.staticlayout.ListScroller;
import com.mivator.application.XYApplication;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * Hide default Fragment Life cycle for lazy init purpose
 *
 */
public abstract class LazyFragment extends Fragment implements BroadcastUtil.BundleCallback, PageListeners.PageListener
{
    private Runnable scrollRunnable;
    private BroadcastUtil.PageBrodercastReceiver refreshReceiver;
    /**
     * The bundle passed to onViewCreated, replayed to lazyLoad from visibility changes, where no
     * bundle is given.
     */
    private Bundle viewBundle;
    private BroadcastUtil.PageBrodercastReceiver scrollTopReceiver;

    /**
     * indicate whether this fragment should continue loading
     */
    protected boolean pendingLoad ;

    /**
     * indicate this fragment can be visual to user
     */
    protected boolean userVisible = false;

    protected boolean isShown = false;

    @Override
    public void onBundleReceived(Bundle data)
    {
        // A missing key reads as 0 and falls to the default case; 2 hides the loading state, 3
        // scrolls the list to the top.
        int messageId = data.getInt("EXTRA_RECEIVER_KEY", 0);
        switch (messageId) {
        case 2:
            if (userVisible) {
                hideLoading();
            }
            break;
        case 3:
            if (userVisible) {
                // Stays null unless initStaticLayout was called, in which case the scroll request
                // is ignored.
                if (staticLayoutHelper != null) {
                    staticLayoutHelper.scrollToTop();
                }
            }
            break;
        default:
            break;
        }
    }
    private ListScroller staticLayoutHelper;

    /**
     * 初始化 静态布局解决方案（使用之前需要监听静态布局）
     * 
     * @param listview
     */
    protected void initStaticLayout(AbsListView listview) {
        staticLayoutHelper = new ListScroller(listview);
    }

    protected void scrollListTo(final AbsListView listView, final int position) {
        // The field keeps the last posted runnable so onDestroyView can remove it before the list
        // view is gone.
        scrollRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                listView.setSelection(position);
            }
        };
        ThreadUtils.postToMain(scrollRunnable);
    }

    protected void hideLoading(){
    };

    protected void onVisibilityChanged(boolean visible) {
    }

    public void registerRefreshReceiver()
    {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("FILTER_REFREASH_DATA_KEY");
        refreshReceiver = new BroadcastUtil.PageBrodercastReceiver(this);
        // The same fragment is the callback for both receivers, so each action ends in
        // onBundleReceived.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, filter);
    }

    public void registerScrollTopReceiver()
    {
        final IntentFilter filter2 = new IntentFilter();
        filter2.addAction("FILTER_AUTO_SCROLL_TOP_KEY");
        scrollTopReceiver = new BroadcastUtil.PageBrodercastReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(scrollTopReceiver, filter2);
    }

    @Override
    public int getCurrentPage()
    {
        return 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the page became visible before its view existed: the hint was
        // stored then, and loading runs here once the activity is ready.
        if(pendingLoad && getUserVisibleHint()){
            pendingLoad = false;
            lazyLoad(savedInstanceState);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance and kept until onDestroy, so broadcasts arrive
        // even while the view is destroyed.
        registerRefreshReceiver();
        registerScrollTopReceiver();
    }

    /**
     * 懒加载时调用
     * 
     * @param savedInstanceState
     */
    protected abstract void lazyLoad(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        XYApplication.noOp(getActivity(), this);
        // Both receivers are unregistered before super.onDestroy, while the fragment still has a
        // context.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(scrollTopReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (scrollRunnable != null) {
            ThreadUtils.removeCallbacks(scrollRunnable);
        }
        super.onDestroyView();
    }

    /**
     * when the fragment is shown again, mark it as shown and call lazyLoad
     
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if(!hidden){
            isShown = true;
            // Unlike the pending-load path this does not check pendingLoad, so each unhide reloads
            // with the saved view bundle.
            lazyLoad(viewBundle);
        } else {
            isShown = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // 先接管保存view-layer的操作，剩下的操作等onActivityCreated的时候再放到lazyLoad()去执行里面..
        this.viewBundle = savedInstanceState;
        // Set for every new view, so a recreated view triggers one more lazy load.
        pendingLoad = true;
    }

    /**
     * if loading is still pending and the fragment becomes visible, call lazyLoad with the saved bundle
     *
     * @param visible
     */
    @Override
    public void setUserVisibleHint(final boolean visible)
    {
        // Stored before the super call so broadcasts see the new visibility at once.
        this.userVisible = visible;
        super.setUserVisibleHint(visible);
        onVisibilityChanged(visible);

        // Clearing the flag first keeps repeated visible hints from loading twice.
        if(pendingLoad && visible){
            pendingLoad = false;
            // 再执行接管的操作.
            lazyLoad(viewBundle);
        }
    }
}
