package com.norvitec.wisdomlock.component.event;

/**
 * @Annotation: 微信支付 / 小程序支付结果事件
 */
public class WxEvent {
    private String msg;
    private boolean success;

    public WxEvent(String msg, boolean success) {
        this.msg = msg;
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
