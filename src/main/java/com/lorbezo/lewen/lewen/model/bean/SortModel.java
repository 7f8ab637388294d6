/*
 * Mutable list item pairing a name and a value with the letter group it sorts under. All three
 * fields are set by callers through plain setters.
 */
package com.lorbezo.lewen.lewen.model.bean;

/**
 * 按拼音首字母排序的列表项：名称、值和首字母
 */
public class SortModel {

    private String name;
    private String val;
    /**
     * 拼音首字母（A-Z），其他为 "#"
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * The string passed in is stored as is, so the caller keeps the A-Z or "#" rule.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
