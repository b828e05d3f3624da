/*
 * Recharge screen that ties a data-bound layout to a view model and presenter, loads the recharge
 * configuration on every resume, and queries a pending trade when one is stored for the logged-in
 * user. The config fetch fills the view model, and its callback reports the available amount to
 * the presenter, which sets it as the activity result. A trade result with return code 1 goes
 * through the TransNoDispatcher singleton to the presenter's listener, which is registered in
 * initLayout and unregistered in onDestroy. Any trade query response, success or failure, clears
 * the stored trade marker.
 */
package com.mivator.wxpay_pre.recharge;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.mivator.activity.BaseActivity;
import rx.subscriptions.CompositeSubscription;
import com.mivator.utils.SPUtil;
import com.common.utils.ToastUtil;
import com.common.widget.dialog.TextLoadingDialog;
import com.mivator.login.repository.LoginRepository;
import com.mivator.main.R;
import com.mivator.main.databinding.RechargeBinding;
import com.mivator.wxpay_pre.recharge.binding.RechargePresenter;
import com.mivator.wxpay_pre.recharge.response.RechargeConfigResponse;
import com.mivator.wxpay_pre.recharge.response.TransNoResponse;
import com.mivator.wxpay_pre.recharge.view.RechargeFooterView;
import com.mivator.wxpay_pre.recharge.viewmodel.RechargeViewModel;

import rx.Subscription;

import main.mmwork.com.mmworklib.http.HttpRequestHelper;
import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class RechargeActivity extends BaseActivity {
    private RechargePresenter presenter;
    private RechargeViewModel viewModel;
    private RechargeBinding binding;
    /**
     * Collects config subscriptions so onDestroy can release them together; onResume adds one on
     * every resume.
     */
    private CompositeSubscription helper = new CompositeSubscription();;
    private TextLoadingDialog progressDialog;

    private Subscription configSubscription;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recharge);

        viewModel = new RechargeViewModel();
        presenter = new RechargePresenter(this, viewModel, binding);
        // The dispatcher keeps only the last registered listener, so this replaces any listener
        // left by an earlier screen.
        TransNoDispatcher.getInstance().register(presenter.transNoListener);

        binding.setPresenter(presenter);
        binding.setViewModel(viewModel);

        progressDialog = TextLoadingDialog.create(this);

        addRechargeFooter();
    }

    private void addRechargeFooter() {
        RechargeFooterView rechargeFooterView = new RechargeFooterView(this);
        rechargeFooterView.setRechargeConfigViewModel(viewModel);
        rechargeFooterView.setRechargeConfigListener(presenter);
        binding.listView.addFooterView(rechargeFooterView);
    }

    @Override
    protected void onDestroy() {
        helper.clear();
        TransNoDispatcher.getInstance().unregister(presenter.transNoListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Passes the shared configCallback to HttpRequestHelper.cancel before a new config request
        // is issued with that same callback.
        HttpRequestHelper.cancel(configCallback);

        progressDialog.show();
        //获取充值配置
        configSubscription = RechargeRequester.getInstance().fetchConfig(viewModel, configCallback)
                .subscribe();
        // 订阅在 onDestroy 时统一释放
        helper.add(configSubscription);


        // The stored value is split on "&" and its first segment is compared with the current user
        // id; for example, "42&x" with user "42" matches. An empty store ends the condition at the
        // equals("") check, before results[0] is used.
        String tradeNoAndUserid = SPUtil.getString("TRADENO_AND_USERID", "");
        String[] results = tradeNoAndUserid.split("&");
        String userid = LoginRepository.getInstance().getUserId();
        if (!tradeNoAndUserid.equals("") && userid.equals(results[0])) {
            //查询当前用户上次交易的结果
            RechargeRequester.getInstance().fetchTransNo(transNoCallback).subscribe();
        }
    }

    /**
     * Guards against a dialog that is null or already hidden, because both config callback paths
     * end here.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * On failure it shows the server message. On success with the success flag set, it passes
     * config.availableAmount to the presenter as the activity result, after the view model has
     * already been filled in fetchConfig.
     */
    private HttpCallback<RechargeConfigResponse> configCallback = new HttpCallback<RechargeConfigResponse>() {

        @Override
        public void onFailure(int errorCode, String message) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
            dismissProgress();
        }

        @Override
        public void onSuccess(RechargeConfigResponse response) {
            if (response.success) { //请求成功时把可用数量作为结果返回
                presenter.setResultAmount(response.config.availableAmount);
            }
            dismissProgress();
        }

    };
    /**
     * Both paths clear the stored trade marker, so a stored trade is queried by only one response.
     * Only returnCode 1 is dispatched to the listener, but returnMsg is shown for any non-null
     * transNo, whatever its code.
     */
    private HttpCallback<TransNoResponse> transNoCallback = new HttpCallback<TransNoResponse>() {

        @Override
        public void onFailure(int errorCode, String message) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), message);
            SPUtil.putString("TRADENO_AND_USERID", "");
        }

        @Override
        public void onSuccess(TransNoResponse response) {

            SPUtil.putString("TRADENO_AND_USERID", "");

            if (response.transNo != null) {
                if (response.transNo.returnCode == 1) {
                    TransNoDispatcher.getInstance().dispatchTransNo(response.transNo);
                }
            }

            if (response.transNo!=null){
                ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), response.transNo.returnMsg);
            }
        }
    };
}
