/*
 * Builds a request with no message body whose query string is url, appended after the question
 * mark without encoding, so the caller must supply key=value pairs already escaped.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 获取消息列表
 */
public class GetUserMsgReq  extends AbsRequst {

	public String url;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Msg/GetMsgList?"+url;
	}

}
