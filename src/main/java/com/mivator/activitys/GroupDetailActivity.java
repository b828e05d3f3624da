/*
 * Shows a group's members in a grid. init reads the GroupModel from the "VALUE" extra, shows a
 * loading dialog and sends a GROUP_DETAIL request with the group id to the core. onReceive always
 * closes the dialog; on code 0 it adds the returned group's members to the adapter, and otherwise
 * it shows a generic failure toast. Tapping a member shows their nickname.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.GroupDetailAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.GroupMemberModel;
import com.mivator.service.cache.model.GroupModel;
import com.mivator.service.manager.GroupManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;

public class GroupDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private GridView mGridView;
	private GroupDetailAdapter mAdapter;
	private long groupId;
	private XyProgressBar mLoadingDialog;
	@Override
	protected void findViewById() {
		mGridView = (GridView) findViewById(R.id.gv_group_talk_id);
		mGridView.setOnItemClickListener(this);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_talk_detail;
	}

	@Override
	protected void init() {
		setActionBarTitleId(R.string.group_detail_title_string);
		mLoadingDialog = new XyProgressBar(context);
		mAdapter = new GroupDetailAdapter(this);
		mGridView.setAdapter(mAdapter);
		Intent intent = getIntent();
		GroupModel groupModel = (GroupModel) intent.getParcelableExtra("VALUE");
		// The "VALUE" extra must be present, since its id is read without a null check.
		groupId = groupModel.id;
		getGroupDetail(groupId);
	}

	/**
	 * 获取群成员详细信息
	 */

	private void getGroupDetail(long groupId) {
		processDialog();
		Bundle b = new Bundle();
		b.putString("manager_tag", GroupManager.TAG);
		b.putLong("ID", groupId);
		// The reply arrives as a GROUP_DETAIL broadcast handled in onReceive.
		XYApplication.sendMessageToCore("GROUP_DETAIL", b);

	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("GROUP_DETAIL");
	}

	@Override
	public void onReceive(String action, int code, Bundle value) {
		// The dialog is closed before the code is checked, so it closes on failure as well as on
		// success.
		cancelLoadingDialog();
		if (code == 0) {
			if (action.equals("GROUP_DETAIL")) {
				GroupModel groupModel = (GroupModel) value.getParcelable("VALUE");
				mAdapter.addData(groupModel.members);
			}
		} else {
			String desc = value.getString("VALUE");
			if (LocalStringUtils.isEmpty(desc)) {
				desc = getString(R.string.common_failed);
			}
			ToastUtil.showShortToast(this, R.string.common_failed);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Items are the GroupMemberModel entries added from groupModel.members.
		GroupMemberModel model = (GroupMemberModel) mAdapter.getItem(position);
		ToastUtil.showShortToastMessage(context,
				"NickName:" + model.nickname);

	}
	
	/**
	 * 显示等待提示框
	 */
	private void processDialog() {
		mLoadingDialog.show();
	}
	
	/**
	 * 取消等待框
	 */
	private void cancelLoadingDialog() {
		mLoadingDialog.dismiss();
	}
}
