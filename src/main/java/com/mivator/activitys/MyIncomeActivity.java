/*
 * Shows the user's wallet: current balance, lifetime received amount, upgrade hint, transaction
 * total and withdrawal amount, plus the cached avatar. init shows the loading bar, loads the
 * avatar and sends one income request through ProtocalManager, recording its sequence number in
 * mReqMap. onResponse matches a reply by that number before casting it and passing its entity to
 * showData. showData also hands the balance to LoginController. Clicks on the rows, and on the
 * action bar's right text, open a browser page or the transaction detail screen.
 */
package com.mivator.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivator.controller.LoginController;
import com.mivator.entity.PMyIncomeEntity;
import com.mivator.http.ProtocalManager;
import com.mivator.http.rsp.RspMyIncomeEntity;
import com.mivator.image.XyImage;
import com.mivator.main.R;
import com.mivator.ui.util.ActivityUtil;
import com.common.utils.ToastUtil;
import com.mivator.ui.util.XyImageLoader;
import com.mivator.utils.UserCacheUtil;
import com.common.widget.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName:MyIncomeActivity
 * @Description:我的收益、钱包
 */
public class MyIncomeActivity extends BaseActivity implements View.OnClickListener {

    protected static final String TAG = "MyIncomeActivity";

    /**
     * Stored against a request's sequence number in mReqMap so that onResponse can tell which
     * request a reply answers.
     */
    private static final int TYPE_RSP_MYINCOME = 101;

    /** 头像 */
    private CircleImageView awatar;

    private TextView fortune, fortuneHistory;

    // 用户等级、升级还差的金额
    private RelativeLayout firstItem;

    private TextView firstTip, firstJinE;

    // 交易明细
    private RelativeLayout secondItem;

    private TextView secondJinE;

    // 提现金额
    private RelativeLayout thirdItem;

    private TextView thirdJinE;

    private XyImageLoader imageLoader;

    /**
     * The avatar URL last displayed; loadAwatar compares the cached URL against it to avoid
     * reloading the same image.
     */
    private String logoUrl;

    /*
     * 网络接口序列号与网络请求类型的映射表
     */
    private Map<Integer, Integer> mReqMap = new HashMap<Integer, Integer>();

    @Override
    protected int getLayoutId() {

        return R.layout.activity_myincome;
    }

    @Override
    protected void findViewById() {

        awatar = (CircleImageView) findViewById(R.id.awatar);
        fortune = (TextView) findViewById(R.id.fortune);
        fortuneHistory = (TextView) findViewById(R.id.fortune_history);
        firstItem = (RelativeLayout) findViewById(R.id.item_first_id);
        secondItem = (RelativeLayout) findViewById(R.id.item_second_id);
        secondItem.setOnClickListener(this);
        thirdItem = (RelativeLayout) findViewById(R.id.item_third_id);
        thirdItem.setOnClickListener(this);
        firstTip = (TextView) findViewById(R.id.item_myincome_upgrade_id);
        firstJinE = (TextView) findViewById(R.id.item_myincome_upgrade_jine);
        secondJinE = (TextView) findViewById(R.id.item_myincome_second_jine);
        thirdJinE = (TextView) findViewById(R.id.item_myincome_third_jine);
    }

    @Override
    protected void init() {

        showLoadingBar();
        loadAwatar();
        // The returned sequence number is what onResponse later receives as seqNo.
        int seqNo = ProtocalManager.getInstance().reqMyIncome(getCallBack());
        mReqMap.put(seqNo, TYPE_RSP_MYINCOME);

    }

    @Override
    protected void onResponse(Object rsp, boolean isSucc, int errorCode, int seqNo) {

        // Dismissed before any check, so the loading bar closes for every reply, successful or
        // not.
        dismissLoadingBar();

        if (isSucc) {
            // 我的收益
            if (mReqMap.containsKey(seqNo) && mReqMap.get(seqNo) == TYPE_RSP_MYINCOME) {
                RspMyIncomeEntity entity = (RspMyIncomeEntity) rsp;
                PMyIncomeEntity mEntity = entity.mEntity;
                if (mEntity != null) {
                    showData(mEntity);
                }
            }
        } else {
            // On failure, errorCode is not inspected; the same network error toast is shown every
            // time.
            ToastUtil.showShortToastMessage(this, getResources().getString(R.string.net_error_1));
        }
    }

