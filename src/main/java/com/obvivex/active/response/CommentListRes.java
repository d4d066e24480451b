/*
 * Builds a list of comment models from the array at Data.Data of a response envelope. Both levels
 * are turned back into text and parsed again, and each array element becomes one comment.
 */
package com.obvivex.active.response;

import com.blueware.agent.android.instrumentation.JSONArrayInstrumentation;
import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsResponse;
import com.obvivex.active.model.CommentList;
import com.obvivex.active.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListRes extends AbsResponse{

	public List<CommentList> models;
	@Override
	public boolean parseCorrectMsg(String result) {
		
		try {
			
			 JSONObject json =JsonUtil.parseBaseResponse(this, result);
			 // Created after the envelope parse but before the array parse. An envelope failure
			 // keeps the previous list; an array failure leaves it empty.
			 models = new ArrayList<CommentList>();
			 // Example: an inner Data holding two objects yields two comments.
			 JSONArray array = JSONArrayInstrumentation.init(JSONObjectInstrumentation.init(json.optString("Data")).optString("Data"));
			 if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// A non-object element is passed to the constructor as null.
					models.add(new CommentList(array.optJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return true;
	}

}
