/*
 * Shows the signed-in user's own profile page: nickname, a verification or title line, level
 * icons, portrait and the fans, follow and mutual-follow counts, and sends taps on its menu rows
 * to other screens. createView binds the views and click listeners, then init fills the portrait
 * and counts from the user cache and registers two local broadcast receivers, which onDestroy
 * unregisters. onResume reloads the profile text from the login controller each time the page is
 * shown. Count changes arrive as bundles carrying a NumberModel, which processUpdateCount merges
 * with cached totals and turns into the new-fans badge.
 */
package com.mivator.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.mivator.activitys.AllScoreActivity;
import com.mivator.activitys.AppRecommendActivity;
import com.mivator.activitys.ConstactMivaTorActivity;
import com.mivator.activitys.EachOtherActivity;
import com.mivator.activitys.FansActivity;
import com.mivator.activitys.FollowActivity;
import com.mivator.activitys.InviteActivity;
import com.mivator.activitys.MayBeKnowContactActivity;
import com.mivator.activitys.MyselfHelpActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.PersonalSetupActivity;
import com.mivator.activitys.SettingMainActivity;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import android.support.v4.content.LocalBroadcastManager;
import com.mivator.controller.LoginController;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.AppInfo;
import com.mivator.service.cache.model.NumberModel;
import com.mivator.service.cache.model.UserConfigModel;
import com.mivator.service.manager.UserManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.SpannableStringUtil;
import com.mivator.ui.util.StartShowUtil;
import com.mivator.utils.AppHelper;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;
import com.mivator.widget.CustomImageView;

/**
 * Fragment for the "myself" page; it is its own click listener, so every tappable row registered
 * in createView is handled by the single switch in onClick.
 */
public class MySelfFragment extends BaseFragment implements View.OnClickListener   {
    private static final String TAG = MySelfFragment.class.getSimpleName();
    /**
     * Created in init; a NUMBER message hides it, so it must exist before any such message is
     * handled.
     */
    private XyProgressBar xyProgressBar;
    /**
     * Latest unread counts, shared between initCount (seeded from the cached user config) and
     * processUpdateCount (overwritten by each NUMBER bundle); when a bundle has no NumberModel the
     * previous values are reused.
     */
    private int newMayknowCount = 0, newFansCount = 0,newFriendsCount=0;
    /**
     * Request code passed with the personal setup screen so its result can be told apart.
     */
    private int REQUEST_CODE_GET_PERSONAL_SETUP = 1;
    private TextView mNewMayknowBadge,mMyIncomeTextView;// 可能认识新人未读提示
    private TextView mNickNameTxt, mMivatorID,mRankTextView;// 用户昵称//星云ID
    private CustomImageView mPortrait;// 用户头像
    private ImageView tvVLogo, sinaVerified, starBlue, starGreen, dashangLevel, ivNewVersion, ivMyXy;
    private RelativeLayout appRecommend;
    private View nickNameLayout;
    private String logoUrl;
    private TextView mFansCountTextView, mFriendsCountTextView,mFollowCountTextView,mNewFansCountBadge,mTitle;
    /**
     * Captured once in init and used by the rank and score clicks; onResume reads a fresh user
     * into a local variable instead.
     */
    private User user;
    /**
     * App version info read at the end of initCount.
     */
    private AppInfo app;

