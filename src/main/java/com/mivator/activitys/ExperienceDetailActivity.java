/*
 * Shows one experience record, identified by the "ID" intent extra, as a list whose header holds
 * the record's details and action buttons and whose rows are its paged activity feed. Every server
 * request goes out through XYApplication.sendMessageToCore as an action string plus a Bundle, and
 * every answer comes back through onReceive, which routes on the same string, so each action sent
 * must also be added in setBroadcaseFilter. A successful detail answer passes through showData,
 * which redraws the header with initHead, turns the feed into list entries with analyzeDynamic,
 * and then decides the footer and whether reaching the end asks for the next page.
 * Pull-to-refresh, onLastItemVisible, the reload button and the failure path all share pageIndex
 * and isRefresh to keep the page counter in step with what was actually loaded. Collect, sign-in
 * and share answers are matched back to this screen by the bundle's "TAG" value before the bottom
 * bar changes.
 */
package com.mivator.activitys;

import java.util.List;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.SharePopWindowDyn;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.DynamicAdapter;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.CommonModel;
import com.mivator.main_nearby.location.LocationInfo;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.ExperienceDetailModel;
import com.mivator.service.cache.model.ExperienceModel;
import com.mivator.service.cache.model.ExperienceUserModel;
import com.mivator.service.cache.model.NearbyBizLinkModel;
import com.mivator.service.manager.ExperienceManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.AppHelper;
import com.mivator.utils.BroadcastHelper;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyShareUtil;
import com.mivator.widget.LastItemVisibleListView;
import com.mivator.widget.OnLastItemVisibleListener;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Screen for one experience record; it handles clicks on its own action bar buttons and is told by
 * the list when the last row becomes visible, which drives paging.
 */
