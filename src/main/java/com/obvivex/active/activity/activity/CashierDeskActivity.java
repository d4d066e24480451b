/*
 * Reads the "money" extra from the launching Intent and shows it as a message once the views are
 * set up.
 */
package com.obvivex.active.activity.activity;

import android.content.Intent;

import com.obvivex.active.activity.R;

/**
 * 收银台页面
 *
 */
public class CashierDeskActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashier_desk;
    }

    @Override
    public void initViews() {
    	Intent intent = getIntent();
    	String money = intent.getStringExtra("money");
        // Concatenating with "" turns a missing extra into the text "null".
        showMessage(""+money);
    }

}
