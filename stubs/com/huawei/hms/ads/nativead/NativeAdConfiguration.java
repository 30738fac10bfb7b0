// Stand-in for the HMS Ads SDK, which no registry here serves.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
    int mChoicesPosition;
    boolean mRequestMultiImages;
    VideoConfiguration mVideoConfiguration;

    public static class Builder {
        private final NativeAdConfiguration mConfig = new NativeAdConfiguration();

        public Builder setChoicesPosition(int position) {
            mConfig.mChoicesPosition = position;
            return this;
        }

        public Builder setRequestMultiImages(boolean multiImages) {
            mConfig.mRequestMultiImages = multiImages;
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration configuration) {
            mConfig.mVideoConfiguration = configuration;
            return this;
        }

        public NativeAdConfiguration build() {
            return mConfig;
        }
    }
}
