/*
 * A drop-down menu of up to five rows, each sending its tap to an abstract hook that a subclass
 * implements. The type argument decides which rows are visible: 1 hides xiaoxi and guanzhu, and
 * any other value keeps all five. The window is half the screen width less dp2px(activity, 20) and
 * wraps its content height. showPopupWindow shows or hides it under an anchor, shifted left.
 */
package com.obvivex.active.popu;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;
import com.obvivex.active.util.ContextUtil;

public abstract class MorePopWindow extends PopupWindow {
	
	private BaseActivity mActivity;
	private TextView textView;
	private View conentView;
	private int mType;

	@SuppressWarnings("deprecation")
	public MorePopWindow(final BaseActivity activity, int type) {
		super(activity);
		mActivity = activity;
		mType = type;
		
		conentView = activity.mInflater.inflate(R.layout.drop_down_pop,null);
		
		LinearLayout guanzhu = (LinearLayout)conentView.findViewById(R.id.guanzhu);
		LinearLayout xiaoxi = (LinearLayout)conentView.findViewById(R.id.xiaoxi);
		LinearLayout jubao = (LinearLayout)conentView.findViewById(R.id.jubao);
		LinearLayout add_friend = (LinearLayout)conentView.findViewById(R.id.add_friend);
		LinearLayout fenxiang = (LinearLayout)conentView.findViewById(R.id.fenxiang);
		textView = (TextView) conentView.findViewById(R.id.focus_me);
		
		// Rows are hidden with GONE rather than INVISIBLE, so they take no space and the
		// wrap-content window shrinks instead of leaving gaps.
		if(type == 1){
			xiaoxi.setVisibility(android.view.View.GONE);
			guanzhu.setVisibility(android.view.View.GONE);
		}
		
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
		// Hidden rows still get listeners, but a GONE view receives no taps. So guanzhuListener
		// and xiaoxiListener only fire when type is not 1.
		guanzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				guanzhuListener();
			}
		});
		xiaoxi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				xiaoxiListener();
			}
		});
		jubao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jubaoListener();
			}
		});
		add_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				haoyouListener();
			}
		});
		fenxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fenxiangListener();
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
			// The negative x offset moves the window left of the anchor's left edge by
			// dp2px(mActivity, 135). A call while the window is showing dismisses it instead.
			this.showAsDropDown(parent,-ContextUtil.dp2px(mActivity, 135), 0);
		} else {
			this.dismiss();
		}
	}
	
	/**
	 * Changes the label found by R.id.focus_me; it can be called whether or not the window is
	 * showing.
	 */
	public void setText(String str){
		textView.setText(str);
	}
	
	public abstract void guanzhuListener();
	public abstract void xiaoxiListener();
	public abstract void jubaoListener();
	public abstract void haoyouListener();
	public abstract void fenxiangListener();

}
