/*
 * Splash screen that fades in its layout and, two seconds after each start, opens the next screen
 * chosen from stored preferences. onStart posts exactly one delayed Runnable to mHandler, and
 * onStop removes every pending callback. Leaving before the delay therefore cancels the jump, and
 * a later onStart schedules it again. The choice depends on the "first" flag, on whether a
 * password is stored, and on the "IsDegree" and "RoleId" base-info values.
 */
package com.obvivex.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.blueware.agent.android.BlueWare;
import com.obvivex.active.base.BaseActivity;
import com.obvivex.active.base.Constants;
import com.obvivex.active.util.ContextUtil;
import com.obvivex.active.util.PreferenceUtils;
import com.obvivex.active.util.StringUtil;
import com.umeng.analytics.AnalyticsConfig;

public class LoadingActivity extends BaseActivity implements Handler.Callback {
    private RelativeLayout mLoad;
    private Handler mHandler = new Handler();

    @Override
    public void LoadingData() {}

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlueWare.withApplicationToken("YOUR_BLUEWARE_APP_TOKEN").start(this.getApplication());
        mLoad=(RelativeLayout) findViewById(R.id.load);
        // Fades the load layout from 30% to full opacity over 1500 ms, so the fade finishes before
        // the 2000 ms navigation delay.
        AlphaAnimation aa=new AlphaAnimation(0.3f, 1.0f);
        aa.setDuration(1500);
        mLoad.startAnimation(aa);
        AnalyticsConfig.sEncrypt = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        boolean IsFirst=PreferenceUtils.getBaseInfo().getBoolean("first", false);
        PreferenceUtils.getInstence().getString(Constants.USER_ACOUNT, "");
        String pwd=PreferenceUtils.getInstence().getString(Constants.USER_PWD, "");
        // With "first" set, the next screen is MainActivity. Otherwise no stored password means
        // LoginActivity. A stored password with IsDegree false and RoleId 1 (also the default when
        // absent) goes to LoginActivity through alterActivity, and every other stored-password
        // case goes to MainActivity.
        if (!IsFirst) {
            if (StringUtil.isNull(pwd)) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
                        finish();
                    }
                }, 2000);
            } else {
                if (!PreferenceUtils.getBaseInfo().getBoolean("IsDegree", false) && PreferenceUtils.getBaseInfo().getInt("RoleId", 1) == 1) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ContextUtil.alterActivity(LoadingActivity.this, LoginActivity.class);
                            finish();
                        }
                    }, 2000);
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                            finish();
                        }
                    }, 2000);
                }
            }
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A null token removes all callbacks and messages, so a Runnable posted in onStart cannot
        // start an activity after this screen has stopped.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 30 opens LoginActivity and closes this screen, and code 47 shows msg.obj as a
        // toast. Other codes are consumed silently because true is always returned.
        switch (msg.what) {
            case 30: {
                startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
                finish();
                break;
            }
            case 47:
                showToast(msg.obj);
                break;
        }
        return true;
    }
}