    /**
     * Looks up every view this fragment writes to later, so it has to run before init and onResume
     * touch these fields. Only the rows wired below reach onClick.
     */
    @Override
    public void createView(LayoutInflater inflater, ViewGroup container,
            View parentView, Bundle savedInstanceState) {
        mNickNameTxt = (TextView) parentView.findViewById(R.id.item_personal_txt_id);
        mMivatorID = (TextView) parentView.findViewById(R.id.item_xinyunid_txt_id);
        mTitle=(TextView) parentView.findViewById(R.id.title_text_id);
        tvVLogo = (ImageView) parentView.findViewById(R.id.timeline_v_image_id);
        sinaVerified = (ImageView) parentView.findViewById(R.id.sina_v_image_id);
        starBlue = (ImageView) parentView.findViewById(R.id.timeline_star_blue_image_id);
        starGreen = (ImageView) parentView.findViewById(R.id.timeline_star_green_image_id);
        dashangLevel = (ImageView) parentView.findViewById(R.id.dashang_level_image_id);
        nickNameLayout = parentView.findViewById(R.id.personal_txt_layout);
        mFriendsCountTextView = (TextView) parentView.findViewById(R.id.friends_count_id);
        mFansCountTextView = (TextView) parentView.findViewById(R.id.fans_count_id);
        mFollowCountTextView= (TextView) parentView.findViewById(R.id.follow_count_id);
        mPortrait = (CustomImageView) parentView.findViewById(R.id.portrait_id);
        mNewFansCountBadge = (TextView) parentView.findViewById(R.id.fans_badge_id_2);
        mRankTextView = (TextView) parentView.findViewById(R.id.item_rank_txt_grade_id);
        mMyIncomeTextView= (TextView) parentView.findViewById(R.id.myself_Myincome);
        appRecommend = (RelativeLayout)parentView.findViewById(R.id.rl_app_recommend);
        // The shared title bar's side areas are hidden; this page shows only the centred title set
        // in initTitle.
        parentView.findViewById(R.id.left_layout_id).setVisibility(View.GONE);
        parentView.findViewById(R.id.right_layout_id).setVisibility(View.GONE);
        parentView.findViewById(R.id.item_mayknow_id).setOnClickListener(this);
        parentView.findViewById(R.id.item_homepage_id).setOnClickListener(this);
        parentView.findViewById(R.id.item_rank_id).setOnClickListener(this);
        parentView.findViewById(R.id.item_income_id).setOnClickListener(this);
        parentView.findViewById(R.id.item_setting_id).setOnClickListener(this);
        parentView.findViewById(R.id.item_invite_id).setOnClickListener(this);
        parentView.findViewById(R.id.rl_app_recommend).setOnClickListener(this);
        parentView.findViewById(R.id.item_help_id).setOnClickListener(this);
        parentView.findViewById(R.id.item_fans_id).setOnClickListener(this);
        parentView.findViewById(R.id.item_follow_id).setOnClickListener(this);
        parentView.findViewById(R.id.item_friends_id).setOnClickListener(this);
        parentView.findViewById(R.id.item_yanzhi_help_id).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myself_2;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if(mTitle!=null){
            mTitle.setText(R.string.myself);
        }
    }

