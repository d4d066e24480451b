package com.obvivex.active.util;

import com.obvivex.active.http.AbsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Reads the envelope {IsSuccess, Code, Msg, Str, Data} into res; a Data object's StartIndex and
     * DataCount are the paging fields.
     */
    public static JSONObject parseBaseResponse(AbsResponse res, String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        res.mIsSuccess = object.optBoolean("IsSuccess");
        res.mCode = object.optInt("Code");
        res.mMsg = object.optString("Msg");
        res.mStr = object.optString("Str");
        JSONObject data = object.optJSONObject("Data");
        if (data != null) {
            res.mStartIndex = data.optInt("StartIndex");
            res.mDataCount = data.optInt("DataCount");
        }
        return object;
    }
}
