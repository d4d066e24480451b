/*
 * Reads only the envelope of a delete reply and returns true even when the text fails to parse, so
 * the outcome lies in mIsSuccess and mMsg.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;

/**
 * 删除个人活动
 */
public class GetDelPersonalActiveRes extends AbsResponse {

	@Override
	public boolean parseCorrectMsg(String result) {
		try {
			JsonUtil.parseBaseResponse(this, result);
		} catch (JSONException e) {
			// A text that isn't JSON fails before any envelope field is written, so those fields
			// keep their earlier values.
			e.printStackTrace();
		}
		return true;
	}
}
