/*
 * Builds a drop-down menu popup from the share_pop layout with three tappable rows, and leaves
 * what each tap does to a subclass. The constructor inflates the layout with the activity's
 * inflater. It sizes the window to half the screen width held by ObvivexApplication minus 20dp,
 * makes it focusable and closable by an outside touch, and wires each row to one abstract
 * callback. showPopupWindow toggles the same instance, opening it below an anchor view or
 * dismissing it.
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

public abstract class SharePopWindow extends PopupWindow {
	private View conentView;
	private BaseActivity mActivity;
	public LinearLayout share,twoCode,contact;

	@SuppressWarnings("deprecation")
	public SharePopWindow(final BaseActivity activity) {
		mActivity = activity;
		// Inflated with a null parent, so the layout root's own layout parameters are dropped; the
		// width and height set on the window below decide its size.
		conentView = mActivity.mInflater.inflate(R.layout.share_pop, null);
		share = (LinearLayout)conentView.findViewById(R.id.share);
		twoCode = (LinearLayout)conentView.findViewById(R.id.twoCode);
		contact = (LinearLayout)conentView.findViewById(R.id.contact);
		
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
      
		share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareListener();
			}
		});
		
		twoCode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				twoCodeListener();
			}
		});
		
		contact.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				contactListener();
			}
		});
		
	}
	
	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		if (!this.isShowing()) {
			this.showAsDropDown(parent, -ContextUtil.dp2px(mActivity, 115), 0);
		} else {
			this.dismiss();
		}
	}
	
	/**
	 * Runs when the share row is tapped; the click handler does not dismiss the popup, so an
	 * implementation must close it if that is wanted.
	 */
	public abstract void shareListener();
	
	public abstract void twoCodeListener();
	
	public abstract void contactListener();
	
}
