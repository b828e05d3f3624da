/*
 * Shows push-notification switches, fills them from stored settings and reports each toggle to the
 * core service. init reads the cached values into the switches first and only then attaches this
 * activity as their listener, so the initial setChecked calls send nothing. After that, each
 * toggle made while the device is online becomes a "PUSH_MSG_SETUP" message tagged for
 * SettingManager, with a TYPE naming the setting. The same action is registered as this screen's
 * broadcast filter.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.manager.UserManager;
import com.mivator.service.util.NetUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingPushMsgActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	// 是否接收消息
	private RelativeLayout sbReciveMsg;
	// 新私信提醒
	private SwitchButton sbNewPushPrivateMsg;
	// 私信不显示详情
	private SwitchButton sbNewPrivateNoDetails;
	// 你可能认识的人
	private SwitchButton sbNewMayKnow;
	// 星云动态
	private SwitchButton sbNewDynamic;
	// 新主题评论提醒
	private SwitchButton sbNewComment;
	// 主题接收到赞
	private SwitchButton sbNewZan;

	@Override
	protected void findViewById() {
		sbReciveMsg = (RelativeLayout) this.findViewById(R.id.item_recivemsg_id);
		sbNewPushPrivateMsg = (SwitchButton) this.findViewById(R.id.push_msg_setting_newmsg_btn_id);
		sbNewPrivateNoDetails = (SwitchButton) this.findViewById(R.id.push_msg_newmsg_not_detials_btn_id);
		sbNewMayKnow = (SwitchButton) this.findViewById(R.id.push_msg_setting_mayknow_btn_id);
		sbNewDynamic = (SwitchButton) this.findViewById(R.id.push_msg_setting_dynamic_btn_id);
		sbNewComment = (SwitchButton) this.findViewById(R.id.push_msg_setting_newcomment_btn_id);
		sbNewZan = (SwitchButton) this.findViewById(R.id.push_msg_setting_newzan_btn_id);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_system_setting_push_msg;
	}

	@Override
	protected void init() {
		// A stored 0 means off and any other value means on; for example, 0 leaves the switch
		// unchecked and 1 checks it.
		if (UserCacheUtil.getPushMayKnow() == 0) {//你可能认识的人
			sbNewMayKnow.setChecked(false);
		} else {
			sbNewMayKnow.setChecked(true);
		}
		if (UserCacheUtil.getPushDynamic() == 0) {//星云动态
			sbNewDynamic.setChecked(false);
		} else {
			sbNewDynamic.setChecked(true);
		}
		// 新私信提醒
		if (UserCacheUtil.getRpush() == 0) {
			sbNewPushPrivateMsg.setChecked(false);
			
		} else {
			sbNewPushPrivateMsg.setChecked(true);
		}

		// 私信不显示详情
		if (UserCacheUtil.getPushDetail() == 0) {//不显示详情
			sbNewPrivateNoDetails.setChecked(true);
		} else {
			sbNewPrivateNoDetails.setChecked(false);
		}
		// 新主题评论提醒
		if (UserManager.getUser(this).getControl().getPushComment() == 0) {
			sbNewComment.setChecked(false);
		} else {
			sbNewComment.setChecked(true);
		}

		setActionBarTitleId(R.string.system_setting_push_msg_string);

		// Listeners are attached only after every setChecked above; attached earlier, the initial
		// state could send PUSH_MSG_SETUP messages for values the user never changed.
		sbNewPushPrivateMsg.setOnCheckedChangeListener(this);
		sbNewPrivateNoDetails.setOnCheckedChangeListener(this);
		sbNewMayKnow.setOnCheckedChangeListener(this);
		sbNewDynamic.setOnCheckedChangeListener(this);
		sbNewComment.setOnCheckedChangeListener(this);
		sbNewZan.setOnCheckedChangeListener(this);
		sbReciveMsg.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", SettingManager.TAG);
		switch(view.getId()) {
			case R.id.push_msg_setting_newmsg_btn_id: {
				bundle.putString("TYPE", "rpush");
				break;
			}
			case R.id.push_msg_newmsg_not_detials_btn_id: {
				bundle.putString("TYPE", "pushDetail");
				break;
			}
			case R.id.push_msg_setting_mayknow_btn_id: {
				bundle.putString("TYPE", "pushMayknown");
				break;
			}
			case R.id.push_msg_setting_dynamic_btn_id: {
				bundle.putString("TYPE", "pushDynamic");
				break;
			}
		}
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}
	
	@Override
	protected void setBroadcaseFilter(IntentFilter intent) {
		intent.addAction("PUSH_MSG_SETUP");
	}
	
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// The bundle is built before the network check, so an offline toggle only shows a toast
		// and sends nothing to the core.
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", SettingManager.TAG);
		
		if (!NetUtil.isConnnected(this)) {
			ToastUtil.showLongToast(context, R.string.net_error_1);
			return;
		}
		
		// sbNewZan matches no case, so its message carries no TYPE key.
		switch(compoundButton.getId()) {
			// TYPE names the setting in the message; for example, toggling the may-know switch
			// sends TYPE "pushMayknown".
			case R.id.push_msg_setting_newmsg_btn_id: {
				bundle.putString("TYPE", "rpush");
				break;
			}
			case R.id.push_msg_newmsg_not_detials_btn_id: {
				bundle.putString("TYPE", "pushDetail");
				break;
			}
			case R.id.push_msg_setting_mayknow_btn_id: {
				bundle.putString("TYPE", "pushMayknown");
				break;
			}
			case R.id.push_msg_setting_dynamic_btn_id: {
				bundle.putString("TYPE", "pushDynamic");
				break;
			}
			case R.id.push_msg_setting_newcomment_btn_id: {
				bundle.putString("TYPE", "pushComment");
				break;
			}
		}
		
		// isChecked is not put in the bundle, so the message carries only the tag and, for matched
		// switches, the setting name.
		XYApplication.sendMessageToCore("PUSH_MSG_SETUP", bundle);
	}
	
	
}
