/*
 * Shows a share dialog for whichever model object it is given (a dynamic item, a post, a user
 * profile, a user, a share model or an experience) and acts on the tapped grid item. The
 * constructor files the object into one typed field by its runtime class, builds the item list and
 * grid, and shows the dialog right away when the object is non-null. A tap is dispatched by the
 * item's drawable id. The two WeChat items either call the hosting page's shareTo or build share
 * text, an image and a link and post them through the social share service. The privacy item opens
 * a settings screen, and the pin items ask for confirmation and then send a message to the core.
 * All of this shares the typed model fields, lstImageItem (whose order must match grid positions)
 * and navigationDialog.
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
import android.view.ViewGroup.LayoutParams;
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
import com.mivator.activitys.MainActivity;
import com.mivator.activitys.MyReceiverScoreActivity;
import com.mivator.activitys.PersonalHomePage;
import com.mivator.activitys.PrivateSettingActivity;
import com.mivator.activitys.SettingMainActivity;
import com.mivator.activitys.ShowDetailFragmentActivity;
import com.mivator.application.XYApplication;
import com.mivator.fragment.StarFriendsMainFragment;
import com.mivator.fragment.TimeLineFragment;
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

/**
 * Each instance serves one object and one host Context; the typed model fields below are mutually
 * exclusive, because initData fills at most one of them.
 */
public class SharePopWindowDyn {	
	private Context mContext = null;
	private UserModel mHomeModel;//个人首页
	private View mView;
	private User mUser;
	private ShareModel shareModel;
	private PopupWindow pw;
	private ExperienceModel mExModel;
	/**
	 * Taken from the id of a DynamicDataModel or PostModel; showSlide overwrites it. The forward
	 * screen receives it as the "ID" extra.
	 */
	private int mShareId;//分享id
	private LayoutInflater inflater;	 
	/**
	 * Each map holds "itemImage" (a drawable resource id, also used by the click handler as the
	 * action key) and "itemTxt"; list order is grid position order.
	 */
	ArrayList<HashMap<String, Object>> lstImageItem; //存放控件
	
	
	protected static final String TAG = "PageTypePopWindow";
	private DynamicDataModel mModel;//动态
	private PostModel mPostModel;//秀场展示
	
	/**
	 * Set to 5 for a DynamicDataModel and 0 for a PostModel, otherwise left at -1; sent to the
	 * forward screen as the "forwardtype" extra.
	 */
	private int forwardType=-1;

	/**
	 * This dialog, not pw, is what initPopWindow shows; hide and every grid tap dismiss it.
	 */
	private AlertDialog navigationDialog;
	private UMSocialService mController;
	/**
	 * The object exactly as passed in; the processShareValue2* methods test its runtime type to
	 * choose which shareTo overload to call, and initPopWindow treats null as a failure.
	 */
	private  Object mData;
	private Bundle share2FridBundle;
	private Bundle share2CycleBundle;
	
	/**
	 * The two bundles are stored only after initPopWindow has built and possibly shown the dialog,
	 * so nothing run during construction can see them.
	 */
	public SharePopWindowDyn(Context context,View view,final Object obj,Bundle share2FridBundle,Bundle share2CycleBundle) { 
		initData(context, view, obj);
		initPopWindow();
		this.share2FridBundle = share2FridBundle;
		this.share2CycleBundle = share2CycleBundle;

	}
	/**
	 * Leaves both share bundles null.
	 */
	public SharePopWindowDyn(Context context, View view ,Object obj) { 
		initData(context, view, obj);
		initPopWindow();
	}
	
	/**
	 * Only the first matching instanceof branch runs. For example, a PostModel with id 42 sets
	 * mPostModel, mShareId = 42 and forwardType = 0. A StarContactModel or an unknown type sets no
	 * typed field but still counts as data, so the dialog is shown.
	 */
	private void initData(Context context,View view,Object obj){
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		mView = view;
		mData = obj;
		if(obj instanceof DynamicDataModel){
			mModel = (DynamicDataModel)obj;
			mShareId = mModel.id;
			forwardType = 5;
			
		}else if (obj instanceof PostModel) {
			mPostModel = (PostModel)obj;
			mShareId = mPostModel.id;
			forwardType=0; 
			
		}else if(obj instanceof UserModel){
			mHomeModel = (UserModel)obj;
		}else if(obj instanceof StarContactModel){
			
		}else if (obj instanceof User) {
			mUser = (User)obj;
		}else if (obj instanceof ShareModel) {
			shareModel = (ShareModel)obj;
		}else if(obj instanceof ExperienceModel){
			mExModel = (ExperienceModel)obj;
		}
	}
	
	
	
