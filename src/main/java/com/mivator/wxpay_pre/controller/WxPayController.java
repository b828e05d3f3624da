/*
 * Runs the reward screen by keeping the shared PayViewModel state in step with what the user picks
 * or types. A grid pick or a valid typed amount goes through updateAmount into btnEnableState.
 * Clearing or invalid input goes through resetAmount, which sets the amount to 0. The pay listener
 * later reads that amount and checks WeChat support, the amount and preState.availableAmount
 * before it posts the request; payCallback then shows the server's message. The constructor
 * attaches the grid, amount, message and title listeners; the pay, clear and recharge listeners
 * are public for the caller to attach.
 */
package com.mivator.wxpay_pre.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.common.utils.StringUtil;
import com.common.utils.ToastUtil;
import com.mivator.service.util.Logger;
import com.mivator.main.R;
import com.mivator.main.databinding.WeixinPayPreBinding;
import com.mivator.webview.BrowserLauncher;
import com.mivator.wxpay_pre.PayRequestManager;
import com.mivator.wxpay_pre.entity.PayEntity;
import com.mivator.wxpay_pre.recharge.RechargeActivity;
import com.mivator.wxpay_pre.recharge.param.ReqRechargePayParam;
import com.mivator.wxpay_pre.response.TransNoResponse;
import com.mivator.wxpay_pre.viewmodel.PayViewModel;
import com.mivator.wxpay_pre.wxapi.WxApiHelper;

import main.mmwork.com.mmworklib.http.callback.HttpCallback;
import main.mmwork.com.mmworklib.listener.DebouncedClickListener;
import main.mmwork.com.mmworklib.utils.ThreadUtils;

public class WxPayController {


    private WeixinPayPreBinding binding;
    private PayViewModel viewModel;

