/*
 * Builds an order body from articleId, num and payPrice rounded to two decimals, together with a
 * constant Client value of 1.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import java.math.BigDecimal;

import org.json.JSONException;

public class PostAddOrderReq extends AbsRequst {

	public int articleId;
	public int num;
	public float payPrice;
	public float payPrices;

	@Override
	protected String packetMsgBody() throws JSONException {

		// Going through Float.toString keeps the printed digits, so 12.345f becomes 12.35 under
		// HALF_UP; the rounded value also overwrites the field payPrices.
		payPrices = new BigDecimal(Float.toString(payPrice)).setScale(2,
				BigDecimal.ROUND_HALF_UP).floatValue();

		this.mRequestJson.put("ArticleId", articleId);
		this.mRequestJson.put("Num", num);
		this.mRequestJson.put("PayPrice", payPrices);
		this.mRequestJson.put("Client", 1);

		return this.mRequestJson + "";
	}

	@Override
	public String getUri() {
		return "api/Order/PostAddOrder";
	}

}
