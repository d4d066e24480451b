/*
 * Builds a drop-down menu popup from the welare_pop_window layout with three tappable rows, each
 * tied to one abstract callback that a subclass supplies. The constructor sizes the window to half
 * the screen width held by ObvivexApplication less 20dp, wraps its height to the content, and lets
 * outside touches close it. It also uses a fully transparent ColorDrawable background and the
 * AnimationPreview style. showPopupWindow toggles the same instance: one call opens it below the
 * anchor, the next dismisses it.
 */
package com.obvivex.active.popu;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ContextUtil;

public abstract class WelarePopWindow extends PopupWindow{
	private View conentView;
	private BaseActivity mActivity;
	public LinearLayout  sunWelareLL,changeWelareLL,send_invitationLL;
	
	@SuppressWarnings("deprecation")
	public WelarePopWindow(final BaseActivity activity) {
		mActivity = activity;
		conentView = mActivity.mInflater.inflate(R.layout.welare_pop_window, null);
		sunWelareLL = (LinearLayout)conentView.findViewById(R.id.sunWelareLL);
		changeWelareLL = (LinearLayout)conentView.findViewById(R.id.changeWelareLL);
		send_invitationLL = (LinearLayout)conentView.findViewById(R.id.send_invitationLL);
		int h = ObvivexApplication.getInstance().height;
		int w = ObvivexApplication.getInstance().width;
		// 设置弹出窗体的View  

		this.setContentView(conentView);  
		// 设置弹出窗体的宽  
		this.setWidth(w/2-ContextUtil.dp2px(mActivity, 20));  
		// 设置弹出窗体的高  
		this.setHeight(LayoutParams.WRAP_CONTENT);  
		// 设置弹出窗体可点击  
		this.setFocusable(true);  
		this.setOutsideTouchable(true);  
		// 刷新状态  
		this.update();  
		// 实例化一个ColorDrawable颜色为透明  
		ColorDrawable dw = new ColorDrawable(0);  
		// 设置弹出窗体的背景  
		this.setBackgroundDrawable(dw);  
		// 设置弹出窗体动画效果  
		this.setAnimationStyle(R.style.AnimationPreview); 
      
		
		sunWelareLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sunListener();
			}
		});
		
		changeWelareLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeListener();
			}
		});
		
		send_invitationLL.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendListener();
			}
		});
	}
	
	public abstract void sunListener();
	
	public abstract void changeListener();
	
	public abstract void sendListener();
	
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			// The x offset moves the window's left edge 115dp to the left of the anchor's left
			// edge; for example, if dp2px returns 345, the offset is -345px, with no vertical
			// shift.
			this.showAsDropDown(parent, -ContextUtil.dp2px(mActivity, 115), 0);
		} else {
			this.dismiss();
		}
	}
}
