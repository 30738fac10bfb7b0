// Stand-in for the HMS Ads SDK, which no registry here serves.
package com.huawei.hms.ads;

public class VideoConfiguration {
    boolean mStartMuted;

    public static class Builder {
        private final VideoConfiguration mConfig = new VideoConfiguration();

        public Builder setStartMuted(boolean startMuted) {
            mConfig.mStartMuted = startMuted;
            return this;
        }

        public VideoConfiguration build() {
            return mConfig;
        }
    }
}
