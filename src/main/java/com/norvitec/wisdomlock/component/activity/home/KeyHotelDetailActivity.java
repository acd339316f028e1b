/*
 * Shows one hotel key's detail screen: the gates the key can open, the users it has been passed on
 * to, and an editable form with the holder's face, one relative and car plates. onCreate reads the
 * key from the intent extra "bean", and every request uses its id. onResume reloads gates and the
 * property phone and triggers a refresh that fetches the sublet list and the record badge. Face
 * capture needs the face SDK initialised, then permissions, then a liveness screen whose photo is
 * confirmed, uploaded and saved with update. chooseType carries the face slot being filled from
 * the tap through the upload.
 */
package com.norvitec.wisdomlock.component.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.CustomApplication;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.activity.home.key.AllotmentActivity;
import com.norvitec.wisdomlock.component.activity.home.key.ExamineListActivity;
import com.norvitec.wisdomlock.component.activity.home.key.FaceLivenessExpActivity;
import com.norvitec.wisdomlock.component.adapter.HomeMenAdapter;
import com.norvitec.wisdomlock.component.adapter.home.KeySubletListAdapter;
import com.norvitec.wisdomlock.component.event.ExchangeSuccessEvent;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.muilRecyclerview.PagingScrollHelper;
import com.norvitec.wisdomlock.component.widget.vehicleedittext.VehicleKeyboardHelper;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ExamineBean;
import com.norvitec.wisdomlock.model.bean.GateBean;
import com.norvitec.wisdomlock.model.bean.MenjinBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.home.KeySubletEntity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.face.QualityConfig;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.FaceDialog;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.face.QualityConfigManager;
import com.norvitec.wisdomlock.utils.face.SharedPreferencesUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 酒店管家
 */
