/*
 * Builds a feed screen whose module list is driven by the server. loadBannerConfig fetches banners
 * plus a configuration list, and initModuleLayouts appends one module view per configuration entry
 * to moduleContainer. postLoadModuleData then schedules reqContentData 500 ms later, which fires
 * one request per distinct module type. Every result is written into the shared
 * YanzhiFragmentViewModel that all module views are built on. All requests are collected in one
 * CompositeSubscription that refresh, onPause and onDestroy clear, and the fragment is registered
 * with ForegroundMonitor so that returning to the foreground calls refresh.
 */
package com.mivator.attention.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.base.fragment.LazyFragment;
import rx.subscriptions.CompositeSubscription;
import com.mivator.attention.AttentionApi;
import com.mivator.attention.AttentionNavigator;
import com.mivator.attention.activity.YanzhiSeeAllActivity;
import com.mivator.attention.adapter.DianpingExpertBindingAdapter;
import com.mivator.attention.adapter.YanzhiDapianBindingAdapter;
import com.mivator.attention.handler.YanzhiCallbacks;
import com.mivator.attention.viewmodel.YanzhiFragmentViewModel;
import com.mivator.attention.entity.ConfigurationEntity;
import com.mivator.attention.response.BannerConfigResponse;
import com.mivator.attention.response.BannerListResponse;
import com.mivator.attention.response.DianpingExpertListResponse;
import com.mivator.attention.response.TimeLineResponse;
import com.mivator.attention.response.UserListResponse;
import com.mivator.attention.widget.CategoryHeaderView;
import com.mivator.attention.widget.DianpingExpertModuleView;
import com.mivator.attention.widget.HotLiveModuleView;
import com.mivator.attention.widget.LatestLiveModuleView;
import com.mivator.attention.widget.RecommendNewLookModuleView;
import com.mivator.attention.widget.YanzhiDapianModuleView;
import com.mivator.attention.widget.YanzhiDynamicModuleView;
import com.mivator.attention.widget.YanzhiStarModuleView;
import com.mivator.newrecommend.NewYanRecommendLauncher;
import com.mivator.redpeople.UI.RedPeopleActivity;
import com.mivator.main.databinding.FragmentYanzhiBinding;
import com.mivator.widget.bannerLayout.MyBannerLayout;
import com.mivator.lifecycle.ForegroundMonitor;
import com.mivator.lifecycle.OnForegroundListener;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;

import java.util.HashMap;

public class YanzhiFragment extends LazyFragment implements OnForegroundListener {
    private FragmentYanzhiBinding binding;
    private YanzhiCallbacks clickHandler;
    private YanzhiFragmentViewModel viewModel;
    private MyBannerLayout bannerLayout;
    /**
     * Holds every tracked in-flight request. It is created in onCreateView, so a request started
     * before the view exists is not tracked and cannot be cancelled.
     */
    private CompositeSubscription subscriptions;
    private DianpingExpertBindingAdapter dianpingExpertAdapter;
    private YanzhiDapianBindingAdapter yanzhiDapianAdapter;
    /**
     * The view that module views are appended to. Its child count is how refresh tells whether
     * modules have been built yet.
     */
    private LinearLayout moduleContainer;
    /**
     * Maps a module type code to the first configuration entry seen for it. reqContentData
     * iterates this map, so each type is requested once however many entries share it. The map is
     * created lazily and never cleared, so later configuration loads cannot replace an entry
     * already stored for a type.
     */
    private HashMap<Integer,ConfigurationEntity> moduleConfigs;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so the
     * delayed module load runs on that thread.
     */
    private Handler handler=new Handler();

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static YanzhiFragment newInstance() {
        YanzhiFragment yanzhiFragment = new YanzhiFragment();
        Bundle bundle = new Bundle();
        yanzhiFragment.setArguments(bundle);
        return yanzhiFragment;
    }

