/*
 * Carries an int tab index for switching shop tabs. The no-arg constructor leaves it 0 until
 * setSelect is called.
 */
package com.norvitec.wisdomlock.model.bean.event;

/**
 * 切换商城底部标签的事件
 */
public class ChangeTabEvent {

    public ChangeTabEvent() {
    }

    public ChangeTabEvent(int select) {
        this.select = select;
    }

    /**
     * Declared after the constructors; field order has no effect on Java initialization here.
     */
    private int select;

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
