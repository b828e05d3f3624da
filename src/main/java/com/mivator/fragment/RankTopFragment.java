/*
 * Shows a paged ranking list of users, which it requests by sending messages to the core service
 * and receives back through onReceive. Each request carries lid, period, catelogId and a page
 * index; replies go through showData to setData, which replaces the adapter rows when isRefresh is
 * set and appends them otherwise. The refresh methods clear list, reset pageIndex to 1 and re-arm
 * the one flag before asking for page 1, while onLastItemVisible asks for the next page. Users not
 * yet followed collect in userIds for the follow-all request, and a successful reply marks every
 * user in list as followed.
 */
package com.mivator.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivator.activitys.ContactFilterActivity;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.ContactCounterModel;
import com.mivator.service.cache.model.NewRankModel;
import com.mivator.service.cache.model.PostRecommendModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.ContactManager;
import com.mivator.service.manager.XingXingManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.DensityUtility;
import com.common.utils.ToastUtil;
import com.mivator.widget.XyTabIndicator;

import java.util.ArrayList;

public class RankTopFragment extends FaceScoreBaseFragment {
    public static final String TAG = RankTopFragment.class.getSimpleName();
    public static final int REQUEST_CODE_FILTER_TYPE = 0X1;

    /**
     * Catalogs taken from the first reply that carries any; a tab's click position indexes into
     * this list.
     */
    protected ArrayList<PostRecommendModel> catlogids;
    private StarContactModel data;
    /**
     * True means the next reply replaces the adapter content and clears userIds; onLastItemVisible
     * sets it false so that page is appended.
     */
    private boolean isRefresh = true;
    /**
     * Set in setData when a page returns fewer than 20 rows, which stops further page requests.
     */
    private boolean isLoadComplete = false;
    boolean isCreated = false;
    public boolean isAddHeaderview = true;
    private boolean isFollowed = false;
    private ArrayList<String> userIds = new ArrayList<String>();
    /**
     * Every user received since the last refresh-method clear; a successful follow-all marks each
     * one as a follower.
     */
    private ArrayList<StarContactModel> list = new ArrayList<>();
    /**
     * Lets the end marker row (itemHomeType 2) be appended only once per refresh cycle; the
     * refresh methods set it back to true.
     */
    private boolean one = true;
    private ArrayList<String> types =new ArrayList<>();
    private ArrayList<PostRecommendModel> filterList = new ArrayList<>();
    /**
     * The array index is used as the lid id, so 0 is 女颜 and 1 is 男颜, matching setSortState.
     */
    private String[] weekLids = {"女颜", "男颜"};
    private TextView lidsFilterTv;
    /**
     * Set false while a next-page request is pending and back to true by setData, so only one page
     * request is outstanding at a time.
     */
    private boolean pushLastItem = true;

    public RankTopFragment() {
    }

    /**
     * Keeps the label that setSortState rewrites; the no-argument constructor leaves it null,
     * which setSortState checks for.
     */
    @SuppressLint("ValidFragment")
    public RankTopFragment(TextView lidsFilterTv) {
        this.lidsFilterTv = lidsFilterTv;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Defaults match the getNewHomeList javadoc: period 3, lid 0 (女颜), catalog 1.
        period = 3;
        lid = 0;
        catelogId = 1;
        getNewHomeList(lid, period, catelogId, pageIndex);
        initFilterData();
        // The flag is cleared here, so the header swap happens once per instance.
        if (isAddHeaderview) {
            mListView.removeHeaderView(mHeaderView);
            mListView.addHeaderView(mHeaderView2);
            isAddHeaderview = false;
        }
    }

    @Override
    protected void onReloadDataListener() {
        super.onReloadDataListener();
        isRefresh = true;
        pageIndex = 1;
        getNewHomeList(lid,  period, catelogId, 1);
    }

    /**
     * 获取新全部列表
     *
     * @param lid        ,1 男颜,0 女颜,默认为0
     * @param period     ,榜单周期,默认为3
     * @param catelogId  ,榜单分类id,默认为1
     * @param pageIndex  ,分页索引，默认第一页1
     */
    public void getNewHomeList(Integer lid, Integer period, Integer catelogId, Integer pageIndex) {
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
     * 一键关注
     */
    public void setOnekeyFollow() {
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ContactManager.TAG);
        bundle.putStringArrayList("VALUE", userIds);
        bundle.putString("PAGE", TAG);
        XYApplication.sendMessageToCore("FOLLOW_ALL", bundle, 6);
    }

