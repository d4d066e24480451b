package com.obvivex.active.activity.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvivex.active.activity.activity.ReplyActivity;
import com.obvivex.active.activity.activity.ReplyMeActivity;
import com.obvivex.active.activity.model.UserMessage;

/**
 * 回复我的: the replies to my comments, with the comment each answers. Tapping a row opens that
 * comment's replies (ReplyActivity); the screen drops the row when the comment was removed there.
 */
public class ReplyMeAdapter extends UserMessageAdapter {

	private final Context context;

	public ReplyMeAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void bindView(View view, final int position, final UserMessage message) {
		super.bindView(view, position, message);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReplyMeActivity.selectedPosition = position;
				Intent intent = new Intent(context, ReplyActivity.class).putExtra("commentId", message.getCommentId())
						.putExtra("topic", "0");
				((Activity) context).startActivityForResult(intent, ReplyMeActivity.requestCode);
			}
		});
	}
}
