/*
 * Shows one car application. On creation it reads the application from the starting intent, posts
 * its id to fetch vehicle and application details, and fills the text views from the reply. Taps
 * arrive through click(View): the search text and image offer two navigation calls at the stored
 * vehicle coordinates, and the open and close rows confirm before sending a door command. The over
 * text confirms, then ends the use and closes the screen. carBean is shared state written by
 * loadDetail and read by navigation, and item must carry the id that every request sends.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ApplyDetailBean;
import com.norvitec.wisdomlock.model.bean.ApplyForCarListBean;
import com.norvitec.wisdomlock.model.bean.ChooseCarBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.NavigationUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApplyDetailActivity extends BaseActivity {

    @BindView(R.id.plate_tv)
    TextView plateTv;

    @BindView(R.id.search_tv)
    TextView searchTv;

    @BindView(R.id.kil_tv)
    TextView kilTv;

    @BindView(R.id.open_ll)
    LinearLayout openLl;
    @BindView(R.id.close_ll)
    LinearLayout closeLl;

    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.over_tv)
    TextView overTv;
    @BindView(R.id.find_iv)
    ImageView findIv;
    @BindView(R.id.status_tv)
    TextView status_tv;

    KeyUsedEntity keyUsedEntity;
    ApplyForCarListBean item;

    /**
     * items and dialog are replaced on every call of chooseSelector.
     */
    String[] items = null;
    Dialog dialog;
    /**
     * Null until loadDetail succeeds, so navigation taps before then do nothing.
     */
    ChooseCarBean carBean;
    ApplyDetailBean applyDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_detail);
        ButterKnife.bind(this);
        // Both extras are read before loadDetail runs, and item must be non-null because its id is
        // sent with every request on this screen.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        item = (ApplyForCarListBean) getIntent().getSerializableExtra("item");
        setTitle("详情");
        loadDetail();
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", item.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "carRental/vehicleInfor",
                params, true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        try {
                            // The reply's data field is a JSON string parsed into ApplyDetailBean.
                            // Its vehicle part becomes carBean for later navigation, and its apply
                            // part supplies the date and reason text.
                            applyDetailBean = JsonUtil.parseJsonToBean(
                                    jsonObject.optString("data"), ApplyDetailBean.class);
                            carBean = applyDetailBean.getVehicle();
                            ApplyForCarListBean apply = applyDetailBean.getApply();
                            plateTv.setText(carBean.getPlateNumber());
                            kilTv.setText("可续航里程：" + carBean.getCarMileage());
                            dateTv.setText("预约用车时间：" + apply.getRemark());
                            reasonTv.setText("用车事由：" + apply.getContent());
                            // The status text is set to the same fixed value whatever the reply
                            // contains.
                            status_tv.setText("已审核");
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onWebFailed(String code, String message) {

                    }
                });
    }

    public void click(View view) {

        // Ids not listed here match no case and are ignored.
        switch (view.getId()) {
            case R.id.search_tv:
            case R.id.find_iv:
                //导航
                if (carBean != null) {
                    // The coordinates are passed on as the strings the server returned.
                    chooseSelector(carBean.getLat(), carBean.getLng());
                }
                break;
            case R.id.open_ll:
                // Opening and closing share one path through open and openCar, and differ only in
                // the message shown and the type sent.
                open("是否开启车门?", 2);
                //开启

                break;
            case R.id.close_ll:
                //关闭
                open("是否锁闭车门?", 3);
                break;
            case R.id.over_tv:
                //用车结束
                apiOver();
                break;
        }
    }

    private void open(String message, int type) {
        // The request is sent only from the confirm callback, so dismissing the dialog sends
        // nothing.
        DialogUtil.DialogMessage(this, message, DialogUtil.ASK, new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                //2开门，3关门
                openCar(type);
            }
        });
    }


    void openCar(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("applyId", item.getId());
        params.put("type", type);

        // Sends applyId and type as a GET. On success the server's message field is shown as a
        // toast; on failure the failure message is shown as a warning toast.
        RequestUtil.getInstance().requestGET(this, "carRental/getVehiclesOpenAndclos",
                params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        ToastUtil.ToastMessage(jsonObject.optString("message"));
                    }

                    @Override
                    public void onWebFailed(String code, String message) {

                        ToastUtil.ToastMessage(message, ToastUtil.WARN);
                    }
                });
    }

    void chooseSelector(final String lat, final String lon) {
        items = new String[]{"高德", "百度"};
        // Index 0 and index 1 map to the first and second entries of items. Any other index
        // matches no case and does nothing.
        dialog = CommonDialogs.showListDialog(this, "请选择", items, new CommonDialogs.DialogItemClickListener() {

            @Override
            public void confirm(String subData, int index) {
                switch (index) {
                    case 0:
                        NavigationUtil.navGaoDe1(ApplyDetailActivity.this, lat, lon);
                        break;
                    case 1:
                        NavigationUtil.navBaidu1(ApplyDetailActivity.this, lat, lon);
                        break;
                }

            }
        });
    }


    private void apiOver() {
        // Ending the use needs confirmation first. Only a successful reply finishes the activity;
        // a failure shows the server message and leaves the screen open.
        AlertUtil.AskDialog(this, "是否结束用车？", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> maps = new HashMap<>();
                maps.put("applyId", item.getId());
                RequestUtil.getInstance().requestWWWPOST(ApplyDetailActivity.this,
                        "carRental/endVehicle", maps, true, false, new RequestUtil.WebCallBack() {
                            @Override
                            public void onWebSuccess(JSONObject jsonObject) {
                                ToastUtil.ToastMessage("用车结束");
                                finish();
                            }

                            @Override
                            public void onWebFailed(String code, String message) {
                                ToastUtil.ToastMessage(message, ToastUtil.WARN);
                            }
                        });
            }
        });

    }
}
