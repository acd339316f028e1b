/*
 * Screen that assigns a key to one or more friends for a chosen date range and posts the
 * assignment to the server. startAction puts the key entity and an assignment type string into the
 * Intent, and initView reads them back, wires the click listeners and sets the title and hint text
 * from the type and key type. The date icons open a picker whose result is written both to a
 * TextView and to startDate or endDate. The friend icon starts FriendChooseActivity for a result,
 * and onActivityResult stores either a FriendListBean (type "1") or a single FriendEntity. submit
 * checks these fields, builds the request map, picks the endpoint by key type and then shows a
 * success dialog that closes the screen or a failure dialog.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.friend.FriendChooseActivity;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.FriendListBean;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.DateFormatUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分配钥匙
 */
public class AllotmentActivity extends BaseActivity {
    /**
     * Request code for the friend chooser; onActivityResult reacts only to results carrying this
     * code.
     */
    private static final int PARAM_CHOOSE = 0x01;

    /**
     * Both extras are required: initView casts "bean" and calls equals on "TYPE", so a missing
     * type throws a NullPointerException when the title is chosen.
     */
    public static void startAction(Activity activity, KeyUsedEntity data, String type) {
        Intent intent = new Intent(activity, AllotmentActivity.class);
        intent.putExtra("bean", data);
        intent.putExtra("TYPE", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allotment);
        initView();
    }

    /**
     * Set once in initView and read by every click handler, by submit and by onActivityResult.
     */
    private KeyUsedEntity keyUsedEntity;
    private String type;

    private TextView phoneTv;
    private ImageView phoneIv;

    private TextView choose_tips_tv;

    private TextView startDateTv;
    private ImageView startDateIv;

    private TextView endDateTv;
    private ImageView endDateIv;

    /**
     * Values sent as startTime and endTime; they copy the text the picker callbacks write into the
     * date TextViews and stay null until a date is picked, which submit checks first.
     */
    private String startDate;
    private String endDate;

    private Button submitBtn;

