/*
 * Builds a read-only profile page for one user from a single server reply. init reads the user id
 * from the intent's VALUE bundle, hides the content behind a loading view and posts a
 * USER_HOME_PAGE message to the core through XYApplication; the reply arrives in onReceive, and
 * showHomeData then appends rows to rootLayout in a fixed order. Basic-data and contact rows share
 * headings that are inserted lazily under basicTitleShown and contactTitleShown, so a heading
 * appears only above a section that gets at least one row. Click handlers open the works list, the
 * personal home page or the photo album.
 */
package com.mivator.activitys;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mivator.activitys.dialog.ProgressDialogFactory;
import com.mivator.adapter.LogoGridAdapter;
import com.mivator.application.XYApplication;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.DensityUtility;
import com.mivator.ui.util.XyImageLoader;
import com.common.utils.ToastUtil;
import com.mivator.main.R;
import com.mivator.service.cache.model.DynamicPicModel;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.cache.model.UserLogoModel;
import com.mivator.service.cache.model.UserModel;
import com.mivator.service.cache.model.UserProfileModel;
import com.mivator.service.manager.UserManager;
import com.mivator.service.model.entity.WeiboProfile;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.service.util.Logger;
import com.mivator.widget.InnerGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity {
	private static final String LOG_TAG = "HomePageActivity";
	
	/**
	 * Section kinds passed to addWorksSection and HomeEntryClickListener; the listener compares
	 * against the literal 1, which equals TYPE_WORKS.
	 */
	private static final int TYPE_WORKS= 1;
	private static final int TYPE_SAYINGS= 2;

	@ViewInject(R.id.home_page_root_view)
	private LinearLayout rootLayout;

	@ViewInject (R.id.avatars_gridview)
	private InnerGridView avatarsGridView;

	@ViewInject (R.id.loading_data_tips)
	private View loadingView;
	
	private XyImageLoader imageLoader;

	@Override
	protected void findViewById() {

	}

	private UserModel user;
	private LayoutInflater inflater;
	private ProgressDialog progressDialog;
	private String userId;
	/**
	 * The weibo row in addContactSection is added only while this is true and the contact also has
	 * a blog URL.
	 */
	boolean blogEnabled = false;


	@Override
	protected int getLayoutId() {
		return com.mivator.main.R.layout.activity_home_page;
	}

	@Override
	protected void init() {
		ViewUtils.inject(this);
		setActionBarTitle(R.string.personal_data);

		// The launching intent must carry a bundle under VALUE holding ID; getBundleExtra returns
		// null when it is absent, and this call would then throw.
		userId = getIntent().getBundleExtra("VALUE").getString("ID");

		imageLoader = XyImageLoader.getInstance();
		inflater = LayoutInflater.from(this);

		// The content stays hidden until showHomeData fills it and swaps these two visibilities
		// back.
		rootLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);


		progressDialog = ProgressDialogFactory.create(this, null);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);

		loadHomePage(userId);
	}
	
	private void loadHomePage(String userId) {
		// The request names UserManager.TAG under manager_tag and the user id under ID; its action
		// string matches the one registered in setBroadcaseFilter, which is how the reply reaches
		// onReceive.
		Bundle param = new Bundle();
		param.putString("manager_tag", UserManager.TAG);
		param.putString("ID", userId);
		XYApplication.sendMessageToCore("USER_HOME_PAGE", param);
	}


	@Override
	protected boolean isShowRightImage() {
		return false;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter actions) {
		// FOLLOW and CANCEL_FOLLOW are registered too, but onReceive acts only on USER_HOME_PAGE,
		// so those broadcasts change nothing here.
		actions.addAction("USER_HOME_PAGE");
		actions.addAction("FOLLOW");
		actions.addAction("CANCEL_FOLLOW");
	}

	private boolean contactTitleShown = false;
	
	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}
	
	/**
	 * Logo URLs collected by showAvatars in grid order; openPhotoAlbum builds its own list rather
	 * than reading this one.
	 */
	ArrayList<String> logoUrls = null;
	
	private AdapterView.OnItemClickListener onLogoItemClickListener = new PersonalInfoLogoClickListener(this);

	@Override
	public void onReceive(String action, int code, Bundle data) {
		if (action.equals("USER_HOME_PAGE")) {
			handleHomeResult(code, data);
		}
	}

	private void handleHomeResult(int code, Bundle data) {
		// Code 0 means success with a UserHomeModel parcel under VALUE; any other code carries an
		// error number under CODE and a message under DESC, which is logged and shown as a toast.
		if (code == 0) {
			showHomeData((UserHomeModel) data.getParcelable("VALUE"));
		} else {
			int errCode = data.getInt("CODE");
			String errDesc = data.getString("DESC");
			Logger.e(LOG_TAG, "获取失败，错误原因：" + errDesc + ",错误码：" + errCode);
			ToastUtil.showShortToastMessage(this.context, errDesc);
		}
	}

	private void showHomeData(UserHomeModel data) {
		user = data.user;
		setActionBarTitle(user.nickname);

		// userId is replaced by the id from the reply, and HomeEntryClickListener reads this field
		// at click time.
		userId = user.userid;

		// Each add call appends to the end of rootLayout, so the call order below is the on-screen
		// order: verified row, text rows, VIP row, sayings, works, contact section, then basic
		// data; the avatar grid is a fixed view that is only filled.
		addVerifiedItem(user);
		
		showAvatars(avatarsGridView, user.logos);

		addTextItem(com.mivator.main.R.string.personal_intro, user.introduction);
		addTextItem(com.mivator.main.R.string.personal_title, user.title);
		// goodAt is joined with single spaces, e.g. [a, b] gives "a b"; a null list passes null,
		// which addTextItem skips.
		addTextItem(com.mivator.main.R.string.personal_goodat_1, user.goodAt == null ? null : TextUtils.join(" ", user.goodAt));
		addTextItem(com.mivator.main.R.string.personal_trades, user.interest);

		addVipItem(user.payUser);

	
		addWorksSection(data, TYPE_SAYINGS);
		addWorksSection(data, TYPE_WORKS);

		addContactSection(data);
		addBasicProfile(data);
		
		// Closes the page with one more addProfileItem call: id -1 leaves the label blank and the
		// value is a single space. The title layout passed along is used only if no basic-data
		// heading has been inserted yet.
		LinearLayout layout = inflateTitleLayout(10);
		
		addProfileItem(layout, -1, " ");
		rootLayout.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);

	}

	private void showAvatars(InnerGridView avatarsGridView, List<UserLogoModel> logos) {
		// The loop below iterates logos, so a null list would throw here.
		avatarsGridView.setAdapter(new LogoGridAdapter(context, logos));
		
		logoUrls = new ArrayList<String>();
		for(UserLogoModel model : logos) {
			logoUrls.add(model.getLogourl());
		}

		avatarsGridView.setOnItemClickListener(onLogoItemClickListener);
	}
	
	/**
	 * Resizes the last child of rootLayout to 50dp tall with a bottom margin of 100 raw pixels,
	 * the other margins being 0 converted from dp. That last child must be a LinearLayout or the
	 * cast fails.
	 */
	private void addBottomPadding() {
		LinearLayout layout = (LinearLayout) rootLayout.getChildAt(rootLayout.getChildCount() - 1);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				DensityUtility.dip2px(context, 50f));
		params.setMargins(DensityUtility.dip2px(context, 0f), DensityUtility.dip2px(context, 0f), 
				DensityUtility.dip2px(context, 0f), 100);
		layout.setLayoutParams(params);
	}
	
	private void addTextItem(int id, String value) {
		// Empty or null values add no row at all, so a label never appears without content.
		if (!TextUtils.isEmpty(value)) {
			LinearLayout layout = inflateKeyValueRow();
			TextView keyView = (TextView) layout
					.findViewById(com.mivator.main.R.id.tv_left_title);
			TextView valueView = (TextView) layout
					.findViewById(com.mivator.main.R.id.tv_right_desc);

			// Only the interests row is right-aligned; every other label/value row made here is
			// left-aligned.
			if(id == R.string.personal_interests) {
				valueView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			} else {
				valueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
			
			keyView.setText(id);
			valueView.setText(value);
			rootLayout.addView(layout);
		}
	}
	
	private void addListItem(int id, List<String> values) {
		if (values == null || values.size() <= 0) {
			return;
		}

		LinearLayout layout = inflateKeyValueRow();
		TextView keyView = (TextView) layout
				.findViewById(com.mivator.main.R.id.tv_left_title);
		TextView valueView = (TextView) layout
				.findViewById(com.mivator.main.R.id.tv_right_desc);
		keyView.setText(id);
		// Each pass clears the view before appending, so after the loop only the last value
		// remains, followed by a space; e.g. [a, b] leaves "b ".
		for (String value : values) {
			valueView.setText(null);
			valueView.append(value + " ");
		}

		rootLayout.addView(layout);
	}


	private void addWorksSection(UserHomeModel data, int type) {
		// Without homeData no layout is added for either section.
		if (data.homeData == null) {
			return;
		}

		// The caption count comes from the server totals, not from the size of the picture list
		// below.
		int count = type == TYPE_WORKS ? data.homeData.worksCount : data.homeData.sayingCount;

		LinearLayout gridImageLayout = inflateGridImageLayout();
		ImageView showImg1 = (ImageView) gridImageLayout
				.findViewById(com.mivator.main.R.id.iv_show_image_1);
		ImageView showImg2 = (ImageView) gridImageLayout
				.findViewById(com.mivator.main.R.id.iv_show_image_2);
		ImageView showImg3 = (ImageView) gridImageLayout
				.findViewById(com.mivator.main.R.id.iv_show_image_3);
		TextView showCount = (TextView) gridImageLayout
				.findViewById(com.mivator.main.R.id.tv_show_count);

		// Both branches pass type as both listener arguments; only the caption string differs,
		// with the count filled into it.
		if (type == TYPE_WORKS) {
			showCount.setText(getString(com.mivator.main.R.string.show_count, count));
			gridImageLayout
					.setOnClickListener(new HomeEntryClickListener(type, type));	
		} else {
			showCount.setText(getString(com.mivator.main.R.string.dynamic_count, count));
			gridImageLayout
					.setOnClickListener(new HomeEntryClickListener(type, type));	
		}

		List<DynamicPicModel> list;
		
		if (type == TYPE_WORKS) {
			list = data.homeData.works;
		} else {
			list = data.homeData.sayings;
		}

		// An empty or missing picture list returns before addView, so the whole section, count
		// caption included, is left out.
		if (list == null || list.size() <= 0) {
			return;
		}

		// Only the first three pictures are shown; later ones fall through every branch. Each step
		// shows its slot and hides the slots after it, e.g. two pictures leave slots 1 and 2
		// visible and slot 3 invisible.
		for (int i = 0; i < list.size(); i++) {
			String imgUrl = list.get(i).pic;
			if (i == 0) {
				imageLoader.displayImage(showImg1, imgUrl, "150");
				showImg1.setVisibility(View.VISIBLE);
				showImg2.setVisibility(View.INVISIBLE);
				showImg3.setVisibility(View.INVISIBLE);
			} else if (i == 1) {
				imageLoader.displayImage(showImg2, imgUrl, "150");
				showImg2.setVisibility(View.VISIBLE);
				showImg3.setVisibility(View.INVISIBLE);
			} else if (i == 2) {
				imageLoader.displayImage(showImg3, imgUrl, "150");
				showImg3.setVisibility(View.VISIBLE);
			}
		}

		rootLayout.addView(gridImageLayout);
	}


	private void addBasicProfile(UserHomeModel data) {
		// The heading layout is inflated up front and handed to each addProfileItem call, which
		// inserts it once, before the first non-empty row.
		LinearLayout layout = inflateTitleLayout(10);
		// homeData is checked for null here, as in addWorksSection.
		if (data.homeData == null) {
			return;
		}
		UserProfileModel profile = data.homeData.profile;
		
		if (profile == null) {
			return;
		}

		addProfileItem(layout, com.mivator.main.R.string.my_profile_nickname,
				profile.getRealname());
		addProfileItem(layout, com.mivator.main.R.string.my_profile_english,
				profile.getEnglishname());

		Integer genderId = profile.getGender();

		String genderName = getString(com.mivator.main.R.string.popup_man);;
		
		// getGender returns an Integer that is unboxed in this comparison, so a null gender would
		// throw; 1 maps to the man string and any other value to the girl string.
		if (genderId == 1) {
			genderName = getString(com.mivator.main.R.string.popup_man);
		} else {
			genderName = getString(com.mivator.main.R.string.popup_girl);
		}

		addProfileItem(layout, com.mivator.main.R.string.my_profile_gender, genderName);

		addProfileItem(layout, com.mivator.main.R.string.my_profile_nation, profile.getNation());
		addProfileItem(layout, com.mivator.main.R.string.my_profile_birthday, profile.getBirthday());
		addProfileItem(layout, com.mivator.main.R.string.my_profile_constellation,
				profile.getConstellation());
		addProfileItem(layout, com.mivator.main.R.string.my_profile_constellation_up,
				profile.getConstellationUp());
		// Height and weight are text parsed by Integer.valueOf, so a non-numeric value throws
		// NumberFormatException. A positive value such as "170" becomes "170 cm", while "0" adds
		// no row.
		if (!LocalStringUtils.isEmpty(profile.getHeight()) 
				&& Integer.valueOf(profile.getHeight()) > 0) {
			addProfileItem(layout, com.mivator.main.R.string.my_profile_height,
					profile.getHeight() + " cm");
		}

		// buildShapeText yields null on failure, or an empty builder when no measurement is
		// positive; both skip the row.
		StringBuilder shapeBuilder = buildShapeText(profile);
		
		
		if (shapeBuilder != null && shapeBuilder.length() > 0) {
			addProfileItem(layout, com.mivator.main.R.string.my_profile_shape, shapeBuilder.toString());
		}

		if (!LocalStringUtils.isEmpty(profile.getWeight()) 
				&& Integer.valueOf(profile.getWeight()) > 0) {
			addProfileItem(layout, com.mivator.main.R.string.my_profile_weight,
					profile.getWeight() + " kg");
		}

		addProfileItem(layout, com.mivator.main.R.string.my_profile_blood, profile.getBlood());

		//籍贯
		String province = profile.getProvinceBorn();
		String city = profile.getCityBorn();
		String defaultCity = "";
		// Only the birth city is displayed; when the province is null the city is replaced with an
		// empty string.
		if (province==null){
			city = defaultCity;
		}else{
		if ((province + city)==null){
			city = "";
		}
		}
		
		addProfileItem(layout, com.mivator.main.R.string.my_profile_city_born, city);

		String province2 = profile.getProvince();
		String city2 = profile.getCity();
		// Null parts become empty strings so the joined text never contains "null"; e.g. province
		// A with a null city gives "A ", and both null give a single space.
		if (province2 == null){
			province2 = "";
		}
		if (city2 == null){
			city2 = "";
		}
		
		addProfileItem(layout, com.mivator.main.R.string.my_profile_city_live,
				province2 + " " + city2);

		addProfileItem(layout, com.mivator.main.R.string.my_profile_school,
				profile.getSchool());
		addProfileItem(layout, com.mivator.main.R.string.my_profile_language,
				profile.getLanguage());
		addProfileItem(layout, com.mivator.main.R.string.my_profile_delegate,
				profile.getDelegate());

		addProfileItem(layout, com.mivator.main.R.string.my_profile_company,
				profile.getCompany());
		addProfileItem(layout, com.mivator.main.R.string.my_profile_broker_company,
				profile.getBrokerCompany());
		addProfileItem(layout, com.mivator.main.R.string.my_profile_broker,
				profile.getBroker());

		String interest = profile.getInterest();
		// Interests go through addTextItem, so this row is appended straight to rootLayout after
		// the basic-data rows and is right-aligned.
		addTextItem(R.string.personal_interests, interest);
	}

	/**
	 * Joins the three measurements as "<n>cm" parts separated by spaces, skipping any that are not
	 * positive: 90, 0, 88 gives "90cm 88cm". Any exception thrown while reading them returns null
	 * instead.
	 */
	private StringBuilder buildShapeText(UserProfileModel profile) {
		StringBuilder builder = null;
		int chest, hip, waist;
		try {
			 chest = profile.getShape1();
			 waist = profile.getShape2();
			 hip = profile.getShape3();
			 
			 builder = new StringBuilder();
			 if (chest > 0) {
				 builder.append(chest + "cm ");
			 }
			 if (waist > 0) {
				 builder.append(waist + "cm ");
			 }
			 if (hip > 0) {
				 builder.append(hip + "cm");
			 }
		} catch (Exception e) {
			return null;
		}

		return builder;
	}

 
	private void addProfileItem(LinearLayout layout, int id, String value) {
		// Empty values add nothing, which also keeps the section heading from appearing on its
		// own.
		if (LocalStringUtils.isEmpty(value)) {
			return;
		}

		addBasicSectionTitle(layout, getString(com.mivator.main.R.string.personal_basic_data));
		
		// The layout parameter has served only as the heading; from here the name refers to the
		// new row.
		layout = inflateBasicDataItem();
		TextView keyView = (TextView) layout
				.findViewById(com.mivator.main.R.id.tv_left_title);
		TextView valueView = (TextView) layout
				.findViewById(com.mivator.main.R.id.tv_right_desc);
		// Non-positive ids, such as the -1 used by showHomeData, give a blank label instead of a
		// resource lookup.
		if (id > 0) {
			keyView.setText(id);
		} else {
			keyView.setText("");
		}

		valueView.setText(value);

		rootLayout.addView(layout);
	}


	private void addContactSection(UserHomeModel data) {
		// Heading layout for the contact section; it reaches the screen only through the first
		// addContactSectionTitle call.
		LinearLayout layout = inflateContactTitleLayout();
		
		if (data.homeData == null) {
			return;
		}
		UserProfileModel contact = data.homeData.contact;

		if (contact == null) {
			return;
		}

			
		if (!TextUtils.isEmpty(contact.blogurl) && blogEnabled) {
			addContactSectionTitle(layout, getString(com.mivator.main.R.string.personal_contact));
			LinearLayout weiboLayout = inflateWeiboItemLayout();
			TextView keyView = (TextView) weiboLayout
					.findViewById(com.mivator.main.R.id.tv_contact_details);
			
			ImageView vipView = (ImageView) weiboLayout.findViewById(com.mivator.main.R.id.iv_weibo_vip);
			
			// This branch unboxes weiboVerified and dereferences data.user.weibo, so a shown weibo
			// row needs both to be non-null.
			Integer weiboVerified = data.user.weiboVerified;
			
			WeiboProfile weiboProfile = data.user.weibo;
			
			// The weibo user id is stored as the tag of the clickable text view.
			keyView.setTag(weiboProfile.getSinauserid());
			
			// Verified accounts show the verified reason with the VIP icon; others show the blog
			// URL with the icon hidden but still taking space.
			if (weiboVerified == 1) {
				vipView.setVisibility(View.VISIBLE);
				keyView.setText(weiboProfile.getVerifiedReason());
			} else {
				vipView.setVisibility(View.INVISIBLE);
				keyView.setText(contact.blogurl);
			}

			keyView.setOnClickListener(weiboClickListener);
			rootLayout.addView(weiboLayout);
		}
		
		addContactItem(layout, com.mivator.main.R.string.my_contact_mail_title,
				contact.getEmail());
		addContactItem(layout, com.mivator.main.R.string.mobile_number,
				contact.getMobile());
		addContactItem(layout, com.mivator.main.R.string.my_contact_qq_title,
				contact.getQq());
		addContactItem(layout, com.mivator.main.R.string.my_contact_weixin_title,
				contact.getWeixin());

		// The broker phone number reuses the broker label string.
		addContactItem(layout, com.mivator.main.R.string.my_profile_broker,
				contact.getBrokertel());
	}

	private View.OnClickListener weiboClickListener = new PersonalInfoWeiboClickListener(this);

	private void addContactItem(
			LinearLayout layout, int id, String value) {
		// Empty values are skipped before the heading check, so the contact heading appears only
		// above a real row or the weibo row.
		if (TextUtils.isEmpty(value)) {
			return;
		}
		
		addContactSectionTitle(layout, getString(com.mivator.main.R.string.personal_contact));

		layout = inflateKeyValueItem();
		TextView keyView = (TextView) layout
				.findViewById(com.mivator.main.R.id.tv_left_title);
		TextView valueView = (TextView) layout
				.findViewById(com.mivator.main.R.id.tv_right_desc);
		keyView.setText(id);

		valueView.setText(value);

		rootLayout.addView(layout);
	}

	/**
	 * Bound to R.id.container by ViewUtils.inject in init. user is assigned only in showHomeData,
	 * so a click before the reply arrives would dereference null; the album opens at position 0
	 * with every logo URL.
	 */
	@OnClick (R.id.container)
	public void openPhotoAlbum(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("POSITION", 0);

		ArrayList<String> logoUrls = new ArrayList<String>();
		for (UserLogoModel model : user.logos) {
			logoUrls.add(model.getLogourl());
		}
		bundle.putStringArrayList("VALUE", logoUrls);


		ActivityUtil.toActivity(context, PhotoAlbumActivity.class, "VALUE", bundle);
	}

	private void addBasicSectionTitle(LinearLayout layout, String sectionTitle) {
		// Inserts the heading the first time only; the flag then stays set, so later calls ignore
		// their layout argument.
		if (!basicTitleShown) {
			TextView titleView = (TextView) layout
					.findViewById(com.mivator.main.R.id.tv_show_title);
			titleView.setText(sectionTitle);
			
			basicTitleShown = true;
			
			rootLayout.addView(layout);
		}
	}
	
	private void addContactSectionTitle(LinearLayout layout, String sectionTitle) {
		if (!contactTitleShown) {
			TextView titleView = (TextView) layout
					.findViewById(com.mivator.main.R.id.tv_show_title);
			titleView.setText(sectionTitle);
			
			contactTitleShown = true;
			rootLayout.addView(layout);
		}
	}

	private boolean basicTitleShown = false;
	private LinearLayout inflateBasicDataItem() {
		return (LinearLayout) inflater.inflate(
				R.layout.layout_home_page_basic_data, null);
	}

	private LinearLayout inflateKeyValueItem() {
		return (LinearLayout) inflater.inflate(
				R.layout.layout_home_page_item, null);
	}

	/**
	 * Inflates the shared section-title layout; the basic and contact sections each get their own
	 * instance.
	 */
	private LinearLayout inflateTitleLayout(int text_id) {
		return (LinearLayout) inflater.inflate(
				R.layout.layout_home_page_text_title, null);
	}

	private LinearLayout inflateContactTitleLayout() {
		return (LinearLayout) inflater.inflate(
				R.layout.layout_home_page_text_title, null);
	}

	private LinearLayout inflateWeiboItemLayout() {
		return (LinearLayout) inflater.inflate(
				R.layout.layout_home_page_item_weibo, null);
	}

	private LinearLayout inflateGridImageLayout() {
		return (LinearLayout) inflater.inflate(
				R.layout.layout_home_page_grid_image, null);
	}

	private LinearLayout inflateKeyValueRow() {
		return (LinearLayout) inflater.inflate(
				R.layout.layout_home_page_item , null);
	}


	private LinearLayout inflateVipItemLayout() {
		return (LinearLayout) inflater.inflate(
				R.layout.layout_home_page_item_mivator_vip, null);
	}
	
	private void addVerifiedItem( UserModel data) {
		// Shown only for verified == 1 with a non-empty reason; the label is tinted green.
		if (data.verified != 1 || TextUtils.isEmpty(data.verifiedReason)) {
			return;
		}
		
		LinearLayout layout = inflateKeyValueRow();
		TextView keyView = (TextView) layout
				.findViewById(com.mivator.main.R.id.tv_left_title);
		TextView valueView = (TextView) layout
				.findViewById(com.mivator.main.R.id.tv_right_desc);

		keyView.setTextColor(getResources().getColor(com.mivator.main.R.color.xy_green));
		keyView.setText(com.mivator.main.R.string.my_verified);
		valueView.setText(data.verifiedReason);

		rootLayout.addView(layout);
	}

	
	private void addVipItem(Integer isVip) {
		LinearLayout layout = inflateVipItemLayout();
		TextView keyView = (TextView) layout
				.findViewById(com.mivator.main.R.id.tv_left_title);
		TextView valueView = (TextView) layout
				.findViewById(com.mivator.main.R.id.tv_right_desc);
		ImageView vipView = (ImageView) layout.findViewById(com.mivator.main.R.id.iv_weibo_vip);

		// isVip is unboxed, so null would throw; 1 selects the VIP string, blue text and star_blue
		// icon, anything else the gray text and star_blue_no icon.
		if (isVip == 1) {
			valueView.setText(com.mivator.main.R.string.personal_is_vip);
			valueView.setTextColor(getResources().getColor(com.mivator.main.R.color.xy_blue));
			vipView.setImageResource(com.mivator.main.R.drawable.star_blue);
		} else {
			valueView.setText(com.mivator.main.R.string.personal_is_not_vip);
			valueView.setTextColor(getResources().getColor(com.mivator.main.R.color.xy_gray_h));
			vipView.setImageResource(com.mivator.main.R.drawable.star_blue_no);
		}
		
		layout.setOnClickListener(vipClickListener);

		rootLayout.addView(layout);
	}
	
	private View.OnClickListener vipClickListener = new PersonalInfoVipClickListener(this);

	/**
	 * Opens the target for a works or sayings section. type 1 goes to ShowListActivity with
	 * userId; any other type opens PersonalHomePage with userId under ID. userId is read when
	 * clicked, so it is the id from the server reply.
	 */
	private class HomeEntryClickListener implements View.OnClickListener {
		private int type;
		private int index;

		public HomeEntryClickListener(int type, int index) {
			this.type = type;
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			if (type==1){
				ActivityUtil.toActivity(context,
						com.mivator.activitys.ShowListActivity.class, userId);
			}else{
				ActivityUtil.toActivity(context,
						com.mivator.activitys.PersonalHomePage.class, "ID", userId);
			}
		}
	}
	
}
