/*
 * Reads the envelope's Data object directly, without parsing any text again, into a single article
 * detail model.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ArticleDetail;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailRes extends AbsResponse{

	public ArticleDetail model;
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			JSONObject jsonObject = JsonUtil.parseBaseResponse(this, result);
			// optJSONObject gives null when Data is missing or not an object, and the constructor
			// receives that null.
			model =new ArticleDetail(jsonObject.optJSONObject("Data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
