/*
 * Walks the account flows: password login with its empty-field and wrong-password checks, SMS code
 * login, registration and password reset. Each flow ends in a login that must start MainActivity.
 * account seeds a user row, smsCode reads the code the backend recorded for PHONE once the success
 * toast shows, and logIn waits until the login screen has started MainActivity. LoginInfo.isLogin
 * and the stored loginToken serve as proof of the signed-in state.
 */
package com.norvitec.wisdomlock.component.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;
import com.norvitec.wisdomlock.component.activity.mine.safe.FindPwdActivity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The account screens, from the launcher, on the backend stand-in. */
public class AccountJobsTest extends AppTest {

    private static final String PHONE = "13800000001";

    private static void account(String phone, String password) {
        Map<String, Object> user = new HashMap<>();
        user.put("phone", phone);
        // The row holds phone, passwd and realName; passwordLogin later reads the real name back
        // from LoginInfo.
        user.put("passwd", password);
        user.put("realName", "张三");
        StubBackend.insert("users", user);
    }

    /** Types phone and password into the password login and waits for the main screen. */
    private static void logIn(LoginByPWActivity login, String phone, String password) {
        type(login, R.id.mobileNumber, phone);
        type(login, R.id.password_et, password);
        click(login, R.id.login_btn);
        // Success is judged by the intent the login screen started, not by a visible main screen.
        await(() -> isStarted(login, MainActivity.class));
    }

    private static boolean isStarted(Activity from, Class<?> type) {
        // peek leaves the intent queued, so a later next on the same screen can still take it.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /** Asks the screen for an SMS code and returns the one the stand-in's SMS gateway sent. */
    private static String smsCode(Activity screen, int button) {
        click(screen, button);
        // The code is read only after the success toast, so the backend has recorded it by then.
        awaitToast("发送验证码成功");
        return StubBackend.lastSmsCode(PHONE);
    }

    @Test
    public void passwordLogin() {
        account(PHONE, "abc123");
        LoginByPWActivity login = launch(LoginByPWActivity.class);

        // An empty form is refused first, with the phone prompt.
        click(login, R.id.login_btn);
        awaitToast("请输入手机号");
        type(login, R.id.mobileNumber, PHONE);
        type(login, R.id.password_et, "wrong1");
        click(login, R.id.login_btn);
        awaitToast("密码错误");
        // A wrong password leaves isLogin false.
        assertFalse(LoginInfo.isLogin);

        logIn(login, PHONE, "abc123");
        assertTrue(LoginInfo.isLogin);
        assertEquals("张三", LoginInfo.getInstance().getLoginInfo().getRealName());
        // A non-empty loginToken in CommonShared shows the session was saved.
        assertFalse(CommonShared.getString("loginToken", "").isEmpty());
        // The login screen finishes itself once the main screen starts.
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsCodeLogin() {
        account(PHONE, "abc123");
        LoginByPWActivity byPassword = launch(LoginByPWActivity.class);
        click(byPassword, R.id.code_login_btn);
        LoginActivity login = next(byPassword, LoginActivity.class);

        type(login, R.id.mobileNumber, PHONE);
        String code = smsCode(login, R.id.login_btn);
        // Picks a code sure to differ from the sent one: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(login, R.id.mobileCode, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.login_btn);
        awaitToast("验证码错误");

        type(login, R.id.mobileCode, code);
        click(login, R.id.login_btn);
        await(() -> isStarted(login, MainActivity.class));
        assertTrue(LoginInfo.isLogin);
    }

    @Test
    public void registerThenLogIn() {
        LoginByPWActivity byPassword = launch(LoginByPWActivity.class);
        click(byPassword, R.id.register_tv);
        RegisterActivity register = next(byPassword, RegisterActivity.class);

        type(register, R.id.mobileNumber, PHONE);
        String code = smsCode(register, R.id.mobileCodeBtn);
        type(register, R.id.mobileCode, code);
        type(register, R.id.password_et, "abcdef");
        // The register button stays disabled until checked_iv is tapped.
        assertFalse(register.findViewById(R.id.register_btn).isEnabled());
        click(register, R.id.checked_iv);
        click(register, R.id.register_btn);
        // abcdef, letters only, is refused as a bad format, while abc123 below is accepted.
        awaitToast("密码格式不正确");

        type(register, R.id.password_et, "abc123");
        click(register, R.id.register_btn);
        awaitToast("注册成功");
        LoginByPWActivity login = next(register, LoginByPWActivity.class);
        logIn(login, PHONE, "abc123");
        assertEquals(PHONE, LoginInfo.getInstance().getLoginInfo().getPhone());
    }

    @Test
    public void resetForgottenPassword() {
        account(PHONE, "old123");
        LoginByPWActivity byPassword = launch(LoginByPWActivity.class);
        click(byPassword, R.id.forget_password_btn);
        FindPwdActivity reset = next(byPassword, FindPwdActivity.class);

        type(reset, R.id.mobileNumber, PHONE);
        String code = smsCode(reset, R.id.mobileCodeBtn);
        type(reset, R.id.mobileCode, code);
        type(reset, R.id.password_et, "new123");
        // The confirmation new124 differs from new123, so the mismatch toast must show.
        type(reset, R.id.password_et1, "new124");
        click(reset, R.id.register_btn);
        awaitToast("两次密码输入不一致");

        type(reset, R.id.password_et1, "new123");
        click(reset, R.id.register_btn);
        awaitToast("修改成功");
        LoginByPWActivity login = next(reset, LoginByPWActivity.class);
        type(login, R.id.mobileNumber, PHONE);
        // After the reset the old password is refused and only the new one logs in.
        type(login, R.id.password_et, "old123");
        click(login, R.id.login_btn);
        awaitToast("密码错误");
        logIn(login, PHONE, "new123");
    }
}
