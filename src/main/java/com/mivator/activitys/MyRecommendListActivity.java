/*
 * Lists the contacts in the user's recommendation list, fetched from the core service when the
 * screen starts. getContactList sends "RECOMMEND_LIST" with the user id and the recommendcount
 * from the cached user config. onReceive either hands the returned list to the adapter or shows a
 * toast with the error message, falling back to a generic failure string.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.mivator.adapter.MyRecommendListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;

public class MyRecommendListActivity extends BaseActivity {

    private ListView mListView;

    private MyRecommendListViewAdapter mAdapter;

    @Override
    protected void findViewById() {

        mListView = (ListView) findViewById(R.id.my_recommend_id);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_my_recommend_list;
    }

    @Override
    protected void init() {

        setActionBarTitleId(R.string.recommend_mine_string);
        mAdapter = new MyRecommendListViewAdapter(this);
        mListView.setAdapter(mAdapter);
        // Called after the adapter is attached, because the reply is written straight into
        // mAdapter.
        getContactList();
    }

    private void getContactList() {

        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", SettingManager.TAG);
        bundle.putString("VALUE", UserCacheUtil.getUserId());
        // The count comes from the cached user config and is sent under "VALUE_1".
        bundle.putInt("VALUE_1", UserCacheUtil.getUserConfig().recommendcount);
        XYApplication.sendMessageToCore("RECOMMEND_LIST", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {

        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {

        filter.addAction("RECOMMEND_LIST");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {

        // The action is checked before the type here, so failed replies for any other action are
        // ignored without a toast.
        if (action.equals("RECOMMEND_LIST")) {
            if (type == 0) {

                ArrayList<StarContactModel> modList = bundle.getParcelableArrayList("VALUE");
                // The list is passed to the adapter exactly as read from the bundle; this screen
                // has no empty-state view.
                mAdapter.addData(modList);
            } else {
                String content = bundle.getString("VALUE");
                if (LocalStringUtils.isEmpty(content)) {
                    content = getString(R.string.common_failed);
                }
                ToastUtil.showShortToastMessage(this, content);
            }
        }
    }
}
