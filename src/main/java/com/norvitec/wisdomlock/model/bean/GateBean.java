/*
 * Describes one gate entry with id, name, icon, type and an int action code. It offers both a
 * no-argument constructor and one taking only id and name, which leaves the other fields at null
 * or 0.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：小区门禁（community/getCommunityGate）
 * The list is also cached as JSON and re-parsed, so it must round-trip through Gson.
 */
public class GateBean implements Serializable {

    private int id;  //门禁id
    private String gateName;  //门禁名称
    private String icon;  //图标
    private String type;
    /**
     * An int code, so an unset value reads as 0, which differs from the open action 1.
     */
    private int jumpLink;  //车辆钥匙的操作类型，1为打开

    /**
     * Needed alongside the two-argument constructor, because declaring that one removes the
     * implicit default constructor.
     */
    public GateBean() {
    }

    public GateBean(int id, String gateName) {
        this.id = id;
        this.gateName = gateName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGateName() {
        return gateName;
    }

    public void setGateName(String gateName) {
        this.gateName = gateName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(int jumpLink) {
        this.jumpLink = jumpLink;
    }
}
