package com.obvivex.active.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.CommentPicActivity;
import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.model.PicWall;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.DateUtil;
import com.obvivex.active.util.ViewFactory;

import java.util.List;

/**
 * 照片墙 cells for the two-column waterfall: the picture at half the screen width with its own
 * height, the uploader and when. A tap opens the picture's comments.
 */
public class MutiListAdapter extends BaseAdapter {
	private BaseActivity mActivity;
	private List<PicWall> mList;

	public MutiListAdapter(BaseActivity activity, List<PicWall> list) {
		this.mActivity = activity;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public PicWall getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_mutilistadapter, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.wall_image);
			holder.userName = (TextView) convertView.findViewById(R.id.wall_user);
			holder.time = (TextView) convertView.findViewById(R.id.wall_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PicWall model = mList.get(position);
		// Cleared first so a reused cell does not show the last picture while this one loads. The
		// image sits in a LinearLayout (type 1); its height follows the picture's ratio.
		holder.image.setImageDrawable(null);
		ViewFactory.loadImageForImageView(holder.image, model.ImgUrl, 1);
		holder.userName.setText(model.UserName);
		holder.time.setText(DateUtil.diff(model.CreateTime));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("wall", model);
				ContextUtil.alterActivity(mActivity, CommentPicActivity.class, bundle);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageView image;
		TextView userName, time;
	}
}
