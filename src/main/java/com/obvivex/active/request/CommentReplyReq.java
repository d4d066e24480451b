/*
 * Posts a child comment, that is, a reply; the body comes from the PostReplyModel's JSON.
 */
package com.obvivex.active.request;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.PostReplyModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentReplyReq extends AbsRequst{

	public PostReplyModel model;

	@Override
	protected String packetMsgBody() throws JSONException {
		JSONObject obj = model.toJson();
		// For a non-null obj the instanceof check always holds, so serialisation goes through
		// JSONObjectInstrumentation.toString.
		return !(obj instanceof JSONObject) ? obj.toString() : JSONObjectInstrumentation.toString((JSONObject) obj);
	}

	@Override
	public String getUri() {
		return "api/Comment/PostAddChildComment";
	}

}
