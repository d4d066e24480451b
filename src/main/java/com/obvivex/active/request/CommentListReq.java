/*
 * Posts the comment-list filter in model to the comments endpoint, with the model's JSON as the
 * body.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.PostCommentList;

import org.json.JSONException;

public class CommentListReq extends AbsRequst{

	public PostCommentList model;

	@Override
	protected String packetMsgBody() throws JSONException {
		// A null toJson result becomes the text null here.
		return String.valueOf(model.toJson());
	}

	@Override
	public String getUri() {
		return "api/Comment/PostCommentByToId";
	}

}