    /**
     * Fetches data only on a fresh start. With saved state, the bundle is handed to the view model
     * through onViewStateRestored instead.
     */
    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            loadBannerConfig();
        }
    }

    /**
     * When called with false, drops a module load still waiting in the handler so that it does not
     * fire after the change.
     */
    @Override
    protected void onVisibilityChanged(boolean isCreate) {
        super.onVisibilityChanged(isCreate);
        if (!isCreate) {
            if (null != handler)
                handler.removeCallbacks(loadModuleDataRunnable);
        }
    }

    /**
     * Cancels all tracked requests first so that stale responses cannot overwrite state. It then
     * rebuilds from configuration when no module view exists yet, or else only reloads module
     * data. Reloading the configuration with modules present would append a second set of views,
     * because initModuleLayouts never removes any. If moduleContainer is still null, the else
     * branch runs and only module data is scheduled.
     */
    public void refresh(){
        cancelRequests();  // 停止正在加载数据的订阅
        if (null != moduleContainer && moduleContainer.getChildCount() == 0)
            loadBannerConfig();
        else postLoadModuleData();
    }

    /**
     * Banners and configurations are each stored only when the response carries a non-empty list,
     * so an empty list leaves the previous values in the view model. On every successful response,
     * module views are built and data is scheduled from whatever configurations the view model
     * then holds. A failure or success == false is only logged, and the pull-to-refresh indicator
     * is not completed here.
     */
    public void loadBannerConfig() {
        Subscription subscription = AttentionApi.getFaceInfoConfig(false, new HttpCallback<BannerConfigResponse>() {
            @Override
            public void onSuccess(BannerConfigResponse bannerConfigResponse) {
                if (null != bannerConfigResponse && bannerConfigResponse.success) {
                    if (null != bannerConfigResponse.banners && !bannerConfigResponse.banners.isEmpty()) {
                        viewModel.setBanners(bannerConfigResponse.banners);
                        bannerLayout.setBannerEntitites(bannerConfigResponse.banners);
                    }
                    if (null != bannerConfigResponse.configurations && !bannerConfigResponse.configurations.isEmpty()) {
                        viewModel.setConfigurations(bannerConfigResponse.configurations);
                    }
                   // Layout must come before the data request, because reqContentData reads
                   // moduleConfigs, which initModuleLayouts fills.
                   initModuleLayouts();   // 加载配置的布局
                   postLoadModuleData();   // 发起模块数据的请求
                }
            }

            @Override
            public void onFailure(int code, String msg) {
               Log.d("YanzhiFragment","onFailed==>msg="+msg);
            }
        }).subscribe();
        // Adding the subscription after subscribe() lets a later clear() unsubscribe it, so its
        // callbacks no longer run.
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Smoothly scrolls the main content back to its top, if that view exists.
     */
    public void scrollToTop() {
        if (null != binding.canContentView)
            binding.canContentView.smoothScrollTo(0, 0);
    }



    /**
     * Each time ForegroundMonitor reports a return to the foreground, a full refresh runs, and it
     * cancels pending requests first.
     */
    @Override
    public void onForeground() {
       refresh();
    }


    /**
     * Registration here is paired with removal in onDestroy, so the monitor does not keep calling
     * a destroyed fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ForegroundMonitor.getInstance().addListener(this);
    }

    /**
     * Each view creation makes a new view model, click callbacks, subscription container and
     * banner. A recreated view therefore starts empty and gets its content from saved state or
     * from a new load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentYanzhiBinding.inflate(inflater, container, false);
        viewModel = new YanzhiFragmentViewModel();
        clickHandler = new YanzhiCallbacks(this);
        binding.setViewModel(clickHandler);
        binding.setHandler(viewModel);
        subscriptions = new CompositeSubscription();
        // initBanner reads viewModel.banners, so the view model has to be created before
        // it.
        initBanner();
        // Assigned only after inflation, and refresh and every add*Module method rely on it.
        moduleContainer = binding.moduleListLayout;
        return binding.getRoot();
    }

    /**
     * Banner auto-scroll runs only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        bannerLayout.startAutoScroll();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The null check covers a save that arrives before onCreateView has created the view
        // model.
        if (null != viewModel)
            viewModel.onSaveInstanceState(outState, this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (null != viewModel)
            viewModel.onViewStateRestored(savedInstanceState, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Leaving the screen cancels the pending module load and all tracked requests, so their
     * callbacks do not run while paused. Data is fetched again only by a later refresh or load.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != handler && null != loadModuleDataRunnable)
            handler.removeCallbacks(loadModuleDataRunnable);

        if (null != subscriptions)
            subscriptions.clear();
    }

    /**
     * Stops the auto-scroll started in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        bannerLayout.stopAutoScroll();
    }

    /**
     * Releases the foreground listener added in onCreate, the banner, all tracked requests and any
     * pending module load.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ForegroundMonitor.getInstance().removeListener(this);
        if (null != bannerLayout)
            bannerLayout.clear();
        if (null != subscriptions)
            subscriptions.clear();
        if (null != handler && null != loadModuleDataRunnable)
            handler.removeCallbacks(loadModuleDataRunnable);
    }

    /**
     * The banner is constructed with the view model's current banners list. It later receives
     * loaded banners through setBannerEntitites in loadBannerConfig.
     */
    private void initBanner() {
        bannerLayout = new MyBannerLayout(getContext(), viewModel.banners);
        binding.headerLayout.addView(bannerLayout);
     }

    /**
     * clear() unsubscribes every held request but leaves the container usable, so new requests can
     * be added afterwards.
     */
    private void cancelRequests() {
        if (null != subscriptions)
            subscriptions.clear();
    }

    /**
     * 根据配置的信息加载布局
     */
    private void initModuleLayouts() {
        // Entries are handled in list order, so modules stack in moduleContainer in the order the
        // server lists them. Integer.parseInt throws NumberFormatException for a type that is not
        // a decimal integer, which ends the loop. An unknown code such as 8 adds no view, but it
        // is still stored in moduleConfigs, where reqContentData ignores it.
        if (null != viewModel.getConfigurations() && !viewModel.getConfigurations().isEmpty()) {
            if (moduleConfigs==null){
                moduleConfigs=new HashMap<>();
            }
            for (int i = 0; i < viewModel.getConfigurations().size(); i++) {
                ConfigurationEntity data = viewModel.getConfigurations().get(i);
                if (null != data) {
                    int type = Integer.parseInt(data.type);
                    if (type == 4)
                        addHotLiveModule(data);
                    else if (type == 5)  //点评的内容
                        addDianpingExpertModule(data);
                    else if (type == 2)
                        addYanzhiStarModule(data.getTitle());
                    else if (type == 3)
                       addLatestLiveModule(data.getTitle());
                    else if (type == 1)
                        addNewLookModule(data.getTitle());
                    else if (type == 6)
                        addYanzhiDapianModule();
                    else if (type == 7) {
                        addYanzhiDynamicModule(data);
                    }
                    // Only the first entry per type is kept. With two type-4 entries, two hot-live
                    // views are added, but a single request goes out with the first entry's count
                    // and positions, and both views were built on the same view model.
                    if (!moduleConfigs.containsKey(type)){
                        moduleConfigs.put(type,data);
                    }
                }
            }
        }
    }

    /**
     * Delayed by 500 ms. Handler does not merge posts, so repeated calls before it runs queue the
     * runnable again rather than replacing it.
     */
    private void postLoadModuleData() {
        if (null != handler) {
            handler.postDelayed(loadModuleDataRunnable, 500);
        }
    }

    /**
     * Initialized with the instance, so it exists before any lifecycle method uses it. The same
     * object is posted and removed, which is what lets removeCallbacks find it.
     */
    private Runnable loadModuleDataRunnable = new Runnable() {
        @Override
        public void run() {
           reqContentData();
        }
    };

    /**
     * Iterates a HashMap, so requests go out in hash order rather than configuration order, one
     * per stored type. Each type code maps to its own loader and API call.
     */
    private void reqContentData() {
        Log.d("YanzhiFragment","reqContentData==>");
        if (null!=moduleConfigs){
            for (HashMap.Entry<Integer,ConfigurationEntity> entry : moduleConfigs.entrySet()) {
                int key = entry.getKey();
                ConfigurationEntity value = entry.getValue();
                if (key==4)  loadHotLiveModuleData(value);
                else if (key==5) loadDianpingExpertModuleData(value);
                else if (key==2) loadYanzhiStarModuleData(value);
                else if (key==3) loadLatestLiveModuleData(value);
                else if (key==1) loadRecommendNewLookModuleData(value);
                else if (key==6) loadYanzhiDapianModuleData(value);
                else if (key==7) loadYanzhiDynamicModuleData(value);
            }
        }

    }

    /**
     * The view is added to the container before its title and see-all click are set. The click
     * opens the see-all screen for this configuration entry.
     */
    private void addYanzhiDynamicModule( final ConfigurationEntity entity) {
        YanzhiDynamicModuleView headerView = new YanzhiDynamicModuleView(getContext(), viewModel,clickHandler);
        moduleContainer.addView(headerView);
        headerView.getHeaderView().getTvCategoryTitle().setText(entity.getTitle());
        headerView.getFooterView().getLayoutSeeAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSeeAll(view.getContext(),entity);
            }
        });
    }

    /**
     * Pattern shared by every loader below. A successful non-empty list sets the module's shown
     * flag, stores the list and completes the pull-to-refresh. An empty list only clears the flag,
     * and success == false changes nothing. A failure clears the flag and completes the refresh.
     * Count and positions come from the stored configuration entry.
     */
    private void loadDianpingExpertModuleData(final ConfigurationEntity entity) {
        Subscription subscription = AttentionApi.getFaceInfoSummary(5, entity.getCount(), entity.getPositions(), false, new HttpCallback<DianpingExpertListResponse>() {
            @Override
            public void onSuccess(DianpingExpertListResponse response) {
                if (null != response && response.success) {
                    if (null != response.dianpingExperts && !response.dianpingExperts.isEmpty()) {
                        viewModel.dianpingShown.set(true);
                        viewModel.setDianpingExperts(response.dianpingExperts);
                        // The adapter exists only if a type-5 module view was built. If several
                        // were built, the field holds the last one created, so only that adapter
                        // receives items.
                        if (null != viewModel.dianpingExperts && !viewModel.dianpingExperts.isEmpty() && null != dianpingExpertAdapter)
                            dianpingExpertAdapter.setItems(viewModel.dianpingExperts);
                        binding.xyRefresh.refreshComplete();
                    } else viewModel.dianpingShown.set(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                viewModel.dianpingShown.set(false);
                binding.xyRefresh.refreshComplete();
                Log.d("YanzhiFragment","loadDianpingExpertModuleData==>onFailed...msg="+msg);
            }
        }).subscribe();
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Unlike the other builders, this one configures the view fully before adding it to the
     * container, including a visible divider line.
     */
    private void addDianpingExpertModule(final ConfigurationEntity entity) {
        DianpingExpertModuleView headerView = new DianpingExpertModuleView(getContext(), viewModel);
        dianpingExpertAdapter = new DianpingExpertBindingAdapter(getContext(), viewModel);
        headerView.getRecyclerView().setAdapter(dianpingExpertAdapter);
        CategoryHeaderView headerView1 = headerView.getHeaderView();
        headerView1.getTvCategoryTitle().setText(entity.getTitle());
        headerView1.getIvDevideLine().setVisibility(View.VISIBLE);
        headerView.getFooterView().getLayoutSeeAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSeeAll(view.getContext(),entity);
            }
        });
        moduleContainer.addView(headerView);
    }

    /**
     * The whole configuration entry travels to YanzhiSeeAllActivity as the "category_data" extra.
     */
    private void openSeeAll(Context context,ConfigurationEntity entity){
        Intent intent =new Intent(context, YanzhiSeeAllActivity.class);
        intent.putExtra("category_data",entity);
        context.startActivity(intent);
    }

    /**
     * The click listener sits on the whole footer view rather than on a see-all layout inside it,
     * and it opens the live list.
     */
    private void addHotLiveModule(final ConfigurationEntity entity) {
        HotLiveModuleView headerView = new HotLiveModuleView(getContext(), viewModel);
        moduleContainer.addView(headerView);
        headerView.getHeaderView().getTvCategoryTitle().setText(entity.getTitle());
        headerView.getFooterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AttentionNavigator.openLiveList(view.getContext());
            }
        });
    }

    /**
     * Takes only the title. Its see-all opens RedPeopleActivity.
     */
    private void addYanzhiStarModule(String title) {
        YanzhiStarModuleView moduleView = new YanzhiStarModuleView(getContext(), viewModel, clickHandler);
        moduleContainer.addView(moduleView);
        moduleView.getHeaderView().getTvCategoryTitle().setText(title);
        moduleView.getFooterView().getLayoutSeeAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getContext().startActivity(new Intent(view.getContext(), RedPeopleActivity.class));
            }
        });
    }

    /**
     * Like the hot-live module, the click goes on the whole footer, here opening the latest-live
     * screen through AttentionNavigator.
     */
    private void addLatestLiveModule(String title) {
        LatestLiveModuleView moduleView = new LatestLiveModuleView(getContext(), viewModel);
        moduleContainer.addView(moduleView);
        moduleView.getHeaderView().getTvCategoryTitle().setText(title);
        moduleView.getFooterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AttentionNavigator.openLatestLive(view.getContext());
            }
        });
    }

    /**
     * The see-all starts the new-look recommendation screen.
     */
    private void addNewLookModule(String title) {
        RecommendNewLookModuleView moduleView = new RecommendNewLookModuleView(getContext(), viewModel, clickHandler);
        moduleContainer.addView(moduleView);
        moduleView.getHeaderView().getTvCategoryTitle().setText(title);
        moduleView.getFooterView().getLayoutSeeAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewYanRecommendLauncher.start(view.getContext());
            }
        });
    }

    /**
     * Type 4 uses getFaceInfo, the same call as type 3. The list is pushed only if
     * viewModel.hotLive exists, but the shown flag is set either way.
     */
    private void loadHotLiveModuleData(ConfigurationEntity data) {
        Subscription subscription = AttentionApi.getFaceInfo(4, data.getCount(), data.getPositions(), false, new HttpCallback<TimeLineResponse>() {
            @Override
            public void onSuccess(TimeLineResponse response) {
                if (null != response && response.success) {
                    if (null != response.timeLines && !response.timeLines.isEmpty()) {
                        viewModel.hotLiveShown.set(true);
                        if (null != viewModel.hotLive)
                            viewModel.hotLive.setList(response.timeLines);
                        binding.xyRefresh.refreshComplete();
                    } else viewModel.hotLiveShown.set(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                viewModel.hotLiveShown.set(false);
                binding.xyRefresh.refreshComplete();
                Log.d("YanzhiFragment","reqHotLive==>onFailed...msg="+msg);
            }
        }).subscribe();
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Type 2 goes through getFaceInfoPage like type 1 and stores its users with setYanzhiStars.
     */
    private void loadYanzhiStarModuleData(ConfigurationEntity data) {
        Subscription subscription = AttentionApi.getFaceInfoPage(2, data.getCount(), data.getPositions(), false, new HttpCallback<UserListResponse>() {
            @Override
            public void onSuccess(UserListResponse response) {
                if (null != response && response.success) {
                    if (null != response.users && !response.users.isEmpty()) {
                        viewModel.yanzhiStarShown.set(true);
                        viewModel.setYanzhiStars(response.users);
                        binding.xyRefresh.refreshComplete();
                    } else viewModel.yanzhiStarShown.set(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                viewModel.yanzhiStarShown.set(false);
                binding.xyRefresh.refreshComplete();
                Log.d("YanzhiFragment","loadYanzhiStarModuleData==>onFailed...msg="+msg);
            }
        }).subscribe();
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Type 3 differs from type 4 only in the code sent, the log tag and the view-model fields
     * written. Here too the flag is set even when viewModel.latestLive is null.
     */
    private void loadLatestLiveModuleData(ConfigurationEntity data) {
        Subscription subscription = AttentionApi.getFaceInfo(3, data.getCount(), data.getPositions(), false, new HttpCallback<TimeLineResponse>() {
            @Override
            public void onSuccess(TimeLineResponse response) {
                if (null != response && response.success) {
                    if (null != response.timeLines && !response.timeLines.isEmpty()) {
                        viewModel.latestLiveShown.set(true);
                        if (null != viewModel.latestLive)
                            viewModel.latestLive.setList(response.timeLines);
                        binding.xyRefresh.refreshComplete();
                    } else viewModel.latestLiveShown.set(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                viewModel.latestLiveShown.set(false);
                binding.xyRefresh.refreshComplete();
                Log.d("YanzhiFragment","loadLastestLiveModuleData==>onFailed...msg="+msg);
            }
        }).subscribe();
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Type 1 shares getFaceInfoPage and UserListResponse with type 2 and stores its users with
     * setRecommendNewLookUsers.
     */
    private void loadRecommendNewLookModuleData(ConfigurationEntity data) {
        Subscription subscription = AttentionApi.getFaceInfoPage(1, data.getCount(), data.getPositions(), false, new HttpCallback<UserListResponse>() {
            @Override
            public void onSuccess(UserListResponse response) {
                if (null != response && response.success) {
                    if (null != response.users && !response.users.isEmpty()) {
                        viewModel.recommendShown.set(true);
                        viewModel.setRecommendNewLookUsers(response.users);
                        binding.xyRefresh.refreshComplete();
                    } else viewModel.recommendShown.set(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                viewModel.recommendShown.set(false);
                binding.xyRefresh.refreshComplete();
                Log.d("YanzhiFragment","loadRecommandNewLookModuleData==>onFailed...msg="+msg);
            }
        }).subscribe();
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Type 6 reuses the summary call and response type of type 5, reading its items from
     * dianpingExperts. The adapter field follows the same last-created rule as
     * dianpingExpertAdapter.
     */
    private void loadYanzhiDapianModuleData(ConfigurationEntity data) {
        Subscription subscription = AttentionApi.getFaceInfoSummary(6, data.getCount(), data.getPositions(), false, new HttpCallback<DianpingExpertListResponse>() {
            @Override
            public void onSuccess(DianpingExpertListResponse response) {
                if (null != response && response.success) {
                    if (null != response.dianpingExperts && !response.dianpingExperts.isEmpty()) {
                        viewModel.yanzhiDapianShown.set(true);
                        viewModel.setYanzhiDapianEntities(response.dianpingExperts);
                        if (null != viewModel.yanzhiDapianEntities && !viewModel.yanzhiDapianEntities.isEmpty() && null != yanzhiDapianAdapter)
                            yanzhiDapianAdapter.setItems(viewModel.yanzhiDapianEntities);
                        binding.xyRefresh.refreshComplete();
                    } else viewModel.yanzhiDapianShown.set(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                viewModel.yanzhiDapianShown.set(false);
                binding.xyRefresh.refreshComplete();
                Log.d("YanzhiFragment","loadYanzhiDapianModuleData==>onFailed...msg="+msg);
            }
        }).subscribe();
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Type 7 uses getFaceInfoDynamicPage and reads its items from the banners field of a
     * BannerListResponse.
     */
    private void loadYanzhiDynamicModuleData(ConfigurationEntity data) {
        Subscription subscription = AttentionApi.getFaceInfoDynamicPage(7, data.getCount(), data.getPositions(), false, new HttpCallback<BannerListResponse>() {
            @Override
            public void onSuccess(BannerListResponse response) {
                if (null != response && response.success) {
                    if (null != response.banners && !response.banners.isEmpty()) {
                        viewModel.yanzhiDynamicShown.set(true);
                        viewModel.setYanzhiDynamicEntities(response.banners);
                        binding.xyRefresh.refreshComplete();
                    } else viewModel.yanzhiDynamicShown.set(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                viewModel.yanzhiDynamicShown.set(false);
                binding.xyRefresh.refreshComplete();
                Log.d("YanzhiFragment","loadYanzhiDynamicModuleData==>onFailed...msg="+msg);
            }
        }).subscribe();
        if (subscriptions != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Unlike the other modules, this one gets no title. The see-all resolves the official film
     * user id from WelcomeRepository when clicked, not when the module is built.
     */
    private void addYanzhiDapianModule() {
        YanzhiDapianModuleView headerView = new YanzhiDapianModuleView(getContext(), viewModel);
        yanzhiDapianAdapter = new YanzhiDapianBindingAdapter(getContext(), viewModel);
        headerView.getRecyclerView().setAdapter(yanzhiDapianAdapter);
        headerView.getFooterView().getLayoutSeeAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.mivator.userdetail.UserDetailNavigator.open(view.getContext(), com.mivator.wlecome.WelcomeRepository.getInstance().getEntity().getOfficialFilmUserid());
            }
        });
        moduleContainer.addView(headerView);
    }
}
