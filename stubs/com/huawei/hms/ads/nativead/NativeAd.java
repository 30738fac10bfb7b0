// Stand-in for the HMS Ads SDK (see README).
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
    /**
     * Every ad gets these three color images and the call-to-action "Install". Real ads carry
     * their own.
     */
    private final List<Drawable> mImages = List.of(new ColorDrawable(Color.RED),
            new ColorDrawable(Color.GREEN), new ColorDrawable(Color.BLUE));
    // null once destroyed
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
