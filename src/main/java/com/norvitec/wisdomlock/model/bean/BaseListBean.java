package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：分页列表外壳（接口返回的 data 对象）
 * Two naming schemes are in use: rows + pages (most paged endpoints) and data + totalPage
 * (litemall, gardenPlot, leave). Each endpoint fills one pair; the other stays null / 0.
 */
public class BaseListBean<T> implements Serializable {

    /**
     * Read the pair the endpoint fills. For example, a litemall response sets data and totalPage,
     * leaves rows null and pages 0, so null-check the list before iterating.
     */
    private List<T> rows;
    private int pages;  //总页数（rows）
    private List<T> data;
    private int totalPage;  //总页数（data）

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // This prints both lists in full, so long pages give long output.
        return "BaseListBean{" +
                "rows=" + rows +
                ", pages=" + pages +
                ", data=" + data +
                ", totalPage=" + totalPage +
                '}';
    }
}
