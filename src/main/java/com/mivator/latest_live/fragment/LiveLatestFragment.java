/*
 * Shows the latest-live list and starts fetching it lazily. onCreate makes the LatestLiveState.
 * onCreateView then inflates the binding, builds a LatestLiveViewModel from the fragment, binding
 * and state, and binds both into the layout. loadData asks LatestLiveManager for the live info and
 * sends the reply to the view model's refreshCallback. It keeps the returned subscription so that
 * onDestroy can cancel it.
 */
package com.mivator.latest_live.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.common.bindingcollectionadapter.item_decoration.GridSpacingItemDecoration;
import rx.subscriptions.CompositeSubscription;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.latest_live.LatestLiveManager;
import com.mivator.latest_live.model.LatestLiveState;
import com.mivator.latest_live.viewmodel.LatestLiveViewModel;
import com.mivator.listener.LoadCallback;
import com.mivator.main.databinding.LiveLatestBinding;
import com.mivator.play.entity.LiveMainEntity;

import java.util.List;

/**
 * @title 最新直播
 */
public class LiveLatestFragment extends LazyFragment implements LoadCallback {

    /**
     * Collects the subscriptions returned by loadData so they can all be cancelled together when
     * the fragment is destroyed.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * DB层
     */
    private LatestLiveState state;
    /**
     * VIEW层
     */
    private LiveLatestBinding binding;

    /**
     * 控制层
     */
    private LatestLiveViewModel viewModel;

    private RecyclerView.ItemDecoration itemDecoration;


    public LiveLatestFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //数据实体初始化
        state = new LatestLiveState(getContext());

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = LiveLatestBinding.inflate(inflater, container, false);

        // The view model needs both the binding and the state, so it is built only after
        // inflation. The state already exists because onCreate runs before onCreateView.
        viewModel = new LatestLiveViewModel(this, binding, state);

        binding.setLatestLiveState(state);
        binding.setLatestLiveModel(viewModel);

        //设置RecycleView的Item分割线
        itemDecoration = new GridSpacingItemDecoration(2, true, 16);
        // A new decoration is made for each view inflation and added to the fresh RecyclerView.
        binding.recyclerView.addItemDecoration(itemDecoration);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes every pending request, so its callback will not touch the views of
        // a fragment that is gone. The composite stays usable afterwards.
        if (subscriptions != null)
            subscriptions.clear();
    }

    public int getLayoutId() {
        // Returns no layout id, because the view comes from data binding in onCreateView.
        return 0;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // 如果是重新创建的 Fragment, 不发送请求
        if (savedInstanceState == null) {
            loadData();
        }
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        // Each call to hideLoading also starts a new fetch, after the base class behaviour has
        // run.
        loadData();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    /**
     * 拉取服务器数据
     */
    private void loadData() {
        // Reads viewModel, so this must run only after onCreateView has assigned it. Reusing
        // refreshCallback means the first load replaces the list exactly as a pull-to-refresh
        // would.
        subscriptions.add(LatestLiveManager.getInstance().requestLiveInfo(state.liveInfo, viewModel.refreshCallback));

    }

    /**
     * These LoadCallback methods do nothing here, because results reach the screen through the
     * view model's callbacks.
     */
    public void onLiveInfoLoaded(LiveMainEntity timeLinesResponse) {

    }

    public void onLiveInfoUpdated(LiveMainEntity banners) {

    }

    public void onRefreshed() {
    }

    @Override
    public void onResult(Object result) {

    }

    @Override
    public void onBannersLoaded(List<RecommendBannerEntity> bannerEntities) {

    }


}
