/*
 * Builds a body with ActiveId and the image keys from list, placed as a JSON array under ImgKey,
 * and sends the String.valueOf form of mRequestJson.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 上传照片
 */
public class UploadPhotoReq extends AbsRequst{

	public int ActiveId;
	public List<String> list;

	@Override
	protected String packetMsgBody() throws JSONException {

		this.mRequestJson.put("ActiveId", ActiveId);
		// Each string in list becomes one array element, kept in list order.
		this.mRequestJson.put("ImgKey", new JSONArray(list));
		return  String.valueOf(this.mRequestJson);
	}

	@Override
	public String getUri() {
		return "api/ActivePic/PostAddActivePic";
	}

}
