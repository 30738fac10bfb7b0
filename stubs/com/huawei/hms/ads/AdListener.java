// Stand-in for the HMS Ads SDK (see README).
package com.huawei.hms.ads;

public class AdListener {
    public void onAdImpression() {}

    public void onAdFailed(int errorCode) {}

    public void onAdClosed() {}

    public void onAdClicked() {}
}
