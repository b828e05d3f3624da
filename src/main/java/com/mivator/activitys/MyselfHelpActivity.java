/*
 * Shows the contact-us menu and routes each row to an in-app browser page, a details screen, the
 * app market, or a chat. Browser rows build a bundle with a URL string resource under "VALUE" and
 * a page tag under "TAG". The feedback row asks the core service for a fixed user's home page, and
 * onReceive turns the returned UserHomeModel into a single conversation through chatToMivaTor.
 * Failures from the core show a toast with the returned message, or a generic failure text when
 * that message is empty.
 */
package com.mivator.activitys;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.UserManager;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.AppHelper;

/**
 * 联系我们
 */
public class MyselfHelpActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MyselfHelpActivity.class.getSimpleName();

    // 媒体合作
    private RelativeLayout mMediaOpration;

    // 关于星云
    private RelativeLayout mAboutMivator;

    // 给星云评分
    private RelativeLayout mMark;

    // 商务合作
    private RelativeLayout mBusiness;

    // 应用推广
    private RelativeLayout mApply;

    // 意见反馈
    private RelativeLayout mFeedBack;

    // 认证申请
    private RelativeLayout mApprove;

    // 加入我们
    private RelativeLayout mJoinUs;

    @Override
    protected void findViewById() {

        mAboutMivator = (RelativeLayout) getView(R.id.item_about_id);
        mBusiness = (RelativeLayout) getView(R.id.item_business_id);
        mApply = (RelativeLayout) getView(R.id.item_apply_id);
        mFeedBack = (RelativeLayout) getView(R.id.item_feedback_id);
        mMark = (RelativeLayout) getView(R.id.item_mark_id);
        mApprove = (RelativeLayout) getView(R.id.item_apply_approve_id);
        mJoinUs = (RelativeLayout) getView(R.id.item_join_us_id);
        mMediaOpration = (RelativeLayout) getView(R.id.item_media_id);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_help;
    }

    @Override
    protected void init() {

        // The title is set from resources before all eight rows get this activity as their click
        // listener.
        setActionBarTitle(context.getResources().getString(R.string.myself_contacts_us));
        setOnClickListener();
    }

    /**
     * set onClick listener
     */
    private void setOnClickListener() {

        mAboutMivator.setOnClickListener(this);
        mBusiness.setOnClickListener(this);
        mApply.setOnClickListener(this);
        mFeedBack.setOnClickListener(this);
        mMark.setOnClickListener(this);
        mApprove.setOnClickListener(this);
        mJoinUs.setOnClickListener(this);
        mMediaOpration.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        // 关于星云
            case R.id.item_about_id:
                // The about-page URL is formatted with the app's version name taken from
                // AppHelper.
                String versionid = AppHelper.getAppVersion(context).getVersionName();
                String url = getString(R.string.about_mivator_app_url, versionid);
                Bundle bundle = new Bundle();
                bundle.putString("VALUE", url);
                bundle.putString("TAG", "about");
                ActivityUtil.toBrowser(context, bundle);
                break;
            case R.id.item_join_us_id:
                String joinUrl = getString(R.string.contact_join_us);
                // Reuses the bundle variable declared in the first case, because all switch cases
                // share one scope.
                bundle = new Bundle();
                bundle.putString("VALUE", joinUrl);
                bundle.putString("TAG", "join");
                ActivityUtil.toBrowser(context, bundle);
                break;
            // 商务合作
            case R.id.item_business_id:
                String businessUrl = getString(R.string.contact_business_bd);
                bundle = new Bundle();
                bundle.putString("VALUE", businessUrl);
                bundle.putString("TAG", "business");
                ActivityUtil.toBrowser(context, bundle);
                break;
            case R.id.item_apply_approve_id:
                // These two rows differ only in the fixed id handed to ActivityUtil.toShowDetails.
                int id = 1385569;
                ActivityUtil.toShowDetails(this, id);
                break;
            case R.id.item_apply_id:
                id = 1388551;
                ActivityUtil.toShowDetails(this, id);
                break;
            case R.id.item_media_id:
                String mediaUrl = getString(R.string.contact_media_bd);
                bundle = new Bundle();
                bundle.putString("VALUE", mediaUrl);
                bundle.putString("TAG", "media");
                ActivityUtil.toBrowser(context, bundle);
                break;
            case R.id.item_feedback_id:
                // Only sends a request here; the chat opens later, when the reply arrives in
                // onReceive.
                getXYReasonInfo();
                break;
            case R.id.item_mark_id:
                ActivityUtil.startMarket(context);
                break;
            default:
                break;
        }
    }

    /**
     * 开通VIP，联系星云
     */
    private void getXYVipInfo() {

        // Builds the same "USER_HOME_PAGE" request as getXYReasonInfo, but with a different fixed
        // ID.
        String id = "200201130150";
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", UserManager.TAG);
        bundle.putString("ID", id);
        XYApplication.sendMessageToCore("USER_HOME_PAGE", bundle);
    }

    /**
     * 投诉举报，联系星云
     */
    private void getXYReasonInfo() {

        // Sent with the user manager's TAG under "USER_HOME_PAGE", the action this screen's filter
        // registers.
        String id = "200412561214";
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", UserManager.TAG);
        bundle.putString("ID", id);
        XYApplication.sendMessageToCore("USER_HOME_PAGE", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {

        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

        filter.addAction("USER_HOME_PAGE");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {

        if (type == 0) {

            if (action.equals("USER_HOME_PAGE")) {
                UserHomeModel model = (UserHomeModel) bundle.getParcelable("VALUE");
                // A reply without a model is ignored, and no chat is opened.
                if (model != null) {
                    chatToMivaTor(model.user);
                }
            }
        } else {
            String content = bundle.getString("VALUE");
            if (LocalStringUtils.isEmpty(content)) {
                content = getString(R.string.common_failed);
            }
            ToastUtil.showShortToastMessage(this, content);
        }
    }

    public void chatToMivaTor(UserModel user) {
        // 关闭已打开的会话页面
        for (Activity activity : XYApplication.getInstance().getmActivitys()) {
            if (activity instanceof ConversationActivity) {
                activity.finish();
            }
        }
        Bundle bundle = new Bundle();
        // The conversation screen receives TYPE 3 and the user under "ARGS".
        bundle.putInt("TYPE", 3);
        bundle.putParcelable("ARGS", user);
        ActivityUtil.toActivity(context, SingleConversationActivity.class, bundle);
    }

}
