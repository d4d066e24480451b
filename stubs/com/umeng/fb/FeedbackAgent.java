// Stand-in for Umeng's FeedbackAgent (feedback UI and service, not to be had here): no feedback screen opens; each opening is kept with the welcome text it was given, readable through opened().
package com.umeng.fb;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedbackAgent {

    private static final List<String> OPENED = Collections.synchronizedList(new ArrayList<String>());

    private String welcomeInfo;

    public FeedbackAgent(Context context) {
    }

    /** The welcome text of every feedback conversation opened so far, oldest first. */
    public static List<String> opened() {
        return OPENED;
    }

    public void setWelcomeInfo(String welcomeInfo) {
        this.welcomeInfo = welcomeInfo;
    }

    /** Records the conversation as opened with its welcome text. */
    public void startFeedbackActivity() {
        OPENED.add(welcomeInfo);
    }

    /** No developer replies come here, so there is nothing to fetch. */
    public void sync() {
    }
}