    /**
     * 一键关注
     */
    public void followAll() {
        setOnekeyFollow();
    }

    @Override
    public void onReceive(String actionName, int type, Bundle bundle) {
        // The loading bar is hidden for every message, including ones for other actions or with a
        // null bundle.
        loadingBar.setVisibility(View.GONE);
        if (bundle != null && !TextUtils.isEmpty(actionName)) {
            String bundleTag = null;
            if (actionName.equals("XY_HOME_RANK")) {
                showData(type, bundle);
            } else if (actionName.equals("FOLLOW")) {
                bundleTag = bundle.getString("PAGE");
                if (!TextUtils.isEmpty(bundleTag) && bundle.getString("PAGE").equals(TAG)) {

                }
            } else if (actionName.equals("FOLLOW_ALL")) {
                // Type 0 counts as success, and only a reply tagged with this fragment's page is
                // applied.
                if (type == 0) {
                    bundleTag = bundle.getString("PAGE");
                    if (!TextUtils.isEmpty(bundleTag) && bundle.getString("PAGE").equals(TAG)) {
                        for (int i = 0; i < list.size(); i++) {
                            StarContactModel mData = list.get(i);
                            mData.setIsFollower(1);
                        }
                        // After all users are followed, the id list is emptied; later pages add
                        // new ids again through setData.
                        userIds.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * Type 0 is success, but data is taken only when the reply's TAG matches; VALUE_3 falls back
     * to 3 for firstIndex. The list view becomes visible 50 ms after the rows are set.
     */
    private void showData(int type, Bundle bundle) {
        String bundleTag = bundle.getString("TAG");
        mListView.hideLastItemView();
        mPullToRefreshLayout.setRefreshComplete();
        if (type == 0) {
            NewRankModel model =null ;
            if (TAG.equals(bundleTag)) {
                model = bundle.getParcelable("VALUE");
                weekEnd = bundle.getInt("VALUE_1", 0);
                dataEnd = bundle.getInt("VALUE_2", 0);
                firstIndex = bundle.getInt("VALUE_3", 3);
                setData(model);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mListView.setVisibility(View.VISIBLE);

                    }

                }, 50);

            }

        } else {
            // On failure, the toast shows the server message from VALUE, or common_failed when
            // that message is empty.
            showLoadFail();

            String msg = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(msg)) {
                msg = getActivity().getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(context, msg);

        }
    }

    private void setData(NewRankModel model) {
        if (model != null) {
            // Tabs and periods are filled only from the first reply that has them, so later
            // refreshes do not append to types again.
            if (catlogids == null || catlogids.size() == 0) {
                catlogids = model.catalogs;
                initFilterView(mCatalogsLayout,catlogids);
            }
            if (periods == null || periods.size() == 0) {
                periods = model.periods;
            }

            ArrayList<StarContactModel> userList = model.users;
            // Cleared only on refresh, so follow-all covers every page loaded since then.
            if (isRefresh) {
                userIds.clear();
            }
            // Users not yet followed are collected into userIds from every page, the first one
            // included, for the follow-all request.
            for (StarContactModel starContactModel : userList) {
                if (starContactModel.isFollower != null&& starContactModel.isFollower == 0)
                    userIds.add(starContactModel.userid);
            }
            isFollowed = true;
            list.addAll(userList);
            // dataEnd 1 means no more pages. The marker row is added to userList, which goes to
            // the adapter, and not to list, so follow-all never touches it. For example, a refresh
            // with dataEnd 1 and 5 users gives 6 adapter rows.
            if (dataEnd==1){
                if(list!=null&&list.size()>0&&one){
                    StarContactModel lastModel = new StarContactModel();
                    lastModel.itemHomeType=2;
                    userList.add(lastModel);
                    one=false;
                }
            }
             // A refresh also passes firstIndex, taken from the reply, to the adapter.
             if (isRefresh) {
                mAdapter.refresh(userList,firstIndex);
            } else {
                mAdapter.addData(userList);
            }

            pushLastItem = true;
            // The bottom loader is turned off once the server reports the end of the data.
            if(dataEnd == 1){
                mListView.enableLastItemVisible(false);
            }else{
                mListView.enableLastItemVisible(true);
            }
            if (mAdapter.getCount() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                loadFailView.hideLoadFailLayout();
            } else {
                loadFailView.hideLoadFailLayout();
                noDataView.setVisibility(View.GONE);
            }
            lids=model.lids;
            // userList.size() here includes the marker row if one was added; for example, 20 rows
            // leave paging open and 12 close it.
            isLoadComplete = userList.size() >= 20 ? false : true;
        }
    }


    /**
     * 初始化榜单分类标签
     */

    public void initFilterView(XyTabIndicator mCatalogsLayout, ArrayList<PostRecommendModel> catlogids) {
        for (PostRecommendModel postRecommendModel : catlogids) {
            types.add(postRecommendModel.name);
        }
        mCatalogsLayout.setTabContent(types);
        mCatalogsLayout.setTextSize(DensityUtility.dip2px(getActivity(),13));
        mCatalogsLayout.setTextColorResource(R.color.xy_black);
        mCatalogsLayout.setOnTabClickListener(new XyTabIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                catelogId = catlogids.get(position).id;
                setRefreshing();
            }
        });

    }