    /**
     * Order matters: the views from createView must already be bound, because the portrait load
     * and initCount write straight into them. The cached logo URL is stored in logoUrl so onResume
     * can spot a changed portrait and reload it only then. "150" is passed as the size argument to
     * XyImage.getImageSizeUrl.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        Logger.d(TAG, "init");
        Volley.newRequestQueue(getActivity()).stop();
        logoUrl = UserCacheUtil.getLogoUrl();
        String portraitUrl=XyImage.getImageSizeUrl(logoUrl, "150");
        imageLoader.displayImage(mPortrait, portraitUrl);
        initCount();
        registerSysMsgBroadcast();
        registerNewVersionBroadcast();
        xyProgressBar = new XyProgressBar(getActivity());
        // Taken after the receivers are registered, so a message that arrives first and needs user
        // would find it still null.
        user = LoginController.getInstance().getUser();
       
    }


    /**
     * Each case opens the screen for the tapped row. Rows that need the current user pass its id
     * as "ID", read from UserCacheUtil for fans and homepage and from the user field for the score
     * screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_app_recommend:
        	startActivity(new Intent(getActivity(), AppRecommendActivity.class));
            break;
        case R.id.item_personal_setting_id:
            startActivityForResult(new Intent(getActivity(), PersonalSetupActivity.class),REQUEST_CODE_GET_PERSONAL_SETUP);
            break;
        case R.id.item_follow_id:
            startActivity(new Intent(getActivity(), FollowActivity.class));
            break;
        case R.id.item_fans_id:
            // FansActivity gets this fragment's TAG as "TAG" together with the user id.
            Bundle b = new Bundle();
            b.putString("TAG", TAG);
            b.putString("ID", UserCacheUtil.getUserId());
            ActivityUtil.toActivity(context, FansActivity.class, b);
            break;
        case R.id.item_homepage_id:
            Intent intent=new Intent(getActivity(), PersonalHomePage.class);
            intent.putExtra("ID",UserCacheUtil.getUserId());
            startActivity(intent);
            
            break;
        case R.id.contact_mivator:
            startActivity(new Intent(getActivity(), ConstactMivaTorActivity.class));
            break;
        case R.id.item_friends_id:
            ActivityUtil.toActivity(context, EachOtherActivity.class);
            break;
        case R.id.item_rank_id:
            String url = XyStringHelper.getPersonLevel(user.getUserid(), user.getUserLevel(),1);
            String payLevelUrl = getString(R.string.myincome_rank_url);
            Bundle b2 = new Bundle();
            b2.putString("VALUE", url);
            b2.putString( "TAG",  "level");
            b2.putString("VALUE_1", UserCacheUtil.getUserNickName());
            b2.putString("VALUE", payLevelUrl);
            b2.putString( "TAG",  "userpaylevel");
            ActivityUtil.toBrowser(context,b2);
            break;
        case R.id.item_income_id:
            ActivityUtil.toMyincomeActivity(context);
            break;
        case R.id.item_mayknow_id:
            startActivity(new Intent(getActivity(), MayBeKnowContactActivity.class));
            break;
        case R.id.item_invite_id:
            startActivity(new Intent(getActivity(), InviteActivity.class));
            break;
        // The help row opens a fixed page in the in-app browser, passing the address as "VALUE"
        // and "help" as "TAG".
        case R.id.item_yanzhi_help_id:
            String helpUrl="http://mp.weixin.qq.com/s?__biz=MjM5OTE3MTcwMA==&mid=402056094&idx=1&sn=581021cf96ecd296b134364db69a75ad#rd";
            Bundle bundle=new Bundle();
            bundle.putString("VALUE",helpUrl);
            bundle.putString("TAG","help");
            ActivityUtil.toBrowser(context,bundle);
            break;
        case R.id.item_help_id:
            startActivity(new Intent(getActivity(), MyselfHelpActivity.class));
            break;
        case R.id.item_setting_id:
            startActivity(new Intent(getActivity(), SettingMainActivity.class));
            break;
        case R.id.item_score_id:
            Intent scoreIntent = new Intent(context, AllScoreActivity.class);
            Bundle bundleScore = new Bundle();
            bundleScore.putString("ID", user.getUserid());
            scoreIntent.putExtras(bundleScore);
            startActivity(scoreIntent);
            break;
        default:
            break;
        }

    }
    private void deleayCancelProgressBar() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                xyProgressBar.hide();
            }
        }, 10 * 1000);
    }

    private void clearUnreadCommentCount() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                BroadcastHelper.sendClearUnReadCountBroadcast(0);
                Bundle bundle = new Bundle();
                bundle.putString("manager_tag", UserManager.TAG);
                XYApplication.sendMessageToCore("CLEAR_UNREAD_COMMENT_NUMBER", bundle);
            }

        }, 500);
    }

    /**
     * Runs on every return to the page, so edits made on other screens show up without a
     * broadcast. Nothing is updated unless both the nickname and the number are non-empty. A
     * nickname longer than 12 characters is cut. For example, a 15-character name shows its first
     * 12 characters followed by "...".
     */
    @Override
    public void onResume() {
        super.onResume();
        User user = LoginController.getInstance().getUser();
        if (user != null) {
            String nickName = user.getNickname();
            String xynumber=user.getXynumber();

            if (!TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(xynumber)){
                if (nickName.length()>12){
                    nickName=nickName.substring(0,12)+"...";
                }
                mNickNameTxt.setText(nickName);
                
                // Writes the consume level and its name into the rank text view, placed on the
                // right.
                AppHelper.setUserLevel(context, mRankTextView, user.getConsumeLevel(), user.getConsumeLevelName(), AppHelper.Orientation.RIGHT, true);
                
                if (user!=null){
                    // A user without a weibo record passes a null reason, so XyStringHelper gets
                    // the same call with or without one.
                    if (user.getWeibo()==null){
                        XyStringHelper.setUserLevel(context,tvVLogo,
                                sinaVerified, user.getLid(), null);
                    }else{
                        XyStringHelper.setUserLevel(context, tvVLogo,
                                sinaVerified, user.getLid(), user.getWeibo().getVerifiedReason());
                    }
                }
                StartShowUtil.setUserType(dashangLevel, starBlue, starGreen, user);
                // Only one subtitle is shown, chosen in this order: platform verification reason,
                // weibo verification reason, personal title, then the number. The highlight length
                // follows the prefix of each format string: 2 characters in green for the first, 4
                // in yellow for the second.
                if (!TextUtils.isEmpty(user.getVerifiedReason())) {
                    String result = getString(R.string.mivator_renzhen, user.getVerifiedReason());
                    int color = context.getResources().getColor(R.color.xy_green);
                    SpannableString highlightText = SpannableStringUtil.highlightText(result, 0, 2, color);
                    mMivatorID.setText(highlightText);
                    mMivatorID.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(user.getWeiboVerifiedReason())) {
                
                    String result = getString(R.string.weibo_renzhen, user.getWeiboVerifiedReason());
                    int color = context.getResources().getColor(R.color.xy_yellow);
                    SpannableString highlightText = SpannableStringUtil.highlightText(result, 0, 4, color);
                    mMivatorID.setText(highlightText);
                    mMivatorID.setVisibility(View.VISIBLE);
                } else {
                    if(!TextUtils.isEmpty(user.getTitle())){
                        mMivatorID.setText(getString(R.string.psersonal_title, user.getTitle()));
                        mMivatorID.setVisibility(View.VISIBLE);
                    }else{
                        // With no reason and no title the subtitle is hidden. The nickname block
                        // is then re-laid out alone to the right of the portrait, centred
                        // vertically, with a 12dp left margin converted to pixels.
                        mMivatorID.setText(context.getResources().getString(R.string.xynum_2) + xynumber);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                        lp.addRule(RelativeLayout.RIGHT_OF, R.id.portrait_id);
                        lp.setMargins(DensityUtility.dip2px(context, 12.0F), 0, 0, 0);
                        mMivatorID.setVisibility(View.GONE);
                        nickNameLayout.setLayoutParams(lp);
                    }
                }
                // The portrait is reloaded only when the cache holds a non-empty URL that differs
                // from the last one shown. logoUrl is updated first, so later resumes skip the
                // reload.
                String newCacheLogo = UserCacheUtil.getLogoUrl(); 
                if(!TextUtils.isEmpty(newCacheLogo)&&!newCacheLogo.equals(logoUrl)){
                    logoUrl=newCacheLogo;
                    String portraitUrl=XyImage.getImageSizeUrl(newCacheLogo, "150");
                    imageLoader.displayImage(mPortrait, portraitUrl, false);
                }
            }
        }
    }