	/**
	 * 初始化PopWindow
	 */
	private void initPopWindow() {
		// Inflated with a null root, so the layout's root layout params are not applied. The same
		// view becomes both the PopupWindow content and the dialog body.
		View popupView = inflater.inflate(R.layout.layout_custom_dynamic_share,
				null);
		GridView gridView = (GridView) popupView.findViewById(R.id.gv_dialog);
		TextView tvTitle = (TextView) popupView
				.findViewById(R.id.tv_dialog_title);

		// 生成动态数组，并且转入数据
		lstImageItem = new ArrayList<>();

		boolean isAllCoreFragment = mContext instanceof AllScoreActivity;
		boolean isFaceTopicWaterfallActivity = mContext instanceof FaceTopicWaterfallActivity;
		boolean isReceiverFaceActivity = mContext instanceof MyReceiverScoreActivity;
		boolean isFaceTopicUserActivity = mContext instanceof FaceTopicUserActivity;
		boolean isExperienceDetail = mContext instanceof ExperienceDetailActivity;
 
		
		// WeChat Moments is always the first item and WeChat friend the second; the click handler
		// keys on the drawable id, so reordering is safe as long as ids stay unique.
		HashMap<String, Object> map02 = new HashMap<String, Object>();
		map02.put("itemImage", R.drawable.share_pengyou_button);
		map02.put("itemTxt", mContext.getText(R.string.share_wxcircle));
		lstImageItem.add(map02);
			
		HashMap<String, Object> map03 = new HashMap<String, Object>();
		map03.put("itemImage", R.drawable.share_weichat_button);
		map03.put("itemTxt", mContext.getText(R.string.share_wx));
		lstImageItem.add(map03);
		
		HashMap<String, Object> map04 = new HashMap<String, Object>();
		// The privacy item appears only on PersonalHomePage with an anchor view, and only for
		// someone else's content. Because && binds tighter than ||, the test reads: own profile,
		// or own dynamic item. If either matches the cached user id, the item is hidden.
		if(mContext instanceof PersonalHomePage && mView!=null){
			// 隐私设置入口，自己的内容不显示
			if(mHomeModel!=null && mHomeModel.userid.equals(UserCacheUtil.getUserId()) || (mModel!=null && mModel.author.userid.equals(UserCacheUtil.getUserId()))){
				//不显示
			}else{
				// Once added, this becomes the third grid item, right after the two WeChat items.
				map04.put("itemTxt", mContext.getText(R.string.share_private_setting));
				map04.put("itemImage", R.drawable.private_setting_btn_selector);
				lstImageItem.add(map04);
			}
		}else{
			map04.put("itemTxt", mContext.getText(R.string.share_friend));
			map04.put("itemImage", R.drawable.home_page_btn_selector);
		}
		if(mHomeModel!=null && mContext instanceof PersonalHomePage && mHomeModel.userid.equals(UserCacheUtil.getUserId())){
		}else{
		}
		
		
		
		// 添加列表项
		SimpleAdapter saImageItems = new SimpleAdapter(
				mContext,
				lstImageItem,
				R.layout.layout_popwindow_dynamic_share_item,
				new String[] { "itemImage", "itemTxt" },
				new int[] { R.id.itemImage, R.id.itemText });
		gridView.setAdapter(saImageItems);
		// The listener reads lstImageItem by the clicked position, so the list must not change
		// after the adapter is set.
		gridView.setOnItemClickListener(new ItemClickListener(mContext));
		// 创建一个PopuWidow对象，可获得焦点
		pw = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// 设置弹出窗体显示时的动画，从底部向上弹出
		pw.setAnimationStyle(R.style.anim_menu_bottombar);
		pw.setTouchable(true);

		// 设置点击窗口外边窗口消失
		pw.setOutsideTouchable(true);
		// A non-null background lets the platform's PopupWindow dismiss on outside touches; the
		// empty bitmap keeps it visually transparent.
		pw.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(),
				(Bitmap) null));
		tvTitle.setText(R.string.common_share);
		navigationDialog = DialogFactory.createGridViewDialog(mContext,
				mContext.getString(R.string.common_share), popupView);
		
		// A null object produces only a short common_failed toast, and no dialog is shown.
		if(mData!=null) {
			navigationDialog.show();
		}else{
			ToastUtil.showShortToast(mContext, R.string.common_failed);
		}
	}
	
	/**
	 * 添加置顶/取消置顶条目
	 */
	private void addMove2TopItem(){
		if (mContext instanceof CommentDetailFragmentActivityNew
				|| mContext instanceof ShowDetailFragmentActivity|| mContext instanceof PersonalHomePage) {
			// 添加列表项
			HashMap<String, Object> map05 = new HashMap<String, Object>();
			map05.put("itemImage", R.drawable.selector_move_2_top);
			
			// top为空时按未置顶处理
			if (mModel!=null && mModel.top==null) {
				mModel.top = 0;
			}
			if (mModel != null && mModel.top == 0) {
				map05.put("itemTxt", mContext.getText(R.string.move_2_top));
			}else if (mPostModel!=null && mPostModel.top==0) {
				map05.put("itemTxt", mContext.getText(R.string.move_2_top));
			}
			 else {
				map05.put("itemTxt", mContext.getText(R.string.cancel_move_2_top));
			}
			lstImageItem.add(map05);
		}
	}
	
	/**
	 * Builds the share title, text, image URL and web link from the first non-null typed field in
	 * this order: mModel, mPostModel, mHomeModel, mUser, shareModel, mExModel. It then creates
	 * mController, which textAndPicShare needs, so this must run first. If no field is set, all
	 * values stay empty strings.
	 */
	private void processShareValue() {

		String content = "";
		String imgPath = "";
		String nickName = "";
		String userId = "";
		String webUrl="";

		if (mModel != null) {
            // Only types 0, 1, 2, 3 and 7 are handled; any other type leaves every value empty.
            switch (mModel.type) {
                case 0:
                	content = mModel.works.title;
        			imgPath = mModel.works.coverpath;
        			nickName = mModel.fromUser.nickname;
        			userId = mModel.fromUser.userid;
        			imgPath.replace(".jpg", "_150.jpg") ;
        			// The shared image is the 150-size avatar of fromUser, replacing the cover
        			// path assigned above.
        			imgPath = XyImage.getImageSizeUrl(mModel.fromUser.logourl, "150");
        			// The post link carries the author id and works id. nickName and userId are
        			// then taken from the author, overriding the fromUser values set earlier.
        			webUrl = XYConfig.SHARE_URL + "/postShow_showPostByID.action?userid="+mModel.author.userid+"&postID="+ mModel.works.id +"&from=timeline&isappinstalled=0";	
        			nickName = mModel.author.nickname;
        			userId = mModel.author.userid;
        			break;
                // A profile-style share: generic WeChat text from the user cache and a link to the
                // talent user's saying page.
                case 1:
                	content = UserCacheUtil.getShareWeixinContent();
        			imgPath = mModel.fromUser.logourl;
        			imgPath = XyImage.getImageSizeUrl(mModel.fromUser.logourl, "150");
        			webUrl = XYConfig.SHARE_URL + "/u/" + mModel.talent.userid + "/saying/";
        			nickName = mModel.talent.nickname;
        			userId = mModel.talent.userid;
        			break;
                case 2:
                	
                	content = mModel.works.title;
        			imgPath = mModel.works.coverpath;
        			nickName = mModel.fromUser.nickname;
        			userId = mModel.fromUser.userid;
        			imgPath = XyImage.getImageSizeUrl(mModel.fromUser.logourl, "150");
        			webUrl = XYConfig.SHARE_URL + "/postShow_showPostByID.action?userid="+mModel.author.userid+"&postID="+ mModel.works.id +"&from=timeline&isappinstalled=0";
        			
        			nickName = mModel.author.nickname;
        			userId = mModel.author.userid;
        			break;
                case 3:
                	
                	// Content falls back to the saying text when there is no experience; otherwise
                	// it is "体验了" followed by the experience title.
                	if (mModel.experience == null) {
            			content = mModel.saying.content;
            		} else {
            			content = "体验了" + mModel.experience.title;
            		}
                	nickName = mModel.author.nickname;
                	userId = mModel.author.userid;
                	imgPath = XyImage.getImageSizeUrl(mModel.fromUser.logourl, "150");
                	webUrl = XYConfig.SHARE_URL + "/xingyuShow_showDynamicXyDetail.action?userid="+ mModel.author.userid +"&topicID="+ mModel.id +"&from=timeline&isappinstalled=1";	
                	break;
                // Uses the same detail link as type 3, but the content is always the saying text.
                case 7:
                	content = mModel.saying.content;
                	nickName = mModel.author.nickname;
                	userId = mModel.author.userid;
                	imgPath = XyImage.getImageSizeUrl(mModel.fromUser.logourl, "150");
                	webUrl = XYConfig.SHARE_URL + "/xingyuShow_showDynamicXyDetail.action?userid="+ mModel.author.userid +"&topicID="+ mModel.id +"&from=timeline&isappinstalled=1";	
                	break;

                default:
                	break;
            }
        } else if (mPostModel != null) {
			content = mPostModel.title;
			imgPath = XyImage.getImageSizeUrl(mPostModel.author.logourl, "150");
			nickName = mPostModel.author.nickname;
			userId = mPostModel.author.userid;
			webUrl = XYConfig.SHARE_URL + "/postShow_showPostByID.action?userid="+mPostModel.author.userid+"&postID="+ mPostModel.id +"&from=timeline&isappinstalled=0";	
			
		} else if (mHomeModel != null) {
			content = UserCacheUtil.getShareWeixinContent();
			// Replaces every ".jpg" with "_150.jpg": "a/b.jpg" becomes "a/b_150.jpg", and a URL
			// without ".jpg" is unchanged. A null logourl throws here.
			imgPath = mHomeModel.logourl.replace(".jpg", "_150.jpg");
			nickName = mHomeModel.nickname;
			userId = mHomeModel.userid;
			webUrl = XYConfig.SHARE_URL + "/u/" + mHomeModel.userid + "/saying/";
		} else if (mUser != null) {
			content = mUser.getShareWeixinContent();
			imgPath = mUser.getLogourl().replace(".jpg", "_150.jpg");
			nickName = mUser.getNickname();
			userId =mUser.getUserid();
			// A User links to the /yanzhi/ page, while a UserModel links to /saying/.
			webUrl = XYConfig.SHARE_URL + "/u/" + mUser.getUserid() + "/yanzhi/";
		}else if (shareModel != null) {
			// A ShareModel supplies ready-made values that are used as given, and no userId is
			// set.
			content = shareModel.getContent();
			imgPath = shareModel.getImageUrl() ;
			nickName = shareModel.getNickName();
			webUrl = shareModel.getWeixinUrl();
		}else if (mExModel!=null) {
			// Experience shares use fixed text, with the experience title inside the title line
			// and the link built from bizid.
			content = "百万高颜值推荐你吃喝玩乐！";
			nickName = "#颜值体验# " + mExModel.title + " 颜值APP";
			imgPath = mExModel.authorLogo.replace(".jpg", "_150.jpg") ;
			webUrl = XYConfig.SHARE_URL + "/exps/0/" + mExModel.bizid;
		}

		// mContext must be an Activity here, or the cast throws ClassCastException.
		mController = XyShareUtil.getShareServiceFactory((Activity)mContext,
				nickName, content, imgPath, webUrl);

	}
	
	 /**
	  * Inner (non-static) class, so it reads and changes the outer instance's fields. Its own
	  * mContext shadows the outer one but holds the same object.
	  */
	 class ItemClickListener implements AdapterView.OnItemClickListener {
		private Context mContext;

		public ItemClickListener(Context context) {
			mContext = context;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The share dialog closes before any action runs, so confirmation dialogs and new
			// screens appear on their own.
			navigationDialog.dismiss();
			navigationDialog.cancel();
			HashMap<String, Object> hashMap = lstImageItem.get(position);
			// The drawable id is unboxed from the map and is the only key used to pick the action,
			// not the position or the text.
			int idd = (Integer) hashMap.get("itemImage");
			switch (idd) {
			// Moments and friend sharing both close the dialog again through hide after
			// dispatching.
			case R.drawable.share_pengyou_button:
				processShareValue2Cycle();
				hide();
				break;
			case R.drawable.share_weichat_button:
				processShareValue2Frid();
				hide();

				break;
			// Only logs; no share is performed for this item.
			case R.drawable.home_page_btn_selector:
				Logger.d(TAG, "分享给星云好友");
				break;
			case R.drawable.share_activity_button:
				// A missing login token sends the user to LoginActivity first. Otherwise the
				// profile page handles it itself, or the forward screen is opened with mShareId
				// and forwardType.
				if(TextUtils.isEmpty(UserCacheUtil.getToken())){
					Intent intent = new Intent(mContext,LoginActivity.class);
					mContext.startActivity(intent);
	  		   	}else{
					if(mContext instanceof PersonalHomePage && mView!=null){
						PersonalHomePage activity = (PersonalHomePage)mContext;
						activity.recommend();
					}else{
						Intent intent = new Intent();
						intent.putExtra("ID", mShareId);
						intent.putExtra("forwardtype", forwardType);
						intent.setClass(mContext, ForwardFragmentActivity.class);
						((Activity)mContext).startActivity(intent);
						hide();
					}
	  		   	}
				break;

			// A dynamic item takes precedence over a post. top == 1 asks to cancel the pin, top ==
			// 0 asks to pin, and any other value does nothing.
			case R.drawable.selector_move_2_top:
				if (mModel != null) {
					if (1 == mModel.top) {
						String title = mContext.getString(R.string.common_prompt);
						String message = mContext.getString(R.string.abort_top_warning);
						CancelTopClickListener clickListener = new CancelTopClickListener(mModel);
						AlertDialog warningDialog = DialogFactory.createConfirmDialog(mContext, 
								title, message, clickListener);
						warningDialog.show();
						
					}else if (0 == mModel.top) {
						String title = mContext.getString(R.string.common_prompt);
						String message = mContext.getString(R.string.move_top_warning);
						TopClickListener clickListener = new TopClickListener(mModel);
						AlertDialog warningDialog = DialogFactory.createConfirmDialog(mContext, 
								title, message, clickListener);
						warningDialog.show();
					}
					
				}else if (mPostModel!=null) {
					if(1 == mPostModel.top){
						String title = mContext.getString(R.string.common_prompt);
						String message = mContext.getString(R.string.abort_top_warning);
						CancelShowTopClickListener clickListener = new CancelShowTopClickListener(mPostModel);
						AlertDialog warningDialog = DialogFactory.createConfirmDialog(mContext, 
								title, message, clickListener);
						warningDialog.show();
						
					}else if(0 == mPostModel.top){
						String title = mContext.getString(R.string.common_prompt);
						String message = mContext.getString(R.string.move_top_warning);
						// Pinning a post sends its dynamicId rather than the post id.
						TopShowClickListener clickListener = new TopShowClickListener(mPostModel.dynamicId);
						AlertDialog warningDialog = DialogFactory.createConfirmDialog(mContext, 
								title, message, clickListener);
						warningDialog.show();
					}
				}
				break;
			case R.drawable.private_setting_btn_selector:// 隐私设置
				// Your own profile, or your own dynamic item, opens the general settings screen.
				// For anyone else a login is required, and then PrivateSettingActivity receives
				// mHomeModel under "VALUE".
				if (mHomeModel!=null && mHomeModel.userid.equals(UserCacheUtil.getUserId())) {//是个人首页
					mContext.startActivity(new Intent(mContext,SettingMainActivity.class));
				}else if (mModel!=null && mModel.author.userid.equals(UserCacheUtil.getUserId())) {//来自其它列表
					mContext.startActivity(new Intent(mContext,SettingMainActivity.class));
				}else{
					Logger.d(TAG, "隐私设置");
					if(TextUtils.isEmpty(UserCacheUtil.getToken())){
						Intent intent = new Intent(mContext,LoginActivity.class);
						mContext.startActivity(intent);
					}else{
						Bundle bundle = new Bundle();
						bundle.putParcelable("VALUE", mHomeModel);
						ActivityUtil.toActivity(mContext, PrivateSettingActivity.class, bundle);
					}
				}
				
				break;

			default:
				break;
			}
		}
	} 
	
	
	/**
	 * Posts the prepared content to the given platform through mController, which
	 * processShareValue must have set. Both callbacks are empty, so the user gets no result
	 * feedback here.
	 */
	private void textAndPicShare(SHARE_MEDIA media) {
		mController.postShare(mContext, media,
				new SocializeListeners.SnsPostListener() {

					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
					}
				});
	}

	/**
	 * Safe to call repeatedly; it does nothing if the dialog was never created.
	 */
	public void hide() {
		if (navigationDialog != null) {
			navigationDialog.dismiss();
			navigationDialog.cancel();
		}
	}
	
	
	 /**
	  * Shows pw at the bottom of mView's window, dims the anchor to 30% opacity and replaces
	  * mShareId with the given id. A null dynamicId throws on unboxing, and a null mView makes the
	  * call do nothing.
	  */
	 public  void showSlide(Integer dynamicId) {
	        if (mView != null) {
	        	int[] location = new int[2];
	            mView.getLocationOnScreen(location);
	            pw.showAtLocation(mView, Gravity.BOTTOM, 0,0);
	            mView.setAlpha(0.3f);
	            mShareId = dynamicId;
	        }
	  }
	 
	 /**
	  * Counterpart of showSlide: dismisses pw and restores the anchor's full opacity.
	  */
	 public  void hideSlide() {
	        if (mView != null && pw != null) {
	            pw.dismiss();
	            mView.setAlpha(1f);
	        }
	    }
	 //取消置顶
	 private class CancelTopClickListener implements DialogFactory.OnConfirmClickListener{
		 /**
		  * Sends "CANCEL_TOP_ACTION" for a dynamic item only after the user confirms.
		  */
		 private DynamicDataModel model;
		 
		 public CancelTopClickListener(DynamicDataModel model) {
			this.model = model;
		}

		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			// Without a network connection only a net_error_1 toast is shown and no message is
			// sent.
			if (NetUtil.isConnnected(mContext)) {
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putInt("ID", model.id);
				// ISEXPERIENCE tells the receiver whether the item wraps an experience.
				if (model.experience!=null) {
					bundle.putBoolean("ISEXPERIENCE", true);
				}else{
					bundle.putBoolean("ISEXPERIENCE", false);
				}
				// The "TAG" key is added only when the host is the comment detail page; on every
				// other page it is absent.
				if (mContext instanceof CommentDetailFragmentActivityNew) {
					bundle.putString("TAG", "CommentDetailFragmentActivityNew");
				}
				Logger.e(TAG, "请求动态数据");
				XYApplication.sendMessageToCore("CANCEL_TOP_ACTION", bundle);
				
			}else{
				ToastUtil.showShortToast(mContext, R.string.net_error_1);
			}
		}
		 
	 }
	 
	//置顶
	 private class TopClickListener implements DialogFactory.OnConfirmClickListener{
		 /**
		  * Same bundle as the cancel listener, but it sends "MOVE_2_TOP_ACTION" to pin the dynamic
		  * item.
		  */
		 private DynamicDataModel model;
		 
		 public TopClickListener(DynamicDataModel model) {
			this.model = model;
			
		}

		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			if (NetUtil.isConnnected(mContext)) {
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putInt("ID", model.id);
				if (model.experience!=null) {
					bundle.putBoolean("ISEXPERIENCE", true);
				}else{
					bundle.putBoolean("ISEXPERIENCE", false);
				}
				if (mContext instanceof CommentDetailFragmentActivityNew) {
					bundle.putString("TAG", "CommentDetailFragmentActivityNew");
				}
				Logger.e(TAG, "请求动态数据");
				XYApplication.sendMessageToCore("MOVE_2_TOP_ACTION", bundle);
			}else{
				ToastUtil.showShortToast(mContext, R.string.net_error_1);
			}			
		}
		 
	 }
	 
	//取消帖子置顶
	 private class CancelShowTopClickListener implements DialogFactory.OnConfirmClickListener{
		 /**
		  * Unpins a post. The bundle has no ISEXPERIENCE key.
		  */
		 private PostModel model;
		 
		 public CancelShowTopClickListener(PostModel model) {
			this.model = model;
		}

		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			if (NetUtil.isConnnected(mContext)) {
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				// The post's dynamicId is what the core receives as "ID".
				bundle.putInt("ID", model.dynamicId);
				if (mContext instanceof CommentDetailFragmentActivityNew) {
					bundle.putString("TAG", "CommentDetailFragmentActivityNew");
				}
				Logger.e(TAG, "请求动态数据");
				XYApplication.sendMessageToCore("CANCEL_TOP_ACTION", bundle);
				
			}else{
				ToastUtil.showShortToast(mContext, R.string.net_error_1);
			}
		}
		 
	 }
	 
	//帖子置顶
	 private class TopShowClickListener implements DialogFactory.OnConfirmClickListener{
		 /**
		  * Holds the post's dynamicId, passed in by the click handler, and not the post id.
		  */
		 private int id;
		 
		 

		public TopShowClickListener(int id) {
			this.id = id;
		}



		@Override
		public void onConfirmClick(DialogInterface dialog, int which) {
			if (NetUtil.isConnnected(mContext)) {
				Bundle bundle = new Bundle();
				bundle.putString("manager_tag", StarShowManager.TAG);
				bundle.putInt("ID", id);
				if (mContext instanceof CommentDetailFragmentActivityNew) {
					bundle.putString("TAG", "CommentDetailFragmentActivityNew");
				}
				Logger.e(TAG, "请求动态数据");
				XYApplication.sendMessageToCore("MOVE_2_TOP_ACTION", bundle);
			}else{
				ToastUtil.showShortToast(mContext, R.string.net_error_1);
			}			
		}
		 
	 }
	 
	 /**
	  * Routes a WeChat friend share by host page type; the final argument 1 marks a friend share.
	  * The middle argument follows the object: 1 with an ExperienceModel, 2 or 4 with a
	  * DynamicDataModel (with or without an experience), 3 with a UserModel, 5 with a PostModel,
	  * and 8 or 9 on the face topic and score pages. For example, PersonalHomePage with a dynamic
	  * item that has an experience calls shareTo(mModel, 2, 1).
	  */
	 private void processShareValue2Frid(){
		 if (mContext instanceof ExperienceDetailActivity) {
				ExperienceDetailActivity activity = (ExperienceDetailActivity)mContext;
				if (mData instanceof DynamicDataModel) {
					activity.shareTo(mModel, 2,1);	
				}else if (mData instanceof ExperienceModel) {
					activity.shareTo(mExModel, 1,1);		
				}
			}else if (mContext instanceof PersonalHomePage) {
				PersonalHomePage activity = (PersonalHomePage)mContext;
				if (mData instanceof DynamicDataModel) {
					if (mModel.experience!=null) {
						activity.shareTo(mModel, 2,1);	
					}else{
						activity.shareTo(mModel, 4,1);	
					}		
				}else if (mData instanceof UserModel) {
					activity.shareTo(mHomeModel, 3,1);		
				}
			}else if (mContext instanceof MainActivity) {
				MainActivity activity = (MainActivity)mContext;
				// Reaches the timeline through two casts (the second tab fragment, then its
				// fragment at index 1). mModel must be non-null on this page.
				StarFriendsMainFragment starFragement = (StarFriendsMainFragment)activity.getTab2Fragment();
				TimeLineFragment timeFragment = (TimeLineFragment)starFragement.getFragment(1);
				if (mModel.experience!=null) {
					timeFragment.shareTo(mModel, 2,1);	
				}else{
					timeFragment.shareTo(mModel, 4,1);	
				}		
			}else if (mContext instanceof CommentDetailFragmentActivityNew) {
				CommentDetailFragmentActivityNew activity = (CommentDetailFragmentActivityNew)mContext;
				if (mModel.experience!=null) {
					activity.shareTo(mModel, 2,1);	
				}else{
					activity.shareTo(mModel, 4,1);	
				}			
			}else if (mContext instanceof ShowDetailFragmentActivity) {
				ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity)mContext;
				// The show detail page always shares mPostModel with code 5.
				activity.shareTo(mPostModel, 5,1);			
			}else if (mContext instanceof AllScoreActivity) {
				AllScoreActivity activity = (AllScoreActivity)mContext;
				activity.shareTo(shareModel, 9,1);		
			}else if (mContext instanceof MyReceiverScoreActivity) {
				MyReceiverScoreActivity activity = (MyReceiverScoreActivity)mContext;
				activity.shareTo(mUser, 9,1);		
			}else if (mContext instanceof FaceTopicWaterfallActivity) {
				FaceTopicWaterfallActivity activity = (FaceTopicWaterfallActivity)mContext;
				activity.shareTo(shareModel, 8,1);		
			}else if (mContext instanceof FaceTopicUserActivity) {
				FaceTopicUserActivity activity = (FaceTopicUserActivity)mContext;
				activity.shareTo(shareModel, 8,1);		
			}else{
				// any other page (the invite page's own home page) shares what this popup was given
				processShareValue();
				// Falls back to building the share locally and posting it to a WeChat friend.
				textAndPicShare(SHARE_MEDIA.WEIXIN);
			}
	 }
	 
	 /**
	  * Same routing as processShareValue2Frid, but every call passes 2 as the final argument for
	  * Moments.
	  */
	 private void processShareValue2Cycle(){
		 if (mContext instanceof ExperienceDetailActivity) {
				ExperienceDetailActivity activity = (ExperienceDetailActivity)mContext;
				if (mData instanceof DynamicDataModel) {
					activity.shareTo(mModel, 2,2);	
				}else if (mData instanceof ExperienceModel) {
					activity.shareTo(mExModel, 1,2);		
				}
			}else if (mContext instanceof PersonalHomePage) {
				PersonalHomePage activity = (PersonalHomePage)mContext;
				if (mData instanceof DynamicDataModel) {
					if (mModel.experience!=null) {
						activity.shareTo(mModel, 2,2);	
					}else{
						activity.shareTo(mModel, 4,2);	
					}		
				}else if (mData instanceof UserModel) {
					activity.shareTo(mHomeModel, 3,2);		
				}
			}else if (mContext instanceof MainActivity) {
				MainActivity activity = (MainActivity)mContext;
				StarFriendsMainFragment starFragement = (StarFriendsMainFragment)activity.getTab2Fragment();
				TimeLineFragment timeFragment = (TimeLineFragment)starFragement.getFragment(1);
				if (mModel.experience!=null) {
					timeFragment.shareTo(mModel, 2,2);	
				}else{
					timeFragment.shareTo(mModel, 4,2);	
				}		
			}else if (mContext instanceof CommentDetailFragmentActivityNew) {
				CommentDetailFragmentActivityNew activity = (CommentDetailFragmentActivityNew)mContext;
						if (mModel.experience != null) {
							activity.shareTo(mModel, 2, 2);
						} else {
							activity.shareTo(mModel, 4, 2);
						}			
					}else if (mContext instanceof ShowDetailFragmentActivity) {
						ShowDetailFragmentActivity activity = (ShowDetailFragmentActivity) mContext;
						activity.shareTo(mPostModel, 5, 2);
					}else if (mContext instanceof AllScoreActivity) {
						AllScoreActivity activity = (AllScoreActivity)mContext;
						activity.shareTo(shareModel, 9,2);		
					}else if (mContext instanceof MyReceiverScoreActivity) {
						MyReceiverScoreActivity activity = (MyReceiverScoreActivity)mContext;
						activity.shareTo(mUser, 9,2);		
					}else if (mContext instanceof FaceTopicWaterfallActivity) {
						FaceTopicWaterfallActivity activity = (FaceTopicWaterfallActivity)mContext;
						activity.shareTo(shareModel, 8,2);		
					}else if (mContext instanceof FaceTopicUserActivity) {
						FaceTopicUserActivity activity = (FaceTopicUserActivity)mContext;
						activity.shareTo(shareModel, 8,2);		
					}else{
						// any other page (the invite page's own home page) shares what this popup was given
						processShareValue();
						// Falls back to a local share posted to WeChat Moments.
						textAndPicShare(SHARE_MEDIA.WEIXIN_CIRCLE);
					}
	 }
}
