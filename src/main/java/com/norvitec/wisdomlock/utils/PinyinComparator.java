package com.norvitec.wisdomlock.utils;

import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;

import java.util.Comparator;

/**
 * 字母排序 of the friend list: by sort letter, "@" ahead of everything and "#" after everything.
 */
public class PinyinComparator implements Comparator<FriendEntity> {
    public int compare(FriendEntity o1, FriendEntity o2) {
        return rank(o1.getSortLetters()).compareTo(rank(o2.getSortLetters()));
    }

    private static String rank(String letters) {
        // "@" ranks 0 and "#" ranks 2, while any other value ranks "1" followed by its letters, so
        // "1A" < "1Z" < "2". A null value becomes "1null".
        return "@".equals(letters) ? "0" : "#".equals(letters) ? "2" : "1" + letters;
    }
}
