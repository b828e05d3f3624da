/*
 * Shows the user's income screen, with the layout bound to a NewIncomeDetailState whose entity is
 * refreshed each time the screen resumes. onResume asks MyIncomeService for the income data,
 * passing in the view model and a callback. The service writes successful results into the view
 * model, and the binding displays them. Two debounced buttons open the exchange and income-skip
 * URLs held in that same entity. Every request subscription is kept until onDestroy clears it.
 */
package com.mivator.myincome;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.mivator.activity.BaseActivity;
import rx.subscriptions.CompositeSubscription;
import com.common.utils.ToastUtil;
import com.mivator.main.R;
import com.mivator.main.databinding.ActivityMyIncomeBinding;
import com.mivator.myincome.response.MyIncomeResponse;
import com.mivator.myincome.viewmodel.NewIncomeDetailState;
import com.mivator.webview.BrowserLauncher;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 我的收益页面(新)
 */

public class MyIncomeActivity extends BaseActivity {


    private ActivityMyIncomeBinding binding;
    /**
     * Holds every request subscription started in onResume, so all of them can be cancelled
     * together when the activity is destroyed.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private NewIncomeDetailState viewModel;

    @Override
    protected void handleIntent(Intent intent) {
        // Needs binding to be set by initLayout first; while binding is still null, this line
        // would throw.
        binding.btnRechange.setOnClickListener(incomeSkipClickListener);
        binding.btnExchange.setOnClickListener(exchangeClickListener);
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_myincome);
        viewModel = new NewIncomeDetailState();
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes pending income requests before teardown, so their results no longer reach
        // this activity's view model.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the same callback that is passed to fetchIncome just below.
        HttpRequestHelper.attachCallbacks(incomeCallback);
        // subscribe() is called without handlers, so results reach the screen only through the
        // doOnNext in fetchIncome and through incomeCallback. A new request starts on every
        // resume, for example when returning from a URL opened by one of the buttons.
        Subscription request = MyIncomeService.getInstance().fetchIncome(viewModel, incomeCallback).subscribe();
        subscriptions.add(request);
    }

    private View.OnClickListener exchangeClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // A null or empty URL means there is no link to open, so the click does nothing.
            if (!TextUtils.isEmpty(viewModel.newIncomeDetail.exchangeUrl)) {
                BrowserLauncher.openUrl(v.getContext(), viewModel.newIncomeDetail.exchangeUrl);
            }
        }
    };

    private View.OnClickListener incomeSkipClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (!TextUtils.isEmpty(viewModel.newIncomeDetail.incomeSkipUrl))
                BrowserLauncher.openUrl(v.getContext(), viewModel.newIncomeDetail.incomeSkipUrl);
        }
    };


    private HttpCallback<MyIncomeResponse> incomeCallback = new HttpCallback<MyIncomeResponse>() {
        @Override
        public void onSuccess(MyIncomeResponse response) {

        }

        @Override
        public void onFailure(int errCode, String errorMsg) {
            // Uses the application context, so showing the error text does not depend on this
            // activity still being alive.
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMsg);
        }
    };
}
