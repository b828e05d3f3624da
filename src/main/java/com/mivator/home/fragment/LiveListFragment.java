/*
 * Hosts a two-tab pager of hot and latest live lists, with a refresh layout and a banner in the
 * same binding. The HomePresenter made in onCreateView loads data and reports back through the
 * RoomItemListener methods. Each of those finds the page fragment for position 0 or 1 and hands it
 * a fresh result, an appended page or an empty-state cue, then recomputes whether load-more is
 * allowed for the current tab. Each tab keeps its own has-more flag, and tab selection switches
 * which flag is in use. setupTabs runs in onActivityCreated, after onCreateView has built the
 * binding, presenter and tab views it relies on.
 */
package com.mivator.home.fragment;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.common.base.fragment.LazyFragment;
import com.mivator.helper.TabIndicatorHelper;
import com.mivator.home.presenter.HomePresenter;
import com.mivator.home.model.LiveHotLatestData;
import com.mivator.latest_live.fragment.LiveLatestFragment;
import com.mivator.lifecycle.ForegroundMonitor;
import com.mivator.lifecycle.OnForegroundListener;
import com.mivator.main.R;
import com.mivator.main.databinding.LiveLayoutFragmentBinding;
import com.mivator.play.entity.LiveMainEntity;
import com.mivator.play.fragment.adapter.LiveListAdapter;
import com.mivator.play.presenters.RoomItemListener;
import com.mivator.play.presenters.VisibilityListener;
import com.mivator.widget.TabTextView;

