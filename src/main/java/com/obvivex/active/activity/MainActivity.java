package com.obvivex.active.activity;

import android.view.View;

import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.util.ContextUtil;

/**
 * 首页: where login lands; each entry opens one of the app's screens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void LoadingData() {
        findViewById(R.id.identity_verify).setOnClickListener(this);
        findViewById(R.id.school_notice).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.identity_verify:
                ContextUtil.alterActivity(this, IdentityVerifyActivity.class);
                break;
            case R.id.school_notice:
                ContextUtil.alterActivity(this, SchoolNoticeActivity.class);
                break;
        }
    }
}
