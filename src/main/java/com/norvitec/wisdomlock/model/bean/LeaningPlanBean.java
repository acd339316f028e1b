/*
 * Holds one study plan entry as start and end time strings and a content text, plus first and last
 * flags for its position in a list. It does not implement Serializable, so it cannot go where a
 * Serializable is required.
 */
package com.norvitec.wisdomlock.model.bean;

/**
 * 学习计划
 */
public class LeaningPlanBean {

    private String startTime;
    private String endTime;
    private String content;
    /**
     * Both flags default to false and must be set by whoever builds the list.
     */
    private boolean first;
    private boolean last;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
