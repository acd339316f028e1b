package com.norvitec.wisdomlock.component.adapter.friend;

import com.norvitec.wisdomlock.component.adapter.thrid.ItemMailTitle;

/**
 * Letter header row of a letter-grouped list.
 */
public class ItemFriendHeader extends ItemMailTitle {
}
