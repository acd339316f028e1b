/*
 * An empty type with no state; only its class identity carries meaning.
 */
package com.norvitec.wisdomlock.model.bean;

public class MyNotMoreBean {
}
