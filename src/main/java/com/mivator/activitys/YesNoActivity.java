/*
 * Shows one yes/no topic per ViewPager page: a header with the host, vote counts, navigation
 * arrows and a comment filter sits above a comment list that loads more pages on pull-up. init
 * adds an empty page and requests the first topic. Every request goes through getTopic to the core
 * service under YES_NO_ACTION, and onReceive either fills the newest page or appends comments,
 * depending on isFirstLoad. itemView, topic, commentsList and the comment adapter refer to the
 * page built last, so each reply is applied there. Topic navigation uses topicIds, the id list
 * from a first-load reply, and uses each id's position in that list as the pager position.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.adapter.YesNoItemAdapter;
import com.mivator.adapter.YesNoPagerAdpter;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.UserRecommendCommentModel;
import com.mivator.service.cache.model.UserRecommendShowModel;
import com.mivator.service.manager.TopicManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class YesNoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener
        ,View.OnClickListener,AdapterView.OnItemClickListener{

    private ViewPager mViewPager;
    /**
     * Pages are only ever appended: one by init and one by each right-arrow click.
     */
    private ArrayList<View> viewList = new ArrayList<View>();
    private YesNoPagerAdpter mPagerAdapter;

    private LayoutInflater mInflater;
    private XyImageLoader mImageLoader;

    /**
     * The topic from the latest first-load reply. The header builders read it, so it must be set
     * before badgeData2View runs.
     */
    private UserRecommendShowModel topic;
    /**
     * The newest page view. addItem2ViewPager replaces it, and the next first-load reply fills it.
     */
    private View itemView;

    /**
     * True until a pull-up and again after moving to the next topic; onReceive uses it to choose
     * between building the whole page and appending comments.
     */
    private boolean isFirstLoad = true;

    private RadioButton rbAll;

    private PullToRefreshListView mPullToRefresh;
    /**
     * After badgeData2View this is the same list object as topic.comments. The filter in
     * onCheckedChanged reads from it.
     */
    private List<UserRecommendCommentModel> commentsList;
    private YesNoItemAdapter mCommentsListadapter;


    /**
     * Taken from each first-load reply. The arrows that read it are wired only when that reply
     * builds the header.
     */
    private List<Integer> topicIds;

    /**
     * Stays 0 until the first reply. After that it holds the id of the topic being shown, and
     * getNextTopicId also advances it.
     */
    private int currentTopicId = 0;

    /**
     * The comment page for currentTopicId, starting at 1. Each pull-up increments it and the right
     * arrow resets it.
     */
    private int pageIndex = 1;

    @Override
    protected void findViewById() {
        mViewPager = (ViewPager)findViewById(R.id.vp_yes_no_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yes_no;
    }

    /**
     * addItem2ViewPager must run before getTopic so that itemView exists when the reply is applied
     * to it. The first request carries id 0 and page 1.
     */
    @Override
    protected void init() {
        setActionBarTitleId(R.string.activity_yes_no_title);
        mInflater = LayoutInflater.from(this);
        mImageLoader = XyImageLoader.getInstance();
        addItem2ViewPager();

        getTopic(currentTopicId,pageIndex);
    }

   /**
    * Inflates a fresh page, makes it itemView and appends it to viewList. The adapter is created
    * on the first call and only notified on later calls.
    */
   private void addItem2ViewPager(){

       itemView = LayoutInflater.from(context).inflate(
               R.layout.item_yes_no_viewpager_item, null);

       viewList.add(itemView);
       if (mPagerAdapter == null) {
           mPagerAdapter = new YesNoPagerAdpter(viewList);
           mViewPager.setAdapter(mPagerAdapter);
       } else {
           mPagerAdapter.notifyDataSetChanged();
       }
   }

    @Override
    protected void initTitle() {
        super.initTitle();
        mActionBarRightLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActionBarRightClick() {
        super.onActionBarRightClick();
        ToastUtil.showShortToastMessage(this, "分享");
    }

    /**
     * Registering lets the replies sent under YES_NO_ACTION reach onReceive through the filter
     * below.
     */
    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("YES_NO_ACTION");
    }

    /**
     * Packs the manager tag, topic id and comment page into a Bundle and sends it to the core
     * under YES_NO_ACTION. The result comes back through onReceive.
     */
    private void getTopic(int id,int pageIndex){
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", TopicManager.TAG);
        bundle.putInt("ID", id);
        bundle.putInt("PAGE", pageIndex);
        XYApplication.sendMessageToCore("YES_NO_ACTION", bundle);
    }

    /**
     * A requestTag of 0 is handled as success. Any other value shows the generic failure toast.
     */
    @Override
    public void onReceive(String broadcastAction, int requestTag, Bundle bundle) {
        if(requestTag == 0){
            if(broadcastAction.equals("YES_NO_ACTION")){
                // The first reply only fills itemView when topic is non-null. If it is null,
                // mPullToRefresh may stay unset and the onRefreshComplete call below is then
                // skipped.
                if(isFirstLoad){
                    topic = bundle.getParcelable("VALUE");
                    if (topic != null) {
                        topicIds = topic.ids;
                        itemView = badgeData2View(itemView);
                        itemView.findViewById(R.id.loading_data_tips).setVisibility(View.GONE);
                        mPagerAdapter.notifyDataSetChanged();
                        // The id is taken from the reply itself, so later pull-ups and arrow moves
                        // use the server's id, even after the initial request with id 0.
                        currentTopicId = topic.id;
                    }
                }else{
                    UserRecommendShowModel model =
                            bundle.getParcelable("VALUE");
                    // Later pages are appended to commentsList and the adapter, so the radio
                    // filters see all loaded comments.
                    commentsList.addAll(model.comments);
                    mCommentsListadapter.addData(model.comments);
                }
                if (mPullToRefresh != null) {
                    mPullToRefresh.onRefreshComplete();
                }
            }
        }else{
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content = getString(R.string.common_failed);
            }
            ToastUtil.showShortToast(this,
                    R.string.common_failed);
        }
    }


    /**
     * Wires the page's pull-to-refresh list. Only pulling from the end triggers refreshListener,
     * the header built from topic is added, and the adapter starts out with topic.comments.
     */
    private View badgeData2View(View view) {

        mPullToRefresh = (PullToRefreshListView) view
                .findViewById(R.id.yes_no_pull_refresh_listview_id);

        mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefresh.setOnRefreshListener(refreshListener);

        ListView listView = mPullToRefresh.getRefreshableView();

        View headerView = mInflater.inflate(R.layout.item_yes_no_viewpager_item_header_view, null);
        headerView = badgeData2HeaderView(headerView);
        // The header is added before setAdapter, an order older ListView versions require.
        listView.addHeaderView(headerView);

        commentsList = topic.comments;

        mCommentsListadapter = new YesNoItemAdapter(this);
        mCommentsListadapter.addData(commentsList);
        listView.setAdapter(mCommentsListadapter);

        listView.setOnItemClickListener(this);

        return  view;
    }

    private  View badgeData2HeaderView(View headerView) {

        initTopicHostInfo(headerView);

        initYesNoInfo(headerView);

        initArrowState(headerView);

        initRadioGroupState(headerView);

        return headerView;
    }

    /**
     * The counter shows the position as index/total, for example 3/10. The portrait URL is sized
     * through XyImage.getImageSizeUrl before loading.
     */
    private void initTopicHostInfo(View headerView){

        TextView tvCount = (TextView) headerView.findViewById(R.id.tv_yes_no_total_count);
        ImageView ivPortrait = (ImageView) headerView.findViewById(R.id.iv_yes_no_star_portrait);
        TextView tvStarName = (TextView) headerView.findViewById(R.id.iv_yes_no_star_name);
        TextView tvTopic = (TextView) headerView.findViewById(R.id.iv_yes_no_star_intro);
        String portraitUrl = XyImage.getImageSizeUrl(topic.model.logourl, "150");
        mImageLoader.displayImage(ivPortrait, portraitUrl, false);
        tvCount.setText(topic.index + "/" + topic.total);
        tvStarName.setText(topic.model.nickname);
        tvTopic.setText(topic.reason);
    }

    /**
     * vote is nullable. Null means the user has not voted, so both choices stay coloured and
     * clickable. A vote of 1 keeps yes green and clickable, and greys out and disables no. A vote
     * of 0 does the reverse, with no shown in red. Any other value leaves both layouts as
     * inflated, with only the counts set.
     */
    private void initYesNoInfo(View headerView){
        RelativeLayout yesLayout = (RelativeLayout) headerView
                .findViewById(R.id.ll_yes_layout);
        RelativeLayout noLayout = (RelativeLayout) headerView
                .findViewById(R.id.ll_no_layout);
        TextView tvYesCount = (TextView) yesLayout
                .findViewById(R.id.tv_yes_count);
        TextView tvNoCount = (TextView) noLayout
                .findViewById(R.id.tv_no_count);
        tvYesCount.setText(topic.yesCount + "人");
        tvNoCount.setText(topic.noCount + "人");
        if (topic.vote != null) {
            if (topic.vote == 1) {
                yesLayout.setBackgroundColor(getResources().getColor(R.color.xy_green));
                noLayout.setBackgroundColor(getResources().getColor(R.color.xy_gray_m));
                yesLayout.setOnClickListener(this);
                noLayout.setEnabled(false);
            } else if (topic.vote == 0) {
                yesLayout.setBackgroundColor(getResources().getColor(R.color.xy_gray_m));
                noLayout.setBackgroundColor(getResources().getColor(R.color.red));
                yesLayout.setEnabled(false);
                noLayout.setOnClickListener(this);
            }
        } else {
            yesLayout.setBackgroundColor(getResources().getColor(R.color.xy_green));
            noLayout.setBackgroundColor(getResources().getColor(R.color.red));
            yesLayout.setOnClickListener(this);
            noLayout.setOnClickListener(this);
        }

    }

    /**
     * The right arrow stays disabled until the user has voted, while the left arrow is always
     * wired. Visibility depends on position: index 1 hides the left arrow and index equal to total
     * hides the right one, so a total of 1 hides both.
     */
    private void initArrowState(View headerView){

        ImageView leftArrow = (ImageView) headerView
                .findViewById(R.id.iv_left_arrow);
        ImageView rightArrow = (ImageView) headerView.findViewById(R.id.iv_right_arrow);
        if (topic.vote == null) {
            rightArrow.setBackgroundResource(R.drawable.right_arrow_unenable_bg);
            rightArrow.setEnabled(false);
        } else {
            rightArrow.setBackgroundResource(R.drawable.arrow_right_bg_selector);
            rightArrow.setOnClickListener(this);
        }
        leftArrow.setBackgroundResource(R.drawable.arrow_left_bg_selector);
        leftArrow.setOnClickListener(this);

        if (topic.index == 1) {
            leftArrow.setVisibility(View.GONE);
        }
        if (topic.index == topic.total) {
            rightArrow.setVisibility(View.GONE);
        }
    }

    /**
     * The listener set here makes each later check re-filter commentsList. The "all" label
     * includes topic.commentCount.
     */
    private void initRadioGroupState(View headerView){


        RadioGroup yesNoRg = (RadioGroup) headerView
                .findViewById(R.id.rg_yes_no_rg_id);
        yesNoRg.setOnCheckedChangeListener(this);
        rbAll = (RadioButton) yesNoRg.findViewById(R.id.rb_yes_no_all);
        rbAll.setText("全部(" + topic.commentCount + ")");
    }


    /**
     * Only the pull-up callback does anything, since the mode is PULL_FROM_END. It asks for the
     * next comment page of currentTopicId, for example page 2 after the first load, and clears
     * isFirstLoad so the reply is appended instead of rebuilding the page.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            pageIndex++;
            getTopic(currentTopicId, pageIndex);
            isFirstLoad = false;
        }
    };

    /**
     * Builds a new list from commentsList on each change and hands it to the adapter. The list
     * holds all comments, only those with yn 1, or only those with yn 0. The checked button turns
     * blue and the other two turn grey. An id outside the three cases refreshes the adapter with
     * an empty list.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rbYes = (RadioButton)group.findViewById(R.id.rb_yes_no_yes);
        RadioButton rbNo = (RadioButton)group.findViewById(R.id.rb_yes_no_no);
        ArrayList<UserRecommendCommentModel> tempList= new ArrayList<UserRecommendCommentModel>();
        switch (checkedId) {
            case R.id.rb_yes_no_all:
                rbAll.setTextColor(getResources().getColor(R.color.xy_blue));
                rbYes.setTextColor(getResources().getColor(R.color.xy_gray_m));
                rbNo.setTextColor(getResources().getColor(R.color.xy_gray_m));
                tempList.addAll(commentsList);
                break;
            case R.id.rb_yes_no_yes:
                rbAll.setTextColor(getResources().getColor(R.color.xy_gray_m));
                rbYes.setTextColor(getResources().getColor(R.color.xy_blue));
                rbNo.setTextColor(getResources().getColor(R.color.xy_gray_m));
                for(int i=0;i<commentsList.size();i++){
                    UserRecommendCommentModel tempModel = commentsList.get(i);
                    if(tempModel.yn == 1){
                        tempList.add(tempModel);
                    }
                }
                break;
            case R.id.rb_yes_no_no:
                rbAll.setTextColor(getResources().getColor(R.color.xy_gray_m));
                rbYes.setTextColor(getResources().getColor(R.color.xy_gray_m));
                rbNo.setTextColor(getResources().getColor(R.color.xy_blue));
                for(int i=0;i<commentsList.size();i++){
                    UserRecommendCommentModel tempModel = commentsList.get(i);
                    if(tempModel.yn == 0){
                        tempList.add(tempModel);
                    }
                }
                break;
        }
        mCommentsListadapter.refresh(tempList);
    }


    @Override
    public void onClick(View v) {
        // The pager position is taken as the index of currentTopicId in topicIds. The left arrow
        // only moves the pager back one page; it sends no request and leaves currentTopicId
        // unchanged.
        switch (v.getId()){
            case R.id.iv_left_arrow:
                ToastUtil.showShortToastMessage(context, "向左");

                int currentTopicIndex = getCurrentTopicIndex();
                mViewPager.setCurrentItem(--currentTopicIndex, true);
                break;
            case R.id.iv_right_arrow:
                ToastUtil.showShortToastMessage(context, "向右");

                // A page is appended before the move, so the pager has a page at the target
                // position and itemView points at it when the reply arrives.
                addItem2ViewPager();
                int nextTopicId = getNextTopicId();
                mViewPager.setCurrentItem(topicIds.indexOf(nextTopicId), true);

                // The new topic starts at comment page 1 and its reply builds the whole page.
                pageIndex = 1;
                isFirstLoad = true;
                getTopic(nextTopicId,pageIndex);
                break;
            // The yes and no layouts only show a toast here.
            case R.id.ll_yes_layout:
                ToastUtil.showShortToastMessage(context, "YES");
                break;
            case R.id.ll_no_layout:
                ToastUtil.showShortToastMessage(context, "NO");
                break;
        }
    }

    /**
     * Returns the id after currentTopicId in topicIds and makes it current. For example, with [7,
     * 9, 12] and a current id of 9 it returns 12. If currentTopicId is missing, indexOf gives -1
     * and the first id is returned. If it is the last entry, get throws IndexOutOfBoundsException.
     */
    private int getNextTopicId(){
        int index = getCurrentTopicIndex();
        int nextTopicId = topicIds.get(++index);

        currentTopicId = nextTopicId;
        return nextTopicId;
    }

    /**
     * Returns -1 when currentTopicId is not in topicIds, for example while it is still 0 before
     * the first reply.
     */
    private int getCurrentTopicIndex(){

        return topicIds.indexOf(currentTopicId);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
