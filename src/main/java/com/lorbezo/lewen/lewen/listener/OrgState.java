package com.lorbezo.lewen.lewen.listener;

/**
 * 机构状态
 */

public enum OrgState {
    //正式机
    FORMAL(1, "正式机"),
    //临时机
    CASUAL(2, "临时机"),
    //测试机
    TEST(3,"测试机");

    /**
     * The arguments are not stored, so only the constant names can be read.
     */
    OrgState(int v, String name) {
    }

}
