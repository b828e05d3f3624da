/*
 * Lists recent conversations. init attaches a RecentListViewAdapter and sends READ_MESSAGE_HISTORY
 * to the core under ConversationManager's tag. Each successful RECENT_MESSAGE broadcast reloads
 * the adapter from the shared ContactCache.RecentList and toggles the empty view. Tapping a row
 * opens SingleConversationActivity with TYPE 3 and the row's RecentContactModel as VALUE.
 */
package com.mivator.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivator.activitys.SingleConversationActivity;
import com.mivator.adapter.RecentListViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.ContactCache;
import com.mivator.service.cache.model.RecentContactModel;
import com.mivator.service.manager.ConversationManager;
import com.mivator.ui.util.ActivityUtil;

/**
 * 私信 tab of the older main screen: the recent conversations (RECENT_MESSAGE fills ContactCache);
 * a row opens its conversation.
 */
public class StarMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "StarMessageFragment";
    private ListView mListView;
    private View noDataView;
    private RecentListViewAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list_layout;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle extral) {
        mListView = (ListView) parentView.findViewById(R.id.ptr_listview);
        noDataView = parentView.findViewById(R.id.nodata_id);
        // The loading tip is hidden from the start, and nothing here shows it again.
        parentView.findViewById(R.id.loading_data_tips).setVisibility(View.GONE);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mAdapter = new RecentListViewAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("manager_tag", ConversationManager.TAG);
        XYApplication.sendMessageToCore("READ_MESSAGE_HISTORY", bundle);
    }

    @Override
    protected boolean isRegisterBroadcast() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("RECENT_MESSAGE");
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // A reply whose type is not 0 leaves the list as it was.
        if ("RECENT_MESSAGE".equals(action) && type == 0) {
            // Rows come from the static cache, not from the broadcast bundle.
            mAdapter.setData(ContactCache.RecentList);
            // The empty view shows only when the reload leaves the adapter with no rows.
            noDataView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 3);
        // The cast assumes every adapter item is a RecentContactModel.
        bundle.putParcelable("VALUE", (RecentContactModel) mAdapter.getItem(position));
        ActivityUtil.toActivity(getActivity(), SingleConversationActivity.class, bundle);
    }
}
