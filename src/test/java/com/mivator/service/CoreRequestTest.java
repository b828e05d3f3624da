package com.mivator.service;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.mivator.login.TestUser;
import com.mivator.service.cache.model.UserHomeModel;
import com.mivator.service.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRequestTest {

    private final Object lock = new Object();
    private String action;
    private int status;
    private Bundle reply;

    @Test
    public void userHomeRequestComesBackThroughTheCore() throws Exception {
        String userId = TestUser.register("secret1").userid();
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
