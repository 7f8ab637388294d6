/*
 * Checks the shape of phone numbers, passwords and ID numbers with String.matches, which must
 * match the whole string; null input returns false.
 */
package com.lorbezo.lewen.lewen.utils;

/**
 * 输入格式校验
 */
public class RegexUtil {

    /**
     * 手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码：字母开头的 6-18 位字母、数字或下划线
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("[a-zA-Z]\\w{5,17}");
    }

    /**
     * 身份证号：15 位数字，或 17 位数字加一位数字或 X
     */
    public static boolean isIdCard(String idCard) {
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[0-9Xx]");
    }
}
