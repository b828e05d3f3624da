/*
 * Single entry point that builds request entities and queues them on the HTTP engine. Each public
 * method fills a specific request, wraps it with its callback in a TaskCommon, and passes it to
 * addTask. addTask stamps a fresh sequence number on the request before queuing. Callers get that
 * number back so they can match it against the seqNo delivered to their callback.
 */
package com.mivator.http;

import com.common.http.HttpEngine;
import com.mivator.common.Common;
import com.mivator.http.base.HttpBaseTask;
import com.mivator.http.base.ReqBaseEntity;
import com.mivator.http.listener.ICallBack;
import com.mivator.http.req.ReqHomeEntity;
import com.mivator.http.req.ReqMyIncomeEntity;
import com.mivator.http.req.ReqPreEntity;
import com.mivator.http.req.ReqRewardDetailEntity;
import com.mivator.http.req.ReqTransNoEntity;
import com.mivator.http.req.ReqTransactionDetailEntity;
import com.mivator.http.req.ReqWeiXinPayEntity;
import com.mivator.http.req.WeiXinPayEntity;

public class ProtocalManager {
	
	private final String TAG = getClass().getSimpleName();
	
	private static ProtocalManager instance;

	private ProtocalManager() {
	}

	/**
	 * Lazily creates the singleton. The method is synchronized so concurrent first calls get the
	 * same instance.
	 */
	public final static synchronized ProtocalManager getInstance() {
		if (instance == null) {
			instance = new ProtocalManager();
		}

		return instance;
	}

	public int getHomeRec(ICallBack<Object> callBack) {
		ReqHomeEntity req = new ReqHomeEntity();
		TaskCommon task = new TaskCommon(req, callBack);
		return addTask(task);
	}

	/**
	 * Sets seqNo on the request before it is queued, because the task reads seqNo when it reports
	 * both cached and network results. Every public request method returns through here.
	 */
	private int addTask(HttpBaseTask<?, ?> task) {
		int seqNo = Common.getSeqNo();
		ReqBaseEntity reqBaseEntity = (ReqBaseEntity) task.getReq();
		reqBaseEntity.seqNo = seqNo;
		HttpEngine.getInstance().addTask(task);
		return seqNo;
	}

	public int reqMyIncome(ICallBack<Object> callBack) {
		ReqMyIncomeEntity req = new ReqMyIncomeEntity();
		// needCache makes the task first reply from any stored copy, then reply again from the
		// network.
		req.needCache = true;
		TaskCommon task = new TaskCommon(req, callBack);
		return addTask(task);
	}

	public int reqTransactionDetail(int page, int size, ICallBack<Object> callBack) {
		ReqTransactionDetailEntity req = new ReqTransactionDetailEntity();
		// Zero means "use the default": page 0 becomes 1 and size 0 becomes 20. Other values,
		// including negatives, pass through unchanged.
		if (size == 0) {
			size = 20;
		}
		if (page == 0) {
			page = 1;
		}
		req.page = page;
		req.size = size;
		// The reply is a list, so TaskCommon unwraps the nested data as a JSON array.
		req.isJsonArray = true;
		req.needCache = false;
		TaskCommon task = new TaskCommon(req, callBack);
		return addTask(task);
	}

	/**
	 * Copies the payment fields one by one from the caller's entity into a new request. The
	 * caller's object is never queued itself.
	 */
	public int reqWinXinPay(WeiXinPayEntity enttiy, ICallBack<Object> callBack) {
		ReqWeiXinPayEntity req = new ReqWeiXinPayEntity();
		req.payType = enttiy.payType;
		req.type = enttiy.type;
		req.id = enttiy.id;
		req.totalFee = enttiy.totalFee;
		req.userid = enttiy.userid;
		req.message = enttiy.message;
		TaskCommon task = new TaskCommon(req, callBack);
		return addTask(task);
	}

	public int reqWinXinPayPre(int rewardSourceType, String toUserid, ICallBack<Object> callBack) {
		ReqPreEntity req = new ReqPreEntity();
		req.rewardSourceType = rewardSourceType;
		req.toUserid = toUserid;
		req.needCache = true;
		TaskCommon task = new TaskCommon(req, callBack);
		return addTask(task);
	}

	public int reqTransNo(String transNo, ICallBack<Object> callBack){
		ReqTransNoEntity req = new ReqTransNoEntity();
		req.transNo = transNo;
		TaskCommon task = new TaskCommon(req, callBack);
		return addTask(task);
	}
	
	public int reqRewardDetail(int id, ICallBack<Object> callBack) {
		ReqRewardDetailEntity req = new ReqRewardDetailEntity();
		req.id = id;
		TaskCommon task = new TaskCommon(req, callBack);
		return addTask(task);
	}
}
