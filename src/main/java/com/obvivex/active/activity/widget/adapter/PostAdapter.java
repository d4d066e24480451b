/*
 * Inflates one item_post row per PostItem, fills in the writer's head picture, the texts and a
 * counts line, and makes the row start TopicDetailActivity with the post's id as the "id" extra.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.TopicDetailActivity;
import com.obvivex.active.activity.model.PostItem;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.active.activity.utils.TimeFormatter;
import com.obvivex.widget.CircleImageView;

/**
 * 帖子列表: the writer's head and name, the time, the text, the circle and the counts of
 * comments and praise; tapping a row opens the post (TopicDetailActivity).
 */
public class PostAdapter extends BaseListAdapter<PostItem> {

	/**
	 * Used both to inflate rows and to start TopicDetailActivity.
	 */
	private final Context context;

	public PostAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View createView(Context c) {
		return LayoutInflater.from(context).inflate(R.layout.item_post, null);
	}

	@Override
	protected void bindView(View view, int position, PostItem post) {
		// The counts line joins both numbers; 3 comments and 10 praises show "评论 3  赞 10".
		ImageLoader.display(post.getHeadUrl(), (CircleImageView) view.findViewById(R.id.post_head));
		((TextView) view.findViewById(R.id.post_user)).setText(post.getUserName());
		((TextView) view.findViewById(R.id.post_time)).setText(TimeFormatter.formatTime(post.getTime()));
		((TextView) view.findViewById(R.id.post_content)).setText(post.getContent());
		((TextView) view.findViewById(R.id.post_circle)).setText(post.getCircleName());
		((TextView) view.findViewById(R.id.post_counts)).setText("评论 " + post.getCommentCount() + "  赞 " + post.getPraiseCount());
		// Held in a final local so the listener keeps this row's id; the listener is replaced on
		// each bind, so a reused view opens the post it now shows.
		final String postId = post.getId();
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, TopicDetailActivity.class).putExtra("id", postId));
			}
		});
	}
}
