/*
 * Builds a drop-down menu with two rows, my_welfeareLL and past_welfeareLL, and sends each row's
 * tap to an abstract hook that a subclass implements. The constructor inflates the layout through
 * the activity's mInflater, then sizes, styles and wires the window. showPopupWindow then shows or
 * hides it under an anchor view.
 */
package com.obvivex.active.popu;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ContextUtil;

public abstract class FridayWindow extends PopupWindow{
	
	private BaseActivity mActivity;
	/**
	 * Public so code outside the class can reach the two rows; each already has a click listener
	 * set below.
	 */
	public LinearLayout my_welfeareLL,past_welfeareLL;
	private View conentView;

	@SuppressWarnings("deprecation")
	public FridayWindow(final BaseActivity activity) {
		mActivity = activity;
		
		conentView = activity.mInflater.inflate(R.layout.wlfera_window, null);
		
		my_welfeareLL = (LinearLayout) conentView.findViewById(R.id.my_welfeareLL);
		past_welfeareLL = (LinearLayout) conentView.findViewById(R.id.past_welfeareLL);
		
		
		// The width comes from w: half the screen minus dp2px(activity, 20). For example, a
		// 1080-pixel-wide screen gives 540 - 60 = 480 if that call returns 60.
		int h = ObvivexApplication.getInstance().height;
		int w = ObvivexApplication.getInstance().width;
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w/2- ContextUtil.dp2px(activity, 20));
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0000000000);
		// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
		this.setBackgroundDrawable(dw);
		// 设置弹出动画效果
		this.setAnimationStyle(R.style.AnimationPreview);
		my_welfeareLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				my_welfeareListener();
			}
		});
		past_welfeareLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				past_welfeareListener();
			}
		});
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		// Works as a toggle: a call while the window is up closes it instead of showing it again.
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent, 0, 0);
		} else {
			this.dismiss();
		}
	}
	
	/**
	 * Each hook runs on a tap of its row. The click handlers never dismiss the window, so an
	 * implementation that wants it closed must call dismiss.
	 */
	public abstract void my_welfeareListener();
	public abstract void past_welfeareListener();

}
