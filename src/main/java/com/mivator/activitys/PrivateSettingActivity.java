/*
 * Per-contact privacy screen for the user passed as the "VALUE" parcelable: a switch that hides
 * that user's status and a row that adds them to or removes them from the block list. Both states
 * are cached through SPUtil under keys prefixed with the user id, and they are restored in init.
 * Switch changes and confirmed block-row taps send messages to the core through UserManager.
 * onReceive then updates the cache, isBlock and the row label only when a reply reports success.
 */
package com.mivator.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.manager.UserManager;
import com.common.utils.ToastUtil;
import com.mivator.utils.SPUtil;
import com.kyleduo.switchbutton.SwitchButton;

public class PrivateSettingActivity extends BaseActivity {

    /**
     * Filled by ViewUtils.inject in init, which must run before any of these views are used.
     */
    @ViewInject(R.id.tb_no_see_he_status)
    private SwitchButton sbNoSeeHeStatus;

    @ViewInject(R.id.tb_add_black_list)
    private RelativeLayout tbAddBlackList;

    @ViewInject(R.id.tv_is_add_to_black_list)
    private TextView tvBlackStatus;

    private String userId;

    /**
     * Cache keys built in init from userId: user id "42" gives "42NO_SEE_HE_STATUS" and
     * "42ADD_BLACK_LIST_AND_REPORT".
     */
    private String NO_SEE_STATUS_KEY;

    private String ADD_BLACK_LIST_S_KEY;

    private String addBlackStr;
    private String cancelBlackStr;
    /**
     * Read from the cache in init and changed only by successful add or cancel replies.
     */
    private boolean isBlock;
    private AlertDialog alertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_setting;
    }

    @Override
    protected void init() {
        ViewUtils.inject(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras and their "VALUE" UserModel must be present; the model's id and nickname are
        // read directly.
        UserModel userModel = bundle.getParcelable("VALUE");

        sbNoSeeHeStatus.setOnCheckedChangeListener(checkedChangeListener);
        addBlackStr = getString(R.string.system_setting_add_black_list);
        cancelBlackStr = getString(R.string.cancel_black_list);

        userId = userModel.userid;
        setActionBarTitle(userModel.nickname);

        NO_SEE_STATUS_KEY = userId + "NO_SEE_HE_STATUS";
        ADD_BLACK_LIST_S_KEY = userId + "ADD_BLACK_LIST_AND_REPORT";

        sbNoSeeHeStatus.setChecked(SPUtil.getBoolean(NO_SEE_STATUS_KEY, false));
        isBlock = SPUtil.getBoolean(ADD_BLACK_LIST_S_KEY, false);
        initStatus(userModel);
    }

    private void initStatus(UserModel model) {

        // The label names the next action: "cancel" while blocked, "add" otherwise. The model
        // argument is not read.
        tvBlackStatus.setText(isBlock ? cancelBlackStr : addBlackStr);

    }

    /**
     * 屏蔽对方信息发送广播
     */
    private void sendBlackListBroadCast(String reason) {

        Bundle bundle = new Bundle();

        bundle.putString("manager_tag", UserManager.TAG);
        bundle.putString("ID", userId);
        bundle.putString("VALUE", reason);

        // Chooses cancel or add from the current isBlock; isBlock itself changes only when the
        // reply arrives.
        if (isBlock) {
            XYApplication.sendMessageToCore("CANCEL_BLACK_LIST", bundle);
        } else {
            XYApplication.sendMessageToCore("ADD_BLACK_LIST_AND_REPORT", bundle);
        }
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void onActionBarRightClick() {

    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            Bundle bundle = new Bundle();
            bundle.putString("manager_tag", UserManager.TAG);
            bundle.putString("ID", userId);
            if (b) {
                bundle.putInt("VALUE", 1);
            } else {
                bundle.putInt("VALUE", 0);
            }
            XYApplication.sendMessageToCore("NO_SEE_HE_STATUS", bundle);
        }
    };


    @OnClick(R.id.tb_add_black_list)
    public void addBlackListClickListener(View v) {

        String content;
        // The dialog text names the action that confirming will take.
        if (!isBlock) {
            content = addBlackStr;
        } else {
            content = cancelBlackStr;
        }
        String title = getString(R.string.common_prompt);
        alertDialog = DialogFactory.createConfirmDialog(context, title, content, confirmClickListener);
        alertDialog.show();
    }

    private DialogFactory.OnConfirmClickListener confirmClickListener = new DialogFactory.OnConfirmClickListener() {
        @Override
        public void onConfirmClick(DialogInterface dialog, int which) {
            // Confirming sends a fixed reason text along with the request.
            sendBlackListBroadCast("i want see world cup 2014");
        }
    };


    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        // These three actions are the replies that onReceive handles.
        filter.addAction("NO_SEE_HE_STATUS");
        filter.addAction("ADD_BLACK_LIST_AND_REPORT");
        filter.addAction("CANCEL_BLACK_LIST");
    }

    @Override
    public void onReceive(String action, int requestType, Bundle extras) {
        if (action.equals("NO_SEE_HE_STATUS")) {
            // On success the cached switch state comes from the returned model's blockStatus,
            // where 1 means on. On failure a toast shows CODE and DESC, and the switch is left as
            // the user set it.
            if (requestType == 0) {
                UserModel userModel = extras.getParcelable("VALUE");
                SPUtil.putBoolean(NO_SEE_STATUS_KEY, userModel.blockStatus == 1 ? true : false);
            } else {
                int code = extras.getInt("CODE");
                String desc = extras.getString("DESC");
                ToastUtil.showLongToastMessage(context, "设置失败，错误码：" + code + ",描述：" + desc);
            }
        } else if (action.equals("ADD_BLACK_LIST_AND_REPORT")) {
            // Success flips the label to "cancel", caches true and sets isBlock, so the next tap
            // sends a cancel request.
            if (requestType == 0) {
                tvBlackStatus.setText(cancelBlackStr);
                SPUtil.putBoolean(ADD_BLACK_LIST_S_KEY, true);
                isBlock = true;
            } else {
                int code = extras.getInt("CODE");
                String desc = extras.getString("DESC");
                ToastUtil.showLongToastMessage(context, "举报失败，错误码：" + code + ",描述：" + desc);
            }
        } else if (action.equals("CANCEL_BLACK_LIST")) {
            // Only success is handled here; a failed cancel shows nothing and keeps the blocked
            // state.
            if (requestType == 0) {
                tvBlackStatus.setText(addBlackStr);
                SPUtil.putBoolean(ADD_BLACK_LIST_S_KEY, false);
                isBlock = false;
            }
        }
    }
}
