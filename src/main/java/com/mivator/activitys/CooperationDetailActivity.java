/*
 * Shows the detail page for one cooperation entry, which arrives as a WarrantyModel in the intent
 * extra "VALUE". init sends that entry's id to the core with the XINGY_SERVE_ACTION message. The
 * answer comes back through the registered broadcast into onReceive. On success, badgeData fills
 * the user header from the returned TimeLineWarrantyModel, and loadUrl shows its page in the
 * WebView. A failure reply shows a toast and the load-fail layout, whose reload listener sends the
 * same request again. The contact text opens CooperationContactsActivity with the same id.
 */
package com.mivator.activitys;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivator.activitys.dialog.LoadFailView;
import com.mivator.activitys.dialog.XyProgressBar;
import com.mivator.application.XYApplication;
import com.mivator.config.AppConfig;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.service.cache.model.TimeLineWarrantyModel;
import com.mivator.service.cache.model.WarrantyModel;
import com.mivator.service.manager.DiscoveryManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.UserCacheUtil;
import com.mivator.utils.XyStringHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 合作发现详情
 */
public class CooperationDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Used as the log tag for this screen.
	 */
	protected static final String TAG = "CooperationDetailActivity";

	/** 数据正在加载 */
	public static final int STATE_LOADING = 0;
	/** 数据加载成功 */
	public static final int STATE_SUCCEED = 1;

	/** 外部嵌套滚动条 */
	private ScrollView mScroll;
	/** 星主头像 */
	private ImageView ivStarPortrait;
	private TextView tvStarName;
	private TextView tvStarArea;
	private TextView tvContact;
	/**
	 * Made visible each time a request is sent. It is hidden again when the WebView page finishes
	 * or when a failure reply arrives.
	 */
	private View loadingBar;

	private XyProgressBar xyProgressBar;
	private WebView wvStar;
	private WarrantyModel data;
	private User user;
	private TextView tvStarLabel;
	private TimeLineWarrantyModel model;
	private XyImageLoader mImageLoader;
	/**
	 * These three hold -1 until badgeData copies the matching values from a loaded user.
	 */
	private Integer isDouble = -1;
	private Integer isFollower = -1;
	private Integer isFans = -1;
	private LoadFailView loadFailView;

	@Override
	protected void findViewById() {
		mScroll = (ScrollView) findViewById(R.id.cooperater_scroll_id);
		tvStarLabel = (TextView) findViewById(R.id.tv_star_host_label_id);
		ivStarPortrait = (ImageView) findViewById(R.id.iv_portrait);
		tvStarName = (TextView) findViewById(R.id.cooperator_name_id);
		tvStarArea = (TextView) findViewById(R.id.tv_cooperator_area);
		wvStar = (WebView) findViewById(R.id.webview_cooperator);
		tvContact = (TextView) findViewById(R.id.tv_contact_id);
		loadingBar = findViewById(R.id.loading_data_tips);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cooperation_detail;
	}

	@Override
	protected void init() {

		setActionBarTitleId(R.string.cooperation_string);
		mImageLoader = XyImageLoader.getInstance();
		xyProgressBar = new XyProgressBar(this);
		tvContact.setOnClickListener(this);
		loadFailView = new LoadFailView(this, loadingBar);
		loadFailView.setOnReloadDataListener(onReloadDataListener);
		// The caller must put a WarrantyModel under "VALUE", because getXyServe reads its id
		// straight away.
		data = (WarrantyModel) getIntent().getParcelableExtra("VALUE");
		getXyServe(data);
		// The contact entry stays hidden until a success reply for XINGY_SERVE_ACTION arrives.
		tvContact.setVisibility(View.INVISIBLE);
		setActionBarRightHide(true);
	}

	/**
	 * Resends the detail request for the same stored entry and logs any exception instead of
	 * letting it escape.
	 */
	private LoadFailView.OnReloadDataListener onReloadDataListener = new LoadFailView.OnReloadDataListener() {

		@Override
		public void onReload() {
			try {
				getXyServe(data);
			} catch (Exception e) {
				Logger.e(TAG, "onReloadDataListener", e);
			}
		}
	};

	/**
	 * Asks the core for the entry's detail. DiscoveryManager.TAG under "manager_tag" selects the
	 * manager, and "ID" carries the entry id. The answer arrives later in onReceive.
	 */
	private void getXyServe(WarrantyModel data) {
		loadingBar.setVisibility(View.VISIBLE);
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", DiscoveryManager.TAG);
		bundle.putInt("ID", data.id);
		XYApplication.sendMessageToCore("XINGY_SERVE_ACTION", bundle);
	}

	private void getContacts() {
		xyProgressBar.show();
		Bundle bundle = new Bundle();
		bundle.putString("manager_tag", DiscoveryManager.TAG);
		bundle.putInt("ID", data.id);
		XYApplication.sendMessageToCore("COOPERATION_CONTACTS_ACTION", bundle);
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	/**
	 * Any of these actions that arrives with a nonzero type takes the failure path in onReceive.
	 * Only XINGY_SERVE_ACTION has a success branch.
	 */
	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("XINGY_SERVE_ACTION");
		filter.addAction("FOLLOW");
		filter.addAction("CANCEL_FOLLOW");
		filter.addAction("SUBSCRIBE");
		filter.addAction("CANCEL_SUBSCRIBE");
	}

	@Override
	public void onReceive(String action, int type, Bundle bundle) {

		Logger.d(TAG, "action:" + action + ",type:" + type);
		// The progress dialog is dismissed for every reply, whether it succeeded or failed.
		xyProgressBar.dismiss();
		// Type 0 marks a successful reply, and anything else is treated as a failure.
		if (type == 0) {
			if (action.equals("XINGY_SERVE_ACTION")) {
				// The contact entry is shown on any success reply, even when it carries no model.
				tvContact.setVisibility(View.VISIBLE);
				model = bundle.getParcelable("VALUE");
				if (model != null) {
					badgeData(model);
				}

			}
		} else {
			loadingBar.setVisibility(View.GONE);
			String content = bundle.getString("VALUE");
			if (LocalStringUtils.isEmpty(content)) {
				getString(R.string.common_failed);
			}
			ToastUtil.showShortToast(this, R.string.common_failed);
			// The load-fail layout takes the place of the loading view, and its reload action
			// calls onReloadDataListener.
			loadFailView.showLoadFailLayoutDelay(loadingBar);
		}
	}

	/**
	 * When the model has no user, nothing is filled in and the scroll view's visibility is left
	 * unchanged.
	 */
	private void badgeData(TimeLineWarrantyModel model) {

		user = model.user;
		if (user != null) {
			isDouble = user.getIsDouble();
			isFollower = user.getIsFollower();
			isFans = user.getIsFans();
			// The host label appears only when getHostUser() returns exactly 1. It is never hidden
			// again here.
			if (user.getHostUser() == 1) {
				tvStarLabel.setVisibility(View.VISIBLE);
			}

			// Asks XyImage for the size "150" version of the logo URL before it is displayed.
			String portraitUrl = XyImage.getImageSizeUrl(user.getLogourl(), "150");
			mImageLoader.displayImage(ivStarPortrait, portraitUrl);

			// The name text is built from the nickname together with the text view's current size
			// and the user's host, pay, master-type and lid values.
			CharSequence str = XyStringHelper.getTitle(context, user.getNickname(), tvStarName.getTextSize(), user.getHostUser(), user.getPayUser(), user.getMastertype(), user.getLid());
			tvStarName.setText(str);

			tvStarArea.setText(user.getProvince());
			loadUrl(model);
			// The content becomes visible only after the page load has started, so an entry
			// without a user keeps it as it was.
			mScroll.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Loads model.wapurl, with the cached user token sent as a Basic Authorization header only
	 * when the page is on the app's server. The loading view is hidden only when the page
	 * finishes, not when the model arrives.
	 */
	private void loadUrl(TimeLineWarrantyModel model) {
		// Wide viewport with overview mode makes the page fit the view width. Single-column layout
		// and the smallest text size keep it readable on a phone.
		WebSettings settings = wvStar.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setTextSize(WebSettings.TextSize.SMALLEST);
		Map<String, String> headers = new HashMap<String, String>();
		// Because of the trailing "/", a URL that only shares the leading characters, such as a
		// longer host name, gets no token header.
		if (model.wapurl != null && model.wapurl.startsWith(AppConfig.SERVER + "/")) {
			headers.put("Authorization", "Basic " + UserCacheUtil.getToken());
		}
		wvStar.loadUrl(model.wapurl, headers);
		// With a WebViewClient set, links followed inside the page load in this WebView.
		// onPageFinished then hides the loading view again for each page that finishes.
		wvStar.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				loadingBar.setVisibility(View.GONE);

			}

		});
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		mActionBarRightLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_contact_id:
			// The entry id is passed under "ID" to the contacts screen.
			ActivityUtil.toActivity(context, CooperationContactsActivity.class, "ID", data.id);
			break;
		default:
			break;
		}
	}

	public void switchFollowButtonState(int state) {
		switch (state) {
		case 1:
			if (isFollower == 0) {
			} else if (isFollower == 1) {
				if (isDouble == 0) {
				} else if (isDouble == 1) {
				}
			}
			break;

		default:
			break;
		}
	}

}
