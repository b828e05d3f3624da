package com.mivator.host;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up: Robolectric's own shadows of TabHost, TabActivity and ActivityGroup never start a
 * tab's activity. These shadows (named in robolectric.properties) let the framework's real code
 * run, so the main screen's tabs host their activities as on a device.
 */
public class RealTabs {

    /**
     * These shadows have no methods of their own, so the real framework code runs in place of
     * Robolectric's default shadows.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    /**
     * A tab's activity is a child of the main screen: the framework sets its parent, and
     * Robolectric's activity shadow keeps a parent of its own (null). The child asks the framework.
     */
    @Implements(android.app.Activity.class)
    public static class RealParent extends ShadowActivity {
        @Implementation
        @Override
        protected android.app.Activity getParent() {
            // realActivity is the shadowed activity. mParent is the field the framework sets when
            // the main screen starts the tab.
            return org.robolectric.util.ReflectionHelpers.getField(realActivity, "mParent");
        }
    }

    /** No SDK sandbox here: the package manager stand-in can't answer the framework's question. */
    @Implements(value = android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
    public static class NoSdkSandbox {
        /**
         * isInAndroidSdk = false lets Robolectric shadow a class that is not in the public SDK.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // Always false, so every intent is started as an ordinary activity.
            return false;
        }
    }
}
