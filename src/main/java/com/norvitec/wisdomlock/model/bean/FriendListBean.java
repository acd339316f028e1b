/*
 * Wraps a FriendEntity list in one Serializable object; serializing it succeeds only if the list
 * and its elements are serializable too.
 */
package com.norvitec.wisdomlock.model.bean;

import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import java.io.Serializable;
import java.util.List;

/**
 * 描述：选中的好友列表（选择好友页面返回）
 */
public class FriendListBean implements Serializable {

    private List<FriendEntity> list;

    public List<FriendEntity> getList() {
        return list;
    }

    public void setList(List<FriendEntity> list) {
        this.list = list;
    }
}
