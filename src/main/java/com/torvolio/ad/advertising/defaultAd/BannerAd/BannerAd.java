/*
 * Shows one banner ad from the ad SDK inside a caller's ViewGroup and forwards the SDK's load,
 * click, close and error events to a BannerAdListener. Callers take the shared instance, may set
 * position and margins, then call loadAd, which stores its arguments in fields and continues on
 * the UI thread. There createView adds a RelativeLayout to the parent with top or bottom gravity
 * and the stored margins, and createAd loads the SDK banner and shows it in that layout. Every
 * setting lives in the singleton's fields, so it carries over to later loads until changed.
 */
package com.torvolio.ad.advertising.defaultAd.BannerAd;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.torvolio.ad.advertising.defaultAd.AdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdPlatformError;

public class BannerAd implements AdListener<BannerAdListener> {
    private static final String TAG = BannerAd.class.getName();
    Activity mContext;
    ViewGroup parentContainer;

    /**
     * Built by createView and filled by the SDK in onAdLoaded; when createView adds none, it keeps
     * whatever an earlier load left, possibly null.
     */
    RelativeLayout banerContainer;

    String postId;
    /**
     * Holds POSITION_TOP or POSITION_BOTTOM; createView turns it into the gravity of the banner
     * layout.
     */
    int position = 1;

    MarginData marginData;

    BannerAdListener bannerAdListener;

    private static BannerAd instance;

    /**
     * Lazily creates one shared instance, so each loadAd call overwrites the fields set by the
     * previous one.
     */
    public static BannerAd getInstance() {
        if(instance  == null) {
            instance = new BannerAd();
        }
        return instance;
    }


    private BannerAd() {
       
    }

    public static final int POSITION_TOP = 1;
    public static final int POSITION_BOTTOM = 2;

    /**
     * Any value other than the two constants falls back to top, so setPosition(3) leaves position
     * at 1.
     */
    public void setPosition(int position) {
        if (position == POSITION_TOP || position == POSITION_BOTTOM) {
            this.position  = position;
        } else  {
            this.position = POSITION_TOP;
        }
    }

    public  void setMargin(MarginData data) {
        this.marginData = data;
    }

    @Override
    public void loadAd(Activity context, String postId, ViewGroup container, BannerAdListener bannerAdListener) {
        this.parentContainer = container;
        this.bannerAdListener = bannerAdListener;
        this.postId = postId;
        this.mContext = context;
        // With a null activity nothing is built or loaded and no listener callback fires.
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                createView();
            });
        };
    }

    private void createView() {
        if (parentContainer != null) {
            // This local gravity hides the field: position 2 gives Gravity.BOTTOM, anything else
            // Gravity.TOP.
            int position = Gravity.TOP;
            if (this.position  == POSITION_BOTTOM) {
                position = Gravity.BOTTOM;
            }
            banerContainer = new RelativeLayout(mContext);
            // Full width and a fixed 500 px height, placed by gravity inside a FrameLayout parent.
            FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 500, position);
            // Missing margins become zero on every side; the new object is stored, so later loads
            // reuse it.
            if (marginData == null) {
                marginData = new MarginData();
            };
            contentLp.setMargins(marginData.left, marginData.top,  marginData.right, marginData.bottom);
            // An exception from addView is swallowed, and the ad request below still runs.
            try {
                parentContainer.addView(banerContainer, contentLp);
            } catch (Exception e) {

            };
        };
        // Runs even when parentContainer is null, so the ad is requested with no new layout to
        // show it in.
        createAd();
    }

    private void createAd() {

        BannerAdLoader bannerAdLoader = new BannerAdLoader(mContext, postId, new com.meishu.sdk.core.ad.banner.BannerAdListener() {
            @Override
            public void onAdLoaded(IBannerAd ad) {
                Log.e(TAG, "onAdLoaded");
                // The banner is shown only when a layout exists, yet onLoaded is reported either
                // way.
                if (banerContainer != null) {
                    ad.showAd(banerContainer);
                    ad.setInteractionListener(() -> {
                        if(bannerAdListener != null) {
                            bannerAdListener.onClick();
                        }
                    });
                }
                if(bannerAdListener != null) {
                    bannerAdListener.onLoaded();
                }
            }

            @Override
            public void onAdError() {
                Log.e(TAG, "onAdError");
                if(bannerAdListener != null) {
                    // This SDK callback carries no details, so code 0 and message "error" are
                    // reported.
                    bannerAdListener.onError(0, "", "error");
                }
            }

            @Override
            public void onAdExposure() {
                Log.e(TAG, "onAdExposure");

            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "onAdClosed");
                if(bannerAdListener != null) {
                    bannerAdListener.onClosed();
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                Log.e(TAG, "onAdPlatformError=>" + adPlatformError.toString());
                if(bannerAdListener != null) {
                    bannerAdListener.onError(adPlatformError.getCode(), adPlatformError.getPlatform(), adPlatformError.getMessage());
                }
            }
        });
        bannerAdLoader.loadAd();
        bannerAdLoader.destroy();
    }

    /**
     * Margins in pixels handed to setMargins; the fields are package-visible, so createView reads
     * them directly, and all default to zero.
     */
    public static class MarginData {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getRight() {
            return right;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public int getBottom() {
            return bottom;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }
    }
}
