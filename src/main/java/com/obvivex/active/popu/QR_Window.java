/*
 * A popup that renders str into the qr_code image through ImageUtils.CodeCreator when it is built.
 * Its width is the screen width less dp2px(activity, 40), and it wraps its content height. It has
 * no show method of its own, so the caller displays it with the PopupWindow show calls.
 */
package com.obvivex.active.popu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.ImageUtils;

public class QR_Window extends PopupWindow {
	
	public BaseActivity mActivity;
	public String mStr;
	public View conentView;

	@SuppressWarnings("deprecation")
	public QR_Window(BaseActivity activity,String str) {
		mActivity = activity;
		mStr = str;
		conentView = mActivity.mInflater.inflate(R.layout.qr_window, null);
		
		ImageView imageView = (ImageView)conentView.findViewById(R.id.qr_code);
		// The image is drawn once, here. mStr holds the same string afterwards, but changing it
		// does not redraw the image.
		ImageUtils.CodeCreator(str, imageView);
		
		int h = ObvivexApplication.getInstance().height;
		int w = ObvivexApplication.getInstance().width;
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w- ContextUtil.dp2px(activity, 40));
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
		// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
		this.setBackgroundDrawable(dw);
		// 设置弹出动画效果
		this.setAnimationStyle(R.style.translateAnimStyle);
	}

}
