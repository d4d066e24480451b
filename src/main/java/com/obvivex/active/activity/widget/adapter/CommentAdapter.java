/*
 * Keeps the post's comments in its own list, which a(list, replace) fills and a() hands back as
 * the same list. Each row's reply preview is built from the entries of comment.d(). Before a row
 * starts ReplyActivity for editRequestCode, its position is written into the static
 * TopicDetailActivity.selectedIndex, and the isAuthor flag last set by a(boolean) is passed along.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.ReplyActivity;
import com.obvivex.active.activity.activity.TopicDetailActivity;
import com.obvivex.active.activity.model.PostComment;
import com.obvivex.active.activity.model.ReplyTarget;
import com.obvivex.active.activity.utils.AppCacheManager;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.utils.TimeFormatter;
import com.obvivex.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论 of a post: each row shows the writer, the comment and its first replies. Tapping a row opens
 * its replies (ReplyActivity), its 回复 opens them to answer its writer; the post's screen gets them
 * back (editRequestCode) to show the comment's replies again.
 */
public class CommentAdapter extends BaseAdapter {

	private final TopicDetailActivity activity;
	/**
	 * The caller's entries are copied into this list by addAll, so later changes to the caller's
	 * list do not alter the rows.
	 */
	private final List<PostComment> comments = new ArrayList<PostComment>();
	/**
	 * False until a(boolean) sets it; it is read only when a row opens ReplyActivity.
	 */
	private boolean isAuthor;

	public CommentAdapter(TopicDetailActivity activity) {
		this.activity = activity;
	}

	/** Shows list instead of the rows when replace is true, else after them. */
	public void a(ArrayList<PostComment> list, boolean replace) {
		// With replace false, an empty list leaves the rows as they were but still redraws them.
		if (replace) {
			comments.clear();
		}
		comments.addAll(list);
		// emptyLayout may not exist yet. It shows only when no comments remain after the add, for
		// example after a replace with an empty list.
		if (activity.emptyLayout != null) {
			activity.emptyLayout.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
		}
		notifyDataSetChanged();
	}

	/** Whether the viewer manages the post. */
	public void a(boolean isAuthor) {
		this.isAuthor = isAuthor;
	}

	/** The rows' comments. */
	public List<PostComment> a() {
		return comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public PostComment getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is offered; inflating against parent without attaching
		// keeps the list's layout params.
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.item_post_comment, parent, false);
		final PostComment comment = getItem(position);
		ImageLoader.display(comment.getHeadUrl(), (CircleImageView) view.findViewById(R.id.comment_head));
		((TextView) view.findViewById(R.id.comment_name)).setText(comment.getUserName());
		((TextView) view.findViewById(R.id.comment_time)).setText(TimeFormatter.formatTime(comment.getTime()));
		((TextView) view.findViewById(R.id.comment_content))
				.setText(AppCacheManager.getInstance().parseFace(activity, comment.getContent()));
		view.findViewById(R.id.comment_floor).setVisibility(comment.isFloorOwner() ? View.VISIBLE : View.GONE);
		// Each reply goes on its own line as "name：content", or "name 回复 target：content" when a
		// target name is set; for example, A with "hi" and then B to A with "ok" gives "A：hi\nB 回复
		// A：ok".
		StringBuilder replies = new StringBuilder();
		for (ReplyTarget reply : comment.d()) {
			replies.append(replies.length() == 0 ? "" : "\n").append(reply.getUserName())
					.append(reply.getReplyUserName().length() == 0 ? "" : " 回复 " + reply.getReplyUserName())
					.append("：").append(reply.getContent());
		}
		TextView replyTv = (TextView) view.findViewById(R.id.comment_replies);
		replyTv.setText(AppCacheManager.getInstance().parseFace(activity, replies.toString()));
		// An empty preview hides the replies view, so a recycled row does not show the previous
		// comment's replies.
		replyTv.setVisibility(replies.length() == 0 ? View.GONE : View.VISIBLE);
		TextView moreTv = (TextView) view.findViewById(R.id.comment_more);
		moreTv.setText(activity.getString(R.string.reply_all, comment.b));
		// Shown only when comment.b exceeds the number of entries in comment.d(); b = 5 with 3
		// entries shows it, b = 3 with 3 entries hides it.
		moreTv.setVisibility(comment.b > comment.d().size() ? View.VISIBLE : View.GONE);
		// Listeners are set again on every bind, so a reused view opens the comment now at this
		// position and not the one it showed before.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(position, comment, false);
			}
		});
		view.findViewById(R.id.comment_reply).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(position, comment, true);
			}
		});
		return view;
	}

	/** Opens the comment's replies; to answer its writer when reply is true. */
	private void open(int position, PostComment comment, boolean reply) {
		// Written before the start, so the position is already stored when the result returns.
		TopicDetailActivity.selectedIndex = position;
		Intent intent = new Intent(activity, ReplyActivity.class);
		intent.putExtra("commentId", comment.getId());
		// Passed as the string "1" or "0", not as a boolean.
		intent.putExtra("topic", reply ? "1" : "0");
		intent.putExtra("userName", comment.getUserName());
		intent.putExtra("userId", comment.getUserId());
		intent.putExtra("isAuthor", isAuthor);
		// The result is delivered to TopicDetailActivity's onActivityResult under editRequestCode.
		activity.startActivityForResult(intent, TopicDetailActivity.editRequestCode);
	}
}
