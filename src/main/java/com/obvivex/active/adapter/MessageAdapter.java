/*
 * Binds UserMsgModel messages into list rows showing an avatar, a title, a date, the sender and
 * the content, plus a detail section. The detail section starts collapsed on each bind and opens
 * or closes when the right-hand label is tapped. The adapter is owned by a Fragment and inflates
 * rows through that fragment's activity. Child views are cached in a ViewHolder stored as the
 * row's tag.
 */
package com.obvivex.active.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.model.UserMsgModel;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;
import com.obvivex.widget.CircleImageView;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	/**
	 * Host fragment; getView reaches its activity for the layout inflater.
	 */
	public Fragment mActivity;

	public List<UserMsgModel> list;

	public MessageAdapter(Fragment activity, List<UserMsgModel> list) {
		mActivity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView != null && convertView.getTag() != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			// getActivity() returns null while the fragment is not attached, so rows can only be
			// created while it is attached.
			convertView = mActivity.getActivity().getLayoutInflater().inflate(R.layout.adapter_message, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.mDate = (TextView) convertView.findViewById(R.id.date);
			holder.mSender = (TextView) convertView.findViewById(R.id.sender);
			holder.mContent = (TextView) convertView.findViewById(R.id.send_content);
			holder.right = (TextView) convertView.findViewById(R.id.right);
			holder.headImg = (CircleImageView) convertView.findViewById(R.id.headImg);
			holder.msg_detail = (LinearLayout) convertView.findViewById(R.id.msg_detail);
			convertView.setTag(holder);
		}

		UserMsgModel model = list.get(position);

		ViewFactory.loadImageForUrl(holder.headImg, model.ImgUrl);

		holder.title.setText(model.Title);

		holder.mDate.setText(DateUtil.timestampTo_YYYY_MM_DD_3(model.CreateTime));

		holder.mSender.setText(model.UserName);

		holder.mContent.setText(model.Content);

		// Collapsing here means a recycled row that was expanded for another message does not show
		// up already opened.
		holder.msg_detail.setVisibility(View.GONE);
		// The listener is set again on every bind and captures this holder, so a tap always
		// toggles the detail of the row it belongs to.
		setVisible(holder);

		return convertView;
	}

	private void setVisible(final ViewHolder holder) {
		holder.right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The toggle reads the current visibility; each bind starts the row
				// collapsed.
				if (holder.msg_detail.getVisibility() == View.VISIBLE) {
					holder.msg_detail.setVisibility(View.GONE);
				} else {
					holder.msg_detail.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	public class ViewHolder {
		public TextView mDate;

		public TextView mSender;

		public TextView mContent;

		public TextView right;

		public TextView title;

		public LinearLayout msg_detail;

		public CircleImageView headImg;

	}

}
