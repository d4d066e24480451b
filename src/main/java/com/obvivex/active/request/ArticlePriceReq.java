/*
 * Fetches one article's price by articleId, which is sent in the query string; packetMsgBody
 * builds no body.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class ArticlePriceReq extends AbsRequst{
	public int articleId;

	@Override
	protected String packetMsgBody() throws JSONException {
		return null;
	}

	@Override
	public String getUri() {
		return "api/Article/GetArticlePrice?articleId="+articleId;
	}

}
