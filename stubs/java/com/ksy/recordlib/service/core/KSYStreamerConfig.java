// Stand-in for the KSY streamer's KSYStreamerConfig: the stream settings.
package com.ksy.recordlib.service.core;

/**
 * Only the URL reaches the built config; every other Builder setting is stored in the builder and
 * dropped by build(), so the streamer sees no resolution, bitrate, encoder or camera option.
 */
public class KSYStreamerConfig {

    public enum ENCODE_METHOD {
        SOFTWARE, HARDWARE
    }

    final String url;

    KSYStreamerConfig(Builder builder) {
        this.url = builder.url;
    }

    public static class Builder {
        private String url;
        private int videoResolution;
        private int frameRate;
        private int initVideoBitrate;
        private int maxVideoBitrate;
        private int minVideoBitrate;
        private int audioBitrate;
        private int sampleAudioRateInHz;
        private ENCODE_METHOD encodeMethod = ENCODE_METHOD.SOFTWARE;
        private boolean defaultFront;
        private boolean defaultLandscape;
        private boolean frontCameraMirror;
        private boolean manualFocus;

        public Builder setmUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setVideoResolution(int videoResolution) {
            this.videoResolution = videoResolution;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setInitAverageVideoBitrate(int bitrate) {
            this.initVideoBitrate = bitrate;
            return this;
        }

        public Builder setMaxAverageVideoBitrate(int bitrate) {
            this.maxVideoBitrate = bitrate;
            return this;
        }

        public Builder setMinAverageVideoBitrate(int bitrate) {
            this.minVideoBitrate = bitrate;
            return this;
        }

        public Builder setAudioBitrate(int bitrate) {
            this.audioBitrate = bitrate;
            return this;
        }

        public Builder setSampleAudioRateInHz(int rate) {
            this.sampleAudioRateInHz = rate;
            return this;
        }

        public Builder setEncodeMethod(ENCODE_METHOD encodeMethod) {
            this.encodeMethod = encodeMethod;
            return this;
        }

        public Builder setDefaultFront(boolean defaultFront) {
            this.defaultFront = defaultFront;
            return this;
        }

        public Builder setDefaultLandscape(boolean defaultLandscape) {
            this.defaultLandscape = defaultLandscape;
            return this;
        }

        public Builder setFrontCameraMirror(boolean mirror) {
            this.frontCameraMirror = mirror;
            return this;
        }

        public Builder setManualFocus(boolean manualFocus) {
            this.manualFocus = manualFocus;
            return this;
        }

        public KSYStreamerConfig build() {
            return new KSYStreamerConfig(this);
        }
    }
}
