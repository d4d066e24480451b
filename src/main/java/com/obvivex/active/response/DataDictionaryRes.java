/*
 * Parses the dictionary reply: JsonUtil copies the envelope fields onto this response, then the
 * Data array of texts becomes mList, kept in order.
 */
package com.obvivex.active.response;

import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据字典
 */
public class DataDictionaryRes extends AbsResponse {

	public ArrayList<String> mList;

	@Override
	public boolean parseCorrectMsg(String jObject) {
		try {
			JSONObject jsonObject = JsonUtil.parseBaseResponse(this, jObject);
			// mList is replaced before Data is read, so a failed parse leaves it empty or partly
			// filled, never null.
			mList = new ArrayList<String>();
			// optString returns an array Data as its JSON text, which is parsed again; for
			// example, Data ["a","b"] fills mList with a and b.
			JSONArray arr = new JSONArray(jsonObject.optString("Data"));
			for (int i = 0; i < arr.length(); i++) {
				mList.add(arr.optString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A failure envelope carries Data "", so its Msg still reaches the caller.
			return !mIsSuccess;
		}
		return true;
	}
}
