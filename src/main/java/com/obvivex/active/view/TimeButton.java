/*
 * Turns a button into a resend countdown. The button handles its own click: it first passes the
 * click to the listener given to setOnClickListener. Then, when ValidateUtil.v_callPhone accepts
 * mPhone, it stores the end time in the static sEndTime. It also starts a CountDownTimer that
 * disables the button and shows the seconds left followed by mTextAfter. onCreate resumes the
 * countdown from sEndTime, and onDestroy cancels the timer.
 */
package com.obvivex.active.view;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.obvivex.active.util.ValidateUtil;

/**
 * 倒计时按钮: a click with a valid phone number set starts the countdown; the button stays off
 * until it ends, also across a recreated screen.
 */
public class TimeButton extends Button implements View.OnClickListener {

    // 倒计时结束的时刻，重建界面后接着倒计时
    private static long sEndTime;

    private long mLength = 60 * 1000;
    private String mTextBefore = "";
    private String mTextAfter = "";
    private String mPhone;
    private OnClickListener mListener;
    private CountDownTimer mTimer;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is used because the override below only stores the listener, so the button itself
        // stays the click handler.
        super.setOnClickListener(this);
    }

    public TimeButton setTextBefore(String textBefore) {
        mTextBefore = textBefore;
        // While a countdown runs, the text is left for the timer to replace.
        if (mTimer == null) {
            setText(textBefore);
        }
        return this;
    }

    public TimeButton setTextAfter(String textAfter) {
        mTextAfter = textAfter;
        return this;
    }

    public TimeButton setLenght(long length) {
        mLength = length;
        return this;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClick(v);
        }
        if (ValidateUtil.v_callPhone(mPhone)) {
            // sEndTime is static and shared by every TimeButton, so onCreate on any of them
            // resumes the same countdown.
            sEndTime = System.currentTimeMillis() + mLength;
            start(mLength);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        long left = sEndTime - System.currentTimeMillis();
        if (left > 0) {
            start(left);
        }
    }

    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void start(long length) {
        // Any earlier timer is cancelled first, so two timers never write the text.
        onDestroy();
        setEnabled(false);
        mTimer = new CountDownTimer(length, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down: 59999 ms shows 59.
                setText(millisUntilFinished / 1000 + mTextAfter);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setEnabled(true);
                setText(mTextBefore);
            }
        };
        mTimer.start();
    }
}