    @Override
    public void onClick(View v) {

        // Each browser row passes its URL under "VALUE" and a page tag under "TAG" to
        // ActivityUtil.toBrowser.
        switch (v.getId()) {
        // 用户等级
            case R.id.item_first_id:
                String payLevelUrl = getString(R.string.myincome_rank_url);
                Bundle bundle = new Bundle();
                bundle.putString("VALUE", payLevelUrl);
                bundle.putString("TAG", "userpaylevel");
                ActivityUtil.toBrowser(context, bundle);
                break;
            // 交易明细
            case R.id.item_second_id:
                ActivityUtil.toTransactionDetaiActivity(this);
                break;
            // 提现
            case R.id.item_third_id:
                String withdrawUrl = getString(R.string.myincome_withdraw_url);
                Bundle bundle2 = new Bundle();
                bundle2.putString("VALUE", withdrawUrl);
                bundle2.putString("TAG", "withdraw");
                ActivityUtil.toBrowser(context, bundle2);
                break;
            default:
                break;
        }
    }

    protected void showData(PMyIncomeEntity mEntity) {

        // The balance is handed to LoginController before any view is updated.
        LoginController.getInstance().setIncome(mEntity.balanceFee);

        fortune.setText(getResources().getString(R.string.myincome_fortune, mEntity.balanceFee));
        fortuneHistory.setText(getResources().getString(R.string.myincome_history_fortune, mEntity.totalReceiveFee));

        firstTip.setText(mEntity.upgradeDesc);
        // A null or empty nextLevelFee hides the amount view, while upgradeDesc is still shown in
        // firstTip.
        if (TextUtils.isEmpty(mEntity.nextLevelFee)) {
            firstJinE.setVisibility(View.GONE);
        } else {
            firstJinE.setVisibility(View.VISIBLE);
            firstJinE.setText(getResources().getString(R.string.myincome_fortune, mEntity.nextLevelFee));
        }

        secondJinE.setText(getResources().getString(R.string.myincome_fortune, mEntity.rewardConsumeFee));

        // The withdrawal amount falls back to "0.00" when the field is null or empty. For example,
        // withdrawReqFee "" is formatted as "0.00", whereas the other fee fields are formatted
        // exactly as received.
        String tixian = "0.00";
        if (!TextUtils.isEmpty(mEntity.withdrawReqFee)) {
            tixian = mEntity.withdrawReqFee;
        }
        thirdJinE.setText(getResources().getString(R.string.myincome_fortune, tixian));
    }

    private void loadAwatar() {

        imageLoader = XyImageLoader.getInstance();
        String newCacheLogo = UserCacheUtil.getLogoUrl();
        // Reloads only when the cached URL is non-empty and differs from logoUrl. For example, the
        // first call, with logoUrl null and a cached URL present, loads the image, while a repeat
        // call with the same URL does nothing.
        if (!TextUtils.isEmpty(newCacheLogo) && !newCacheLogo.equals(logoUrl)) {
            logoUrl = newCacheLogo;
            // Asks XyImage.getImageSizeUrl for the size "640" variant of the cached logo URL.
            String portraitUrl = XyImage.getImageSizeUrl(newCacheLogo, "640");
            imageLoader.displayImage(awatar, portraitUrl, false);
        }
    }

    @Override
    protected void initTitle() {

        // The base title setup runs first; the right-hand image is then hidden and replaced by a
        // text label showing the trade-detail string.
        super.initTitle();

        actionBarRightImage.setVisibility(View.GONE);
        mActionBarRightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.trade_detail));
        rightText.setTextColor(getResources().getColor(R.color.text_shadow_color));
        setActionBarTitle(getResources().getString(R.string.trade_myself_income));
    }

    @Override
    protected void onActionBarRightClick() {

        // Opens the same screen as the second row does.
        ActivityUtil.toTransactionDetaiActivity(this);
    }

}
