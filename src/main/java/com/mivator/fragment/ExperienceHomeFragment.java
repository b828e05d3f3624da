/*
 * Runs a two-page experience home screen and a banner that tracks the progress of a post being
 * published. A ViewPager holds a hot page and a nearby page, bound to a title tab strip. Choosing
 * a tab moves the pager and shows or hides the left title text, which holds the chosen channel
 * name. On the hot tab, the filter button sends the hot page's channels and the static hotPosition
 * to FilterActivity, and the result arrives back under request code 9. A local broadcast receiver
 * is registered in onResume and unregistered in onPause. It drives the banner through status codes
 * 0 to 3, and the cancel and retry buttons send operation types 2 and 1 to PublishService. init
 * uses the views that findViews sets, so findViews must run first.
 */
package com.mivator.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivator.activitys.ExperienceFavoriteActivity;
import com.mivator.activitys.FilterActivity;
import com.mivator.activitys.LoginActivity;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.main.R;
import com.mivator.model.XingXingPosition;
import com.mivator.service.PublishService;
import com.mivator.service.cache.model.HomeChannelModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.UserCacheUtil;
import com.mivator.widget.FragmentViewPagerAdapter;
import com.mivator.widget.XyTitleTabStrip;

import java.util.ArrayList;

/**
 * Description:  体验首页
 */
