/*
 * Wraps a BannerBean list as a single object; it does not implement Serializable.
 */
package com.norvitec.wisdomlock.model.bean;

import java.util.List;

/**
 * 商城首页的轮播行
 */
public class MainBannerBean {

    private List<BannerBean> list;

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }
}
