package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvivex.active.activity.activity.ReplyActivity;
import com.obvivex.active.activity.model.UserMessage;

/**
 * 评论我的: the comments on my posts, with the post each is on. Tapping a row opens the comment
 * to answer its writer (ReplyActivity).
 */
public class CommentListAdapter extends UserMessageAdapter {

	private final Context context;

	public CommentListAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void bindView(View view, int position, final UserMessage message) {
		super.bindView(view, position, message);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, ReplyActivity.class).putExtra("commentId", message.getCommentId())
						.putExtra("topic", "1").putExtra("userName", message.getUserName()).putExtra("userId", message.getUserId()));
			}
		});
	}
}
