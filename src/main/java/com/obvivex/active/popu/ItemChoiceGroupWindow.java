/*
 * A full-width popup that lays out one radio button per string in data, three per row, inside a
 * FlowRadioGroup. Tapping a button copies its string into the TextView passed in, reports its
 * index and text to the optional listener, and dismisses the window.
 */
package com.obvivex.active.popu;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.view.FlowRadioGroup;

import java.util.List;

public class ItemChoiceGroupWindow extends PopupWindow {

	private TextView mView;
	private FlowRadioGroup group;
	private int Width;

	public ItemChoiceGroupWindow(final BaseActivity activity, final List<String> data, TextView view) {
		//调用父类构造函数
		super(activity);
		mView = view;
		Width = ObvivexApplication.mInstance.width;
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		View rootView = layoutInflater.inflate(R.layout.choice_item_drop, null);
		group = (FlowRadioGroup) rootView.findViewById(R.id.group);
		// Each cell is Width / 3 wide and dp2px(activity, 60) tall. The button inside is dp2px(20)
		// narrower, dp2px(40) tall and has dp2px(10) margins on every side, so the button plus its
		// margins fills the cell exactly.
		for (int i = 0; i < data.size(); i++) {
			View viewItem = layoutInflater.inflate(R.layout.rediobutton, null);
			RadioButton button = (RadioButton) viewItem.findViewById(R.id.day);
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(Width/ 3, ContextUtil.dp2px(activity, 60));
			viewItem.setLayoutParams(layoutParams);
			
			RadioGroup.LayoutParams Params = new RadioGroup.LayoutParams(Width/ 3-  ContextUtil.dp2px(activity, 20), 
					ContextUtil.dp2px(activity, 40));
			Params.setMargins(ContextUtil.dp2px(activity, 10),ContextUtil.dp2px(activity, 10), ContextUtil.dp2px(activity, 10),  ContextUtil.dp2px(activity, 10));
			button.setLayoutParams(Params);
			// The loop variable i cannot be captured by the anonymous listener, so the index
			// travels as the button's tag. The handler reads it back to look up data.
			button.setTag(Integer.valueOf(i));
			button.setText(data.get(i));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mView.setText(data.get(((Integer) v.getTag()).intValue()));
					if (itemSelectedLisener != null) {
						itemSelectedLisener.onItemSelected((Integer) v.getTag(),data.get((Integer) v.getTag()));
					}
					dismiss();
				}
			});
			group.addView(viewItem,group.getChildCount());
		}
		this.setFocusable(true);
		this.setWidth(Width);
		// One dp2px(activity, 90) row is allowed per three items, rounding up. For example, 7
		// items give 7 / 3 + 1 = 3 rows, 6 items give 2, and an empty list gives height 0.
		if (data.size() % 3 == 0) {
			this.setHeight(ContextUtil.dp2px(activity, 90) * data.size() / 3);
		} else {
			this.setHeight(ContextUtil.dp2px(activity, 90)* (data.size() / 3 + 1));
		}
		this.setBackgroundDrawable(new ColorDrawable(0));
		this.setContentView(rootView);

	}

	public interface MyOnItemSelectdLisener {
		public void onItemSelected(int index, String value);
	}

	private MyOnItemSelectdLisener itemSelectedLisener;

	public void setOnMyItemSelectedLisener(MyOnItemSelectdLisener lisener) {
		itemSelectedLisener = lisener;
	}

}
