/*
 * Shows the signed-in user's friend blacklist. init binds an adapter to the pull-to-refresh list
 * and asks the core for "FRIENDS_BLACK_LIST" through the settings manager. onReceive fills the
 * adapter from the returned "VALUE" list, or shows the empty view when that list has no items. A
 * "FRIENDS_BLACK_RELIEVE" result hands the released user's ID to the adapter. Tapping a row opens
 * that user's home page, and a failed result shows the server's message or a generic failure
 * toast.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.adapter.BlackListFriendsViewAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.util.LocalStringUtils;
import com.common.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 设置黑名单
 */
public class SettingFriendsBlackListActivity extends BaseActivity
{
  private PullToRefreshListView mPullListview;

  private BlackListFriendsViewAdapter mAdapter;

  private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener()
  {
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
        final int position, final long id)
    {
      // 列表带有下拉刷新头部，位置需减一
      StarContactModel data =
          (StarContactModel) mAdapter.getItem(position - 1);

      // The tapped row's userid goes to the home page under the "ID" extra.
      Intent intent =
          new Intent(SettingFriendsBlackListActivity.this,
              PersonalHomePage.class);
      intent.putExtra("ID", data.userid);
      startActivity(intent);
    }
  };

  @Override
  protected void findViewById()
  {
    mPullListview =
        (PullToRefreshListView) findViewById(R.id.friends_blacklist_id);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_system_friends_blacklist;
  }

  @Override
  protected void init()
  {
    setActionBarTitleId(R.string.system_setting_filter_string);
    mAdapter = new BlackListFriendsViewAdapter(this);
    mPullListview.setAdapter(mAdapter);

    // The request is asynchronous, so the list stays empty here and is filled later in onReceive.
    getContactList();
    mPullListview.setOnItemClickListener(itemClick);
  }

  private void getContactList()
  {
    Bundle bundle = new Bundle();
    // "manager_tag" names the core-side manager that handles the message, here the settings
    // manager.
    bundle.putString("manager_tag", SettingManager.TAG);
    XYApplication.sendMessageToCore("FRIENDS_BLACK_LIST", bundle);
  }

  @Override
  protected boolean isRegisterBroadcast()
  {
    return true;
  }

  @Override
  protected void setBroadcaseFilter(IntentFilter filter)
  {
    // onReceive handles only these two actions.
    filter.addAction("FRIENDS_BLACK_LIST");
    filter.addAction("FRIENDS_BLACK_RELIEVE");
  }

  @Override
  public void onReceive(String action, int resultCode, Bundle bundle)
  {
    // The progress bar is hidden on every result, success or failure, including a relieve result.
    findViewById(R.id.progressbar_id).setVisibility(View.GONE);
    if (resultCode == 0)
    {
      if (action.equals("FRIENDS_BLACK_LIST"))
      {
        ArrayList<StarContactModel> lst =
            bundle.getParcelableArrayList("VALUE");
        mAdapter.addData(lst);
        // An empty result shows the no-data view; nothing here hides that view again.
        if (lst.size() == 0)
        {
          findViewById(R.id.nodata_id).setVisibility(View.VISIBLE);
        }
      }
      else if (action.equals("FRIENDS_BLACK_RELIEVE"))
      {
        String uid =
            bundle.getString("ID");
        mAdapter.relieveData(uid);
      }
    }
    else
    {
      // A non-zero resultCode carries its error text in "VALUE"; if that text is empty, the
      // generic common_failed string is shown instead.
      String err =
          bundle.getString("VALUE");
      if (LocalStringUtils.isEmpty(err))
      {
        err = getString(R.string.common_failed);
      }
      ToastUtil.showShortToastMessage(this, err);
    }
  }

}
