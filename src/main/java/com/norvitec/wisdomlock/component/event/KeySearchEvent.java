/*
 * Carries a key-list search keyword; it is mutable, so a receiver may rewrite it.
 */
package com.norvitec.wisdomlock.component.event;

/**
 * @Annotation: 钥匙列表搜索事件，携带搜索关键字
 */
public class KeySearchEvent {
    private String key;

    public KeySearchEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
