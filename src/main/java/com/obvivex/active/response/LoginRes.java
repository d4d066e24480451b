/*
 * Parses the response's Data into a LoginModel stored in model, after JsonUtil.parseBaseResponse
 * reads the shared fields.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.LoginModel;
import com.obvivex.active.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRes extends AbsResponse {

    public LoginModel model;

    @Override
	public boolean parseCorrectMsg(String jObject) {
        try {
            JSONObject object = JsonUtil.parseBaseResponse(this, jObject);
            // Parsing Data's text again works for a nested object or a JSON string. When Data is
            // missing, this throws and model stays unassigned.
            JSONObject object2 = new JSONObject(object.optString("Data"));
            model = new LoginModel(object2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
