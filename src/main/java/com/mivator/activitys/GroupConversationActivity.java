/*
 * Group chat screen built on ConversationActivity. onConversationInit finds the group id and name
 * from the launch extras, which hold either a RecentContactModel (TYPE 3) or a GroupModel. It then
 * reuses the extras bundle to register that id with the core as the current conversation. Sent
 * messages are appended to the list, recorded in the recent-contact cache and announced with a
 * RECENT_MESSAGE broadcast. QUERY_MESSAGE replies put older history at the top, and
 * RECEIVE_MESSAGE appends new messages.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;

import com.mivator.adapter.MessageAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.ContactCache;
import com.mivator.service.cache.model.GroupModel;
import com.mivator.service.cache.model.MessageModel;
import com.mivator.service.cache.model.RecentContactModel;
import com.mivator.service.manager.ConversationManager;

import java.util.ArrayList;

public class GroupConversationActivity extends ConversationActivity {
	/**
	 * Set only when the screen is not opened from recent contacts; onSendMessage uses it to choose
	 * which updateRecent overload to call.
	 */
	private GroupModel mGroup;
	private RecentContactModel mRecentContact;

	@Override
	protected void onConversationInit() {
		Intent intent = getIntent();
		Bundle bl = intent.getExtras();
		mMessageAdapter = new MessageAdapter(this);
		mMsgListView.setAdapter(mMessageAdapter);
		mChatType = 2;
		int type = bl.getInt("TYPE");
		// 3: opened from the recent contacts list
		if (type == 3) {
			// The class loader must be set before getParcelable so the bundle can rebuild the
			// RecentContactModel.
			bl.setClassLoader(RecentContactModel.class.getClassLoader());
			mRecentContact = (RecentContactModel) bl.getParcelable("VALUE");
			mToId = mRecentContact.getId();
			mName = mRecentContact.getGroupName();
		} else {
			mGroup = (GroupModel) bl.getParcelable("VALUE");
			mToId = String.valueOf(mGroup.id);
			mName = mGroup.defaultGroupName;
		}
		// Clearing drops VALUE and TYPE, so only manager_tag and ID reach the core.
		bl.clear();
		bl.putString("manager_tag", ConversationManager.TAG);
		bl.putString("ID", mToId);
		XYApplication.sendMessageToCore("CURR_CONVERSATION", bl);
	}

	@Override
	protected void initConversationTitle() {
		// 设置右面图标
		ImageView mRightImage = (ImageView) mRightLayout
				.findViewById(R.id.actionbar_right_image_id);
		mRightImage.setImageResource(R.drawable.actionbar_group_right_s);
		mTitleText.setText(mName);
	}

	@Override
	protected void onTitleRightClick() {
		// 进入群Info界面
		Intent intent = new Intent();
		intent.setClass(GroupConversationActivity.this,
				GroupConversationInfoActivity.class);
		startActivity(intent);
	}

	@Override
	void onSendMessage(MessageModel message) {
		mMessageAdapter.addData(message);
		mMsgListView.setSelection((mMessageAdapter.getCount() - 1));

		// Passing the GroupModel when it is known lets the recent entry be built from the group;
		// otherwise only the message is given.
		if (mGroup != null) {
			ContactCache.updateRecent(message, mGroup);
		} else {
			ContactCache.updateRecent(message);
		}
		XYApplication.getInstance().getBrocast()
				.sendBroadcast("RECENT_MESSAGE", 0);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("QUERY_MESSAGE");
		filter.addAction("RECEIVE_MESSAGE");
		// Starts a history load while the receiver filter is being set up.
		getMoreMessage();
	}

	@Override
	public void onReceive(String action, int code, Bundle value) {
		if (action.equals("QUERY_MESSAGE")) {
			// The pull-to-refresh spinner is stopped even when no history comes back.
			mPullToRefreshLayout.setRefreshComplete();
			ArrayList<MessageModel> mMessageList = value
					.getParcelableArrayList("VALUE");
			if (mMessageList != null && mMessageList.size() > 0) {
				// Older messages go to the top; selecting their count keeps the former first row
				// in view. For example, 20 loaded messages select position 20.
				mMessageAdapter.addData(0, mMessageList);
				mMsgListView.setSelection(mMessageList.size());
			}
			if (mMessageList != null && !mMessageList.isEmpty()) {
				mMessageList.size();
			}
		} else if (action.equals("RECEIVE_MESSAGE")) {
			ArrayList<MessageModel> mMessageList = value
					.getParcelableArrayList("VALUE");
			if (mMessageList != null && mMessageList.size() > 0) {
				mMessageAdapter.addData(mMessageList);
				mMsgListView.setSelection((mMessageAdapter.getCount() - 1));

			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the current conversation after the base class has been torn down.
		cleanConversation();
	}

	@Override
	protected void initWindowFeature() {

	}
}
