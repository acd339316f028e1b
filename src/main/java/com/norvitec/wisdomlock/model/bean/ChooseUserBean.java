/*
 * Holds one user entry of four int ids and four strings as plain mutable fields, each with a
 * getter and a setter; it is Serializable and has no validation, equality or toString.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

public class ChooseUserBean implements Serializable {

    /**
     * The int ids cannot be null, so an unset one reads as 0. id, zkr_user_id, zkr_key_id and
     * zkr_zhu_id are set independently and nothing here links them.
     */
    private int zkr_user_id;
    private int zkr_key_id;
    private String zkr_name;
    private String real_name;
    private int id;
    private int zkr_zhu_id;
    /**
     * zkr_zp_id is a String, unlike the int ids, so it keeps any text that is set, including
     * leading zeros.
     */
    private String zkr_zp_id;
    private String zkr_face_pic;

    public int getZkr_user_id() {
        return zkr_user_id;
    }

    public void setZkr_user_id(int zkr_user_id) {
        this.zkr_user_id = zkr_user_id;
    }

    public int getZkr_key_id() {
        return zkr_key_id;
    }

    public void setZkr_key_id(int zkr_key_id) {
        this.zkr_key_id = zkr_key_id;
    }

    public String getZkr_name() {
        return zkr_name;
    }

    public void setZkr_name(String zkr_name) {
        this.zkr_name = zkr_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getZkr_zhu_id() {
        return zkr_zhu_id;
    }

    public void setZkr_zhu_id(int zkr_zhu_id) {
        this.zkr_zhu_id = zkr_zhu_id;
    }

    public String getZkr_zp_id() {
        return zkr_zp_id;
    }

    public void setZkr_zp_id(String zkr_zp_id) {
        this.zkr_zp_id = zkr_zp_id;
    }

    public String getZkr_face_pic() {
        return zkr_face_pic;
    }

    public void setZkr_face_pic(String zkr_face_pic) {
        this.zkr_face_pic = zkr_face_pic;
    }
}
