/*
 * Returns the text after a path's last dot when that dot comes after the last slash, so "/a.b/c"
 * gives "".
 */
package com.lorbezo.lewen.lewen.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 文件后缀（不含点），如 "/a/b.jpg" 为 "jpg"；没有后缀时返回 ""
     */
    public static String getType(String path) {
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        return dot > slash ? path.substring(dot + 1) : "";
    }
}
