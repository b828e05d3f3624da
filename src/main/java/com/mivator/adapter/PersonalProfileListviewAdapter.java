/*
 * Adapter that shows one user's profile as a single list row and turns taps on that row's fields
 * into edits. getView fills the row's text views from the User set through addData and attaches
 * one shared click listener to every field row. Most fields start an edit activity for a result.
 * It gets a Bundle with the title resource under "VALUE", the current value under "VALUE_1" and a
 * request code under "TYPE". Gender and blood are edited in a dialog instead; it writes the choice
 * straight into the row and sends a "USER_BASIC_INFO_MODIFY" message with a Bundle. addData must
 * run before the list asks for a view, getView must run before a dialog opens because both dialogs
 * use the stored row, and the Context must be an Activity.
 */
package com.mivator.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivator.activitys.PersonalProfileItemActivity;
import com.mivator.activitys.PersonalProfileItemSliderActivity;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.SettingManager;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserProfile;
import com.mivator.service.util.LocalStringUtils;
import com.mivator.utils.UserCacheUtil;

public class PersonalProfileListviewAdapter extends BaseAdapter {

	/**
	 * Request codes, each also sent as the "TYPE" extra; results go to the onActivityResult of the
	 * Activity passed in as the context. 9 is not used, and the birthday and constellation rows
	 * both use 4.
	 */
	private static int PERSONAL_PROFILE_REQUEST_CODE = 1;
	private static int PERSONAL_PROFILE_REQUEST_ENGLISH = 2;
	private static int PERSONAL_PROFILE_REQUEST_NATION = 3;
	private static int PERSONAL_PROFILE_REQUEST_BRITHDAY = 4;
	private static int PERSONAL_PROFILE_REQUEST_CONSTELLATION_UP = 5;
	private static int PERSONAL_PROFILE_REQUEST_HEIGHT = 6;
	private static int PERSONAL_PROFILE_REQUEST_SHAPE = 7;
	private static int PERSONAL_PROFILE_REQUEST_WEIGHT = 8;
	private static int PERSONAL_PROFILE_REQUEST_CITY_BORN = 10;
	private static int PERSONAL_PROFILE_REQUEST_CITY_LIVE = 11;
	private static int PERSONAL_PROFILE_REQUEST_SCHOOL = 12;
	private static int PERSONAL_PROFILE_REQUEST_LANGUAGE = 13;
	private static int PERSONAL_PROFILE_REQUEST_DELEGATE = 14;
	private static int PERSONAL_PROFILE_REQUEST_COMPANY = 15;
	private static int PERSONAL_PROFILE_REQUEST_BROKER_COMPANY = 16;
	private static int PERSONAL_PROFILE_REQUEST_BROKER = 17;

	/**
	 * Cast to Activity on every activity launch, so it must be an Activity, not an application
	 * context.
	 */
	private Context mContext;
	/**
	 * User rendered by getView; it must be set before the first getView, which dereferences it
	 * without a null check.
	 */
	private User mUser;
	/**
	 * Row view most recently returned by getView; the dialogs read the current blood text from it
	 * and write chosen values into it.
	 */
	private View mView;
	/**
	 * Holds the most recently created dialog; the dialog button listeners dismiss it through this
	 * field when clicked.
	 */
	private AlertDialog mDialog;
	/**
	 * Gender label last chosen in the dialog, also written into the row.
	 */
	private String mGenderValue;

	public PersonalProfileListviewAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Replaces the rendered user and makes the list call getView again.
	 */
	public void addData(User user) {
		setmUser(user);
		notifyDataSetChanged();
	}

	/**
	 * Every profile field lives in one row layout, so the list always has exactly one row.
	 */
	@Override
	public int getCount() {
		return 1;
	}

