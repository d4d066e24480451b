package com.obvivex.active.activity;

import com.obvivex.active.base.BaseActivity;

/**
 * 首页: where login lands; each entry opens one of the app's screens.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void LoadingData() {
    }
}
