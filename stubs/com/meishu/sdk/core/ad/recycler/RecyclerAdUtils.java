// Stand-in for the Meishu ad SDK's RecyclerAdUtils (an ad service, not served): undoes the wrappers that an earlier bind put around an ad container, so that a recycled view is bound afresh.
package com.meishu.sdk.core.ad.recycler;

import android.view.ViewGroup;

import com.meishu.sdk.core.view.TouchAdContainer;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class RecyclerAdUtils {

    /** Container in a TouchAdContainer in a NativeAdContainer: the TouchAdContainer takes the NativeAdContainer's place. */
    public static void removeGdtNativeAdContainer(ViewGroup container) {
        if (container != null && container.getParent() instanceof TouchAdContainer) {
            ViewGroup touch = (ViewGroup) container.getParent();
            if (touch.getParent() instanceof NativeAdContainer) {
                replace((ViewGroup) touch.getParent(), touch);
            }
        }
    }

    /** Container in a TouchAdContainer: the container takes its place. */
    public static void removeTouchAdContainer(ViewGroup container) {
        if (container != null && container.getParent() instanceof TouchAdContainer) {
            replace((ViewGroup) container.getParent(), container);
        }
    }

    private static void replace(ViewGroup wrapper, ViewGroup inner) {
        wrapper.removeView(inner);
        ViewGroup parent = (ViewGroup) wrapper.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(wrapper);
            ViewGroup.LayoutParams params = wrapper.getLayoutParams();
            parent.removeView(wrapper);
            parent.addView(inner, index, params);
        }
    }
}
