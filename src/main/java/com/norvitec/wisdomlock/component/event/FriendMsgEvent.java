package com.norvitec.wisdomlock.component.event;

/**
 * 好友申请数量: the number of pending friend requests, for the friends tab's badge.
 */
public class FriendMsgEvent {
    private int count;

    public FriendMsgEvent(int count) {
        // Any int is accepted as is; there is no range check.
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
