package com.obvivex.active.activity.widget.adapter;

import android.content.Context;

import com.obvivex.active.view.sortlistview.SortAdapter;

import java.util.List;

/**
 * 城市/学校列表: names under their pinyin letters (model.CityItem), as the sorted list shows them.
 */
public class CityAdapter extends SortAdapter {

	@SuppressWarnings("unchecked")
	public CityAdapter(Context context, List list) {
		super(context, list);
	}

	/** Shows these items in place of the ones before. */
	@SuppressWarnings("unchecked")
	public void setData(List list) {
		updateListView(list);
	}
}
