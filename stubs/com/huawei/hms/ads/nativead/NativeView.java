// Stand-in for the HMS Ads SDK (see README).
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeView extends FrameLayout {
    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports the impression on binding here, not on display.
     */
    public void setNativeAd(NativeAd nativeAd) {
        if (nativeAd.mAdListener != null) {
            nativeAd.mAdListener.onAdImpression();
        }
        setOnClickListener(v -> {
            if (nativeAd.mAdListener != null) {
                nativeAd.mAdListener.onAdClicked();
            }
        });
    }
}
