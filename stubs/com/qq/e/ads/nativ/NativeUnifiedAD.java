// Stand-in for GDT's (Tencent Guangdiantong ad SDK, not served) NativeUnifiedAD: loads self-drawn ads for a slot, each titled "广点通推广 n", with text and no picture or video; an empty app or slot id has none.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.AbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD extends AbstractAD<NativeADUnifiedListener> {

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        super(context, appId, posId, listener);
    }

    public void loadData(int count) {
        request(count);
    }

    @Override
    protected void onADs(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<NativeUnifiedADData>();
        for (int i = 1; i <= count; i++) {
            ads.add(new Data("广点通推广 " + i, "广告位 " + posId + " 的第 " + i + " 条广告"));
        }
        listener.onADLoaded(ads);
    }

    @Override
    protected void onNoAD(int code, String message) {
        listener.onNoAD(new AdError(code, message));
    }

    private static class Data implements NativeUnifiedADData {
        private final String title;
        private final String desc;
        private NativeADEventListener eventListener;
        private NativeAdContainer container;
        private boolean exposed;

        Data(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }

        /**
         * Always false here; in GDT's SDK it is true for ads that download an app.
         */
        public boolean isAppAd() {
            return false;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIconUrl() {
            return null;
        }

        public String getImgUrl() {
            return null;
        }

        public List<String> getImgList() {
            return null;
        }

        /** 1: title, text and picture. */
        public int getAdPatternType() {
            return 1;
        }

        /**
         * The context and logoParams are ignored here, so no ad logo is placed in the container,
         * as GDT's SDK places one.
         */
        public void bindAdToView(Context context, final NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews) {
            this.container = container;
            for (View view : clickableViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null) {
                            eventListener.onADClicked();
                        }
                    }
                });
            }
            container.post(new Runnable() {
                @Override
                public void run() {
                    if (exposed || Data.this.container != container) {
                        return;
                    }
                    if (container.isShown() && eventListener != null) {
                        exposed = true;
                        eventListener.onADExposed();
                    } else {
                        container.postDelayed(this, 200);
                    }
                }
            });
        }

        public void setNativeAdEventListener(NativeADEventListener listener) {
            eventListener = listener;
        }

        /** No video: nothing to play. */
        public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        }

        /** No video: nothing to mute. */
        public void setVideoMute(boolean mute) {
        }

        public void destroy() {
            container = null;
            eventListener = null;
        }
    }
}
