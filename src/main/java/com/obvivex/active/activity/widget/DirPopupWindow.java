/*
 * A focusable PopupWindow whose content is a white ListView with one label per DirInfo, in the
 * form name plus count, such as "name（12张）". A tap on row i passes dirs.get(i) to the listener.
 */
package com.obvivex.active.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obvivex.active.activity.model.DirInfo;

import java.util.List;

/**
 * 目录选择弹窗: the folders holding pictures, each with its count; picking one tells the listener.
 */
public class DirPopupWindow extends PopupWindow {

	/** Told of the folder picked. */
	public interface DirSelectListener {
		void onDirSelected(DirInfo dirInfo);
	}

	public DirPopupWindow(Context context, final List<DirInfo> dirs, final DirSelectListener listener, int height) {
		// The last argument makes the popup focusable, so it takes touches and the back key; it is
		// full width, with height in pixels from the caller.
		super(new ListView(context), ViewGroup.LayoutParams.MATCH_PARENT, height, true);
		ListView list = (ListView) getContentView();
		list.setBackgroundColor(Color.WHITE);
		String[] names = new String[dirs.size()];
		// Labels follow list order, so a row's position is its index into dirs; changing dirs
		// afterwards would hand the listener the wrong folder.
		for (int i = 0; i < names.length; i++) {
			names[i] = dirs.get(i).getName() + "（" + dirs.get(i).getCount() + "张）";
		}
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onDirSelected(dirs.get(position));
			}
		});
		// With a background and outside touches allowed, a touch outside the popup dismisses it.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
	}
}
