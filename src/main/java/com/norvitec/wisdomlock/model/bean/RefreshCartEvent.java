/*
 * A stateless class; an instance carries no data beyond its type.
 */
package com.norvitec.wisdomlock.model.bean;

public class RefreshCartEvent {
}
