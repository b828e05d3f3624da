/*
 * Process-wide application object: onCreate stores the static instance and context, binds the core
 * service, applies patches and starts background setup of city data and third-party SDKs. Other
 * code reaches the core through the static sendMessageToCore methods. These depend on the
 * ConnectionManager that bindCore creates, so they work only after onCreate has run. The class
 * also keeps a list of open activities and a keyed map of temporary ones so whole flows can be
 * finished together. Memory-pressure callbacks are forwarded to Glide.
 */
package com.mivator.application;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.mivator.service.util.ChannelUtil;
import com.common.init.LifecycleUtils;
import com.common.init.MultiDexInstaller;
import com.common.init.VersionCompatHelper;
import com.common.patch.PatchConfig;
import com.common.utils.SessionManager;
import com.dodola.rocoofix.RocooFix;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.mivator.broadcast.DataBroadcast;
import com.mivator.city_list.CityDataManager;
import com.mivator.common.CoreAidlReceiver;
import com.mivator.lifecycle.ForegroundMonitor;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main_nearby.location.provider.LocationProvider;
import com.mivator.service.ConnectionManager;
import com.mivator.service.MivaTorService;
import com.mivator.service.cache.ContactCache;
import com.mivator.service.cache.StarShowCache;
import com.mivator.service.cache.TimeLineCache;
import com.mivator.service.cache.UserCache;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.wlecome.PatchManager;
import com.mivator.xgpush.XGPushHelper;

