package com.norvitec.wisdomlock.component.activity.other.car;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a brand's model list: a series header (type 1, named by the series) or a model
 * (type 0) of the v1/getCarInfo reply.
 */
public class CarSedan implements Serializable {

    public static ArrayList<Integer> letters = new ArrayList<Integer>();// 每个车系在列表中的起始位置

    private int type;
    private String detailName;
    private String modelName;
    public boolean isChoose;

    public CarSedan(int type, String detailName) {
        this.type = type;
        this.detailName = detailName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
