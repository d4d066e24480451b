/*
 * Fills item_circle rows from CircleInfo items: the picture through ImageLoader, then the name,
 * the description and a counts line such as "成员 12  帖子 30". Each bind sets a listener that opens
 * CircleDetailInfoActivity with the circle's id as the "id" extra.
 */
package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.CircleDetailInfoActivity;
import com.obvivex.active.activity.model.CircleInfo;
import com.obvivex.active.activity.utils.ImageLoader;
import com.obvivex.widget.CircleImageView;

/**
 * 圈子列表: each circle's picture, name, description and counts; a tap opens the circle's page.
 */
public class CircleAdapter extends BaseListAdapter<CircleInfo> {

	private final Context context;

	/**
	 * Starts with BaseListAdapter's empty list; rows arrive through setData.
	 */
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
		// A new listener on each bind, so a recycled row opens the circle it shows now, not the
		// one it showed before.
		view.setOnClickListener(new CircleClickListener(circle.getId()));
	}

	private class CircleClickListener implements View.OnClickListener {

		/**
		 * Taken at bind time; the outer adapter's context starts the activity.
		 */
		private final String circleId;

		CircleClickListener(String circleId) {
			this.circleId = circleId;
		}

		@Override
		public void onClick(View v) {
			context.startActivity(new Intent(context, CircleDetailInfoActivity.class).putExtra("id", circleId));
		}
	}
}
