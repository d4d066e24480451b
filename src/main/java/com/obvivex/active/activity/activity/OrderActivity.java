/*
 * Order screen with two tabs, pending payment and completed, backed by a two-page ViewPager. Each
 * tab button selects a page. The pager's page-change listener recolours the labels and slides an
 * underline image between two positions. currentTab remembers the last page so the listener can
 * choose the slide direction. initView calls initBottomLine before initViewPager, so lineWidth and
 * centerOffset are set before any page change can animate the line.
 */
package com.obvivex.active.activity.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.fragment.CompleteFragment;
import com.obvivex.active.activity.activity.fragment.PayWaitFragment;
import com.obvivex.active.activity.widget.adapter.FragmentAdapter;
import com.obvivex.utils.DensityUtils;
import com.obvivex.utils.ScreenUtils;
import com.obvivex.widget.ViewPager;

import java.util.ArrayList;

public class OrderActivity extends BaseTabActivity {
    
    /**
     * The layout views are Buttons kept in TextView fields; only click listeners and setTextColor
     * are used on them.
     */
    private TextView payWaitTab, completeTab;
    
    private ViewPager viewPager;
    
    private PayWaitFragment payWaitFragment;
    
    private CompleteFragment completeFragment;
    
    private ArrayList fragments = new ArrayList();
    
    private ImageView bottomLine;

    /**
     * Pixel values computed once from the screen width in initBottomLine and reused by every
     * animation.
     */
    private int lineWidth, centerOffset;

    /**
     * Starts at 0 to match setCurrentItem(0). onPageSelected compares it with the new index, then
     * overwrites it.
     */
    private int currentTab = 0;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }
    
    @Override
    public void initView() {
        payWaitTab = (Button) findViewById(R.id.pay_wait_btn);
        completeTab = (Button) findViewById(R.id.complete_btn);
        
        payWaitTab.setOnClickListener(new TabClickListener(0));
        completeTab.setOnClickListener(new TabClickListener(1));
        
        initBottomLine();
        initViewPager();
    }
    
    private void initBottomLine() {
        bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
        // The underline is one sixth of the screen wide and indented by the same amount. On a 1080
        // px screen it spans 180 to 360, centred in the left half (0 to 540).
        lineWidth = ScreenUtils.getScreenWidth(this) / 6;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(lineWidth, DensityUtils.dip2px(getContext(), 2));
        layoutParams.setMargins(lineWidth, 0, 0, 0);
        bottomLine.setLayoutParams(layoutParams);
        
        // Half the screen is the distance between matching spots in the two halves. Translating by
        // it (540 px on a 1080 px screen) moves the line from under the first tab to the same
        // place under the second.
        centerOffset = ScreenUtils.getScreenWidth(this) / 2;
    }
    
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.content_viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive whichever page is shown.
        viewPager.setOffscreenPageLimit(2);
        
        payWaitFragment = new PayWaitFragment();
        completeFragment = new CompleteFragment();
        
        fragments.add(payWaitFragment);
        fragments.add(completeFragment);
        
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // Registered after setCurrentItem(0), so the initial selection fires no callback and the
        // line stays at its laid-out position.
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
    }
    
    public class TabPageChangeListener implements OnPageChangeListener {
        
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
        
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
        
        @Override
        public void onPageSelected(int index) {
            Animation animation = null;
            switch(index) {
                case 0:
                    if (currentTab == 1) {
                        // Slides from the offset back to 0, the line's laid-out position under the
                        // first tab, and greys the completed label.
                        animation = new TranslateAnimation(centerOffset, 0, 0 , 0);
                        completeTab.setTextColor(getResources().getColor(R.color.color_7));
                    }
                    payWaitTab.setTextColor(getResources().getColor(R.color.color_1));
                    break;
                case 1 :
                    if (currentTab == 0) {
                        // Slides from 0 to centerOffset, for example 0 to 540 px, and greys the
                        // pending label; the newly selected label always gets color_1.
                        animation = new TranslateAnimation(0, centerOffset, 0, 0);
                        payWaitTab.setTextColor(getResources().getColor(R.color.color_7));
                    }
                    completeTab.setTextColor(getResources().getColor(R.color.color_1));
                    break;
            }
            currentTab = index;
            // fillAfter keeps the line at its end position, because the view's layout params never
            // change and the translation alone holds it under the second tab.
            animation.setFillAfter(true);
            animation.setDuration(300);
            bottomLine.startAnimation(animation);
        }
        
    }
    
    public class TabClickListener implements OnClickListener {
        
        /**
         * Page index this listener selects; initView sets 0 for the pending button and 1 for the
         * completed button.
         */
        private int tabIndex = 0;
        
        public TabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }
        
        @Override
        public void onClick(View v) {
            // Changing the page triggers onPageSelected, which does all the recolouring and
            // animation; the click itself touches no views.
            viewPager.setCurrentItem(tabIndex);
        }

    }

}
