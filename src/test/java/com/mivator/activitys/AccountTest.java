package com.mivator.activitys;

import android.widget.EditText;

import com.mivator.host.Host;
import com.mivator.login.TestUser;
import com.mivator.main.R;
import com.mivator.utils.UserCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Job 3 (older screens): phone and password on the login page sign the user in. */
    @Test
    public void signsInWithPhoneAndPassword() {
        TestUser user = Older.named("小明");
        final LoginActivity login = Host.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phonenum)).setText(user.mobile);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(user.password);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(Older.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        }));
        assertEquals(user.userid(), UserCacheUtil.getUserId());
    }
}
