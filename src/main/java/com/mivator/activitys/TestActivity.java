/*
 * Holds three test buttons. The first sends the home-recommendation HTTP request, and its callback
 * relabels that button. The second opens the income screen, and the third starts the launcher
 * activity and closes this one.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.mivator.http.ProtocalManager;
import com.mivator.http.listener.ICallBack;
import com.mivator.main.R;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;

public class TestActivity extends BaseActivity {

	private final String TAG = "TestActivity";
	private Button btn;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_test;
	}

	@Override
	protected void findViewById() {
		btn = (Button) findViewById(R.id.btn_http);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getHomeRec returns a request number, which is logged so it can be matched with
				// the reqNo passed to getResponse.
				int reqNo = ProtocalManager.getInstance().getHomeRec(callBack);
				Logger.d(TAG,"[onClick] get home rec reqNo:" + reqNo);
			}
		});
		
		Button btnIncome = (Button) findViewById(R.id.btn_income);
		btnIncome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityUtil.toMyincomeActivity(TestActivity.this);
			}
		});
		
		Button btnSplash = (Button) findViewById(R.id.btn_splash);
		btnSplash.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TestActivity.this, LauncherActivity.class);
				startActivity(intent);
				// Finishing here means pressing back on the launcher does not return to this
				// screen.
				finish();
			}
		});
	}

	@Override
	protected void init() {

	}
	
	private ICallBack<Object> callBack = new ICallBack<Object>() {
		
		@Override
		public void getResponse(Object rsp, boolean isSuc, int type, int reqNo,
				int result) {
			Logger.d(TAG,"[onClick] getResponse" + rsp);
			// The label is changed on every response, whatever isSuc or result holds.
			btn.setText("收到消息");
		}
	};

}
