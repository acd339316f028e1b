package com.norvitec.wisdomlock.model.bean;

/** An entry of a pop-up menu. */
public class MenuBean {
    private String title;

    /**
     * The title is set only here. No setter exists, so it stays fixed for the entry's lifetime.
     */
    public MenuBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
