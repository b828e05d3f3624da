/*
 * Builds its four tabs in a fixed order, so indices 0 to 3 mean home, face value, messages and me,
 * both in onClick and in the PAGE value. showPage applies that value on first launch and again
 * from onNewIntent when an intent reaches the running activity. Creation also binds the stored
 * user, starts MivaTorService and checks for an update.
 */
package com.mivator.main;

import android.app.TabActivity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TabHost;

import com.mivator.attention.activity.YanzhiActivity;
import com.mivator.heartbeat.service.MivaTorService;
import com.mivator.home.activity.HomeYanzhiActivity;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.databinding.ActivityMainBinding;
import com.mivator.main_me.HomeMeAcivity;
import com.mivator.main_message.activity.HomeMessageActivity;
import com.mivator.widget.dialog.PublishMenuPopup;

/**
 * The main page: a tab host whose pages are activities (home, face value, messages, me), switched
 * from the bottom bar; its centre button opens the publish menu. The VALUE extra's PAGE picks the
 * page.
 */
public class MainActivity extends TabActivity implements View.OnClickListener {

    public static final String VALUE = "VALUE";
    public static final String PAGE = "PAGE";

    private ActivityMainBinding binding;
    private TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The user is read once here; this class never sets it on the binding again.
        binding.setUser(LoginRepository.getInstance().getUser());
        tabHost = getTabHost();
        addTab("home", HomeYanzhiActivity.class);
        addTab("yanzhi", YanzhiActivity.class);
        addTab("message", HomeMessageActivity.class);
        addTab("me", HomeMeAcivity.class);
        findViewById(R.id.main_meiyan_RL).setOnClickListener(this);
        findViewById(R.id.main_yanzhi_RL).setOnClickListener(this);
        findViewById(R.id.main_discover_RL).setOnClickListener(this);
        findViewById(R.id.tv_message).setOnClickListener(this);
        findViewById(R.id.main_my_RL).setOnClickListener(this);
        showPage(getIntent());
        MivaTorService.start(this);
        com.mivator.update.UpdateDialogHelper.checkUpdate(this);
    }

    private void addTab(String tag, Class<?> page) {
        // The tag doubles as the indicator text, and the content intent runs the page activity
        // inside the tab.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(new Intent(this, page)));
    }

    private void showPage(Intent intent) {
        Bundle value = intent.getBundleExtra(VALUE);
        // For example, a VALUE bundle holding PAGE 2 opens messages; no bundle, or a bundle
        // without PAGE, falls back to home at 0.
        tabHost.setCurrentTab(value != null ? value.getInt(PAGE, 0) : 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to this running instance land here, not in onCreate, so the tab is
        // picked again.
        showPage(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_meiyan_RL:
                tabHost.setCurrentTab(0);
                break;
            case R.id.main_yanzhi_RL:
                tabHost.setCurrentTab(1);
                break;
            case R.id.main_discover_RL:
                // The centre button is not a tab: it opens the publish menu anchored to the bottom
                // of the root view and leaves the current tab as it is.
                new PublishMenuPopup(this).showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_message:
                tabHost.setCurrentTab(2);
                break;
            case R.id.main_my_RL:
                tabHost.setCurrentTab(3);
                break;
        }
    }
}
