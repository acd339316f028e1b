/*
 * Carries a record of int ids, display names, time strings, a cause, a numeric status and several
 * boolean read and delete flags, all held as a serializable, mutable object. Each accessor reads
 * or writes exactly one field, with no validation and no derived values. toString renders most of
 * the state as a single line for logging.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

public class LeaveBean implements Serializable {


    /**
     * The int id fields default to 0 when unset. The name strings beside them are stored
     * separately, so nothing keeps an id and its name in step.
     */
    private int submitter;
    private String log;
    /**
     * The boolean flags use is-prefixed getters, so JavaBeans introspection sees them as the
     * properties readFamily, delTeacher, readTeacher and delFamily.
     */
    private boolean readFamily;
    private String cause;
    private String updateTime;
    private int postId;
    private boolean delTeacher;
    private int leaveApplican;
    /**
     * duration is text like the times around it, and it is not computed from startTime and
     * endTime.
     */
    private String duration;
    private boolean readTeacher;
    /**
     * The creation and update times are raw strings with no format check.
     */
    private String creatTime;
    private String sonName;
    private String leaveApplicanName;
    /**
     * Nothing checks that startTime falls before endTime; both are stored exactly as given.
     */
    private String startTime;
    private String endTime;
    private int id;
    private String submitterName;
    private boolean delFamily;
    /**
     * status is a bare int with no range enforced here, and it reads 0 when unset.
     */
    private int status;
    private int myOwn;
    private int userIdBoss;
    /**
     * keyIdBoss is a String while userIdBoss is an int, and each is set on its own.
     */
    private String keyIdBoss;
    private int leaveApprovalId;

    public int getMyOwn() {
        return myOwn;
    }

    public void setMyOwn(int myOwn) {
        this.myOwn = myOwn;
    }

    /**
     * id and leaveApprovalId are separate ints, and nothing here links one to the other.
     */
    public int getLeaveApprovalId() {
        return leaveApprovalId;
    }

    public void setLeaveApprovalId(int leaveApprovalId) {
        this.leaveApprovalId = leaveApprovalId;
    }

    public int getUserIdBoss() {
        return userIdBoss;
    }

    public void setUserIdBoss(int userIdBoss) {
        this.userIdBoss = userIdBoss;
    }

    public String getKeyIdBoss() {
        return keyIdBoss;
    }

    public void setKeyIdBoss(String keyIdBoss) {
        this.keyIdBoss = keyIdBoss;
    }

    public int getSubmitter() {
        return submitter;
    }

    public void setSubmitter(int submitter) {
        this.submitter = submitter;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public boolean isReadFamily() {
        return readFamily;
    }

    public void setReadFamily(boolean readFamily) {
        this.readFamily = readFamily;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public boolean isDelTeacher() {
        return delTeacher;
    }

    public void setDelTeacher(boolean delTeacher) {
        this.delTeacher = delTeacher;
    }

    public int getLeaveApplican() {
        return leaveApplican;
    }

    public void setLeaveApplican(int leaveApplican) {
        this.leaveApplican = leaveApplican;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isReadTeacher() {
        return readTeacher;
    }

    public void setReadTeacher(boolean readTeacher) {
        this.readTeacher = readTeacher;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getSonName() {
        return sonName;
    }

    public void setSonName(String sonName) {
        this.sonName = sonName;
    }

    public String getLeaveApplicanName() {
        return leaveApplicanName;
    }

    public void setLeaveApplicanName(String leaveApplicanName) {
        this.leaveApplicanName = leaveApplicanName;
    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public boolean isDelFamily() {
        return delFamily;
    }

    public void setDelFamily(boolean delFamily) {
        this.delFamily = delFamily;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted, including negative values, so code reading status must handle values it
     * does not expect.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // String fields are printed in quotes and other fields bare, so an unset record shows
        // log='null' and submitter=0. myOwn is the one field left out of this text.
        return "LeaveBean{" +
                "submitter=" + submitter +
                ", log='" + log + '\'' +
                ", readFamily=" + readFamily +
                ", cause='" + cause + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", postId=" + postId +
                ", delTeacher=" + delTeacher +
                ", leaveApplican=" + leaveApplican +
                ", duration='" + duration + '\'' +
                ", readTeacher=" + readTeacher +
                ", creatTime='" + creatTime + '\'' +
                ", sonName='" + sonName + '\'' +
                ", leaveApplicanName='" + leaveApplicanName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", id=" + id +
                ", submitterName='" + submitterName + '\'' +
                ", delFamily=" + delFamily +
                ", status=" + status +
                ", userIdBoss=" + userIdBoss +
                ", keyIdBoss='" + keyIdBoss + '\'' +
                ", leaveApprovalId=" + leaveApprovalId +
                '}';
    }
}
