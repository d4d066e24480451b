/*
 * A two-row drop-down menu, share and focus, half the screen width less dp2px(activity, 20). Each
 * row's tap goes to an abstract hook, and showPopupWindow shows or hides the window under an
 * anchor.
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

public abstract class NoticePopWindow extends PopupWindow {
	
	private BaseActivity mActivity;
	/**
	 * Public so callers can reach the rows; their click listeners are set in the constructor.
	 */
	public LinearLayout share,focus;
	private View conentView;

	@SuppressWarnings("deprecation")
	public NoticePopWindow(final BaseActivity activity) {
		mActivity = activity;
		
		conentView = activity.mInflater.inflate(R.layout.notice_pop, null);
		
		share = (LinearLayout) conentView.findViewById(R.id.share);
		focus = (LinearLayout) conentView.findViewById(R.id.focus);
		
		
		int h = ObvivexApplication.getInstance().height;
		int w = ObvivexApplication.getInstance().width;
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w/2 - ContextUtil.dp2px(activity, 20));
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
		this.setBackgroundDrawable(dw);
		// 设置弹出动画效果
		this.setAnimationStyle(R.style.AnimationPreview);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareListener();
			}
		});
		focus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				focusListener();
			}
		});
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		// The x offset, -dp2px(mActivity, 115), moves the window left of the anchor's left edge.
		// The y offset of 18 is not passed through dp2px, so it is in raw pixels and the vertical
		// gap changes with screen density.
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent,-ContextUtil.dp2px(mActivity, 115),18);
		} else {
			this.dismiss();
		}
	}
	
	/**
	 * Neither hook closes the window; an implementation that wants it gone must call dismiss.
	 */
	public abstract void shareListener();
	public abstract void focusListener();

}
