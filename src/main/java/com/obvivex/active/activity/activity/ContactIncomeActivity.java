/*
 * Two-tab screen over a pager of two income fragments, whose starting tab comes from the "postion"
 * intent extra. Tab clicks only move the pager, and page selections go to switchTab, which
 * recolours the buttons and slides an underline. The underline and its travel distance are set up
 * when the window gains focus, and switchTab then applies the starting tab without a visible
 * slide. selectedIndex is shared by both paths to decide the slide direction.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.fragment.BeenMoneyFragment;
import com.obvivex.active.activity.activity.fragment.ToBeMoneyFragment;
import com.obvivex.active.activity.widget.adapter.FragmentAdapter;
import com.obvivex.utils.DensityUtils;
import com.obvivex.utils.ScreenUtils;
import com.obvivex.widget.ViewPager;

import java.util.ArrayList;

public class ContactIncomeActivity extends ActionBarBaseActivity {
	private Button tobeButton,beenButton;
	private ImageView bottomLine;
	private ViewPager pager;
	
	private int selectedIndex = 0;
	private int lineWidth;
	private int pageWidth;
	private ArrayList fragments = new ArrayList();
	ToBeMoneyFragment fragment;
	/**
	 * Starting page from the intent, defaulting to 0; it is used for the first pager item and for
	 * the first switchTab call.
	 */
	private int initialIndex;
	@Override
	public int getLayoutId() {
		return R.layout.activity_contact_income;
	}

	@Override
	public void initView() {
		initialIndex = getIntent().getIntExtra("postion", 0);
		tobeButton = (Button)findViewById(R.id.tobe_money);
		beenButton = (Button)findViewById(R.id.been_money);
		
		tobeButton.setOnClickListener(new TabClickListener(0));
		beenButton.setOnClickListener(new TabClickListener(1));
		initViewPager();
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// the bottom line is set up once the window has focus
		if (hasFocus) initBottomLine();
		super.onWindowFocusChanged(hasFocus);
	}
	private void initViewPager() {
		pager =(ViewPager) findViewById(R.id.content_viewpager);
		pager.setOffscreenPageLimit(2);
		fragment = new ToBeMoneyFragment();
		fragments.add(fragment);
		fragments.add(new BeenMoneyFragment());
		FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		// Set before the listener is added, so this jump does not reach switchTab; the starting
		// tab's look is applied later from initBottomLine.
		pager.setCurrentItem(initialIndex);
		pager.addOnPageChangeListener(new PageChangeListener());
	}
	
	/**
	 * flag is true only for the setup call from initBottomLine. With the same index as before
	 * nothing moves, and with flag set the first button just gets color_1. With a different index
	 * the old button gets color_7, the new one color_1, the line slides and selectedIndex is
	 * updated. Example at setup with initialIndex 1 and selectedIndex 0: a translation from
	 * pageWidth to pageWidth places the line under the second tab at once.
	 */
	private void switchTab(int index, boolean flag) {
		
		if (index == selectedIndex){
			if (flag) tobeButton.setTextColor(getResources().getColor(R.color.color_1));
		}else {
			Animation animation = null;
			switch (index) {
			case 0:
				if (selectedIndex==1) {
					animation = new TranslateAnimation(pageWidth, 0, 0, 0);
					
					beenButton.setTextColor(getResources().getColor(R.color.color_7));
				}
				tobeButton.setTextColor(getResources().getColor(R.color.color_1));
				break;
			case 1:
				if (selectedIndex==0) {
					if (flag) {
						animation = new TranslateAnimation(pageWidth, pageWidth, 0, 0);
					}else {
						animation = new TranslateAnimation(0, pageWidth, 0, 0);
					}
					tobeButton.setTextColor(getResources().getColor(R.color.color_7));
				}
				beenButton.setTextColor(getResources().getColor(R.color.color_1));
				break;
			}
			// Updated before the animation starts so the next call measures direction from the new
			// tab.
			selectedIndex = index;
			animation.setFillAfter(true);
			animation.setDuration(300);
			bottomLine.startAnimation(animation);
		}
		
	}
	
	private void initBottomLine() {
		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		// The line is one sixth of the screen wide and offset by one sixth, which centres it under
		// the left tab; pageWidth, half the screen, is the slide distance to the right tab.
		lineWidth = ScreenUtils.getScreenWidth(this)/6;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lineWidth, DensityUtils.dip2px(getContext(), 2));
		params.setMargins(lineWidth, 0, 0, 0);
		bottomLine.setLayoutParams(params);
		pageWidth = ScreenUtils.getScreenWidth(this)/2;
		// Runs after pageWidth is known, because switchTab uses it to place the line.
		switchTab(initialIndex, true);
	}
	
	public class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Each page change reported here goes through switchTab with flag false, which gives a
			// 300 ms slide.
			switchTab(position, false);
		}
	}
	
	public class TabClickListener implements View.OnClickListener {

		private int index = 0;

		public TabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(index);
		}
	}
}