public class ExperienceDetailActivity extends BaseFragmentActivity implements View.OnClickListener,OnLastItemVisibleListener {
    public static final String TAG="ExperienceDetailActivity";
    protected LastItemVisibleListView mListView;
    protected RelativeLayout leftLayout, rightLayout;
    protected TextView tvTitle, tvBizTitle, tvCollect, tvAverage, tvAddress, tvPhoneNum,
            tvSign, tvSend, tvCansend, tvExperienceCount, tvLink,tvCollectBottom,tvSignBottom;
    protected ImageView ivCansendX,ivCollectBottom,ivSignBottom;
    protected LinearLayout loadingBar, noDataView, llHead, llAdress, llPhone, llSignCount, llSend,
            llCansend, llAverage, llExperienceCount, llExperienceIcon, llLinkList,llSign,llCollect,llLink;
    /**
     * Feed entries wrapped for the adapter; mItemClick indexes into this same list, so it must
     * stay in step with what the adapter was last given.
     */
    private List<CommonModel> list;
    private View ivView;
    protected HorizontalScrollView hsSignIcon;
    protected LoadFailView loadFailView;
    protected View mHeaderView;
    protected LayoutInflater mLayoutInflater;
    private XyImageLoader mImageLoader;
    private XyProgressBar xyBar;
    protected DynamicAdapter mDynamicAdapter;
    protected PullToRefreshLayout mPullToRefreshLayout;
    protected TextView mFooterTv;
    /**
     * Page requested most recently, starting at 1; onLastItemVisible raises it and showData lowers
     * it again when a paging request fails.
     */
    private int pageIndex=1;
    /**
     * Shared footer row whose text switches between the no-data and end-of-list messages; showData
     * adds it and pull-to-refresh removes it.
     */
    protected View mFooterView;
    /**
     * Binds every view and wires list, header, footer and pull-to-refresh together; init runs the
     * first request, so the views must be bound before any answer can arrive.
     */
    @Override
    protected  @SuppressLint("InflateParams")
    void findViewById() {
        // 初始化一个list串，就是提示 判断是否没有热点的底部布局
        mFooterView = LayoutInflater.from(this).inflate(R.layout.layout_last_item, null);
        // The footer is inflated once here and reused, so its text view is looked up only once as
        // well.
        mFooterTv = (TextView) mFooterView.findViewById(R.id.listview_last_id);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.experience_detail_result_listview_famous_id);
        mListView = (LastItemVisibleListView) findViewById(R.id.ptr_experience_detail_listview);
        loadingBar = (LinearLayout)findViewById(R.id.loading_data_tips);
        noDataView = (LinearLayout)findViewById(R.id.nodata_id);
        // The load-failure layout is built over loadingBar and calls onReloadDataListener when the
        // user asks to retry.
        loadFailView = new LoadFailView(this, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
        //让没后面的listview点不了
        loadingBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the list underneath from reacting while the loading
                // layer is shown.
                return true;
            }
        });

        //底部
        ivCollectBottom = (ImageView)findViewById(R.id.experience_detail_bottom_left_icon);
        tvCollectBottom = (TextView)findViewById(R.id.tv_experience_detail_bottom_left);
        ivSignBottom = (ImageView)findViewById(R.id.experience_detail_bottom_right_icon);
        tvSignBottom = (TextView)findViewById(R.id.tv_experience_detail_bottom_right);
        llCollect = (LinearLayout)findViewById(R.id.experience_detail_bottom_left_ll);
        llSign = (LinearLayout)findViewById(R.id.experience_detail_bottom_right_ll);


        mLayoutInflater = LayoutInflater.from(this);
        // Any child can start a pull; a pull calls myOnRefreshListener, which reloads page 1.
        ActionBarPullToRefresh.from(this).allChildrenArePullable()
                .listener(myOnRefreshListener).setup(mPullToRefreshLayout);
        mListView.setVerticalScrollBarEnabled(true);

        // The adapter starts empty and is filled only through updateData in analyzeDynamic.
        mDynamicAdapter = new DynamicAdapter(context);

        // The header is inflated without a parent and holds all detail views; initHead later fills
        // them from the ExperienceModel.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_experience_head , null);
        llHead = (LinearLayout)mHeaderView.findViewById(R.id.ll_experience);
        tvBizTitle = (TextView)mHeaderView.findViewById(R.id.tv_experience_detail_tile);
        tvCollect = (TextView)mHeaderView.findViewById(R.id.tv_experience_detail_collect);
        tvAverage = (TextView)mHeaderView.findViewById(R.id.tv_experience_detail_average);
        tvAddress = (TextView)mHeaderView.findViewById(R.id.tv_experience_content);
        tvPhoneNum = (TextView)mHeaderView.findViewById(R.id.tv_experience_num_content);
        tvSign = (TextView)mHeaderView.findViewById(R.id.tv_experience_sign_content);
        tvSend = (TextView)mHeaderView.findViewById(R.id.tv_experience_send);
        tvCansend = (TextView)mHeaderView.findViewById(R.id.tv_experience_cansend);
        tvExperienceCount = (TextView)mHeaderView.findViewById(R.id.tv_experience_num);
        ivCansendX = (ImageView)mHeaderView.findViewById(R.id.iv_experience_x);
        llAdress = (LinearLayout)mHeaderView.findViewById(R.id.layout_address);
        llPhone = (LinearLayout)mHeaderView.findViewById(R.id.layout_phone);
        llSignCount = (LinearLayout)mHeaderView.findViewById(R.id.layout_sign_count);
        llSend = (LinearLayout)mHeaderView.findViewById(R.id.layout_send);
        llCansend = (LinearLayout)mHeaderView.findViewById(R.id.layout_cansend);
        llAverage = (LinearLayout)mHeaderView.findViewById(R.id.ll_experience_detail);
        llExperienceCount = (LinearLayout)mHeaderView.findViewById(R.id.ll_experience_num);
        hsSignIcon = (HorizontalScrollView)mHeaderView.findViewById(R.id.hs_experience_gv);
        llExperienceIcon = (LinearLayout)mHeaderView.findViewById(R.id.layout_experience_icon);
        llLinkList = (LinearLayout)mHeaderView.findViewById(R.id.layout_linklist);
        ivView = (View)mHeaderView.findViewById(R.id.iv_divider_view);

        // The header is added before setAdapter, because older platform versions of ListView
        // reject headers added after an adapter has been set.
        mListView.addHeaderView(mHeaderView);
        mListView.setAdapter(mDynamicAdapter);
        mListView.setOnItemClickListener(mItemClick);
        // Reaching the last row calls onLastItemVisible, but only while showData has left
        // last-item detection enabled.
        mListView.setOnLastItemVisibleListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_detail;
    }

    /**
     * Sets up the progress dialog and the image loader, then asks for page 1 of the record; the
     * detail request carries both the header data and the first feed page.
     */
    @Override
    protected void init() {
        Logger.v(TAG, "init");
        xyBar=new XyProgressBar(context);
        xyBar.setOutsideTouchable(false);
        mImageLoader = XyImageLoader.getInstance();
        list = new ArrayList<CommonModel>();
        list.clear();
        // With no "ID" extra, bizid becomes -1 and the request is still sent with that value.
        bizid = getIntent().getIntExtra("ID", -1);
        pageIndex = 1;
        // The answer arrives later in onReceive under "EXPERINCE_DETAIL"; nothing is drawn here.
        getExperienceDetail(bizid,pageIndex);
    }

    /**
     * Replaces the action bar with a custom view showing a title, a back area on the left and a
     * share icon on the right, both routed to onClick.
     */
    @Override
    protected void initTitle() {
        android.app.ActionBar bar=getActionBar();
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setCustomView(R.layout.actionbar_title);
        tvTitle = (TextView) findViewById(R.id.actionbar_title_text_id);
        tvTitle.setText(R.string.experience_publish);
        rightLayout = (RelativeLayout) findViewById(R.id.actionbar_right_layout_id);
        leftLayout = (RelativeLayout) findViewById(R.id.actionbar_left_layout_id);
        rightLayout.setVisibility(View.VISIBLE);
        ImageView ivRight = (ImageView)findViewById(R.id.actionbar_right_image_id);
        ivRight.setImageResource(R.drawable.btn_share_select);
        rightLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
    }

    /**
     * Fills the header and bottom bar from one record. It runs on every successful detail answer,
     * so text and click listeners are refreshed each time, while avatar and link rows are built
     * only while firstLoad is still true, to avoid adding them twice.
     */
    @SuppressLint("NewApi")
    public void initHead(final ExperienceModel model){
        loadingBar.setVisibility(View.GONE);
        llHead.setVisibility(View.VISIBLE);

        // Gray marks a finished state (already collected or signed) and blue marks an available
        // action.
        ColorStateList csl1= context.getResources().getColorStateList(R.color.xy_gray_m);
        ColorStateList csl2 = context.getResources().getColorStateList(R.color.red);
        ColorStateList csl3= context.getResources().getColorStateList(R.color.xy_blue);
        //底部
        if(model.isFavor == 1){
            ivCollectBottom.setBackgroundResource(R.drawable.experience_collected);
            tvCollectBottom.setText(getString(R.string.experience_collect));
            tvCollectBottom.setTextColor(csl1);
        }else{
            ivCollectBottom.setBackgroundResource(R.drawable.experience_collect);
            tvCollectBottom.setText(getString(R.string.experience_collect));
            tvCollectBottom.setTextColor(csl3);
        }
        //收藏
        llCollect.setOnClickListener(new View.OnClickListener() {

            // The listener captures this model, so its isFavor value decides the flow until a
            // collect or cancel answer in onReceive installs a new listener.
            @Override
            public void onClick(View v) {
                // Without a stored token the user is sent to LoginActivity and no request is made.
                if(TextUtils.isEmpty(UserCacheUtil.getToken())){
                    Intent intent=new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    // The progress dialog opens before the choice; onReceive closes it on an
                    // answer, and the "no" button closes it here when nothing is sent.
                    xyBar.show();
                    // An already collected record asks for confirmation before cancelling;
                    // otherwise the collect request is sent at once.
                    if(model.isFavor == 1){
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.common_prompt)
                                .setMessage(R.string.experience_collect_tip)
                                .setPositiveButton(R.string.common_yes,new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelExperienceCollect(bizid);
                                    }
                                })
                                .setNegativeButton(R.string.common_no,new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                        xyBar.dismiss();
                                    }
                                })
                                .show();
                    }else{
                        experienceCollect(bizid);
                    }
                }
            }
        });

        // A record already signed into gets no sign listener at all, so the bottom sign button
        // does nothing.
        if(model.isCheckin == 1){
            ivSignBottom.setBackgroundResource(R.drawable.experience_signedl);
            tvSignBottom.setText(getString(R.string.experience_signed));
            tvSignBottom.setTextColor(csl1);
        }else{
            ivSignBottom.setBackgroundResource(R.drawable.experience_signl);
            tvSignBottom.setText(getString(R.string.experience_sign));
            tvSignBottom.setTextColor(csl3);

            //签到
            llSign.setOnClickListener(new View.OnClickListener() {
                // The sign handler relies on the oneSign and oneLoad flags to allow a single
                // request at a time and to handle its answer once.
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(UserCacheUtil.getToken())){
                        Intent intent=new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    }else{
                        // oneSign stays false until onReceive gets the sign answer, so repeated
                        // taps meanwhile send nothing.
                        if (oneSign) {
                            oneSign = false;
                            oneLoad = true;
                            xyBar.show();
                            experienceSign(bizid);
                        }
                    }

                }
            });


        }
        tvBizTitle.setText(model.title);
        // The favorite count goes into a formatted string resource; the other counters below work
        // the same way.
        tvCollect.setText(context.getResources().getString(R.string.experience_collect_counts, model.favoriteCount));

        // An average spend of zero hides the whole row rather than showing 0.
        if(model.averageSpend == 0){
            llAverage.setVisibility(View.GONE);
        }else{
            llAverage.setVisibility(View.VISIBLE);
            tvAverage.setText(context.getResources().getString(R.string.experience_average_count, model.averageSpend));
        }

        tvAddress.setText(model.experienceAddress);

        // Contact holds one or more numbers separated by commas; the first becomes phoneNum for
        // the single-number case.
        final String[] strs= model.contact.split(",");
        final String phoneNum=strs[0];

        // With an empty contact a no-contact message is shown and the phone row gets no click
        // listener.
        if(!TextUtils.isEmpty(model.contact)){
            tvPhoneNum.setText(model.contact);
            llPhone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // One number asks for confirmation and then dials it; several numbers open a
                    // chooser, so "111,222" gives two entries, and tapping the second dials
                    // "tel:222".
                    if(strs.length == 1){
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.common_prompt)
                                .setMessage(R.string.experience_phone_tip)
                                .setPositiveButton(R.string.common_yes,new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {


                                        // The CALL action dials straight away instead of opening
                                        // the dialer.
                                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton(R.string.common_no,new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                    }
                                })
                                .show();
                    }else{
                        // The chooser uses the split array directly, so the index "which" picks
                        // the matching number.
                        new AlertDialog.Builder(context).setTitle(R.string.experience_choose_phone).setCancelable(true).setItems(
                                strs, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + strs[which]));
                                        startActivity(intent);
                                    }
                                }).show();
                    }
                }
            });
        }else{
            tvPhoneNum.setText(getString(R.string.experience_no_contact));

        }


        tvSign.setText(context.getResources().getString(R.string.experience_sign_counts, model.signInCount));
        // The address row passes the whole model to NavigationActivity under "VALUE".
        llAdress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ExperienceDetailActivity.this,NavigationActivity.class);
                intent.putExtra("VALUE", model);
                startActivity(intent);
            }
        });

        // Both list screens receive the record id and the count to show, under "ID" and "COUNT".
        llSignCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ExperienceDetailActivity.this, ExperienceSignUserActivity.class);
                intent.putExtra("ID",bizid);
                intent.putExtra("COUNT",model.signInCount);
                startActivity(intent);
            }
        });

        llExperienceCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ExperienceDetailActivity.this, ExperienceUserActivity.class);
                intent.putExtra("ID",bizid);
                intent.putExtra("COUNT",model.experienceCount);
                startActivity(intent);
            }
        });

        // With zero experiences the count row, the avatar strip and its divider are all hidden
        // together.
        if(model.experienceCount == 0){
            llExperienceCount.setVisibility(View.GONE);
            hsSignIcon.setVisibility(View.GONE);
            ivView.setVisibility(View.GONE);
        }else{
            llExperienceCount.setVisibility(View.VISIBLE);
            hsSignIcon.setVisibility(View.VISIBLE);
            ivView.setVisibility(View.VISIBLE);
            tvExperienceCount.setText(context.getResources().getString(R.string.experience_detail_numbers, model.experienceCount));
        }

        // The avatar width below is 75 dp turned into pixels with the screen density.
        int expusersize = model.experienceUsersArray.size();
        int w1 = 75,w2 = 0 ;
        DisplayMetrics dm=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        w2 = (int)(85 * expusersize* density);
        // For example, density 2.0 gives w1 = 150, so each avatar cell is added 180 px wide and
        // 150 px tall.
        w1 = (int)(w1* density);
        // Avatars are only built on the first successful answer; later refreshes keep the row from
        // the first load.
        if(firstLoad){
            for(int i = 0 ; i < expusersize ; i++){
                View view = mLayoutInflater.inflate(R.layout.layout_experience_sign_icon, null);
                ImageView experienceUserIcon = (ImageView)view.findViewById(R.id.iv_avatar_experience_sign);
                // The cell is attached before its image is requested, and a tap opens that user's
                // home page by userid.
                llExperienceIcon.addView(view, w1+30, w1);
                final ExperienceUserModel userModel = model.experienceUsersArray.get(i);
                String url= XyImage.getImageSizeUrl(userModel.logourl, "250");
                mImageLoader.displayImage(experienceUserIcon, url);

                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, PersonalHomePage.class);
                        intent.putExtra("ID", userModel.userid);
                        context.startActivity(intent);
                    }
                });
            }
        }
        int linkSize = model.links.size();
        // Link rows follow the same first-load rule; each opens its url in a browser through
        // ActivityUtil.toBrowser.
        if(firstLoad){
            for(int j = 0; j < linkSize ; j++){
                View linkView = mLayoutInflater.inflate(R.layout.layout_experience_link, null);
                TextView tvLink = (TextView)linkView.findViewById(R.id.tv_experience_link_content);
                LinearLayout llLink = (LinearLayout)linkView.findViewById(R.id.layout_link);
                llLinkList.addView(linkView);

                NearbyBizLinkModel linkModel = model.links.get(j);
                final String msg = linkModel.title;
                final String url = linkModel.url;
                tvLink.setText(msg);

                llLink.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActivityUtil.toBrowser(ExperienceDetailActivity.this, url);
                    }

                });

            }
        }


    }

    /**
     * Handles the two action bar areas: the left one closes the screen, the right one opens the
     * share popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left_layout_id:
                finish();
                break;
            case R.id.actionbar_right_layout_id:
                // Sharing needs mModel, which is set only after a successful detail answer, so
                // taps before that do nothing.
                if (context==null||v==null||mModel==null)
                return;
                new SharePopWindowDyn(context, v, mModel);
                break;
            default:
                break;
        }

    }

    /**
     * 跳转到评论详情
     * */
    private void toCommentDetails(DynamicDataModel data){
        // Opens the comment detail screen for one feed item by its id, passing this screen's TAG
        // and request code 404.
        Intent intent = new Intent(this, CommentDetailFragmentActivityNew.class);
        intent.putExtra("ID", data.id);
        intent.putExtra("TAG", TAG);
        startActivityForResult(intent, 404);
    }

    /**
     * 刷新 动态的点赞状态
     * @param dynamicId
     * @param isLike 动态的点赞状态
     */
    public void setZan(int dynamicId , int isLike ,int position){
        // Remembers which row was liked, then announces the new like state for that item along
        // with this screen's TAG.
        operationPosition = position;
        BroadcastHelper.updateZan(dynamicId, isLike, TAG);
    }

    /**
     * oneSign blocks a second sign request while one is pending, oneLoad makes sure a sign answer
     * is handled once, and firstLoad stops avatar and link rows from being built twice.
     */
    private boolean oneSign = true,oneLoad = true,firstLoad = true;
    /**
     * Record id from the "ID" intent extra; all requests send it, and showData ignores detail
     * answers for any other id.
     */
    private int bizid;
    /**
     * Share service built from a share answer in onReceive; textAndPicShare uses it, so it must be
     * set first.
     */
    private UMSocialService mController;
    /**
     * Returning true lets the base activity register a receiver so that answers reach onReceive.
     */
    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }
    /**
     * These strings must match the actions sent below exactly, including "EXPERINCE_DETAIL", or
     * the answers never arrive.
     */
    @Override
    protected void setBroadcaseFilter(IntentFilter v) {
        v.addAction("EXPERINCE_DETAIL");
        v.addAction("EXPERIENCE_COLLECT");
        v.addAction("EXPERIENCE_CANCEL_COLLECT");
        v.addAction("EXPERIENCE_SIGN");
        v.addAction("SHARE_TO");
    }

    /**
     * Asks for the record's details together with one feed page; the ExperienceManager tag routes
     * the message to that manager.
     */
    private void getExperienceDetail(int id,int index){
        Bundle bundle=new Bundle();
        bundle.putString("manager_tag", ExperienceManager.TAG);
        bundle.putInt("ID", id);
        bundle.putInt("PAGE", index);
        XYApplication.sendMessageToCore("EXPERINCE_DETAIL", bundle);
    }

    /**
     * The collect and cancel requests carry this screen's TAG, which onReceive checks so that
     * answers meant for other screens are ignored.
     */
    private void experienceCollect(int id){
        Bundle bundle=new Bundle();
        bundle.putString("manager_tag", ExperienceManager.TAG);
        bundle.putInt("ID", id);
        bundle.putString("TAG", TAG);
        XYApplication.sendMessageToCore("EXPERIENCE_COLLECT", bundle);
    }

    private void cancelExperienceCollect(int id){
        Bundle bundle=new Bundle();
        bundle.putString("manager_tag", ExperienceManager.TAG);
        bundle.putInt("ID", id);
        bundle.putString("TAG", TAG);
        XYApplication.sendMessageToCore("EXPERIENCE_CANCEL_COLLECT", bundle);
    }

    /**
     * Sign-in request; coordinates are added only when the last known location exists and reports
     * success, otherwise the request goes out without them.
     */
    private void experienceSign(int id){
        Bundle bundle=new Bundle();
        bundle.putString("manager_tag", ExperienceManager.TAG);
        bundle.putInt("ID", id);

        LocationInfo l = LocationProvider.getLastLocation();
        if(l != null && l.success){
            Logger.d(TAG, "定位成功");
            bundle.putDouble("LATITUDE", l.getLatitude());
            bundle.putDouble("LONGITUDE", l.getLongitude());
        }
        bundle.putString("TAG", TAG);
        XYApplication.sendMessageToCore("EXPERIENCE_SIGN", bundle);
    }

    /**经验点击监听
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener(){
        // Maps a tapped row to its feed entry and opens the comment details.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter item is treated as an Integer index into list; a null item, or one below
            // zero, is ignored.
            Integer p = (Integer) parent.getAdapter().getItem(position);
            if (p!=null && p > -1) {
                CommonModel<?> model = list.get(p);
                if (model!=null) {
                    DynamicDataModel data = (DynamicDataModel)model.getData();
                    toCommentDetails(data);
                }
            }
        }
    };

    /**
     * True for page 1 and pull-to-refresh, false while paging; it decides whether analyzeDynamic
     * clears list and whether a failure rolls pageIndex back.
     */
    private boolean isRefresh = true;
    /**
     * Receives every answer registered in setBroadcaseFilter; type 0 means success, and any other
     * value sends detail answers down the failure path.
     */
    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        Logger.d(TAG, "action："+action+"，type："+type);
        // The refresh spinner is stopped for any answer, including answers for other screens.
        mPullToRefreshLayout.setRefreshComplete();
        //获取颜色
        ColorStateList csl1= context.getResources().getColorStateList(R.color.xy_gray_m);
        ColorStateList csl2 = context.getResources().getColorStateList(R.color.red);
        ColorStateList csl3= context.getResources().getColorStateList(R.color.xy_blue);
        // Detail answers carry no TAG check here; showData filters them by record id instead.
        if (action.equals("EXPERINCE_DETAIL")) {
            showData(action, type, bundle);
        }else if(action.equals("EXPERIENCE_COLLECT") && TAG.equals(bundle.getString("TAG"))){
            // After a successful collect the click listener is replaced so that the next tap
            // offers to cancel; a failed answer leaves the button as it was.
            xyBar.dismiss();
            if(type == 0){
                ivCollectBottom.setBackgroundResource(R.drawable.experience_collected);
                tvCollectBottom.setText(getString(R.string.experience_collect));
                tvCollectBottom.setTextColor(csl1);
                llCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.common_prompt)
                                .setMessage(R.string.experience_collect_tip)
                                .setPositiveButton(R.string.common_yes,new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelExperienceCollect(bizid);
                                    }
                                })
                                .setNegativeButton(R.string.common_no,new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                    }
                                })
                                .show();
                    }
                });
            }
        }else if(action.equals("EXPERIENCE_CANCEL_COLLECT") && TAG.equals(bundle.getString("TAG"))){
            xyBar.dismiss();
            if(type == 0){
                ivCollectBottom.setBackgroundResource(R.drawable.experience_collect);
                tvCollectBottom.setText(getString(R.string.experience_collect));
                tvCollectBottom.setTextColor(csl3);
                // After a successful cancel the listener goes back to sending a collect request
                // directly, without the login check used in initHead.
                llCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        experienceCollect(bizid);
                    }
                });
            }
        }else if(action.equals("EXPERIENCE_SIGN") && TAG.equals(bundle.getString("TAG"))){
            // The progress dialog is closed and oneSign re-armed for any sign answer, successful
            // or not.
            xyBar.dismiss();
            oneSign = true;
            // oneLoad was set true when the request went out, so only the first matching answer
            // changes the UI.
            if (oneLoad) {
                oneLoad = false;
                if(type == 0){
                    ivSignBottom.setBackgroundResource(R.drawable.experience_signedl);
                    tvSignBottom.setText(getString(R.string.experience_signed));
                    tvSignBottom.setTextColor(csl1);
                }else{
                    // On failure the server's "DESC" text is shown in a single-button dialog whose
                    // confirm button does nothing; errors while creating it are only logged.
                    String descContent = bundle.getString("DESC");
                    DialogFactory.OnConfirmClickListener dialogListener = new DialogFactory.OnConfirmClickListener(){
                        @Override
                        public void onConfirmClick(DialogInterface dialog, int which) {
                        }
                    };
                    String descTitle = getString(R.string.common_prompt);
                    try {
                        DialogFactory.createSingleConfirmDialog2(this, descTitle, descContent, dialogListener).show();
                    } catch (Exception e) {
                        Logger.e(TAG, "Exception : " + e);
                    }

                }
            }
        }else if(action.equals("SHARE_TO") && (bundle.getInt("SHARE_TYPE")==1||bundle.getInt("SHARE_TYPE")==2) && bundle.getString("TAG").equals("ExperienceDetailActivity")){

            // Share answers are accepted only for share types 1 and 2 with this screen's tag, as
            // sent by shareTo.
            if (type==0) {
                String shareContent=bundle.getString("SHARE_CONTENT");
                String shareTitle=bundle.getString("SHARE_TITLE");
                String sharePicture=bundle.getString("SHARE_PIC");
                String shareUrl=bundle.getString("SHARE_URL");

                // SHARE_TO 1 shares to WeChat with a title; any other value shares to WeChat
                // Moments, building the service without a title.
                if (bundle.getInt("SHARE_TO")==1) {

                    mController = XyShareUtil.getShareServiceFactory(this,shareTitle,shareContent,sharePicture,shareUrl);
                    textAndPicShare(SHARE_MEDIA.WEIXIN);
                }else {
                    mController = XyShareUtil.getShareServiceFactory(this,null,shareContent,sharePicture,shareUrl);
                    textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
            }
        }
    }

    /**
     * 分享主请求
     * 分享的平台：1：微信，2：朋友圈
     */
    public void shareTo(Object obj, int type,int shareTo) {
        // Builds the share request from either a feed item id or the record's bizid; any other
        // object is ignored.
        if (obj instanceof DynamicDataModel) {
            DynamicDataModel model = (DynamicDataModel)obj;
            AppHelper.shareTo(""+model.id, type, shareTo, "ExperienceDetailActivity");
        }else if (obj instanceof ExperienceModel) {
            ExperienceModel model = (ExperienceModel)obj;
            AppHelper.shareTo(model.bizid+"", type, shareTo, "ExperienceDetailActivity");
        }
     }

    //文本，图片，链接
    private void textAndPicShare(SHARE_MEDIA plantform){
        // Posts the prepared share to the chosen platform; the start and completion callbacks do
        // nothing.
        mController.postShare(this,
                plantform,
                new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform,int eCode,SocializeEntity entity) {
                    }
                });
    }

    /**
     * Record from the most recent successful detail answer; the share button in onClick needs it.
     */
    private ExperienceModel mModel;
    /** 经验详情*/
    @SuppressLint("NewApi")
    private void showData(String action, int type, Bundle bundle) {
        // On success only answers for this bizid are used; the bundle holds an
        // ExperienceDetailModel under "VALUE".
        if (type==0) {
            if (bizid==bundle.getInt("ID")) {
                ExperienceDetailModel model = bundle.getParcelable("VALUE");
                // A missing model shows the failure layout, but only when the list has nothing to
                // show yet.
                if (model==null) {
                    if (mDynamicAdapter.getCount() <= 0) {
                        loadFailView.showLoadFailLayoutDelay(loadingBar);
                    }
                }else {

                    // The header is redrawn before firstLoad is cleared, so the first answer is
                    // the only one that builds avatar and link rows.
                    initHead(model.experienceModel);
                    this.mModel = model.experienceModel;
                    firstLoad = false;
                    ArrayList<DynamicDataModel> status = model.status;

                    // The page is loaded into list first; the footer is chosen below from the page
                    // size, with 20 items treated as a full page.
                    analyzeDynamic(status);

                    // 当 没热点，或者 是第一页的热点数量较少时，加载特定的 footView
                    if (pageIndex == 1&&model.status.size() == 0) {// 第一页，且没热点
                        // For example, page 1 with 0 items shows the no-data footer; page 2 with 7
                        // items shows the end-of-list footer; 20 items remove the footer and turn
                        // paging back on.
                        mFooterTv.setText(getString(R.string.nothing_data));
                        mListView.addFooterView(mFooterView);
                        mListView.enableLastItemVisible(false);
                    }else if (model.status.size() < 20) {// 滚动加载中，走到了最后一页
                        mFooterTv.setText(getString(R.string.in_bottom));
                        mListView.addFooterView(mFooterView);
                        mListView.enableLastItemVisible(false);
                    }else {
                        mListView.removeFooterView(mFooterView);
                        mListView.enableLastItemVisible(true);
                    }

                }
            }
        }else {
            // A failed paging request moves pageIndex back, so at page 3 it becomes 2 and the next
            // scroll asks for page 3 again; refreshes stay at 1.
            if (!isRefresh && pageIndex > 1) {
                pageIndex -= 1;
            }
            showLoadFail();
            // The failure text comes from "VALUE", and a generic failed message is used when it is
            // empty.
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content=getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(context, content);
            Logger.d(TAG, "request error action : "+action);
        }
    }


    /**
     * The retry button asks again for the current pageIndex, but only when the network is
     * connected; otherwise the failure layout is shown again.
     */
    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {
            try {
                if (NetUtil.isConnnected(context)) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadFailView.hideLoadFailLayout();
                    getExperienceDetail(bizid, pageIndex);
                }else {
                    showLoadFail();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onReloadDataListener", e);
            }

        }
    };

    /***
     * 解析动态
     */
    @SuppressLint("ResourceAsColor")
    private void analyzeDynamic(ArrayList<DynamicDataModel> status) {
        // Only a refresh clears list; paging appends the new page to what is already there.
        if (isRefresh&&list!=null&&list.size() > 0) {
            list.clear();
        }

        // 封装数据
        if (status != null && status.size() > 0) {
            // A short page hides the list's last-item view, and so does an empty or missing page.
            if (status.size() < 20) {
                mListView.hideLastItemView();
            }
            for (DynamicDataModel data : status) {


                CommonModel<DynamicDataModel> dynamic = new CommonModel<DynamicDataModel>();
                // Feed types are mapped to adapter row types: 0 to 2, 1 to 4, 2 to 3, 3 to 5 and 7
                // to 6; any other type is dropped and never reaches the list.
                Integer type = data.type;
                switch (type) {
                    case 0:
                        dynamic.setType(2);
                        dynamic.setData(data);
                        list.add(dynamic);
                        break;
                    case 1:
                        dynamic.setType(4);
                        dynamic.setData(data);
                        list.add(dynamic);
                        break;
                    case 2:
                        dynamic.setType(3);
                        dynamic.setData(data);
                        list.add(dynamic);
                        break;
                    case 3:
                        dynamic.setType(5);
                        dynamic.setData(data);
                        list.add(dynamic);
                        break;
                    case 7:
                        dynamic.setType(6);
                        dynamic.setData(data);
                        list.add(dynamic);
                        break;

                    default:
                        break;
                }
            }
        }else {
            mListView.hideLastItemView();
        }

        // The adapter always gets the full list, so row indexes used by mItemClick match list
        // indexes.
        mDynamicAdapter.updateData(list);
        // The loading layer is hidden once data has been applied, even when the page was empty.
        if (loadingBar.isShown()) {
            loadingBar.setVisibility(View.GONE);
        }
    }



    // 显示加载失败
    private void showLoadFail(){
        // Hides the loading and no-data layers, then shows the failure layout only for an empty
        // list, so rows already loaded stay visible after a failed page.
        loadingBar.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        if (mDynamicAdapter.getCount() <= 0) {
            loadFailView.showLoadFailLayoutDelay(loadingBar);
        }else {
            loadFailView.hideLoadFailLayout();
        }
    }

    /**
     * Called by the list when its last row shows; this asks for the next page in append mode.
     */
    @Override
    public void onLastItemVisible() {
        // pageIndex is raised before the request, and showData lowers it again if the request
        // fails.
        pageIndex += 1;
        isRefresh = false;
        getExperienceDetail(bizid, pageIndex);
    }

    /**
     * A pull reloads page 1 in replace mode, so analyzeDynamic clears list when the answer
     * arrives.
     */
    public OnRefreshListener myOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefreshStarted(View view) {
            // The footer is removed first so that showData can choose it again from the fresh
            // page.
            mListView.removeFooterView(mFooterView);
            // 如果是刷新，先设置页数为1
            pageIndex = 1;
            isRefresh = true;
            getExperienceDetail(bizid, pageIndex);
        }
    };

    /**
     * 记录下点赞操作的动态位置
     */
    int operationPosition = 0;
}
