package com.mivator.host;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.LocalBackend;
import com.tencent.mm.opensdk.constants.Build;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device for the tests and the start command: the backend on this machine, launching
 * activities as the system would, letting the main looper run while background work finishes,
 * following the activities that the app starts, and reading or drawing what is on screen.
 */
public final class Host {

    private Host() {
    }

    /** Starts the backend stand-in (once per JVM) and returns its address. */
    public static String backend() {
        return LocalBackend.ensureStarted();
    }

    /** Launches an activity the way the system does, through create, start and resume. */
    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        prepare();
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
        }
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        idle();
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, null);
    }

    /** Launches the activity that an intent the app started names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(c, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Puts WeChat on the phone: its package, signed as the SDK expects, with the open SDK level and pay entry it names. */
    public static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) signature.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** Runs the next service of that class that the app started, as the system does (the services started before it are passed over). */
    public static <T extends Service> ServiceController<T> startService(Class<T> service) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !service.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        return Robolectric.buildService(service, started).create().startCommand(0, 1);
    }

    /** Follows the app: launches the next activity it started and returns it (null if none). */
    public static Activity follow() {
        Intent next = nextStarted();
        return next == null ? null : start(next);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds, for at most ten seconds. */
    public static boolean waitFor(Callable<Boolean> condition) {
        return waitFor(condition, 10000);
    }

    /** Lets the main looper run until the condition holds, for at most that many milliseconds. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return true;
                }
                if (System.currentTimeMillis() > end) {
                    return false;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the app has asked to start an activity, and returns that intent. */
    public static Intent waitForStarted() {
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = nextStarted();
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The texts shown under a view, one per line, in layout order. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                sb.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Draws the activity's window into a PNG (real pixels under @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The tabs of a TabActivity start their activities through the framework's ActivityThread. */
    private static void prepare() {
        ActivityThread thread = ActivityThread.currentActivityThread();
        if (ReflectionHelpers.getField(thread, "mSystemContext") == null) {
            ReflectionHelpers.setField(thread, "mSystemContext", RuntimeEnvironment.getApplication().getBaseContext());
        }
    }

    /** A finger's drag of dy px on the view, through its window: from near its top downward (dy > 0), else from near its bottom upward. */
    public static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = dy > 0 ? at[1] + 10 : at[1] + view.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
