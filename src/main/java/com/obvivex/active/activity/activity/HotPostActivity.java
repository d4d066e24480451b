/*
 * Shows week and month hot-post rankings in two HotPostFragment pages, with two buttons that
 * switch pages and an underline that slides between them. initWidgets wires the buttons, then
 * sizes the underline, then builds the pager. UnderlinePageListener is the one place that recolors
 * the buttons, sets each fragment's type (1 for week, 2 for month) and moves the underline, using
 * currentPosition to know which side it starts from.
 */
package com.obvivex.active.activity.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.fragment.HotPostFragment;
import com.obvivex.active.activity.widget.adapter.FragmentAdapter;
import com.obvivex.utils.DensityUtils;
import com.obvivex.utils.ScreenUtils;
import com.obvivex.widget.ViewPager;

import java.util.ArrayList;

/** 热帖页面 */
public class HotPostActivity extends BaseTabActivity {
	
	private ViewPager contentPager;
	/**
	 * Page position is the index into this list: 0 is the week page and 1 is the month page.
	 */
	private ArrayList fragments = new ArrayList(); //Fragment容器  
	private Button weekButton;
	private Button monthButton;
	private HotPostFragment weekFragment;
	private HotPostFragment monthFragment;
	
	private ImageView underline;
	private int tabWidth;
	private int secondTabOffset;
	private int currentPosition = 0;
	
	/**
	 * The underline is one sixth of the screen wide and 2 dp tall, with a left margin of one
	 * tabWidth. On a 1080 px screen it is 180 px wide at x=180, and translating by secondTabOffset
	 * (540) moves it to x=720.
	 */
	private void initUnderline(){
		underline = (ImageView) findViewById(R.id.iv_bottom_line);
		int screenWidth = ScreenUtils.getScreenWidth(this);
		tabWidth = screenWidth / 6;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tabWidth , DensityUtils.dp2px(getActivityContext(), 2));
		layoutParams.setMargins(tabWidth, 0, 0, 0);
		underline.setLayoutParams(layoutParams);
		secondTabOffset = ScreenUtils.getScreenWidth(HotPostActivity.this) / 2;
	}
	
	private void initPager(){
		contentPager = (ViewPager) findViewById(R.id.content_viewpager);
		// A limit of 2 keeps both ranking pages alive.
		contentPager.setOffscreenPageLimit(2);
		weekFragment = new HotPostFragment();
		monthFragment = new HotPostFragment();
		fragments.add(weekFragment);
		fragments.add(monthFragment);
		// Only the week fragment gets its type here; the month fragment gets type 2 when its page
		// is selected.
		weekFragment.setType(1);
		FragmentAdapter moreMeetingAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		contentPager.setAdapter(moreMeetingAdapter);
		contentPager.setCurrentItem(0);
		contentPager.addOnPageChangeListener(new UnderlinePageListener()); // 页卡切换监听
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_hot_post;
	}

	@Override
	public void initWidgets() {
		weekButton = (Button) findViewById(R.id.week_rank);
		monthButton = (Button) findViewById(R.id.month_rank);
		// The argument is the page index the button switches to.
		weekButton.setOnClickListener(new TabClickListener(0));
		monthButton.setOnClickListener(new TabClickListener(1));
		initUnderline();
		initPager();
	}
	
	public class TabClickListener implements View.OnClickListener {
		private int index = 0;
		
		public TabClickListener(int i) {
			index = i;
		}
		
		@Override
		public void onClick(View v) {
			contentPager.setCurrentItem(index);
		}
	};
	
	public class UnderlinePageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			Animation animation = null;
			switch (position) {
				case 0:
					if ( currentPosition == 1 ) {
						animation = new TranslateAnimation( secondTabOffset, 0, 0, 0);
						monthButton.setTextColor(getResources().getColor(R.color.color_7));
					}
	
					weekButton.setTextColor(getResources().getColor(R.color.color_1));
					weekFragment.setType(1);
					
					break;
				case 1:
					if (currentPosition == 0) {
						animation = new TranslateAnimation(0, secondTabOffset, 0, 0);
						weekButton.setTextColor(getResources().getColor(R.color.color_7));
					}
					
					monthButton.setTextColor(getResources().getColor(R.color.color_1));
					monthFragment.setType(2);
	
					break;
			}
			// Updated before the animation starts, so the next selection knows which side the
			// underline is leaving.
			currentPosition = position;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300); //动画时间
			underline.startAnimation(animation);// 是用ImageView来显示动画
		}
	}	
	}
