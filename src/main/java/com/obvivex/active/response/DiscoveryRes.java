/*
 * Builds a list of user list models from the array at Data.Data of a response envelope. The inner
 * text is first checked with StringUtil.isNull and is parsed as an array only after that check.
 * The outer Data is therefore parsed from text twice.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.UserListModel;
import com.obvivex.active.util.JsonUtil;
import com.obvivex.active.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryRes extends AbsResponse {
    public List<UserListModel> mList;

    @Override
    public boolean parseCorrectMsg(String result) {

        try {

            JSONObject jsonObject = JsonUtil.parseBaseResponse(this, result);
            // Set before the check, so a skipped or failed array parse leaves an empty list. A
            // failure in the envelope parse itself keeps the previous value.
            mList = new ArrayList<UserListModel>();
            // The outer Data text is parsed here and again on the next line. Both parses must
            // succeed; a JSONException from either skips the rest.
            if (!StringUtil.isNull(JSONObjectInstrumentation.init(jsonObject.optString("Data")).optString("Data"))) {
                JSONArray array = JSONArrayInstrumentation.init(JSONObjectInstrumentation.init(jsonObject.optString("Data")).optString("Data"));
                // Recreated here; when StringUtil.isNull returns true mList stays the empty
                // list created above.
                mList = new ArrayList<UserListModel>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // Each element becomes one model. A non-object element is passed along as
                        // null.
                        mList.add(new UserListModel(array.optJSONObject(i)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

}
