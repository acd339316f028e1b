/*
 * Wraps one KeyUsedEntity reference, given to the constructor and readable or replaceable
 * afterwards, with no further logic.
 */
package com.norvitec.wisdomlock.component.event;

import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

public class ChangeKeyEvent {
    private KeyUsedEntity key;

    public ChangeKeyEvent(KeyUsedEntity key) {
        this.key = key;
    }

    public KeyUsedEntity getKey() {
        return key;
    }

    public void setKey(KeyUsedEntity key) {
        this.key = key;
    }
}
