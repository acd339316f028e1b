/*
 * Shows the car insurance records for one key and a form to submit a new one. onCreate reads the
 * title and a KeyUsedEntity from the intent, then sets up a paged list that refresh and load-more
 * fill from carInsurance/getForPage into the shared mList. Picker dialogs fill the form fields
 * from server-supplied lists, and the photo is picked, uploaded, and its returned URL kept in
 * mUrl. The selections sit in fields that filter checks and confirm reads, and a successful submit
 * clears the form and reloads the list. Each onResume fetches the user info, which decides whether
 * the agreement checkbox starts selected or the agreement row is shown.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemRepariCarYear;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * refreshLayout calls onRefresh and onLoadmore on this activity because initListener registers it
 * as the listener.
 */
public class CarBuySafeActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    EditText phoneEt;
    TextView addressTv;
    TextView typeTv;
    TextView dateTv;
    SimpleDraweeView picIv;
    View top_view;
    View agreement_ll;

    RecyclerView rv;
    TextView tips_tv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    ImageView checked_iv;
    Button confirm_btn;

    private String mTitle;
    private String mUrl;

    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;
    /**
     * Both adapters are handed this same list, and loadData changes it in place before notifyData
     * refreshes them.
     */
    List<Object> mList = new ArrayList<>();

    /**
     * Taken from the intent's "bean" extra and must be present: loadData, confirm and loadVillage
     * all dereference it for its id or key type.
     */
    KeyUsedEntity keyUsedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_buy_safe);
        // Binding must come before initAdapter and initListener, because they use rv,
        // refreshLayout and emptyLlayout.
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(mTitle);
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Each record row's delete callback opens a confirmation dialog for that record.
        multiTypeAdapter.register(RepairCarDrivingBean.class, new ItemRepariCarYear(keyUsedEntity, new ItemRepariCarYear.Callback() {

            @Override
            public void delete(RepairCarDrivingBean item, int pos) {
                dialog(item);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        // TabStickyAdapter wraps multiTypeAdapter, and rv is given the wrapper, so items reach the
        // screen through both adapters.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any()
                .adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh triggers onRefresh, which starts the first page load as soon as the screen
        // opens.
        refreshLayout.autoRefresh();
        // Tapping the empty view retries by running a full refresh again.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.address_tv:
                loadVillage();
                break;
            case R.id.type_tv:
                loadDict();
                break;
            case R.id.date_tv:
                loadDictTime();
                break;
            case R.id.pic_iv:
                goCapture();
                break;
            case R.id.confirm_btn:
                // The form is submitted only after filter passes, which also stores the phone that
                // confirm sends.
                if (filter()) {
                    confirm();
                }
                break;
        }
    }

    /**
     * Builds the payload from the form state: the type and beginTime come from the chosen dict
     * values, the picture is a one-element list holding the uploaded mUrl, and the key id scopes
     * the record.
     */
    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        List<String> list = new ArrayList<>();
        list.add(mUrl);
        map.put("phone", phone);
        map.put("beginTime", dictBeanTime.getDictValue());
        map.put("type", dictBean.getDictValue());
        map.put("picture", list);
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestPOST(this, "carInsurance/add", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jo) {
                ToastUtil.ToastMessage("上报成功");
                clean();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
        // hasAgree is sent right after the add request is issued and does not depend on whether
        // that request succeeds.
        hasAgree();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The info is fetched again on every resume, for example after returning from the
        // agreement page, so the agreement state stays current.
        requestUserInfo();
    }

    void requestUserInfo() {
        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jo) {
                String dataStr = jo.optString("data");
                LoginInfo.setLoginInfo(dataStr);
                // Unless the protocol flag is "1", the agreement row is shown and checked_iv keeps
                // its current state. When the flag is "1", the checkbox is selected at once.
                if (!"1".equals(LoginInfo.getInstance().getLoginInfo().getProtocolCarInsurance())) {
                    agreement_ll.setVisibility(View.VISIBLE);
                } else {
                    checked_iv.setSelected(true);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                // When the request fails, the checkbox is selected as if the user had agreed.
                checked_iv.setSelected(true);
            }
        });
    }

    private void hasAgree() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 7);
        RequestUtil.getInstance().requestWWWPOST(this, "v1/agreeToPaymentAgreement", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jo) {

            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    /**
     * Clears the phone, address, type, date and photo so that filter blocks a new submit until
     * they are filled again. dictBeanTime is not reset, but the cleared dateTv text still fails
     * the date check.
     */
    private void clean() {
        phoneEt.setText("");
        addressTv.setText("");
        villageBean = null;
        dictBean = null;
        typeTv.setText("");
        dateTv.setText("");
        mUrl = "";
        picIv.setImageURI(mUrl);
    }

    VillageBean villageBean;
    List<VillageBean> villageList;

    /**
     * Lists the user's communities for the key's keyType and shows their names in a picker. The
     * chosen entry is stored in villageBean and its name in addressTv.
     */
    private void loadVillage() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jo) {
                String dataStr = jo.optString("data");
                villageList = (List<VillageBean>) JsonUtil.parseJsonToList(dataStr, new TypeToken<List<VillageBean>>() {
                }.getType());
                if (villageList != null && villageList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < villageList.size(); i++) {
                        list.add(villageList.get(i).getName());
                    }
                    DateDialogUtil.show(CarBuySafeActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String item, int pos) {
                            // pos indexes villageList directly, because the name list was built in
                            // the same order.
                            villageBean = villageList.get(pos);
                            addressTv.setText(item);
                        }
                    }, list);
                } else {
                    // An empty or unparsable response only shows a no-data toast and opens no
                    // picker.
                    ToastUtil.ToastMessage("暂无数据");
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    List<DictBean> DictList;
    DictBean dictBean;

    /**
     * Loads the car type options and stores the pick in dictBean, whose value confirm sends as
     * "type". An empty list or a failed request does nothing visible.
     */
    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "car_key_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jo) {
                String dataStr = jo.optString("data");
                DictList = (List<DictBean>) JsonUtil.parseJsonToList(dataStr, new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        list.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarBuySafeActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String item, int pos) {
                            dictBean = DictList.get(pos);
                            typeTv.setText(item);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    DictBean dictBeanTime;

    /**
     * Same flow as loadDict for the time-slot options. The pick goes into dictBeanTime, which
     * supplies confirm's beginTime.
     */
    private void loadDictTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jo) {
                String dataStr = jo.optString("data");
                // This local list shadows the DictList field, so the type options loaded by
                // loadDict are not overwritten.
                List<DictBean> DictList = (List<DictBean>) JsonUtil.parseJsonToList(dataStr, new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> list1 = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        list1.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarBuySafeActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String item, int pos) {
                            dictBeanTime = DictList.get(pos);
                            dateTv.setText(item);
                        }
                    }, list1);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    /**
     * Opens the image picker for a single picture only when camera and storage permissions are all
     * granted. Otherwise it asks for them with a rationale, and the user must tap again after
     * granting.
     */
    private void goCapture() {
        String[] perms = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        boolean b = EasyPermissions.hasPermissions(this, perms);
        if (b) {//有权限
            ImageUtil.loadLocalPic(this, 1, false);
        } else {
            EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }

    private String phone;

    /**
     * Checks the phone, car type, date text and uploaded image in that order. The first one
     * missing shows its warning toast and returns false. The address is not checked.
     */
    private boolean filter() {
        // The text is saved into phone here because confirm reads that field rather than the
        // EditText.
        phone = phoneEt.getText().toString();
        if (!StringUtil.isNotEmpty(phone)) {
            ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
            return false;
        }
        if (dictBean == null) {
            ToastUtil.ToastMessage("请选择车辆类型", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(dateTv.getText().toString())) {
            ToastUtil.ToastMessage("请选择代办时段", ToastUtil.WARN);
            return false;
        }
        if (!StringUtil.isNotEmpty(mUrl)) {
            ToastUtil.ToastMessage("请上传图片凭证", ToastUtil.WARN);
            return false;
        }
        return true;
    }

    /**
     * Toggles the agreement checkbox, and confirm_btn's enabled state always follows it, so
     * submitting needs the box selected.
     */
    public void checkAgree(View v) {
        if (checked_iv.isSelected()) {
            checked_iv.setSelected(false);
            confirm_btn.setEnabled(false);
        } else {
            checked_iv.setSelected(true);
            confirm_btn.setEnabled(true);
        }
    }

    /**
     * Opens the insurance agreement page, built from RequestUtil.BaseUrl, in the in-app web view
     * with an empty title.
     */
    public void agree(View view) {
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("url", RequestUtil.BaseUrl + "protocol/CLbaoxian.html");
        intent.putExtra("title", "");
        startActivity(intent);
    }

    private String path;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: request code of the PictureSelector image picker
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The picker was opened for one image, so only the first result is used, via its
            // compressed file path.
            path = selectList.get(0).getCompressPath();
            uploadFile(new File(path));
        }
    }

    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jo) {
                JSONObject dataObj = jo.optJSONObject("data");
                // The server returns the stored file's URL under data.url. It becomes mUrl, which
                // filter requires and confirm submits, and it is shown in picIv.
                mUrl = dataObj.optString("url");
                picIv.setImageURI(mUrl);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }


    /**
     * Asks for confirmation, naming the record's phone, before removing it by id. On success the
     * list is refreshed from page 1, and a failure is silent.
     */
    private void dialog(RepairCarDrivingBean item) {
        DialogUtil.AskDialog(this, "是否删除" + item.getPhone() + "这条记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map map = new HashMap();
                map.put("id", item.getId() + "");
                RequestUtil.getInstance().requestGET(CarBuySafeActivity.this, "carInsurance/remove", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jo) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {

                    }
                });
            }
        });
    }

    /**
     * Requests the page numbered mPage for this key. The empty view is hidden up front and shown
     * again only when page 1 comes back empty.
     */
    private void loadData() {
        Map map = new HashMap();
        map.put("pageNum", mPage + "");
        map.put("pageSize", pageSize + "");
        map.put("keyId", keyUsedEntity.getId());
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "carInsurance/getForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jo) {
                endLoading();
                String dataStr = jo.optString("data");
                BaseListBean bean = (BaseListBean) JsonUtil.parseJsonToBean1(dataStr, new TypeToken<BaseListBean<RepairCarDrivingBean>>() {
                }.getType());
                if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                    // mPageNum is the server's total page count. Example with 3 pages: page 1
                    // clears the list and appends its rows, then mPage becomes 2. Page 3 equals
                    // mPageNum, so it appends the no-more footer, disables load-more and sets
                    // mPage to 4.
                    mPageNum = bean.getPages();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getRows());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    // mPage advances only when rows arrive, so an empty or failed load-more asks
                    // for the same page next time.
                    mPage++;
                } else {
                    // A response with no rows clears the list and shows the empty view only for
                    // page 1; on a load-more the rows already shown are kept.
                    if (mPage == 1) {
                        mList.clear();
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                endLoading();
            }
        });
    }

    /**
     * The same list is pushed into both the wrapped and the wrapping adapter, and both are
     * notified so the sticky wrapper stays in step.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both the refresh and the load-more indicators whichever one started the load, and any
     * exception from them is ignored.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Load-more is re-enabled because reaching the last page turned it off. Resetting mPage to
        // 1 makes loadData replace the list rather than append to it.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
