/*
 * Shows the cached user's contact settings in a one-row list and saves which contact methods are
 * enabled. init reads the user through UserCacheUtil and hands it to
 * PersonalContactListviewAdapter, whose row view holds the switches and texts read later. The
 * right action collects the checked switches into keyword strings and sends them as CONTACT_SETUP
 * to the core; the reply in onReceive closes the screen or shows an error. Results for the
 * CONTACT_* request codes bring new values back through onActivityResult, which writes them into
 * the adapter's user and redraws the row.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.adapter.PersonalContactListviewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;

/**
 * 沟通方式
 *
 */
public class PersonalContactActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult matches to decide which contact field the returned VALUE
     * extra updates.
     */
    public static final int CONTACT_MOBILE = 1;
    public static final int CONTACT_MAIL = 2;
    public static final int CONTACT_QQ = 3;
    public static final int CONTACT_WEIXIN = 4;
    public static final int CONTACT_JINGJIREN = 5;
    public static final int CONTACT_ZHULI = 6;
    public static final int CONTACT_ADDRESS = 7;

    /** 下拉刷新列表 */
    private PullToRefreshListView mPullListView;
    /** 数据展示列表 */
    private ListView mListView;

    private PersonalContactListviewAdapter mAdapter;

    @Override
    protected void findViewById() {
        mPullListView = (PullToRefreshListView) findViewById(R.id.personal_trade_list_id);

        /** 设置刷新模式为关闭刷新 */
        mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // With refresh and load-more both off, the pull-to-refresh list serves only as a plain
        // list.
        mPullListView.setLoadMoreVisibility(false);
        /** 获取ListView */
        mListView = mPullListView.getRefreshableView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_trades;
    }

    @Override
    protected void init() {
        setActionBarTitleId(R.string.cooperation_contact);
        /** 从缓存中读取用户数据 */
        User user = UserCacheUtil.getUser(XYApplication.getInstance());
        mAdapter = new PersonalContactListviewAdapter(this);
        mListView.setAdapter(mAdapter);
        // The adapter keeps this user; onActivityResult edits it through getmUser.
        mAdapter.addData(user);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Swaps the default right image for the third one; isShowRightImage returning true keeps
        // the right side shown.
        actionBarRightImage.setVisibility(View.GONE);
        actionBarRightImage3.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isShowRightImage() {
        return true;
    }

    @Override
    protected void onActionBarRightClick() {
        // The loading bar stays up until the CONTACT_SETUP reply dismisses it.
        showLoadingBar();
        // The switches are read from the adapter's row view, so that view must exist by the time
        // this runs.
        View contentView = mAdapter.getConvertView();
        // A keyword is added in fixed order for each checked switch; with only the mobile and
        // weixin switches on, the list is [phone, weixin], and with none on it is empty and still
        // sent.
        ArrayList<String> contactList = new ArrayList<String>();
        final SwitchButton mobileSBtn = (SwitchButton) contentView
                .findViewById(R.id.contact_setup_mobile_tBtn);
        if (mobileSBtn.isChecked()) {
            contactList.add("phone");
        }
        final SwitchButton emailSBtn = (SwitchButton) contentView
                .findViewById(R.id.contact_setup_mail_tBtn);
        if (emailSBtn.isChecked()) {
            contactList.add("email");
        }
        final SwitchButton qqSBtn = (SwitchButton) contentView
                .findViewById(R.id.contact_setup_qq_tBtn);
        if (qqSBtn.isChecked()) {
            contactList.add("qq");
        }
        final SwitchButton weixinSBtn = (SwitchButton) contentView
                .findViewById(R.id.contact_setup_weixin_tBtn);
        if (weixinSBtn.isChecked()) {
            contactList.add("weixin");
        }
        final SwitchButton jingjirenSBtn = (SwitchButton) contentView
                .findViewById(R.id.contact_setup_jingjiren_tBtn);
        if (jingjirenSBtn.isChecked()) {
            contactList.add("broker");
        }
        final SwitchButton zhuliSBtn = (SwitchButton) contentView
                .findViewById(R.id.contact_setup_zhuli_tBtn);
        if (zhuliSBtn.isChecked()) {
            contactList.add("assistanttel");
        }
        final SwitchButton addressSBtn = (SwitchButton) contentView
                .findViewById(R.id.contact_setup_address_tBtn);
        if (addressSBtn.isChecked()) {
            contactList.add("express");
        }
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", SettingManager.TAG);
        bundle.putStringArrayList("VALUE", contactList);
        // Routed to the setting manager; the reply arrives in onReceive under the same action.
        XYApplication.sendMessageToCore("CONTACT_SETUP", bundle);
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle bundle) {
        if (action.equals("CONTACT_SETUP")) {
            // Dismissed before the result check so that both outcomes clear it.
            dismissLoadingBar();
            if (resultCode == 0) {
                finish();
            } else {
                String errorStr = bundle.getString("VALUE");
                // An empty error text falls back to the generic failure string.
                if (LocalStringUtils.isEmpty(errorStr)) errorStr = getString(R.string.common_failed);
                ToastUtil.showShortToastMessage(this, errorStr);
            }
        }
    }

    @Override
    protected boolean isRegisterBroadcast() {
        // Needed for the CONTACT_SETUP reply to reach onReceive.
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("CONTACT_SETUP");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing; otherwise VALUE holds the new text.
        if (resultCode == RESULT_OK) {
            String text = data.getStringExtra("VALUE");
            switch (requestCode) {
                case CONTACT_MOBILE:
                    // Mobile, mail and QQ update only the user model and rely on
                    // notifyDataSetChanged to redraw.
                    mAdapter.getmUser().getProfile().setMobile(text);
                    break;
                case CONTACT_MAIL:
                    mAdapter.getmUser().setEmail(text);
                    break;
                case CONTACT_QQ:
                    mAdapter.getmUser().getProfile().setQq(text);
                    break;
                case CONTACT_WEIXIN:
                    // Weixin, broker, assistant and address also set their row text directly
                    // before updating the model.
                    TextView weixinTxt = (TextView) mAdapter.getConvertView().findViewById(R.id.contact_setup_weixin_txt);
                    weixinTxt.setText(text);
                    mAdapter.getmUser().getProfile().setWeixin(text);
                    break;
                case CONTACT_JINGJIREN:
                    TextView jingjirenTxt = (TextView) mAdapter.getConvertView().findViewById(R.id.contact_setup_jingjiren_txt);
                    jingjirenTxt.setText(text);
                    mAdapter.getmUser().getProfile().setBrokertel(text);
                    break;
                case CONTACT_ZHULI:
                    TextView zhuliTxt = (TextView) mAdapter.getConvertView().findViewById(R.id.contact_setup_zhuli_txt);
                    zhuliTxt.setText(text);
                    mAdapter.getmUser().getProfile().setAssistanttel(text);
                    break;
                case CONTACT_ADDRESS:
                    TextView addressTxt = (TextView) mAdapter.getConvertView().findViewById(R.id.contact_setup_address_txt);
                    addressTxt.setText(text);
                    mAdapter.getmUser().getProfile().setExpress(text);
                    break;
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In these warning dialog callbacks, OK closes the screen while the middle and cancel buttons
     * do nothing.
     */
    DialogFactory.WarningDialogListener listener = new DialogFactory.WarningDialogListener() {

        @Override
        public void onWarningDialogOK(int action) {
            finish();
        }

        @Override
        public void onWarningDialogMiddle(int action) {

        }

        @Override
        public void onWarningDialogCancel(int action) {
        }
    };
}
