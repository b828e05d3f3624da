/*
 * Turns one UserHomeModel into a flat list of PersonalHomeModel rows and shows them in a ListView
 * through PersonalHomeAdapter. The model comes either straight from the launching intent or, when
 * only an id is passed, from a USER_HOME_PAGE reply to a request sent to the core; both paths meet
 * in showModel. loadPersonalHomeData decides which rows exist and in what order: logo,
 * certification, level, member badge, identity, contacts, basic profile fields, then interests.
 * getInterestData splits the free-text interests into tags. mModel is shared with the action-bar
 * handlers, which compare its user id with the cached signed-in id before opening the setup
 * screen.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.mivator.adapter.PersonalHomeAdapter;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.model.PersonalHomeModel;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.manager.UserManager;
import com.mivator.utils.UserCacheUtil;

import java.util.ArrayList;

/**
 * Shows a read-only list of a user's profile details. The list is built once, from the
 * UserHomeModel passed under the "VALUE" extra, or from the core's reply when "VALUE" is a Bundle
 * holding the user's "ID". When that user is the signed-in one, an edit entry is added to the
 * action bar.
 */
public class PersonalMoreInfoActivity extends BaseActivity {

	private static final String TAG = PersonalMoreInfoActivity.class.getSimpleName();
	private ListView listView;
	/**
	 * Set in showModel; it stays null while the page waits for a USER_HOME_PAGE reply, and
	 * onReceive tests that null so that only the first successful reply is shown.
	 */
	private UserHomeModel mModel;
	
	/**
	 * Rebuilt from scratch by every loadPersonalHomeData call and handed to the adapter as it
	 * stands; list order is display order.
	 */
	ArrayList<PersonalHomeModel> mPersonalHomeModels;
	
	boolean showWeibo = false;

	@Override
	protected void init() {
		ViewUtils.inject(this);

		Intent intent = getIntent();
		// Launchers must supply extras with a "VALUE" entry, of one of the two kinds handled
		// below.
		Bundle bundle = intent.getExtras();
		// The side menu (NavigationDialog) passes only the user's id, as a Bundle holding "ID": the
		// user's home page is asked of the core, and the list is built from its reply in onReceive.
		if (bundle.get("VALUE") instanceof Bundle) {
			Bundle param = new Bundle();
			param.putString("manager_tag", UserManager.TAG);
			param.putString("ID", bundle.getBundle("VALUE").getString("ID"));
			XYApplication.sendMessageToCore("USER_HOME_PAGE", param);
			// Returning here leaves mModel null and the list unbound until onReceive gets the
			// reply.
			return;
		}
		// Otherwise the "VALUE" parcelable is required. Without it, mModel is null and reading the
		// nickname throws.
		showModel((UserHomeModel) bundle.getParcelable("VALUE"));
	}

	/**
	 * Stores the model, titles the page with the nickname, builds the rows and binds them. The
	 * rows must be built before the adapter is created, since the adapter is given
	 * mPersonalHomeModels at that moment.
	 */
	private void showModel(UserHomeModel model) {
		mModel = model;
		setActionBarTitle(mModel.user.nickname);

		loadPersonalHomeData(mModel);
		
		listView.setAdapter(new PersonalHomeAdapter(context, mPersonalHomeModels, mModel));
		//  判断是否是自己
		if(!TextUtils.isEmpty(UserCacheUtil.getUserId()) && mModel.user != null 
		        && !TextUtils.isEmpty(mModel.user.userid) && UserCacheUtil.getUserId().equals(mModel.user.userid) ) {
		    // The edit text appears only on one's own profile: the cached user id must be
		    // non-empty and equal the model's user id. For example, cached "1001" and model "1001"
		    // show it, and an empty cached id never does.
		    this.setActionRightText(R.string.myself_edit_profile);
		}
	}


    @Override
    protected boolean isShowRightImage() {
        return false;
    }
    
    @Override
    protected void onActionBarRightClick() {
      // Opens the setup screen directly, with no check of whose profile is shown; the text action
      // below is the one that compares ids.
      Intent intent = new Intent(this, PersonalSetupActivity.class);
        startActivity(intent);
        return;  
    }

