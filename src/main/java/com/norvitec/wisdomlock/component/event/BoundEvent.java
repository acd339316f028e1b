/*
 * Carries a single NotReadCountBean reference, set by the constructor and replaceable through the
 * setter, with no other state or behaviour.
 */
package com.norvitec.wisdomlock.component.event;

import com.norvitec.wisdomlock.model.bean.NotReadCountBean;

/**
 * @Annotation: 绑定事件
 */
public class BoundEvent {
    private NotReadCountBean bean;

    public BoundEvent(NotReadCountBean  bean) {
        this.bean = bean;
    }

    public NotReadCountBean getBean() {
        return bean;
    }

    public void setBean(NotReadCountBean bean) {
        this.bean = bean;
    }
}
