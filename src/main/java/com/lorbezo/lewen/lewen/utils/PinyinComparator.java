/*
 * Orders SortModel items by their sort letters as plain strings. Every "#" entry goes after all
 * others, and "#" entries count as equal to each other.
 */
package com.lorbezo.lewen.lewen.utils;

import com.lorbezo.lewen.lewen.model.bean.SortModel;

import java.util.Comparator;

/**
 * 按拼音首字母 A-Z 排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