public class KeyHotelDetailActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    private static final String TAG = "KeyDetailActivity";
    /**
     * Request code for the liveness capture started in requestPermission and matched in
     * onActivityResult.
     */
    private static final int UPLOAD_IMAGE = 100;
    /**
     * Request code shared by the camera and storage permission request and
     * onRequestPermissionsResult.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    @BindView(R.id.always_rv1)
    RecyclerView alwaysRv1;
    @BindView(R.id.card_view)
    View card_view;
    @BindView(R.id.empty_key_ll)
    View empty_key_ll;
    @BindView(R.id.shenhe_tv)
    TextView shenhe_tv;
    @BindView(R.id.collection_ll)
    View collection_ll;
    @BindView(R.id.face_iv)
    SimpleDraweeView face_iv;
    @BindView(R.id.face_iv1)
    SimpleDraweeView face_iv1;
    @BindView(R.id.name_et1)
    EditText name_et1;
    @BindView(R.id.red_count)
    View red_count;
    @BindView(R.id.relatives_ll)
    View relatives_ll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.men_rl)
    View men_rl;
    @BindView(R.id.tips1)
    TextView tips1;
    @BindView(R.id.tips2)
    TextView tips2;
    @BindView(R.id.school_ll)
    View school_ll;
    @BindView(R.id.confirm_btn)
    Button confirm_btn;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.shi_rb)
    RadioButton shiRb;
    @BindView(R.id.fou_rb)
    RadioButton fouRb;
    @BindView(R.id.plat_ll)
    LinearLayout plat_ll;
    /**
     * Horizontal gate adapter backed by mList1; menjinList refills that list in place and then
     * notifies this adapter.
     */
    HomeMenAdapter adapter1;


    List<GateBean> mList1 = new ArrayList<>();
    PagingScrollHelper scrollHelper1 = new PagingScrollHelper();
    /**
     * Set from the first relative of the last detail load. It stays 0 when there is none, and
     * update then leaves relatives1Id out of the request.
     */
    private int relatives1Id;// 亲属1id

    /**
     * Created only when a detail response contains a community. update sends its id as
     * communityId, and hasPermission uses it for the face-switch query.
     */
    VillageBean villageBean;
    private String phone;
    /**
     * Filled from the community's building, unit and house ids by string concatenation, e.g. a
     * building of 3 becomes "3". update sends them as floorId, unitId and houseId.
     */
    private String house, danyuan, menpai;// 楼栋号，单元号，门牌号
    /**
     * 0 means the holder's own face (face, face_iv) and 1 the relative's (face1, face_iv1). It is
     * set in click and read again after the asynchronous capture and upload.
     */
    private int chooseType;
    TextView peifaTv, zurangTv;// 配发，转让
    private TextView houseNameTv;// 房间名称
    RecyclerView yaoshiLv;
    TextView managerEmptyTv;
    private LinearLayout houseSingleLlt;
    /**
     * Plate records from the last detail load. update indexes this list by the position of each
     * plate input.
     */
    private List<MenjinBean.PlatBean> platBeans;
    /**
     * Plate inputs in the same order as the inflated rows in plat_ll; rebuilt on every detail
     * load.
     */
    List<EditText> platviewList = new ArrayList<>();

    /**
     * Sublet rows shown in yaoshiLv. resetView replaces its contents in place, so yaoAdapter keeps
     * working on the same list instance.
     */
    List<KeySubletEntity> mList = new ArrayList<>();
    KeySubletListAdapter yaoAdapter;

    /**
     * Server URLs of the holder's and the relative's face pictures. An empty value makes a tap on
     * the image start capture instead of opening the picture dialog.
     */
    String face;
    String face1;

    KeyUsedEntity keyUsedEntity;

    /**
     * Main-thread handler used to delay the reload after a key is taken back.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_key_detail);
        ButterKnife.bind(this);
        // The key must be read before initView and the first requests, because all of them read
        // keyUsedEntity.
        keyUsedEntity= (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        initView();
        initAdapter1();
        initLicense();
        loadDetail();
        initadapter();
        setTitle("酒店管家");
        // The form starts read-only; the first tap on the confirm button enables these inputs.
        name_et1.setEnabled(false);
        face_iv.setEnabled(false);
        face_iv1.setEnabled(false);
    }

    /**
     * Finds the views that ButterKnife does not bind and wires their clicks; the house name comes
     * straight from the passed key.
     */
    private void initView() {
        peifaTv = (TextView) findViewById(R.id.peifa_tv);
        zurangTv = (TextView) findViewById(R.id.zurang_tv);
        yaoshiLv = (RecyclerView) findViewById(R.id.yaoshi_lv);
        managerEmptyTv = (TextView) findViewById(R.id.manage_empty_tv);
        houseNameTv = (TextView) findViewById(R.id.house_name_tv);
        houseSingleLlt = (LinearLayout) findViewById(R.id.house_single_llt);
        houseNameTv.setText(keyUsedEntity.getFullName());
        houseSingleLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phone is filled only by apiWuye, so a tap before that response, or after a
                // failed one, does nothing.
                if (StringUtil.isNotEmpty(phone)) {
                    DeviceUtil.phone(KeyHotelDetailActivity.this, phone);
                }

            }
        });
        shenhe_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KeyHotelDetailActivity.this, ExamineListActivity.class);
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);
            }
        });
        // Both buttons first ask the server whether this assignment type is allowed (1 allot, 2
        // transfer). AllotmentActivity opens only on a successful answer.
        peifaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiAuth("1");
            }
        });
        zurangTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apiAuth("2");
            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(KeyHotelDetailActivity.this);
        // Load-more is turned off, so only pull-to-refresh drives onRefresh.
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the allotment and examine screens.
        // autoRefresh leads to onRefresh, which reloads the sublets and the badge.
        refreshLayout.autoRefresh();
        menjinList();
        apiWuye();
    }

    private void initadapter() {
        yaoAdapter = new KeySubletListAdapter(this, mList);
        yaoAdapter.setOnRetrieveClickListener(new KeySubletListAdapter.OnRetrieveClickListener() {
            @Override
            public void onClick(KeySubletEntity data, int position) {
                // Type "1" rows are taken back (收回) and all others are returned (返还). The word
                // goes into the confirm prompt, and the same type is sent as loseEfficacyType.
                String tips = "1".equals(data.getType()) ? "收回" : "返还";
                AlertUtil.AskDialog(KeyHotelDetailActivity.this, "是否" + tips + "此管家？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        retrieveYaoShi(data, position);
                    }
                });
            }
        });
        LinearLayoutManager lin4 = new LinearLayoutManager(this);
        yaoshiLv.setLayoutManager(lin4);
        yaoshiLv.setVisibility(View.VISIBLE);
        yaoshiLv.setAdapter(yaoAdapter);

    }

    /**
     * 查询申请记录
     */
    private void loadCount() {
        // Decides whether the red badge on the record entry shows.
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getTransferRecord", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                String data = jsonObject.optString("data");
                Gson gson = new Gson();
                Type type = new TypeToken<List<ExamineBean>>() {
                }.getType();
                List<ExamineBean> mList = gson.fromJson(data, type);
                // The badge shows if any record has handled equal to "1". For example, handled
                // values "0", "1", "0" set the flag, while a null or empty list hides the badge.
                boolean flag = false;
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        if ("1".equals(mList.get(i).getHandled())) {
                            flag = true;
                        }
                    }
                }
                if (flag) {
                    red_count.setVisibility(View.VISIBLE);
                } else {
                    red_count.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
                // A failed query also hides the badge, so a stale one is not left visible.
                red_count.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 已转给
     */
    void queryKeySublet() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/getAllotmentByKeyId", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                String data = jsonObject.optString("data");
                // finishRefresh runs on both success and failure, so the refresh spinner stops
                // either way.
                resetView(data);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Parses the response, then clears and refills the shared mList. A null or empty parse leaves
     * the list empty and shows the empty-manager text.
     */
    void resetView(String data) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<KeySubletEntity>>() {
        }.getType();
        List<KeySubletEntity> mList = gson.fromJson(data, type);
        this.mList.clear();
        if (mList != null && mList.size() > 0) {
            this.mList.addAll(mList);
            managerEmptyTv.setVisibility(View.GONE);
        } else {
            LogUtil.e("resetView->", "resetView1");
            managerEmptyTv.setVisibility(View.VISIBLE);
        }
        yaoAdapter.notifyDataSetChanged();
    }


    /**
     * 收回或返还钥匙
     */
    void retrieveYaoShi(KeySubletEntity data, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("controlUserId", data.getControlUserId());
        params.put("keyId", data.getKeyId());
        params.put("loseEfficacyType", data.getType());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/retractKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Taking a key back (type "1") keeps the screen and reloads the sublets and the
                // badge after 500 ms. Any other type shows a toast and closes the screen.
                if ("1".equals(data.getType())) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryKeySublet();
                            loadCount();
                        }
                    }, 500);
                } else {
                    ToastUtil.ToastMessage("返还成功");
                    finish();
                }
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);

            }
        });
    }

    /**
     * flag is both the assignType checked by keys/isAssignKey and the mode passed to
     * AllotmentActivity, so the opened screen matches the tapped button.
     */
    private void apiAuth(final String flag) {
        Map<String, Object> params = new HashMap<>();
        params.put("assignType", flag);// 1、配发 2、转让
        params.put("keyByUserId", keyUsedEntity.getUserId());
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "keys/isAssignKey", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                AllotmentActivity.startAction(KeyHotelDetailActivity.this, keyUsedEntity, flag);
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
            }
        });
    }

    private void initAdapter1() {
        // Long presses are ignored; a tap asks for confirmation and then opens that gate.
        adapter1 = new HomeMenAdapter(this, mList1, new HomeMenAdapter.Callback() {
            @Override
            public void longCall(GateBean gateBean, int position) {

            }
        });
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                GateBean gateBean = (GateBean) data;
                dialog(gateBean);
            }
        });
        LinearLayoutManager lin4 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        alwaysRv1.setAdapter(adapter1);
        alwaysRv1.setLayoutManager(lin4);
    }


    /**
     * 门禁
     */
    void menjinList() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityGate", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                String data = jsonObject.optString("data");
                Type type = new TypeToken<List<GateBean>>() {
                }.getType();
                List<GateBean> mList = JsonUtil.parseJsonToList(data, type);
                // mList1 is cleared before the size check, so a null or empty result also empties
                // the adapter. The gate card and the empty placeholder are toggled as a pair.
                mList1.clear();
                if (mList != null && mList.size() > 0) {
                    mList1.addAll(mList);
                    empty_key_ll.setVisibility(View.GONE);
                    card_view.setVisibility(View.VISIBLE);
                } else {
                    empty_key_ll.setVisibility(View.VISIBLE);
                    card_view.setVisibility(View.GONE);
                }
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String code, String error) {
                empty_key_ll.setVisibility(View.VISIBLE);
                card_view.setVisibility(View.GONE);
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
            }
        });
    }


    /**
     * Gates of type "hotelRoom" open through openHotel and all others through openMenjin; both
     * paths ask for confirmation first.
     */
    private void dialog(GateBean gateBean) {
        if ("hotelRoom".equals(gateBean.getType())) {
            DialogUtil.DialogMessage(this, "是否开启" + gateBean.getGateName() + "?", DialogUtil.ASK, new MyDialog.SureListener() {
                @Override
                public void onSureListener() {
                    openHotel(gateBean.getId());
                }
            });
        } else {
            DialogUtil.AskDialog(this, "是否开启" + gateBean.getGateName() + "?", new MyDialog.SureListener() {
                @Override
                public void onSureListener() {
                    openMenjin(gateBean.getId());
                }
            });

        }
    }

    /**
     * 开门
     */
    void openMenjin(int gateId) {
        // Sends the gate and key ids to the community gate endpoint; success only shows a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("gateId", gateId);
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "community/openCommunityGate", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("已开门");
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
            }
        });
    }

    /**
     * 开门
     */
    void openHotel(int gateId) {
        // Same request shape as openMenjin, sent to the hotel room endpoint instead.
        Map<String, Object> params = new HashMap<>();
        params.put("gateId", gateId);
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "community/openHotelRoom", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("已开门");
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
            }
        });
    }

    /**
     * 物业电话
     */
    void apiWuye() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "property/getPropertyPhone", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Takes the phone number from the first array element. A missing or empty array
                // throws inside the try and leaves phone unchanged.
                try {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    phone = jsonObject1.optString("propertyPhone");

                } catch (Exception e) {

                }
            }

            @Override
            public void onWebFailed(String code, String error) {
            }
        });
    }

    private void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestGET(this, "keys/getKeyInfoForDetailsPage", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Every successful load resets the form to read-only mode, with the button reading
                // 修改资料 (edit info). This is also how the reload after update leaves edit mode.
                name_et1.setEnabled(false);
                face_iv.setEnabled(false);
                face_iv1.setEnabled(false);
                confirm_btn.setText("修改资料");
                MenjinBean menjinBean = JsonUtil.parseJsonToBean(jsonObject.optString("data"), MenjinBean.class);
                if (menjinBean != null) {
                    MenjinBean.CommunityBean communityBean = menjinBean.getCommunity();
                    // An isStay of "1" selects the yes button; any other value, including null,
                    // selects no.
                    if ("1".equals(menjinBean.getIsStay())) {
                        radio_group.check(R.id.shi_rb);
                    } else {
                        radio_group.check(R.id.fou_rb);
                    }
                    if (communityBean != null) {
                        villageBean = new VillageBean();
                        villageBean.setId(communityBean.getId());
                        house = communityBean.getBuilding() + "";
                        danyuan = communityBean.getUnit_id() + "";
                        menpai = communityBean.getHouse_id() + "";
                    }
                    // Only the first relative is shown, whatever the size of the list.
                    if (menjinBean.getRelatives() != null && menjinBean.getRelatives().size() > 0) {
                        if (menjinBean.getRelatives().size() > 1) {
                            name_et1.setText(menjinBean.getRelatives().get(0).getZkr_name());
                            face1 = menjinBean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = menjinBean.getRelatives().get(0).getId();
                        } else {
                            name_et1.setText(menjinBean.getRelatives().get(0).getZkr_name());
                            face1 = menjinBean.getRelatives().get(0).getZkr_face_pic();
                            face_iv1.setImageURI(face1);
                            relatives1Id = menjinBean.getRelatives().get(0).getId();
                        }
                    }
                    // Plate rows are rebuilt from scratch on each load, so the views and
                    // platviewList keep the same length and order.
                    plat_ll.removeAllViews();
                    platviewList.clear();
                    platBeans = menjinBean.getZnsKeyCarCommmunities();
                    // Creates carNumber plate inputs. When the server sent fewer plate records,
                    // blank PlatBean entries are appended to the bean's plate list. For example,
                    // carNumber 3 with one record gives three inputs, only the first prefilled,
                    // and two blank records are appended.
                    if (menjinBean.getCarNumber() > 0) {
                        for (int i = 0; i < menjinBean.getCarNumber(); i++) {
                            View view = getLayoutInflater().inflate(R.layout.layout_plat, null);
                            EditText platEt = (EditText) view.findViewById(R.id.plat_et);
                            plat_ll.addView(view);
                            if (menjinBean.getZnsKeyCarCommmunities().size() > i) {
                                platEt.setText(menjinBean.getZnsKeyCarCommmunities().get(i).getLicensePlate());
                            } else {
                                MenjinBean.PlatBean platBean = new MenjinBean.PlatBean();
                                menjinBean.getZnsKeyCarCommmunities().add(platBean);
                            }
                            platEt.setEnabled(false);
                            platviewList.add(platEt);
                            VehicleKeyboardHelper.bind(platEt);
                        }
                    }
                    face = menjinBean.getUser().getFaceCollect();
                    face_iv.setImageURI(face);

                    // The face-switch query uses the community id stored in villageBean. It is
                    // sent only once a detail response has supplied a community.
                    if (villageBean != null) {
                        hasPermission();
                    }
                }
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
            }
        });
    }

    /**
     * 人脸开关
     */
    private void hasPermission() {
        // The face-collection section shows only when data is exactly "1"; any other value, an
        // exception or a failed request hides it.
        Map<String, Object> params = new HashMap<>();
        params.put("id", villageBean.getId());
        RequestUtil.getInstance().requestGET(this, "community/getIsBrushFace", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                try {
                    String data = jsonObject.optString("data");
                    if ("1".equals(data)) {
                        collection_ll.setVisibility(View.VISIBLE);
                    } else {
                        collection_ll.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    collection_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String code, String error) {
                collection_ll.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the whole form rather than only the changed fields: face URLs, location ids, the first
     * relative, the login user's name and phone, the key type and the stay flag. type only picks
     * the toast: 0 after a picture is deleted, anything else after a submit or upload. On success,
     * loadDetail refreshes the form and returns it to read-only mode.
     */
    private void update(final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", keyUsedEntity.getId());
        if (villageBean != null) {
            params.put("communityId", villageBean.getId());
        }
        params.put("face_collect", face);
        params.put("floorId", house);
        params.put("unitId", danyuan);
        params.put("houseId", menpai);
        params.put("relatives1Name", name_et1.getText().toString());
        params.put("relatives1face", face1);
        params.put("uName", LoginInfo.getInstance().getLoginInfo().getRealName());
        params.put("uPhone", LoginInfo.getInstance().getLoginInfo().getPhone());
        params.put("keyType", keyUsedEntity.getKeyType());
        if (relatives1Id != 0) {
            params.put("relatives1Id", relatives1Id);
        }
        if (shiRb.isChecked()) {
            params.put("isStay", "1");
        } else {
            params.put("isStay", "0");
        }
        // Only inputs with text are sent, and each writes its text into the platBeans record at
        // the same index. A cleared input therefore drops that plate from the request. For
        // example, inputs "A", "", "B" send records 0 and 2.
        List<MenjinBean.PlatBean> mList = new ArrayList<>();
        if (platviewList != null && platviewList.size() > 0) {
            for (int i = 0; i < platviewList.size(); i++) {
                if (StringUtil.isNotEmpty(platviewList.get(i).getText().toString())) {
                    platBeans.get(i).setLicensePlate(platviewList.get(i).getText().toString());
                    mList.add(platBeans.get(i));
                }
            }
        }
        params.put("znsKeyCarCommmunities", mList);
        RequestUtil.getInstance().requestPOST(this, "keys/updateFaceInformation", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                if (type == 0) {
                    ToastUtil.ToastMessage(KeyHotelDetailActivity.this, "删除成功");
                } else {
                    ToastUtil.ToastMessage(KeyHotelDetailActivity.this, "提交成功");
                }
                loadDetail();
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(KeyHotelDetailActivity.this, error, ToastUtil.WARN);
            }
        });
    }

    /**
     * The confirm button toggles on its own text. In view mode (修改资料) a tap enables the inputs and
     * relabels it 提交 (submit); the next tap submits with update(1).
     */
    @OnClick({R.id.confirm_btn, R.id.face_iv, R.id.face_iv1})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                if ("修改资料".equals(confirm_btn.getText().toString())) {
                    name_et1.setEnabled(true);
                    face_iv.setEnabled(true);
                    face_iv1.setEnabled(true);
                    for (EditText editText : platviewList) {
                        editText.setEnabled(true);
                    }
                    confirm_btn.setText("提交");
                } else {
                    update(1);
                }
                break;
            case R.id.face_iv:
                // A slot that already has a picture opens the picture dialog in mode 1; an empty
                // slot goes straight to capture.
                chooseType = 0;
                if (StringUtil.isNotEmpty(face)) {
                    dialogFace(face, 1);
                } else {
                    requestPermission();
                }
                break;

            case R.id.face_iv1:
                chooseType = 1;
                if (StringUtil.isNotEmpty(face1)) {
                    dialogFace(face1, 1);
                } else {
                    requestPermission();
                }
                break;
        }
    }

    /**
     * Shared by two flows: after capture (type 0, where path is the local photo) and on tapping an
     * existing picture (type 1, where path is the stored URL). btn1 restarts capture. btn2 with
     * position 0 uploads path as a file; any other position clears the slot picked by chooseType
     * and saves with update(0).
     */
    private void dialogFace(final String path, int type) {
        FaceDialog.dialogFace(this, path, type, new FaceDialog.CallBack() {
            @Override
            public void btn1(int position) {
                requestPermission();
            }

            @Override
            public void btn2(int position) {
                if (position == 0) {
                    uploadFile(new File(path));
                } else {
                    if (chooseType == 0) {
                        face = "";
                        face_iv.setImageURI(face);
                        update(0);
                    } else {
                        face1 = "";
                        face_iv1.setImageURI(face1);
                        update(0);
                    }

                }
            }
        });
    }

    /**
     * Set on the UI thread by the SDK init callbacks; requestPermission refuses to start capture
     * until it is true.
     */
    private boolean isinit = false;

    /**
     * The quality config must load first. If it does not, the SDK is not initialised and isinit
     * stays false, so every capture attempt shows the failure toast.
     */
    private void initLicense() {
        boolean check = setFaceConfig();
        if (!check) {
            ToastUtil.ToastMessage(this, "初始化失败 = json配置文件解析出错");
            return;
        }
        FaceSDKManager.getInstance().initialize(this, "YOUR_FACE_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                // Both callbacks hop onto the UI thread before changing isinit, where
                // requestPermission also reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isinit = true;

                        Log.e(TAG, "初始化成功");
                    }
                });
            }

            @Override
            public void initFailure(final int errCode, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isinit = false;

                        Log.e(TAG, "初始化失败 = " + errCode + " " + errMsg);
                    }
                });
            }
        });
    }


    /**
     * A stored quality level of -1, the default when nothing is saved, falls back to the
     * application's level; a stored 2 reads quality level 2. The file's thresholds go into the SDK
     * config together with fixed capture settings. When no QualityConfig results, the method
     * returns false and leaves the config unchanged.
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil util = new SharedPreferencesUtil(this);
        int qualityLevel = (int) util.getSharedPreference("quality_save", -1);
        qualityLevel = qualityLevel == -1 ? CustomApplication.qualityLevel : qualityLevel;
        QualityConfigManager qualityConfigManager = QualityConfigManager.getInstance();
        qualityConfigManager.readQualityFile(getApplicationContext(), qualityLevel);
        QualityConfig qualityConfig = qualityConfigManager.getConfig();
        if (qualityConfig != null) {
            config.setBlurnessValue(qualityConfig.getBlur());
            config.setBrightnessValue(qualityConfig.getMinIllum());
            config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
            config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
            config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
            config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
            config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
            config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
            config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
            config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
            config.setHeadPitchValue(qualityConfig.getPitch());
            config.setHeadYawValue(qualityConfig.getYaw());
            config.setHeadRollValue(qualityConfig.getRoll());
            config.setMinFaceSize(200);
            config.setNotFaceValue(0.6F);
            config.setEyeClosedValue(0.7F);
            config.setCacheImageNum(3);
            config.setLivenessTypeList(CustomApplication.livenessList);
            config.setLivenessRandom(CustomApplication.isLivenessRandom);
            config.setSound(CustomApplication.isOpenSound);
            config.setScale(1.0F);
            config.setCropWidth(480);
            config.setCropHeight(640);
            config.setEnlargeRatio(1.5F);
            config.setSecType(0);
            config.setTimeDetectModule(15000L);
            config.setFaceFarRatio(0.4F);
            config.setFaceClosedRatio(1.0F);
            FaceSDKManager.getInstance().setFaceConfig(config);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Camera and both storage permissions are requested together. If CheckPermission reports them
     * as granted, the liveness screen starts at once; otherwise capture waits for
     * onRequestPermissionsResult, which calls back into this method.
     */
    private void requestPermission() {
        if (isinit) {
            List<String> needPermissions = new ArrayList<>();
            needPermissions.add(Manifest.permission.CAMERA);
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean hasPermission = CheckPermission.requestPermissions(this, needPermissions, LOCATION_CONTACTS_REQUESTCODE);
            if (hasPermission) {
                startActivityForResult(new Intent(KeyHotelDetailActivity.this, FaceLivenessExpActivity.class), UPLOAD_IMAGE);
            }
        } else {
            ToastUtil.ToastMessage(this, "初始化失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled; its path extra is the local photo, shown in the
        // dialog for confirmation before upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UPLOAD_IMAGE:
                    String path = data.getStringExtra("path");
                    dialogFace(path, 0);
                    break;
            }
        }
    }


    /**
     * On success, the URL in data.url replaces the picture of the slot chosen by chooseType, and
     * update(1) saves it at once. A failed upload leaves the old picture unchanged.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                switch (chooseType) {
                    case 0:
                        face = jsonObject.optJSONObject("data").optString("url");
                        face_iv.setImageURI(face);
                        update(1);
                        break;
                    case 1:
                        face1 = jsonObject.optJSONObject("data").optString("url");
                        face_iv1.setImageURI(face1);
                        update(1);
                        break;
                }
            }

            @Override
            public void onWebFailed(String code, String error) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE:
                // Only the first result is checked. A grant re-enters requestPermission, which
                // checks all three permissions again before starting capture.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestPermission();
                } else {
                    CheckPermission.showMissingPermissionDialog(KeyHotelDetailActivity.this, "相机,存储");
                }
                break;
        }
    }


    /**
     * Closes this screen when an exchange-success event is delivered.
     */
    @Subscribe
    public void onEventMainThread(ExchangeSuccessEvent event) {
        finish();
    }

    /**
     * Pull-to-refresh, and the autoRefresh from onResume, reload the sublets and the badge; the
     * gates and the phone are reloaded only in onResume.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        queryKeySublet();
        loadCount();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }
}
