/*
 * Marker type with no fields; every instance carries no data.
 */
package com.norvitec.wisdomlock.model.bean.event;

public class TokenFailEvent {
    public TokenFailEvent() {
    }
}
