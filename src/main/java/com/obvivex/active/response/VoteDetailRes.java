/*
 * Builds one VoteModel from the Data object of a server reply, passing null through when Data is
 * missing or not an object; JSON errors are printed and the method still returns true.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.VoteModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteDetailRes extends AbsResponse {

	public VoteModel mVoteModel;

	@Override
	public boolean parseCorrectMsg(String jObject) {
		JSONObject json;
		try {
			json = JsonUtil.parseBaseResponse(this, jObject);
			mVoteModel = new VoteModel(json.optJSONObject("Data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
