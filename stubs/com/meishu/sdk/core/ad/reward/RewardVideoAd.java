// Stand-in for the Meishu ad SDK's RewardVideoAd (an ad service, not served): a loaded reward video, shown full screen as a purple placeholder "激励视频" that counts down its VIDEO_SECONDS; watched to the end it rewards; "关闭" closes it at any time.
package com.meishu.sdk.core.ad.reward;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meishu.sdk.core.ad.BaseAd;

public class RewardVideoAd extends BaseAd<Object> {

    /** How long the stand-in's video plays. */
    public static final int VIDEO_SECONDS = 5;

    private final Activity activity;
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int left = VIDEO_SECONDS;

    RewardVideoAd(Activity activity, RewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showAd() {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final FrameLayout view = placeholder(activity, "激励视频", 0xFF7A4FBF, null, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacksAndMessages(null);
                dialog.dismiss();
                listener.onAdClosed();
            }
        });
        final TextView body = (TextView) view.getChildAt(0);
        final CharSequence word = body.getText();
        body.setText(word + "\n" + left + " 秒后获得奖励");
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        listener.onAdExposure();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                left--;
                if (left > 0) {
                    body.setText(word + "\n" + left + " 秒后获得奖励");
                    handler.postDelayed(this, 1000);
                } else {
                    body.setText(word + "\n已获得奖励");
                    listener.onReward();
                }
            }
        }, 1000);
    }
}
