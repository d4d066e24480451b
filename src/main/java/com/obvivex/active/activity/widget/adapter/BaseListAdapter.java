package com.obvivex.active.activity.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器 over a list of data: each row's view is made by createView and filled by bindView.
 * setData replaces the rows or adds to them.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	private final List<T> dataList;

	public BaseListAdapter() {
		this(new ArrayList<T>());
	}

	public BaseListAdapter(List<T> dataList) {
		this.dataList = dataList;
	}

	protected abstract View createView(Context context);

	protected abstract void bindView(View view, int position, T data);

	/** Shows list instead of the rows when replace is true, else after them. */
	public void setData(List<T> list, boolean replace) {
		if (list != dataList) {
			if (replace) {
				dataList.clear();
			}
			dataList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public List<T> getData() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public T getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView == null ? createView(parent.getContext()) : convertView;
		bindView(view, position, getItem(position));
		return view;
	}
}
