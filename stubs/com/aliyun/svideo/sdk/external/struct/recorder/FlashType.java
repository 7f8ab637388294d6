// Stand-in for the Aliyun short-video SDK's FlashType (recorder setting).
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum FlashType {
    ON
}
