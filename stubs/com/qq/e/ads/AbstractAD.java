// Stand-in for GDT's (Tencent Guangdiantong ad SDK, not served) AbstractAD: an ad request for an app's slot, heard by a listener of type L; an empty app or slot id has no ad (error 5004).
package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

public abstract class AbstractAD<L> {

    protected final Context context;
    protected final String appId;
    protected final String posId;
    protected final L listener;
    private DownAPPConfirmPolicy policy = DownAPPConfirmPolicy.Default;

    protected AbstractAD(Context context, String appId, String posId, L listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
        this.policy = policy;
    }

    public DownAPPConfirmPolicy getDownAPPConfirmPolicy() {
        return policy;
    }

    /** Answers on the main thread: count ads, or no ad for an empty app or slot id. */
    protected void request(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.length() == 0 || posId == null || posId.length() == 0) {
                    onNoAD(5004, "没有广告");
                } else {
                    onADs(Math.max(1, count));
                }
            }
        });
    }

    protected abstract void onADs(int count);

    protected abstract void onNoAD(int code, String message);
}
