/*
 * Shows one notice from the intent read-only, and lets a user with edit rights toggle its
 * online/offline status or edit its title and content. onCreate reads mainKey and the edit flag
 * before initView, because initView fills the screen from the notice, calls loadData and decides
 * whether the bottom bar shows. A successful detail request then refreshes the unread-count badge
 * through loadCount. click dispatches by view id to confirm1 for the status toggle, to edit mode,
 * or to confirm for saving the text. noticeStatus holds the current status and changes only after
 * the server accepts a toggle.
 */
package com.norvitec.wisdomlock.component.activity.mine.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.NotReadCountBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.demoBean.NoticeObject;
import com.norvitec.wisdomlock.utils.BoundUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：公告公告详情页
 */
public class NoticeDetailActivity extends BaseActivity {

    /**
     * These fields are package-private because the ViewBinder assigns them directly.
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
    private EditText titleEt;
    private EditText contentEt;
    private TextView dateTv;
    /**
     * Set in initView from the "notice" extra; its id goes into every request this screen sends.
     */
    NoticeObject noticeInfo;
    private KeyUsedEntity mainKey;
    /**
     * Read from the "bianji" extra, false when absent; it decides whether the bottom action bar is
     * shown.
     */
    private boolean canBainji;
    /**
     * Starts as the notice's status and is replaced after each successful toggle; "10B" shows the
     * 下线 action.
     */
    private String noticeStatus;
    /**
     * The extra keys must match those read in onCreate and initView; mainKey may be null, and the
     * requests then omit the key fields.
     */
    public static void startAction(Activity context , NoticeObject noticeInfo , KeyUsedEntity mainKey, boolean bianji){
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("notice", noticeInfo);
        intent.putExtra("mainKey", mainKey);
        intent.putExtra("bianji", bianji);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses bottom, leftIv and leftTv.
        ButterKnife.bind(this);
        mainKey = (KeyUsedEntity) getIntent().getSerializableExtra("mainKey");
        // Both extras are read before initView because it uses canBainji, and loadData uses
        // mainKey.
        canBainji=getIntent().getBooleanExtra("bianji",false);
        initView();
    }

    private void initView() {
        titleEt = (EditText) findViewById(R.id.title_et);
        contentEt = (EditText) findViewById(R.id.content_et);
        dateTv = (TextView) findViewById(R.id.date_tv);

        // startAction always puts this extra, so it is expected whenever the activity is opened
        // that way.
        noticeInfo = (NoticeObject) getIntent().getExtras().getSerializable("notice");

        titleEt.setText(noticeInfo.getIkTitle());
        // The content is treated as HTML and shown as styled text.
        contentEt.setText(Html.fromHtml(noticeInfo.getContent()));
        // The fields stay read-only until the right button switches to edit mode.
        titleEt.setEnabled(false);
        contentEt.setEnabled(false);
        dateTv.setText("发布时间："+noticeInfo.getCreateDate());
        loadData();
        setTitle(noticeInfo.getTitle());
        noticeStatus = noticeInfo.getStatus();
        if (canBainji){
            bottom.setVisibility(View.VISIBLE);
            // A status of "10B" offers 下线; any other value, null included, offers 上线, which
            // matches the choice made in click.
            if("10B".equals(noticeInfo.getStatus())){
                leftIv.setImageResource(R.mipmap.ic_msg_xiaxian);
                leftTv.setText("下线");
            }else{
                leftIv.setImageResource(R.mipmap.ic_msg_shangxian);
                leftTv.setText("上线");
            }
        }else{
            bottom.setVisibility(View.GONE);
        }
    }

