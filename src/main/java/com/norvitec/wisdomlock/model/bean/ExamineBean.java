/*
 * Holds one key transfer or assignment approval record as a fully mutable bean, with its type and
 * status kept as string codes and its times as strings.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：钥匙转让/分配审批记录（keys/getTransferRecord）
 */
public class ExamineBean implements Serializable {

    private int id;
    private String uname;  //申请人
    /**
     * Stored as a String, so compare with "1".equals(applyType); that form also treats null as a
     * non-"1" value instead of throwing.
     */
    private String applyType;  //"1"转让申请，其他为分配申请
    /**
     * Also a String code, so test it the same way with "1".equals(handled) to stay safe when the
     * value is null.
     */
    private String handled;  //"1"待处理
    private String relatives1Name;
    private String approveTime;  //审批时间
    private String createTime;  //申请时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getHandled() {
        return handled;
    }

    public void setHandled(String handled) {
        this.handled = handled;
    }

    public String getRelatives1Name() {
        return relatives1Name;
    }

    public void setRelatives1Name(String relatives1Name) {
        this.relatives1Name = relatives1Name;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
