/*
 * Posts user search conditions held in mModle to the user list endpoint.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.DiscoveryModel;
import com.obvivex.active.util.StringUtil;

import org.json.JSONException;

public class DiscoveryReq extends AbsRequst{

	public DiscoveryModel mModle;

	@Override
	protected String packetMsgBody() throws JSONException {
		// The body is StringUtil.parseStr of the model's JSON, so mModle must be set first.
		return StringUtil.parseStr(mModle.toJson());
	}

	@Override
	public String getUri() {
		return "api/User/PostUserListByCondition";
	}

}
