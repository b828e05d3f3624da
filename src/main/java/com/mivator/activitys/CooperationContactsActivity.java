/*
 * Loads the contact entries for one cooperation, identified by the int "ID" intent extra, and
 * lists them with CooperationContactsAdapter. The request goes to the core through
 * XYApplication.sendMessageToCore under "COOPERATION_CONTACTS_ACTION". onReceive then either
 * installs a fresh adapter with the returned list or shows the load-fail view and a toast.
 * Pull-to-refresh is disabled, so the list loads only once, from init.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.WarrantyContactModel;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;

import java.util.ArrayList;

public class CooperationContactsActivity extends BaseActivity {

    private static PullToRefreshListView mPullToRefreshListView;
    private static ListView listView;
    private LoadFailView loadFailView;
    private LinearLayout loadingBar;

    private int cooperationId;
    private CooperationContactsAdapter adapter;

    @Override
    protected void findViewById() {
        // Hides the input row of the shared layout, since this screen only lists entries.
        findViewById(R.id.input_layout).setVisibility(View.GONE);
        loadingBar = (LinearLayout) findViewById(R.id.loading_data_tips);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_listview_id);
        listView = mPullToRefreshListView.getRefreshableView();
        // Pulling is disabled, so getContacts runs only from init.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        loadFailView = new LoadFailView(this, loadingBar);
        loadFailView.setOnReloadDataListener(onReloadDataListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details_listview;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        this.setActionBarTitle(R.string.personal_contact);
    }

    @Override
    protected void init() {
        // -1 stands for a missing extra; in that case no request is sent.
        cooperationId = this.getIntent().getIntExtra("ID", -1);
        if (cooperationId != -1) {
            getContacts();
        }
    }

    /**
     * Sends only the cooperation id; the response comes back through onReceive.
     */
    private void getContacts() {
        Bundle b = new Bundle();
        b.putString("manager_tag", DiscoveryManager.TAG);
        b.putInt("ID", cooperationId);
        XYApplication.sendMessageToCore("COOPERATION_CONTACTS_ACTION", b);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter mFilter) {
        mFilter.addAction("COOPERATION_CONTACTS_ACTION");
    }

    /**
     * Handles only this screen's action after the base class has processed the broadcast; other
     * actions fall through untouched.
     */
    @Override
    public void onReceive(String action, int result, Bundle bundle) {
        super.onReceive(action, result, bundle);
        if (action.equals("COOPERATION_CONTACTS_ACTION")) {
            loadingBar.setVisibility(View.GONE);
            if (result == 0) {
                // A new adapter is created for every successful response instead of updating the
                // current one.
                ArrayList<WarrantyContactModel> aModels = bundle.getParcelableArrayList("VALUE");
                adapter = new CooperationContactsAdapter(this, aModels);
                listView.setAdapter(adapter);
            } else {
                // On failure, "VALUE" carries a message string; when it is empty, the generic
                // failure text is used.
                String failString = bundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(failString))
                    failString = getString(R.string.common_failed);
                loadFailView.showLoadFailLayoutDelay(loadingBar);
                ToastUtil.showShortToastMessage(this, failString);
            }
        }
    }

    private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

        @Override
        public void onReload() {

        }

    };

}
