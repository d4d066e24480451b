/*
 * Posts the text form of model.toJson() as the body of the welfare order list request; model must
 * be assigned before the body is built.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.MyOrderWelfareListPostModel;

import org.json.JSONException;

/**
 * 福利领取
 */
public class MyOrderWelfareListReq extends AbsRequst {

	public MyOrderWelfareListPostModel model;

	@Override
	protected String packetMsgBody() throws JSONException {
		return model.toJson()+"" ;
	}

	@Override
	public String getUri() {
		return "api/Order/PostMyOrderWelfareList";
	}

}
