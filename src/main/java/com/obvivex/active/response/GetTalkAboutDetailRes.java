/*
 * Builds a single TalkAbout from the response's Data object, after JsonUtil.parseBaseResponse
 * handles the shared fields.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.TalkAbout;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetTalkAboutDetailRes extends AbsResponse {

    public TalkAbout model;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jObject);
            // optJSONObject returns null when Data is missing or not an object, and that null goes
            // to the TalkAbout constructor.
            model = new TalkAbout(object.optJSONObject("Data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }
}
