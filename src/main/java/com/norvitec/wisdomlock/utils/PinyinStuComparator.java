/*
 * Orders KeySubletEntity objects by their sort letters, placing "@" first and "#" last.
 */
package com.norvitec.wisdomlock.utils;

import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;

import java.util.Comparator;

/**
 * Title: PinyinStuComparator
 * description: 字母排序
 */

public class PinyinStuComparator implements Comparator<KeySubletEntity> {
    public int compare(KeySubletEntity o1, KeySubletEntity o2) {
        // "@" sorts ahead of everything and "#" after everything. Equal values compare as 0.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // All other letters use plain String order, so "A" against "C" gives a negative
            // result.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
