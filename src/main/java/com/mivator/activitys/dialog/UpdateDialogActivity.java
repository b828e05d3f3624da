/*
 * Shows the update-check dialog layout and takes over the back key. While mIsForceUpdate is true,
 * which it is from construction and nothing here changes, back clears every activity through the
 * application instead of closing only this screen.
 */
package com.mivator.activitys.dialog;

import android.view.KeyEvent;

import com.mivator.activitys.BaseActivity;
import com.mivator.application.XYApplication;
import com.mivator.main.R;

/**
 * 检测升级更新的Activity
 * 
 */
public class UpdateDialogActivity extends BaseActivity {
	
	private boolean mIsForceUpdate = true;
	@Override
	protected int getLayoutId() {
		
		return R.layout.activity_update_dialog;
	}

	@Override
	protected void findViewById() {
		
	}

	@Override
	protected void init() {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isUsedKeyDown = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mIsForceUpdate) {
				quit();
			} else {
				isUsedKeyDown = super.onKeyDown(keyCode, event);
			}
		} else {
			isUsedKeyDown = super.onKeyDown(keyCode, event);
		}
		// On the forced path this returns false, because isUsedKeyDown is only set in the branches
		// that defer to the superclass.
		return isUsedKeyDown;
	}
	
	/**
	 * app退出，清空所有的activity
	 */
	private void quit() {
		XYApplication.getInstance().clearAllActivity();
	}

}
