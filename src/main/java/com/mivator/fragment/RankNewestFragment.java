/*
 * Shows a paged list of ranked users with an advert banner above it and a strip of catalogue tabs.
 * Requests go out through XYApplication.sendMessageToCore, and replies come back asynchronously to
 * onReceive, matched by action name. init asks for page pageIndex and the adverts. showData either
 * replaces the adapter contents or appends to them, depending on isRefresh. Scrolling to the end
 * requests the next page, and every refresh entry point resets pageIndex to 1. The follow-all
 * request sends the collected userIds, and a matching success reply marks every user in list as
 * followed.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.activitys.ContactFilterActivity;
import com.mivator.adapter.BaseFaceRankAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.AdModel;
import com.mivator.service.cache.model.NewRankModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.manager.XingXingManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.widget.XyTabIndicator;

import java.util.ArrayList;

public class RankNewestFragment extends FaceScoreBaseFragment {

    /**
     * Works as a routing key: it is sent as "TAG" and "PAGE" in request bundles, and rank and
     * follow-all replies are only applied when they carry it back.
     */
    public static final String TAG = RankNewestFragment.class.getSimpleName();

    /**
     * Request code that sortClickListener passes when it opens the filter screen.
     */
    public static final int REQUEST_CODE_FILTER_TYPE = 1;

    /**
     * Adverts from the last successful advert reply; a non-empty list is handed to mPagerAdapter.
     */
    ArrayList<AdModel> adList;

    /**
     * Filled from the first reply that carries catalogues; once it is non-empty, later replies do
     * not rebuild the tab strip.
     */
    protected ArrayList<PostRecommendModel> catlogids;
    /**
     * True makes the next reply replace the adapter data through refresh; onLastItemVisible sets
     * it false so a page reply is appended through addData.
     */
    private boolean isRefresh = true;
    /**
     * Set when a reply held fewer than 20 items; it stops onLastItemVisible from requesting
     * further pages.
     */
    private boolean isLoadComplete = false;
    boolean isCreated = false;

    /**
     * Tab labels; initFilterView appends to it without clearing first.
     */
    private ArrayList<String> types = new ArrayList<>();

    private boolean onceLoad = true;

    private boolean isFirst = true;

    /**
     * Ids of users whose isFollower is 0, sent by setOnekeyFollow.
     */
    private ArrayList<String> userIds = new ArrayList<>();
    /**
     * Users received since the last clear; only setRefresh, setRefreshing and toRefresh clear it.
     */
    private ArrayList<StarContactModel> list = new ArrayList<>();
    /**
     * Lets onLastItemVisible send one page request, then blocks further ones until showData
     * handles a successful reply and sets it back.
     */
    private boolean pushLastItem = true;
    /**
     * Label that setSortState updates; it is null when the no-argument constructor is used.
     */
    private TextView lidsFilterTv;

    public RankNewestFragment() {
    }

    /**
     * The lint suppression covers a fragment constructor with arguments; if the system recreates
     * the fragment it uses the no-argument constructor, so lidsFilterTv stays null.
     */
    @SuppressLint("ValidFragment")
    public RankNewestFragment(TextView lidsFilterTv) {
        this.lidsFilterTv = lidsFilterTv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        isFirst = true;

        // The adapter and its attachment are set up before the first request, so showData always
        // has an adapter to fill.
        mAdapter = new BaseFaceRankAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        period = 1;
        lid = 2;
        catelogId = 1;
        getNewHomeList(lid, period, catelogId, pageIndex);
        getAdvertData();

    }

    /**
     * 点击重新加载
     */
    @Override
    protected void onReloadDataListener() {
        super.onReloadDataListener();
        // A reload always restarts from page 1 and resets isRefresh, so the reply replaces the
        // adapter data even after paging.
        isRefresh = true;
        pageIndex = 1;
        getNewHomeList(lid, period, catelogId, 1);
    }


    /**
     * The bundle keys do not follow the parameter order: VALUE is lid, VALUE_1 is catelogId,
     * VALUE_2 is period and VALUE_3 is pageIndex. The reply comes back under the same action
     * "XY_HOME_RANK".
     */
    public void getNewHomeList(Integer lid, Integer period, Integer catelogId, Integer pageIndex) {
        Logger.d(TAG, "getNewHomeList lid : " + lid + " , period : " + period + " , catelogId : " + catelogId + " ,pageIndex : " + pageIndex + " , weekno : " + weekno);
        onceLoad = true;

        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", XingXingManager.TAG);
        bundle.putInt("VALUE", lid);
        bundle.putInt("VALUE_1", catelogId);
        bundle.putInt("VALUE_2", period);
        bundle.putInt("VALUE_3", pageIndex);
        bundle.putString("TAG", TAG);

        XYApplication.sendMessageToCore("XY_HOME_RANK", bundle, 6);
    }

    /**
     * Nothing is returned here; the reply arrives as "XY_HOME_RANK_WEEK_ADVERT" and is handled by
     * showAdvert.
     */
    private void getAdvertData() {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", StarShowManager.TAG);
        //广告
        XYApplication.sendMessageToCore("XY_HOME_RANK_WEEK_ADVERT", bundle);
    }

    /**
     * 全部关注
     */
    public void setOnekeyFollow() {
        // The current userIds list goes into the bundle; on success onReceive clears it and marks
        // the users in list as followed.
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putStringArrayList("VALUE", userIds);//ids
        bundle.putString("PAGE", TAG);
        //关注
        XYApplication.sendMessageToCore("FOLLOW_ALL", bundle, 6);
    }

    public void followAll() {
        setOnekeyFollow();
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // Drops replies with no bundle or no action. Each later branch is chosen by action name,
        // and the follow-all branch also needs type 0 and a PAGE equal to TAG.
        if (bundle == null || TextUtils.isEmpty(action))
            return;
        if (action.equals("XY_HOME_RANK")) {
            Logger.d(TAG, "action : " + action + " , type : " + type);
            showData(type, bundle);
        } else if (action.equals("FOLLOW") && !TextUtils.isEmpty(bundle.getString("PAGE")) && bundle.getString("PAGE").equals(TAG)) {
            // 本页的单个关注结果不在此处理
        } else if (action.equals("XY_HOME_RANK_WEEK_ADVERT")) {
            showAdvert(type, bundle);

        } else if (action.equals("FOLLOW_ALL") && type == 0 && !TextUtils.isEmpty(bundle.getString("PAGE")) && bundle.getString("PAGE").equals(TAG)) {
            // list holds the same StarContactModel objects that showData handed to the adapter, so
            // setting isFollower here changes the rows that notifyDataSetChanged redraws, across
            // all loaded pages.
            for (int i = 0; i < list.size(); i++) {
                StarContactModel mData = list.get(i);
                mData.setIsFollower(1);
            }
            userIds.clear();
            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Only type 0 is handled, and a failed advert reply changes nothing. A null or empty list
     * resizes the banner to match the width and wrap the height, then attaches the pager adapter
     * again instead of updating it.
     */
    private void showAdvert(int type, Bundle bundle) {
        if (type == 0) {
            adList = bundle.getParcelableArrayList("VALUE");
            if (null != adList && adList.size() > 0) {
                mPagerAdapter.update(adList);
            } else {
                ViewGroup.LayoutParams param = mBannerView.getLayoutParams();
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mBannerView.setLayoutParams(param);
                mBannerView.setAdapter(mPagerAdapter);
            }
        }

    }




    private void showData(int type, Bundle bundle) {
        String page = bundle.getString("TAG");

        // The footer and the pull indicator are reset before type and TAG are checked, so any rank
        // reply stops the spinner, including a failure or a reply for another page.
        mListView.hideLastItemView();

        mPullToRefreshLayout.setRefreshComplete();
        Logger.d(TAG, "page : " + page + " , onceLoad : " + onceLoad + " , isFirst : " + isFirst);
        if (type == 0) {

            if (TAG.equals(page)) {
                Logger.d(TAG, "清除推荐与排行全部标签的红点");
                BroadcastHelper.cleanUnreadPushCount("CLEAR_UNREAD_RECOMM_RANK_NUMBER");
                loadingBar.setVisibility(View.GONE);

                NewRankModel model = bundle.getParcelable("VALUE");

                // firstIndex defaults to 3 when the reply lacks VALUE_3, and it is passed to
                // mAdapter.refresh only on a refresh.
                weekEnd = bundle.getInt("VALUE_1", 0);
                dataEnd = bundle.getInt("VALUE_2", 0);
                firstIndex = bundle.getInt("VALUE_3", 3);

                Logger.d(TAG, "model : " + model);
                if (null != model) {
                    // Stored so that sortClickListener can open the filter screen; while it is
                    // null, that method does nothing.
                    lids = model.lids;

                    if (null == catlogids || catlogids.size() == 0) {
                        catlogids = model.catalogs;
                        initFilterView(mCatalogsLayout, catlogids);
                    }

                    if (null == periods || periods.size() == 0) {
                        periods = model.periods;
                    }

                    ArrayList<StarContactModel> userList = model.users;
                    Logger.d(TAG, "userList : " + userList);
                    // Every user is tagged as item type 3. Users whose isFollower is exactly 0 are
                    // queued for the follow-all request; a null isFollower is not queued. userIds
                    // is cleared on a refresh, so ids from every page of the current result accumulate.
                    if (isRefresh) {
                        userIds.clear();
                    }
                    for (StarContactModel starContactModel : userList) {
                        starContactModel.setItemHomeType(3);
                        if (null != starContactModel.isFollower && starContactModel.isFollower == 0) {
                            userIds.add(starContactModel.userid);
                        }
                    }
                    list.addAll(model.users);


                    // 数据结束时在末尾追加结束标识项
                    if (1 == dataEnd && null != list && list.size() > 0) {
                        StarContactModel lastModel = new StarContactModel();
                        lastModel.itemHomeType = 2;
                        userList.add(lastModel);
                    }

                    if (isRefresh) {
                        mAdapter.refresh(userList, firstIndex);
                    } else {
                        mAdapter.addData(userList);
                    }

                    pushLastItem = true;

                    // The size is taken after the end marker is added. A page of 20 users keeps
                    // the footer on and isLoadComplete false, while 12 users turn both off. 19
                    // users plus a marker counts as 20.
                    if (userList.size() < 20) {
                        mListView.enableLastItemVisible(false);
                    } else {
                        mListView.enableLastItemVisible(true);
                    }

                    // The no-data view depends on the adapter's total count, not just on this
                    // page, so an empty later page still leaves earlier rows visible.
                    if (mAdapter.getCount() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        loadFailView.hideLoadFailLayout();
                    } else {
                        loadFailView.hideLoadFailLayout();
                        noDataView.setVisibility(View.GONE);
                    }

                    mListView.setVisibility(View.VISIBLE);
                    isLoadComplete = userList.size() < 20 ? true : false;


                }
            }

        } else {
            showLoadFail();
            // Shows the server's message from VALUE if there is one, otherwise the generic
            // common_failed string.
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content = getActivity().getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(context, content);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        isFirst = true;
        onceLoad = true;
    }


    /**
     * Labels are added in catalogue order, so a tab position indexes straight into catlogids. A
     * click sets catelogId and reloads from page 1. The text size is 13dp converted to pixels.
     */
    public void initFilterView(XyTabIndicator mCatalogsLayout, ArrayList<PostRecommendModel> catlogids) {
        for (PostRecommendModel postRecommendModel : catlogids) {
            types.add(postRecommendModel.name);
        }

        mCatalogsLayout.setTabContent(types);
        mCatalogsLayout.setTextSize(DensityUtility.dip2px(getActivity(), 13));
        mCatalogsLayout.setTextColorResource(R.color.xy_black);
        mCatalogsLayout.setOnTabClickListener(new XyTabIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                catelogId = catlogids.get(position).id;
                setRefreshing();
            }
        });
    }


    public void sortClickListener() {//筛选
        if (null != lids) {
            Intent intent = new Intent(getActivity(), ContactFilterActivity.class);
            intent.putExtra("VALUE", lids);
            intent.putExtra("VALUE_1", lid);
            // The activity is started from the parent fragment, so the result is delivered to the
            // parent fragment.
            getParentFragment().startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked. On RESULT_OK, the "TYPE" extra is converted to text and
        // parsed, which throws NumberFormatException if it is not an integer, and the result
        // becomes lid. Code 123 marks the row at position COUNT as voted.
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            lid = Integer.valueOf(data.getExtras().get("TYPE").toString());
            setRefreshing();
        } else if (resultCode == 123) {
            int position = data.getIntExtra("COUNT", 0);
            StarContactModel contact = (StarContactModel) mAdapter.getData().get(position);
            contact.setIsVote(1);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The request is sent before the null check on the label, so a fragment built without a label
     * still reloads. Orders other than 0, 1 and 2 leave the label text unchanged.
     */
    public void setSortState(int mOrder) {
        Logger.d(TAG, "setSortState");
        isRefresh = true;
        lid = mOrder;
        pageIndex = 1; //重置
        setRefreshingNoUI();
        if (lidsFilterTv == null) {
            return;
        }
        switch (mOrder) {
            case 0:
                lidsFilterTv.setText("女颜");
                break;
            case 1:
                lidsFilterTv.setText("男颜");
                break;
            case 2:
                lidsFilterTv.setText("男女");
                break;

        }


    }

    /**
     * With a connection, isRefresh is set false before isLoadComplete is checked. For example, if
     * page 1 returned 20 items, page 2 is requested and pushLastItem stays false until the reply
     * is shown. Without a connection, only a toast is shown.
     */
    @Override
    public void onLastItemVisible() {
        super.onLastItemVisible();
        if (pushLastItem) {
            if (NetUtil.isConnnected(getActivity())) {
                isRefresh = false;
                if (!isLoadComplete) {
                    pushLastItem = false;
                    pageIndex++;
                    Logger.d(TAG, "onLastItemVisible");
                    getNewHomeList(lid, period, catelogId, pageIndex);
                } else {
                    mListView.hideLastItemView();
                }

            } else {
                mListView.hideLastItemView();
                ToastUtil.showShortToast(getActivity(), R.string.net_error_1);
            }
        }
    }


    /**
     * list is cleared and isRefresh is set even when there is no connection or the views are not
     * built yet, although no request goes out in those cases.
     */
    public void setRefresh(boolean isRefreshing) {
        list.clear();
        isRefresh = true;
        if (NetUtil.isConnnected(context)) {
            if (null != mListView && null != mPullToRefreshLayout) {
                mListView.setSelection(0);
                mPullToRefreshLayout.setRefreshing(isRefreshing);
                pageIndex = 1;
                Logger.d(TAG, "setRefresh");
                getNewHomeList(lid, period, catelogId, 1);
            }
        } else {
            ToastUtil.showLongToast(context, R.string.net_error_1);
        }
    }

    /**
     * Stores orderId and requests page 1 like setRefresh, but list is not cleared and the
     * indicator is set from isRefresh, which was just made true.
     */
    public void setRefresh2(boolean isRefreshing, int orderId) {
        isRefresh = true;
        if (NetUtil.isConnnected(context)) {
            if (mListView != null && mPullToRefreshLayout != null) {
                this.orderId = orderId;
                mListView.setSelection(0);
                mPullToRefreshLayout.setRefreshing(isRefresh);
                pageIndex = 1;
                Logger.d(TAG, "setRefresh2");
                getNewHomeList(lid, period, catelogId, 1);
            }
        } else {
            ToastUtil.showLongToast(context, R.string.net_error_1);
        }
    }

    private int orderId = 2;

    /**
     * Same as setRefresh, except that it shows no pull indicator and keeps list.
     */
    public void setRefreshNoUI(boolean isRefreshing) {
        isRefresh = true;
        if (NetUtil.isConnnected(context)) {
            if (null != mListView && null != mPullToRefreshLayout) {
                mListView.setSelection(0);
                pageIndex = 1;
                Logger.d(TAG, "setRefreshingNoUI2");
                getNewHomeList(lid, period, catelogId, 1);
            }
        } else {
            ToastUtil.showLongToast(context, R.string.net_error_1);
        }
    }


    /**
     * Has no null or connection checks, so it needs mListView and mPullToRefreshLayout to exist.
     * The tab clicks and the filter result rely on it.
     */
    @Override
    public void setRefreshing() {
        list.clear();
        isRefresh = true;
        mListView.setSelection(0);
        mPullToRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        Logger.d(TAG, "setRefreshing");
        getNewHomeList(lid, period, catelogId, 1);
    }

    /**
     * Used by setSortState; it reloads page 1 without the pull indicator and without clearing
     * list.
     */
    public void setRefreshingNoUI() {
        isRefresh = true;
        mListView.setSelection(0);
        pageIndex = 1;
        Logger.d(TAG, "setRefreshingNoUI");
        getNewHomeList(lid, period, catelogId, 1);
    }


    /**
     * Reloads page 1 without moving the scroll position or touching the pull indicator.
     */
    @Override
    protected void toRefresh() {
        list.clear();
        isRefresh = true;
        pageIndex = 1;
        Logger.d(TAG, "toRefresh");
        getNewHomeList(lid, period, catelogId, 1);
    }

}
