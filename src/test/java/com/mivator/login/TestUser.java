package com.mivator.login;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivator.host.Host;
import com.mivator.login.model.entity.User;
import com.mivator.login.repository.LoginRepository;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import backend.LocalBackend;
import main.mmwork.com.mmworklib.utils.JsonUtil;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a user of the backend stand-in, made through its API as the register screens do,
 * and the small view look-ups the account tests share.
 */
public final class TestUser {

    public final String mobile;
    public final String password;
    public final JsonObject json;

    private TestUser(String mobile, String password, JsonObject json) {
        this.mobile = mobile;
        this.password = password;
        this.json = json;
    }

    public static String newMobile() {
        return "13" + (100000000 + new Random().nextInt(899999999));
    }

    /** Registers a fresh phone number with the given password. */
    public static TestUser register(String password) {
        String mobile = newMobile();
        call("/mobileregister/vccode.api", "{\"mobile\":\"" + mobile + "\"}", null);
        JsonObject user = call("/mobileregister.api", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + sms(mobile)
                + "\",\"password\":\"" + password + "\"}", null).getAsJsonObject();
        return new TestUser(mobile, password, user);
    }

    /** A fresh start: nobody signed in, no screen waiting for a sign-in result. */
    public static void freshStart() {
        LoginRepository.getInstance().logout();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.mivator.login.helper.LoginKickHelper.class, "instance", null);
    }

    /** Stores this user as the signed-in one, as a sign-in reply does. */
    public TestUser signIn() {
        LoginRepository.getInstance().saveUser(JsonUtil.fromJson(json.toString(), User.class));
        return this;
    }

    public String userid() {
        return json.get("userid").getAsString();
    }

    public String token() {
        return json.get("token").getAsString();
    }

    /** Puts up an avatar as the phone does: an upload of a small picture, then a new logo. Returns its URL. */
    public String avatar() {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(60, 60, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            String boundary = "b" + System.nanoTime();
            HttpURLConnection c = (HttpURLConnection) new URL(LocalBackend.ensureStarted() + "/phoneUploadServlet").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            java.io.OutputStream out = c.getOutputStream();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
            out.write(png.toByteArray());
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            JsonObject up = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
            String id = up.has("id") ? up.get("id").getAsString() : up.getAsJsonObject("data").getAsJsonObject("data").get("id").getAsString();
            return call("/my/logo/new.api", "{\"id\":\"" + id + "\"}", token()).getAsJsonObject().get("logourl").getAsString();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last code the backend texted to a number (a test-only path). */
    public static String sms(String mobile) {
        return call("/__test/sms", "{\"mobile\":\"" + mobile + "\"}", null).getAsString();
    }

    /** Waits until the backend has texted a code to the number, and returns it. */
    public static String waitForSms(final String mobile) {
        final String[] code = new String[1];
        Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    code[0] = sms(mobile);
                } catch (AssertionError e) {
                    return false;
                }
                return true;
            }
        });
        return code[0];
    }

    /** The data binding of an activity's content. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** The data binding of the fragment shown last in an activity. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T fragmentBinding(FragmentActivity activity) {
        return (T) fragmentBindingOrNull(activity);
    }

    public static ViewDataBinding fragmentBindingOrNull(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isVisible() && f.getView() != null) {
                return DataBindingUtil.getBinding(f.getView());
            }
        }
        return null;
    }

    /** One API call as the app makes it; returns the payload of a success, fails on an error. */
    public static JsonElement call(String path, String req, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(LocalBackend.ensureStarted() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            c.getOutputStream().write(("{\"req\":" + req + "}").getBytes("UTF-8"));
            JsonElement root = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8"));
            if (!root.isJsonObject()) {
                return root;
            }
            JsonObject inner = root.getAsJsonObject().getAsJsonObject("data");
            if (inner.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + inner.get("desc").getAsString());
            }
            return inner.get("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the last toast, after the app's toast helper has shown it (it waits 100 ms). */
    public static String latestToast() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    private static long lastTap;

    /**
     * A second after the tap before, both of the wall clock and of the looper's clock (the app may
     * read either): the app drops taps within a second of the last one, as a person's taps are that
     * far apart.
     */
    public static void apart() {
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        lastTap = System.currentTimeMillis();
    }

    /** Taps a view (a second after the tap before). */
    public static void tap(View v) {
        apart();
        v.performClick();
        Host.idle();
    }

    /** Clicks the view under root that has the listener, the way a tap on it would. */
    public static void click(View root, View.OnClickListener listener) {
        // the second passes before the view is looked for, so a screen just opened has run its
        // frames and bound its listeners, as it has when a person sees it
        apart();
        View v = find(root, listener);
        if (v == null) {
            throw new AssertionError("no view has that listener");
        }
        v.performClick();
        Host.idle();
    }

    private static View find(View view, View.OnClickListener listener) {
        if (shadowOf(view).getOnClickListener() == listener) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), listener);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
