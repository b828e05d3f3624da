package com.mivator.service;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRequestTest {

    private final Object lock = new Object();
    private String action;
    private int status;
    private Bundle reply;

    /** A user of the backend, made the way the app's register screens make one. */
    private static String register(String base, String mobile) throws Exception {
        post(base + "/mobileregister/vccode.api", "{\"req\":{\"mobile\":\"" + mobile + "\"}}");
        String code = post(base + "/__test/sms", "{\"req\":{\"mobile\":\"" + mobile + "\"}}").getAsString();
        JsonObject user = post(base + "/mobileregister.api", "{\"req\":{\"mobile\":\"" + mobile + "\",\"code\":\"" + code
                + "\",\"password\":\"secret1\"}}").getAsJsonObject();
        return user.get("userid").getAsString();
    }

    private static JsonElement post(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes("UTF-8"));
        JsonElement root = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8"));
        return root.isJsonObject() ? root.getAsJsonObject().getAsJsonObject("data").get("data") : root;
    }

    @Test
    public void userHomeRequestComesBackThroughTheCore() throws Exception {
        String base = backend.LocalBackend.ensureStarted();
        String userId = register(base, "139" + (10000000 + new java.util.Random().nextInt(89999999)));
        MivaTorService service = Robolectric.setupService(MivaTorService.class);
        CoreListener core = CoreListener.Stub.asInterface(service.onBind(new Intent()));
        core.registerListener(new MainListener.Stub() {
            @Override
            public void core2Main(String a, int type, Bundle bundle, int loader) {
                synchronized (lock) {
                    if (!"USER_HOME_PAGE".equals(a)) return;
                    action = a;
                    status = type;
                    reply = bundle;
                    lock.notifyAll();
                }
            }
        });
        Bundle b = new Bundle();
        b.putString("manager_tag", UserManager.TAG);
        b.putString("ID", userId);
        core.main2Core("USER_HOME_PAGE", b);
        synchronized (lock) {
            long end = System.currentTimeMillis() + 10000;
            while (action == null && System.currentTimeMillis() < end) lock.wait(200);
        }
        assertEquals("USER_HOME_PAGE", action);
        assertEquals(reply.getInt("CODE") + " " + reply.getString("DESC"), 0, status);
        UserHomeModel model = reply.getParcelable("VALUE");
        assertNotNull(model.user);
        assertEquals(userId, model.user.userid);
    }
}
