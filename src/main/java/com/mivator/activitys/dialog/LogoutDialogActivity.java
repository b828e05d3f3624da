/*
 * Shows a logout notice whose message comes from the "DESC" extra of the launching intent. Outside
 * touches do not close it, and both the OK button and Back lead to logout. Logout sends
 * CLEAR_USER_CACHE to the core, clears the app's activities and cache, and then opens the login
 * screen.
 */
package com.mivator.activitys.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mivator.activitys.BaseActivity;
import com.mivator.activitys.LoginActivity;
import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.manager.LoginManager;

public class LogoutDialogActivity extends BaseActivity implements View.OnClickListener{
    private TextView mTipText;

    @Override
    protected void findViewById() {
        // init reads mTipText, so it relies on this method having run first.
        findViewById(R.id.logout_ok_id).setOnClickListener(LogoutDialogActivity.this);
        mTipText = (TextView) findViewById(R.id.logout_text_tip_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_dialog;
    }

    @Override
    protected void init() {
        this.setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        // The launching intent must carry extras, or getString is called on null.
        Bundle bundle = intent.getExtras();
        String desc = bundle.getString("DESC");
        bundle.getInt("CODE");
        mTipText.setText(desc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.logout_ok_id:
                logout();
                break;
        }
    }
    private void logout() {
        Bundle pa = new Bundle();
        // The bundle names LoginManager as the target and passes true under "VALUE" with the
        // CLEAR_USER_CACHE message.
        pa.putString("manager_tag", LoginManager.TAG);
        pa.putBoolean("VALUE", true);
        XYApplication.sendMessageToCore("CLEAR_USER_CACHE", pa);
        XYApplication.getInstance().clearAllActivity();
        XYApplication.getInstance().cleanCache();
        // The login screen is opened only after the core message has been sent and the activity
        // list and cache have been cleared.
        startActivity(new Intent(this, LoginActivity.class));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back logs out instead of just closing, and skipping super keeps the default Back
        // handling from finishing this screen.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            logout();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
