package com.lorbezo.lewen.lewen.model.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 推广视频页面的类型：17 新增，18 编辑，19 查看（已发布）
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({17, 18, 19})
public @interface PromoteVideoType {
}
