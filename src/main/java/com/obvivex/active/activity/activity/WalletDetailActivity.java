/*
 * Shows a two-page wallet screen and keeps its top buttons, its sliding indicator and its content
 * pager in step. initViews binds the views and reads the "type" extra into tabType. It then builds
 * the pager with two WalletFragment pages and loads data for the first one up front. Tapping a top
 * button and swiping the pager both go through moveIndicator, which tracks the selected tab in
 * currentTab, and then switch underline visibility and label colors. onPageSelected also asks the
 * page being shown to load its data. Indicator offsets are computed when the window gains focus,
 * since views have no measured width before layout.
 */
package com.obvivex.active.activity.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.fragment.WalletFragment;
import com.obvivex.active.activity.widget.adapter.FragmentAdapter;
import com.obvivex.utils.ScreenUtils;

import java.util.ArrayList;

public class WalletDetailActivity extends BaseTabActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	private Button expenditureButton,incomeButton;
	private View lineExpenditure,lineAll,lineRenmai,lineFanli,lineHongbao;
	private ImageView incomeLine;
	private Button allButton,renmaiButton,fanliButton,hongbaoButton;
	private ImageView indicator;
	/**
	 * Animation currently moving the indicator, kept so that a later move can cancel it before
	 * starting its own.
	 */
	private Animation indicatorAnimation=null;
	/**
	 * Measured indicator width in pixels, set in onWindowFocusChanged; it stays 0 until then.
	 */
	private int indicatorWidth;
	/**
	 * Translation targets in pixels for tabs 1, 2 and 3, one tab width apart as set by
	 * computeOffsets.
	 */
	private int offsetZero,offsetOne,offsetTwo;
	/**
	 * One-based tab the indicator sits on; it starts at 1 to match pager index 0 shown at startup.
	 */
	private int currentTab=1;
	private com.obvivex.widget.ViewPager contentPager;
	/**
	 * Raw list handed to FragmentAdapter; index 0 holds pageOne and index 1 holds pageTwo.
	 */
	private ArrayList fragments = new ArrayList();
	private WalletFragment pageOne;
	private WalletFragment pageTwo;
	private int selectedPage=0;
	private ImageView secondIndicator;
	private LinearLayout tabLayout;
	/**
	 * Value of the "type" extra; when it is 1 the income side keeps the shared underline instead
	 * of showing its own line and second indicator.
	 */
	private int tabType;

	@Override
	public int getLayoutId() {
		return R.layout.activity_wallet_detail;
	}

	@Override
	public void initViews() {
		indicator=(ImageView)findViewById(R.id.indicator);
		expenditureButton=(Button)findViewById(R.id.btn_expenditure);
		incomeButton=(Button)findViewById(R.id.btn_income);
		lineExpenditure=(View)findViewById(R.id.line);
		lineAll=(View)findViewById(R.id.line1);
		lineRenmai=(View)findViewById(R.id.line2);
		lineFanli=(View)findViewById(R.id.line3);
		lineHongbao=(View)findViewById(R.id.line4);
		incomeLine=(ImageView)findViewById(R.id.shouru_line);
		tabLayout=(LinearLayout)findViewById(R.id.layout);
		allButton=(Button)findViewById(R.id.btn_all);
		renmaiButton=(Button)findViewById(R.id.btn_renmai);
		fanliButton=(Button)findViewById(R.id.btn_fanli);
		hongbaoButton=(Button)findViewById(R.id.btn_hongbao);
		secondIndicator=(ImageView)findViewById(R.id.indicator1);
		
		// Starts with the "all" sub-tab highlighted and only its underline visible, the same state
		// resetTabColors produces.
		allButton.setTextColor(getResources().getColor(R.color.color_2));
		lineAll.setVisibility(View.VISIBLE);
		lineRenmai.setVisibility(View.GONE);
		lineFanli.setVisibility(View.GONE);
		lineHongbao.setVisibility(View.GONE);
		
		// A missing extra falls back to 1.
		tabType=getIntent().getIntExtra("type", 1);
		
		expenditureButton.setOnClickListener(this);
		incomeButton.setOnClickListener(this);
		allButton.setOnClickListener(this);
		renmaiButton.setOnClickListener(this);
		fanliButton.setOnClickListener(this);
		hongbaoButton.setOnClickListener(this);
		initViewPager();
	}
	
	
	/**
	 * The width is read here rather than in initViews because it is 0 before the first layout
	 * pass; moveIndicator uses offsets of 0 until this has run.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus){
			indicatorWidth = indicator.getWidth();
			computeOffsets();
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	/**
	 * Splits the screen into two equal tabs, centers the indicator in the first one by its left
	 * margin, and sets each offset to a multiple of the tab width. Example: a 1080-pixel screen
	 * and a 120-pixel indicator give tabWidth 540, leftMargin (540-120)/2 = 210, and offsets 0,
	 * 540 and 1080.
	 */
	private void computeOffsets(){
		int screenWidth = ScreenUtils.getScreenWidth(this);
		int tabWidth = screenWidth/2;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
		params.leftMargin = (tabWidth - indicatorWidth)/2;
		indicator.setLayoutParams(params);
		offsetZero = 0;
		offsetOne = tabWidth;
		offsetTwo = tabWidth*2;
	}
	
	
	/**
	 * Slides the indicator from the offset of currentTab to the offset of the target tab over 300
	 * ms, then records the target. For example, going from tab 1 to tab 2 translates from
	 * offsetZero to offsetOne. The translation is relative to the margin set in computeOffsets.
	 */
	private void moveIndicator(int to){
		
		// Returning here matters: when source and target match, no branch below builds an
		// animation to configure.
		if(currentTab==to) return;
		
		// A move still running is cancelled so that two translations never drive the indicator at
		// once.
		if(indicatorAnimation!=null){
			indicatorAnimation.cancel();
			indicatorAnimation=null;
		}
		
		if(to==1){
			if(currentTab==2){
				indicatorAnimation=new TranslateAnimation(offsetOne, offsetZero, 0, 0);
			}else if(currentTab==3){
				indicatorAnimation=new TranslateAnimation(offsetTwo, offsetZero, 0, 0);
			}
			currentTab=1;
		}else if(to==2){
			if(currentTab==1){
				indicatorAnimation=new TranslateAnimation(offsetZero, offsetOne, 0, 0);
			}else if(currentTab==3){
				indicatorAnimation=new TranslateAnimation(offsetTwo, offsetOne, 0, 0);
			}
			currentTab=2;
		}else if(to==3){
			if(currentTab==1){
				indicatorAnimation=new TranslateAnimation(offsetZero, offsetTwo, 0, 0);
			}else if(currentTab==2){
				indicatorAnimation=new TranslateAnimation(offsetOne, offsetTwo, 0, 0);
			}
			currentTab=3;
		}
		// setFillAfter keeps the indicator at its end position; without it the view would jump
		// back to its laid-out place when the 300 ms end.
		indicatorAnimation.setFillAfter(true);
		indicatorAnimation.setDuration(300);
		indicator.startAnimation(indicatorAnimation);
	}
	
	private void initViewPager() {
		contentPager = (com.obvivex.widget.ViewPager) this.findViewById(R.id.content_viewpager);
		// A limit of 2 keeps both fragments alive while switching between them.
		contentPager.setOffscreenPageLimit(2);
		pageOne = new WalletFragment();
		pageTwo = new WalletFragment();
		fragments.add(pageOne);
		fragments.add(pageTwo);
		// Only the first page is loaded here, with type 1; the second page loads when
		// onPageSelected reports index 1, which passes index + 1 = 2.
		pageOne.loadData(this, 1);
		contentPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
		contentPager.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so the first page is not selected
		// through onPageSelected; the explicit loadData call above covers it.
		contentPager.addOnPageChangeListener(this);
	}
	
	/**
	 * The top buttons repeat the matching onPageSelected branch and also move the pager. The four
	 * sub-tab buttons only choose which underline is visible and which label is drawn in color_2,
	 * with every other label in color_7.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_expenditure:
			moveIndicator(1);
			secondIndicator.setVisibility(View.GONE);
			lineExpenditure.setVisibility(View.VISIBLE);
			incomeLine.setVisibility(View.GONE);
			tabLayout.setVisibility(View.GONE);
			contentPager.setCurrentItem(0);
			expenditureButton.setTextColor(getResources().getColor(R.color.color_2));
			incomeButton.setTextColor(getResources().getColor(R.color.color_7));
			break;
		case R.id.btn_income:
			moveIndicator(2);
			// With tabType 1 the income tab reuses the expenditure underline; any other type shows
			// the income line and the second indicator.
			if(tabType==1){
				incomeLine.setVisibility(View.GONE);
				tabLayout.setVisibility(View.GONE);
				lineExpenditure.setVisibility(View.VISIBLE);
				secondIndicator.setVisibility(View.GONE);
			}else{
				incomeLine.setVisibility(View.VISIBLE);
				tabLayout.setVisibility(View.GONE);
				lineExpenditure.setVisibility(View.GONE);
				secondIndicator.setVisibility(View.VISIBLE);
			}
			// Entering income always puts the sub-tabs back on "all".
			resetTabColors();
			contentPager.setCurrentItem(1);
			expenditureButton.setTextColor(getResources().getColor(R.color.color_7));
			incomeButton.setTextColor(getResources().getColor(R.color.color_2));
			break;
		case R.id.btn_recharge:
			moveIndicator(3);
			secondIndicator.setVisibility(View.GONE);
			lineExpenditure.setVisibility(View.VISIBLE);
			incomeLine.setVisibility(View.GONE);
			tabLayout.setVisibility(View.GONE);
			contentPager.setCurrentItem(2);
			expenditureButton.setTextColor(getResources().getColor(R.color.color_7));
			incomeButton.setTextColor(getResources().getColor(R.color.color_7));
			break;
		// Same state as at startup: "all" underlined and highlighted.
		case R.id.btn_all:
			resetTabColors();
			break;
		case R.id.btn_renmai:
			lineAll.setVisibility(View.GONE);
			lineRenmai.setVisibility(View.VISIBLE);
			lineFanli.setVisibility(View.GONE);
			lineHongbao.setVisibility(View.GONE);
			allButton.setTextColor(getResources().getColor(R.color.color_7));
			renmaiButton.setTextColor(getResources().getColor(R.color.color_2));
			fanliButton.setTextColor(getResources().getColor(R.color.color_7));
			hongbaoButton.setTextColor(getResources().getColor(R.color.color_7));
			break;
		case R.id.btn_fanli:
			lineAll.setVisibility(View.GONE);
			lineRenmai.setVisibility(View.GONE);
			lineFanli.setVisibility(View.VISIBLE);
			lineHongbao.setVisibility(View.GONE);
			allButton.setTextColor(getResources().getColor(R.color.color_7));
			renmaiButton.setTextColor(getResources().getColor(R.color.color_7));
			fanliButton.setTextColor(getResources().getColor(R.color.color_2));
			hongbaoButton.setTextColor(getResources().getColor(R.color.color_7));
			break;
		case R.id.btn_hongbao:
			lineAll.setVisibility(View.GONE);
			lineRenmai.setVisibility(View.GONE);
			lineFanli.setVisibility(View.GONE);
			lineHongbao.setVisibility(View.VISIBLE);
			allButton.setTextColor(getResources().getColor(R.color.color_7));
			renmaiButton.setTextColor(getResources().getColor(R.color.color_7));
			fanliButton.setTextColor(getResources().getColor(R.color.color_7));
			hongbaoButton.setTextColor(getResources().getColor(R.color.color_2));
			break;
		}
	}//onClick

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int index, float offset, int offs) {
	}

	/**
	 * Handles a settled page index. Each case moves the indicator to tab index + 1 and sets
	 * underlines and label colors. Pages 0 and 1 also reload their fragment with type index + 1;
	 * for example, index 1 calls pageTwo.loadData(this, 2).
	 */
	@Override
	public void onPageSelected(int index) {
		int position = index;
		Animation animation = null;
		int width = ScreenUtils.getScreenWidth(this)/3;
		
		switch (position) 
		{
		case 0:
			moveIndicator(1);
			secondIndicator.setVisibility(View.GONE);
			lineExpenditure.setVisibility(View.VISIBLE);
			incomeLine.setVisibility(View.GONE);
			tabLayout.setVisibility(View.GONE);
			pageOne.loadData(this,position+1);
			animation = new TranslateAnimation(width, 0, 0, 0);
			expenditureButton.setTextColor(getResources().getColor(R.color.color_2));
			incomeButton.setTextColor(getResources().getColor(R.color.color_7));
			break;
		case 1:
			pageTwo.loadData(this,position+1);
			moveIndicator(2);
			// These three lines give the same tabType-dependent visibility as the income branch of
			// onClick.
			secondIndicator.setVisibility(tabType==1 ? View.GONE : View.VISIBLE);
			lineExpenditure.setVisibility(tabType==1 ? View.VISIBLE : View.GONE);
			incomeLine.setVisibility(tabType==1 ? View.GONE : View.VISIBLE);
			tabLayout.setVisibility(View.GONE);
			animation = new TranslateAnimation(offsetOne, width, 0, 0);
			expenditureButton.setTextColor(getResources().getColor(R.color.color_7));
			incomeButton.setTextColor(getResources().getColor(R.color.color_2));
			break;
		case 2:
			moveIndicator(3);
			secondIndicator.setVisibility(View.GONE);
			lineExpenditure.setVisibility(View.VISIBLE);
			incomeLine.setVisibility(View.GONE);
			tabLayout.setVisibility(View.GONE);
			animation = new TranslateAnimation(offsetTwo, width, 0, 0);
			expenditureButton.setTextColor(getResources().getColor(R.color.color_7));
			incomeButton.setTextColor(getResources().getColor(R.color.color_7));
			break;
		}
		selectedPage = position;
		animation.setFillAfter(true);
		animation.setDuration(300);
	}
	
	
	
	/**
	 * Puts the sub-tab row back to its initial state; it is used when income is entered and when
	 * "all" is tapped.
	 */
	private void resetTabColors() {
		lineAll.setVisibility(View.VISIBLE);
		lineRenmai.setVisibility(View.GONE);
		lineFanli.setVisibility(View.GONE);
		lineHongbao.setVisibility(View.GONE);
		
		allButton.setTextColor(getResources().getColor(R.color.color_2));
		renmaiButton.setTextColor(getResources().getColor(R.color.color_7));
		fanliButton.setTextColor(getResources().getColor(R.color.color_7));
		hongbaoButton.setTextColor(getResources().getColor(R.color.color_7));
	}
}
