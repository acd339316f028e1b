/*
 * Holds one VillageBean reference, supplied at construction and exposed through a getter and
 * setter; nothing is checked, so a null is stored and returned as given.
 */
package com.norvitec.wisdomlock.component.event;

import com.norvitec.wisdomlock.model.bean.VillageBean;

/**
 * @Annotation: 选择小区事件
 */
public class ChooseVillageEvent {
    private VillageBean villageBean;

    public ChooseVillageEvent(VillageBean villageBean) {
        this.villageBean = villageBean;
    }

    public VillageBean getVillageBean() {
        return villageBean;
    }

    public void setVillageBean(VillageBean villageBean) {
        this.villageBean = villageBean;
    }
}
