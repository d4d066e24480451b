package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvivex.active.activity.R;

import java.util.List;

/**
 * 表情: one page of the face panel, its faces and then the delete key; an item is the face's
 * drawable id, 0 for the delete key.
 */
public class FaceGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<Integer> faces;

	@SuppressWarnings("unchecked")
	public FaceGridAdapter(Context context, List faces) {
		this.context = context;
		this.faces = faces;
	}

	@Override
	public int getCount() {
		return faces.size() + 1;
	}

	@Override
	public Integer getItem(int position) {
		return position < faces.size() ? faces.get(position) : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		int size = (int) (36 * context.getResources().getDisplayMetrics().density);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
		view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		int face = getItem(position);
		view.setImageResource(face == 0 ? R.drawable.face_delete : face);
		return view;
	}

	/** Shows the page again after the delete key; page is its index in the panel. */
	public void clear(int page) {
		notifyDataSetChanged();
	}
}
