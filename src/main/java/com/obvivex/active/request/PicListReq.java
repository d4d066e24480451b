/*
 * Builds a paged picture-list body in mRequestJson from PageId and ActiveId, sent as its
 * String.valueOf form.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

/**
 * 原画列表
 */
public class PicListReq extends AbsRequst{


	public int PageId;
	public int ActiveId;

	@Override
	protected String packetMsgBody() throws JSONException {
		this.mRequestJson.put("PageId", PageId);
		this.mRequestJson.put("ActiveId", ActiveId);
		// The page size is fixed at 20 here, and no field lets a caller change it.
		this.mRequestJson.put("Row", 20);
		return String.valueOf(this.mRequestJson);
	}

	@Override
	public String getUri() {
		return "api/ActivePic/PostActivePicList";
	}

}
