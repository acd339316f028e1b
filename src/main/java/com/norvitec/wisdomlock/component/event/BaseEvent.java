/*
 * Declares an empty public class with no fields or methods.
 */
package com.norvitec.wisdomlock.component.event;

public class BaseEvent {

}
