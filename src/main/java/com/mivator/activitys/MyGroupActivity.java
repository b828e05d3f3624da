/*
 * Shows the user's groups as a list fetched from the core service, and opens a detail screen for a
 * tapped group. init wires up the adapter and click listener, then calls getGroupTalkList. That
 * method shows the loading dialog and sends a "GROUP_LIST" request tagged with the group manager's
 * TAG. The answer comes back through the base class's broadcast path into onReceive, which
 * dismisses the dialog and either fills the adapter or reveals the empty-state text. A failed
 * reply shows a toast with the returned message, or a generic failure string when that message is
 * empty.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.adapter.MyGroupAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.GroupModel;
import com.mivator.service.manager.GroupManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;

import java.util.ArrayList;

public class MyGroupActivity extends BaseActivity {

    private ListView mList;

    private MyGroupAdapter mAdapter;

    private XyProgressBar mLoadingDialog;

    private TextView mBackground;

    /**
     * Passes the tapped group to GroupDetailActivity as a Parcelable under "VALUE". The model is
     * read from the adapter by position, so the position must match the adapter's current
     * contents.
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            GroupModel model = (GroupModel) mAdapter.getItem(position);
            Intent intent = new Intent(MyGroupActivity.this, GroupDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("VALUE", model);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected void findViewById() {

        mList = (ListView) findViewById(R.id.group_list_id);
        mBackground = (TextView) findViewById(R.id.no_group_background);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_my_group;
    }

    @Override
    protected void init() {

        setActionBarTitleId(R.string.group_string);
        mLoadingDialog = new XyProgressBar(context);
        mAdapter = new MyGroupAdapter(this);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(mItemClick);
        // Runs last because the reply lands in onReceive, which needs mAdapter and mLoadingDialog
        // to exist already.
        getGroupTalkList();
    }

    private void getGroupTalkList() {

        processDialog();
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", GroupManager.TAG);
        // Uses action "GROUP_LIST", the same action setBroadcaseFilter registers, so the reply is
        // delivered to onReceive.
        XYApplication.sendMessageToCore("GROUP_LIST", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {

        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

        filter.addAction("GROUP_LIST");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {

        // Dismissed before the result is checked, so the dialog closes on success and on failure
        // alike.
        cancelLoadingDialog();
        if (type == 0) {
            if (action.equals("GROUP_LIST")) {
                ArrayList<GroupModel> list = bundle.getParcelableArrayList("VALUE");
                if (list != null && list.size() > 0) {
                    mAdapter.addList(list, true);
                } else {
                    // A null or empty list reveals the background text; nothing in this class
                    // hides it again.
                    mBackground.setVisibility(View.VISIBLE);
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

    private void processDialog() {

        mLoadingDialog.show();
    }

    private void cancelLoadingDialog() {

        mLoadingDialog.dismiss();
    }
}
