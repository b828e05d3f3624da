/*
 * Splits page setup between two callbacks. onCreateView fills the shared fields, inflates the
 * layout, and calls createView and then initTitle. onActivityCreated later calls init and only
 * then registers the optional DataBroadcast receiver, which onDestroyView removes. The other
 * helpers wrap show, hide, add and remove transactions on this fragment's own manager or its child
 * manager. Each commits while allowing state loss. Keyboard handling goes through KeyboardUtils.
 */
package com.mivator.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.common.utils.KeyboardUtils;
import com.mivator.application.XYApplication;
import com.mivator.broadcast.DataBroadcast;
import com.mivator.ui.util.XyImageLoader;

/**
 * Fragment基类: the fragment counterpart of activitys.BaseActivity. It inflates getLayoutId(),
 * hands the view to createView, then runs init, and routes the core's replies to onReceive when
 * isRegisterBroadcast() says so.
 */
public abstract class BaseFragment extends Fragment implements DataBroadcast.DataBroadcasterListener {
    protected Context context;
    protected Handler handler;
    protected View parentView;
    protected XyImageLoader imageLoader;
    protected InputMethodManager mInputMethodManager;
    protected FragmentManager fragmentManager;
    /**
     * Non-null only from registration in onActivityCreated until onDestroyView, which uses it to
     * know whether anything needs unregistering.
     */
    private BroadcastReceiver mReceiver;

    public abstract int getLayoutId();

    public abstract void createView(LayoutInflater inflater, ViewGroup container, View parentView, Bundle extral);

    public abstract void init(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context, handler and the other shared fields stay null until this runs, so subclasses
        // can use them from createView on but not in onAttach or onCreate.
        context = getActivity();
        // The Handler binds to the calling thread's looper, the main thread in this callback;
        // showInputMethod posts on it.
        handler = new Handler();
        imageLoader = XYApplication.getInstance().getImageLoader();
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        fragmentManager = getFragmentManager();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and a view cannot be given a parent twice.
        parentView = inflater.inflate(getLayoutId(), container, false);
        createView(inflater, container, parentView, savedInstanceState);
        initTitle();
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs after createView, so the views found there are ready. It also runs before the
        // receiver exists, so onReceive cannot fire until fields that init creates, such as
        // progress bars, are set.
        init(savedInstanceState);
        if (isRegisterBroadcast()) {
            DataBroadcast broadcast = XYApplication.getInstance().getBrocast();
            mReceiver = broadcast.getReceiver(this);
            IntentFilter filter = new IntentFilter();
            setBroadcaseFilter(filter);
            // DataBroadcast posts each reply to the main looper, so a reply sent through it on the
            // main thread while init runs is delivered after this registration.
            broadcast.registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mReceiver != null) {
            XYApplication.getInstance().getBrocast().unregisterReceiver(mReceiver);
            // Cleared so that a later onDestroyView with no new registration does not unregister
            // the same receiver again.
            mReceiver = null;
        }
    }

    protected void initTitle() {
    }

    protected boolean isRegisterBroadcast() {
        return false;
    }

    protected void setBroadcaseFilter(IntentFilter filter) {
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // By default no key counts as handled. The framework does not call this on fragments, so
        // it runs only when a caller forwards keys.
        return false;
    }

    /**
     * Closes this step: pops the back stack it was added to.
     */
    protected void finish() {
        // popBackStack is asynchronous and removes the newest entry of this manager. That entry is
        // this fragment only when its transaction was the last one added.
        getFragmentManager().popBackStack();
    }

    /**
     * A fragment of this page: a child one (a &lt;fragment&gt; of this layout) or one beside it.
     */
    protected Fragment findFaragment(int id) {
        Fragment fragment = getChildFragmentManager().findFragmentById(id);
        // The child manager is searched first, so if both managers hold this id the child fragment
        // wins. The result is null when neither holds it.
        return fragment != null ? fragment : getFragmentManager().findFragmentById(id);
    }

    protected void addNewFragment(Fragment fragment, int containerId, boolean addToBackStack, String tag) {
        android.support.v4.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(containerId, fragment, tag);
        if (addToBackStack) {
            // The back-stack entry is named with the same tag as the fragment.
            ft.addToBackStack(tag);
        }
        // commitAllowingStateLoss does not throw after the activity has saved its state, but a
        // change made then can be lost when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    protected void addNewNestFragment(Fragment fragment, int containerId, String tag) {
        // containerId must be a view inside this fragment's own layout, because the child manager
        // places its fragments' views there.
        getChildFragmentManager().beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    protected void addFragment(int containerId, Fragment fragment) {
        getChildFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    protected Fragment findNestFaragment(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    protected void showNestFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    protected void hideNestFragment(Fragment fragment) {
        getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    protected void showFragment(Fragment fragment) {
        // Uses the target's own manager, so it works for child and sibling fragments alike. The
        // target must be added, or getFragmentManager() returns null.
        fragment.getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    protected void hideFragment(Fragment fragment) {
        fragment.getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    protected void removeFragment(Fragment fragment) {
        // A null fragment, such as a missed findNestFaragment lookup, is ignored.
        if (fragment != null) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    protected void showInputMethod() {
        // Needs handler, which is set in onCreateView, so this may only be called after that. The
        // keyboard call runs 150 ms later on the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment can be detached during the delay, and getActivity() then returns
                // null.
                if (getActivity() != null) {
                    KeyboardUtils.toggleKeyboard(getActivity());
                }
            }
        }, 150);
    }

    protected void closeSoftInput() {
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboardIfActive(getActivity());
        }
    }
}
