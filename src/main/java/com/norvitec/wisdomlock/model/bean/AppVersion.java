/*
 * Serializable version-check result made of four string fields with plain getters and setters.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 描述：版本更新信息（v1/appVersion）
 * versionNo is kept as text; callers convert it with ToolUtil.changeInteger.
 */
public class AppVersion implements Serializable {

    private String versionNo;  //最新版本号
    private String versionDesc;  //更新说明
    private String downloadUrl;  //安装包下载地址
    /**
     * A string, so the forced-update check compares it with "1" as text, not as a number.
     */
    private String upgrade;  //是否强制更新："1"强制

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }
}
