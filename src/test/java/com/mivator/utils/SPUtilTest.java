/*
 * Checks, under Robolectric with a plain Application, that a token stored through
 * DirectorHelper.saveUserToken is the value SPUtil returns for the key "TOKEN".
 */
package com.mivator.utils;

import android.app.Application;

import com.mivator.service.util.DirectorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilTest {

    /** The older requests fall back to SPUtil's "TOKEN" when the login controller has none. */
    @Test
    public void theTokenTheCoreSavesIsTheOneRequestsFallBackTo() {
        // With the Config annotation this is a bare android.app.Application, so none of the app's
        // own startup code runs first.
        Application app = RuntimeEnvironment.getApplication();
        ThreadUtils.setAppContext(app);
        DirectorHelper.saveUserToken(app, "token-of-the-core");
        // The null default makes a token that was never stored fail the comparison.
        assertEquals("token-of-the-core", SPUtil.getString("TOKEN", null));
    }
}
