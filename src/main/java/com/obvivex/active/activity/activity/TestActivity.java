/*
 * Shows a two-tab screen, "all" and "hot", each a fragment in a ViewPager, with a line under the
 * chosen tab. Tab buttons only set the pager's page. The page listener then recolors the button
 * text and slides the line. currentTab holds the previously selected page, so the listener can
 * choose the slide direction. Both fragments receive the same bundle, whose "cid" comes from the
 * intent's "id" extra.
 */
package com.obvivex.active.activity.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvivex.active.activity.R;
import com.obvivex.active.activity.activity.fragment.AllFragment;
import com.obvivex.active.activity.activity.fragment.HotFragment;
import com.obvivex.active.activity.widget.YuLayout;
import com.obvivex.active.activity.widget.adapter.FragmentAdapter;
import com.obvivex.utils.DensityUtils;
import com.obvivex.utils.ScreenUtils;

import java.util.ArrayList;

public class TestActivity extends BaseTabActivity {

    private Button allButton;
    private Button hotButton;
    private ViewPager viewPager;
    private int currentTab = 0;
    private HotFragment hotFragment;
    private AllFragment allFragment;
    private ArrayList fragments;
    private ImageView indicatorLine;
    private int lineWidth;
    private int halfOffset;
    private RelativeLayout tabLayout;
    private YuLayout yuLayout;
    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initViews() {
        getTopBar().hide();
        tabLayout = (RelativeLayout) findViewById(R.id.hh);
        yuLayout = (YuLayout) findViewById(R.id.yulayout);
        // YuLayout is told which view serves as its header.
        yuLayout.headerView = tabLayout;
        allButton = (Button) findViewById(R.id.btn_all);
        hotButton = (Button) findViewById(R.id.btn_hot);
        allButton.setOnClickListener(new TabClickListener(0));
        hotButton.setOnClickListener(new TabClickListener(1));

        viewPager = (ViewPager) findViewById(R.id.id_yu_viewpager);
        // Runs before setupPager so that halfOffset is set before any page event can use it.
        setupIndicator();
        setupPager();

    }

    private void setupPager() {
        // A limit of 2 keeps both pages alive while the user switches between them.
        viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList();
        // One bundle instance is shared by both fragments.
        Bundle bundle = new Bundle();
        bundle.putString("cid", getIntent().getStringExtra("id"));
        allFragment = new AllFragment();
        allFragment.setParams(bundle);

        fragments.add(allFragment);
        hotFragment = new HotFragment();
        hotFragment.setParams(bundle);
        fragments.add(hotFragment);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
    }

    private void setupIndicator(){
        indicatorLine = (ImageView) findViewById(R.id.iv_bottom_line);
        // On a 1080-pixel screen the line is 180 pixels wide with a 180-pixel left margin. That
        // spans 180 to 360, centered under the left half. Adding halfOffset of 540 moves it to 720
        // to 900, centered under the right half.
        lineWidth = ScreenUtils.getScreenWidth(this) / 6;
        // The line is 2dp high, converted to pixels.
        FrameLayout.LayoutParams lp =  new FrameLayout.LayoutParams(lineWidth, DensityUtils.dip2px(getContext(), 2));
        lp.setMargins(lineWidth, 0,0,0);
        indicatorLine.setLayoutParams(lp);
        halfOffset = ScreenUtils.getScreenWidth(this) / 2;
    }

    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {

            // animation stays null when the selected page equals currentTab, for example page 0
            // while currentTab is 0, so the line does not move.
            TranslateAnimation animation = null;
            switch (i) {
                case 0:
                    if (currentTab == 1) {
                        // Slides the line from the right half back to its laid-out position.
                        animation = new TranslateAnimation(halfOffset, 0, 0, 0);
                        hotButton.setTextColor(getResources().getColor(R.color.color_7));
                    }
                    allButton.setTextColor(getResources().getColor(R.color.color_1));
                    break;
                case 1:
                    if (currentTab == 0) {
                        animation = new TranslateAnimation(0, halfOffset, 0, 0);
                        allButton.setTextColor(getResources().getColor(R.color.color_7));
                    }
                    hotButton.setTextColor(getResources().getColor(R.color.color_1));
                    break;
            }
            // Updated after the switch, so the comparisons above use the previous tab.
            currentTab = i;
            if (animation != null) {
                // fillAfter keeps the line drawn at its end point, because the animation does not
                // change its layout position. Each new animation therefore starts from the
                // explicit coordinates 0 or halfOffset.
                animation.setFillAfter(true);
                animation.setDuration(300);
                indicatorLine.startAnimation(animation);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public class TabClickListener implements View.OnClickListener {

        private int tabIndex = 0;

        /**
         * index is the pager page this button selects: 0 for all, 1 for hot.
         */
        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View view) {
            // Recoloring and the line animation happen in the page listener when the page actually
            // changes.
            viewPager.setCurrentItem(tabIndex);
        }
    }
}
