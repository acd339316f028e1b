/*
 * Shows and edits settings for one key's device, identified by the KeyUsedEntity passed in the
 * "bean" extra. On create it loads the timed startup and shutdown schedule and the SOS phone
 * number from the server and writes them into the views. Every tap goes through click: the phone
 * row opens an edit dialog that posts a new number, the remote row opens RemoteControlActivity
 * with the same entity, the date rows and toggle icons change the views and then post the whole
 * schedule, and the seek button posts a find request whose success dialog can post a stop request.
 * The views themselves hold the schedule state, since setSetting reads the texts and selected
 * flags back instead of keeping copies.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//校園
public class DeviceManagerActivity extends BaseActivity {


    /**
     * Read once in onCreate; every request method dereferences it, so it must be present in the
     * intent.
     */
    KeyUsedEntity keyUsedEntity;
    TextView phone_tv;
    LinearLayout phone_ll;
    LinearLayout remote_ll;
    TextView open_date_tv;
    LinearLayout open_date_ll;
    ImageView open_iv;
    TextView close_date_tv;
    LinearLayout close_date_ll;
    ImageView close_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manager);
        // Read before the requests below, which put its getId and getZkaId values into their
        // parameters.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        // Must follow setContentView and precede getSetting and loadPhone, because their callbacks
        // write into the bound view fields.
        ButterKnife.bind(this);
        getSetting();
        loadPhone();
        setTitle("设备管理");
    }

    private String timedStartupFlag;
    private String timedShutdownFlag;
    private String timedStartup;
    private String timedShutdown;

    /**
     * Target of all seven click bindings; each case either opens a dialog or screen, or changes a
     * view and then calls setSetting.
     */
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.phone_ll:
                showDialog(phone_tv.getText().toString());
                break;
            case R.id.remote_ll:
                intent.setClass(DeviceManagerActivity.this, RemoteControlActivity.class);
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);
                break;
            case R.id.open_date_ll:
                // The callback writes the picked value into the text view first, because
                // setSetting reads the time from that view, not from the callback argument.
                DateDialogUtil.showDailogHour(DeviceManagerActivity.this, "定时开机", Calendar.getInstance(),
                        null, null, true, new DateDialogUtil.DialogCall() {
                            @Override
                            public void dateCall(String date) {
                                open_date_tv.setText(date);
                                setSetting();
                            }
                        });
                break;
            case R.id.open_iv:
                // Flips the selected state; selected is sent as timedStartupFlag "1", unselected
                // as "0".
                if (open_iv.isSelected()) {
                    open_iv.setSelected(false);
                } else {
                    open_iv.setSelected(true);
                }

                setSetting();
                break;
            case R.id.close_date_ll:
                DateDialogUtil.showDailogHour(DeviceManagerActivity.this, "定时关机", Calendar.getInstance(),
                        null, null, true, new DateDialogUtil.DialogCall() {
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
                } else {
                    close_iv.setSelected(true);
                }
                // Sends the schedule after every toggle, so a toggle and a time change each cause
                // a separate POST.
                setSetting();
                break;
            case R.id.seek_btn:
                seek();
                break;
        }
    }

    /**
     * Fetches the current SOS phone number for the key and shows it in phone_tv.
     */
    private void loadPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestPOST(DeviceManagerActivity.this, "schoolEmlblem/remoteCall", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    // If the response has no data object this is null and the next call throws;
                    // the catch then leaves phone_tv unchanged.
                    JSONObject data = result.optJSONObject("data");
                    phone_tv.setText(data.optString("sosPhone"));
                } catch (Exception e) {
                }
            }

            @Override
            public void onWebFailed(String errorLayer, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    private Dialog dialog;

    /**
     * Opens a non-cancelable dialog prefilled with the shown number; OK with a non-empty number
     * dismisses it and calls setPhone.
     */
    private void showDialog(String phoneStr) {
        Log.e("showDialog->", "showDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone, null);
        EditText phone_et = view.findViewById(R.id.phone_et);
        phone_et.setText(phoneStr);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        TextView not_use_tv = view.findViewById(R.id.not_use_tv);
        not_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the dialog field, which is assigned further down before show,
                // so it is set by the time a tap can arrive.
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phone_et.getText().toString();
                // An empty entry keeps the dialog open and shows a warning instead of sending a
                // request.
                if (StringUtil.isNotEmpty(phone)) {
                    dialog.dismiss();
                    setPhone(phone);
                } else {
                    ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
                }
            }
        });
        dialog = builder.create();
        dialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the EditText in a view
        // set on the window after show.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        // Replaces the dialog's content after show, so the builder carries only the theme, no
        // title, message or buttons.
        dialogWindow.setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Posts the new number; phone_tv is not updated here, so it keeps the old value until the next
     * loadPhone.
     */
    private void setPhone(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        map.put("sosPhone", phone);
        RequestUtil.getInstance().requestPOST(DeviceManagerActivity.this, "schoolEmlblem/sosConfig", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("设置成功");
            }

            @Override
            public void onWebFailed(String errorLayer, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    private Dialog dialog1;

    /**
     * Shown only after the find request succeeds; its single OK button dismisses it and calls
     * unSeek, and setCancelable(false) means back does not close it.
     */
    private void showDialog1() {
        Log.e("showDialog->", "showDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_seek, null);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                unSeek();
            }
        });
        dialog1 = builder.create();
        dialog1.show();
        dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog1.setCancelable(false);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Fetches the schedule by keyAuthId alone and fills both time texts and both toggle states.
     */
    private void getSetting() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestGET(DeviceManagerActivity.this, "schoolEmlblem/getRemoteSwitchSettings", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    // optString returns an empty string for a missing key, so an absent time
                    // clears the text view.
                    open_date_tv.setText(result.optJSONObject("data").optString("timedStartup"));
                    close_date_tv.setText(result.optJSONObject("data").optString("timedShutdown"));
                    // Only the exact string "1" selects the toggle; any other value, including a
                    // missing one, deselects it.
                    if("1".equals(result.optJSONObject("data").optString("timedStartupFlag"))) {
                        open_iv.setSelected(true);
                    }else{
                        open_iv.setSelected(false);
                    }
                    if("1".equals(result.optJSONObject("data").optString("timedShutdownFlag"))) {
                        close_iv.setSelected(true);
                    }else{
                        close_iv.setSelected(false);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onWebFailed(String errorLayer, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Posts the full schedule built from the current views, so each change resends all four
     * values.
     */
    private void setSetting() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        String open_date_str = open_date_tv.getText().toString();
        String close_date_str = close_date_tv.getText().toString();
        map.put("timedStartup", open_date_str);
        map.put("timedShutdown", close_date_str);

        // For example, startup toggled on and shutdown off gives timedStartupFlag "1" and
        // timedShutdownFlag "0".
        if(open_iv.isSelected()){
            map.put("timedStartupFlag", "1");
        }else{
            map.put("timedStartupFlag", "0");
        }
        if(close_iv.isSelected()){
            map.put("timedShutdownFlag", "1");
        }else{
            map.put("timedShutdownFlag", "0");
        }
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestPOST(DeviceManagerActivity.this, "schoolEmlblem/remoteSwitchSettings", map, true, true, new RequestUtil.WebCallBack() {
            // Success is silent; on failure only a toast is shown and the views keep the user's
            // change.
            @Override
            public void onWebSuccess(JSONObject result) {
            }

            @Override
            public void onWebFailed(String errorLayer, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Posts a find request for the key; the dialog that lets the user send stopFind opens only on
     * success.
     */
    private void seek() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestPOST(DeviceManagerActivity.this, "schoolEmlblem/find", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                showDialog1();
            }

            @Override
            public void onWebFailed(String errorLayer, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Posts the stop request; on failure the dialog is already gone and only a warning toast
     * remains.
     */
    private void unSeek() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestPOST(DeviceManagerActivity.this, "schoolEmlblem/stopFind", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                ToastUtil.ToastMessage("发送成功");
            }

            @Override
            public void onWebFailed(String errorLayer, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });

    }

}
