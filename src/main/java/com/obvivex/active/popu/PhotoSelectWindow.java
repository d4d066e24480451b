/*
 * A full-width popup, two fifths of the screen height, that offers three rows: take_camera,
 * choose_from_photos and cancel. Each row first dismisses the window. The first two then pass the
 * activity to an ImageUtils call that does the rest.
 */
package com.obvivex.active.popu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ImageUtils;

public class PhotoSelectWindow extends PopupWindow {
	
	private BaseActivity mActivity;
	private View conentView;
	private RelativeLayout camera, photos;
	private LinearLayout cancel;

	@SuppressWarnings("deprecation")
	public PhotoSelectWindow(final BaseActivity activity) {
		mActivity = activity;
		conentView = LayoutInflater.from(mActivity).inflate(R.layout.photo_select, null);
		camera = (RelativeLayout) conentView.findViewById(R.id.take_camera);
		photos = (RelativeLayout) conentView.findViewById(R.id.choose_from_photos);
		cancel = (LinearLayout) conentView.findViewById(R.id.cancel);
		// The height is h * 2 / 5 in integer pixels, with the multiplication done first so the
		// result is not cut to 0. For example, a 1920-pixel screen gives 768.
		int h = ObvivexApplication.getInstance().height;
		int w = ObvivexApplication.getInstance().width;
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w);
		// 设置弹出窗体的高
		this.setHeight(h * 2 / 5);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#00000000"));
		// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.app_pop);

		camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means the window is already closed whatever the ImageUtils call
				// does next, even if it throws.
				PhotoSelectWindow.this.dismiss();
				ImageUtils.createImageFromCamera(mActivity);
			}
		});
		photos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhotoSelectWindow.this.dismiss();
				ImageUtils.callPictureFactory(mActivity,7);
			}
		});
		// Cancel only closes the window; no ImageUtils call happens.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhotoSelectWindow.this.dismiss();
			}
		});
	}

}
