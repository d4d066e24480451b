// Stand-in for GDT's (Tencent Guangdiantong ad SDK, not served) NativeAD, the old native API: loads ads for a slot, each titled "广点通推广 n", with text and no picture; an empty app or slot id has none. Reports of exposure and clicks are logged.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD extends AbstractAD<NativeAD.NativeAdListener> {

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> ads);

        void onNoAD(AdError error);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, AdError error);
    }

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        super(context, appId, posId, listener);
    }

    public void loadAD(int count) {
        request(count);
    }

    @Override
    protected void onADs(int count) {
        List<NativeADDataRef> ads = new ArrayList<NativeADDataRef>();
        for (int i = 1; i <= count; i++) {
            ads.add(new Ref("广点通推广 " + i, "广告位 " + posId + " 的第 " + i + " 条广告"));
        }
        listener.onADLoaded(ads);
    }

    @Override
    protected void onNoAD(int code, String message) {
        listener.onNoAD(new AdError(code, message));
    }

    private static class Ref implements NativeADDataRef {
        private final String title;
        private final String desc;

        Ref(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }

        public boolean isAPP() {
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

        public int getAdPatternType() {
            return 1;
        }

        /**
         * Both reports only log here; in GDT's SDK they record the exposure and click with GDT's
         * service, and the click also leads on to the ad.
         */
        public void onExposured(View view) {
            Log.d("GDT", "exposed: " + title);
        }

        public void onClicked(View view) {
            Log.d("GDT", "clicked: " + title);
        }
    }
}
