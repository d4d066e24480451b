/*
 * Home screen whose buttons each open another screen. ENTRIES and SCREENS are parallel arrays that
 * map a button id to the screen it opens. TITLES adds a title extra for the two buttons that open
 * the same screen.
 */
package com.obvivex.active.activity;

import android.os.Bundle;
import android.view.View;

import com.obvivex.active.photo.ChoicePhotoActivity;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.ContextUtil;

/**
 * 首页: where login lands; each entry opens one of the app's screens that nothing else opens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index i here must match SCREENS[i]; both arrays hold 19 entries, so a button added to one
     * array needs its screen at the same index in the other.
     */
    private static final int[] ENTRIES = {
            R.id.identity_verify,
            R.id.school_notice,
            R.id.expert_active,
            R.id.my_focus_active,
            R.id.my_active,
            R.id.active_power,
            R.id.school_group,
            R.id.school_welfare,
            R.id.past_welfare,
            R.id.my_welfare,
            R.id.my_order,
            R.id.self_info,
            R.id.my_message,
            R.id.my_invite,
            R.id.set_push,
            R.id.set_about,
            R.id.market,
            R.id.market_web,
            R.id.choice_photo
    };

    /**
     * Indexes 3 and 4 both open MyFocusAndActiveActivity; the title extra from TITLES tells them
     * apart.
     */
    private static final Class<?>[] SCREENS = {
            IdentityVerifyActivity.class,
            SchoolNoticeActivity.class,
            ExpertActiveActivity.class,
            MyFocusAndActiveActivity.class,
            MyFocusAndActiveActivity.class,
            ActivePowerActivity.class,
            SchoolGroupActivity.class,
            SchoolWelfareListActivity.class,
            PastTimeWelferaActivity.class,
            MyWelareListActivity.class,
            MyIndentDetailActivity.MyIndentActivity.class,
            SelfInfoActivity.class,
            MyMessageActivity.class,
            MyInviteActivity.class,
            SetPushActivity.class,
            SetAboutcitivity.class,
            MarketActivity.class,
            SimpleMarketWebActivity.class,
            ChoicePhotoActivity.class
    };

    /** The "title" extra an entry's screen reads to know which of its lists to show. */
    private static final int[][] TITLES = {{R.id.my_focus_active, R.string.my_about}, {R.id.my_active, R.string.my_active}};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void LoadingData() {
        // Each id must exist in activity_main, or findViewById returns null and this call throws.
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ENTRIES.length; i++) {
            if (ENTRIES[i] == v.getId()) {
                Bundle extras = new Bundle();
                // For example, tapping my_active (index 4) puts getString(R.string.my_active)
                // under "title"; buttons not in TITLES get an empty bundle.
                for (int[] title : TITLES) {
                    if (title[0] == v.getId()) {
                        extras.putString("title", getString(title[1]));
                    }
                }
                ContextUtil.alterActivity(this, SCREENS[i], extras);
            }
        }
    }
}
