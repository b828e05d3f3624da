/*
 * Base fragment that caches its root view, splitting setup into a one-time view step and a data
 * step the framework calls after the activity exists. onCreateView inflates getLayoutId() and
 * calls initViews only while rootView is still null, so later view recreations reuse the same view
 * tree. onActivityCreated then sets context, runs the prepareView hook and calls initData, so
 * initData can rely on both context and the views built in initViews. Helpers add, hide and show
 * fragments through the child or activity fragment manager and post a delayed keyboard toggle.
 */
package com.common.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.common.utils.KeyboardUtils;
import com.mivator.service.util.Logger;
import com.mivator.application.XYApplication;

import java.lang.reflect.Field;

import main.mmwork.com.mmworklib.utils.ThreadUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * Null until onActivityCreated runs; it holds the host activity.
     */
    public Context context;

    /**
     * Built once and kept across view recreations, so state set on its children survives.
     */
    public View rootView;

    /**
     * Set in onCreateView on each call; it stays null if that method fails before reaching the
     * assignment.
     */
    protected InputMethodManager inputMethodManager;

    protected Fragment findChildFragment(String str) {
        return getChildFragmentManager().findFragmentByTag(str);
    }

    /**
     * Posted with a delay, so the fragment may have been detached by the time it runs; the
     * activity check skips the toggle in that case.
     */
    private Runnable hideKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null) {
                KeyboardUtils.toggleKeyboard(getActivity());
            }
        }
    };

    /**
     * The fragment must belong to this fragment's child manager, not the activity's.
     */
    public void hideFragment(Fragment fragment) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.hide(fragment);
        beginTransaction.commit();
    }

    /**
     * 布局ID
     */
    public abstract int getLayoutId();

    /**
     * 处理逻辑
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化View
     * @param layoutInflater 可以加载不同layout的工具类
     * @param container 父容器
     * @param view 源Layout
     * @param savedInstanceState 状态参数
     */
    public abstract void initViews(LayoutInflater layoutInflater, ViewGroup container, View view, Bundle savedInstanceState);

    protected void prepareView() {
    }

    /**
     *
     * @param fragment 目标 fragment
     * @param layoutId 布局ID
     * @param tag 标签
     */
    public void replaceFragment(Fragment fragment, int layoutId, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (tag == null) {
            // This is add, not replace: fragments already in the container stay, and a null tag
            // leaves the new one findable only by id.
            transaction.add(layoutId, fragment);
        } else {
            transaction.add(layoutId, fragment, tag);
        }
        transaction.commit();
    }

    public void showNestFragment(Fragment fragment){
        try{
            // Uses the activity's manager, unlike the child-manager helpers. Any failure, such as
            // no attached activity, is logged at debug level and dropped.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.show(fragment);
            ft.commit();
        } catch(Exception e){
            Logger.d("BaseFragment", "showNestFragment", e);
        }
    }

    protected void postHideKeyboard() {
        // The runnable runs on the main thread 500 milliseconds later.
        ThreadUtils.postToMainDelayed(hideKeyboardRunnable, 500L);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assigned before prepareView and initData so both can use it.
        context = getActivity();
        prepareView();

        initData(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try{
            Logger.d("BaseFragment", "onCreateView");
            setHasOptionsMenu(true);
            // On a recreated view, for example when returning from the back stack, this block is
            // skipped and initViews is not called again.
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutId(), container, false);
                initViews(inflater, container, rootView, savedInstanceState);
            }
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A view can have only one parent, so the cached view is removed from its old
            // container before the framework attaches it again.
            if (parent != null) {
                parent.removeView(rootView);
            }
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch(Exception e){
            Logger.e("BaseFragment", "onCreateView", e);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XYApplication.noOp(getActivity(), this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清除 mChildFragmentManager 的引用
        try {
            // Clears the support library's private child-manager field once detached; if the field
            // is missing or access is denied, the error is rethrown unchecked and the detach
            // fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
