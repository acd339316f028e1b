/*
 * Lets the user write a title and content and post them as a notice tied to the key passed in the
 * mainKey intent extra. The two button rows call click, which chooses a status value and hands it
 * to save. save checks both fields, builds the request map from the text and the key's id, type
 * and zkaId, and posts it. On success the form is cleared and the screen closes; on failure the
 * server message is shown and the text stays for another try.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CreateNoticeActivity extends BaseActivity {

    EditText titleEt;
    EditText contentEt;
    ImageView leftIv;
    TextView leftTv;
    LinearLayout leftLl;
    ImageView rightIv;
    TextView rightTv;
    LinearLayout rightLl;
    KeyUsedEntity keyUsedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_notice);
        // Fills the view fields and click bindings through CreateNoticeActivity$$ViewBinder. It
        // must follow setContentView so the views exist.
        ButterKnife.bind(this);
        // Read once here and used by save; the screen has no other source for the key.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("mainKey");
        initUi();
    }

    private void initUi() {
        setTitle("发布信息");
    }


    /**
     * Called by the binder for both rows. The left row sends status "10A" and the right one "10B";
     * any other id is ignored.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_ll:
                save("10A");
                break;
            case R.id.right_ll:
                save("10B");
                break;
        }
    }

    private void save(String status) {
        String title = titleEt.getText().toString();
        String content = contentEt.getText().toString();
        // Either blank field stops the post with a warning toast. The title is checked first, so
        // only one message shows.
        if (!StringUtil.isNotEmpty(title)) {
            ToastUtil.ToastMessage("请输入标题",ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入内容",ToastUtil.WARN);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("ikTitle", title);
        map.put("content", content);
        map.put("status", status);

        // The request's keyId comes from the entity's getId and belongType from getKeyType.
        map.put("keyId", keyUsedEntity.getId());
        map.put("belongType", keyUsedEntity.getKeyType());
        map.put("zkaiId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestPOST(this, "message/releaseNotice", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                titleEt.setText("");
                contentEt.setText("");
                ToastUtil.ToastMessage("提交成功");
                finish();
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message,ToastUtil.WARN);
            }
        });

    }
}
