// Stand-in for the Aliyun short-video SDK's AliyunSnapVideoParam (recorder settings). The camera
// app that stands in for the recorder takes only the longest duration; the rest are accepted.
package com.aliyun.svideo.sdk.external.struct.snap;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;

/**
 * build copies only maxDuration, which stays 0 unless setMaxDuration is called; every other
 * builder setter returns the builder without storing its argument, unlike the SDK, whose builder
 * keeps each setting for its recorder.
 */
public class AliyunSnapVideoParam {

    private final int maxDuration;

    private AliyunSnapVideoParam(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /** Longest recording in milliseconds, 0 for no limit. */
    public int getMaxDuration() {
        return maxDuration;
    }

    public static class Builder {

        private int maxDuration;

        public Builder setMaxDuration(int maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        public Builder setResulutionMode(int mode) {
            return this;
        }

        public Builder setRatioMode(int mode) {
            return this;
        }

        public Builder setRecordMode(int mode) {
            return this;
        }

        public Builder setBeautyLevel(int level) {
            return this;
        }

        public Builder setBeautyStatus(boolean on) {
            return this;
        }

        public Builder setCameraType(CameraType type) {
            return this;
        }

        public Builder setFlashType(FlashType type) {
            return this;
        }

        public Builder setNeedClip(boolean needClip) {
            return this;
        }

        public Builder setMinDuration(int ms) {
            return this;
        }

        public Builder setVideQuality(VideoQuality quality) {
            return this;
        }

        public Builder setNeedRecord(boolean needRecord) {
            return this;
        }

        public Builder setVideoCodec(VideoCodecs codec) {
            return this;
        }

        public Builder setGop(int gop) {
            return this;
        }

        public Builder setMinVideoDuration(int ms) {
            return this;
        }

        public Builder setMaxVideoDuration(int ms) {
            return this;
        }

        public Builder setMinCropDuration(int ms) {
            return this;
        }

        public Builder setFrameRate(int fps) {
            return this;
        }

        public Builder setSortMode(int mode) {
            return this;
        }

        public AliyunSnapVideoParam build() {
            return new AliyunSnapVideoParam(maxDuration);
        }
    }
}
