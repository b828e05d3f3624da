/*
 * Builds a share dialog from whatever data object the caller passes and runs the action of the
 * item the user taps. initData stores the data in one typed field chosen by an instanceof chain,
 * and initPopWindow turns a list of item maps into a GridView. It wraps that view in an
 * AlertDialog from DialogFactory and shows it at once when the data is non-null. A tap looks up
 * the item's drawable id, which picks the action. Share items first set mController from a bundle
 * or the typed model, then post through UMSocialService; move-to-top items open a confirm dialog
 * whose listener messages the core; the rest start activities. showSlide and hideSlide drive a
 * separate PopupWindow built on the same view.
 */
package com.mivator.activitys.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.mivator.activitys.AllScoreActivity;
import com.mivator.activitys.CommentDetailFragmentActivityNew;
import com.mivator.activitys.ExperienceDetailActivity;
import com.mivator.activitys.FaceTopicUserActivity;
import com.mivator.activitys.FaceTopicWaterfallActivity;
import com.mivator.activitys.ForwardFragmentActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.activitys.MyReceiverScoreActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.PrivateSettingActivity;
import com.mivator.activitys.SettingMainActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.application.XYApplication;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.model.ShareModel;
import com.mivator.service.cache.model.DynamicDataModel;
import com.mivator.service.cache.model.ExperienceModel;
import com.mivator.service.cache.model.PostModel;
import com.mivator.service.cache.model.StarContactModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.StarShowManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.Logger;
import com.mivator.service.util.NetUtil;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyShareUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SharePopWindow {
	/**
	 * Log tag used by every Logger call in this class and its inner listeners.
	 */
	protected static final String TAG = "PageTypePopWindow";
	private Context mContext;
	/**
	 * initData sets at most one of the following typed fields per instance; processShareValue and
	 * the click handler test them in a fixed order, so only the first non-null one matters.
	 */
	private DynamicDataModel mModel;
	private PostModel mPostModel;
	private UserModel mHomeModel;
	private ExperienceModel mExModel;
	private User mUser;
	/**
	 * Starts as the model id from initData and is overwritten by showSlide; it is sent as the "ID"
	 * extra when forwarding.
	 */
	private int mShareId;
	private LayoutInflater inflater;
	private View mView;
	private PopupWindow pw;
	private ShareModel shareModel;
	
	/**
	 * The untyped data is kept only for the null check that decides whether the dialog is shown.
	 */
	private Object mData;
	private Bundle share2FridBundle;
	private Bundle share2CycleBundle;
	
	/**
	 * This dialog, not the PopupWindow, is what the constructors show; item taps and hide() close
	 * it.
	 */
	private AlertDialog navigationDialog;
	
	/**
	 * initData must run before initPopWindow, because building the grid reads mContext, inflater,
	 * mHomeModel, mModel and mData; the dialog is shown during construction.
	 */
	public SharePopWindow(Context context, View v, Object data){
		
		initData(context, v, data);
		
		initPopWindow();
	}
	
	/**
	 * The two bundles are stored after the dialog has been shown. They are read only when a WeChat
	 * item is clicked, which is why assigning them last still works. Without these bundles the
	 * WeChat items build the share from data instead.
	 */
	public SharePopWindow(Context context, View v, Object data, Bundle share2Frid, Bundle share2Cycle){
		
		initData(context, v, data);
		
		initPopWindow();
		
		this.share2FridBundle = share2Frid;
		
		this.share2CycleBundle = share2Cycle;
	}

	/**
	 * Stays -1 unless the data is a DynamicDataModel (5) or a PostModel (0); it is passed to the
	 * forward screen as "forwardtype".
	 */
	private int forwardType = -1;
	/**
	 * Branches are tried in order and the first match wins. A StarContactModel matches but stores
	 * nothing, so every typed field stays null while mData is non-null and the dialog still shows.
	 * Null data matches no branch.
	 */
	private void initData(Context context, View v, Object data){
		
		mContext = context;
		
		inflater = LayoutInflater.from(mContext);
		
		mView = v;
		
		mData = data;
		
		if(data instanceof DynamicDataModel){
			mModel = (DynamicDataModel)data;
			mShareId = mModel.id;
			
			forwardType = 5;
		} else if(data instanceof PostModel) {
			mPostModel = (PostModel)data;
			mShareId = mPostModel.id;
			
			forwardType = 0;
		} else if(data instanceof UserModel){
			mHomeModel = (UserModel)data;
		} else if(data instanceof StarContactModel) {
			
		} else if(data instanceof User){
			mUser = (User)data;
		} else if(data instanceof ShareModel){
			shareModel = (ShareModel)data;
		} else if(data instanceof ExperienceModel){
			mExModel = (ExperienceModel)data;
		}
	}
	
	/**
	 * The adapter and the click handler both read this list, so a grid position is always the
	 * index of its map here.
	 */
	ArrayList<HashMap<String, Object>> lstImageItem;

	/**
	 * Items are added in display order: the circle share, then the friend share, then an optional
	 * third item.
	 */
	private void initPopWindow() {
		View popView = inflater.inflate(R.layout.layout_custom_dynamic_share, null);
		
		GridView mGridView = (GridView)popView.findViewById(R.id.gv_dialog);
		TextView tvTitle = (TextView)popView.findViewById(R.id.tv_dialog_title);
		
		lstImageItem = new ArrayList<HashMap<String, Object>>();
		
		boolean b1 = mContext instanceof AllScoreActivity;
		boolean b2 = mContext instanceof FaceTopicWaterfallActivity;
		boolean b3 = mContext instanceof MyReceiverScoreActivity;
		boolean b4 = mContext instanceof FaceTopicUserActivity;
		boolean b5 = mContext instanceof ExperienceDetailActivity;
		
		//分享到朋友圈
		HashMap<String, Object> map02 = new HashMap<String, Object>();
		// The drawable id is also the key the click switch uses to pick an action, so each item
		// needs a distinct drawable.
		map02.put("itemImage", R.drawable.share_pengyou_button);
		map02.put("itemTxt", mContext.getText(R.string.share_wxcircle));
		lstImageItem.add(map02);
		
		//分享到微信好友
		HashMap<String, Object> map03 = new HashMap<String, Object>();
		map03.put("itemImage", R.drawable.share_weichat_button);
		map03.put("itemTxt", mContext.getText(R.string.share_wx));
		lstImageItem.add(map03);
		
		HashMap<String, Object> map04 = new HashMap<String, Object>();
		
		// On a PersonalHomePage with an anchor view, the private-setting item is added only when
		// neither the home model nor the dynamic's author is the logged-in user. Example: viewing
		// user "A" while logged in as "B" adds it as the third item.
		if(mContext instanceof PersonalHomePage && null != mView){
			//隐私设置
			if((null == mHomeModel || !mHomeModel.userid.equals(UserCacheUtil.getUserId()))
					&& (null == mModel || !mModel.author.userid.equals(UserCacheUtil.getUserId()))){
				map04.put("itemTxt", mContext.getText(R.string.share_private_setting));
				map04.put("itemImage", R.drawable.private_setting_btn_selector);
				lstImageItem.add(map04);
			}
		} else {
			//分享给星云好友
			map04.put("itemTxt", mContext.getText(R.string.share_friend));
			map04.put("itemImage", R.drawable.home_page_btn_selector);
		}
		
		//在自己的主页上去掉第三项
		if(null != mHomeModel 
				&& (mContext instanceof PersonalHomePage)
				&& (mHomeModel.userid.equals(UserCacheUtil.getUserId()))
				&& lstImageItem.size() > 2){
			lstImageItem.remove(2);
		}
		
		// Key order matches view id order, so "itemImage" fills R.id.itemImage and "itemTxt" fills
		// R.id.itemText.
		SimpleAdapter saImageItems = new SimpleAdapter(mContext,
				lstImageItem,
				R.layout.layout_popwindow_dynamic_share_item,
				new String[] { "itemImage", "itemTxt"}, 
				new int[] { R.id.itemImage, R.id.itemText});  
		
		mGridView.setAdapter(saImageItems);
		mGridView.setOnItemClickListener(new ItemClickListener(mContext));
		
		// Focusable window of full width and content height; it is shown only by showSlide.
		pw = new PopupWindow(popView, 
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				true);
		pw.setAnimationStyle(R.style.anim_menu_bottombar);
		pw.setTouchable(true);
		pw.setOutsideTouchable(true);
		// An empty BitmapDrawable gives the window a background without drawing anything;
		// PopupWindow relies on a background for outside-touch dismissal.
		pw.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
		
		tvTitle.setText(R.string.common_share);
		
		// popView becomes the dialog's content, while pw keeps a reference to the same view for
		// showSlide.
		navigationDialog = DialogFactory.createGridViewDialog(
				mContext, 
				mContext.getString(R.string.common_share), 
				popView);
		
		//当请求数据失败时，不显示对话框
		if(null != mData){
			navigationDialog.show();
		} else {
			ToastUtil.showShortToast(mContext, R.string.common_failed);
		}
	}   
	
	/**
	 * Appends a move-to-top item only on the three detail or home activities. A null top on the
	 * dynamic is first set to 0 so the == 0 test cannot unbox null. Example: mModel.top null
	 * becomes 0 and gives the move-to-top label; with no mModel and mPostModel.top 1, the cancel
	 * label is used, and it is also used when both models are null.
	 */
	private void addMove2TopItem(){
		if(mContext instanceof CommentDetailFragmentActivityNew
				|| mContext instanceof ShowDetailFragmentActivity
				|| mContext instanceof PersonalHomePage){
			HashMap<String, Object> map05 = new HashMap<String, Object>();
			map05.put("itemImage", R.drawable.selector_move_2_top);
			
			if(null != mModel && null == mModel.top){
				mModel.top = 0;
			}
			
			if(null != mModel && mModel.top == 0){
				map05.put("itemTxt", mContext.getText(R.string.move_2_top));
			} else if(null != mPostModel && mPostModel.top == 0){
				map05.put("itemTxt", mContext.getText(R.string.move_2_top));
			} else {
				map05.put("itemTxt", mContext.getText(R.string.cancel_move_2_top));
			}
			
			lstImageItem.add(map05);
		}
	}
	
	/**
	 * Keeps its own copy of the context passed from initPopWindow; it reads the outer list, dialog
	 * and models directly.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		
		private Context mContext;
		
		public ItemClickListener(Context context){
			mContext = context;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Closing the grid first means the dialog is gone whatever the chosen item does next.
			navigationDialog.dismiss();
			navigationDialog.cancel();
			
			HashMap<String, Object> item=lstImageItem.get(position);  
			
			// Every item map stores an int drawable id, so this unboxing cast holds for all
			// positions.
			int idd = (Integer) item.get("itemImage");
			
			switch (idd) {
			case R.drawable.share_pengyou_button: 
				//分享给朋友圈
				//图文分享
				processShareValue2Cycle();
				
				textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				
				hide();
				
				break;
				
			// A dynamic is checked before a post. Top 0 asks to pin and top 1 asks to unpin; any
			// other value does nothing. A post's listeners are given its dynamicId.
			case R.drawable.selector_move_2_top:
				//置为顶部
				if(null != mModel){
					if(mModel.top == 0){
						String title = mContext.getString(R.string.common_prompt);
						String message = mContext.getString(R.string.move_top_warning);
						
						AlertDialog warningDialog = DialogFactory.createConfirmDialog(
								mContext, 
								title, 
								message,
								new TopClickListener(mModel));
						
						warningDialog.show();
					} else if(mModel.top == 1){
						String title = mContext.getString(R.string.common_prompt);
						String message = mContext.getString(R.string.abort_top_warning);
						
						AlertDialog warningDialog = DialogFactory.createConfirmDialog(
								mContext, 
								title, 
								message,
								new CancelTopClickListener(mModel));
						
						warningDialog.show();
					}
				} else if(null != mPostModel){
					if(mPostModel.top == 0){
						String title = mContext.getString(R.string.common_prompt);
						String message = mContext.getString(R.string.move_top_warning);
						
						AlertDialog warningDialog = DialogFactory.createConfirmDialog(
								mContext, 
								title, 
								message,
								new TopShowClickListener(mPostModel.dynamicId));
						
						warningDialog.show();
					} else if(mPostModel.top == 1){
						String title = mContext.getString(R.string.common_prompt);
						String message = mContext.getString(R.string.abort_top_warning);
						
						AlertDialog warningDialog = DialogFactory.createConfirmDialog(
								mContext, 
								title, 
								message,
								new CancelShowTopClickListener(mPostModel));
						
						warningDialog.show();
					}
				}
				
				break;
				
			// Only logs; no other action is taken for this item.
			case R.drawable.home_page_btn_selector: 
				//分享给星云好友
				Logger.d(TAG, "分享给星云好友");
				
				break;
				
			case R.drawable.share_weichat_button: 
				//分享给微信好友
				//图文分享
				processShareValue2Frid();
				
				textAndPicShare(SHARE_MEDIA.WEIXIN);
				
				hide();
				
				break;
				
			// With no token the login screen opens instead. On a PersonalHomePage with an anchor
			// view the activity's recommend() handles it; otherwise the forward screen is started
			// with the id and type, which requires mContext to be an Activity.
			case R.drawable.share_activity_button:
				//分享给星云好友
				if(TextUtils.isEmpty(UserCacheUtil.getToken())){
					Intent intent = new Intent(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else {
					if(mContext instanceof PersonalHomePage 
							&& mView != null){
						PersonalHomePage activity = (PersonalHomePage) mContext;
						activity.recommend();
					} else {
						Intent intent = new Intent();
						intent.putExtra("ID", mShareId);
						intent.putExtra("forwardtype", forwardType);
						intent.setClass(mContext, ForwardFragmentActivity.class);
						((Activity) mContext).startActivity(intent);
						
						hide();
					}
				}
				
				break;
				
			// The user's own profile or own dynamic opens the main settings screen. Anyone else
			// needs a token and gets PrivateSettingActivity, with mHomeModel as the "VALUE"
			// parcel; that parcel is null when the data was not a UserModel.
			case R.drawable.private_setting_btn_selector: 
				//隐私设置
				if(null != mHomeModel && mHomeModel.userid.equals(UserCacheUtil.getUserId())){
					mContext.startActivity(new Intent(mContext, SettingMainActivity.class));
				} else if(null != mModel && mModel.author.userid.equals(UserCacheUtil.getUserId())){
					mContext.startActivity(new Intent(mContext, SettingMainActivity.class));
				} else {
					Logger.d(TAG, "隐私设置");
					
					if(TextUtils.isEmpty(UserCacheUtil.getToken())){
						Intent intent = new Intent(mContext, LoginActivity.class);
						mContext.startActivity(intent);
					} else {
						Bundle b = new Bundle();
						b.putParcelable("VALUE", mHomeModel);
						ActivityUtil.toActivity(mContext, PrivateSettingActivity.class, b);
					}
				}
				
				break;
			}
		}
	}
	
	/**
	 * Posts whatever mController was last built for the given target; both listener callbacks are
	 * empty, so the outcome is not reported here.
	 */
	private void textAndPicShare(SHARE_MEDIA share_MEDIA){
		
		mController.postShare(mContext, share_MEDIA, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity entity) {
			}
		});
	}
	
	/**
	 * Fills title, text, picture and link from the first non-null typed field. For a dynamic it
	 * switches on type 0, 1, 2, 3 or 7; any other type leaves all strings empty. Example: type 1
	 * with talent userid "42" gives SHARE_URL + "/u/42/saying/".
	 */
	private void processShareValue(){
		String text = "";
		String picUrl = "";
		String title = "";
		String encodeStr = "";
		String id = "";

		if (null != mModel) {
			switch (mModel.type) {
			case 0:
				//标题
				text = mModel.works.title;
				String str = mModel.works.coverpath;
				str.replace(".jpg", "_150.jpg");
				// The picture is the sender's logo at size "150", not the works cover.
				picUrl = XyImage.getImageSizeUrl(mModel.fromUser.logourl, "150");
				title = mModel.author.nickname;
				id = mModel.author.userid;
				encodeStr = XYConfig.SHARE_URL + "/postShow_showPostByID.action?userid=" + id + "&postID=" + mModel.works.id + "&from=timeline&isappinstalled=0";
				
				break;
			
			case 1:
				
				text = UserCacheUtil.getShareWeixinContent();
				picUrl = XyImage.getImageSizeUrl(mModel.fromUser.logourl, "150");
				title = mModel.talent.nickname;
				id = mModel.talent.userid;
				encodeStr = XYConfig.SHARE_URL + "/u/" + id + "/saying/";
				
				break;
			
			case 2:
				text = mModel.works.title;
				picUrl = XyImage.getImageSizeUrl(mModel.fromUser.logourl, "150");
				title = mModel.author.nickname;
				id = mModel.author.userid;
				encodeStr = XYConfig.SHARE_URL + "/postShow_showPostByID.action?userid=" + id + "&postID=" + mModel.works.id + "&from=timeline&isappinstalled=0";
				
				break;
			
			case 3:
				
				// Type 3 shares the saying content when there is no experience, otherwise a prefix
				// plus the experience title.
				if(mModel.experience == null){
					text = mModel.saying.content;
				} else {
					text = "体验了" + mModel.experience.title;
				}
				title = mModel.author.nickname;
				id = mModel.author.userid;
				picUrl = XyImage.getImageSizeUrl(mModel.fromUser.logourl, "150");
				encodeStr = XYConfig.SHARE_URL + "/xingyuShow_showDynamicXyDetail.action?userid=" + id + "&topicID=" + mModel.id + "&from=timeline&isappinstalled=1";
				
				break;
			
			case 7:
				text = mModel.saying.content;
				title = mModel.author.nickname;
				id = mModel.author.userid;
				picUrl = XyImage.getImageSizeUrl(mModel.fromUser.logourl, "150");
				encodeStr = XYConfig.SHARE_URL + "/xingyuShow_showDynamicXyDetail.action?userid=" + id + "&topicID=" + mModel.id + "&from=timeline&isappinstalled=1";
				
				break;
			}
		} else if(null != mPostModel){
			//标题
			text = mPostModel.title;
			picUrl = XyImage.getImageSizeUrl(mPostModel.author.logourl, "150");
			title = mPostModel.author.nickname;
			id = mPostModel.author.userid;
			encodeStr = XYConfig.SHARE_URL + "/postShow_showPostByID.action?userid=" + id + "&postID=" + mPostModel.id + "&from=timeline&isappinstalled=0";
		} else if(null != mHomeModel) {
			text = UserCacheUtil.getShareWeixinContent();
			// String.replace changes every ".jpg", so "p/a.jpg" becomes "p/a_150.jpg"; a URL
			// without ".jpg" passes through unchanged.
			picUrl = mHomeModel.logourl.replace(".jpg", "_150.jpg");
			title = mHomeModel.nickname;
			id = mHomeModel.userid;
			encodeStr = XYConfig.SHARE_URL + "/u/" + id + "/saying/";
		} else if(null != mUser){
			text = mUser.getShareWeixinContent();
			picUrl = mUser.getLogourl().replace(".jpg", "_150.jpg");
			title = mUser.getNickname();
			id = mUser.getUserid();
			encodeStr = XYConfig.SHARE_URL + "/u/" + id + "/yanzhi/";
		} else if(null != shareModel){
			text = shareModel.getContent();
			picUrl = shareModel.getImageUrl();
			title = shareModel.getNickName();
			// The link comes straight from the share model; the id stays empty on this path.
			encodeStr = shareModel.getWeixinUrl();
		}else if(null != mExModel){
			text="百万高颜值推荐你吃喝玩乐！";
			title = "#颜值体验# " + mExModel.title + " 颜值APP";
			picUrl = mExModel.authorLogo.replace(".jpg", "_150.jpg");
			// The experience link is built from its bizid, and the text and title are fixed
			// strings around the experience title.
			encodeStr = XYConfig.SHARE_URL + "/exps/0/" + mExModel.bizid;
		}
		
		// The cast requires mContext to be an Activity; any other Context throws
		// ClassCastException here.
		mController = XyShareUtil.getShareServiceFactory((Activity)mContext, title, text, picUrl, encodeStr);
	}
	
	/**
	 * Reads the four SHARE_* keys from the friend bundle; any missing key yields null for that
	 * value.
	 */
	private void processShareValue2Frid(){
		if(null == share2FridBundle){
			processShareValue();
			return;
		}
		String shareContent = share2FridBundle.getString("SHARE_CONTENT");
		
		String shareTitle = share2FridBundle.getString("SHARE_TITLE");
		
		String picUrl = share2FridBundle.getString("SHARE_PIC");
		
		String webUrl = share2FridBundle.getString("SHARE_URL");
		
		mController = XyShareUtil.getShareServiceFactory((Activity)mContext, shareTitle, shareContent, picUrl, webUrl);
	}
	
	private void processShareValue2Cycle(){
		if(null == share2CycleBundle){
			processShareValue();
			return;
		}
		String shareContent = share2CycleBundle.getString("SHARE_CONTENT");
		
		String shareTitle = share2CycleBundle.getString("SHARE_TITLE");
		
		String picUrl = share2CycleBundle.getString("SHARE_PIC");
		
		String webUrl = share2CycleBundle.getString("SHARE_URL");
		
		// Unlike the friend variant, the circle share passes a null title, so only content,
		// picture and link are supplied.
		mController = XyShareUtil.getShareServiceFactory((Activity)mContext, null, shareContent, picUrl, webUrl);
	}
	
	/**
	 * Null until a share item is tapped; each tap rebuilds it for the current target.
	 */
	private UMSocialService mController;
	
	/**
	 * 隐藏对话框
	 */
	public void hide(){
		if(null != navigationDialog){
			navigationDialog.dismiss();
			navigationDialog.cancel();
		}
	}
	
	/**
	 * 取消置顶对话框的监听对象
	 */
	private class CancelTopClickListener implements DialogFactory.OnConfirmClickListener{
		private DynamicDataModel model;
		
		public CancelTopClickListener(DynamicDataModel model){
			this.model = model;
		}
		
		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			
			if(NetUtil.isConnnected(mContext)){
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putInt("ID", model.id);
				if(model.experience != null){
					bundle.putBoolean("ISEXPERIENCE", true);
				} else {
					bundle.putBoolean("ISEXPERIENCE", false);
				}
				if(mContext instanceof CommentDetailFragmentActivityNew){
					bundle.putString("TAG", "CommentDetailFragmentActivityNew");
				}
				Logger.e(TAG, "请求动态数据");
				XYApplication.sendMessageToCore("CANCEL_TOP_ACTION", bundle);
			} else {
				ToastUtil.showShortToast(mContext, R.string.net_error_1);
			}
		}
	}
	
	/**
	 * 取消明星秀置顶弹出对话框的监听对象
	 */
	private class CancelShowTopClickListener implements DialogFactory.OnConfirmClickListener{
		/**
		 * Differs from the dynamic version in two ways: the ID is the post's dynamicId, and there
		 * is no ISEXPERIENCE key.
		 */
		private PostModel model;
		
		public CancelShowTopClickListener(PostModel model){
			this.model = model;
		}
		
		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			
			if(NetUtil.isConnnected(mContext)){
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putInt("ID", model.dynamicId);
				if(mContext instanceof CommentDetailFragmentActivityNew){
					bundle.putString("TAG", "CommentDetailFragmentActivityNew");
				}
				Logger.e(TAG, "请求动态数据");
				XYApplication.sendMessageToCore("CANCEL_TOP_ACTION", bundle);
			} else {
				ToastUtil.showShortToast(mContext, R.string.net_error_1);
			}
		}
	}
	
	/**
	 * 置顶弹出对话框的监听对象
	 */
	private class TopClickListener implements DialogFactory.OnConfirmClickListener{
		private DynamicDataModel model;
		
		public TopClickListener(DynamicDataModel model){
			this.model = model;
		}
		
		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			
			if(NetUtil.isConnnected(mContext)){
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putInt("ID", model.id);
				if(model.experience != null){
					bundle.putBoolean("ISEXPERIENCE", true);
				} else {
					bundle.putBoolean("ISEXPERIENCE", false);
				}
				if(mContext instanceof CommentDetailFragmentActivityNew){
					bundle.putString("TAG", "CommentDetailFragmentActivityNew");
				}
				Logger.e(TAG, "请求动态数据");
				XYApplication.sendMessageToCore("MOVE_2_TOP_ACTION", bundle);
			} else {
				ToastUtil.showShortToast(mContext, R.string.net_error_1);
			}
		}
	}
	
	/**
	 * 置顶弹出对话框的监听对象
	 */
	private class TopShowClickListener implements DialogFactory.OnConfirmClickListener{
		private int id;
		
		public TopShowClickListener(int id){
			this.id = id;
		}
		
		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			
			if(NetUtil.isConnnected(mContext)){
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putInt("ID", id);
				if(mContext instanceof CommentDetailFragmentActivityNew){
					bundle.putString("TAG", "CommentDetailFragmentActivityNew");
				}
				Logger.e(TAG, "请求动态数据");
				XYApplication.sendMessageToCore("MOVE_2_TOP_ACTION", bundle);
			} else {
				ToastUtil.showShortToast(mContext, R.string.net_error_1);
			}
		}
	}
	
	/**
	 *显示侧滑栏
	 */
	public void showSlide(Integer dynamicId){
		if(null != mView){
			int position[] = new int[2];
			mView.getLocationOnScreen(position);
			
			pw.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
			
			mView.setAlpha(0.3f);
			
			mShareId = dynamicId;
		}
	}
	/**
	 * 隐藏侧滑栏
	 */
	public void hideSlide(){
		if(null != mView && null != pw){
			pw.dismiss();
			mView.setAlpha(1.0f);
		}
	}
}
