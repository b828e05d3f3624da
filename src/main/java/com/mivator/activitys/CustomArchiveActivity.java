package com.mivator.activitys;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mivator.activitys.dialog.DialogFactory;
import com.mivator.activitys.dialog.NavigationDialog;
import com.mivator.adapter.CustomArchiveAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.CustomArchiveModel;
import com.mivator.service.cache.model.PersonalHomeItemModel;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.UserProfileOtherItemModel;
import com.mivator.service.cache.model.UserProfileOtherModel;
import com.mivator.service.manager.TimeLineManager;
import com.mivator.service.util.Logger;
import com.mivator.utils.BroadcastHelper;
import com.mivator.utils.XyStringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义档案页面
 */
public class CustomArchiveActivity extends BaseActivity {
	private static final String TAG = "CustomArchiveActivity";
	private String userId;
	/**
	 * Index 0 is always the user header once data arrives. The follow handlers rely on this when
	 * they read list.get(0).
	 */
	private List<CustomArchiveModel> list;
	private CustomArchiveAdapter adapter;
	@ViewInject(R.id.loading_data_tips)
	private View viewTips;
	@ViewInject(R.id.lv_listview_id)
	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	@ViewInject(R.id.fragment_actionbar_left_layout_id)
	private RelativeLayout ibBack;
	@ViewInject(R.id.tvTitle)
	private TextView tvTitle;
	@ViewInject(R.id.send_news_id)
	private ImageButton ibMore;
	private ProgressDialog operationDialog;//操作提示信息
	private NavigationDialog navigationDialog;//更多
	@ViewInject(R.id.add_comment_layout)
	private View addCommentLayout;//评论布局隐藏
	@ViewInject(R.id.title_layout)
	private View titleLayout;//标题布局
	@Override
	protected void init() {
		ViewUtils.inject(this);
		setActionBarTitleId(R.string.common_custom_archive);
		tvTitle.setText(getString(R.string.common_custom_archive));
		//用户id和自定义id
		Bundle bundle=getIntent().getBundleExtra("VALUE");
		int customId=bundle.getInt("ID");
		userId=bundle.getString("uid");
		String name=bundle.getString("NAME");
		if(!TextUtils.isEmpty(name)){
			tvTitle.setText(name);
		}
		listView=pullToRefreshListView.getRefreshableView();
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		//获取数据
		getCustomData(userId, customId);
		list=new ArrayList<>();
		//显示加载提示，隐藏评论布局
		viewTips.setVisibility(View.VISIBLE);
		addCommentLayout.setVisibility(View.GONE);
		// Created in init() because addFollow and cancelFollow call show() on it without a null
		// check.
		operationDialog=DialogFactory.createIndetemineProgressDialog(this,null);
		operationDialog.setCancelable(false);
		operationDialog.setCanceledOnTouchOutside(false);
	}
	/**
	 * 获取数据
	 * @param userId
	 * @param customId
	 */
	private void getCustomData(String userId,int customId){
		Bundle bundle=new Bundle();
		bundle.putString("manager_tag", TimeLineManager.TAG);
		bundle.putInt("ID",customId);//自定义页面id
		bundle.putString("uid",userId);
		bundle.putString("PAGE", TAG);
		XYApplication.sendMessageToCore("CUSTOMARCHIVE",bundle);
	}
	@Override
	protected void findViewById() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comment_details_listview;
	}
	@Override
	protected boolean isShowRightImage() {
		return true;
	}
	@Override
	protected void onActionBarRightClick() {//更多按钮点击事件
		// navigationDialog stays null until a reply arrives with a non-empty sidebar, so the more
		// button does nothing until then.
		if(navigationDialog!=null) {
			navigationDialog.showDialog();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(navigationDialog!=null) {
			navigationDialog.dismiss();
		}
	}
	/**
	 * 是否注册广播
	 */
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	/**
	 * 设置广播过滤器，需要处理的广播，广播的action也在该方法中添加
	 *
	 * @param intentFilter
	 * @see BroadcastHelper
	 */
	@Override
	protected void setBroadcaseFilter(IntentFilter intentFilter) {
		intentFilter.addAction("CUSTOMARCHIVE");
		intentFilter.addAction("FOLLOW");//添加关注
		intentFilter.addAction("CANCEL_FOLLOW");//取消关注
	}
	/**
	 * 添加关注
	 *
	 * @param userId 被关注用户的id
	 */
	public void addFollow(String userId) {
		operationDialog.setMessage(getString(R.string.add_follow_doing));
		operationDialog.show();
		BroadcastHelper.addFollow(userId, TAG);
	}
	/**
	 * 取消关注
	 *
	 * @param userId 被关注用户的id
	 */
	public void cancelFollow(String userId) {
		operationDialog.setMessage(getString(R.string.cancel_follow_doing));
		operationDialog.show();
		BroadcastHelper.cancelFollow(userId, TAG);
	}
	/**
	 * 处理广播
	 * @param action
	 * @param code
	 * @param bundle
	 */
	@Override
	public void onReceive(String action, int code, Bundle bundle) {
		if(action.equals("CUSTOMARCHIVE")){
			analyzy(code, bundle);
		}else if(action.equals("FOLLOW")){
			follow(code, bundle);
		}else if(action.equals("CANCEL_FOLLOW")){
			cancelFollow(code, bundle);
		}
	}

	/**
	 * 取消关注
	 * @param code
	 * @param bundle
	 */
	private void cancelFollow(int code,Bundle bundle){
		//返回"PAGE"表明广播哪个页面发出,进行页面过滤
		String page=bundle.getString("PAGE");
		// Follow results are broadcast to every registered page. Only replies tagged with this
		// page's TAG may close its dialog and change its header.
		if(TextUtils.isEmpty(page)||!page.equals(TAG)){
			return;
		}
		operationDialog.dismiss();
		if(code==0){
			boolean isSuccess=bundle.getBoolean("VALUE");
			if(isSuccess) {
				// This assumes analyzy() has already added the header and created the adapter.
				// Before that, list is empty and adapter is null.
				CustomArchiveModel<UserModel> model = list.get(0);
				UserModel userModel= model.getData();
				// After unfollowing, both the mutual flag (isDouble) and the follow flag are reset
				// to 0. Following sets only isFollower, at line 231.
				userModel.isDouble=0;
				userModel.isFollower=0;
				adapter.updateData(list);
			}
			Logger.d(TAG, "取消关注：" + isSuccess);
		}else{
			//错误
			XyStringHelper.showErrorTips(context,bundle);
		}
	}

	/**
	 * 添加关注处理
	 * @param code
	 * @param bundle
	 */
	private void follow(int code,Bundle bundle){
		//返回"PAGE"表明广播哪个页面发出,进行页面过滤
		String page=bundle.getString("PAGE");
		if(TextUtils.isEmpty(page)||!page.equals(TAG)){
			return;
		}
		operationDialog.dismiss();
		if(code==0){
			boolean isSuccess=bundle.getBoolean("VALUE");
			Logger.d(TAG,"关注："+isSuccess);
			if(isSuccess) {
				CustomArchiveModel<UserModel> model = list.get(0);
				UserModel userModel= model.getData();
				userModel.isFollower=1;
				adapter.updateData(list);
			}
		}else{
			//错误
			XyStringHelper.showErrorTips(context, bundle);
		}
	}

	/**
	 * 成功处理数据
	 * @param code
	 * @param bundle
	 */
	private void analyzy(int code, Bundle bundle) {
		if(code==0){
			//成功处理数据
			viewTips.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// The reply must hold a UserHomeModel with a non-null module. sidebar and items are
			// null-checked; module is not.
			UserHomeModel userHomeModel= bundle.getParcelable("VALUE");
			List<PersonalHomeItemModel> type=userHomeModel.sidebar;
			if(type!=null&&type.size()>0){
				//创建更多导航对话框
				navigationDialog=new NavigationDialog(context,userId,type, 4,userHomeModel.user);
			}
			UserModel userModel=userHomeModel.user;
			CustomArchiveModel<UserModel> header=new CustomArchiveModel<>();
			header.setType(0);
			header.setData(userModel);
			// This appends without clearing, so a second successful reply would add another header
			// and repeat the rows.
			list.add(header);//添加列表头部
			UserProfileOtherModel otherModel=userHomeModel.module;
			List<UserProfileOtherItemModel> itemModels=otherModel.getItems();
			addShowDetails(itemModels);
			// A new adapter is built on each reply rather than refreshing an existing one.
			adapter=new CustomArchiveAdapter(this,list);
			listView.setAdapter(adapter);
		}else{
			//错误
			XyStringHelper.showErrorTips(context,bundle);
		}
	}
	/**
	 * Type 1 becomes a text row holding c1. Type 2 becomes an image row holding [c1, c2] plus the
	 * picture size. Any other type is skipped. A null type would throw while unboxing in the
	 * switch.
	 */
	private void addShowDetails(List<UserProfileOtherItemModel> itemModels) {
		if(itemModels!=null&&itemModels.size()>0){
			for (UserProfileOtherItemModel item:itemModels){
				Integer type=item.getType();
				switch (type){
					case 1:
						CustomArchiveModel<String> textModel=new CustomArchiveModel<>();
						textModel.setType(1);
						String text=item.getC1();
						textModel.setData(text);
						list.add(textModel);
						break;
					case 2:
						CustomArchiveModel<List<String>> imageModel=new CustomArchiveModel<>();//这里是2
						imageModel.setType(2);
						List<String> imageModels=new ArrayList<>();
						String imgPath = item.getC1();
						// Both paths are added even when null, so the image row's data always has
						// two entries.
						imageModels.add(imgPath);
						imageModels.add(item.getC2());
						imageModel.setData(imageModels);
						imageModel.setWidth(item.getPicWidth());
						imageModel.setHeight(item.getPicHeight());
						Logger.d(TAG, "item.getPicWidth():" + item.getPicWidth());
						Logger.d(TAG, "item.getPicHeight():" + item.getPicHeight());

						list.add(imageModel);
						break;
					default:
						break;
				}
			}
		}
	}


	
}
