/*
 * Shows a two-tab screen where a pager of two fragments is driven by two tab buttons, with a thin
 * line under the tabs that slides to the selected one. initView wires the buttons, then sizes the
 * line, then builds the pager. Button clicks only change the pager page. The pager's selection
 * callback is the single place that recolours the buttons and moves the line, so tab state and
 * page state stay in step. selectedIndex remembers the last selected page so the callback knows
 * which way to slide.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.fragment.CollectFragment;
import com.obvivex.active.activity.activity.fragment.GoodsFragment;
import com.obvivex.active.activity.widget.adapter.FragmentAdapter;
import com.obvivex.utils.DensityUtils;
import com.obvivex.utils.ScreenUtils;
import com.obvivex.widget.ViewPager;

import java.util.ArrayList;

public class CollectActivity extends ActionBarBaseActivity{
	
	private Button goodsButton,collectButton;
	private ImageView bottomLine;
	private ViewPager pager;
	
	/**
	 * Index of the page the line currently sits under; onPageSelected reads it to pick the slide
	 * direction and then updates it.
	 */
	private int selectedIndex = 0;
	private int lineWidth;
	private int pageWidth;
	private ArrayList fragments = new ArrayList();
	private GoodsFragment goodsFragment;
	private CollectFragment collectFragment;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_collet;
	}

	@Override
	public void initView() {
		goodsButton = (Button)findViewById(R.id.goods_btn);
		collectButton = (Button)findViewById(R.id.collet_btn);
		
		// Tab indices match the fragment order added in initViewPager: 0 is the goods fragment and
		// 1 the collect fragment.
		goodsButton.setOnClickListener(new TabClickListener(0));
		collectButton.setOnClickListener(new TabClickListener(1));
		
		initBottomLine();
		initViewPager();
	}
	
	private void initViewPager() {
		pager =(ViewPager) findViewById(R.id.content_viewpager);
		// A limit of 2 keeps both pages alive while switching between them.
		pager.setOffscreenPageLimit(2);
		goodsFragment = new GoodsFragment();
		collectFragment = new CollectFragment();
		fragments.add(goodsFragment);
		fragments.add(collectFragment);
		FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(adapter);
		// The listener is attached after this call, so this initial selection does not pass
		// through onPageSelected; the starting colours and line position come from the layout and
		// initBottomLine.
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new PageChangeListener());
	}
	
	private void initBottomLine() {
		bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		// The line is one sixth of the screen wide and offset by the same amount, which centres it
		// under the left half. Example with a 1080 px screen: width 180 and margin 180 give a span
		// of 180 to 360, centred at 270 = 1080/4.
		lineWidth = ScreenUtils.getScreenWidth(this)/6;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lineWidth, DensityUtils.dip2px(getContext(), 2));
		params.setMargins(lineWidth, 0, 0, 0);
		bottomLine.setLayoutParams(params);
		// Half the screen is the distance between tab centres. Sliding 540 px on a 1080 px screen
		// moves the line from 180–360 to 720–900, centred at 810.
		pageWidth = ScreenUtils.getScreenWidth(this)/2;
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
			Animation animation = null;
			switch (position) {
			case 0:
				if (selectedIndex==1) {
					// The slide starts at pageWidth because fill-after left the line at that
					// offset when it moved to the right tab.
					animation = new TranslateAnimation(pageWidth, 0, 0, 0);
					collectButton.setTextColor(getResources().getColor(R.color.color_7));
				}
				goodsButton.setTextColor(getResources().getColor(R.color.color_1));
				break;
			case 1:
				if (selectedIndex==0) {
					animation = new TranslateAnimation(0, pageWidth, 0, 0);
					goodsButton.setTextColor(getResources().getColor(R.color.color_7));
				}
				collectButton.setTextColor(getResources().getColor(R.color.color_1));
				break;
			}
			selectedIndex = position;
			// Fill-after keeps the line at its translated end position once the 300 ms animation
			// stops, since a view animation does not move the view's layout position.
			animation.setFillAfter(true);
			animation.setDuration(300);
			bottomLine.startAnimation(animation);
		}
	}
	
	public class TabClickListener implements View.OnClickListener {

		private int index = 0;

		public TabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Clicking a tab only changes the page; the recolouring and the line move follow from
			// the pager's selection callback.
			pager.setCurrentItem(index);
		}
	};
}
