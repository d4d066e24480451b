/*
 * Builds a request with no message body that asks for an upload token, with mKey appended without
 * encoding as the key query parameter.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 文件上传
 */
public class UploadFileReq extends AbsRequst{

	public String mKey;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/InterFaceFile/GetUploadToken?key=" + mKey;
	}

}
