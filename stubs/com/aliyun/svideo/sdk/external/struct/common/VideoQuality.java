// Stand-in for the Aliyun short-video SDK's VideoQuality (recorder setting).
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    LD
}
