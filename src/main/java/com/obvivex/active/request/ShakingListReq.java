/*
 * Builds a paged list body from PageId, Row and welfareSeachType, while Type alone chooses the
 * endpoint.
 */
package com.obvivex.active.request;

import com.obvivex.active.base.Constants;
import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 转盘类
 */
public class ShakingListReq extends AbsRequst{

	public int PageId;
	public int Row;
	public int Type;
	public int welfareSeachType;

	@Override
	protected String packetMsgBody() throws JSONException {
		this.mRequestJson.put("PageId", PageId);
		this.mRequestJson.put("Row", Row);
		this.mRequestJson.put("welfareSeachType", welfareSeachType);
		return String.valueOf(this.mRequestJson);
	}

	@Override
	public String getUri() {
		// Constants.FIVE selects the Ernie list and Constants.EVERY_DAY selects the join list; any
		// other Type returns an empty URI. Type is never written into the body.
		if(Type == Constants.FIVE){
			return "api/Welfare/PostWelfareErnieList";
		}else if(Type==Constants.EVERY_DAY){
			return "api/Welfare/PostWelfareJoinList" ;
		}else {
			return "";
		}
		
	}

}
