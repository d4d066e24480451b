/*
 * Posts a comment deletion, sending commentId in a JSON body.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;

import org.json.JSONException;

public class DeleteCommentReq  extends AbsRequst{

	public int commentId;

	@Override
	protected String packetMsgBody() throws JSONException {
		// Writes into the shared mRequestJson; calling again overwrites the same CommentId key.
		mRequestJson.put("CommentId", commentId);
		return String.valueOf(mRequestJson);
	}

	@Override
	public String getUri() {
		return "api/Comment/PostDelComment";
	}

}