public class ExperienceHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag that the publish receiver uses.
     */
    public static final String TAG = "ExperienceFragment";

    /**
     * tab 第一页index，体验主页默认显示判断用
     */
    public static final int TOP_TAB_HOT = 0;
    /**
     * tab 第二页index，体验主页默认显示判断用
     */
    public static final int TOP_TAB_CITY_INDEX = 1;

    /**
     * Request code sent when the favorite button opens the login screen because no token is
     * cached.
     */
    public static final int MIAN_TO_LOGIN = 5;
    /**
     * ViewPager
     */
    private ViewPager mViewPager;
    /**
     * ViewPager的Adapter
     */
    private FragmentViewPagerAdapter mPagerAdapter;
    /**
     * 标题页的颜色 小红点 闪烁 按顺序设置就行了 init中做了的
     */
    private boolean[] mRedPointFlag;
    /**
     * 关于标题 itle的那一部分的内容，左旋 title 右tag
     */
    private XyTitleTabStrip tabs;
    /**
     * fragment 列表
     */
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();

    /**
     * 最新一张暂存的图片。
     */
    private String lastImagePath = null;
    /**
     * 当前viewpager的坐标，从0开始
     */
    public int currentItem = 0;
    /**
     * 当前的选择的Tab的坐标 0 为“热门”~
     */
    private int currentTabIndex = 0;

    /**
     * Tab clicks do nothing here; page switching is handled in extraPageChangeListener.
     */
    private XyTitleTabStrip.OnTabClickListener onTabClickListener = new XyTitleTabStrip.OnTabClickListener() {
        @Override
        public void tabClickListener(final int index) {
        }
    };

    /**
     * 其他的逻辑也在这边处理了。
     */
    private XyTitleTabStrip.OnExtraPageChangeListener extraPageChangeListener = new XyTitleTabStrip.OnExtraPageChangeListener() {
        @Override
        public void onExtraPageSelected(int position) {
            // Stored so that onClick can tell whether the filter button applies, which it does
            // only on the hot tab; positions other than 0 and 1 only update this index.
            currentTabIndex = position;
            switch (position) {
                case TOP_TAB_HOT:
                    // The hot page shows the left text with the chosen channel name; the city page
                    // hides it.
                    mViewPager.setCurrentItem(0);
                    btnTextLeft.setVisibility(View.VISIBLE);
                    break;

                case TOP_TAB_CITY_INDEX:
                    mViewPager.setCurrentItem(1);
                    btnTextLeft.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onExtraPageScrollStateChanged(int state) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_star_friends_layout_new;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Both buttons are private fields assigned only in findViews, so findViews must run before
        // this method.
        btnImageLeft.setVisibility(View.GONE);
        btnTextLeft.setVisibility(View.VISIBLE);
        btnTextLeft.setText(R.string.common_all_city);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates one flag per tab title, all starting false; the same string array later names
        // the tabs, so the indices line up.
        mRedPointFlag = new boolean[this.getActivity().getResources().getStringArray(R.array.experience_array).length];
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView,
                           Bundle savedInstanceState) {
        findViews(parentView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on each resume and released in onPause, so publish updates
        // reach the banner only while this fragment is resumed.
        registerPublishBroadcast();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The field is nulled after unregistering, so a second onPause without a resume does not
        // unregister twice.
        if (broadcastManager != null && publishReceive != null) {
            broadcastManager.unregisterReceiver(publishReceive);
            publishReceive = null;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initViewPagerContent();// 填充tab的View
        // Resets the shared channel index to the first channel (0) whenever the pages are rebuilt.
        hotPosition.typePosition = TOP_TAB_HOT;
    }

    private void findViews(View parentView) {
        tabs = (XyTitleTabStrip) parentView.findViewById(R.id.tabs);
        tabs.setDefaultIndex(TOP_TAB_HOT);
        tabs.setOnExtraPageChangeListener(extraPageChangeListener);
        tabs.setOnTabClickListener(onTabClickListener);
        mViewPager = (ViewPager) parentView.findViewById(R.id.star_friends_viewpager);
        // With only two pages, a limit of 3 keeps both page fragments alive while the other one is
        // shown.
        mViewPager.setOffscreenPageLimit(3);
        experienceFavorite = parentView.findViewById(R.id.timeline_left_layout_id);
        View experienceSend = parentView.findViewById(R.id.send_news_id);
        // In this screen the send entry is hidden and the favorite entry is shown instead.
        experienceSend.setVisibility(View.GONE);
        View experienceSelect = parentView.findViewById(R.id.favorite_news_id);
        experienceSelect.setVisibility(View.VISIBLE);
        filterLL = parentView.findViewById(R.id.timeline_right_layout_id);
        filterLL.setOnClickListener(this);
        btnTextLeft = (TextView) parentView.findViewById(R.id.time_line_text_btn);
        btnImageLeft = (ImageView) parentView.findViewById(R.id.time_line_back_button);
        experienceFavorite.setOnClickListener(this);
        initPublishView(parentView);
    }

    /**
     * 初始化fragmnet tab titlebar的内容，以及运行中做的事情~
     */
    private void initViewPagerContent() {
        ExperienceHotFragment fragment0 = new ExperienceHotFragment();
        ExperienceNearbyFragment fragment1 = new ExperienceNearbyFragment();
        // Clearing the list first keeps a repeated init from appending duplicate pages; the add
        // order fixes index 0 as hot and index 1 as nearby, matching TOP_TAB_HOT and
        // TOP_TAB_CITY_INDEX.
        fragmentsList.clear();
        fragmentsList.add(fragment0);
        fragmentsList.add(fragment1);
        mPagerAdapter = new FragmentViewPagerAdapter(getActivity(), getChildFragmentManager(), mViewPager,
                fragmentsList);
        mViewPager.setCurrentItem(0);
        currentItem = 0;
        // 指定tab上面 要显示的tab的名字
        mPagerAdapter.setTabs(getResources().getStringArray(R.array.experience_array));
        // tab and viewpager bind and init
        tabs.setViewPager(mViewPager);
        // The tab strip receives the same array object that onCreate sized, one flag per title.
        tabs.setRedPointFlag(mRedPointFlag);// 显示新的红点
    }

    private void initPublishView(View view) {
        publishView = view.findViewById(R.id.publish_status_layout);
        ivPublishImage = (ImageView) view.findViewById(R.id.iv_publish_image);
        pbPublish = (ProgressBar) view.findViewById(R.id.pb_publish_image);
        tvPublishStatus = (TextView) view.findViewById(R.id.tv_publish_status);
        ivCancelPublish = (ImageView) view.findViewById(R.id.iv_cancel_publish);
        ivTryAgainPublish = (ImageView) view.findViewById(R.id.iv_try_again_publish);
        // The retry and cancel icons are wired here but stay hidden until a failure broadcast
        // shows them.
        ivTryAgainPublish.setOnClickListener(tryPublishClickListener);
        ivCancelPublish.setOnClickListener(cancelPublishClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 收藏，未登录时先去登录
            case R.id.timeline_left_layout_id:
                // An empty cached token means no one is logged in, so the login screen opens
                // instead of the favorites.
                if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, MIAN_TO_LOGIN);
                } else {
                    Bundle mBundle = new Bundle();
                    ActivityUtil.toActivity(getActivity(), ExperienceFavoriteActivity.class, mBundle);
                }
                break;
            case R.id.timeline_right_layout_id:
                // The filter is offered only on the hot tab; on the city tab the click does
                // nothing.
                if (currentTabIndex == TOP_TAB_HOT) {// 热门
                    Intent intent = new Intent(getActivity(), FilterActivity.class);
                    // Each PostRecommendModel is wrapped in a HomeChannelModel so the list can
                    // travel as a parcelable extra.
                    ArrayList<PostRecommendModel> channelss = ((ExperienceHotFragment) getCurrentFragment()).getChannels();
                    ArrayList<HomeChannelModel> channels = new ArrayList<>();
                    for (PostRecommendModel postRecommendModel : channelss) {
                        HomeChannelModel homeChannelModel = new HomeChannelModel(postRecommendModel);
                        channels.add(homeChannelModel);
                    }
                    intent.putParcelableArrayListExtra("VALUE", channels);
                    // Passing the static hotPosition tells the filter screen which channel index
                    // is selected; request code 9 is matched in onActivityResult.
                    intent.putExtra("xx", hotPosition);
                    startActivityForResult(intent, 9);
                }
                break;
        }
    }

    // -----------------整个说说类的动态view
    /**
     * 取消发表点击事件监听器
     */
    private View.OnClickListener cancelPublishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Operation type 2 asks the service to cancel; the banner is hidden at once rather
            // than waiting for a status broadcast.
            bundle.putInt("publish_operation_type", 2);
            PublishService.startPublish(getActivity(), bundle);
            hidePublishViewAndAnim();
        }
    };

    /**
     * 描述：发表失败，重试点击事件监听器
     */
    private View.OnClickListener tryPublishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Operation type 1 asks the service to retry; the banner stays visible so later status
            // broadcasts can update it.
            bundle.putInt("publish_operation_type", 1);
            PublishService.startPublish(getActivity(), bundle);
        }
    };

    private LocalBroadcastManager broadcastManager;
    /**
     * 广播
     */
    private PublishReceive publishReceive;

    private View publishView;

    private ImageView ivPublishImage;

    private ProgressBar pbPublish;

    private TextView tvPublishStatus;

    private View filterLL; // 筛选

    private ImageView ivCancelPublish;

    private ImageView ivTryAgainPublish;
    private View experienceFavorite;

    /**
     * Static, so the selected channel index in typePosition is shared by all instances and
     * outlives a single fragment.
     */
    public static XingXingPosition hotPosition = new XingXingPosition(); // 把城市信息放入静态参数

    private TextView btnTextLeft;

    private ImageView btnImageLeft;

    public static XingXingPosition cityPosition = new XingXingPosition();

    private void registerPublishBroadcast() {
        IntentFilter filter = new IntentFilter();
        // Only intents with this action reach the receiver, so the sender must use the same
        // string.
        filter.addAction("publish_status_broadcast_action");
        publishReceive = new PublishReceive();
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(publishReceive, filter);
    }

    private class PublishReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "PublishReceive onReceive");
            if (bundle == null) {
                return;
            }

            // getInt returns 0 when TOPIC_ID is missing, so only posts sent with a positive topic
            // id skip the banner.
            int topicId = bundle.getInt("TOPIC_ID");
            if (topicId > 0) {
                Logger.d(TAG, "颜值专题页面发送的动态，此处不显示发布条");
            } else {
                publishView.setVisibility(View.VISIBLE);
                int type = bundle.getInt("publish_type", 0);
                // A missing status gives -1, which matches neither 1 nor 2 and so falls into the
                // final in-progress branch, like 0 and 3.
                int status = bundle.getInt("publish_status", -1);
                printPublishStatus(status);
                String imagePath = bundle.getString("publish_image_path");
                if (!TextUtils.isEmpty(imagePath)) {
                    // Keeps the last non-empty path, so a failure broadcast that carries no image
                    // can still show the picture being posted.
                    lastImagePath = imagePath;
                }
                int progress = bundle.getInt("publish_image_progress");
                // Status 1 is success: the banner is hidden.
                if (status == 1) {
                    /**
                     * 当成功后的动画等处理
                     */
                    showPublishSuccess();
                } else if (status == 2) {
                    // Status 2 is failure: the image is shown, the fail text is set, and the
                    // cancel and retry icons appear.
                    if (!TextUtils.isEmpty(imagePath)) {
                        XyImageLoader.getInstance().displayImageLocal(ivPublishImage, imagePath);
                    } else {
                        XyImageLoader.getInstance().displayImageLocal(ivPublishImage, lastImagePath);
                    }
                    tvPublishStatus.setText(R.string.publish_dynamic_fail);
                    showPublishFailedView();
                } else {
                    // Type 0 is a text-only post: it shows a placeholder drawable and loading
                    // text, with no progress bar.
                    if (type == 0) {
                        showSendText();
                        hidePublishFailedView();
                        hidePublishProgressBar();
                    } else {
                        // 图片localview 文字彩色 无数字
                        hidePublishFailedView();
                        pbPublish.setVisibility(View.VISIBLE);
                        // A post with an image shows the image and the progress bar with no text.
                        tvPublishStatus.setText(null);
                        XyImageLoader.getInstance().displayImageLocal(ivPublishImage, imagePath);
                        // Only status 3 moves the bar. For example, status 3 with progress 40 sets
                        // the bar to 40, while status 0 leaves it where it was.
                        if (status == 3) {
                            pbPublish.setProgress(progress);
                        }
                    }
                }
            }
        }

        private void printPublishStatus(int status) {
            // Logging only; any status outside 0 to 3 logs nothing.
            switch (status) {
                case 0:
                    Logger.w(TAG, "PublishService.STATUS_START");
                    break;
                case 1:
                    Logger.w(TAG, "PublishService.STATUS_SUCCESS");
                    break;
                case 2:
                    Logger.w(TAG, "PublishService.STATUS_FAILED");
                    break;
                case 3:
                    Logger.w(TAG, "PublishService.STATUS_PROGRESS");
                    break;
            }
        }
    }

    /**
     * 刷新当前Tab页面
     */
    public void refreshAllTab(boolean isRefresh) {
        // Dispatches on the runtime type of the visible page, so each page runs its own
        // setRefresh; a null page does nothing.
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            if (fragment instanceof ExperienceHotFragment) {
                // 热门
                ExperienceHotFragment hotFragment = (ExperienceHotFragment) fragment;
                hotFragment.setRefresh();
            } else if (fragment instanceof ExperienceNearbyFragment) {
                // 城市
                ExperienceNearbyFragment nearbyFragment = (ExperienceNearbyFragment) fragment;
                nearbyFragment.setRefresh();
            }
        }
    }

    /**
     * 得到当前选中的Fragment<br/>
     * 方便于对fragment 设置数据
     */
    public Fragment getCurrentFragment() {
        if (mViewPager != null) {
            int curPosition = mViewPager.getCurrentItem();
            // Returns the adapter's item at the pager's current index, which is 0 for hot and 1
            // for nearby.
            return mPagerAdapter.getItem(curPosition);
        }
        return null;
    }

    /**
     * Returns null until init has created the adapter.
     */
    public Fragment getFragment(int position) {
        if (mPagerAdapter != null)
            return mPagerAdapter.getItem(position);
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and only request code 9; results for MIAN_TO_LOGIN are not
        // processed here.
        if (resultCode == Activity.RESULT_OK) {
            if (9 == requestCode) {
                ArrayList<PostRecommendModel> channels = ((ExperienceHotFragment) getCurrentFragment()).getChannels();
                // The result is a channel index, stored in hotPosition so the next filter launch
                // passes it back. For example, an index of 2 refreshes the hot page with
                // channels.get(2).id and puts that channel's name in the title.
                int channel = data.getIntExtra("VALUE", 0);
                hotPosition.typePosition = channel;
                // With an empty or null channel list, only the index is stored, and the page and
                // title stay as they were.
                if (channels != null && channels.size() > 0) {
                    ((ExperienceHotFragment) getCurrentFragment()).setRefresh(channels.get(channel).id.intValue());
                    String cityName = channels.get(channel).name;
                    btnTextLeft.setText(cityName);
                }
            }
        }
    }

    /**
     * 展示发送成功
     */
    private void showPublishSuccess() {
        // Sets the success text, then hides the whole banner right away.
        pbPublish.setVisibility(View.GONE);
        tvPublishStatus.setText(R.string.publish_success);
        hidePublishViewAndAnim();
    }

    private void hidePublishViewAndAnim() {
        // Only changes visibility; no animation is run here.
        publishView.setVisibility(View.GONE);
    }

    private void showSendText() {
        tvPublishStatus.setText(R.string.publish_send_loading);
        // Uses a fixed drawable because a text-only post has no image to show.
        ivPublishImage.setImageResource(R.drawable.invite_friends);
    }

    private void hidePublishProgressBar() {
        pbPublish.setVisibility(View.GONE);
    }

    /**
     * Hides the cancel and retry icons while a publish is in progress.
     */
    private void hidePublishFailedView() {
        ivCancelPublish.setVisibility(View.GONE);
        ivTryAgainPublish.setVisibility(View.GONE);
    }

    /**
     * Shows cancel and retry and hides the progress bar, since a failed post is no longer
     * uploading.
     */
    private void showPublishFailedView() {
        ivCancelPublish.setVisibility(View.VISIBLE);
        ivTryAgainPublish.setVisibility(View.VISIBLE);
        pbPublish.setVisibility(View.GONE);
    }
}
