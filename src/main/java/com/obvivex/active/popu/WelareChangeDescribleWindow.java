/*
 * Shows a centred popup that displays a given text in the welare_describle_window layout. The
 * constructor puts the content into the desc view, sizes the window to the screen width from
 * ObvivexApplication less 20dp, and gives it a transparent background and the alpha_anim style.
 * showPopupWindow then opens it in the middle of the parent's window, or closes it if it is
 * already open.
 */
package com.obvivex.active.popu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ContextUtil;

public class WelareChangeDescribleWindow extends PopupWindow{
	private View view;
	private BaseActivity mActivity;
	
	@SuppressWarnings("deprecation")
	public WelareChangeDescribleWindow(BaseActivity activity,String content){
		mActivity = activity;
		view = mActivity.mInflater.inflate(R.layout.welare_describle_window, null);
		TextView desc = (TextView)view.findViewById(R.id.desc);
		desc.setText(content);
		
		this.setContentView(view);
		// For example, on a 1080px-wide screen where dp2px returns 60, the window is 1020px wide.
		int w = ObvivexApplication.getInstance().width-ContextUtil.dp2px(mActivity, 20);
		this.setWidth(w);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		ColorDrawable cd = new ColorDrawable(Color.parseColor("#00000000"));
		this.setBackgroundDrawable(cd);
		this.setAnimationStyle(R.style.alpha_anim);
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			this.dismiss();
		}
	}
	
}
