/*
 * A screen for paying a user a chosen amount through WeChat Pay. init sends a pre-request for
 * preset amounts, limits and hints. Every request's sequence number goes into mReqMap, and
 * onResponse uses that map to decide how to handle each reply. The user picks a grid amount or
 * types one, which the watchers trim and clamp before they enable the pay button. A pay click
 * sends the amount in cents, and a successful order goes to PayUtils.weixinPay. On resume, a saved
 * trade number triggers a query, and a confirmed result closes the screen and notifies
 * PayController.
 */
package com.mivator.weixinpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mivator.activitys.BaseActivity;
import com.mivator.adapter.adapter.WeiXinPayPreAdapter;
import com.mivator.controller.IFinishWXPayListener;
import com.mivator.controller.LoginController;
import com.mivator.controller.PayController;
import com.mivator.entity.PTransNoEntity;
import com.mivator.entity.PWeiXinPayPreEntity;
import com.mivator.entity.PWinXinPayEntity;
import com.mivator.entity.VPayItem;
import com.mivator.http.ProtocalManager;
import com.mivator.http.req.WeiXinPayEntity;
import com.mivator.http.rsp.RspTransNoEntity;
import com.mivator.http.rsp.RspWeiXinPayEntity;
import com.mivator.http.rsp.RspWeiXinPayPreEntity;
import com.mivator.main.R;
import com.mivator.service.util.Logger;
import com.mivator.ui.util.ActivityUtil;
import com.mivator.ui.util.CommonUtils;
import com.common.utils.ToastUtil;
import com.common.utils.KeyboardUtils;
import com.mivator.utils.SPUtil;
import com.mivator.wxpay_pre.widget.NoMenuEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiXinPayActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = WeiXinPayActivity.class.getSimpleName();
    private GridView gridView;
    private WeiXinPayPreAdapter adapter;
    private List<MyTextView> textViews = new ArrayList<MyTextView>();
    private Button pay;
    private EditText etLiuYan;
    private TextView tipsTextView;

    private int systemJinE;
    private String jinEString;
    private NoMenuEditText myJinE;
    private boolean isSystemJinE;
    private TextView otherJinE;
    private String liuYanString;
    private View allView;

    private int payType;
    private String userid;
    private int type;
    private String id;

    private View rootView;
    private View peekDecorView;

    public static final String APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI api;

    private String userName;
    private static final int TYPE_RSP_WEIXINPAY_PRE = 103;
    private static final int TYPE_RSP_WEIXINPAY = 102;

    /**
     * Maps each sequence number to its request kind: TYPE_RSP_WEIXINPAY_PRE, TYPE_RSP_WEIXINPAY,
     * or 0 for the trade query from onResume. onResponse reads it to choose the cast. No entry is
     * ever removed.
     */
    private Map<Integer, Integer> mReqMap = new HashMap<Integer, Integer>();

    /**
     * Holds the pre-request data and stays null until that reply arrives. Until then the watchers
     * skip range checks and the pay click skips the message fallback.
     */
    private PWeiXinPayPreEntity mEntity;

    /**
     * optionMsgs holds the labels shown in the grid, and options holds the amounts in cents at the
     * same positions. Cents are sent as totalFee unchanged and passed to changeF2Y.
     */
    private ArrayList<String> optionMsgs;
    private ArrayList<Integer> options;
    /**
     * Counts every response, successful or not. A failure is reported by the kind of request it
     * answers.
     */
    private int count = 0;


    /**
     * Registered with PayController in init and removed in onDestroy, so a payment result reported
     * elsewhere can close this screen.
     */
    protected IFinishWXPayListener finishWXPayListener = new IFinishWXPayListener() {

        @Override
        public void onFinish() {
            Logger.d(TAG,"IFinishWXPayListener");
            finish();
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weixin_pay_activity;
    }

    @Override
    protected void findViewById() {
        gridView = (GridView) findViewById(R.id.gridview_price);

        LinearLayout llLiuyan = (LinearLayout) findViewById(R.id.ll_liuyan);
        llLiuyan.setOnClickListener(this);
        pay = (Button) findViewById(R.id.pay);
        pay.setOnClickListener(this);
        etLiuYan = (EditText) findViewById(R.id.liuyan);
        etLiuYan.addTextChangedListener(liuYanWatcher);
        myJinE = (NoMenuEditText) findViewById(R.id.et_myEditText);
        myJinE.setOnClickListener(this);
        myJinE.addTextChangedListener(myJinETextWatcher);


        tipsTextView = (TextView) findViewById(R.id.tips);
        otherJinE = (TextView) findViewById(R.id.other_jine);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                adapter.setSelect(position);
                // A grid pick keeps cents in systemJinE and the label in jinEString.
                // switchSystemJinE then sets isSystemJinE so the pay click sends systemJinE
                // instead of parsing the label.
                systemJinE = options.get(position);
                PayUtils.formatDouble(options.get(position));
                jinEString = optionMsgs.get(position);
                switchSystemJinE();
            }
        });

    }
     TextWatcher myJinETextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
             myJinE.setTextColor(getResources().getColor(R.color.black));
         }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().length() == 0) {
                switchPayBtn(false);
            }else {
                //判断输入两位小数
                if (s.toString().contains(".") && (s.length() - 1 - s.toString() .indexOf("."))>2) {
                    s = s.toString().subSequence(0,s.toString().indexOf(".")+3);
                    myJinE.setText(s);
                    myJinE.setSelection(s.length());
                }
                //判断输入.
                if(s.toString().trim().substring(0).equals(".")){
                    s = "0"+s;
                    myJinE.setText(s);
                    myJinE.setSelection(2);
                }
                //判断输入0
                if(s.toString().startsWith("0") && s.toString().trim().length()>1
                        && !s.toString().substring(1, 2).equals(".")){
                    myJinE.setText(s.subSequence(0, 1));
                    myJinE.setSelection(1);
                }else {
                //判断金额范围
                    if (mEntity == null) {
                        return;
                    }

                    // Whole yuan are compared in cents. With min 100 and max 20000, "150" gives
                    // 15000 and enables pay, while "300" gives 30000 and is replaced by "200"
                    // (max/100, integer division).
                    if (!s.toString().contains(".")) {
                        int jinEValue = Integer.parseInt(myJinE.getText().toString());
                        if(jinEValue *100 < mEntity.min){
                            switchPayBtn(false);
                        }else if(jinEValue*100 > mEntity.max){
                            myJinE.setText(mEntity.max/100 + "");
                            myJinE.setSelection(myJinE.getText().length());
                            ToastUtil.showShortToastMessage(WeiXinPayActivity.this,"打赏最高" + mEntity.max/100 +"元");
                        }else {
                            switchPayBtn(true);
                        }
                    }

                    if (s.toString().contains(".")) {
                        // Decimal input follows the same rules as a float: "0.5" gives 50, which
                        // is below a min of 100, so pay stays disabled.
                        float jinEValue = Float.parseFloat(myJinE.getText().toString());
                        if(jinEValue *100 < mEntity.min){
                            switchPayBtn(false);
                        }else if(jinEValue*100 > mEntity.max){
                            myJinE.setText(mEntity.max/100 + "");
                            myJinE.setSelection(myJinE.getText().length());
                            ToastUtil.showShortToastMessage(WeiXinPayActivity.this,"打赏最高" + mEntity.max/100 +"元");
                        }else {
                            switchPayBtn(true);
                        }
                    }
                }

            }

        }
        @Override
        public void afterTextChanged(Editable s) {
            myJinE.setTextColor(getResources().getColor(R.color.black));
            if (s.toString().trim().length() == 0) {
                switchPayBtn(false);
            }else {
                if (mEntity == null) {
                    return;
                }
                if (!s.toString().contains(".") ) {
                        int jinEValue = Integer.parseInt(myJinE.getText().toString());
                        if(jinEValue * 100< mEntity.min){
                            ToastUtil.showShortToastMessage(WeiXinPayActivity.this,"打赏最低" + mEntity.min/100 +"元");
                            switchPayBtn(false);
                        }else if(jinEValue*100 > mEntity.max){
                        myJinE.setText(mEntity.max/100 + "");
                        ToastUtil.showShortToastMessage(WeiXinPayActivity.this,"打赏最高" + mEntity.max/100 +"元");
                        }else {
                            switchPayBtn(true);
                        }
                    } else if(s.toString().contains(".")){
                        float jinEValue = Float.parseFloat(myJinE.getText().toString());
                        if(jinEValue * 100 < mEntity.min){
                            ToastUtil.showShortToastMessage(WeiXinPayActivity.this,"打赏最低" + mEntity.min/100 +"元");
                            switchPayBtn(false);
                        }else if(jinEValue *100 > mEntity.max){
                            myJinE.setText(mEntity.max/100 + "");
                            ToastUtil.showShortToastMessage(WeiXinPayActivity.this,"打赏最高" + mEntity.max/100 +"元");
                        }else {
                            switchPayBtn(true);
                        }

                }
            }
        }
    };
    private TextWatcher liuYanWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(!TextUtils.isEmpty(etLiuYan.getText().toString())){
                etLiuYan.setTextColor(getResources().getColor(R.color.black));
            }else {
                etLiuYan.setTextColor(getResources().getColor(R.color.gray));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void init() {
        // Sends the pre-request and records its sequence number. The reply reaches onResponse and
        // fills the grid through fillData. The recipient id is also saved as TOUSERID in SPUtil.
        PayController.getInstance().regisFinishListener(finishWXPayListener);
        Intent intent = getIntent();
        payType = intent.getIntExtra("payType", 0);
        userid = intent.getStringExtra("userid");
        SPUtil.putString("TOUSERID", userid);
        userName = intent.getStringExtra("userName");

        type = intent.getIntExtra("type", 1);
        id = intent.getStringExtra("id");

        int seqNo = ProtocalManager.getInstance().reqWinXinPayPre(type, userid, getCallBack());
        mReqMap.put(seqNo, TYPE_RSP_WEIXINPAY_PRE);

        api = WXAPIFactory.createWXAPI(WeiXinPayActivity.this, APP_ID);

        peekDecorView = getWindow().peekDecorView();
        setActionBarTitle(getResources().getString(R.string.weixinpay_dashangto,userName));
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_jine_all:
                myJinE.setFocusable(true);
                myJinE.requestFocus();
                break;
            case R.id.pay:
                // judge shows its own toast when WeChat can't pay, so nothing else happens here in
                // that case.
                boolean isSupport = PayUtils.judge(this);
                if(isSupport){
                    // jinEString is set by a grid pick or by switchPayBtn(true), so empty means no
                    // amount was chosen.
                    if (TextUtils.isEmpty(jinEString)) {
                        Toast.makeText(this, "金额不能为空", Toast.LENGTH_SHORT).show();
                        break;
                    }

                    liuYanString = etLiuYan.getText().toString();
                    // An empty message falls back to the server's default text, which fillData
                    // also showed as the field's hint.
                    if (TextUtils.isEmpty(liuYanString) && mEntity != null) {
                        liuYanString = mEntity.message;
                    }
                    WeiXinPayEntity entity = new WeiXinPayEntity();
                    entity.payType = payType;
                    entity.type = type;
                    entity.id = id;
                    entity.userid = userid;
                    int jinEInt ;
                    // Amounts go to the server in cents: a typed "12.5" is sent as 1250.
                    if(isSystemJinE){
                        jinEInt = systemJinE;
                    }else {
                        jinEInt = (int) (Float.parseFloat(jinEString) * 100);
                    }
                    entity.totalFee = jinEInt;
                    entity.message = liuYanString;

                    int seqNo = ProtocalManager.getInstance().reqWinXinPay(entity, getCallBack());
                    mReqMap.put(seqNo, TYPE_RSP_WEIXINPAY);

                    // The bar is dismissed again in onPause and onResume, which run when another
                    // screen, such as the WeChat app, covers this one and when this one returns.
                    showLoadingBar();
                }

                break;
            case R.id.et_myEditText:
                    // Tapping the custom field clears the grid selection and leaves grid mode. Pay
                    // is enabled only if the field already holds text, and switchPayBtn(true) then
                    // copies that text into jinEString.
                    if (adapter != null) {
                        adapter.setSelect(-1);
                    }
                    isSystemJinE = false;
                    myJinE.setTextColor(getResources().getColor(R.color.black));
                    if (myJinE.getText().toString().trim().length() == 0) {
                        switchPayBtn(false);
                    }else{
                        switchPayBtn(true);
                    }
                break;
        }
    }

    @Override
    protected void onResponse(Object rsp, boolean isSucc, int errorCode, int seqNo) {
        count++;

        if (isSucc) {
            if (mReqMap.containsKey(seqNo)) {
                int typeRsp = mReqMap.get(seqNo);
                if (typeRsp == TYPE_RSP_WEIXINPAY) {
                    RspWeiXinPayEntity entity = (RspWeiXinPayEntity) rsp;
                    // This local shadows the field, so the field keeps the pre-request data the
                    // watchers rely on.
                    PWinXinPayEntity mEntity = entity.mEntity;
                    // returnCode 1 means the server created the order. Its signed fields go to
                    // PayUtils.weixinPay, which also stores the trade number later read in
                    // onResume.
                    if (1 == mEntity.returnCode) {
                        PayUtils.weixinPay(this, mEntity);
                    } else {
                        ToastUtil.showShortToastMessage(this, mEntity.returnMsg);
                    }

                } else if (typeRsp == TYPE_RSP_WEIXINPAY_PRE) {
                    RspWeiXinPayPreEntity entity = (RspWeiXinPayPreEntity) rsp;
                    mEntity = entity.mEntity;

                    // Replaces the preset lists. The grid is rebuilt only when labels are present.
                    options = (ArrayList<Integer>) mEntity.options;
                    optionMsgs = (ArrayList<String>)mEntity.optionMsgs;

                    if(optionMsgs!=null){
                        fillData(optionMsgs);
                    }

                }else if(typeRsp == 0){
                    // Kind 0 is the trade query from onResume. returnCode 1 closes the screen and
                    // passes the result to PayController.
                    RspTransNoEntity mEntity = (RspTransNoEntity) rsp;
                    PTransNoEntity mTransNoEntity = mEntity.mEntity;
                    if(1==mTransNoEntity.returnCode){
                        finish();
                        PayController.getInstance().notifyPayResult(mTransNoEntity);
                    }

                    // The stored trade is cleared whatever the return code, so the query is not
                    // sent again on the next resume.
                    SPUtil.putString("tradeNo", "");
                }
            }
        }else{

            // get returns null for an unknown sequence number, and such failures produce no toast.
            Integer failedType = mReqMap.get(seqNo);
            if(failedType != null && failedType == TYPE_RSP_WEIXINPAY_PRE){
                // A failed pre-request response shows its desc, and the screen closes only when
                // desc is non-empty.
                RspWeiXinPayPreEntity rspEntity =(RspWeiXinPayPreEntity) rsp;
                if(rspEntity.mEntity !=null && rspEntity.mEntity.desc.length()>0){
                    ToastUtil.showShortToastMessage(this,rspEntity.mEntity.desc);
                    finish();
                }else {
                    ToastUtil.showShortToastMessage(this,getResources().getString(R.string.net_error_1));
                }
            }else if(failedType != null && failedType == TYPE_RSP_WEIXINPAY){
                ToastUtil.showShortToastMessage(this,getResources().getString(R.string.net_error_1));
            }

        }
    }


    @Override
    protected void onPause() {
        dismissLoadingBar();
        super.onPause();
    }

    /**
     * Builds one unselected VPayItem per label in the same order as options, so a grid position
     * indexes both lists. It also applies the server's hint and tips texts.
     */
    private void fillData(ArrayList<String> optionMsgs) {
        ArrayList<VPayItem> mList = new ArrayList<VPayItem>();
        for (int i = 0; i < optionMsgs.size(); i++) {
            VPayItem vPayItem = new VPayItem();
            vPayItem.optionMsg = optionMsgs.get(i);
            vPayItem.isSelect = false;
            mList.add(vPayItem);
        }

        etLiuYan.setHint(mEntity.message);

        adapter = new WeiXinPayPreAdapter(mList);
        gridView.setAdapter(adapter);
        tipsTextView.setText(mEntity.tips);
        myJinE.setHint(mEntity.minTips);
    }

    /**
     * Runs on a grid pick and shows the amount in yuan on the pay button. If changeF2Y throws, the
     * button text carries no amount.
     */
    private void switchSystemJinE() {
        isSystemJinE = true;
        changeSetting(isSystemJinE);
        KeyboardUtils.hideKeyboardIfActive(this);

        String dashangYuan = "";
        try {
            dashangYuan = CommonUtils.changeF2Y(systemJinE+"") + "元";
        } catch (Exception e) {
            e.printStackTrace();
        }
        pay.setText("打赏 " +dashangYuan);
    }


    /**
     * Enabling means a valid typed amount: it leaves grid mode and copies the field text into
     * jinEString for the pay click to parse. Disabling resets the label to carry no amount.
     */
    public void switchPayBtn(boolean enabled) {
        if (!enabled) {
            pay.setEnabled(false);
            pay.setText("打赏");
        } else {
            pay.setEnabled(true);
            isSystemJinE = false;
            jinEString = myJinE.getText().toString();
            pay.setText("打赏 " + jinEString + "元");

        }
    }

    /**
     * Enables pay and greys the custom field to show that a grid amount is in effect. The field's
     * text is left as it is.
     */
    private void changeSetting(boolean isSystemJinE) {
        pay.setEnabled(true);
        myJinE.setTextColor(getResources().getColor(R.color.gray));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        actionBarRightImage.setVisibility(View.GONE);
        mActionBarRightLayout.setVisibility(View.VISIBLE);

        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.rule));
        rightText.setTextColor(getResources().getColor(R.color.text_shadow_color));
    }

    @Override
    protected void onActionBarRightClick(){
        // Passes the rule page URL to ActivityUtil.toBrowser under the keys VALUE and TAG.
        String withdrawUrl = getString(R.string.weixinpay_rule_url);

        Bundle b3 = new Bundle();
        b3.putString("VALUE", withdrawUrl);
        b3.putString("TAG","rule");
        ActivityUtil.toBrowser(context, b3);
    }

    @Override
    protected void onResume() {
        dismissLoadingBar();
        super.onResume();
        // The value is the "userId&tradeNo" saved by PayUtils.weixinPay: "u1&T9" splits into u1
        // and T9. A query for T9 is sent only when u1 is the logged-in user, and an empty value
        // skips it.
        String userIdAndTradeNo = SPUtil.getString("tradeNo","");
        String[] strings = userIdAndTradeNo.split("&");
        String userId = LoginController.getInstance().getUserId();

        if(!userIdAndTradeNo.equals("") && userId.equals(strings[0])){
            int seqNO = ProtocalManager.getInstance().reqTransNo(strings[1], getCallBack());
            mReqMap.put(seqNO, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in init.
        PayController.getInstance().unRegFinishListener(finishWXPayListener);
        super.onDestroy();
    }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// Touches outside the views hide the keyboard; with no view focused the touch is passed on.
		if (getCurrentFocus() == null) {
			return super.onTouchEvent(event);
		}
		// hideSoftInputFromWindow returns true when it hid the keyboard, and that result reports
		// the touch as handled.
		return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

}
