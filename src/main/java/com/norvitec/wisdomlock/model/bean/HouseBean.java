/*
 * Models a housing node that holds children of its own type, so a whole building, unit and room
 * hierarchy nests in one object graph.
 */
package com.norvitec.wisdomlock.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：楼栋/单元/房间（community/getHousingInfo）
 * A tree: znsHouseList holds the next level (building -> unit -> room).
 */
public class HouseBean implements Serializable {

    private int id;
    private String houseName;
    private int carNumber;  //可登记车辆数（房间）
    /**
     * Null or empty at the leaf level, so a recursive walk should stop there; for example,
     * building, then unit, then room ends at a room with no list.
     */
    private List<HouseBean> znsHouseList;  //下一级

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(int carNumber) {
        this.carNumber = carNumber;
    }

    public List<HouseBean> getZnsHouseList() {
        return znsHouseList;
    }

    public void setZnsHouseList(List<HouseBean> znsHouseList) {
        this.znsHouseList = znsHouseList;
    }
}
