/*
 * Shows a notice that touching outside or pressing back cannot dismiss; its single button opens
 * the launch screen and finishes this activity. initLayout sets the text from an optional DESC
 * extra and creates the data binding. handleIntent then attaches the button listener through that
 * binding, so it must run after initLayout.
 */
package com.mivator.loginout;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.View;

import com.mivator.activity.BaseActivity;
import com.mivator.main.Navigator;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityLogoutDialogBinding;

import main.mmwork.com.mmworklib.listener.DebouncedClickListener;

/**
 * 显示退出对话框的界面
 */
public class LogoutDialogActivity extends BaseActivity {

    private ActivityLogoutDialogBinding binding;

    @Override

    protected void initLayout() {

    // If there are no extras at all, or no DESC key, the default notice about the account signing
    // in elsewhere is shown.
    String desc=getIntent().getExtras() == null ? "您的账号在其他地方登录" : getIntent().getExtras().getString("DESC", "您的账号在其他地方登录");
		binding  = DataBindingUtil.setContentView(this, R.layout.activity_logout_dialog);
        binding.logoutTextTip.setText(desc);
    }

    @Override
    protected void handleIntent(Intent intent) {
        setFinishOnTouchOutside(false);
        binding.confirmButton.setOnClickListener(logoutListener);
    }
    private View.OnClickListener logoutListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            Navigator.startLaunchActivity(LogoutDialogActivity.this);
            finish();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