import rx.functions.Action1;
import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.mmwork.com.mmworklib.MMLibApplication;
import main.mmwork.com.mmworklib.scheduler.SchedulerProvider;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class XYApplication extends MMLibApplication {

    private final String TAG = XYApplication.class.getSimpleName();

    /** 应用上下文, 供旧界面使用 */
    public static Context XyContext;

    /**
     * Set in onCreate, so getInstance returns null if called earlier.
     */
    private static XYApplication instance;

    /** 与核心服务 (MivaTorService) 的连接 */
    private static ConnectionManager mConnectionManager;

    /**
     * Created lazily by getBrocast on first use and reused afterwards.
     */
    private DataBroadcast mBroadcast;

    /** 打开着的界面 */
    private List<Activity> mActivitys = new ArrayList<Activity>();

    /** 一个流程中的临时界面, 流程结束时一起关闭 */
    private HashMap<String, Activity> mTempActivitys = new HashMap<String, Activity>();

    public static XYApplication getInstance() {
        return instance;
    }

    /**
     * 发送消息到核心服务: bundle 中的 manager_tag 指定处理的 Manager
     */
    public static void sendMessageToCore(String action, Bundle bundle) {
        mConnectionManager.sendRequest(action, bundle);
    }

    /**
     * Same as above, but the loader value is passed on to the connection manager as given.
     */
    public static void sendMessageToCore(String action, Bundle bundle, int loader) {
        mConnectionManager.sendRequest(action, bundle, loader);
    }

    /**
     * 绑定核心服务, 核心的回复经 CoreAidlReceiver 以广播发到界面
     */
    private void bindCore() {
        // The receiver is set before bindService, so it is in place by the time the connection is
        // established.
        mConnectionManager = new ConnectionManager();
        mConnectionManager.setMainAidl(new CoreAidlReceiver());
        // BIND_AUTO_CREATE starts the service if it is not already running and keeps it alive
        // while bound.
        bindService(new Intent(this, MivaTorService.class), mConnectionManager.getServiceConnection(), Context.BIND_AUTO_CREATE);
    }

    public XyImageLoader getImageLoader() {
        return XyImageLoader.getInstance();
    }

    public DataBroadcast getBrocast() {
        if (mBroadcast == null) {
            mBroadcast = new DataBroadcast(this);
        }
        return mBroadcast;
    }

    public void addBackStack(Activity activity) {
        mActivitys.add(activity);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so an activity added twice stays
     * listed once.
     */
    public void popStack(Activity activity) {
        mActivitys.remove(activity);
    }

    public List<Activity> getmActivitys() {
        return mActivitys;
    }

    public void clearAllActivity() {
        // Loops over a copy so that changes to mActivitys while activities finish cannot break the
        // iteration; the list is then emptied regardless.
        for (Activity activity : new ArrayList<Activity>(mActivitys)) {
            activity.finish();
        }
        mActivitys.clear();
    }

    public void addTempActivity(String key, Activity activity) {
        // A second activity under the same key replaces the first, and removeAllTempActivity will
        // then no longer finish that first one.
        mTempActivitys.put(key, activity);
    }

    public void removeAllTempActivity() {
        for (Activity activity : mTempActivitys.values()) {
            activity.finish();
        }
        mTempActivitys.clear();
    }

    /**
     * 退出登录时清除界面一侧的缓存
     */
    public void cleanCache() {
        UserCache.clean();
        ContactCache.clean();
        StarShowCache.clean();
        TimeLineCache.clean();
    }

    public void cleanNotification() {
        sendMessageToCore("CLEAN_PUSH", new Bundle());
    }

    /**
     * 核心强制登出 (CODE, DESC)
     */
    public void logOutDialog(Bundle bundle) {
        Intent intent = new Intent();
        // The dialog activity is named by a string rather than a class reference; the bundle's
        // extras are copied onto the intent.
        intent.setClassName(this, "com.mivator.activitys.dialog.LogoutDialogActivity");
        intent.putExtras(bundle);
        // Required because startActivity is called on the application context, not on an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void startLocation(LocationProvider.LocationCallback callback) {
        SessionManager.getInstance().requestLocation(callback);
    }

    private void initSdks() {
        // A one-item chain carrying the app context; observeOn moves the steps below onto the
        // SchedulerProvider scheduler once subscribe runs. The doOnNext steps cast each item to
        // String, so versionMigration must emit a String in place of the context.
        Observable.just(ThreadUtils.getAppContext())
                .observeOn(SchedulerProvider.getScheduler())
                .compose(VersionCompatHelper.versionMigration())
                .doOnNext(new Action1() {
                    public void accept(String currentVersion) {
                        String channel = ChannelUtil.getChannelCode(ThreadUtils.getAppContext());
                        // Umeng starts with the manifest channel and the UMENG_APPKEY meta-data
                        // entry.
                        com.umeng.commonsdk.UMConfigure.init(ThreadUtils.getAppContext(),
                                ChannelUtil.getMetaData(ThreadUtils.getAppContext(), "UMENG_APPKEY"), channel, com.umeng.commonsdk.UMConfigure.DEVICE_TYPE_PHONE, null);
                    }

                    @Override
                    public void call(Object o) {
                        // The raw Action1 delivers Object, so call casts the item and forwards it
                        // to the typed accept method.
                        accept((String) o);
                    }
                })
                .doOnNext(new Action1() {
                    public void accept(String currentVersion) {
                        // Runs after the SDK step above, because doOnNext steps execute in chain
                        // order for each item.
                        SessionManager.getInstance().setLocationCallback(null);
                        LoginRepository.getInstance().loadUser();
                        // Push registration happens only when READ_PHONE_STATE is already granted;
                        // otherwise it is skipped, with no retry here.
                        if (ActivityCompat.checkSelfPermission(ThreadUtils.getAppContext(), Manifest.permission.READ_PHONE_STATE)
                                == PackageManager.PERMISSION_GRANTED) {
                                XGPushHelper.getInstance().register(ThreadUtils.getAppContext());
                        }
                        Log.d(TAG, "initConfig: end :" + System.currentTimeMillis());
                    }

                    @Override
                    public void call(Object o) {
                        accept((String) o);
                    }
                })
                .subscribe();

        // Glide's calculator derives default memory cache and bitmap pool sizes from device
        // memory; here the sizes are only logged.
        MemorySizeCalculator calculator = new MemorySizeCalculator(this);
        int memorySize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();
        Log.d(TAG, "memorySize:" + memorySize + ", bitmapPoolSize:" + bitmapPoolSize);

    }

    private void initEmpty() {

    }

    private void initCityList() {
        Observable.just(ThreadUtils.getAppContext())
                .observeOn(SchedulerProvider.getScheduler())
                .doOnNext(new Action1() {
                    public void accept(Context context) {
                        // Runs on the SchedulerProvider scheduler rather than on the thread
                        // running onCreate.
                        CityDataManager.getInstance().restoreData(context);
                    }

                    @Override
                    public void call(Object o) {
                        accept((Context) o);
                    }
                })
                .subscribe();
    }

    @Override
    public String getChannelId() {
        return ChannelUtil.getChannelCode(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so patch loading and multidex installation are
        // set up before any onCreate step.
        super.attachBaseContext(base);
        RocooFix.init(this);
        MultiDexInstaller.init(this);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and XyContext are set first, so code started later in onCreate can read them.
        instance = this;
        XyContext = getApplicationContext();
        // Binding early lets any sendMessageToCore call made after this point find a connection
        // manager.
        bindCore();
        Log.d(TAG, "onCreate: start :" + System.currentTimeMillis());
        // Applies any patch at PatchConfig.PATCH_PATH, then lets PatchManager check for patches.
        RocooFix.applyPatch(this, PatchConfig.PATCH_PATH);
        PatchManager.getInstance().checkPatch();
        initEmpty();
        LifecycleUtils.registerLifecycle(this);
        Log.d(TAG, "onCreate: end :" + System.currentTimeMillis());
        ForegroundMonitor.getInstance().register(this);
        // City data and SDK setup are queued on a scheduler, so onCreate returns without waiting
        // for them, and the end-of-onCreate log above does not time them.
        initCityList();
        initSdks();
        String key= "YOUR_KEPLER_APP_KEY";
        String sec= "YOUR_KEPLER_APP_SECRET";

        // SDK initialisation is asynchronous; failure and success are only logged, and onCreate
        // does not wait for either.
        KeplerApiManager.asyncInitSdk(this,key,sec, new AsyncInitListener() {

            @Override
            public void onFailure() {
                Log.e("Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");

            }

            @Override
            public void onSuccess() {
                Log.e("Kepler", "Kepler asyncInitSdk onSuccess ");
            }
        });
    }

    public static void noOp(final Context context, final Object object) {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e(TAG, "on Low Memory!");
        // Drops Glide's whole in-memory cache when the system reports low memory.
        Glide.get(ThreadUtils.getAppContext()).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d(TAG, "on Low Memory!, level:" + level);
        // Passes the trim level to Glide, which decides how much of its caches to release.
        Glide.get(ThreadUtils.getAppContext()).trimMemory(level);
    }
}