	/**
	 * Returns 0 for any position; no item object backs the row.
	 */
	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shared by every field row bound in getView; the clicked view's id selects which field to
	 * edit.
	 */
	private View.OnClickListener listner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Prefill values come from the cached user, not mUser, except the nickname case, which
			// reads mUser.
			User user = UserCacheUtil.getUser(mContext);
			UserProfile profileg = user.getProfile();
			Bundle bundle = new Bundle();
			Intent intent = null;
			// Each activity case follows the same order: build the Intent, fill the Bundle, attach
			// it, then start for result with the same code that went into "TYPE".
			switch (v.getId()) {

			case R.id.profile_nickname_id:
				intent = new Intent(mContext, PersonalProfileItemActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_nickname_modify);
				bundle.putString("VALUE_1", mUser.getProfile().getRealname());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_CODE);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_CODE);
				break;
			case R.id.profile_english_id:
				intent = new Intent(mContext, PersonalProfileItemActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_english_modify);
				bundle.putString("VALUE_1", profileg.getEnglishname());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_ENGLISH);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_ENGLISH);
				break;
			// Edited in place by a dialog, with no activity or request code.
			case R.id.profile_gender_id:
				initPopWindow("gender");

				break;
			case R.id.profile_nation_id:
				intent = new Intent(mContext, PersonalProfileItemSliderActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_nation_modify);
				bundle.putString("VALUE_1", profileg.getNation());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_NATION);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_NATION);
				break;
			case R.id.profile_birthday_id:
				intent = new Intent(mContext, PersonalProfileItemSliderActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_birthday_modify);
				bundle.putString("VALUE_1", profileg.getBirthday());
				// Birthday and constellation go together with the birthday status, so one slider
				// screen can edit both.
				bundle.putString("VALUE_2", profileg.getConstellation());
				bundle.putInt("VALUE_3", profileg.getBirthdayStatus());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_BRITHDAY);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_BRITHDAY);
				break;
			// Opens the same birthday editor with the same extras and request code 4, so this
			// row's result comes back as a birthday result.
			case R.id.profile_constellation_id:
				intent = new Intent(mContext, PersonalProfileItemSliderActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_constellation_modify);
				bundle.putString("VALUE_1", profileg.getBirthday());
				bundle.putString("VALUE_2", profileg.getConstellation());
				bundle.putInt("VALUE_3", profileg.getBirthdayStatus());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_BRITHDAY);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_BRITHDAY);
				break;
			case R.id.profile_constellation_up_id:
				intent = new Intent(mContext, PersonalProfileItemSliderActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_constellation_up_modify);
				bundle.putString("VALUE_1", profileg.getConstellationUp());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_CONSTELLATION_UP);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_CONSTELLATION_UP);
				break;
			case R.id.profile_height_id:
				intent = new Intent(mContext, PersonalProfileItemSliderActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_height_modify);
				bundle.putString("VALUE_1", profileg.getHeight());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_HEIGHT);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_HEIGHT);
				break;
			case R.id.profile_shape_id:
				intent = new Intent(mContext, PersonalProfileItemActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_shape_modify);
				// Three shape parts joined by commas, e.g. 88, 60 and 90 give "88,60,90"; unlike
				// the row display, a zero part is sent as "0".
				bundle.putString("VALUE_1", profileg.getShape1() + "," + profileg.getShape2() + "," + profileg.getShape3());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_SHAPE);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_SHAPE);
				break;
			case R.id.profile_weight_id:
				intent = new Intent(mContext, PersonalProfileItemSliderActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_weight_modify);
				bundle.putString("VALUE_1", profileg.getWeight());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_WEIGHT);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_WEIGHT);
				break;
			case R.id.profile_blood_id:
				initPopWindow("blood");
				break;
			case R.id.profile_city_born_id:
				intent = new Intent(mContext, PersonalProfileItemSliderActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_city_born_modify);
				// Only null is replaced by the fixed default province and district; an empty
				// string passes through, and the pair is joined by one space.
				String bornProvince = profileg.getProvinceBorn() == null ? "北京" : profileg.getProvinceBorn();
				String bornCity = profileg.getCityBorn() == null ? "东城区" : profileg.getCityBorn();
				bundle.putString("VALUE_1", bornProvince + " " + bornCity);
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_CITY_BORN);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_CITY_BORN);
				break;
			case R.id.profile_city_live_id:
				intent = new Intent(mContext, PersonalProfileItemSliderActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_city_live_modify);
				// Same null defaults and space join as the birthplace case, applied to the current
				// residence.
				String province = profileg.getProvince() == null ? "北京" : profileg.getProvince();
				String city = profileg.getCity() == null ? "东城区" : profileg.getCity();
				bundle.putString("VALUE_1", province + " " + city);
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_CITY_LIVE);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_CITY_LIVE);
				break;
			case R.id.profile_school_id:
				intent = new Intent(mContext, PersonalProfileItemActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_school_modify);
				bundle.putString("VALUE_1", profileg.getSchool());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_SCHOOL);
				// School status goes as an int under "VALUE_2", next to the school name.
				bundle.putInt("VALUE_2", profileg.getSchoolStatus());
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_SCHOOL);
				break;
			case R.id.profile_language_id:
				intent = new Intent(mContext, PersonalProfileItemActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_language_modify);
				bundle.putString("VALUE_1", profileg.getLanguage());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_LANGUAGE);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_LANGUAGE);
				break;
			case R.id.profile_delegate_id:
				intent = new Intent(mContext, PersonalProfileItemActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_delegate_modify);
				bundle.putString("VALUE_1", profileg.getDelegate());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_DELEGATE);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_DELEGATE);
				break;
			case R.id.profile_company_id:
				intent = new Intent(mContext, PersonalProfileItemActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_company_modify);
				bundle.putString("VALUE_1", profileg.getCompany());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_COMPANY);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_COMPANY);
				break;
			case R.id.profile_broker_company_id:
				intent = new Intent(mContext, PersonalProfileItemActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_broker_company_modify);
				bundle.putString("VALUE_1", profileg.getBrokerCompany());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_BROKER_COMPANY);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_BROKER_COMPANY);
				break;
			case R.id.profile_broker_id:
				intent = new Intent(mContext, PersonalProfileItemActivity.class);
				bundle.putInt("VALUE", R.string.my_profile_broker_modify);
				bundle.putString("VALUE_1", profileg.getBroker());
				bundle.putInt("TYPE", PERSONAL_PROFILE_REQUEST_BROKER);
				intent.putExtras(bundle);
				((Activity) mContext).startActivityForResult(intent, PERSONAL_PROFILE_REQUEST_BROKER);
				break;

			// Clicks on any other view id do nothing.
			default:
				break;
			}

		}
	};

	/**
	 * Inflates the row only when there is no view to recycle; a reused view keeps texts from its
	 * last bind unless a branch below overwrites them.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_personal_profile, null);
		}

		UserProfile profile = getmUser().getProfile();

		// Nickname and English name are set to null when empty, so a reused row does not keep a
		// stale name.
		if (!LocalStringUtils.isEmpty(profile.getRealname())) {
			((TextView) convertView.findViewById(R.id.profile_nickname_txt)).setText(profile.getRealname());
		} else {
			((TextView) convertView.findViewById(R.id.profile_nickname_txt)).setText(null);
		}

		if (!LocalStringUtils.isEmpty(profile.getEnglishname())) {
			((TextView) convertView.findViewById(R.id.profile_english_txt)).setText(profile.getEnglishname());
		} else {
			((TextView) convertView.findViewById(R.id.profile_english_txt)).setText(null);
		}

		// A gender of 0 shows one label and any other value shows the other; getGender is unboxed,
		// so a null gender throws here.
		if (profile.getGender().intValue() == 0) {
			((TextView) convertView.findViewById(R.id.profile_gender_txt)).setText("女");
		} else {
			((TextView) convertView.findViewById(R.id.profile_gender_txt)).setText("男");
		}

		// Nation, birthday and the constellation fields are set only when non-empty; otherwise the
		// view keeps whatever text it already had.
		if (!LocalStringUtils.isEmpty(profile.getNation())) {
			((TextView) convertView.findViewById(R.id.profile_nation_txt)).setText(profile.getNation());
		}
		if (!LocalStringUtils.isEmpty(profile.getBirthday())) {
			((TextView) convertView.findViewById(R.id.profile_birthday_txt)).setText(profile.getBirthday());
		}
		if (!LocalStringUtils.isEmpty(profile.getConstellation())) {
			((TextView) convertView.findViewById(R.id.profile_constellation_txt)).setText(profile.getConstellation());
		}

		if (!LocalStringUtils.isEmpty(profile.getConstellationUp())) {
			((TextView) convertView.findViewById(R.id.profile_constellation_up_txt)).setText(profile.getConstellationUp());
		}

		// Height gets a "cm" suffix, e.g. "175" shows as "175cm".
		if (!LocalStringUtils.isEmpty(profile.getHeight())) {
			((TextView) convertView.findViewById(R.id.profile_height_txt)).setText(profile.getHeight() + "cm");
		}

		// Each non-zero shape part gets "cm " appended, e.g. 88, 0, 90 gives "88cm 90cm " with a
		// trailing space; all zeros give an empty string.
		String shape = "";
		if (profile.getShape1() != 0) {
			shape += profile.getShape1() + "cm ";
		}
		if (profile.getShape2() != 0) {
			shape += profile.getShape2() + "cm ";
		}
		if (profile.getShape3() != 0) {
			shape += profile.getShape3() + "cm ";
		}

		((TextView) convertView.findViewById(R.id.profile_shape_txt)).setText(shape);

		// Weight gets a "kg" suffix only when present.
		if (!LocalStringUtils.isEmpty(profile.getWeight())) {
			((TextView) convertView.findViewById(R.id.profile_weight_txt)).setText(profile.getWeight() + "kg");
		}

		// Blood text is also what the blood dialog reads back to preselect its picker.
		if (!LocalStringUtils.isEmpty(profile.getBlood())) {
			((TextView) convertView.findViewById(R.id.profile_blood_txt)).setText(profile.getBlood());
		}

		// Province plus a space, then city: only a province gives "P ", only a city gives "C",
		// neither gives an empty string.
		String cityBorn = "";
		if (!LocalStringUtils.isEmpty(profile.getProvinceBorn())) {
			cityBorn += profile.getProvinceBorn() + " ";
		}

		if (!LocalStringUtils.isEmpty(profile.getCityBorn())) {
			cityBorn += profile.getCityBorn();
		}

		((TextView) convertView.findViewById(R.id.profile_city_born_txt)).setText(cityBorn);

		// Built the same way as the birthplace, from the residence province and city.
		String cityLive = "";

		if (!LocalStringUtils.isEmpty(profile.getProvince())) {
			cityLive += profile.getProvince() + " ";
		}

		if (!LocalStringUtils.isEmpty(profile.getCity())) {
			cityLive += profile.getCity();
		}

		((TextView) convertView.findViewById(R.id.profile_city_live_txt)).setText(cityLive);

		((TextView) convertView.findViewById(R.id.profile_school_txt)).setText(profile.getSchool());
		((TextView) convertView.findViewById(R.id.profile_language_txt)).setText(profile.getLanguage());
		((TextView) convertView.findViewById(R.id.profile_delegate_txt)).setText(profile.getDelegate());
		((TextView) convertView.findViewById(R.id.profile_company_txt)).setText(profile.getCompany());
		((TextView) convertView.findViewById(R.id.profile_broker_company_txt)).setText(profile.getBrokerCompany());
		((TextView) convertView.findViewById(R.id.profile_broker_txt)).setText(profile.getBroker());

		((View) convertView.findViewById(R.id.profile_nickname_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_english_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_gender_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_nation_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_birthday_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_constellation_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_constellation_up_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_height_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_shape_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_weight_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_blood_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_city_born_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_city_live_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_school_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_language_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_delegate_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_company_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_broker_company_id)).setOnClickListener(listner);
		((View) convertView.findViewById(R.id.profile_broker_id)).setOnClickListener(listner);
		// Stored for the dialogs and getConvertView; when the row is rebound, this points to the
		// latest view.
		mView = convertView;
		return convertView;
	}

	/**
	 * Builds a dialog from the pop layout for "gender" or "blood"; any other type shows the layout
	 * with no changes. The dialog is created and shown last, after its listeners are set.
	 */
	private void initPopWindow(String type) {

		LayoutInflater inflater = LayoutInflater.from(mContext);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = inflater.inflate(R.layout.listview_item_personal_profile_pop, null);
		builder.setView(view);

		// Gender uses the two layout buttons, labelled with the two gender strings.
		if ("gender".equals(type)) {
			((TextView) view.findViewById(R.id.profile_pop_title)).setText("修改性别");
			((Button) view.findViewById(R.id.profile_pop_id_1)).setVisibility(View.VISIBLE);
			((Button) view.findViewById(R.id.profile_pop_id_2)).setVisibility(View.VISIBLE);
			((Button) view.findViewById(R.id.profile_pop_id_1)).setText("男");
			((Button) view.findViewById(R.id.profile_pop_id_2)).setText("女");
			// One listener serves both buttons and takes the chosen value from the clicked
			// button's own text.
			View.OnClickListener genderListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Button btn = (Button) v;
					// Acts only when the button text is one of the two gender labels. It then
					// dismisses the dialog, updates the row, and sends the label tagged with
					// SettingManager.TAG and type "gender".
					if ("男".equals(btn.getText().toString()) || "女".equals(btn.getText().toString())) {
						mDialog.dismiss();
						mGenderValue = btn.getText().toString();
						((TextView) mView.findViewById(R.id.profile_gender_txt)).setText(mGenderValue);
						Bundle bundle = new Bundle();
						bundle.putString("manager_tag", SettingManager.TAG);
						bundle.putString("TYPE", "gender");
						bundle.putString("VALUE", mGenderValue);
						XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", bundle);
					}
				}
			};
			((Button) view.findViewById(R.id.profile_pop_id_1)).setOnClickListener(genderListener);
			((Button) view.findViewById(R.id.profile_pop_id_2)).setOnClickListener(genderListener);

		} else if ("blood".equals(type)) {
			// The picker value is an index into this array, from 0 to 4.
			final String[] bloodNames = { "A", "B", "AB", "O", "其他" };
			view.findViewById(R.id.number_picker_id).setVisibility(View.VISIBLE);

			final NumberPicker numPic = (NumberPicker) view.findViewById(R.id.number_picker_1);
			((TextView) view.findViewById(R.id.profile_pop_title)).setText("修改血型");
			// The preselected blood type comes from the text shown in the row, not from the
			// profile object.
			String bloodVal = ((TextView) mView.findViewById(R.id.profile_blood_txt)).getText().toString();

			// Displayed values are set before the range, and the range is 0 to length minus 1, so
			// each of the five indices has a label.
			numPic.setDisplayedValues(bloodNames);
			numPic.setMaxValue(bloodNames.length - 1);
			// Wrapping is turned off, so the wheel stops at the first and last entries.
			numPic.setWrapSelectorWheel(false);
			numPic.setMinValue(0);
			// Blocking descendant focus keeps the picker's inner text field from taking focus, so
			// values are only scrolled, not typed.
			numPic.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

			// Preselects the entry that matches the displayed text; with no match the picker stays
			// at its initial value.
			for (int i = 0; i < bloodNames.length; i++) {
				if (bloodNames[i].equals(bloodVal)) {
					numPic.setValue(i);
				}
			}
			View.OnClickListener btnListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismisses first; the id check means only number_picker_btn_2, the only
					// button given this listener, saves and sends the value.
					mDialog.dismiss();
					if (v.getId() == R.id.number_picker_btn_2) {
						// Maps the picker index back to its label, e.g. index 2 gives "AB", then
						// writes it to the row and sends it with type "blood".
						String blood = bloodNames[numPic.getValue()];
						((TextView) mView.findViewById(R.id.profile_blood_txt)).setText(blood);
						Bundle bundle = new Bundle();
						bundle.putString("manager_tag", SettingManager.TAG);
						bundle.putString("TYPE", "blood");
						bundle.putString("VALUE", blood);
						XYApplication.sendMessageToCore("USER_BASIC_INFO_MODIFY", bundle);

					}
				}
			};
			(view.findViewById(R.id.number_picker_btn_2)).setOnClickListener(btnListener);
		}

		// mDialog is assigned only here, and the listeners read it only on click, so it is already
		// set by the time they dismiss it.
		mDialog = builder.create();
		mDialog.show();
		// A touch outside the dialog cancels it without sending anything.
		mDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Returns the last row built by getView, or null if getView has not run yet.
	 */
	public View getConvertView() {
		return mView;
	}

	public User getmUser() {
		return mUser;
	}

	/**
	 * Sets the user without refreshing the list; addData also triggers a refresh.
	 */
	public void setmUser(User mUser) {
		this.mUser = mUser;
	}

}
