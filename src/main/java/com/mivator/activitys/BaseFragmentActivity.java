package com.mivator.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

/**
 * Base of the older screens that host support fragments: BaseActivity's title bar, broadcast
 * receiver and back stack, plus a window-feature hook that runs before the layout is set.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void setContentViewBefore() {
        // Window features must be requested before the content view is set, which is why this hook
        // runs here.
        initWindowFeature();
    }

    /**
     * It is empty by default; subclasses override it to request features.
     */
    protected void initWindowFeature() {
    }

    protected void addFragment(int containerId, Fragment fragment) {
        // commit() throws once the state has been saved. Use addFragmentStateLoss where that can
        // happen.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    /**
     * Adds the fragment over the container, on the back stack when asked, even after the state
     * has been saved.
     */
    protected void addFragmentStateLoss(int containerId, Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().add(containerId, fragment, tag);
        if (addToBackStack) {
            // The tag names both the fragment and its back-stack entry.
            ft.addToBackStack(tag);
        }
        // If the state is already saved, this add can be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }

    protected void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    protected Fragment findFaragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    protected Fragment findbyTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Only entries added with addToBackStack are counted.
     */
    protected int getStackCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }
}
