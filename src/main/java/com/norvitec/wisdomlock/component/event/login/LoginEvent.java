package com.norvitec.wisdomlock.component.event.login;

/**
 * 登录状态变化
 */
public class LoginEvent {
}
