package com.mivator.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mivator.banner.BannerNavigator;
import com.mivator.login.repository.LoginRepository;
import com.mivator.wlecome.WelcomeRepository;

import rx.functions.Action1;

/**
 * The launcher: loads the welcome configuration, runs the startup ad flow, then opens the main page
 * when a login token is stored and the login page otherwise. A link handed over by IntentAcitivity
 * goes back to it with isFromLaunch set.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both actions are empty because the result is not used here. The error action keeps a
        // failed fetch from raising RxJava's OnErrorNotImplementedException.
        WelcomeRepository.getInstance().fetchWelcome(null).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
        Uri uri = getIntent().getData();
        // A link is checked before the token, so it is passed on whether or not anyone is signed
        // in.
        if (uri != null) {
            Intent intent = new Intent(this, IntentAcitivity.class);
            intent.setData(uri);
            intent.putExtra("isFromLaunch", true);
            startActivity(intent);
        } else if (LoginRepository.getInstance().hasToken()) {
            Navigator.startMainActivity(this);
            // This gets the application context because this activity finishes right after.
            BannerNavigator.runStartupFlow(getApplicationContext());
        } else {
            Navigator.startLoginActivity(this);
        }
        // Every branch ends here, so the launcher never stays in the back stack.
        finish();
    }
}
