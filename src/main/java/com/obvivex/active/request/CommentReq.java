/*
 * Posts a comment to api/Comment/PostAddComment, with the body taken from model's JSON; model must
 * be set before the body is packed.
 */
package com.obvivex.active.request;

import com.obvivex.active.http.AbsRequst;
import com.obvivex.active.model.PostCommentModel;
import com.obvivex.active.util.StringUtil;

import org.json.JSONException;

/**
 * 提交评论
 */
public class CommentReq extends AbsRequst {

	public PostCommentModel model;

	@Override
	protected String packetMsgBody() throws JSONException {
		return StringUtil.parseStr(model.toJson());
	}

	@Override
	public String getUri() {
		return "api/Comment/PostAddComment";
	}

}
