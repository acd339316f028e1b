package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * Title: WarningBean
 */
public class WarningBean implements Serializable {
}