    /**
     * 男女颜标题选择
     */
    public void sortClickListener() {
        if (filterList != null) {
            Intent intent = new Intent(getActivity(), ContactFilterActivity.class);
            intent.putExtra("VALUE", filterList);
            intent.putExtra("VALUE_1", lid);
            getParentFragment().startActivityForResult(intent, REQUEST_CODE_FILTER_TYPE);
        }
    }

    /**
     * Each entry's id is its index in weekLids.
     */
    private void initFilterData() {
        for (int i = 0; i < weekLids.length; i++) {
            PostRecommendModel model = new PostRecommendModel();
            model.id = i;
            model.name = weekLids[i];
            filterList.add(model);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the TYPE extra is read as text and parsed into the new lid before
        // reloading. Result code 123 instead marks the adapter row at COUNT as voted.
        if (resultCode == getActivity().RESULT_OK) {
            lid = Integer.valueOf(data.getExtras().get("TYPE").toString());
            setRefreshing();
        } else if (resultCode == 123) {
            int position = data.getIntExtra("COUNT", 0);
            mAdapter.getData().get(position).setIsVote(1);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * mOrder 1 selects lid 1 (男颜) and any other value selects lid 0 (女颜). The reload skips the
     * pull-to-refresh spinner.
     */
    public void setSortState(int mOrder) {
        isRefresh =true;
        if(mOrder ==1){
            lid = 1;
            if (lidsFilterTv != null) {
                lidsFilterTv.setText("男颜");
            }
        }else{
            lid = 0;
            if (lidsFilterTv != null) {
                lidsFilterTv.setText("女颜");
            }
        }
        setRefreshingNoUI();
    }

    private void notifyDataSetChanged() {
        data.isFollower = 1;
        data.isFollowing = false;
        ContactCounterModel counter = data.counter;
        counter.fanscount += 1;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only when no page request is pending. The page index is raised before the request, so
     * after page 1 it asks for page 2. Without a connection the loader is hidden and a toast is
     * shown.
     */
    @Override
    public void onLastItemVisible() {
        super.onLastItemVisible();
        if(pushLastItem){
            if (NetUtil.isConnnected(getActivity())) {
                isRefresh = false;
                if (!isLoadComplete) {
                    pushLastItem = false;
                    pageIndex++;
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
     * 设置是否刷新
     */
    public void setRefresh(boolean isRefreshing) {
        list.clear();
        isRefresh = true;
        if (NetUtil.isConnnected(context)) {
            if (mListView != null && mPullToRefreshLayout != null) {
                mListView.setSelection(0);
                mPullToRefreshLayout.setRefreshing(isRefreshing);
                pageIndex = 1;
                one=true;
                getNewHomeList(lid, period, catelogId, 1);
            }
        } else {
            ToastUtil.showLongToast(context, R.string.net_error_1);
        }
    }

    @Override
    public void setRefreshing() {
        list.clear();
        isRefresh = true;
        mListView.setSelection(0);
        mPullToRefreshLayout.setRefreshing(true);
        pageIndex = 1;
        one=true;
        getNewHomeList(lid, period, catelogId, 1);
    }

    public void setRefreshingNoUI() {
        list.clear();
        isRefresh = true;
        mListView.setSelection(0);
        pageIndex = 1;
        one=true;
        getNewHomeList(lid, period, catelogId, 1);
    }

    @Override
    protected void toRefresh() {
        list.clear();
        isRefresh = true;
        pageIndex = 1;
        one=true;
        getNewHomeList(lid, period, catelogId, 1);
    }

}
