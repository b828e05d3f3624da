/*
 * Shows the current user's "me" screen: initLayout builds a data-bound view from MainMeViewModel
 * and wires MainMeClickHandler as the click handlers. Each onResume sets the bind-phone prompt
 * from the cached user, then starts a profile fetch through MainMeService, which writes fresh data
 * into the same viewModel.user object. onPause cancels requests tied to mainMeCallback, and
 * onDestroy clears the Rx subscriptions.
 */
package com.mivator.main_me;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.mivator.activity.BaseActivity;
import rx.subscriptions.CompositeSubscription;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityHomeMeBinding;

import rx.Subscription;
import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;

public class HomeMeAcivity extends BaseActivity {
    public static final String TAG = HomeMeAcivity.class.getSimpleName();
    private ActivityHomeMeBinding binding;
    private MainMeViewModel viewModel;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initLayout() {

        // The user variable is bound to the object the view model took from LoginRepository at
        // construction, so later in-place updates by MainMeService act on that same instance.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_me);
        viewModel = new MainMeViewModel();
        binding.setUser(viewModel.user);
        binding.setViewModel(viewModel);
        // The handler shares this activity's view model and binding, so both see the same user and
        // needBindMobile state.
        MainMeClickHandler clickHandler = new MainMeClickHandler(viewModel, binding);
        binding.setHandlers(clickHandler);
    }

    @Override
    protected void onDestroy() {
        // Drops every subscription held in CompositeSubscription before the activity goes away, including
        // the one added on each resume.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling by callback ties the cancel to mainMeCallback only; the Rx subscription from
        // onResume stays in subscriptions until onDestroy.
        HttpRequestHelper.cancel(mainMeCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs before the fetch, so the prompt reflects the cached user; data fetched below does
        // not update the prompt until the next resume calls this again.
        refreshBindingState();
        ReqMainMe request = new ReqMainMe();
        Subscription subscription = MainMeService
                .getInstance()
                .fetchMainMe(viewModel.user, request, false, mainMeCallback)
                .subscribe();
        subscriptions.add(subscription);
    }

    /**
     * 根据当前登录用户是否已绑定手机号刷新绑定提示
     */
    private void refreshBindingState() {
        // With no logged-in user the flag keeps its current value, which is false for a freshly
        // built view model.
        if (viewModel.user != null) {
            //已绑定手机号时不显示绑定提示
            if ((null != viewModel.user.getBindingMobile() && !TextUtils.isEmpty(viewModel.user.getBindingMobile().mobileNumber))) {
                viewModel.needBindMobile.set(false);
            } else {
                viewModel.needBindMobile.set(true);
            }
        }


    }

    private HttpCallback<MainMeResponse> mainMeCallback = new HttpCallback<MainMeResponse>() {
    @Override
    public void onSuccess(MainMeResponse data) {
        if (data.success) {
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Failures are only logged; the screen keeps showing the cached user.
        Log.d(TAG, "onFailed=msg=" + msg);
    }
    };


}
