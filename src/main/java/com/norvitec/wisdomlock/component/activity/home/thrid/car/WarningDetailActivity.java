/*
 * Shows one alert message read-only and tells the server it has been read. startAction packs the
 * notice, the key entity and an edit flag into the intent; onCreate reads the key and flag.
 * initView then reads the notice, fills the disabled title and content fields and the date, fires
 * the read request, sets the screen title, and shows the bottom bar only when the flag is set. The
 * view fields are filled by the generated binder during ButterKnife.bind, which must run before
 * initView touches them.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WarningDetailActivity extends BaseActivity {

    /**
     * The extras are keyed "notice", "mainKey" and "bianji", and onCreate and initView read them
     * back under the same keys, so renaming one side breaks the other.
     */
    public static void startAction(Activity context, NoticeObject bean, KeyUsedEntity mainKey, boolean edit) {
        Intent intent = new Intent(context, WarningDetailActivity.class);
        intent.putExtra("notice", bean);
        intent.putExtra("mainKey", mainKey);
        intent.putExtra("bianji", edit);
        context.startActivity(intent);
    }

    private EditText titleEt, contentEt;
    private TextView dateTv;
    NoticeObject noticeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Binding must precede initView, which uses bottom, leftIv and leftTv as set by the
        // binder.
        ButterKnife.bind(this);
        mainKey = ((KeyUsedEntity) getIntent().getSerializableExtra("mainKey"));
        // When the extra is missing the flag is false, which hides the bottom bar.
        canBainji = getIntent().getBooleanExtra("bianji", false);
        initView();
    }

    private boolean canBainji;
    private KeyUsedEntity mainKey;

    private void initView() {
        titleEt = this.findViewById(R.id.title_et);
        contentEt = this.findViewById(R.id.content_et);
        dateTv = this.findViewById(R.id.date_tv);

        // getExtras is expected to be non-null here, because startAction always adds the notice
        // extra.
        noticeInfo = (NoticeObject) getIntent().getExtras().getSerializable("notice");

        titleEt.setText(noticeInfo.getIkTitle());
        // The content is HTML markup rendered into styled text; both fields are then disabled so
        // the screen only displays the notice.
        contentEt.setText(Html.fromHtml(noticeInfo.getContent()));
        titleEt.setEnabled(false);
        contentEt.setEnabled(false);
        dateTv.setText("发布时间：" + noticeInfo.getCreateDate());
        loadData();
        // The screen title comes from getTitle, which the list screen sets on the item before
        // opening this one, not from getIkTitle shown in the field.
        setTitle(noticeInfo.getTitle());
        if (canBainji) {
            bottom.setVisibility(View.VISIBLE);
            // The left icon and label depend on whether the status equals "10B"; any other status,
            // including null, takes the else branch.
            if ("10B".equals(noticeInfo.getStatus())) {
                leftIv.setImageResource(R.mipmap.ic_msg_xiaxian);
                leftTv.setText("下线");
            } else {
                leftIv.setImageResource(R.mipmap.ic_msg_shangxian);
                leftTv.setText("上线");
            }
        } else {
            bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Assigned by WarningDetailActivity$$ViewBinder and nulled on unbind; left package-private so
     * the binder can write them.
     */
    ImageView leftIv;
    TextView leftTv;
    LinearLayout leftLl;
    ImageView rightIv;
    TextView rightTv;
    LinearLayout rightLl;
    LinearLayout bottomLl;
    TextView confirmTv;
    LinearLayout bottom;


    /** Marks the alert message as read on the server. */
    private void loadData() {
        // Both ids come from the notice. The success and failure callbacks are empty, so the
        // result never changes the screen.
        Map<String, Object> params = new HashMap<>();
        params.put("id", noticeInfo.getId());
        params.put("messageUserId", noticeInfo.getMessageUserId());
        RequestUtil.getInstance().requestGET(this, "carKeys/readAlertMessage", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
            }
        });
    }
}