    /**
     * 控件初始化
     */
    private void initView() {
        // getExtras() is null when the Intent has no extras, so the screen must be started with
        // them, as startAction does.
        keyUsedEntity = (KeyUsedEntity) getIntent().getExtras().getSerializable("bean");
        type = getIntent().getExtras().getString("TYPE");

        phoneTv = (TextView) findViewById(R.id.phone_tv);
        phoneIv = (ImageView) findViewById(R.id.phone_iv);
        choose_tips_tv = (TextView) findViewById(R.id.choose_tips_tv);
        startDateTv = (TextView) findViewById(R.id.start_date_tv);
        startDateIv = (ImageView) findViewById(R.id.start_date_iv);

        endDateTv = (TextView) findViewById(R.id.end_date_tv);
        endDateIv = (ImageView) findViewById(R.id.end_date_iv);

        startDateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Key type 10 under type "1" uses the date-and-time picker, whose text uses the
                // pattern "yyyy-MM-dd HH:mm"; every other case uses the date-only picker, so each
                // method parses with the pattern its own dialog writes.
                if (keyUsedEntity.getKeyType() == 10 && "1".equals(type)) {
                    onDateClick1(1);
                } else {
                    onDateClick(1);
                }
            }
        });
        endDateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyUsedEntity.getKeyType() == 10 && "1".equals(type)) {
                    onDateClick1(2);
                } else {
                    onDateClick(2);
                }

            }
        });

        submitBtn = (Button) findViewById(R.id.submit_btn);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        phoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key id is turned into a String by concatenation; the chooser's answer comes
                // back in onActivityResult under PARAM_CHOOSE.
                Intent chooseIntent = new Intent(AllotmentActivity.this, FriendChooseActivity.class);
                chooseIntent.putExtra("id", keyUsedEntity.getId() + "");
                chooseIntent.putExtra("type", type);
                startActivityForResult(chooseIntent, PARAM_CHOOSE);
            }
        });
        // Type "1" chooses between two title and hint pairs depending on whether the key type is
        // 5, and any other type uses a third pair; showSuccessDialog repeats the same three-way
        // choice, so both places must change together.
        if (type.equals("1")) {
            if (keyUsedEntity.getKeyType() == 5) {
                //授权
                setTitle("\u6388\u6743");
                choose_tips_tv.setText("\u8bf7\u9009\u62e9\u88ab\u6388\u6743\u7684\u597d\u53cb");
            } else {
                //配发
                setTitle("\u914d\u53d1");
                choose_tips_tv.setText("\u8bf7\u9009\u62e9\u88ab\u914d\u53d1\u7684\u597d\u53cb");
            }
        } else {
            setTitle("\u51fa\u79df");
            choose_tips_tv.setText("\u8bf7\u9009\u62e9\u88ab\u51fa\u79df\u7684\u597d\u53cb");
        }
    }


    /**
     * 显示日期对话框
     *
     * @param flag 1——代表开始使用日期，2-代表过期时间
     */
    public void onDateClick(final int flag) {
        // minDate is always the current moment, so earlier dates cannot be picked. For the start
        // date (flag 1) the picker opens on today and, if an end date is already shown, that date
        // becomes the upper limit; for the end date (flag 2) there is no upper limit and the
        // picker opens on the chosen start date, or on today if none is shown.
        Calendar minDate = Calendar.getInstance(); //限制最小日期
        Calendar maxDate = null;//限制最大的日期
        Calendar nowDate = null;
        if (flag == 1) {
            nowDate = Calendar.getInstance();
            if (StringUtil.isNotEmpty(endDateTv.getText().toString())) {
                //说明选择了结束日期
                maxDate = Calendar.getInstance();
                // The shown end date is parsed back with the same date-only pattern this method's
                // dialog writes.
                maxDate.setTime(DateFormatUtil.getString2Date(endDateTv.getText().toString(), "yyyy-MM-dd"));
            }
        } else {
            if (StringUtil.isNotEmpty(startDateTv.getText().toString())) {
                Date d = DateFormatUtil.getString2Date(startDateTv.getText().toString(), "yyyy-MM-dd");
                nowDate = Calendar.getInstance();
                nowDate.setTime(d);//设置初始为startTime
            } else {
                nowDate = Calendar.getInstance();
            }
        }
        // The callback writes the TextView, which the other flag reads for its bounds, and the
        // field, which submit sends.
        DateDialogUtil.showDailog(this, minDate, nowDate, maxDate, new DateDialogUtil.DialogCall() {
            @Override
            public void dateCall(String data) {
                switch (flag) {
                    case 1:
                        //开始使用日期
                        startDateTv.setText(data);
                        startDate = data;
                        break;
                    case 2:
                        //过期时间
                        endDateTv.setText(data);
                        endDate = data;
                        break;
                }
            }
        });
    }

    /**
     * 显示日期对话框
     *
     * @param flag 1——代表开始使用日期，2-代表过期时间
     */
    public void onDateClick1(final int flag) {
        // Same bounds logic as onDateClick, but it parses and produces text with hours and minutes
        // through showDailogTime1.
        Calendar minDate = Calendar.getInstance(); //限制最小日期
        Calendar maxDate = null;//限制最大的日期
        Calendar nowDate = null;
        if (flag == 1) {
            nowDate = Calendar.getInstance();
            if (StringUtil.isNotEmpty(endDateTv.getText().toString())) {
                //说明选择了结束日期
                maxDate = Calendar.getInstance();
                maxDate.setTime(DateFormatUtil.getString2Date(endDateTv.getText().toString(), "yyyy-MM-dd HH:mm"));
            }
        } else {
            if (StringUtil.isNotEmpty(startDateTv.getText().toString())) {
                Date d = DateFormatUtil.getString2Date(startDateTv.getText().toString(), "yyyy-MM-dd HH:mm");
                nowDate = Calendar.getInstance();
                nowDate.setTime(d);//设置初始为startTime
            } else {
                nowDate = Calendar.getInstance();
            }
        }
        DateDialogUtil.showDailogTime1(this, minDate, nowDate, maxDate, new DateDialogUtil.DialogCall() {
            @Override
            public void dateCall(String data) {
                switch (flag) {
                    case 1:
                        //开始使用日期
                        startDateTv.setText(data);
                        startDate = data;
                        break;
                    case 2:
                        //过期时间
                        endDateTv.setText(data);
                        endDate = data;
                        break;
                }
            }
        });
    }

    /**
     * 提交按钮
     */
    void submit() {
        // Checks run in order: start date, end date, then the friend selection for the current
        // type; each failure shows a warning toast and returns before any request is sent.
        if (TextUtils.isEmpty(ToolUtil.changeString(startDate))) {
            ToastUtil.ToastMessage(this, "\u8bf7\u9009\u62e9\u5f00\u59cb\u65e5\u671f", ToastUtil.WARN);
            return;
        }
        if (TextUtils.isEmpty(ToolUtil.changeString(endDate))) {
            ToastUtil.ToastMessage(this, "\u8bf7\u9009\u62e9\u7ed3\u675f\u65e5\u671f", ToastUtil.WARN);
            return;
        }
        // Type "1" needs the list bean and any other type needs the single entity; only
        // onActivityResult fills either one.
        if ("1".equals(type)) {
            if (friendListBean == null) {
                ToastUtil.ToastMessage(this, "\u8bf7\u9009\u62e9\u4e00\u4f4d\u597d\u53cb", ToastUtil.WARN);
                return;
            }
        } else {
            if (friendEntity == null) {
                ToastUtil.ToastMessage(this, "\u8bf7\u9009\u62e9\u4e00\u4f4d\u597d\u53cb", ToastUtil.WARN);
                return;
            }
        }

        // The key id and its owner's user id come from the passed key entity; assignType carries
        // the raw type string.
        Map<String, Object> param = new HashMap<>();
        param.put("keyId", keyUsedEntity.getId());//钥匙id
        param.put("keyByUserId", keyUsedEntity.getUserId());//钥匙_USER_ID
        param.put("endTime", endDate);//结束时间
        param.put("startTime", startDate);//开始时间
        param.put("assignType", type);//分配类型
        if ("1".equals(type)) {
            // Friend ids are joined with commas and no trailing comma, so ids 7, 9 and 12 give
            // "7,9,12"; an empty list leaves the builder empty.
            StringBuilder keyId = new StringBuilder();
            for (int i = 0; i < friendListBean.getList().size(); i++) {
                keyId.append(friendListBean.getList().get(i).getId());
                if (i != friendListBean.getList().size() - 1) {
                    keyId.append(",");
                }
            }
            param.put("assignUserId", keyId);//分配的人的ID，逗号分隔
        } else {
            param.put("assignUserId", friendEntity.getId());//分配的人的ID
        }

        // Key type 4 posts to the car key endpoint; every other type uses keys/assignKey.
        String urlWhat = "keys/assignKey";
        if (keyUsedEntity.getKeyType() == 4) {
            //地锁钥匙
            urlWhat = "carKeys/assignCarKey";
        }
        // On success the confirmation dialog is shown; on failure the server's message is passed
        // to the failure dialog.
        RequestUtil.getInstance().requestWWWPOST(this, urlWhat, param, true, true,
                new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject response) {
                        showSuccessDialog();
                    }

                    @Override
                    public void onWebFailed(String status, String msg) {
                        showFailDialog(msg);
                    }
                });
    }

    /**
     * 分配成功
     */
    void showSuccessDialog() {
        // The message uses the same three-way choice as the title in initView; confirming the
        // dialog finishes the activity and returns to the caller.
        AlertUtil.RightDialog(this, "\u7ba1\u5bb6" + (type.equals("1") ? (keyUsedEntity.getKeyType() == 5 ? "\u6388\u6743" : "\u914d\u53d1") : "\u51fa\u79df") + "\u6210\u529f", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                finish();
            }
        });
    }

    /**
     * 分配失败
     */
    void showFailDialog(String msg) {
        // The screen stays open after a failure, so the user can change the input and submit
        // again.
        AlertUtil.FailDialog(this, msg);
    }

    /**
     * Only one of these is filled, according to type; a later selection replaces the earlier one.
     */
    FriendEntity friendEntity;
    FriendListBean friendListBean;

    /**
     * 选择好友回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser is ignored and the earlier selection is kept; on RESULT_OK the data
        // Intent is expected to carry a "bean" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == PARAM_CHOOSE) {
                if ("1".equals(type)) {
                    friendListBean = (FriendListBean) data.getSerializableExtra("bean");
                    StringBuilder keyId = new StringBuilder();//拼接手机号
                    // Phone numbers are joined with commas only for display; submit later reads
                    // the ids from the same stored bean.
                    for (int i = 0; i < friendListBean.getList().size(); i++) {
                        keyId.append(friendListBean.getList().get(i).getPhone());
                        if (i != friendListBean.getList().size() - 1) {
                            keyId.append(",");
                        }
                    }
                    phoneTv.setText(keyId);
                } else {
                    friendEntity = (FriendEntity) data.getSerializableExtra("bean");
                    phoneTv.setText(friendEntity.getPhone());
                }
            }
        }
    }
}
