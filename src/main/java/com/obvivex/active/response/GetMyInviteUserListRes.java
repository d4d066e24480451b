/*
 * Builds a list of invited-user models from the array at Data.Data of a response envelope. Each
 * level is read directly with the opt methods instead of being parsed again from text.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.MyInviteUser;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMyInviteUserListRes extends AbsResponse {

    public List<MyInviteUser> list;

    @Override
    public boolean parseCorrectMsg(String result) {
        try {
            JSONObject obj = JsonUtil.parseBaseResponse(this, result);
            // null when Data is missing or not an object. No exception follows, and the list stays
            // empty.
            JSONObject objData = obj.optJSONObject("Data");
            // Created after the envelope parse, so only an envelope failure keeps the previous
            // list; any other outcome leaves a list.
            list = new ArrayList<MyInviteUser>();
            if (objData != null) {
                // Absent or non-array inner Data gives null here, which skips the loop.
                JSONArray ary = objData.optJSONArray("Data");
                if (ary != null) {
                    for (int i = 0; i < ary.length(); i++) {
                        // Example: three objects in the inner array give three entries. Non-object
                        // elements go in as null.
                        list.add(new MyInviteUser(ary.optJSONObject(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

}