    /**
     * For example, a notice with id 5 and no mainKey sends only {"id": 5}. The failure callback
     * does nothing, so the badge is refreshed only after a successful detail request.
     */
    private void loadData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", noticeInfo.getId());
        if (mainKey != null) {
            maps.put("zkaId", mainKey.getZkaId());
            maps.put("keyId", mainKey.getKeyId());
        }
        RequestUtil.getInstance().requestWWWPOST(this, "message/messageDetail", maps, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                loadCount();
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    /**
     * Requests with no parameters; the count0 field of "data" is passed to BoundUtil.setBound. Any
     * parse exception is caught, and setBound is then not called.
     */
    private void loadCount() {
        RequestUtil.getInstance().requestPOST(this, "message/notReadMessageCount", null, true,
                false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject result) {
                        try {
                            Log.e("result->",result.toString());
                            NotReadCountBean bean = JsonUtil.parseJsonToBean(result.optString("data"), NotReadCountBean.class);
                            int count0 = bean.getCount0();
                            BoundUtil.setBound(count0);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                    }
                });

    }

    /**
     * Only the three ids that the ViewBinder wires reach this method.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.left_ll:
                // 10B 为已上线，点击后切换上线/下线状态
                if("10B".equals(noticeStatus)){
                    // The status sent is always the opposite of the current one, which is
                    // updated after each successful toggle.
                    confirm1("10A");
                }else{
                    // For example, with noticeStatus "10A", tapping sends "10B". After success,
                    // noticeStatus becomes "10B" and the label shows 下线.
                    confirm1("10B");
                }

                break;
            case R.id.right_ll:
                // Entering edit mode hides the action bar and shows the confirm button; a
                // successful save in confirm reverses this.
                titleEt.setEnabled(true);
                contentEt.setEnabled(true);
                bottomLl.setVisibility(View.GONE);
                confirmTv.setVisibility(View.VISIBLE);

                break;
            case R.id.confirm_tv:
                confirm();
                break;
        }

    }

    /**
     * Checks the title first, then the content; an empty one shows a warning toast and nothing is
     * sent. On failure the fields stay editable and the server's message is shown.
     */
    private void confirm() {
        final String title = titleEt.getText().toString();
        final String content = contentEt.getText().toString();
        if (!StringUtil.isNotEmpty(title)) {
            ToastUtil.ToastMessage("请输入标题", ToastUtil.WARN);
            return;
        }

        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入内容", ToastUtil.WARN);
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", noticeInfo.getId());
        maps.put("ikTitle", title);
        maps.put("content", content);
        // This request sends keyId from mainKey.getId(), while loadData sends mainKey.getKeyId().
        if (mainKey != null) {
            maps.put("keyId", mainKey.getId());
            maps.put("belongType", mainKey.getKeyType());
            maps.put("zkaiId", mainKey.getZkaId());
        }
        RequestUtil.getInstance().requestPOST(this, "message/updateNotice", maps, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                titleEt.setEnabled(false);
                contentEt.setEnabled(false);
                ToastUtil.ToastMessage("提交成功");
                bottomLl.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.GONE);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * status is final so the callback can store it. noticeStatus is left unchanged on failure, so
     * the next tap retries the same target status.
     */
    private void confirm1(final String status) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", noticeInfo.getId());
        maps.put("status", status);
        if (mainKey != null) {
            maps.put("keyId", mainKey.getId());
            maps.put("belongType", mainKey.getKeyType());
            maps.put("zkaiId", mainKey.getZkaId());
        }
        RequestUtil.getInstance().requestWWWPOST(this, "message/onlineOrOfflineNotice", maps, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                noticeStatus = status;
                if ("10B".equals(status)) {
                    leftIv.setImageResource(R.mipmap.ic_msg_xiaxian);
                    leftTv.setText("下线");
                } else {
                    leftIv.setImageResource(R.mipmap.ic_msg_shangxian);
                    leftTv.setText("上线");
                }
                // A successful toggle also leaves edit mode without submitting any edited text.
                titleEt.setEnabled(false);
                contentEt.setEnabled(false);
                ToastUtil.ToastMessage("提交成功");
                bottomLl.setVisibility(View.VISIBLE);
                confirmTv.setVisibility(View.GONE);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }
}
