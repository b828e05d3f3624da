/*
 * Shows one user's contact details as a single list row and opens an editor screen for any field
 * the user taps. getView and the click listener both read mUser and its profile, so addData or
 * setmUser must supply a User before the list asks for its row. All seven edit buttons share one
 * listener, which packs the field's title resource, current value and a type tag into an Intent
 * and starts PersonalContactItemActivity for a result. The row last built is kept so the host can
 * reach it through getConvertView.
 */
package com.mivator.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivator.activitys.PersonalContactItemActivity;
import com.mivator.main.R;
import com.mivator.service.model.entity.User;
import com.mivator.service.model.entity.UserProfile;
import com.mivator.service.util.LocalStringUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class PersonalContactListviewAdapter extends BaseAdapter{

	/**
	 * Request codes, one per editable field, which the listener passes to startActivityForResult
	 * so a returned result can be matched to the field that was edited.
	 */
	public static final int CONTACT_MOBILE = 1;
	public static final int CONTACT_MAIL=2;
	public static final int CONTACT_QQ = 3;
	public static final int CONTACT_WEIXIN = 4;
	public static final int CONTACT_JINGJIREN = 5;
	public static final int CONTACT_ZHULI = 6;
	public static final int CONTACT_ADDRESS = 7;

	private Context mContext;

	private User mUser;

	/**
	 * Last view returned by getView; null until the list has drawn its row.
	 */
	private View mView;

	/**
	 * One listener serves every edit button and picks the field by view id. Each case puts the
	 * same three extras: "VALUE" is a string resource id for the editor title, "VALUE_1" the
	 * field's current value and "TYPE" a tag naming the field. The cast of mContext to Activity
	 * means the adapter must be built with an Activity, or a ClassCastException is thrown on
	 * click.
	 */
	private View.OnClickListener listner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			UserProfile profile = mUser.getProfile();
			Intent intent = new Intent(mContext, PersonalContactItemActivity.class);
			Bundle bundle = new Bundle();
			// An id that matches no case falls to default and launches nothing.
			switch (v.getId()) {
				case R.id.contact_setup_mobile_btn:
					bundle.putInt("VALUE", R.string.my_contact_phone_title_modify);
					bundle.putString("VALUE_1", profile.getMobile());
					bundle.putString("TYPE", "mobile");
					intent.putExtras(bundle);
					((Activity) mContext).startActivityForResult(intent, CONTACT_MOBILE);
					break;
				case R.id.contact_setup_mail_btn:
					bundle.putInt("VALUE", R.string.my_contact_mail_title_modify);
					// Email is the one value read from User itself; the others come from
					// UserProfile.
					bundle.putString("VALUE_1", mUser.getEmail());
					bundle.putString("TYPE", "mail");
					intent.putExtras(bundle);
					((Activity) mContext).startActivityForResult(intent, CONTACT_MAIL);
					break;
				case R.id.contact_setup_qq_btn:
					bundle.putInt("VALUE", R.string.my_contact_qq_title_modify);
					bundle.putString("VALUE_1", profile.getQq());
					bundle.putString("TYPE", "qq");
					intent.putExtras(bundle);
					((Activity) mContext).startActivityForResult(intent, CONTACT_QQ);
					break;
				case R.id.contact_setup_weixin_btn:
					bundle.putInt("VALUE", R.string.my_contact_weixin_title_modify);
					bundle.putString("VALUE_1", profile.getWeixin());
					bundle.putString("TYPE", "weixin");
					intent.putExtras(bundle);
					((Activity) mContext).startActivityForResult(intent, CONTACT_WEIXIN);
					break;
				case R.id.contact_setup_jingjiren_btn:
					bundle.putInt("VALUE", R.string.my_contact_jingjiren_title_modify);
					bundle.putString("VALUE_1", profile.getBrokertel());
					bundle.putString("TYPE", "jingjiren");
					intent.putExtras(bundle);
					((Activity) mContext).startActivityForResult(intent, CONTACT_JINGJIREN);
					break;
				case R.id.contact_setup_zhuli_btn:
					bundle.putInt("VALUE", R.string.my_contact_zhuli_title_modify);
					bundle.putString("VALUE_1", profile.getAssistanttel());
					bundle.putString("TYPE", "zhuli");
					intent.putExtras(bundle);
					((Activity) mContext).startActivityForResult(intent, CONTACT_ZHULI);
					break;
				case R.id.contact_setup_address_btn:
					bundle.putInt("VALUE", R.string.my_contact_address_title_modify);
					bundle.putString("VALUE_1", profile.getExpress());
					bundle.putString("TYPE", "address");
					intent.putExtras(bundle);
					((Activity) mContext).startActivityForResult(intent, CONTACT_ADDRESS);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * The context inflates the row, resolves colours and, in the listener, is cast to Activity to
	 * start the editor.
	 */
	public PersonalContactListviewAdapter(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * Unlike setmUser, this calls notifyDataSetChanged, so the list redraws and getView runs again
	 * with the new user.
	 */
	public void addData(User user){
		this.mUser = user;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The whole contact form is one row, so the count is always 1 whatever the data.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns 0 for any position; the row's data is read from mUser, not from this item.
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// Inflating with a null parent means layout parameters on the layout's root are not
			// applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_personal_contact, null);
		}
		
		UserProfile profile = mUser.getProfile();
		
		//手机
		TextView contact_setup_mobile_txt = (TextView)convertView.findViewById(R.id.contact_setup_mobile_txt);
		// Mobile and QQ are set even when empty; the other fields change text and colour only when
		// LocalStringUtils.isEmpty reports a value, so an empty one keeps whatever the layout
		// defines.
		contact_setup_mobile_txt.setText(profile.getMobile());
		contact_setup_mobile_txt.setTextColor(mContext.getResources().getColor(R.color.xy_black));
		//邮箱
		if(!LocalStringUtils.isEmpty(mUser.getEmail())){
			((TextView)convertView.findViewById(R.id.contact_setup_mail_txt)).setText(mUser.getEmail());
			((TextView)convertView.findViewById(R.id.contact_setup_mail_txt)).setTextColor(mContext.getResources().getColor(R.color.xy_black));
		}
		//QQ
		((TextView)convertView.findViewById(R.id.contact_setup_qq_txt)).setText(profile.getQq());
		((TextView)convertView.findViewById(R.id.contact_setup_qq_txt)).setTextColor(mContext.getResources().getColor(R.color.xy_black));
		//微信
		if(!LocalStringUtils.isEmpty(profile.getWeixin())){
			((TextView)convertView.findViewById(R.id.contact_setup_weixin_txt)).setText(profile.getWeixin());
			((TextView)convertView.findViewById(R.id.contact_setup_weixin_txt)).setTextColor(mContext.getResources().getColor(R.color.xy_black));
		}
		//微博
		if(!LocalStringUtils.isEmpty(profile.getBlogurl())){
			// The weibo row is shown only when a blog URL exists and is hidden otherwise; it has
			// no edit button.
			convertView.findViewById(R.id.layout_weibo).setVisibility(View.VISIBLE);
			((TextView)convertView.findViewById(R.id.contact_setup_weibo_txt)).setText(profile.getBlogurl());
		}else{
			convertView.findViewById(R.id.layout_weibo).setVisibility(View.GONE);
		}
		//经纪人
		if(!LocalStringUtils.isEmpty(profile.getBrokertel())){
			((TextView)convertView.findViewById(R.id.contact_setup_jingjiren_txt)).setText(profile.getBrokertel());
			((TextView)convertView.findViewById(R.id.contact_setup_jingjiren_txt)).setTextColor(mContext.getResources().getColor(R.color.xy_black));
		}
		//助理
		if(!LocalStringUtils.isEmpty(profile.getAssistanttel())){
			((TextView)convertView.findViewById(R.id.contact_setup_zhuli_txt)).setText(profile.getAssistanttel());
			((TextView)convertView.findViewById(R.id.contact_setup_zhuli_txt)).setTextColor(mContext.getResources().getColor(R.color.xy_black));
		}
		//地址
		if(!LocalStringUtils.isEmpty(profile.getExpress())){
			((TextView)convertView.findViewById(R.id.contact_setup_address_txt)).setText(profile.getExpress());
			((TextView)convertView.findViewById(R.id.contact_setup_address_txt)).setTextColor(mContext.getResources().getColor(R.color.xy_black));
		}
		// Each tag checks one switch, and a tag not in the chain is ignored. Switches are only
		// ever set to checked here, never cleared. The tags differ from the listener's TYPE
		// strings, for example "phone" versus "mobile" and "broker" versus "jingjiren". With
		// contactShows ["phone", "express"], the mobile and address switches are turned on.
		for(String contactShowDate : mUser.getContactShows()){
			if("phone".equals(contactShowDate)){
				((SwitchButton)convertView.findViewById(R.id.contact_setup_mobile_tBtn)).setChecked(true);
			}else if("email".equals(contactShowDate)){
				((SwitchButton)convertView.findViewById(R.id.contact_setup_mail_tBtn)).setChecked(true);
			}else if("qq".equals(contactShowDate)){
				((SwitchButton)convertView.findViewById(R.id.contact_setup_qq_tBtn)).setChecked(true);
			}else if("weixin".equals(contactShowDate)){
				((SwitchButton)convertView.findViewById(R.id.contact_setup_weixin_tBtn)).setChecked(true);
			}else if("broker".equals(contactShowDate)){
				((SwitchButton)convertView.findViewById(R.id.contact_setup_jingjiren_tBtn)).setChecked(true);
			}else if("assistanttel".equals(contactShowDate)){
				((SwitchButton)convertView.findViewById(R.id.contact_setup_zhuli_tBtn)).setChecked(true);
			}else if("express".equals(contactShowDate)){
				((SwitchButton)convertView.findViewById(R.id.contact_setup_address_tBtn)).setChecked(true);
			}
		}
		
		// Listeners are bound again on each getView call; all seven get the same shared instance.
		convertView.findViewById(R.id.contact_setup_mobile_btn).setOnClickListener(listner);
		convertView.findViewById(R.id.contact_setup_mail_btn).setOnClickListener(listner);
		convertView.findViewById(R.id.contact_setup_qq_btn).setOnClickListener(listner);
		convertView.findViewById(R.id.contact_setup_weixin_btn).setOnClickListener(listner);
		convertView.findViewById(R.id.contact_setup_jingjiren_btn).setOnClickListener(listner);
		convertView.findViewById(R.id.contact_setup_zhuli_btn).setOnClickListener(listner);
		convertView.findViewById(R.id.contact_setup_address_btn).setOnClickListener(listner);
		// Kept so getConvertView can hand the host the current row.
		mView = convertView;
		return convertView;
	}
	
	public View getConvertView(){
		return mView;
	}

	public User getmUser() {
		return mUser;
	}

	/**
	 * Only swaps the user without notifying, so the shown row keeps the old values until getView
	 * runs again.
	 */
	public void setmUser(User mUser) {
		this.mUser = mUser;
	}

}
