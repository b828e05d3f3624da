/*
 * Envelope that Gson turns into the JSON body of every POST request. It carries the token, app and
 * channel details, client information, and the request's parameters.
 */
package com.mivator.http.base;

import main.mmwork.com.mmworklib.utils.ThreadUtils;
import com.mivator.service.common.XYConfig;
import com.mivator.service.model.vo.base.AppClient;
import com.mivator.service.util.ChannelUtil;

public class ReqDataEntity {
	public String token;
	public String appSystem = "android";
	public String appVersion = XYConfig.VERSION;
	public String format = "json";
	public String plus = XYConfig.MIVATOR_PLUS;
	public String ent = XYConfig.MIVATOR_PLUS;
	public String callid;
	public String v;
	public String channel = ChannelUtil.getChannelCode(ThreadUtils.getAppContext());
	public String loginType;
	public Long logId;
	public AppClient client = new AppClient();
	public Object req;

	/**
	 * Runs client.initAll and stores the parameter map, which is serialized as the "req" field.
	 */
	public ReqDataEntity(Object jsonReq) {
		client.initAll();
		req = jsonReq;
	}
}
