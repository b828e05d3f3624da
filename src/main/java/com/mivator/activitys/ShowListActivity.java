/*
 * Shows a user's works as a list grouped by class. init reads the user id and post type from the
 * "VALUE" bundle extra and sends a "USER_SHOW_LIST" request to the core. The reply comes back as a
 * broadcast with the same action and reaches onReceive. On success, analyzeData flattens the
 * returned groups into list rows, installs an adapter and hides the loading tip. A non-empty
 * sidebar also builds the navigation dialog that the action bar's right image opens.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivator.activitys.dialog.NavigationDialog;
import com.mivator.adapter.ShowListAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.ShowListModel;
import com.mivator.service.cache.model.PersonalHomeItemModel;
import com.mivator.service.cache.model.PostClassModel;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.UserWorksDataModel;
import com.mivator.service.manager.TimeLineManager;
import com.mivator.service.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示列表界面
 */
public class ShowListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
	private static final String TAG = null;
	private PullToRefreshListView mPullListView;
	private ListView mListView;
	/**初始加载数据提醒*/
	private View loadingTips;
	private NavigationDialog navigationDialog;
	private String userId;
	private int postType;
	private List<ShowListModel> list;

	@Override
	protected void init() {
		setActionBarTitleId(R.string.show_production);
		setActionBarRightHide(true);
		// Created before the request is sent, so analyzeData always has a list to append to.
		list=new ArrayList<ShowListModel>();
		Bundle b = getIntent().getBundleExtra("VALUE");
		userId = b.getString("ID");
		postType=b.getInt("TYPE");
		Logger.d(TAG, "userId:"+userId+" postType:"+postType);
		mPullListView.setOnRefreshListener(this);
		mPullListView.setOnLastItemVisibleListener(this);
		// 加载更多隐藏
		mPullListView.setLoadMoreVisibility(false);
		// With pulling disabled and load-more hidden, the list shows only what the single response
		// delivers.
		mPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
		// The request is asynchronous; the result arrives later in onReceive.
		getShowListData(userId, postType);
		// Stays disabled until analyzeData finds sidebar items.
		setRightImageEnable(false);
	}

	@Override
	protected void findViewById() {
		// init uses mPullListView, so this lookup must run before init.
		mPullListView = (PullToRefreshListView) findViewById(R.id.lv_pinned_listview);
		mListView = mPullListView.getRefreshableView();
		loadingTips=findViewById(R.id.loading_data_tips);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_show_list_pinned;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is null until a response with sidebar items has arrived.
		if(navigationDialog!=null){
			navigationDialog.dismiss();
		}
	}
	@Override
	protected boolean isShowRightImage() {
		return true;
	}

	@Override
	protected void onActionBarRightClick() {
		if(navigationDialog!=null){
			navigationDialog.showDialog();
		}
	}
	private void getShowListData(String userId,int postType){
		Bundle b=new Bundle();
		// Passes TimeLineManager's tag under "manager_tag", along with the user id and type read
		// in init.
		b.putString("manager_tag", TimeLineManager.TAG);
		b.putString("ID", userId);
		b.putInt("TYPE", postType);
		XYApplication.sendMessageToCore("USER_SHOW_LIST", b);
	}
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// Must match the action sent in getShowListData, or the reply never reaches onReceive.
		filter.addAction("USER_SHOW_LIST");
	}

	@Override
	public void onReceive(String action, int code, Bundle b) {
		if(action.equals("USER_SHOW_LIST")){
			// Code 0 is success. Any other code only logs CODE and DESC, so the loading tip stays
			// visible and no adapter is set.
			if(code==0){
				UserWorksDataModel model=(UserWorksDataModel) b.getParcelable("VALUE");
				Logger.d(TAG, "model:"+model);
				analyzeData(model);
			}else{
				int errorCode = b.getInt("CODE");
				String errorDesc = b.getString("DESC");
				Logger.e(TAG, "获取展示列表失败，错误原因：" + errorDesc + ",错误码：" + errorCode);
			}
		}
	}
	private void analyzeData(UserWorksDataModel model) {
		List<PersonalHomeItemModel> sidebars=model.sidebar;
		// The navigation dialog and the right image stay hidden and disabled unless the response
		// carries at least one sidebar item, so the right click does nothing until then.
		if(sidebars!=null&&sidebars.size()>0){
			navigationDialog = new NavigationDialog(context, userId, sidebars,
					2, model.user);
			setActionBarRightHide(false);
			setRightImageEnable(true);
		}
		List<PostClassModel> groups=model.getGroups();
		if(groups!=null&&groups.size()>0){

				// Each group adds a type-1 header row, plus a type-2 row only if it has works. For
				// example, group A with three works and group B with none gives three rows: A's
				// header, A's works, and B's header.
				for (PostClassModel postClassModel : groups) {		
							String classname=postClassModel.classname;
							ShowListModel<String> info=new ShowListModel<String>();
							info.setType(1);
							info.setData(classname);
							list.add(info);
							List<PostModel> postModels=postClassModel.works;
							if(postModels!=null&&postModels.size()>0){
								ShowListModel<List<PostModel>> model2=new ShowListModel<List<PostModel>>();
								model2.setType(2);
								model2.setData(postModels);
								list.add(model2);
							}
						}
		}
		// The adapter is set even when there are no groups, so the loading tip is hidden and an
		// empty list is shown.
		ShowListAdapter adapter=new ShowListAdapter(context, list);
		mListView.setAdapter(adapter);
		loadingTips.setVisibility(View.GONE);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}
	@Override
	public void onLastItemVisible() {

	}
}
