package com.norvitec.wisdomlock.model.bean;

/** A row of a table's fixed left column. */
public class TableModel {
    /**
     * Null until setLeftTitle is called. No constructor takes it.
     */
    private String leftTitle;

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }
}
