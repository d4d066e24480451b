/*
 * Fills a GridView of thumbnails from the caller's ImgModel list, sizing each cell from the screen
 * width the application stores. A tap sends the whole list and the tapped index to
 * ViewPagerActivity, under the extras "list" and "Position".
 */
package com.obvivex.active.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.ViewPagerActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.model.ImgModel;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.ViewFactory;

import java.io.Serializable;
import java.util.List;

/**
 * Three-column grid of square thumbnails; a tap opens ViewPagerActivity at that picture.
 */
public class ImgGridAdapter extends BaseAdapter {
	private List<ImgModel> mList;
	private Context mContext;

	public ImgGridAdapter(List<ImgModel> list, Context context) {
		this.mList = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public ImgModel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// The cell size is set only when a cell is first inflated and reused cells keep it; no
		// holder is used, so the image view is looked up on each bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_imggridadapter, null);
			// Square cells: a third of the screen less the two 10dp gaps, e.g. (1080 - 60) / 3 =
			// 340px.
			int side = (ObvivexApplication.getInstance().width - ContextUtil.dp2px(mContext, 20)) / 3;
			convertView.setLayoutParams(new AbsListView.LayoutParams(side, side));
		}
		imageView = (ImageView) convertView.findViewById(R.id.img_grid_image);
		ViewFactory.loadImageForUrl(imageView, mList.get(position).Thumbnail);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ViewPagerActivity.class);
				// The list is cast to Serializable for the extra, so the list given to the
				// constructor must be a serializable type such as ArrayList, or the cast throws.
				intent.putExtra("list", (Serializable) mList);
				Bundle bundle = new Bundle();
				bundle.putInt("Position", position);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
}
