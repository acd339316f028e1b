/*
 * Screen for reporting a car violation tied to one key, with a form at the top and a paged list of
 * earlier reports below. onCreate binds the views, reads the title and KeyUsedEntity extras, and
 * sets up the adapters; autoRefresh then drives onRefresh and loadData to fill mList. Taps on the
 * form fields fetch option lists from the server and show them in a picker, and the chosen beans
 * are kept in fields. The photo goes through the picker, onActivityResult and uploadFile, which
 * sets mUrl. confirm_btn runs filter, then confirm posts the report, clears the form and reloads
 * the list.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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

public class CarViolationActivity extends BaseActivity implements OnRefreshLoadmoreListener {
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
    /**
     * The single list instance shown by both adapters; notifyData hands this same list to each so
     * their contents stay identical.
     */
    List<Object> mList = new ArrayList<>();
    private TabStickyAdapter brandAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    private String mUrl;
    VillageBean villageBean;
    List<VillageBean> villageList;
    List<DictBean> DictList;
    DictBean dictBean;
    DictBean dictBeanTime;
    private String path;
    /**
     * Request code passed to EasyPermissions when the camera and storage permissions are missing.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    /**
     * Read from the "bean" extra; its id scopes the list query, new reports and the item binder,
     * so it must be non-null before initAdapter and loadData.
     */
    KeyUsedEntity keyUsedEntity;
    /**
     * 标题
     */
    private String mTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_violation);
        // Must run before initAdapter and initListener, which use rv, refreshLayout and
        // emptyLlayout.
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        // Read before initAdapter because ItemRepariCarYear is built with this entity.
        keyUsedEntity= (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(mTitle);
        initAdapter();
        initListener();
    }
    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // The item's delete callback does not remove anything itself; it opens the confirmation
        // dialog, which asks the server and then reloads.
        multiTypeAdapter.register(RepairCarDrivingBean.class, new ItemRepariCarYear(keyUsedEntity, new ItemRepariCarYear.Callback() {
            @Override
            public void delete(RepairCarDrivingBean bean, int position) {
                dialog(bean);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // TabStickyAdapter wraps multiTypeAdapter, and the wrapper is what the RecyclerView
        // actually displays.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }
    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Triggers onRefresh, which resets paging to page 1 and calls loadData; a tap on the empty
        // view repeats the same path.
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(v -> refreshLayout.autoRefresh());
    }
    /**
     * Dispatch target for the five views that the view binder registers, told apart by view id.
     */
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
                // filter also stores the trimmed-form phone text in the phone field that confirm
                // sends, so confirm must only run after it returns true.
                if (filter()) {
                    confirm();
                }
                break;
        }
    }
    /**
     * Builds the report body: picture is a one-element list holding mUrl, and beginTime and type
     * come from the picked dictionary values. hasAgree is sent right after this request is issued,
     * without waiting for its result.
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
        RequestUtil.getInstance().requestPOST(this, "carIllegal/add", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                ToastUtil.ToastMessage("上报成功");
                // On success the form is emptied and the list reloaded from page 1 so the new
                // report appears.
                clean();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
        hasAgree();
    }
    @Override
    protected void onResume() {
        super.onResume();
        requestUserInfo();
    }
    /**
     * Only marks the agreement box as selected on every resume; confirm_btn's enabled state is
     * left as it is.
     */
    void requestUserInfo() {
        checked_iv.setSelected(true);
    }
    /**
     * Fire-and-forget form POST with type 6; both callbacks are empty, so its outcome never
     * affects the screen.
     */
    private void hasAgree() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 6);
        RequestUtil.getInstance().requestWWWPOST(this, "v1/agreeToPaymentAgreement", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {

            }

            @Override
            public void onWebFailed(String code, String message) {

            }
        });
    }
    //上传成功后清空
    private void clean() {
        // dictBeanTime is not reset, but dateTv is cleared and filter checks dateTv, so a time
        // slot must still be picked again before the next submission.
        phoneEt.setText("");
        addressTv.setText("");
        villageBean = null;
        dictBean = null;
        typeTv.setText("");
        dateTv.setText("");
        // With mUrl emptied, filter rejects the next submission until a new photo has been
        // uploaded.
        mUrl = "";
        picIv.setImageURI(mUrl);
    }
    /**
     * Fetches the communities for this key type and shows their names in a picker. The picker
     * position indexes villageList directly, because the name list is built in the same order. An
     * empty or unparsable response shows a toast instead.
     */
    private void loadVillage() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                villageList = (List<VillageBean>) JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());
                if (villageList != null && villageList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < villageList.size(); i++) {
                        list.add(villageList.get(i).getName());
                    }
                    DateDialogUtil.show(CarViolationActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String date, int position) {
                            villageBean = villageList.get(position);
                            addressTv.setText(date);
                        }
                    }, list);
                } else {
                    ToastUtil.ToastMessage("暂无数据");
                }
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }
    /**
     * Loads the car_key_type dictionary into the DictList field and lets the user pick one label;
     * the position maps back to the same DictList entry. Failures and empty results are silent.
     */
    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "car_key_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                DictList = (List<DictBean>) JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        list.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarViolationActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String date, int position) {
                            dictBean = DictList.get(position);
                            typeTv.setText(date);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String message) {

            }
        });
    }
    /**
     * Same flow as loadDict for the zns_repairs_time dictionary, but it uses a local DictList that
     * shadows the field, so the type list kept by loadDict is not overwritten.
     */
    private void loadDictTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                List<DictBean> DictList = (List<DictBean>) JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        list.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarViolationActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String date, int position) {
                            dictBeanTime = DictList.get(position);
                            dateTv.setText(date);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String message) {

            }
        });
    }
    /**
     * With camera and both storage permissions granted, opens the picker for a single image;
     * otherwise asks for all three under LOCATION_CONTACTS_REQUESTCODE.
     */
    private void goCapture() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            ImageUtil.loadLocalPic(this, 1, false);
        } else {
            EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }
    private String phone;
    /**
     * Checks run in order (phone text, picked type, time text, uploaded photo url); the first
     * failing one shows a warning toast and returns false.
     */
    private boolean filter() {
        phone = phoneEt.getText().toString();
        if (!StringUtil.isNotEmpty(phone)) {
            ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
            return false;
        }
        if (dictBean==null) {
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
     * Keeps confirm_btn's enabled state in step with the agreement checkbox, toggling both
     * together.
     */
    public void checkAgree(View view) {
        if (checked_iv.isSelected()) {
            checked_iv.setSelected(false);
            confirm_btn.setEnabled(false);
        } else {
            checked_iv.setSelected(true);
            confirm_btn.setEnabled(true);
        }
    }
    /**
     * Opens the agreement page, located under RequestUtil.BaseUrl, in WebviewActivity with an
     * empty title.
     */
    public void agree(View view) {
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        intent.putExtra("url", RequestUtil.BaseUrl + "protocol/CLbaoxian.html");
        intent.putExtra("title", "");
        startActivity(intent);
    }
    /**
     * 拍照
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is handled; the first selected item's compressed path is
        // uploaded, which matches the single-image limit set in goCapture.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                path = selectList.get(0).getCompressPath();
                File file = new File(path);
                uploadFile(file);
            }
        }
    }
    /**
     * The server's data.url becomes mUrl, which both fills the preview and satisfies filter's
     * photo check.
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                JSONObject js = object.optJSONObject("data");
                mUrl = js.optString("url");
                picIv.setImageURI(mUrl);
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);
            }
        });
    }
    private void dialog(RepairCarDrivingBean item) {
        // Asks for confirmation naming the record's phone; only on confirm is the id sent as a
        // string to carIllegal/remove, and success reloads from page 1.
        DialogUtil.AskDialog(this, "是否删除" + item.getPhone() + "这条记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> map = new HashMap<>();
                map.put("id", item.getId() + "");
                RequestUtil.getInstance().requestGET(CarViolationActivity.this, "carIllegal/remove", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject object) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String message) {

                    }
                });
            }
        });
    }
    /**
     * 加载所有数据
     */
    private void loadData() {
        // Requests page mPage. Example with pages = 3: page 1 clears mList and appends its rows,
        // and mPage becomes 2. Page 2 appends its rows. Page 3 equals mPageNum, so a MyNotMoreBean
        // footer is added and load-more is disabled; mPage becomes 4 until onRefresh resets it.
        Map map = new HashMap();
        map.put("pageNum", mPage + "");
        map.put("pageSize", pageSize + "");
        map.put("keyId", keyUsedEntity.getId());
        // Hidden before every request; it is shown again only when page 1 comes back empty.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "carIllegal/getForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                // Runs first so the refresh or load-more indicator stops whatever the response
                // contains.
                endLoading();
                BaseListBean baseListBean = (BaseListBean) JsonUtil.parseJsonToBean1(object.optString("data"), new TypeToken<BaseListBean<RepairCarDrivingBean>>() {
                }.getType());
                if (baseListBean != null && baseListBean.getRows() != null && baseListBean.getRows().size() > 0) {
                    mPageNum = baseListBean.getPages();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(baseListBean.getRows());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else {
                    // An empty or unparsable page clears the list only for page 1; on a load-more
                    // the rows already shown are kept.
                    if (mPage == 1) {
                        mList.clear();
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String code, String message) {
                endLoading();
            }
        });
    }
    /**
     * 刷新数据
     */
    private void notifyData() {
        // Both adapters are given mList and both are notified, since the sticky wrapper and the
        // inner adapter each keep their own list reference.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);//mList必须一致
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }
    private void endLoading() {
        // Finishes both indicators because it cannot tell whether a refresh or a load-more started
        // the request; any exception from either call is swallowed.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception ignored) {

        }
    }
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData();
    }
    @Override
    public void onRefresh(RefreshLayout layout) {
        // Re-enables load-more, which the last page turned off, and restarts paging; the layout
        // parameter is unused in favour of the refreshLayout field.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
