package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.model.CircleInfo;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.widget.CircleImageView;

/**
 * 圈子列表: each circle's picture, name, description and counts.
 */
public class CircleAdapter extends BaseListAdapter<CircleInfo> {

	private final Context context;

	public CircleAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View createView(Context c) {
		return LayoutInflater.from(context).inflate(R.layout.item_circle, null);
	}

	@Override
	protected void bindView(View view, int position, CircleInfo circle) {
		ImageLoader.display(circle.getImage(), (CircleImageView) view.findViewById(R.id.circle_img));
		((TextView) view.findViewById(R.id.circle_name)).setText(circle.getName());
		((TextView) view.findViewById(R.id.circle_description)).setText(circle.getDescription());
		((TextView) view.findViewById(R.id.circle_counts)).setText("成员 " + circle.getCount() + "  帖子 " + circle.getPostCount());
	}
}
