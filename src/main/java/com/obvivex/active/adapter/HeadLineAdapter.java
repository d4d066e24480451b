/*
 * Shows a team's reports in a ListView, reading each NoticeList from the caller's list and binding
 * it through a view holder stored in the row's tag. Each bind writes every field again, so a
 * recycled row never shows an earlier report's text or picture. Rows are inflated with whatever
 * inflater the caller passes in.
 */
package com.obvivex.active.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.model.NoticeList;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.util.ViewFactory;

import java.util.List;

/**
 * 头条 rows for a team's reports: title, abstract, publisher, time, read count and an optional
 * title picture on the right. Rows are inflated with the given inflater.
 */
public class HeadLineAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<NoticeList> mList;

	public HeadLineAdapter(Context context, LayoutInflater inflater, List<NoticeList> list) {
		this.mInflater = inflater;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so no rows are asked for.
		return mList == null ? 0 : mList.size();
	}

	/**
	 * Returns NoticeList directly, so callers need no cast.
	 */
	@Override
	public NoticeList getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated when nothing reusable is passed or the reused view has no holder
		// tag; later binds reuse the six looked-up views.
		if (convertView == null || convertView.getTag() == null) {
			convertView = mInflater.inflate(R.layout.item_headlineadapter, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.head_line_title);
			holder.content = (TextView) convertView.findViewById(R.id.head_line_content);
			holder.userName = (TextView) convertView.findViewById(R.id.head_line_user);
			holder.time = (TextView) convertView.findViewById(R.id.head_line_time);
			holder.readCount = (TextView) convertView.findViewById(R.id.head_line_read);
			holder.image = (ImageView) convertView.findViewById(R.id.head_line_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NoticeList model = mList.get(position);
		holder.title.setText(model.mTitle);
		holder.content.setText(model.mAbstract);
		holder.userName.setText(model.mUserName);
		// The creation time is a timestamp shown as month, day, hour and minute, without the year.
		holder.time.setText(DateUtil.timestampToDateMMddHHmm(model.mCreateTime));
		// A count of 58 reads "58阅读".
		holder.readCount.setText(model.mReadCount + "阅读");
		// Set visible again when there is a picture, so a reused row never stays hidden.
		if (StringUtil.isNull(model.mTitleImg)) {
			holder.image.setVisibility(View.GONE);
		} else {
			holder.image.setVisibility(View.VISIBLE);
			ViewFactory.loadImageForUrl(holder.image, model.mTitleImg);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView title, content, userName, time, readCount;
		ImageView image;
	}
}
