// Stand-in for the Aliyun short-video SDK's VideoCodecs (recorder setting).
package com.aliyun.svideo.sdk.external.struct.encoder;

public enum VideoCodecs {
    H264_SOFT_OPENH264
}
