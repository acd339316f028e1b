package com.norvitec.wisdomlock.component.activity.home.key;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import backend.StubBackend;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.activity.main.MainActivity;

import org.junit.Test;

import java.util.Map;

/** J27–J32: adding and editing keys from the home strip and the key manager. */
public class AddKeyJobsTest extends KeyTest {

    @Test
    public void j27_addCommunityKeyFromHome() {
        signIn("13800000001", "张三");
        MainActivity main = home();
        tap("添加社区管家");
        AddMenjinKeyActivity add = next(main, AddMenjinKeyActivity.class);
        register(add, "阳光小区");
        assertEquals("1幢1单元101室", ((TextView) add.findViewById(R.id.danyuan_tv)).getText().toString());
        click(add, R.id.confirm_btn);
        awaitToast("添加成功");
        Map<String, Object> key = StubBackend.rows("keys").get(0);
        assertEquals("阳光小区1幢1单元101室", key.get("sonName"));
        assertEquals("张三", ((Map<?, ?>) key.get("user")).get("realName"));
    }
}
