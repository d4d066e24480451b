// Stand-in for Umeng's FeedbackAgent (feedback UI and service, not to be had here): keeps the welcome text; opening the feedback screen and syncing do nothing.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    private String welcomeInfo;

    public FeedbackAgent(Context context) {
    }

    public void setWelcomeInfo(String welcomeInfo) {
        this.welcomeInfo = welcomeInfo;
    }

    public void startFeedbackActivity() {
    }

    public void sync() {
    }
}
