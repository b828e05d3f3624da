/*
 * Screen for the pre-order step of a reward payment. It builds the data binding, a PayViewModel
 * and a WxPayController, copies the launch extras into the view model, and sends the pre-order
 * request. The request goes through PayRequestManager, whose own step fills the view model before
 * this class's step retitles the screen with the recipient name from the response. Errors reach
 * payCallback, which shows a toast. A diamond amount returned under request code 199 updates the
 * available amount, and a touch that no view consumes hides the soft keyboard while a view has
 * focus.
 */
package com.mivator.wxpay_pre;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivator.activity.BaseActivity;
import com.mivator.service.util.Logger;
import com.common.utils.ToastUtil;
import com.mivator.main.R;
import com.mivator.main.databinding.WeixinPayPreBinding;
import com.mivator.wxpay_pre.controller.WxPayController;
import com.mivator.wxpay_pre.param.ReqWeiXinPreParam;
import com.mivator.wxpay_pre.recharge.entity.PTransNoEntity;
import com.mivator.wxpay_pre.response.WinXinPayPreResponse;
import com.mivator.wxpay_pre.viewmodel.PayViewModel;

import rx.functions.Action1;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

/**
 * 微信支付预下单activity
 */
public class WeiXinPayPreActivity extends BaseActivity{

    public static final String TAG = WeiXinPayPreActivity.class.getSimpleName();

    private WxPayController presenter;

    private WeixinPayPreBinding binding;

    private PayViewModel viewModel;

    /**
     * loadPayParams writes to binding and viewModel, so initLayout must have run before this
     * method.
     */
    @Override
    protected void handleIntent(Intent intent) {
        loadPayParams();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_weixin_pay_pre);
        viewModel = new PayViewModel();
        // The controller gets the same viewModel and binding that the layout is bound to, so both
        // work on one shared state.
        presenter = new WxPayController(viewModel, binding);
        binding.setViewModel(viewModel);//赋值
        binding.setHandler(presenter);//赋值
    }

    @Override
    protected void initData() {
        super.initData();

        binding.title.getRightTxtView().setVisibility(View.VISIBLE);
        binding.title.getRightTxtView().setText(getResources().getString(R.string.rule));
    }

    /**
     * 数据回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            /**
             * 回传钻石
             */
            case 199:
                if (data != null) {
                    // Expects the result Intent to carry a PTransNoEntity under "VALUE"; only its
                    // availableAmount is copied into preState.
                    PTransNoEntity entity = (PTransNoEntity) data.getSerializableExtra("VALUE");
                    viewModel.preState.setAvailableAmount(entity.availableAmount);
                }
                break;
        }
    }

    private void loadPayParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final String userName = bundle.getString("userName");
            // The title first shows the name from the extras and is rebuilt once the pre-order
            // response arrives.
            binding.title.setMiddleText(getResources().getString(R.string.weixinpay_dashangto, userName));

            final String toUserid = bundle.getString("toUserid");
            viewModel.intentState.toUserid = toUserid;

            final int rewardSourceType = bundle.getInt("rewardSourceType");
            viewModel.intentState.rewardSourceType = rewardSourceType;

            final int rewardSourceId = bundle.getInt("rewardSourceId");
            viewModel.intentState.rewardSourceId = rewardSourceId;

            /**
             * 初始化数据话赋值
             */
            ReqWeiXinPreParam param = new ReqWeiXinPreParam();
            param.toUserid = toUserid;
            param.rewardSourceType = rewardSourceType;
            param.rewardSourceId = rewardSourceId;
            // The manager's doOnNext was attached first, so for each response it runs before the
            // one added here, and preState.toUserName is already filled when the title is rebuilt.
            PayRequestManager.getInstance().requestPreOrder(viewModel, param, payCallback)
                    .doOnNext(new Action1<WinXinPayPreResponse>() {
                        @Override
                        public void call(WinXinPayPreResponse winXinPayPreResponse) {
                            binding.title.setMiddleText(getResources().getString(R.string.weixinpay_dashangto,
                                    viewModel.preState.toUserName));
                        }
                    }).subscribe();

        }
    }

    /**
     * Success is handled by the Action1 actions chained in PayRequestManager and loadPayParams, so
     * this callback only reports errors.
     */
    private HttpCallback<WinXinPayPreResponse> payCallback = new HttpCallback<WinXinPayPreResponse>() {

        @Override
        public void onSuccess(WinXinPayPreResponse content) {

        }

        @Override
        public void onFailure(int statusCode, String errorMsg) {
            // Shows the server's error text using the application context.
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(), errorMsg);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "WeiXinPayPreActivity 销毁");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() returns null when no view has focus; the touch is then passed on.
        if (getCurrentFocus() == null) {
            return super.onTouchEvent(event);
        }
        // Hands back the result of the keyboard-hide request as this method's consumed flag.
        return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
}
