/*
 * Stateless class that has only a public no-argument constructor and no fields.
 */
package com.norvitec.wisdomlock.component.event;

/**
 * @Annotation: 兑换成功事件
 */
public class ExchangeSuccessEvent {
    public ExchangeSuccessEvent() {
    }
}
