/*
 * A bottom popup with up to five option buttons and a cancel button. The labels and title come
 * from the TYPE extra of the hosting activity's intent: gender, album, modifyAlbum, or anything
 * else, which gives a blood-type list. Callers reach the buttons through getters and attach their
 * own click handlers; this class handles only cancel, which dismisses the window. The VALUE extra
 * is kept as mImageId, with 0 when absent.
 */
package com.mivator.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivator.main.R;

public class PopupPersonalSetupWindow implements View.OnClickListener {
	private PopupWindow mPopWindow;
	private Button mBtn01, mBtn02, mBtn03, mBtn04, mBtn05, btCancel;
	private Activity mContext;
	private int mImageId;
	public PopupPersonalSetupWindow(Activity context) {
		this.mContext = context;
		// 利用layoutInflater获得View
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.popup_personal_setup_layout, null);
		// Full screen width, with height fitted to the layout.
		mPopWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		initButtons(view);
	}

	private void initButtons(View view) {
		this.mPopWindow.setFocusable(true);
		this.mPopWindow.setTouchable(true);
		this.mPopWindow.update();
		// Reads the hosting activity's intent, so the extras must be on the intent of the activity
		// passed in.
		String type = mContext.getIntent().getStringExtra("TYPE");
		mImageId = mContext.getIntent().getIntExtra("VALUE", 0);
		mBtn01 = (Button) view.findViewById(R.id.personal_setup_btn_1);
		mBtn02 = (Button) view.findViewById(R.id.personal_setup_btn_2);
		mBtn03 = (Button) view.findViewById(R.id.personal_setup_btn_3);
		mBtn04 = (Button) view.findViewById(R.id.personal_setup_btn_4);
		mBtn05 = (Button) view.findViewById(R.id.personal_setup_btn_5);
		TextView title = (TextView) view.findViewById(R.id.personal_setup_pop_title);
		if ("gender".equals(type) ){
			mBtn01.setText("男");
			mBtn02.setText("女");
			title.setText(R.string.my_profile_gender_modify);
		} else if ("album".equals(type)){
			mBtn01.setText("拍照");
			mBtn02.setText("选择本地相册");
			title.setVisibility(View.GONE);
		} else if ("modifyAlbum".equals(type)){
			mBtn01.setText("拍照");
			mBtn02.setText("选择本地相册");
			mBtn03.setText("查看头像");
			// Buttons 3 to 5 are made VISIBLE only in the branches that use them.
			mBtn03.setVisibility(View.VISIBLE);
			mBtn04.setText("删除");
			mBtn04.setTextColor(Color.RED);
			mBtn04.setVisibility(View.VISIBLE);
			title.setText(R.string.personal_logo_modify);
		} else {
			mBtn01.setText("A");
			mBtn02.setText("B");
			mBtn03.setText("AB");
			mBtn03.setVisibility(View.VISIBLE);
			mBtn04.setText("O");
			mBtn04.setVisibility(View.VISIBLE);
			mBtn05.setText("其他");
			mBtn05.setVisibility(View.VISIBLE);
			title.setText(R.string.my_profile_blood_modify);
		};
		btCancel = (Button) view.findViewById(R.id.bt_cancel);
		btCancel.setOnClickListener(this);
	}

	/**
	 * Returns true only if the window was showing and was dismissed; an exception is swallowed and
	 * gives false.
	 */
	public boolean dismiss() {
		try {
			if (mPopWindow != null && mPopWindow.isShowing()) {
				mPopWindow.dismiss();
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public boolean isShowing() {
		return mPopWindow != null ? mPopWindow.isShowing() : false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.bt_cancel:
			if (isShowing()) {
				dismiss();
			}
			break;
		}

	}

	public Button getmBtn01() {
		return mBtn01;
	}

	/**
	 * Replaces only the stored reference; the button in the inflated layout is unchanged.
	 */
	public void setmBtn01(Button mBtn01) {
		this.mBtn01 = mBtn01;
	}

	public Button getmBtn02() {
		return mBtn02;
	}

	public void setmBtn02(Button mBtn02) {
		this.mBtn02 = mBtn02;
	}

	public Button getmBtn03() {
		return mBtn03;
	}

	public void setmBtn03(Button mBtn03) {
		this.mBtn03 = mBtn03;
	}

	public Button getmBtn04() {
		return mBtn04;
	}

	public void setmBtn04(Button mBtn04) {
		this.mBtn04 = mBtn04;
	}

	public Button getmBtn05() {
		return mBtn05;
	}

	public void setmBtn05(Button mBtn05) {
		this.mBtn05 = mBtn05;
	}

	/**
	 * Holds the VALUE extra read in initButtons, or what setmImageId stored later.
	 */
	public int getmImageId() {
		return mImageId;
	}

	public void setmImageId(int mImageId) {
		this.mImageId = mImageId;
	}
}
