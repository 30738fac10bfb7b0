// Stand-in for the HMS Ads SDK (see README): loadAd answers on the main looper
// with onAdFailed while mFailCode is non-zero, else with an ad of mCreativeType. Only tests set them.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    public static int mFailCode = 0;
    public static int mCreativeType = 2;
    private String mAdId;
    private NativeAd.NativeAdLoadedListener mLoadedListener;
    private AdListener mAdListener = new AdListener();

    public void loadAd(AdParam adParam) {
        int failCode = mFailCode;
        NativeAd ad = new NativeAd();
        ad.mCreativeType = mCreativeType;
        // The title here is built from the ad id, not from ad content.
        ad.mTitle = "Ad " + mAdId;
        ad.mAdListener = mAdListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failCode != 0) {
                mAdListener.onAdFailed(failCode);
            } else {
                mLoadedListener.onNativeAdLoaded(ad);
            }
        });
    }

    /**
     * This builder ignores the context and the ad options, unlike the real one.
     */
    public static class Builder {
        private final NativeAdLoader mLoader = new NativeAdLoader();

        public Builder(Context context, String adId) {
            mLoader.mAdId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            mLoader.mLoadedListener = listener;
            return this;
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            mLoader.mAdListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return mLoader;
        }
    }
}
