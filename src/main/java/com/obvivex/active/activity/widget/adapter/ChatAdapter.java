/*
 * Binds each ChatMessage to an item_chat row. The sender id is compared with the logged-in user
 * from AppContext to choose the side. Own messages hide the head picture, and each row shows the
 * relative time, the text and a background colour for its side.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.app.AppContext;
import com.obvivex.active.activity.bean.UserSession;
import com.obvivex.active.activity.model.ChatMessage;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.utils.TimeFormatter;
import com.obvivex.widget.CircleImageView;

import java.util.List;

/**
 * 聊天记录, oldest first: my messages on the right, the other user's on the left with their head.
 */
public class ChatAdapter extends BaseListAdapter<ChatMessage> {

	private final Context context;

	/**
	 * The raw List becomes BaseListAdapter's backing list itself, so its elements must be
	 * ChatMessage; setData then changes this same list in place.
	 */
	@SuppressWarnings("unchecked")
	public ChatAdapter(Context context, List messages) {
		super(messages);
		this.context = context;
	}

	@Override
	protected View createView(Context c) {
		return LayoutInflater.from(context).inflate(R.layout.item_chat, null);
	}

	@Override
	protected void bindView(View view, int position, ChatMessage message) {
		UserSession user = AppContext.getInstance().getUser();
		// With no logged-in user, every message shows as the other user's; a null getFromUserId
		// would throw here.
		boolean mine = user != null && message.getFromUserId().equals(user.getUserId());
		((LinearLayout) view).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
		CircleImageView head = (CircleImageView) view.findViewById(R.id.chat_head);
		head.setVisibility(mine ? View.GONE : View.VISIBLE);
		ImageLoader.display(message.getHeadUrl(), head);
		((TextView) view.findViewById(R.id.chat_time)).setText(TimeFormatter.formatTime(message.getTime()));
		TextView content = (TextView) view.findViewById(R.id.chat_content);
		content.setText(message.getContent());
		content.setBackgroundResource(mine ? R.color.chat_mine : R.color.chat_other);
	}
}
