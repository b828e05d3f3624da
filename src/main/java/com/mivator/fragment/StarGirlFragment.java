/*
 * Shows a paged, filterable ranking list of star contacts and lets the user follow them from the
 * list. List requests go out as bundles through XYApplication.sendMessageToCore, and onReceive
 * sends XING_XING results to showData and FOLLOW results to follow(int, Bundle). The fields
 * period, catelogId, cityId and pageIndex shape the next request, and isRefresh decides whether
 * its result replaces or extends the adapter. Filter lists (periods, lids, catalogs, mCitys) come
 * from server responses, and filter refreshes index into them, so they need at least one
 * successful load first.
 */
package com.mivator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivator.activitys.FaceRankingFragmentActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.adapter.XingXingAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.XingXingPosition;
import com.mivator.service.cache.model.CityModel;
import com.mivator.service.cache.model.ContactCounterModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.XingXingModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.XingXingManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;

/**
 * 名星Fragment
 *
 */
public class StarGirlFragment extends XingXingFamousBaseFragment {
    public static final String TAG = StarGirlFragment.class.getSimpleName();
    public static final int REQUEST_CODE_CITY_FILTER = 0x110;
    public static final int REQUEST_CODE_TYPE_FILTER = 0x111;
    private ArrayList<PostRecommendModel> periods;
    private ArrayList<CityModel> mCitys;
    /**
     * True makes the next list result replace the adapter contents; false appends it as a further
     * page.
     */
    private boolean isRefresh = true;
    boolean isCreated = false;
    /**
     * Set once a page returns fewer than 20 users; onLastItemVisible then stops requesting more
     * pages.
     */
    private boolean isLoadComplete = false;
    private XingXingPosition xx;
    /**
     * Item last tapped for following; notifyDataSetChanged() edits it in place.
     */
    private StarContactModel data;
    /**
     * Index into the adapter data whose follow flags follow(boolean) and cancelFollow() rewrite
     * when a result arrives.
     */
    private int followPosition;
    private static final int NEWTYPE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View view, Bundle savedInstanceState) {
        super.createView(inflater, container, view, savedInstanceState);
        lid = 0; //名星
        // NEWTYPE selects the adapter's display type for this list.
        mAdapter = new XingXingAdapter(getActivity(), NEWTYPE);

        mListView.setAdapter(mAdapter);
        // The list stays hidden until showData makes it visible 50 ms after a result for this
        // page.
        mListView.setVisibility(View.GONE);

        if (NetUtil.isConnnected(getActivity())) {
            // The first request passes -1 as the lid; later requests use getLid(), which depends
            // on lids from a response.
            getXingXingList(-1, period, catelogId, pageIndex, cityId);
        } else {
            showLoadFail();
        }

        isCreated = true;

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        parentView.findViewById(R.id.title_view).setVisibility(View.GONE);
    }

    /**
     * Packs the filters into a bundle: catelogId goes under VALUE_1 and period under VALUE_2, so
     * the key order differs from the parameter order. The TAG entry lets showData pick out replies
     * meant for this fragment.
     */
    public void getXingXingList(Integer lid, Integer period, Integer catelogId,
                                Integer pageIndex, Integer cityId) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", XingXingManager.TAG);
        bundle.putInt("VALUE", lid);
        bundle.putInt("VALUE_1", catelogId);
        bundle.putInt("VALUE_2", period);
        bundle.putInt("VALUE_3", pageIndex);
        bundle.putInt("CITY_ID", cityId);
        bundle.putString("TAG", TAG);
        XYApplication.sendMessageToCore("XING_XING", bundle, 6);
    }

    @Override
    protected void onReloadDataListener() {
        super.onReloadDataListener();
        getXingXingList(getLid(), period, catelogId, pageIndex, cityId);
    }

    /**
     * 获取lid
     */
    private int getLid() {
        // Uses the id of the first lid from the server, or 1 when none has been loaded yet.
        return (lids != null && lids.size() > 0) ? lids.get(0).id : 1;
    }

    @Override
    public void onReceive(String action, int actionType, Bundle data) {
        // The loading bar is hidden on every broadcast, including ones this fragment then ignores.
        loadingBar.setVisibility(View.GONE);
        if (data != null && !TextUtils.isEmpty(action)) {
            if (action.equals("XING_XING")) {
                showData(actionType, data);
            } else if (action.equals("FOLLOW")) {
                // Only follow results tagged with this page's TAG are handled here.
                if (!TextUtils.isEmpty(data.getString("PAGE"))
                        && data.getString("PAGE").equals(TAG)) {
                    follow(actionType, data);
                }
            }
        }
    }

    private void showData(int actionType, Bundle data) {
        String tagStr = data.getString("TAG");
        mListView.hideLastItemView();
        mPullToRefreshLayout.setRefreshComplete();
        // actionType 0 means success; any other value is shown as a load failure, but only when
        // the reply carries this TAG.
        if (actionType == 0) {
            if (TAG.equals(tagStr)) {
                BroadcastHelper
                        .cleanUnreadPushCount("CLEAR_UNREAD_FACE_RANK_NUMBER");
                XingXingModel model = data.getParcelable("VALUE");
                if (model != null) {
                    mCitys = model.citys;
                    // Periods and lids are taken only from the first response that has them, so
                    // paging never rebuilds the filter bar or the title; cities and catalogs are
                    // replaced on every response.
                    if (periods == null || periods.size() == 0) {
                        periods = model.periods;
                        initFilterView(mPeriodsLayout, periods);
                    }
                    if (lids == null || lids.size() == 0) {
                        lids = model.lids;
                        ((FaceRankingFragmentActivity) getActivity()).updateTitie(lids);
                    }

                    ArrayList<StarContactModel> userList = model.users;
                    if (isRefresh) {
                        mAdapter.refresh(userList);
                    } else {
                        mAdapter.addData(userList);
                    }

                    // 20 is the page size: 20 users keep the footer and paging on, while 13 users
                    // turn the footer off and set isLoadComplete.
                    if (userList.size() < 20) {
                        mListView.enableLastItemVisible(false);
                    } else {
                        mListView.enableLastItemVisible(true);
                    }

                    // Checks the adapter total, not this page, so an empty later page still leaves
                    // earlier rows visible.
                    if (mAdapter.getCount() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        loadFailView.hideLoadFailLayout();
                    } else {
                        loadFailView.hideLoadFailLayout();
                        noDataView.setVisibility(View.GONE);
                    }
                    catalogs = model.catalogs;
                    isLoadComplete = userList.size() < 20;
                }
                // Runs even when the model is null, so the list is revealed after any successful
                // reply for this page.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.setVisibility(View.VISIBLE);

                    }
                }, 50L);
            }
        } else if (TAG.equals(tagStr)) {
            showLoadFail();
            String message = data.getString("VALUE");
            // Falls back to the common_failed string when the server sends no message.
            if (LocalStringUtils.isEmpty(message)) {
                message = getActivity().getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(context, message);
        }
    }

    /**
     * 初始化周期筛选栏
     */
    private void initFilterView(LinearLayout parentView, ArrayList<PostRecommendModel> data) {
        // Builds one TextView per period and colours the first one blue as selected. The
        // parentView parameter hides the field used in initTitle.
        parentView.removeAllViews();
        final List<TextView> selectedFilters = new ArrayList<TextView>();
        for (int i = 0; i < data.size(); i++) {
            View item = mLayoutInflater.inflate(R.layout.layout_filter_listview_item, null);
            final TextView tvFilter = (TextView) item.findViewById(R.id.tv_filter_item);
            PostRecommendModel model = data.get(i);
            tvFilter.setText(model.name);
            tvFilter.setTag(model);
            parentView.addView(tvFilter);
            if (i == 0) {
                tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
            }
            selectedFilters.add(tvFilter);
            tvFilter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every filter is reset to grey before the tapped one is set blue, so only one
                    // looks selected.
                    for (int i = 0; i < selectedFilters.size(); i++) {
                        selectedFilters.get(i).setTextColor(
                                getResources().getColor(R.color.xy_gray_m));
                    }
                    tvFilter.setTextColor(getResources().getColor(R.color.xy_blue_l));
                    PostRecommendModel model = (PostRecommendModel) v.getTag();
                    period = model.id;
                    // Only ids 0, 7 and 30 change the adapter's ranking type; any other id keeps
                    // the previous type but still becomes the period sent.
                    switch (period) {
                        case 0:
                            mAdapter.setCurrentRankingType(0);
                            break;
                        case 7:
                            mAdapter.setCurrentRankingType(7);
                            break;
                        case 30:
                            mAdapter.setCurrentRankingType(30);
                            break;
                        default:
                            break;
                    }

                    mListView.setSelection(0);
                    // Reloads page 1 with the type and city positions from
                    // FaceRankingFragment.getXX(0).
                    setRefresh(FaceRankingFragment.getXX(0));
                    isRefresh = true;
                }
            });
        }
        mFilterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Updates the tapped item at once: marks it followed, clears its in-progress flag, adds one to
     * its fan count and redraws. Needs data and its counter to be non-null.
     */
    private void notifyDataSetChanged() {
        data.isFollower = 1;
        data.isFollowing = false;
        ContactCounterModel counter = data.counter;
        counter.fanscount++;
        mAdapter.notifyDataSetChanged();
    }

    public void resetRefresh(boolean isRefresh) {
        ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable()
                .listener(myOnRefreshListener).setup(mPullToRefreshLayout);
    }

    /**
     * Resets to page 1 in replace mode. The positions in xx index catalogs and mCitys, e.g.
     * typePosition 2 sends catalogs.get(2).id as catelogId. Without xx or those lists, no request
     * is made and the spinner is stopped.
     */
    public void setRefresh(XingXingPosition xx) {
        this.xx = xx;
        if (mListView != null) {
            mListView.setSelection(0);
        }
        pageIndex = 1;
        isRefresh = true;
        if (xx != null && catalogs != null && mCitys != null) {
            catelogId = catalogs.get(xx.typePosition).id;
            cityId = mCitys.get(xx.cityPosition).id;
            getXingXingList(getLid(), period, catelogId, pageIndex, cityId);
            if (mPullToRefreshLayout != null) {
                mPullToRefreshLayout.setRefreshing(true);
            }
        } else if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // Users with no token are sent to login instead of following.
        if (TextUtils.isEmpty(UserCacheUtil.getToken())) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            // The clicked view's tag must be the StarContactModel for that row.
            data = (StarContactModel) v.getTag();
            followPosition = mAdapter.getData().indexOf(data);
            data.isFollowing = true;
            notifyDataSetChanged();
            follow(data.userid);
        }
    }

    private void follow(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putString("ID", id);
        bundle.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("FOLLOW", bundle);
    }

    @Override
    protected void toRefresh() {
        // Offline, the pull indicator is stopped and a network error is shown without changing any
        // paging state.
        if (NetUtil.isConnnected(getActivity())) {
            isRefresh = true;
            pageIndex = 1;
            XingXingPosition xx = FaceRankingFragment.getXX(0);
            setRefresh(xx);
        } else {
            mPullToRefreshLayout.setRefreshComplete();
            ToastUtil.showShortToast(getActivity(), R.string.net_error_1);
        }

    }

    @Override
    public void onLastItemVisible() {
        if (NetUtil.isConnnected(getActivity())) {
            if (!isLoadComplete) {
                // pageIndex moves forward before the request, so page 1 is followed by page 2.
                pageIndex++;
                // Paging uses catelogId and cityId fields, which filter refreshes set from the ids
                // picked in catalogs and mCitys.
                getXingXingList(getLid(), period, catelogId, pageIndex, cityId);
            } else {
                mListView.hideLastItemView();
            }
            // Set even when no request is sent, so the next result appends unless a refresh sets
            // it back.
            isRefresh = false;
        } else {
            mListView.hideLastItemView();
            ToastUtil.showShortToast(getActivity(), R.string.net_error_1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 地区缓存
     */
    public ArrayList<CityModel> getCityFilterData() {
        // Null until the first successful list response.
        return mCitys;
    }

    public ArrayList<PostRecommendModel> getCatalogsData() {
        return this.catalogs;
    }

    /**
     * Applies the follow locally as a success (a null bundle counts as followed) and broadcasts it
     * under this TAG.
     */
    public void addFollow(String userId, int position) {
        followPosition = position;
        BroadcastHelper.addFollow(userId, TAG);
        followSuccess(null);
    }

    /**
     * Records the row, broadcasts the unfollow, then clears that row's follow flags.
     */
    public void cancelFollow(String userId, int position) {
        followPosition = position;
        BroadcastHelper.cancelFollow(userId, TAG);
        cancelFollow();
    }

    /**
     * A bundle's boolean VALUE picks followed or not; with no bundle the row is taken as followed.
     */
    private void followSuccess(Bundle data) {
        if (data != null) {
            boolean value = data.getBoolean("VALUE");
            follow(value);
            Logger.d(TAG, "关注：" + value);
        } else {
            follow(true);
        }
        if (mAdapter.getCount() > 0) {
            mAdapter.refresh();
        }
    }

    /**
     * Writes isFollower as 1 or 0 on the adapter item at followPosition; does nothing when the
     * adapter is empty.
     */
    private void follow(boolean value) {
        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> data = mAdapter.getData();
            StarContactModel mStarContactModel = data.get(followPosition);
            UserModel userModel = new UserModel(mStarContactModel);
            if (value) {
                userModel.isFollower = 1;
                mStarContactModel.isFollower = 1;
            } else {
                userModel.isFollower = 0;
                mStarContactModel.isFollower = 0;
            }
        }
    }

    /**
     * 关注结果
     */
    private void follow(int actionType, Bundle data) {
        String tag = data.getString("PAGE");
        if (!TextUtils.isEmpty(tag) && tag.equals(TAG)) {
            if (actionType == 0) {
                followSuccess(data);
            } else {
                cancelFollow();
                XyStringHelper.showErrorTips(context, data);
            }
        }
    }

    /**
     * Clears both isDouble and isFollower on the row at followPosition and redraws, if the adapter
     * has rows.
     */
    private void cancelFollow() {
        if (mAdapter.getCount() > 0) {
            ArrayList<StarContactModel> data = mAdapter.getData();
            StarContactModel mStarContactModel = data.get(followPosition);
            UserModel userModel = new UserModel(mStarContactModel);
            userModel.isDouble = 0;
            userModel.isFollower = 0;
            mStarContactModel.isDouble = 0;
            mStarContactModel.isFollower = 0;
            mAdapter.refresh();
        }

    }
}
