/*
 * Binds a UserMessage to a message row: head picture, sender name, formatted time, the text from
 * getText and an optional about line. Subclasses call super.bindView to get this binding and then
 * add their own click handling. getText is package-visible and overridable, so a subclass in this
 * package can change the shown text without touching the rest of the binding.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.UserMessage;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.utils.TimeFormatter;
import com.obvivex.widget.CircleImageView;

/**
 * 消息列表: each row shows the user's head and name, the time, the message (getText) and what it is
 * about.
 */
public class UserMessageAdapter extends BaseListAdapter<UserMessage> {

	private final Context context;

	public UserMessageAdapter(Context context) {
		this.context = context;
	}

	/** The row's message. */
	String getText(UserMessage message) {
		return message.getContent();
	}

	@Override
	protected View createView(Context c) {
		return LayoutInflater.from(context).inflate(R.layout.item_user_message, null);
	}

	@Override
	protected void bindView(View view, int position, UserMessage message) {
		ImageLoader.display(message.getHeadUrl(), (CircleImageView) view.findViewById(R.id.msg_head));
		((TextView) view.findViewById(R.id.msg_name)).setText(message.getUserName());
		((TextView) view.findViewById(R.id.msg_time)).setText(TimeFormatter.formatTime(message.getTime()));
		((TextView) view.findViewById(R.id.msg_content)).setText(getText(message));
		// The about line is hidden when its text is empty and shown again otherwise, so a row
		// reused from an earlier message never keeps the wrong visibility.
		TextView about = (TextView) view.findViewById(R.id.msg_about);
		about.setText(message.getAbout());
		about.setVisibility(message.getAbout().length() == 0 ? View.GONE : View.VISIBLE);
	}
}
