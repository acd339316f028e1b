/*
 * Shows and edits one key's timed start and timed shutdown settings on a remote server, and can
 * start and stop a find action for that key. onCreate reads the key from the intent and binds the
 * views, then getSetting fills the two time labels and the two toggle images from the server. Each
 * later edit, whether from a time picker or a toggle tap in click, calls setSetting, which posts
 * the whole current state read back from those views. seek posts a find request and, on success,
 * opens a dialog whose confirm button posts the matching stop request.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoteControlActivity extends BaseActivity {
    TextView open_date_tv;
    LinearLayout open_date_ll;
    ImageView open_iv;
    TextView close_date_tv;
    LinearLayout close_date_ll;
    ImageView close_iv;
    KeyUsedEntity keyUsedEntity;
    private Dialog dialog;
    private String timedStartup;
    private String timedShutdown;
    private String timedStartupFlag;
    private String timedShutdownFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);
        // keyUsedEntity has to be set before getSetting, because every request here reads its id,
        // so the intent must carry it under the key bean.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        // Binding happens before getSetting so that the response callback finds the label and
        // image fields already filled.
        ButterKnife.bind(this);
        setTitle("远程控制");
        getSetting();
    }

    /**
     * Receives every bound tap through the binder. A toggle tap flips the image's selected state
     * before setSetting runs, so the new value is the one sent. For example, a selected open_iv
     * becomes unselected and is then posted as timedStartupFlag 0.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.open_date_ll:
                // The picked time is written into the label before setSetting, because setSetting
                // takes the time from the label text and not from date.
                DateDialogUtil.showDailogHour(this, "定时开机", Calendar.getInstance(), null, null, true, new DateDialogUtil.DialogCall() {
                    @Override
                    public void dateCall(String date) {
                        open_date_tv.setText(date);
                        setSetting();
                    }
                });
                break;
            case R.id.open_iv:
                if (open_iv.isSelected()) {
                    open_iv.setSelected(false);
                } else
                    open_iv.setSelected(true);
                setSetting();
                break;
            case R.id.close_date_ll:
                DateDialogUtil.showDailogHour(this, "定时关机", Calendar.getInstance(), null, null, true, new DateDialogUtil.DialogCall() {
                    @Override
                    public void dateCall(String date) {
                        close_date_tv.setText(date);
                        setSetting();
                    }
                });
                break;
            case R.id.close_iv:
                if (close_iv.isSelected()) {
                    close_iv.setSelected(false);
                } else
                    close_iv.setSelected(true);
                setSetting();
                break;
            case R.id.seek_btn:
                seek();
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so the confirm text is the way out, and it both dismisses
     * the dialog and sends the stop request. The custom content is put into the window only after
     * show, and the input-method flag is cleared there as well.
     */
    private void showDialog() {
        Log.e("showDialog->", "showDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MessageDialogTheme);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_seek, null);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                unSeek();
            }
        });
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * 获取远程开关机设置
     */
    private void getSetting() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "schoolEmlblem/getRemoteSwitchSettings", params, true, true, new RequestUtil.WebCallBack() {


            @Override
            public void onWebSuccess(JSONObject object) {
                try {
                    // optJSONObject returns null when data is absent or is not an object, so the
                    // following call throws and the catch leaves every view as it was.
                    open_date_tv.setText(object.optJSONObject("data").optString("timedStartup"));
                    close_date_tv.setText(object.optJSONObject("data").optString("timedShutdown"));

                    // Only the exact string 1 selects the image, while 0, an empty value or a
                    // missing flag all clear it.
                    if ("1".equals(object.optJSONObject("data").optString("timedStartupFlag"))) {
                        open_iv.setSelected(true);
                    } else {
                        open_iv.setSelected(false);
                    }

                    if ("1".equals(object.optJSONObject("data").optString("timedShutdownFlag"))) {
                        close_iv.setSelected(true);
                    } else {
                        close_iv.setSelected(false);
                    }

                } catch (Exception e) {


                }

            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);


            }
        });
    }

    /**
     * 设置远程开关机
     */
    private void setSetting() {
        // All four settings are sent together every time, so changing one also re-sends the others
        // as the labels and images show them at that moment, even before getSetting has answered.
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        String startup = open_date_tv.getText().toString();
        String shutdown = close_date_tv.getText().toString();
        params.put("timedStartup", startup);
        params.put("timedShutdown", shutdown);
        if (open_iv.isSelected()) {
            params.put("timedStartupFlag", "1");
        } else {
            params.put("timedStartupFlag", "0");
        }
        if (close_iv.isSelected()) {
            params.put("timedShutdownFlag", "1");
        } else {
            params.put("timedShutdownFlag", "0");
        }
        params.put("keyAuthId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/remoteSwitchSettings", params, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);


            }

            @Override
            public void onWebSuccess(JSONObject object) {

            }
        });
    }

    /**
     * 寻回
     */
    private void seek() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/find", params, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject object) {
                // The stop dialog opens only after the server accepts the find request, and a
                // failure shows the server's message instead.
                showDialog();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);

            }
        });
    }


    /**
     * 停止寻回
     */
    private void unSeek() {
        // Reached only from the dialog's confirm button, after the dialog has been dismissed.
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/stopFind", params, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject object) {
                ToastUtil.ToastMessage("发送成功");
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);

            }
        });
    }


}