	@Override
	protected void onActionBarRightTextClick() {
		// Runs the base handling first, then opens PersonalSetupActivity only when the cached
		// signed-in id equals the shown user's id, so on another user's page the tap does nothing
		// beyond the base behavior.
		super.onActionBarRightTextClick();
		if(UserCacheUtil.getUserId().equals(mModel.user.userid)){
			Intent intent = new Intent(this, PersonalSetupActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.listview);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_home_page;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// Only the first USER_HOME_PAGE reply builds the list (a page opened by id); FOLLOW and
		// CANCEL_FOLLOW are registered but ignored.
		filter.addAction("USER_HOME_PAGE");
		filter.addAction("FOLLOW");
		filter.addAction("CANCEL_FOLLOW");
	}

	@Override
	protected boolean isRegisterBroadcast() {
		return true;
	}

	@Override
	public void onReceive(String key, int code, Bundle bundle) {
		// Only a code of 0 is acted on, and only while mModel is null. A failed reply leaves the
		// page empty, and a later reply cannot rebuild a list that is already shown.
		if (key.equals("USER_HOME_PAGE") && code == 0 && mModel == null) {
			showModel((UserHomeModel) bundle.getParcelable("VALUE"));
		}
	}

	/**
	 * Splits free-text interests into tags. Each listed ASCII or full-width symbol is replaced by
	 * a space as literal text, since String.replace does not treat it as a regex. The string is
	 * then split on single spaces, and the parts are trimmed, with empty ones dropped. Example:
	 * "游泳，读书; music" becomes "游泳 读书  music", splits into 游泳, 读书, "" and music, and returns [游泳,
	 * 读书, music]. The input must be non-null; the caller has already checked that it is non-empty.
	 */
	private ArrayList<String> getInterestData(String interest) {

		String[] regex = { "[", "`", "~", "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "+", "=", "|", "{", "}",
				"'", ":", ";", "'", ",", "\\[", "\\]", ".", "<", ">", "/", "?", "~", "！", "；", "：", "。", "，", "、", "？", "]" };

		for (int i = 0; i < regex.length; i++) {
			if (interest.contains(regex[i])) {
				interest = interest.replace(regex[i], " ");
			}
		}

		// Consecutive separators yield empty parts here; the loop below discards them.
		String[] interests = interest.split(" ");
		for (int i = 0; i < interests.length; i++) {
			interests[i] = interests[i].trim();
		}

		String temp;
		ArrayList<String> interestsData = new ArrayList<String>();
		for (int i = 0; i < interests.length; i++) {
			temp = interests[i];
			if (!TextUtils.isEmpty(temp)) {
				interestsData.add(temp);
			}
		}

		return interestsData;
	}

	/**
	 * Builds mPersonalHomeModels in display order. Each row is a PersonalHomeModel with a numeric
	 * type. In this method, type 2 rows carry a title and content, while type 3 rows carry only a
	 * title and head the rows that follow. homeModel.user and homeModel.homeData.contact are read
	 * without null checks, so they must be present; homeData.profile may be null, which drops the
	 * basic-profile and interest groups.
	 */
	private void loadPersonalHomeData(UserHomeModel homeModel) {
		mPersonalHomeModels = new ArrayList<PersonalHomeModel>();

		PersonalHomeModel personalHomeData = new PersonalHomeModel();

		// 背景logo
		if (homeModel.user.logos != null) {
			PersonalHomeModel personHome = new PersonalHomeModel();
			// The logo row carries the whole model instead of text, and is added only when the
			// user has a logos value.
			personHome.setType(1);
			personHome.setHomeModel(homeModel);
			mPersonalHomeModels.add(personHome);
		}

		PersonalHomeModel myPersonalHomeModel_user_rank = new PersonalHomeModel();
		myPersonalHomeModel_user_rank.setTitle("官方认证");
		myPersonalHomeModel_user_rank.setType(4);
		myPersonalHomeModel_user_rank.setHomeModel(homeModel);

		// The certification row is listed only when verified is 1, with verifiedReason as its
		// content.
		if (homeModel.user.verified == 1) {

			myPersonalHomeModel_user_rank.setContent(homeModel.user.verifiedReason);
			mPersonalHomeModels.add(myPersonalHomeModel_user_rank);

		} else if (homeModel.user.weibo != null && !TextUtils.isEmpty(homeModel.user.weibo.getVerifiedReason())) {
			myPersonalHomeModel_user_rank.setContent(homeModel.user.weibo.getVerifiedReason());
		}

		PersonalHomeModel myPersonalHomeModel_user_level = new PersonalHomeModel();
		myPersonalHomeModel_user_level.setType(9);
		myPersonalHomeModel_user_level.setHomeModel(homeModel);
		myPersonalHomeModel_user_level.setTitle("用户等级");
		// The level row is always listed, after the optional logo and certification rows, and
		// carries the whole model rather than text.
		mPersonalHomeModels.add(myPersonalHomeModel_user_level);

		PersonalHomeModel myPersonalHomeModel = new PersonalHomeModel();
		myPersonalHomeModel.setType(4);
		myPersonalHomeModel.setHomeModel(homeModel);
		myPersonalHomeModel.setTitle("颜值会员");
		// 支付标签
		if (homeModel.user.payUser == 1) {
			mPersonalHomeModels.add(myPersonalHomeModel);
		}
		
		PersonalHomeModel myPersonalHomeModel1 = new PersonalHomeModel();
		myPersonalHomeModel1.setTitle("个人身份");
		myPersonalHomeModel1.setContent(homeModel.user.title);
		myPersonalHomeModel1.setType(2);
		if (!TextUtils.isEmpty(homeModel.user.title)) {
			mPersonalHomeModels.add(myPersonalHomeModel1);
		}

		PersonalHomeModel myPersonalHomeModel2 = new PersonalHomeModel();
		myPersonalHomeModel2.setType(3);
		myPersonalHomeModel2.setTitle("联系方式");

		// The contact group is considered only when at least one of the six contact fields is
		// non-empty. Within it, the "联系方式" heading needs a non-empty email, mobile, QQ, WeChat or
		// broker phone, or, when a weibo object exists, a non-empty verified reason on it.
		if (!TextUtils.isEmpty(homeModel.homeData.contact.blogurl)
				|| !TextUtils.isEmpty(homeModel.homeData.contact.getEmail())
				|| !TextUtils.isEmpty(homeModel.homeData.contact.getMobile())
				|| !TextUtils.isEmpty(homeModel.homeData.contact.getQq())
				|| !TextUtils.isEmpty(homeModel.homeData.contact.getWeixin())
				|| !TextUtils.isEmpty(homeModel.homeData.contact.getBrokertel())) {

			if (homeModel.user.weibo != null) {
				if (!TextUtils.isEmpty(homeModel.user.weibo.getVerifiedReason())
						|| !TextUtils.isEmpty(homeModel.homeData.contact.getEmail())
						|| !TextUtils.isEmpty(homeModel.homeData.contact.getMobile())
						|| !TextUtils.isEmpty(homeModel.homeData.contact.getQq())
						|| !TextUtils.isEmpty(homeModel.homeData.contact.getWeixin())
						|| !TextUtils.isEmpty(homeModel.homeData.contact.getBrokertel())) {
					mPersonalHomeModels.add(myPersonalHomeModel2);
				}

			} else {
				if (!TextUtils.isEmpty(homeModel.homeData.contact.getEmail())
						|| !TextUtils.isEmpty(homeModel.homeData.contact.getMobile())
						|| !TextUtils.isEmpty(homeModel.homeData.contact.getQq())
						|| !TextUtils.isEmpty(homeModel.homeData.contact.getWeixin())
						|| !TextUtils.isEmpty(homeModel.homeData.contact.getBrokertel())) {
					mPersonalHomeModels.add(myPersonalHomeModel2);
				}
			}

			// The weibo row needs three things: a non-empty blog URL, a weibo object, and a
			// non-empty verified reason. That reason is shown as the row's content; the URL itself
			// is not displayed.
			if (!TextUtils.isEmpty(homeModel.homeData.contact.blogurl)) {
				if (homeModel.user.weibo != null) {
					PersonalHomeModel myPersonalHomeModel_weibo = new PersonalHomeModel();
					myPersonalHomeModel_weibo.setTitle("新浪微博");
					myPersonalHomeModel_weibo.setContent(homeModel.user.weibo.getVerifiedReason());
					myPersonalHomeModel_weibo.setType(2);
					myPersonalHomeModel_weibo.setHomeModel(homeModel);
					if (!TextUtils.isEmpty(homeModel.user.weibo.getVerifiedReason()))
						mPersonalHomeModels.add(myPersonalHomeModel_weibo);
				}
			}

			// Each remaining contact row is added only when its value is non-empty, in the fixed
			// order email, mobile, QQ, WeChat, broker phone.
			if (!TextUtils.isEmpty(homeModel.homeData.contact.getEmail())) {
				PersonalHomeModel myPersonalHomeModel_email = new PersonalHomeModel();
				myPersonalHomeModel_email.setTitle("邮箱");
				myPersonalHomeModel_email.setContent(homeModel.homeData.contact.getEmail());
				myPersonalHomeModel_email.setType(2);

				mPersonalHomeModels.add(myPersonalHomeModel_email);
			}
			if (!TextUtils.isEmpty(homeModel.homeData.contact.getMobile())) {
				PersonalHomeModel myPersonalHomeModel_mobile = new PersonalHomeModel();
				myPersonalHomeModel_mobile.setTitle("手机");
				myPersonalHomeModel_mobile.setContent(homeModel.homeData.contact.getMobile());
				myPersonalHomeModel_mobile.setType(2);

				mPersonalHomeModels.add(myPersonalHomeModel_mobile);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.contact.getQq())) {
				PersonalHomeModel myPersonalHomeModel_qq = new PersonalHomeModel();
				myPersonalHomeModel_qq.setTitle("QQ");
				myPersonalHomeModel_qq.setContent(homeModel.homeData.contact.getQq());
				myPersonalHomeModel_qq.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_qq);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.contact.getWeixin())) {
				PersonalHomeModel myPersonalHomeModel_weixin = new PersonalHomeModel();
				myPersonalHomeModel_weixin.setTitle("微信号");
				myPersonalHomeModel_weixin.setContent(homeModel.homeData.contact.getWeixin());
				myPersonalHomeModel_weixin.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_weixin);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.contact.getBrokertel())) {
				PersonalHomeModel myPersonalHomeModel_brokertel = new PersonalHomeModel();
				myPersonalHomeModel_brokertel.setTitle("经纪人电话");
				myPersonalHomeModel_brokertel.setContent(homeModel.homeData.contact.getBrokertel());
				myPersonalHomeModel_brokertel.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_brokertel);
			}
		}

		// The "基本资料" heading is added whenever a profile exists. Since the gender row below is
		// unconditional, the heading always has at least that row under it.
		if (homeModel.homeData.profile != null) {
			personalHomeData = new PersonalHomeModel();
			personalHomeData.setTitle("基本资料");
			personalHomeData.setType(3);
			mPersonalHomeModels.add(personalHomeData);

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getRealname())) {
				PersonalHomeModel myPersonalHomeModel_Realname = new PersonalHomeModel();
				myPersonalHomeModel_Realname.setTitle("真实姓名");
				myPersonalHomeModel_Realname.setContent(homeModel.homeData.profile.getRealname());
				myPersonalHomeModel_Realname.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_Realname);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getEnglishname())) {
				PersonalHomeModel myPersonalHomeModel_EnglishName = new PersonalHomeModel();
				myPersonalHomeModel_EnglishName.setTitle("英文名");
				myPersonalHomeModel_EnglishName.setContent(homeModel.homeData.profile.getEnglishname());
				myPersonalHomeModel_EnglishName.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_EnglishName);
			}

			PersonalHomeModel myPersonalHomeModel_Gender = new PersonalHomeModel();
			myPersonalHomeModel_Gender.setTitle("性别");

			String gender = "男";
			// A gender of 0 shows 女 and any other value shows 男; getGender returns a boxed value,
			// compared here with compareTo.
			if (homeModel.homeData.profile.getGender().compareTo(0) == 0)
				gender = "女";

			myPersonalHomeModel_Gender.setContent(gender);
			myPersonalHomeModel_Gender.setType(2);
			mPersonalHomeModels.add(myPersonalHomeModel_Gender);

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getNation())) {
				PersonalHomeModel myPersonalHomeModel_Nation = new PersonalHomeModel();
				myPersonalHomeModel_Nation.setTitle("民族");
				myPersonalHomeModel_Nation.setContent(homeModel.homeData.profile.getNation());
				myPersonalHomeModel_Nation.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_Nation);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getBirthday())) {
				personalHomeData = new PersonalHomeModel();
				personalHomeData.setTitle("生日");

				String temp = homeModel.homeData.profile.getBirthday();
				// 0 非隐藏，1，隐藏
				if (homeModel.homeData.profile.getBirthdayStatus() == 1) {
					// With status 1 the first five characters are cut off, so a date such as
					// "1990-05-12" shows as "05-12". The value must therefore be at least five
					// characters long.
					personalHomeData.setContent(temp.substring(5, temp.length()));
				} else {
					personalHomeData.setContent(temp);
				}
				personalHomeData.setType(2);
				mPersonalHomeModels.add(personalHomeData);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getConstellation())) {
				PersonalHomeModel myPersonalHomeModel_Constellation = new PersonalHomeModel();
				myPersonalHomeModel_Constellation.setTitle("星座");
				myPersonalHomeModel_Constellation.setContent(homeModel.homeData.profile.getConstellation());
				myPersonalHomeModel_Constellation.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_Constellation);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getConstellationUp())) {
				PersonalHomeModel myPersonalHomeModel_ConstellationUp = new PersonalHomeModel();
				myPersonalHomeModel_ConstellationUp.setTitle("上升星座");
				myPersonalHomeModel_ConstellationUp.setContent(homeModel.homeData.profile.getConstellationUp());
				myPersonalHomeModel_ConstellationUp.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_ConstellationUp);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getHeight())) {
				PersonalHomeModel myPersonalHomeModel_Height = new PersonalHomeModel();
				myPersonalHomeModel_Height.setTitle("身高");
				myPersonalHomeModel_Height.setContent(homeModel.homeData.profile.getHeight());
				myPersonalHomeModel_Height.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_Height);
			}

			// The three measurements only need to be non-null, and are joined with single spaces;
			// for example, values 86, 60 and 88 give "86 60 88".
			if (homeModel.homeData.profile.getShape1() != null && homeModel.homeData.profile.getShape2() != null
					&& homeModel.homeData.profile.getShape3() != null) {
				PersonalHomeModel myPersonalHomeModel_Shape = new PersonalHomeModel();
				myPersonalHomeModel_Shape.setTitle("三围");
				myPersonalHomeModel_Shape.setContent(homeModel.homeData.profile.getShape1() + " "
						+ homeModel.homeData.profile.getShape2() + " " + homeModel.homeData.profile.getShape3());
				myPersonalHomeModel_Shape.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_Shape);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getWeight())) {
				PersonalHomeModel myPersonalHomeModel_Weight = new PersonalHomeModel();
				myPersonalHomeModel_Weight.setTitle("体重");
				myPersonalHomeModel_Weight.setContent(homeModel.homeData.profile.getWeight());
				myPersonalHomeModel_Weight.setType(2);
				mPersonalHomeModels.add(myPersonalHomeModel_Weight);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getBlood())) {
				// Blood
				PersonalHomeModel Model_Blood = new PersonalHomeModel();
				Model_Blood.setTitle("血型");
				Model_Blood.setContent(homeModel.homeData.profile.getBlood());
				Model_Blood.setType(2);
				mPersonalHomeModels.add(Model_Blood);
			}
			if (!TextUtils.isEmpty(homeModel.homeData.profile.getProvinceBorn())) {
				// Born
				PersonalHomeModel Model_Born = new PersonalHomeModel();
				Model_Born.setTitle("家乡");
				// Hometown joins the province and city with one space; whether the row appears
				// depends on the province alone.
				Model_Born.setContent(homeModel.homeData.profile.getProvinceBorn() + " "
						+ homeModel.homeData.profile.getCityBorn());
				Model_Born.setType(2);
				mPersonalHomeModels.add(Model_Born);
			}

			// The location row shows when either the province or the city is non-empty. A null
			// part becomes "", so province 广东 with no city gives "广东 " with a trailing space.
			if (!TextUtils.isEmpty(homeModel.homeData.profile.getProvince())
					|| !TextUtils.isEmpty(homeModel.homeData.profile.getCity())) {

				String address = (homeModel.homeData.profile.getProvince() == null ? "" : homeModel.homeData.profile
						.getProvince())
						+ " "
						+ (homeModel.homeData.profile.getCity() == null ? "" : homeModel.homeData.profile.getCity());
				PersonalHomeModel Model_Province = new PersonalHomeModel();
				Model_Province.setTitle("所在地");
				Model_Province.setContent(address);
				Model_Province.setType(2);
				mPersonalHomeModels.add(Model_Province);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getSchool())) {
				// School
				PersonalHomeModel Model_School = new PersonalHomeModel();
				Model_School.setTitle("学校");
				Model_School.setContent(homeModel.homeData.profile.getSchool());
				Model_School.setType(2);
				mPersonalHomeModels.add(Model_School);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getLanguage())) {
				// Language
				PersonalHomeModel Model_Language = new PersonalHomeModel();
				Model_Language.setTitle("擅长语言");
				Model_Language.setContent(homeModel.homeData.profile.getLanguage());
				Model_Language.setType(2);
				mPersonalHomeModels.add(Model_Language);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getDelegate())) {
				// Delegate
				PersonalHomeModel Model_Delegate = new PersonalHomeModel();
				Model_Delegate.setTitle("代表作");
				Model_Delegate.setContent(homeModel.homeData.profile.getDelegate());
				Model_Delegate.setType(2);
				mPersonalHomeModels.add(Model_Delegate);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getCompany())) {
				// Company
				PersonalHomeModel Model_Company = new PersonalHomeModel();
				Model_Company.setTitle("当前公司");
				Model_Company.setContent(homeModel.homeData.profile.getCompany());
				Model_Company.setType(2);
				mPersonalHomeModels.add(Model_Company);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getBrokerCompany())) {
				// BrokerCompany
				PersonalHomeModel Model_BrokerCompany = new PersonalHomeModel();
				Model_BrokerCompany.setTitle("经纪公司");
				Model_BrokerCompany.setContent(homeModel.homeData.profile.getBrokerCompany());
				Model_BrokerCompany.setType(2);
				mPersonalHomeModels.add(Model_BrokerCompany);
			}

			if (!TextUtils.isEmpty(homeModel.homeData.profile.getBroker())) {
				// Broker
				PersonalHomeModel Model_Broker = new PersonalHomeModel();
				Model_Broker.setTitle("经纪人");
				Model_Broker.setContent(homeModel.homeData.profile.getBroker());
				Model_Broker.setType(2);
				mPersonalHomeModels.add(Model_Broker);
			}
		}

		// Interests form their own group: a type 3 heading followed by one type 6 row holding the
		// tag list from getInterestData. The whole group is skipped when the profile is null or
		// the interest text is empty.
		if (homeModel.homeData.profile != null && !TextUtils.isEmpty(homeModel.homeData.profile.getInterest())) {
			PersonalHomeModel myPersonalHomeModel_interest = new PersonalHomeModel();
			myPersonalHomeModel_interest.setTitle("兴趣爱好");
			myPersonalHomeModel_interest.setType(3);
			mPersonalHomeModels.add(myPersonalHomeModel_interest);

			myPersonalHomeModel_interest = new PersonalHomeModel();
			myPersonalHomeModel_interest.setType(6);

			myPersonalHomeModel_interest.setInterest(getInterestData(homeModel.homeData.profile.getInterest()));
			mPersonalHomeModels.add(myPersonalHomeModel_interest);
		}
	}

}
