/*
 * Base for fragments swapped inside one container with slide animations and back-stack entries.
 * switchFragment hides the current fragment and either adds the next one or shows it if it is
 * already added, optionally setting its arguments first. In onCreate the host activity must
 * implement SwitchFragmentInterface, and each onStart registers the fragment with it. The root
 * view gets this fragment as its touch listener, and initView is the hook for subclass view setup.
 */
package com.common.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.mivator.main.R;

/**
 * 可切换的Fragment基类，宿主Activity需实现SwitchFragmentInterface
 *
 */
public abstract class BaseSwitchFragment extends Fragment implements View.OnTouchListener {
    private SwitchFragmentInterface switchInterface;

    /**
     * 切换至下一个Fragment
     *
     * @param activity
     * @param currentFragment
     * @param nextFragment
     * @param containerViewId
     */
    public void switchFragment(FragmentActivity activity, Fragment currentFragment,
                               Fragment nextFragment, int containerViewId) {
        switchFragment(activity, currentFragment, nextFragment, containerViewId, null);
    }

    /**
     * 切换至下一个Fragment并带参数
     *
     * @param activity
     * @param currentFragment
     * @param nextFragment
     * @param containerViewId
     * @param args
     */
    public void switchFragment(FragmentActivity activity, Fragment currentFragment,
                               Fragment nextFragment, int containerViewId, Bundle args) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Arguments are set before the commit, so the next fragment can read them when it is
        // created.
        if (args != null) {
            nextFragment.setArguments(args);
        }

        // Choosing add or show keeps one instance per fragment: adding an already-added fragment
        // again would fail, so a returning fragment is only shown.
        if (!nextFragment.isAdded()) {
            transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out,
                    R.anim.push_right_out, R.anim.push_right_in)
                    .hide(currentFragment).add(containerViewId, nextFragment)
                    .addToBackStack(null).commit();
        } else {
            transaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out,
                    R.anim.push_right_out, R.anim.push_right_in)
                    .hide(currentFragment).show(nextFragment)
                    .addToBackStack(null).commit();
        }
    }

    public void initView(View view, Bundle savedInstanceState) {
    }

    /**
     * 当前Fragment是否可切换
     *
     * @return
     */
    public abstract boolean isSwitchable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Failing fast here means onStart can call the interface without a null check.
        if (getActivity() instanceof SwitchFragmentInterface) {
            switchInterface = (SwitchFragmentInterface) getActivity();
        } else {
            throw new ClassCastException("Current Activity must implement SwitchFragmentInterface");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just the first, so the host is told each time the fragment
        // becomes started again.
        switchInterface.registerSwitchFragment(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view, so it doesn't reach views stacked
        // below in the same container.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(this);
        initView(view, savedInstanceState);
    }
}
