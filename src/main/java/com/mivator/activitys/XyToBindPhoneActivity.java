/*
 * Prompts the user to bind a phone. The bind button opens XyBindPhoneActivity and passes on the
 * "CODE" flag this screen received, while the right action bar text skips the step; both paths
 * finish this screen.
 */
package com.mivator.activitys;

import android.app.ActionBar;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivator.main.R;

/**
 * 引导用户绑定手机
 * 
 */
public class XyToBindPhoneActivity extends BaseFragmentActivity implements View.OnClickListener {

	private static final String TAG = XyToBindPhoneActivity.class.getSimpleName();

	private Button btnToBind;
	private boolean isLogin;

	@Override
	protected void findViewById() {
		btnToBind = (Button) findViewById(R.id.btn_to_bind);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_xybind_phone;
	}

	@Override
	protected void init() {
		// Defaults to false when the extra is absent, and is passed on unchanged to the bind
		// screen.
		isLogin = getIntent().getBooleanExtra("CODE", false);//是否是登陆后验证手机
		btnToBind.setOnClickListener(this);
	}

	@Override
	protected void initTitle() {
		final ActionBar ab = getActionBar();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		ab.setCustomView(R.layout.actionbar_title);
		// The left action bar item is hidden, so the right-hand skip text is the only on-screen
		// way to leave without binding.
		findViewById(R.id.actionbar_left_layout_id).setVisibility(View.GONE);
		findViewById(R.id.actionbar_right_layout_id).setOnClickListener(this);
		((TextView) findViewById(R.id.actionbar_title_text_id)).setText(R.string.safety_setting);
		findViewById(R.id.actionbar_right_image_id).setVisibility(View.GONE);
		TextView tvright = (TextView) findViewById(R.id.actionbar_right_txt_id);
		tvright.setVisibility(View.VISIBLE);
		tvright.setText(R.string.publish_jump_over);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_right_layout_id:
			finish();
			break;

		case R.id.btn_to_bind:
			Intent intent = new Intent(context, XyBindPhoneActivity.class);
			intent.putExtra("CODE", isLogin);
			startActivity(intent);
			// Finishing after starting the bind screen stops back navigation from returning to
			// this prompt.
			finish();
			break;
		default:
			break;
		}
	}

}