import java.util.ArrayList;
import java.util.Arrays;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class LiveListFragment extends LazyFragment implements OnForegroundListener, RoomItemListener {
	private LiveLayoutFragmentBinding binding;
	private ViewPager viewPager;
	private LiveListAdapter pagerAdapter;
	private TabTextView hotTabView, latestTabView;
	/**
	 * Data holder shared by the presenter and the pager adapter.
	 */
	private LiveHotLatestData entities;

	/**
	 * Per-tab flags, true when the last result for that tab had 20 or more items.
	 */
	private boolean hotHasMore, latestHasMore;

	private HomePresenter presenter;

	private VisibilityListener listener;

	/**
	 * 0 for the hot tab and 1 for the latest tab; it picks which has-more flag updateLoadMoreState
	 * applies.
	 */
	private int currentTab;

	/**
	 * Each custom view is attached only to the selected tab and detached when that tab is
	 * unselected, so one instance per tab is enough.
	 */
	private void createTabViews() {
		hotTabView = new TabTextView(getContext());
		hotTabView.setText(getContext().getString(R.string.live_hot_tips));
		hotTabView.setTextSize(14);

		latestTabView = new TabTextView(getContext());
		latestTabView.setText(getContext().getString(R.string.live_lastest_tips));
		latestTabView.setTextSize(14);
	}

	private void setupTabs() {
		// Page titles for the pager adapter come from the live_yanzhi string array.
		ArrayList<String> arrayList = new ArrayList<>(
				Arrays.asList(ThreadUtils.getAppContext().getResources().getStringArray(R.array.live_yanzhi)));
		pagerAdapter = new LiveListAdapter(getActivity().getSupportFragmentManager());
		pagerAdapter.setTabData(entities);
		pagerAdapter.setTitles(arrayList);
		viewPager.setAdapter(pagerAdapter);
		binding.tabLayout.addTab(binding.tabLayout.newTab()
				.setText(ThreadUtils.getAppContext().getString(R.string.live_hot_tips)));
		binding.tabLayout.addTab(binding.tabLayout.newTab()
				.setText(ThreadUtils.getAppContext().getString(R.string.live_lastest_tips)));

		// setupWithViewPager fills the tabs from the pager adapter's page titles and keeps tab and
		// page selection in step.
		binding.tabLayout.setupWithViewPager(viewPager);

		// On selection the tab shows its custom view, and the activity's listener is told whether
		// the hot tab (true) or the latest tab (false) is visible.
		binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				if (position == 0) {
					tab.setCustomView(hotTabView);
					if (listener != null) {
						listener.onVisibilityChanged(true);
					}
				} else if (position == 1) {
					tab.setCustomView(latestTabView);
					if (listener != null) {
						listener.onVisibilityChanged(false);
					}
				}
				// currentTab must change before updateLoadMoreState so that the new tab's flag is
				// applied. The presenter then gets the same index through setLoadType.
				currentTab = position;
				updateLoadMoreState();
				presenter.setLoadType(currentTab);
				viewPager.setCurrentItem(position);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				if (position == 0) {
					// Both positions drop the custom view, so the tab falls back to its default
					// text.
					tab.setCustomView(null);
				} else if (position == 1) {
					tab.setCustomView(null);
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Example: on a 1080-pixel-wide display the gradient spans 0 to 544 pixels horizontally
		// and repeats beyond that.
		width = (width / 2) + 4;
		LinearGradient linearGradient = new LinearGradient(0, 0, width, 15, new int[]{-13347073, -65383},
				null, Shader.TileMode.REPEAT);
		TabIndicatorHelper.setIndicatorShader(binding.tabLayout, linearGradient);
		// The selection listener fires only on a change, so the tab that is current when setup
		// finishes gets its custom view and visibility call here.
		int pagePosition = binding.livePager.getCurrentItem();
		if (pagePosition == 0) {
			binding.tabLayout.getTabAt(pagePosition).setCustomView(hotTabView);
			if (listener != null) {
				listener.onVisibilityChanged(true);
			}
		} else if (pagePosition == 1) {
			binding.tabLayout.getTabAt(pagePosition).setCustomView(latestTabView);
			if (listener != null) {
				listener.onVisibilityChanged(false);
			}
		}
	}

	/**
	 * Any other tab index leaves the load-more setting unchanged.
	 */
	private void updateLoadMoreState() {
		if (currentTab == 0) {
			binding.refreshLayout.setLoadMoreEnabled(hotHasMore);
		} else if (currentTab == 1) {
			binding.refreshLayout.setLoadMoreEnabled(latestHasMore);
		}
	}

	@Override
	public void onItemFollowChanged(int position, LiveMainEntity liveMainEntity) {
		// Path for a full refresh result: the refresh indicator ends first, even when the fragment
		// lookup below returns null.
		binding.refreshLayout.refreshComplete(20, liveMainEntity.getList().size());
		if (position == 0) {
			// A null fragment from instantiateItem drops the result and skips the has-more update
			// as well.
			LiveHotFragment liveHotFragment = (LiveHotFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
			if (liveHotFragment == null) {
				return;
			}
			liveHotFragment.updateEntity(liveMainEntity);
			// Example: a refreshed result of 20 items sets hotHasMore to true, and one of 19 sets
			// it to false.
			if (liveMainEntity.list.size() >= 20) {
				hotHasMore = true;
			} else {
				hotHasMore = false;
			}
		} else if (position == 1) {
			LiveLatestFragment liveLatestFragment = (LiveLatestFragment) viewPager.getAdapter()
					.instantiateItem(viewPager, 1);
			if (liveLatestFragment == null) {
				return;
			}
			liveLatestFragment.onLiveInfoLoaded(liveMainEntity);
			if (liveMainEntity.list.size() >= 20) {
				latestHasMore = true;
			} else {
				latestHasMore = false;
			}
		}
		updateLoadMoreState();
	}

	@Override
	public void onItemUpdated(int position, LiveMainEntity liveMainEntity) {
		// Path for a load-more page: it ends the load-more indicator, appends the page, and
		// recomputes the flag from this page's size alone, not from the total.
		binding.refreshLayout.loadMoreComplete();
		if (position == 0) {
			LiveHotFragment liveHotFragment = (LiveHotFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
			if (liveHotFragment != null) {
				liveHotFragment.appendEntity(liveMainEntity);
			}
			// Unlike the refresh path, a missing fragment does not skip the flag update here.
			if (liveMainEntity.list.size() >= 20) {
				hotHasMore = true;
			} else {
				hotHasMore = false;
			}
		} else if (position == 1) {
			LiveLatestFragment liveLatestFragment = (LiveLatestFragment) viewPager.getAdapter()
					.instantiateItem(viewPager, 1);
			if (liveLatestFragment != null) {
				liveLatestFragment.onLiveInfoUpdated(liveMainEntity);
			}
			if (liveMainEntity.list.size() >= 20) {
				latestHasMore = true;
			} else {
				latestHasMore = false;
			}
		}
		updateLoadMoreState();
	}

	@Override
	protected void lazyLoad(Bundle savedInstanceState) {
		// Runs when LazyFragment decides to load, and delegates all fetching to presenter.loadAll.
		presenter.loadAll();
	}

	@Override
	public void onItemRemoved(int position) {
		// Position 0 asks the hot page to show its empty image if it now holds nothing, and
		// position 1 calls onRefreshed on the latest page.
		if (position == 0) {
			LiveHotFragment liveHotFragment = (LiveHotFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
			if (liveHotFragment != null) {
				liveHotFragment.showEmptyState();
			}
		} else if (position == 1) {
			LiveLatestFragment liveLatestFragment = (LiveLatestFragment) viewPager.getAdapter()
					.instantiateItem(viewPager, 1);
			if (liveLatestFragment != null) {
				liveLatestFragment.onRefreshed();
			}
		}
	}

	@Override
	public void onForeground() {
		// The presenter is created in onCreateView while the listener is registered in onCreate,
		// so this relies on the view having been created.
		presenter.reloadCurrent();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The hosting activity must implement VisibilityListener, or this cast throws
		// ClassCastException.
		listener = (VisibilityListener) getActivity();
		setupTabs();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ForegroundMonitor.getInstance().addListener(this);
		Log.d("LiveListFragment", "onCreate!");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The data holder and presenter are recreated with each new view, so data held before the
		// view is rebuilt is not carried over.
		binding = LiveLayoutFragmentBinding.inflate(inflater, container, false);
		entities = new LiveHotLatestData();
		presenter = new HomePresenter(entities, binding, this);

		binding.setViewModel(presenter);
		binding.setPresenter(entities);
		viewPager = binding.livePager;

		// The tab views must exist before setupTabs runs in onActivityCreated, because it attaches
		// them to the current tab.
		createTabViews();
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the addListener call in onCreate, so the monitor stops calling this fragment
		// once it is destroyed.
		ForegroundMonitor.getInstance().removeListener(this);
		binding.bannerLayout.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("LiveListFragment", "onResume!");
	}

	@Override
	public void onStart() {
		super.onStart();
		// The banner scrolls automatically only while the fragment is started.
		binding.bannerLayout.startAutoScroll();
	}

	@Override
	public void onStop() {
		super.onStop();
		binding.bannerLayout.stopAutoScroll();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
