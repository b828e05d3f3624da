/*
 * Serves as the common base for the app's swipe-back screens. onCreate runs the subclass hooks in
 * a fixed order, registers two local broadcast receivers, and finally hands the launching intent
 * to handleIntent. Both receivers deliver their bundles to onBundleReceived, which turns an event
 * key into a page reload or a scroll to top. That choice depends on the resumed flag and on the
 * optional ListScroller set by initStaticLayout. onDestroy unregisters both receivers and cancels
 * the pending keyboard task, fragment helpers replace a container's content, and every activity
 * start or finish gets a slide transition.
 */
package com.mivator.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import com.common.utils.ActivityIntentUtil;
import com.common.utils.BroadcastUtil;
import com.common.utils.KeyboardUtils;
import com.common.utils.StringUtil;
import com.common.widget.staticlayout.ListScroller;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements BroadcastUtil.BundleCallback {

    protected abstract void handleIntent(Intent intent);// 处理前一页传入的intent.

    protected abstract void initLayout();// 初始化控件

    protected InputMethodManager inputMethodManager;

    private ListScroller staticLayout;

    /**
     * Registered under the activity's simple class name, so a local broadcast with that action
     * reaches every live instance of this subclass.
     */
    private BroadcastUtil.PageBrodercastReceiver classReceiver;// 该界面接收到广播后执行的操作

    /**
     * Listens for one shared auto-scroll action, so a single broadcast reaches every screen that
     * registered it.
     */
    private BroadcastUtil.PageBrodercastReceiver scrollReceiver;

    /**
     * True only between the end of onResume and the start of onPause; onBundleReceived reads it to
     * decide whether the list can be scrolled directly.
     */
    private boolean resumed = false;

    protected void initData() {

    }

    protected void initTitleBar() {
    }

    public void registerClassReceiver() {
        String action = getClass().getSimpleName();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        classReceiver = new BroadcastUtil.PageBrodercastReceiver(this);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(classReceiver, filter);
    }

    public void registerScrollReceiver() {
        String action = "FILTER_AUTO_SCROLL_TOP_KEY";
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        scrollReceiver = new BroadcastUtil.PageBrodercastReceiver(this);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(scrollReceiver, filter);
    }

    protected void onReloadPage() {
    }

    protected void onScrollToTop() {
    }

    /**
     * Posted by hideKeyboardDelayed and removed again in onDestroy, so a pending toggle does not
     * run after the activity is gone.
     */
    private Runnable hideKeyboardTask = new Runnable() {

        @Override
        public void run() {
            KeyboardUtils.toggleKeyboard(BaseActivity.this);
        }
    };

    @Override
    public void onBundleReceived(Bundle bundle) {
        // Both receivers land here, so the key, not the action, picks the reaction; a missing key
        // reads as 0 and, like any key other than 2 or 3, is ignored.
        int eventkey = bundle.getInt("EXTRA_RECEIVER_KEY", 0);
        switch (eventkey) {
            case 2:
                onReloadPage();
                break;
            case 3:
                // With key 3, a resumed screen that called initStaticLayout scrolls its own list;
                // a paused screen, or one without a list, falls back to the onScrollToTop hook.
                if (resumed && staticLayout != null) {
                    staticLayout.scrollToTop();
                } else {
                    onScrollToTop();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist before the title bar and data setup run; inputMethodManager is not yet
        // assigned inside initLayout, initTitleBar and initData, but is set by the time
        // handleIntent runs.
        initLayout();
        initTitleBar();
        registerClassReceiver();
        registerScrollReceiver();
        initData();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        handleIntent(getIntent());
    }
    protected void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so on older devices the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onDestroy() {
        hideKeyboard();
        // Cancels a toggle still waiting from hideKeyboardDelayed before the receivers are
        // removed.
        ThreadUtils.removeCallbacks(hideKeyboardTask);
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(classReceiver);
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(scrollReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cleared first, so from here on scroll events fall back to onScrollToTop.
        resumed = false;
        ThreadUtils.setDebug(false);
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("SplashScreen"); //统计时长
        super.onPause();
    }

    @Override
    protected void onResume() {
        ThreadUtils.setDebug(true);
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("SplashScreen"); //统计时长
        hideKeyboard();
        // An exception from the superclass resume is printed and swallowed, so resumed is still
        // set to true below.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }

        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void hideKeyboardDelayed(Context context) {
        // Runs hideKeyboardTask after a 150 ms delay through ThreadUtils.
        ThreadUtils.postToWorkDelayed(hideKeyboardTask, 150);
    }

    protected void hideKeyboard() {
    }

    protected void initStaticLayout(AbsListView listView) {
        staticLayout = new ListScroller(listView);
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        // The overloads fill in defaults: no arguments bundle, no back stack entry and no tag.
        addFragment(containerViewId, fragment, null);
    }

    protected void addFragment(int containerViewId, Fragment fragment, Bundle bundle) {
        addFragment(containerViewId, fragment, bundle, false);
    }

    protected void addFragment(int containerViewId, Fragment fragment, Bundle bundle, boolean addToStack) {
        addFragment(containerViewId, fragment, bundle, addToStack, null);
    }

    protected void addFragment(int containerViewId, Fragment fragment, Bundle bundle, boolean addToStack, String tag) {
        // Only a non-empty tag triggers the duplicate check. For example, if "detail" already
        // names a back stack entry, the call returns before any transaction; a null or empty tag
        // always proceeds.
        if (!StringUtil.isEmpty(tag)) {
            if (hasFragmentWithTag(tag)) {
                return;
            }
        }
        hideKeyboard();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // replace removes the fragments the container held, so this swaps the content rather than
        // stacking it.
        transaction.replace(containerViewId, fragment);
        // The tag becomes the back stack entry's name, which is what hasFragmentWithTag matches; a
        // fragment added without addToStack is never found by that check.
        if (addToStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }

    public boolean hasFragmentWithTag(String tag) {
        boolean hasfragmrnt = false;
        // Scans back stack entry names from index 0 up; tag must be non-null whenever the stack
        // has entries, because equals is called on it.
        int count = getFragmentCount();
        for (int i = 0; i < count; i++) {
            if (tag.equals(getSupportFragmentManager().getBackStackEntryAt(i).getName())) {
                hasfragmrnt = true;
                break;
            }
        }
        return hasfragmrnt;
    }

    public int getFragmentCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    // Intent跳转
    @Override
    public void startActivity(Intent intent) {
        // A child activity hands the launch to its parent; the slide transition below is applied
        // in both cases.
        if (isChild()) {
            getParent().startActivity(intent);
        } else {
            super.startActivity(intent);
        }
        ActivityIntentUtil.slideInActivity(BaseActivity.this, intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (isChild()) {
            getParent().startActivityForResult(intent, requestCode, options);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
        ActivityIntentUtil.slideInActivity(BaseActivity.this, intent);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityIntentUtil.slideOutActivity(BaseActivity.this);
    }
}
