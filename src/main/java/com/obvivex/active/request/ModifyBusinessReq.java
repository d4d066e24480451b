/*
 * Posts a business update whose body is the result of model.toJason() turned into text; model must
 * be set before the body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.BusinessListModel;

import org.json.JSONException;

/**
 * 修改商家信息
 */
public class ModifyBusinessReq extends AbsRequst {

	public BusinessListModel model;

	@Override
	protected String packetMsgBody() throws JSONException {
		return model.toJason()+"";
	}

	@Override
	public String getUri() {
		return "api/Business/PostUpdateBusiness";
	}

}
