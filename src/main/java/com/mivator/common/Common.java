/*
 * Shared protocol constants: result codes, API endpoint paths, a table that maps each endpoint
 * path to a response entity class, and a process-wide request sequence counter.
 */
package com.mivator.common;

import com.mivator.http.rsp.RspHomeRecEntity;
import com.mivator.http.rsp.RspMyIncomeEntity;
import com.mivator.http.rsp.RspRewardDetailEntity;
import com.mivator.http.rsp.RspTransNoEntity;
import com.mivator.http.rsp.RspTransactionDetailEntity;
import com.mivator.http.rsp.RspWeiXinPayEntity;
import com.mivator.http.rsp.RspWeiXinPayPreEntity;

import java.util.HashMap;
import java.util.Map;

public class Common {

    /**
     * Zero is success; the failure codes below run from -100 down to -104, while SINGAL_LOGIN is
     * positive.
     */
    public static final int ERROR_CODE_SUCC = 0;
    public static final int ERROR_CODE_PROTOCAL = -100;
    public static final int ERROR_CODE_NET_ERROR = -101;
    public static final int ERROR_CODE_EXCEPTION = -102;
    public static final int ERROR_CODE_UNSUPPORT_ENCODING = -103;

    public static final int ERROR_JSON_PARSE_EXCEPTION = -104;//数据解析异常
    public static final int SINGAL_LOGIN = 102;//同时在另一台设备登陆

    public static final String URL_HOME_REC = "/index/recomm.api";
    public static final String URL_MYINCOME = "/payaccount/income.api";
    public static final String URL_TRANSACTION_DETAIL = "/payaccount/detail.api";
    public static final String URL_WEIXINPAY = "/wxpay/prepay.api";
    public static final String URL_WEIXINPAY_PREPARE= "/reward/prepare.api";
    public static final String URL_TRANSNO = "/wxpay/validate.api";
    public static final String URL_REWARD_DETAIL = "/reward/detail.api";


    /**
     * Filled once in the static initializer with one entry for each URL constant above; keys are
     * the exact path strings, and the map stays public and mutable.
     */
    public static final Map<String, Class<?>> mMap = new HashMap<>();

    /**
     * Next value handed out by getSeqNo, starting at 200.
     */
    private static int seqNo = 200;

    static {
        mMap.put(URL_HOME_REC, RspHomeRecEntity.class);
        mMap.put(URL_MYINCOME, RspMyIncomeEntity.class);
        mMap.put(URL_TRANSACTION_DETAIL, RspTransactionDetailEntity.class);
        mMap.put(URL_WEIXINPAY,RspWeiXinPayEntity.class);
        mMap.put(URL_WEIXINPAY_PREPARE,RspWeiXinPayPreEntity.class);
        mMap.put(URL_TRANSNO,RspTransNoEntity.class);
        mMap.put(URL_REWARD_DETAIL,RspRewardDetailEntity.class);
    }

    /**
     * Static synchronized locks on Common.class, so concurrent callers get distinct values: the
     * first call returns 200 and the next 201. The int wraps to negative after Integer.MAX_VALUE.
     */
    public static final synchronized int getSeqNo(){
        return seqNo++;
    }

}
