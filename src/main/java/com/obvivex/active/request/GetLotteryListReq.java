/*
 * Posts a paged query for one welfare's lottery info list.
 */
package com.obvivex.active.request;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLotteryListReq extends AbsRequst {
	public int pageId;
	public int row ;
	public int welfareId;

	@Override
	protected String packetMsgBody() throws JSONException {
		// PageId, Row and WelfareId are written into the shared mRequestJson, so a reused instance
		// overwrites these three keys.
		mRequestJson.put("PageId", pageId);
		mRequestJson.put("Row", row);
		mRequestJson.put("WelfareId", welfareId);
		JSONObject obj = mRequestJson;
		// mRequestJson is assigned a non-null object here, so this always serialises through
		// JSONObjectInstrumentation.toString.
		return !(obj instanceof JSONObject) ? obj.toString() : JSONObjectInstrumentation.toString((JSONObject) obj);
	}

	@Override
	public String getUri() {
		return "api/Welfare/PostWelfareErnieInfoList";
	}
}
