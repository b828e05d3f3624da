package com.mivator.login;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import backend.LocalBackend;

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

    public String userid() {
        return json.get("userid").getAsString();
    }

    public String token() {
        return json.get("token").getAsString();
    }

    /** The last code the backend texted to a number (a test-only path). */
    public static String sms(String mobile) {
        return call("/__test/sms", "{\"mobile\":\"" + mobile + "\"}", null).getAsString();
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

    /** Clicks the view under root that has the listener, the way a tap on it would. */
    public static void click(View root, View.OnClickListener listener) {
        View v = find(root, listener);
        if (v == null) {
            throw new AssertionError("no view has that listener");
        }
        v.performClick();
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
