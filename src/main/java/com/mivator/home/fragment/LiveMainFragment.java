/*
 * Shows the main live timeline in one RecyclerView whose first row can be a banner header.
 * onCreate builds the view model and registers for foreground events. onCreateView then builds the
 * controller, adapter, both decorations and both layout managers, and applies the user's stored
 * column mode; onViewCreated attaches the banner as the header. Data is loaded by LiveRepository
 * into viewModel.entity with the controller's ads callback. Each request's subscription goes into
 * disposables, which onDestroy clears.
 */
package com.mivator.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.base.fragment.LazyFragment;
import com.common.bindingcollectionadapter.item_decoration.GridSpacingItemDecoration;
import com.common.bindingcollectionadapter.item_decoration.VerticalDividerDecoration;
import rx.subscriptions.CompositeSubscription;
import com.mivator.banner.entity.RecommendBannerEntity;
import com.mivator.home.presenter.HomeFeedController;
import com.mivator.home.adapter.LiveMainAdapter;
import com.mivator.home.model.LiveMainViewModel;
import com.mivator.home.prefs.HomePrefs;
import com.mivator.lifecycle.ForegroundMonitor;
import com.mivator.lifecycle.OnForegroundListener;
import com.mivator.listener.LoadCallback;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.databinding.LiveMainBinding;
import com.mivator.play.LiveRepository;
import com.mivator.widget.bannerLayout.MyBannerLayout;

import java.util.List;

public class LiveMainFragment extends LazyFragment implements LoadCallback, OnForegroundListener {
	private LiveMainBinding binding;
	private LiveMainViewModel viewModel;
	private HomeFeedController presenter;
	private MyBannerLayout bannerLayout;
	private LiveMainAdapter adapter;
	/**
	 * Collects every request subscription from loadData, so onDestroy can clear them together.
	 */
	private CompositeSubscription disposables = new CompositeSubscription();

	private RecyclerView.ItemDecoration gridDecoration, listDecoration;
	private RecyclerView.LayoutManager gridLayoutManager, linearLayoutManager;

	private void createAdapter() {
		adapter = new LiveMainAdapter(viewModel);
	}

	private void loadData() {
		// Each call starts a new request and adds its subscription; earlier subscriptions stay in
		// the set until it is cleared.
		disposables.add(LiveRepository.getInstance().loadLiveList(viewModel.entity, presenter.adsCallback));
	}

	private void setupBanner() {
		// Needs the adapter, so it must run after onCreateView; the banner starts from the
		// entity's current ads.
		bannerLayout = new MyBannerLayout(this.getContext(), viewModel.entity.ads);
		adapter.addHeader(bannerLayout);
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onResult(Object data) {

	}

	@Override
	public void onBannersLoaded(List<RecommendBannerEntity> entities) {
		// No banners removes the header row. A non-empty list re-adds the same banner view, which
		// addHeader ignores if it is already shown.
		if (entities == null || entities.size() == 0) {
			adapter.removeHeader();
		} else {
			adapter.addHeader(bannerLayout);
		}
		if (entities != null && entities.size() >= 0) {
			// Auto-scroll is stopped before the entities are swapped in and restarted afterwards.
			bannerLayout.stopAutoScroll();
			bannerLayout.setBannerEntitites(entities);
			bannerLayout.startAutoScroll();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Reapplies the view model's current column mode before ending the refresh indicator.
		setLayoutType(viewModel.columnMode);
		binding.refreshLayout.refreshComplete(20, state);
	}

	@Override
	protected void lazyLoad(Bundle savedInstanceState) {
		// With saved state nothing is fetched here.
		if (savedInstanceState == null) {
			loadData();
		}
	}

	@Override
	protected void hideLoading() {
		super.hideLoading();
		// Every hideLoading call also starts a new fetch.
		loadData();
	}

	public void setLayoutType(int type) {
		if (binding != null) {
			// Both decorations are removed before one is added back, so repeated calls never stack
			// them. Example: mode 1 leaves only gridDecoration with the two-column grid manager.
			if (type == 1) {
				binding.recyclerView.removeItemDecoration(listDecoration);
				binding.recyclerView.removeItemDecoration(gridDecoration);
				binding.recyclerView.addItemDecoration(gridDecoration);
				binding.recyclerView.setLayoutManager(gridLayoutManager);
			} else {
				binding.recyclerView.removeItemDecoration(gridDecoration);
				binding.recyclerView.removeItemDecoration(listDecoration);
				binding.recyclerView.addItemDecoration(listDecoration);
				binding.recyclerView.setLayoutManager(linearLayoutManager);
			}
			binding.recyclerView.setAdapter(adapter);
		}
		// The view model is updated even without a view. LiveMainAdapter reads this mode to choose
		// the grid or list row layout for holders it creates.
		if (viewModel != null) {
			viewModel.setColumnMode(type);
		}
	}

	@Override
	public int getCurrentPage() {
		return 0;
	}

	public void reload() {
		loadData();
	}

	public int getColumnMode() {
		return viewModel.getColumnMode();
	}

	public void scrollToTop() {
		if (binding != null && binding.recyclerView != null) {
			binding.recyclerView.smoothScrollToPosition(0);
		}
	}

	@Override
	public void onForeground() {
		// Every return to the foreground refetches the list.
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view model is created once per fragment instance, so it outlives view recreation,
		// unlike the binding and adapter.
		viewModel = new LiveMainViewModel(getContext());
		ForegroundMonitor.getInstance().addListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = LiveMainBinding.inflate(inflater, container, false);
		presenter = new HomeFeedController(viewModel, binding, this);

		binding.onHeaderChanged(viewModel);
		binding.setViewModel(presenter);

		createAdapter();
		binding.recyclerView.setAdapter(adapter);
		gridDecoration = new GridSpacingItemDecoration(2, true, 16);
		listDecoration = new VerticalDividerDecoration(0, 0, 20, 20);
		gridLayoutManager = new GridLayoutManager(getContext(), 2);
		linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		// Starts in the column mode saved for the current user, which is 1 (grid) when nothing is
		// stored.
		setLayoutType(HomePrefs.getColumnMode(LoginRepository.getInstance().getUserId()));
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the addListener call in onCreate.
		ForegroundMonitor.getInstance().removeListener(this);
		if (bannerLayout != null) {
			bannerLayout.clear();
		}
		if (disposables != null) {
			disposables.clear();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the adapter releases the RecyclerView's hold on it when the view goes away.
		if (binding.recyclerView != null) {
			binding.recyclerView.setAdapter(null);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Instance state is not saved.
	}

	@Override
	public void onStart() {
		super.onStart();
		// bannerLayout is created in onViewCreated, so this relies on the view existing by
		// onStart.
		bannerLayout.startAutoScroll();
	}

	@Override
	public void onStop() {
		super.onStop();

		bannerLayout.stopAutoScroll();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupBanner();
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}
}
