/*
 * Parses the response's Data into a MenberInfo stored in mMenberInfo, after
 * JsonUtil.parseBaseResponse reads the shared fields.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MenberInfo;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户信息
 * 
 */
public class GetUserInfoRes extends AbsResponse {

    public MenberInfo mMenberInfo;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jObject);
            // Data's text is parsed again, which accepts either a nested object or a JSON string.
            // When Data is missing, the empty string throws and mMenberInfo stays unset.
            JSONObject object2 = new JSONObject(object.optString("Data"));
            mMenberInfo = new MenberInfo(object2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
