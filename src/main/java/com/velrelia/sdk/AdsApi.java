/*
 * Keeps an icon ad in the given area: showIconAd loads one at once and starts a check on the main
 * looper, once a second, that loads again when mLoadIconAdTime has come.
 */
package com.velrelia.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.velrelia.ui.NativeIconAd;

public class AdsApi {
    public static final String TAG = "VelreliaAds";
    // When the icon ad is next to be loaded (epoch ms); -1 when none is due.
    public static long mLoadIconAdTime = -1;
    private static Activity mActivity;
    private static FrameLayout mIconArea;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks in showIconAd cancels any pending check.
     */
    private static final Runnable mCheckIconAd = AdsApi::checkIconAd;

    private static void checkIconAd() {
        if (mLoadIconAdTime != -1 && System.currentTimeMillis() >= mLoadIconAdTime) {
            // Cleared first, so the same due time triggers only one load.
            mLoadIconAdTime = -1;
            NativeIconAd.loadNativeAd(mActivity, mIconArea);
        }
        mHandler.postDelayed(mCheckIconAd, 1000);
    }

    public static void showIconAd(Activity activity, FrameLayout iconArea) {
        mActivity = activity;
        mIconArea = iconArea;
        NativeIconAd.loadNativeAd(activity, iconArea);
        mHandler.removeCallbacks(mCheckIconAd);
        mHandler.postDelayed(mCheckIconAd, 1000);
    }
}
