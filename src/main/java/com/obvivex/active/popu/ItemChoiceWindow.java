/*
 * A drop-down list popup that shows the KEY_CONDITIION value of each map in data through a
 * SimpleAdapter. Picking a row writes its label into the given TextView and stores the row
 * position in that view's tag under R.id.condition_id. It then notifies the optional listener and
 * dismisses the window. The width is the screen width divided by widthPersent, less a margin on
 * each side.
 */
package com.obvivex.active.popu;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ContextUtil;

import java.util.List;
import java.util.Map;

public class ItemChoiceWindow extends PopupWindow{
	
	public static final String KEY_CONDITIION ="key_condition";
	public static final String KEY_CONDITION_ID ="key_condition_id";
	
	private ListView mListView;
	private TextView mView;
	private SimpleAdapter mAdapter;
	
	public ItemChoiceWindow(final BaseActivity activity, final List<Map<String, String>> data,TextView view,int widthPersent,int margin) {
		//调用父类的构造函数
		super(activity);
		mView = view;
		//将一个xml文件转化为对应的view
		View rootView = LayoutInflater.from(activity).inflate(R.layout.pop_bbs, null);
		mListView = (ListView)rootView.findViewById(R.id.popList);
		mAdapter = new SimpleAdapter(activity,data,R.layout.pop_bbs_adapter,
				new String[]{KEY_CONDITIION},new int[]{R.id.titleTx});
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,long id) 
			{
				String title = data.get(position).get(KEY_CONDITIION);
				// The tag keeps the chosen index alongside the label shown in the view.
				mView.setTag(R.id.condition_id, position);
				mView.setText(data.get(position).get(KEY_CONDITIION));
				if(itemSelectedLisener!=null)
				{
					itemSelectedLisener.onItemSelected(position, title);
				}
				dismiss();
			}

		});
		this.setFocusable(true);
		
		// widthPersent divides the screen width and must not be zero. The margin goes through
		// dp2px and is subtracted twice, once per side. For example, a 1080-pixel screen,
		// widthPersent 2 and dp2px(activity, 10) returning 30 give 540 - 60 = 480; margin 0 leaves
		// 540.
		int popWidth = ObvivexApplication.mInstance.width/widthPersent;
		if(margin!=0){
			popWidth -= ContextUtil.dp2px(activity, margin)*2;
		}
		
		this.setWidth(popWidth);
		int mWindowHeight;
		// Each row is 42dp. Up to 5 items show in full; from 6 items the height is capped at 5
		// rows and the list scrolls.
		if(data.size()<6){
			// For example, 3 items give three rows, and an empty list gives height 0.
			mWindowHeight = ContextUtil.dp2px(activity, 42)*data.size();
		}else{
			mWindowHeight = ContextUtil.dp2px(activity, 42)*5;
		}
		this.setHeight(mWindowHeight);
		
		//设置popupwindow背景透明
		this.setBackgroundDrawable(new ColorDrawable(0));
		//设置显示的内容
		this.setContentView(rootView);
		
	}
	
	public interface MyOnItemSelectdLisener{
		public void onItemSelected(int index,String value);
	}
	
	private MyOnItemSelectdLisener itemSelectedLisener;
	public void setOnMyItemSelectedLisener(MyOnItemSelectdLisener lisener)
	{
		itemSelectedLisener = lisener;
	}

	
}
