/*
 * Holds a user found when adding a friend: an int id and a name, read-only with no setters.
 */
package com.norvitec.wisdomlock.model.bean.friend;

import java.io.Serializable;

/**
 * 描述：添加好友时搜索到的用户 (user/searchUserByAdd)
 */
public class SearchFriendEntity implements Serializable {

    private int id;
    private String realName;

    public int getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }
}
