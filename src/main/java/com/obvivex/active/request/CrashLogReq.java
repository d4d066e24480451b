/*
 * Sends model as the JSON body of the error-log call; model must be set before the body is built,
 * and a null toJson result sends an empty body.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.CrashLogModel;
import com.obvivex.active.util.StringUtil;

import org.json.JSONException;

/**
 * 上传错误日志
 */
public class CrashLogReq extends AbsRequst {

	public CrashLogModel model;

	@Override
	protected String packetMsgBody() throws JSONException {
		return StringUtil.parseStr(model.toJson());
	}

	@Override
	public String getUri() {
		return "api/ErrorLog/PostAddErrorLog";
	}

}
