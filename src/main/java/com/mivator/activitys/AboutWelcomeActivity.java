/*
 * Shows a welcome screen whose button, or test mode at startup, moves on according to the "TYPE"
 * intent extra. With "login", a ticked checkbox first sends SHARE_REGISTER_WEIBO to the core under
 * the SettingManager tag, then MainActivity opens. "login_mobile" opens MainActivity directly, and
 * any other value just closes the screen. The activity also registers for the SHARE_REGISTER_WEIBO
 * broadcast.
 */
package com.mivator.activitys;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.mivator.application.XYApplication;
import com.mivator.main.R;
import com.mivator.service.common.XYConfig;
import com.mivator.service.manager.SettingManager;

public class AboutWelcomeActivity extends BaseActivity implements View.OnClickListener
{

    @Override
    protected void init()
    {
        getActionBar().hide();
        // In test mode the button is skipped, and because every branch of toNextStep calls finish,
        // the screen closes during init.
        if (XYConfig.isTestMode())
        {
            toNextStep();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_about_welcome;
    }

    @Override
    protected void findViewById()
    {
        findViewById(R.id.welcome_button_id).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.welcome_button_id:
                toNextStep();
                break;
            default:
                break;
        }

    }

    private void toNextStep()
    {
        // A missing TYPE extra gives null, which equals rejects, so it falls through to the last
        // branch that only closes the screen.
        if ("login".equals(getIntent().getStringExtra("TYPE")))
        {
            CheckBox weiboCheckBox = (CheckBox)findViewById(R.id.welcome_weibo_checkbox_id);
            if (weiboCheckBox.isChecked())
            {
                Bundle bundle = new Bundle();
                bundle.putString("manager_tag", SettingManager.TAG);
                XYApplication.sendMessageToCore("SHARE_REGISTER_WEIBO", bundle);
            }

            startActivity(new Intent(this, MainActivity.class));
            // Finishing after the start removes the welcome screen from the back stack, so Back
            // from MainActivity does not return here.
            finish();
        }
        else if ("login_mobile".equals(getIntent().getStringExtra("TYPE"))) // 手机登陆
        {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        else
        {
            finish();
        }
    }

    @Override
    protected boolean isRegisterBroadcast()
    {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter)
    {
        intentFilter.addAction("SHARE_REGISTER_WEIBO");
    }
}