    /**
     * Field initializers run before this body, so every listener field is already built when it is
     * attached here; the controller keeps no state of its own beyond the two references it is
     * given.
     */
    public WxPayController(PayViewModel viewModel, WeixinPayPreBinding binding) {
        this.binding = binding;
        this.viewModel = viewModel;
        binding.gridViewMoney.setOnItemClickListener(itemClickListener);
        binding.edAmount.addTextChangedListener(amountWatcher);
        binding.messageEdit.addTextChangedListener(colorWatcher);
        binding.title.getRightTxtView().setOnClickListener(aboutClickListener);
    }
    /**
     * Puts the reward label before non-empty text, e.g. "10钻" gives "打赏 10钻"; empty or null text
     * gives the bare label.
     */
    public static void setRewardText(Button button, String text) {
        if (StringUtil.isNotEmpty(text) && text != null) {
            button.setText("打赏 " + text);
        } else {
            button.setText("打赏");
        }
    }
    // GridView点击事件
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Marks only the tapped entry as selected and clears the rest. The amount is read from
            // preState.options at the same position, so options must be at least as long as the
            // tapped position, in the same order as payList.
            int size = viewModel.payList.size();
            for (int i = 0; i < size; i++) {
                PayEntity entity = viewModel.payList.get(i);
                if (position == i) {
                    entity.setSelected(true);
                    updateAmount(true, entity.msg, viewModel.preState.options.get(position));
                } else {
                    entity.setSelected(false);
                }
            }
            // The grid flag records that the current amount came from a grid pick rather than from
            // typing.
            viewModel.intentState.setGrid(true);
        }
    };
    // 支付按钮点击事件
    public View.OnClickListener payClickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View v) {
            // checkSupport shows its own toast when it returns false, so this branch adds none.
            if (WxApiHelper.checkSupport()) { // 微信未安装时不会去请求下单接口
                String msg = binding.messageEdit.getText().toString();
                // An empty typed message falls back to the message from the pre-reward data.
                if (TextUtils.isEmpty(msg)) {
                    msg = viewModel.preState.message;
                }
                ReqRechargePayParam param = new ReqRechargePayParam();
                param.type = viewModel.intentState.rewardSourceType;
                param.id = viewModel.intentState.rewardSourceId + "";
                param.userid = viewModel.intentState.toUserid;
                // The amount comes from btnEnableState, the value last set by updateAmount, not
                // from the text field; 0 means resetAmount ran or nothing was chosen.
                int jinE = viewModel.btnEnableState.optionJinE;
                if (jinE == 0) {
                    Toast.makeText(ThreadUtils.getAppContext(), "金额不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: with availableAmount 50, a reward of 80 stops here with a toast, while
                // a reward of 50 goes on.
                if (viewModel.preState.availableAmount < jinE) {
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),"余额不足请先充值"); // 钻石不够,不能打赏
                    return;
                }
                param.totalFee = jinE;
                param.message = msg;
                // subscribe() starts the request; success or failure is reported through
                // payCallback.
                PayRequestManager.getInstance().requestRecharge(param, payCallback).subscribe(); // 打赏
            }
        }
    };

    private HttpCallback<TransNoResponse> payCallback = new HttpCallback<TransNoResponse>() {
        @Override
        public void onSuccess(TransNoResponse response) {
            // result is filled from the reply's "data" object by TransNoResponse.onSuccess.
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),response.result.returnMsg); // 打赏成功
        }

        @Override
        public void onFailure(int status, String msg) {
            ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),msg); // 打赏失败
        }
    };


    // 清空点击事件
    public View.OnClickListener clearClickListener = new DebouncedClickListener() {

        @Override
        public void onSafeClick(View v) {
            // Deselects every entry, drops the grid flag and zeroes the amount; any text already
            // typed in the field stays.
            int size = viewModel.payList.size();
            for (int i = 0; i < size; i++) {
                PayEntity entity = viewModel.payList.get(i);
                entity.setSelected(false);
            }
            viewModel.intentState.setGrid(false);
            resetAmount();
        }
    };



    // 金额输入监听
    public TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Logger.d("onTextChanged", s.toString());
            if (s.toString().trim().length() == 0) {
                resetAmount();
            } else {
                // setText re-enters this watcher with the leading zero removed, e.g. "05" comes
                // back as "5".
                if (s.toString().startsWith("0")) {
                    binding.edAmount.setText(s.subSequence(1, s.length()));
                }
                // Parses the text as typed; digits that do not fit an int count as the largest int,
                // other text as no amount.
                int amount = parseAmount(s.toString());
                // Below the minimum the button is disabled and the amount set to 0; the minimum
                // toast is left to afterTextChanged.
                if (amount < viewModel.preState.min) {

                    resetAmount();

                } else if (amount > viewModel.preState.max) {
                    // Above the maximum the field is clamped, e.g. max 1000 and typed 1500 give
                    // field "1000", amount 1000 and a toast. Digit strings too long for an int
                    // parse to the largest int, so they are clamped the same way.
                    String temp = viewModel.preState.max + "";
                    binding.edAmount.setText(temp);
                    updateAmount(true, temp, viewModel.preState.max);
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),"打赏最高" + viewModel.preState.max + "钻");
                } else {

                    // Within range, the label is the field's own text, trimmed.
                    String temp = binding.edAmount.getText().toString().trim();
                    updateAmount(true, temp, amount);
                }
            }
        }

        // Runs with the text as it was before the edit. Any amount it sets is overwritten by the
        // onTextChanged call that follows.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
                if (s.toString().length() > 0) {
                    updateAmount(true, s.toString(), parseAmount(s.toString()));
                } else {
                    resetAmount();
                }
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.toString().trim().length() == 0) {
                resetAmount();
            } else {
                int amount = parseAmount(s.toString());
                // Ten times the amount is taken as a long, so a largest-int amount cannot
                // overflow. Example: with min 50, amount 3 gives 30 < 50, so the amount resets and
                // the minimum toast shows; amount 5 gives 50 and is left alone.
                if (amount * 10L < viewModel.preState.min) {
                    resetAmount();
                    ToastUtil.showShortToastMessage(ThreadUtils.getAppContext(),"打赏最低" + viewModel.preState.min + "钻");
                }
            }

        }
    };

    private TextWatcher colorWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The message text is black while it holds text and gray when it is empty.
            if(!TextUtils.isEmpty(binding.messageEdit.getText().toString())) {
                binding.messageEdit.setTextColor(ThreadUtils.getAppContext().getResources().getColor(R.color.black));
            } else {
                binding.messageEdit.setTextColor(ThreadUtils.getAppContext().getResources().getColor(R.color.gray));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private View.OnClickListener aboutClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            BrowserLauncher.openShareUrl(v.getContext(), "http://www.company.example/about/h5/payandchat");
        }
    };


    // 更新余额相关变量
    private void updateAmount(boolean enable, String myJinE, int optionJinE) {
        // With enable true, the button is enabled and "钻" is added to the label unless it is
        // already there, e.g. "10" gives "10钻" and "10钻" stays "10钻". With enable false, it does
        // the same as resetAmount. Every call in this file passes true.
        if (enable) {
            viewModel.btnEnableState.setEnable(true);
            if (myJinE.contains("钻")) {
                viewModel.btnEnableState.setMyJinE(myJinE);
            } else {
                viewModel.btnEnableState.setMyJinE(myJinE + "钻");
            }
            viewModel.btnEnableState.setOptionJinE(optionJinE);
        } else {
            viewModel.btnEnableState.setEnable(false);
            viewModel.btnEnableState.setMyJinE("");
            viewModel.btnEnableState.setOptionJinE(0);
        }
    }

    /**
     * Examples: "25" gives 25, "3000000000" gives Integer.MAX_VALUE, "1a" gives 0.
     */
    private static int parseAmount(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return TextUtils.isDigitsOnly(text) ? Integer.MAX_VALUE : 0;
        }
    }

    // 重置金额相关变量
    public void resetAmount() {
        // Touches only btnEnableState; the grid selection and the text field keep their state. The
        // 0 amount is what the pay listener refuses.
        viewModel.btnEnableState.setEnable(false);
        viewModel.btnEnableState.setMyJinE("");
        viewModel.btnEnableState.setOptionJinE(0);
    }

    public View.OnClickListener rechargeClickListener = new DebouncedClickListener() {
        @Override
        public void onSafeClick(View v) {
            // The view's context must be an Activity, or the cast throws ClassCastException; the
            // result returns to that activity under request code 199.
            Intent intent = new Intent(v.getContext(), RechargeActivity.class);
            ((Activity)v.getContext()).startActivityForResult(intent, 199);
        }
    };

}
