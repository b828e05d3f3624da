package com.mivator.host;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test is a new start of the app's process, before its application is created: the
 * singletons that the previous test's process left (its databases, the listeners and local
 * broadcast receivers of its screens, its request queue and pooled connections, its chat room
 * connection, its signed-in user, its scanned videos, its startup ad manager, the time of its last tap, its last position, its windows) are gone with it.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    /** the windows of the test that runs now */
    private static android.view.WindowManagerGlobal windows;

    @Override
    public void onSetupApplicationState() {
        ReflectionHelpers.setStaticField(com.mivator.main_message.DB.DatabaseHelper.class, "mInstance", null);
        ReflectionHelpers.setStaticField(com.mivator.service.database.dao.DatabaseHelper.class, "Instance", null);
        ReflectionHelpers.setStaticField(main.mmwork.com.mmworklib.db.DatabaseHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(OpenHelperManager.class, "helper", null);
        ReflectionHelpers.setStaticField(OpenHelperManager.class, "helperClass", null);
        ReflectionHelpers.setStaticField(OpenHelperManager.class, "instanceCount", 0);
        ReflectionHelpers.setStaticField(main.mmwork.com.mmworklib.utils.RapidClickChecker.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(com.mivator.city_list.CityDataManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.mivator.sendnews.cache.VideoLoader.class, "instance", null);
        ReflectionHelpers.setStaticField(com.mivator.startupad.StartupADManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.mivator.startupad.prefs.StartupADPrefs.class, "firstShown", true);
        // the previous test's windows lay out no more: a picture or reply that its threads deliver
        // late reaches a screen of a process that is gone
        if (windows != null) {
            for (Object root : (java.util.List<?>) ReflectionHelpers.getField(windows, "mRoots")) {
                ReflectionHelpers.setField(root, "mAdded", false);
            }
        }
        windows = android.view.WindowManagerGlobal.getInstance();
        // the chat room client left by that process tells it nothing more (the broker drops it
        // later, and its reconnect would bind a service while the next process starts)
        com.mivator.xypush.MqttConnector connector = ReflectionHelpers.getStaticField(com.mivator.xypush.MqttConnector.class, "instance");
        org.eclipse.paho.android.service.MqttAndroidClient client = connector == null ? null : ReflectionHelpers.getField(connector, "client");
        if (client != null) {
            client.unregisterResources();
        }
        ReflectionHelpers.setStaticField(com.mivator.xypush.MqttConnector.class, "instance", null);
        ReflectionHelpers.setStaticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(com.mivator.lifecycle.ForegroundMonitor.class, "instance", null);
        ReflectionHelpers.setStaticField(com.common.utils.SessionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.common.http.HttpEngine.class, "instance", null);
        ReflectionHelpers.setStaticField(com.common.http.HttpUtils.class, "mApiHttpClient", null);
        ReflectionHelpers.setStaticField(com.common.http.HttpUtils.class, "mImageHttpClient", null);
        ReflectionHelpers.setStaticField(com.mivator.controller.LoginController.class, "instance", null);
        ReflectionHelpers.setStaticField(com.mivator.service.cache.UserCache.class, "User", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(NewProcess.class.getClassLoader(),
                "com.mivator.login.repository.UserCache"), "instance", null);
        ReflectionHelpers.setStaticField(com.mivator.main_nearby.location.provider.LocationProvider.class, "lastLocation",
                new com.mivator.main_nearby.location.LocationInfo());
    }
}
