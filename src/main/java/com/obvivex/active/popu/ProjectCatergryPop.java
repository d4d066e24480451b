/*
 * A full-screen picker that shows lists in a PickerView and writes the chosen entry into backText
 * when secondBt is pressed. The picker's onSelect stores the latest text in mString. secondBt uses
 * that text, or the middle entry if nothing was picked, then clears the list and dismisses.
 * firstBt only dismisses.
 */
package com.obvivex.active.popu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.util.StringUtil;
import com.obvivex.active.view.PickerView;

import java.util.List;

public class ProjectCatergryPop extends PopupWindow{
	
	private Button firstBt,secondBt;
	private  List<String> mList;
	private String mString;
	private PickerView mClass;

	@SuppressWarnings("deprecation")
	public ProjectCatergryPop(final Activity context,List<String> lists, final TextView backText) {
		mList = lists;
		View view = context.getLayoutInflater().inflate(R.layout.project_catergry, null);
		mClass = (PickerView)view.findViewById(R.id.xian);
		secondBt = (Button)view.findViewById(R.id.secondBtt);
		firstBt = (Button)view.findViewById(R.id.firstBtt);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setBackgroundDrawable(new ColorDrawable(0));
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.translateAnimStyle);
		this.setContentView(view);
		mClass.setData(mList);
		mClass.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				mString = text;
			}
		});
		
		secondBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(StringUtil.isNull(mString)){
					// The fallback index is size / 2, so 5 entries give index 2, and 4 entries
					// give index 2 as well.
					backText.setText(mList.get(mList.size()/2));
				}else{
					backText.setText(mString);
				}
				// mList is the same object the caller passed in, so this empties the caller's list
				// too.
				mList.clear();
				dismiss();
			}
		});
		
		firstBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}

}
