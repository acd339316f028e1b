/*
 * Finds the manifest's launcher activity through the package manager, starts it with the launch
 * intent against the local backend, and prints every visible text and input hint on its screen. A
 * recursive walk over the view tree builds that printout. The test then checks the printout for
 * the phone-number hint and checks the app's base URL for the loopback address.
 */
package com.norvitec.wisdomlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.norvitec.wisdomlock.component.activity.login.LoginByPWActivity;
import com.norvitec.wisdomlock.http.RequestUtil;

import org.junit.Test;

/**
 * The start: the launcher activity of the manifest comes up against the backend stand-in and its
 * screen is printed (README: "Start the app").
 */
public class StartAppTest extends AppTest {

    @Test
    public void launcherShowsPasswordLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The test follows whichever activity the manifest marks as MAIN/LAUNCHER instead of
        // naming one, and asserts its class only after printing the screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = launch(type, launch);

        StringBuilder screen = new StringBuilder();
        describe(activity.getWindow().getDecorView(), screen);
        System.out.println("== " + type.getSimpleName() + " (backend " + RequestUtil.webUrl + ")\n" + screen);

        assertEquals(LoginByPWActivity.class, type);
        // The runner set the backend setting to the stub server's address before the app started,
        // so the app's base URL should name the loopback host.
        assertTrue(RequestUtil.webUrl.startsWith("http://127.0.0.1:"));
        assertTrue(screen.toString().contains("请输入手机号"));
    }

    /**
     * Appends one line per visible text view, depth first. Edit texts print as [hint: text], so
     * empty fields still show what they ask for. A view that is not VISIBLE is skipped together
     * with its whole subtree.
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText extends TextView, so it must be checked first or it would fall into the
        // plain-text branch and lose its hint.
        if (view instanceof EditText) {
            out.append("[").append(((EditText) view).getHint()).append(": ").append(((EditText) view).getText()).append("]\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
