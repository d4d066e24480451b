/*
 * Logs the raw response text, then builds one article price model from the envelope's Data object.
 */
package com.obvivex.active.response;

import android.util.Log;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.ArticlePrice;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticlePriceRes extends AbsResponse{
public ArticlePrice model;
	
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			// The whole body is logged at info level before any parsing, so text that later fails
			// to parse is still recorded.
			Log.i("price", result);
			JSONObject jsonObject =JsonUtil.parseBaseResponse(this, result);
			
			// A missing or non-object Data reaches the constructor as null.
			model=new ArticlePrice(jsonObject.optJSONObject("Data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}
}
