/*
 * Inflates one item_reply row per ReplyTarget and shows who answered whom, the formatted time and
 * the content, which is passed through AppCacheManager.parseFace. A tapped reply is handed back to
 * ReplyActivity.replyTo, which uses the same activity that serves as context here.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.ReplyActivity;
import com.obvivex.active.activity.model.ReplyTarget;
import com.obvivex.active.activity.utils.AppCacheManager;
import com.obvivex.active.activity.utils.TimeFormatter;

/**
 * 回复 of a comment: who answered whom, what and when; tapping a row answers its writer.
 */
public class ReplyListAdapter extends BaseListAdapter<ReplyTarget> {

	/**
	 * Serves as the inflation context, as the context for parseFace and as the target of replyTo,
	 * so the adapter works only inside a ReplyActivity.
	 */
	private final ReplyActivity activity;

	public ReplyListAdapter(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected View createView(Context context) {
		return LayoutInflater.from(activity).inflate(R.layout.item_reply, null);
	}

	@Override
	protected void bindView(View view, int position, final ReplyTarget reply) {
		// Writer A with target B shows "A 回复 B"; an empty target name shows just "A".
		String who = reply.getUserName()
				+ (reply.getReplyUserName().length() == 0 ? "" : " 回复 " + reply.getReplyUserName());
		((TextView) view.findViewById(R.id.reply_name)).setText(who);
		((TextView) view.findViewById(R.id.reply_time)).setText(TimeFormatter.formatTime(reply.getTime()));
		((TextView) view.findViewById(R.id.reply_content))
				.setText(AppCacheManager.getInstance().parseFace(activity, reply.getContent()));
		// Replaced on every bind, capturing this row's reply, so a reused view answers the reply
		// it now shows.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.replyTo(reply);
			}
		});
	}
}
