// Stand-in for the HMS Ads SDK, which no registry here serves.
package com.huawei.hms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.huawei.hms.ads.AdListener;

import java.util.List;

public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    int mCreativeType;
    String mTitle;
    private final List<Drawable> mImages = List.of(new ColorDrawable(Color.RED),
            new ColorDrawable(Color.GREEN), new ColorDrawable(Color.BLUE));
    // The serving loader's listener; null once the ad is destroyed, so that it reports nothing more.
    AdListener mAdListener;

    public int getCreativeType() {
        return mCreativeType;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<Drawable> getImages() {
        return mImages;
    }

    public String getCallToAction() {
        return "Install";
    }

    public void destroy() {
        mAdListener = null;
    }
}
