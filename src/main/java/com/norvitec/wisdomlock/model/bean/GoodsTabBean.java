/*
 * Describes one goods category tab with id, name and normal icon, plus the picture and color to
 * use when the tab is selected, all mutable.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;

/**
 * 商品分类 (litemallCatalog/getFirstCategory)，也用作店铺标题行
 */
public class GoodsTabBean implements Serializable {

    private int id;
    private String name;
    private String iconUrl;
    private String selectedPic;
    /**
     * Prefix "#" before passing it to a color parser, so "FF6600" becomes "#FF6600"; nothing here
     * adds the prefix.
     */
    private String selectedColor;  //不带 # 的十六进制颜色

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSelectedPic() {
        return selectedPic;
    }

    public void setSelectedPic(String selectedPic) {
        this.selectedPic = selectedPic;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }
}
