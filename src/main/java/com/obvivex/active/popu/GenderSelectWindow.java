/*
 * A popup, full screen width and half its height, where two check boxes act as a single choice
 * between male and female. Tapping one unchecks the other and locks the tapped one while it is
 * checked. The sure button turns the choice into a localized string stored in sex, which getSex
 * reads later. Both sure and cancel close the window.
 */
package com.obvivex.active.popu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.obvivex.active.activity.R;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.ObvivexApplication;

public abstract class GenderSelectWindow extends PopupWindow {

	private BaseActivity mActivity;
	private View conentView;
	private Button cancel, sure;
	private CheckBox male, female;

	@SuppressWarnings("deprecation")
	public GenderSelectWindow(final BaseActivity activity) {
		mActivity = activity;
		conentView = LayoutInflater.from(mActivity).inflate(R.layout.gender_select, null);
		male = (CheckBox) conentView.findViewById(R.id.male);
		female = (CheckBox) conentView.findViewById(R.id.female);
		cancel = (Button) conentView.findViewById(R.id.cancel);
		sure = (Button) conentView.findViewById(R.id.sure);
		// Because female starts disabled, at first only the male box can be tapped.
		female.setEnabled(false);
		int h = ObvivexApplication.getInstance().height;
		int w = ObvivexApplication.getInstance().width;
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(w);
		// 设置弹出窗体的高
		this.setHeight(h / 2);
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
		this.setAnimationStyle(R.style.app_pop);

		// A tap clears the other box. If the tapped box ended up checked, it is disabled and the
		// other is re-enabled, so the checked box cannot be unchecked by tapping it again.
		male.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				female.setChecked(false);
				if (male.isChecked()) {
					male.setEnabled(false);
					female.setEnabled(true);
				}
			}
		});
		female.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				male.setChecked(false);
				if (female.isChecked()) {
					female.setEnabled(false);
					male.setEnabled(true);
				}
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Any state other than male checked, including neither box checked, records the
				// female string.
				if(male.isChecked()){
					sex = mActivity.getString(R.string.male);
				}else{
					sex = mActivity.getString(R.string.female);
				}
				
				GenderSelectWindow.this.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GenderSelectWindow.this.dismiss();
			}
		});
	}

	/**
	 * Field initializers run before the constructor body, so sex holds this default until sure is
	 * pressed. Cancel leaves it unchanged.
	 */
	private String sex = "男";
	public String getSex() {
		return sex;
	}

	public abstract void doListener();


}
