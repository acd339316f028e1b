/*
 * Empty Java-serializable class declaring no fields or methods of its own.
 */
package com.norvitec.wisdomlock.model.bean.mine;

import java.io.Serializable;

public class OwnerManagerBean implements Serializable {
}