    /**
     * Returning true together with the filter below asks the base fragment for broadcast handling
     * of INIT_CACHE and NUMBER.
     */
    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }
    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        // Adds this page's actions to the filter the caller supplies. A NUMBER message reaching
        // onReceive refreshes the counts.
        intentFilter.addAction("INIT_CACHE");
        intentFilter.addAction("NUMBER");

    }

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach
     * sysMsgReceive. It is paired with the unregister in onDestroy.
     */
    private void registerSysMsgBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SYSTEM_MESSAGE_ACTION");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(sysMsgReceive, intentFilter);
    }

    private void registerNewVersionBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NEW_VERSION_ACTION");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        broadcastManager.registerReceiver(newVersionReceive, intentFilter);
    }

    /**
     * Reads "ACTION" and "TYPE" from the intent extras and forwards them to onReceive. An intent
     * without extras is ignored.
     */
    private BroadcastReceiver sysMsgReceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String action = bundle.getString("ACTION");
                int type = bundle.getInt("TYPE");
                MySelfFragment.this.onReceive(action, type, bundle);
            }
        }
    };

    /**
     * Only logs that a new version notice arrived; the extras are read but not used.
     */
    private BroadcastReceiver newVersionReceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras();
            Logger.d(TAG, "have new version");
        }
    };


    /**
     * Unregisters both receivers that init registered, so a destroyed fragment no longer gets
     * local broadcasts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(sysMsgReceive);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(newVersionReceive);
    }

    /**
     * 接受系统消息
     * 
     * @param action
     * @param type
     * @param bundle
     */
    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        if (action.equals("CLEAR_UNREAD_MAY_KNOW_NUMBER")) {

        } else if (action.equals("CLEAR_UNREAD_FANS_NUMBER")) {
            mNewFansCountBadge.setVisibility(View.GONE);
        } else if(action.equals("NUMBER")){
            // The progress bar is hidden before the counts are redrawn, so it goes away even when
            // the bundle carries no NumberModel.
            xyProgressBar.hide();
            processUpdateCount(bundle);
        }
    }

    /**
     * Reads the NumberModel under "VALUE" and redraws the counts and badge. The fans total shown
     * is the cached count plus newFansCount, while the mutual count is replaced by bifollowcount.
     * For example, 10 cached fans and a fanscount of 3 display 13 with a badge of "3". The model
     * is returned, or null when the bundle had none.
     */
    private NumberModel processUpdateCount(Bundle bundle) {
        NumberModel newNums = (NumberModel) bundle.getParcelable("VALUE");
        if (newNums != null) {
            newFansCount = newNums.fanscount;
            newFriendsCount=newNums.bifollowcount;
            newMayknowCount = newNums.mayknown;
        }
        updateCount(newFansCount, newFriendsCount);
        setNewBadge(newMayknowCount, newFansCount);
        return newNums;
    }


    /**
     * Fills the three totals from the cache first, then seeds the unread may-know and fans counts
     * from the cached user config for the badge. The mutual-follow count is not taken from the
     * config here.
     */
    private void initCount() {
        updateCount();
        UserConfigModel newNums = UserCacheUtil.getUserConfig();
        if (newNums != null) {
            newMayknowCount = newNums.mayknown;
            Logger.e(TAG, newMayknowCount+"++++++++++++++");
            newFansCount = newNums.fanscount;
        }
        setNewBadge(newMayknowCount, newFansCount);
        app = AppHelper.getAppVersion(getActivity());
    }

    /**
     * Unlike the no-argument overload, this one adds the unread fans to the cached fans total and
     * takes the mutual count from the argument instead of the cache. The follow count always comes
     * from the cache.
     */
    private void updateCount(int newFansCount,int newFriendsCount) {
        int fansCount = UserCacheUtil.getFansCount() + newFansCount;
        int friendsCount=newFriendsCount;
        int followCount=UserCacheUtil.getFollowCount();
        
        // A zero total only sets "0" and leaves visibility unchanged, while a non-zero total also
        // makes the view visible. The same pattern repeats for follow and mutual counts.
        if (fansCount == 0) {
            mFansCountTextView.setText("0");
        } else {
            mFansCountTextView.setText(String.valueOf(fansCount));
            mFansCountTextView.setVisibility(View.VISIBLE);
        }
        if(followCount==0){
            mFollowCountTextView.setText("0");
        }else{
            mFollowCountTextView.setText(String.valueOf(followCount));
            mFollowCountTextView.setVisibility(View.VISIBLE);
        }
        
        if(friendsCount==0){
            mFriendsCountTextView.setText("0");
        }else{
            mFriendsCountTextView.setText(String.valueOf(friendsCount));
            mFriendsCountTextView.setVisibility(View.VISIBLE);
        }
        
        
    }


    /**
     * Shows the three totals exactly as cached, with no unread counts added; initCount uses this
     * before any NUMBER message arrives.
     */
    private void updateCount() {
        int fansCount = UserCacheUtil.getFansCount();
        int friendsCount=UserCacheUtil.getFriendsCount();
        int followCount=UserCacheUtil.getFollowCount();
        
        if (fansCount == 0) {
            mFansCountTextView.setText("0");
        } else {
            mFansCountTextView.setText(String.valueOf(fansCount));
            mFansCountTextView.setVisibility(View.VISIBLE);
        }
        if(followCount==0){
            mFollowCountTextView.setText("0");
        }else{
            mFollowCountTextView.setText(String.valueOf(followCount));
            mFollowCountTextView.setVisibility(View.VISIBLE);
        }
        
        if(friendsCount==0){
            mFriendsCountTextView.setText("0");
        }else{
            mFriendsCountTextView.setText(String.valueOf(friendsCount));
            mFriendsCountTextView.setVisibility(View.VISIBLE);
        }
        
        
    }

    
    /**
     * 设置新粉丝未读标记
     * 
     * @param newMayknownCount
     * @param newFansCount
     */
    private void setNewBadge(int newMayknownCount, int newFansCount) {
        // Only the fans count decides the badge; zero hides it. Otherwise the badge shows the
        // capped count and the fans total is parsed back from its text view and re-set, so that
        // view must already hold a plain integer from updateCount.
        if (newFansCount == 0) {
            mNewFansCountBadge.setVisibility(View.GONE);
        } else {
            mNewFansCountBadge.setText(processNum(newFansCount));
            mNewFansCountBadge.setVisibility(View.VISIBLE);
            int newFanCount=Integer.valueOf(mFansCountTextView.getText().toString().trim());
            mFansCountTextView.setText(String.valueOf(newFanCount));
            
        }
    }

    /**
     * 未读数量显示文本，超过99显示为"99+"
     * 
     * @param commentCount
     */
    private String processNum(int commentCount) {
        // For example, 150 gives "99+", while 99 gives "99".
        return commentCount> 99 ? "99+" : String.valueOf(commentCount);
    }

    /**
     * @return mNickNameTxt 用户昵称
     */
    public TextView getmNickNameTxt() {
        // Returns the nickname view bound in createView, or null before createView runs.
        return mNickNameTxt;
    }

    /**
     * @param mNickNameTxt the mNickNameTxt to set
     */
    public void setmNickNameTxt(TextView mNickNameTxt) {
        // Replaces the view that onResume writes the nickname into.
        this.mNickNameTxt = mNickNameTxt;
    }

    /**
     * @return mPortrait 用户的头像
     */
    public ImageView getmPortrait() {
        // Returned as a plain ImageView, though the field and setter use CustomImageView.
        return mPortrait;
    }

    /**
     * @param mPortrait the mPortrait to set
     */
    public void setmPortrait(CustomImageView mPortrait) {
        // Replaces the view that init and onResume load the portrait into.
        this.mPortrait = mPortrait;
    }

}
