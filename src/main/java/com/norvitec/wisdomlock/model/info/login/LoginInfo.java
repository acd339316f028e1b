package com.norvitec.wisdomlock.model.info.login;

import com.google.gson.Gson;
import com.norvitec.wisdomlock.utils.CommonShared;

/**
 * 登录信息: the signed-in user, kept in memory and in CommonShared so that a restart stays signed in.
 */
public class LoginInfo {

    /** CommonShared key of the user JSON. */
    public static final String USER_KEY = "loginUser";

    public static boolean isLogin;

    private static final LoginInfo INSTANCE = new LoginInfo();
    private LoginUser loginUser;

    public static LoginInfo getInstance() {
        return INSTANCE;
    }

    public static void setLoginInfo(String userJson) {
        // Parsing comes first, so malformed JSON throws here before anything is stored, and the
        // saved copy is never unreadable.
        INSTANCE.loginUser = new Gson().fromJson(userJson, LoginUser.class);
        CommonShared.setString(USER_KEY, userJson);
        // Null or empty JSON parses to null, which leaves the user signed out even though that
        // text was saved.
        isLogin = INSTANCE.loginUser != null;
    }

    public static void exitLogin() {
        INSTANCE.loginUser = null;
        isLogin = false;
        // The value is cleared to "" rather than removed, so readers get "" and not their default
        // value.
        CommonShared.setString(USER_KEY, "");
        CommonShared.setString("loginToken", "");
    }

    public LoginUser getLoginInfo() {
        return loginUser;
    }
}
