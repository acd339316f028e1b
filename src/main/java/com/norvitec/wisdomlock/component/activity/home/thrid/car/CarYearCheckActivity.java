/*
 * Lets a user submit a car annual-review request for one key, and list, delete and pay for earlier
 * requests. The key arrives as the "bean" intent extra and is sent with every request. The form
 * takes a phone number, values picked from server lists in picker dialogs, and an uploaded photo
 * URL; filter checks them before confirm posts them. The list is paged through the refresh layout:
 * autoRefresh leads to page 1 and load-more appends. Paying starts from a row's pay callback,
 * which stores the row and opens the pay panel; pay_btn then posts the order and starts the ali or
 * wx flow, whichever option is selected.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.WebviewActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemCarYear;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.CompanyBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.thrid.WxPay;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the refresh and load-more listener, so the SmartRefreshLayout drives paging through
 * onRefresh and onLoadmore.
 */
public class CarYearCheckActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    EditText phoneEt;
    TextView addressTv;
    TextView typeTv;
    TextView company_tv;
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
     * Pay panel: shown by a row's pay callback, hidden when tapped and when pay() starts.
     */
    View pay_ll;

    //支付方式（ALi/wxPay）
    TextView aliTv;
    LinearLayout aliLl;

    TextView wxTv;
    LinearLayout wxLl;

    TextView money_tv;

    List<VillageBean> villageList;
    List<DictBean> DictList;
    VillageBean villageBean;
    /**
     * Vehicle type picked in loadDict; filter requires it and confirm sends its dict value as
     * "type".
     */
    DictBean dictBean;
    /**
     * Set by the time picker together with dateTv's text; confirm reads its dict value as
     * "beginTime".
     */
    DictBean dictBeanTime;
    /**
     * Single backing list shared by both adapters; notifyData hands it to both again after each
     * load.
     */
    List<Object> mList = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    private String mTitle;
    KeyUsedEntity keyUsedEntity;
    CompanyBean companyBean;
    private TabStickyAdapter brandAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_year_check);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        // keyUsedEntity must be present, since its id or type is read by the list, submit, pay and
        // village requests.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(mTitle);
        initAdapter();
        initListener();
        // Makes the ali option the default pay choice.
        select(0);
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Each row gets the key. Its delete action asks before removing, and its pay action stores
        // the row for pay().
        multiTypeAdapter.register(RepairCarDrivingBean.class, new ItemCarYear(keyUsedEntity, new ItemCarYear.Callback() {
            @Override
            public void delete(RepairCarDrivingBean item, int position) {
                dialog(item);
            }

            @Override
            public void pay(RepairCarDrivingBean item, int position) {
                // pay() reads this row later when pay_btn is tapped.
                repairCarDrivingBean = item;
                money_tv.setText("需支付：" + repairCarDrivingBean.getTotalAmt());
                pay_ll.setVisibility(View.VISIBLE);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // rv shows the sticky wrapper, not multiTypeAdapter, so notifyData must refresh both.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Tapping the empty view retries: autoRefresh leads to onRefresh, which reloads page 1.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Single click handler for every view wired in the binder, chosen by view id. Confirm submits
     * only after filter passes.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.address_tv:
                loadVillage();
                break;
            case R.id.type_tv:
                loadDict();
                break;
            case R.id.company_tv:
                loadCompany();
                break;
            case R.id.date_tv:
                loadDictTime();
                break;
            case R.id.pic_iv:
                goCapture();
                break;
            case R.id.confirm_btn:
                if (filter()) {
                    confirm();
                }
                break;
            case R.id.ali_ll:
                select(0);
                break;
            case R.id.wx_ll:
                select(1);
                break;
            case R.id.pay_btn:
                pay();
                break;
            case R.id.pay_ll:
                // Tapping the panel itself closes it without paying.
                pay_ll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 0 selects the ali option; any other value selects wx. pay() reads aliTv.isSelected() to
     * choose both payType and the success flow.
     */
    private void select(int i) {
        if (i == 0) {
            aliTv.setSelected(true);
            wxTv.setSelected(false);
        } else {
            aliTv.setSelected(false);
            wxTv.setSelected(true);
        }
    }

    /**
     * 支付
     */
    private void pay() {
        // The panel is hidden before the request, so it stays closed whether the request succeeds
        // or fails.
        pay_ll.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("id", repairCarDrivingBean.getId());
        map.put("totalAmt", repairCarDrivingBean.getTotalAmt());
        map.put("keyId", keyUsedEntity.getId() + "");
        // payType is "1" for the ali option and "2" otherwise.
        if (aliTv.isSelected()) {
            map.put("payType", "1");
        } else {
            map.put("payType", "2");
        }
        map.put("zkaId", keyUsedEntity.getZkaId());
        map.put("token", CommonShared.getString("loginToken", ""));
        map.put("type", "4");
        // Both branches post the same map to the same endpoint and differ only in how a successful
        // response is handled.
        if (aliTv.isSelected()) {
            RequestUtil.getInstance().requestPOST(this, "carApply/orderPayment", map, true, true, new RequestUtil.WebCallBack() {
                @Override
                public void onWebSuccess(JSONObject jsonObject) {
                    String qrCode = jsonObject.optJSONObject("data").optString("qrCode");
                    // reqSeqId and zpId from the response are kept in fields.
                    reqSeqId = jsonObject.optJSONObject("data").optString("reqSeqId");
                    zpId = jsonObject.optJSONObject("data").optString("zpId");
                    try {
                        // The returned qrCode is appended to a deep-link URI and opened with
                        // ACTION_VIEW.
                        String qrCodeUrl = "alipays://platformapi/startapp?saId=10000007&qrcode=" + qrCode;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(qrCodeUrl));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.ToastMessage("请先安装支付宝", ToastUtil.WARN);
                    }
                }

                @Override
                public void onWebFailed(String errorType, String errorMsg) {
                    ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
                }
            });
        } else {
            RequestUtil.getInstance().requestPOST(this, "carApply/orderPayment", map, true, true, new RequestUtil.WebCallBack() {
                @Override
                public void onWebSuccess(JSONObject jsonObject) {

                    // A payChannel of "2" passes the returned qrCode to WxPay.goWxPay; any other
                    // value passes the request map itself to WxPay.goWx.
                    if ("2".equals(jsonObject.optJSONObject("data").optString("payChannel"))) {
                        String qrCode = jsonObject.optJSONObject("data").optString("qrCode");
                        WxPay.goWxPay(CarYearCheckActivity.this, qrCode);
                    } else {
                        WxPay.goWx(CarYearCheckActivity.this, map);
                    }
                }

                @Override
                public void onWebFailed(String errorType, String errorMsg) {
                    ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
                }
            });
        }
    }

    RepairCarDrivingBean repairCarDrivingBean;

    private String reqSeqId;

    private String zpId;

    /**
     * Filled on the first successful load; later taps reuse it without another request.
     */
    List<CompanyBean> companyBeans = new ArrayList<>();

    //选择 代办公司
    private void loadCompany() {
        if (companyBeans.size() > 0) {
            chooseCompany();
        } else {
            HashMap<String, Object> params = new HashMap<>();
            RequestUtil.getInstance().requestGET(this, "carApply/getAnnualCompanyList", params, true, true, new RequestUtil.WebCallBack() {

                @Override
                public void onWebSuccess(JSONObject jsonObject) {
                    List<CompanyBean> mCompanyList = JsonUtil.parseJsonToList(jsonObject.optString("data"),
                            new TypeToken<List<CompanyBean>>() {
                            }.getType());
                    // A null or empty result leaves the cache empty with no message, so the next
                    // tap requests again.
                    if (mCompanyList != null && mCompanyList.size() > 0) {
                        companyBeans.addAll(mCompanyList);
                        chooseCompany();
                    }
                }

                @Override
                public void onWebFailed(String errorType, String errorMsg) {
                    ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
                }
            });
        }
    }

    private void chooseCompany() {
        List<String> str = new ArrayList<>();
        for (int i = 0; i < companyBeans.size(); i++) {
            str.add(companyBeans.get(i).getCompanyName());
        }
        // The picker returns the chosen label and its index. Since str was built in the same order
        // as companyBeans, the index maps straight back to the CompanyBean.
        DateDialogUtil.show(this, new DateDialogUtil.DialogCallOne() {

            @Override
            public void dateCall(final String options1, int option2) {
                companyBean = companyBeans.get(option2);
                company_tv.setText(options1);
            }
        }, str);
    }

    /**
     * Relies on filter: phone, dictBean, companyBean and mUrl are set, and dateTv's text is only
     * set alongside dictBeanTime, so dictBeanTime is non-null here.
     */
    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        List<String> urlList = new ArrayList<>();
        // The single uploaded photo URL is sent as a one-element list.
        urlList.add(mUrl);
        map.put("phone", phone);
        map.put("beginTime", dictBeanTime.getDictValue());
        map.put("type", dictBean.getDictValue());
        map.put("companyId", companyBean.getId());
        map.put("picture", urlList);
        map.put("keyId", keyUsedEntity.getId());

        RequestUtil.getInstance().requestPOST(this, "carAnnualReview/add", map, true, true, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("上报成功");
                // On success the form is reset and the list reloads from page 1, which shows the
                // new record.
                clean();
                refreshLayout.autoRefresh();

            }

            @Override
            public void onWebFailed(String errorType, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
        // hasAgree is posted straight after the add request is sent, without waiting for its
        // result.
        hasAgree();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, for example after an external payment
        // app, so the agreement state and list are reloaded.
        requestUserInfo();
        refreshLayout.autoRefresh();
    }

    void requestUserInfo() {
        RequestUtil.getInstance().requestGET(this, "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                LoginInfo.setLoginInfo(jsonObject.optString("data"));
                // When the user's flag is not "1", the agreement row is shown and the checkbox
                // keeps its state. Confirm is enabled only when the checkbox is selected.
                if (!"1".equals(LoginInfo.getInstance().getLoginInfo().getProtocolCarAnnualReview())) {
                    agreement_ll.setVisibility(View.VISIBLE);
                } else {
                    checked_iv.setSelected(true);
                }
                confirm_btn.setEnabled(checked_iv.isSelected());

            }

            @Override
            public void onWebFailed(String errorType, String errorMsg) {
                // If the user info cannot be loaded, the agreement is treated as accepted and
                // confirm is enabled.
                checked_iv.setSelected(true);
                confirm_btn.setEnabled(true);

            }
        });
    }

    /**
     * Posts type 4 to the agreement endpoint; both outcomes are ignored.
     */
    private void hasAgree() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);
        RequestUtil.getInstance().requestWWWPOST(this, "v1/agreeToPaymentAgreement", map, true, false, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onWebFailed(String errorType, String errorMsg) {

            }
        });
    }

    /**
     * The company pick and its text are left as is and carry into the next submission.
     */
    private void clean() {
        phoneEt.setText("");
        addressTv.setText("");
        villageBean = null;
        dictBean = null;
        typeTv.setText("");
        dateTv.setText("");
        // An empty mUrl makes filter reject the next confirm until a new photo is uploaded.
        mUrl = "";
        picIv.setImageURI(mUrl);
    }

    private void loadVillage() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", params, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                villageList = (List<VillageBean>) JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());
                if (villageList != null && villageList.size() > 0) {
                    List<String> str = new ArrayList<>();
                    for (int i = 0; i < villageList.size(); i++) {
                        str.add(villageList.get(i).getName());
                    }
                    DateDialogUtil.show(CarYearCheckActivity.this, new DateDialogUtil.DialogCallOne() {

                        @Override
                        public void dateCall(String options1, int option2) {
                            villageBean = villageList.get(option2);
                            addressTv.setText(options1);
                        }
                    }, str);
                } else {
                    // Shown when the server returns no communities; failures show the server
                    // message instead.
                    ToastUtil.ToastMessage("暂无数据");
                }
            }

            @Override
            public void onWebFailed(String errorType, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    private void loadDict() {
        Map<String, Object> params = new HashMap<>();
        // Same endpoint as loadDictTime, with a different dictType, so the picker shows a
        // different option list.
        params.put("dictType", "car_key_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                DictList = (List<DictBean>) JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> str = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        str.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarYearCheckActivity.this, new DateDialogUtil.DialogCallOne() {

                        @Override
                        public void dateCall(String options1, int option2) {
                            dictBean = DictList.get(option2);
                            typeTv.setText(options1);
                        }
                    }, str);
                }
            }

            @Override
            public void onWebFailed(String errorType, String errorMsg) {
            }
        });
    }

    private void loadDictTime() {
        Map<String, Object> params = new HashMap<>();
        params.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Unlike DictList, this list is local and only captured by the picker callback.
                List<DictBean> dictTimeList = (List<DictBean>) JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (dictTimeList != null && dictTimeList.size() > 0) {
                    List<String> str = new ArrayList<>();
                    for (int i = 0; i < dictTimeList.size(); i++) {
                        str.add(dictTimeList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(CarYearCheckActivity.this, new DateDialogUtil.DialogCallOne() {

                        @Override
                        public void dateCall(String options1, int option2) {
                            dictBeanTime = dictTimeList.get(option2);
                            dateTv.setText(options1);
                        }
                    }, str);
                }
            }

            @Override
            public void onWebFailed(String errorType, String errorMsg) {
            }
        });
    }

    /**
     * 上传图片
     */
    private void goCapture() {
        final int LOCATION_CONTACTS_REQUESTCODE = 102;
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With all three permissions the picker opens at once. Otherwise EasyPermissions asks for
        // them with a rationale and this tap opens nothing.
        if (EasyPermissions.hasPermissions(this, perms)) {
            ImageUtil.loadLocalPic(this, 1, false);
        } else {
            EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }

    /**
     * Captured by filter and sent by confirm, so filter must run before confirm.
     */
    private String phone;

    /**
     * Checks the fields in order and stops at the first missing one with a warning toast. An empty
     * phone, for example, returns false before any other field is checked.
     */
    private boolean filter() {
        phone = phoneEt.getText().toString();
        if (!StringUtil.isNotEmpty(phone)) {
            ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
            return false;
        }

        if (dictBean == null) {
            ToastUtil.ToastMessage("请选择车辆类型", ToastUtil.WARN);
            return false;
        }

        if (companyBean == null) {
            ToastUtil.ToastMessage("请选择代办公司", ToastUtil.WARN);
            return false;
        }
        // The time period is checked by dateTv's text, not by dictBeanTime.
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

    public void checkAgree(View view) {
        // Toggles the checkbox and keeps confirm_btn's enabled state equal to it.
        if (checked_iv.isSelected()) {
            checked_iv.setSelected(false);
            confirm_btn.setEnabled(false);
        } else {
            checked_iv.setSelected(true);
            confirm_btn.setEnabled(true);
        }
    }

    public void agree(View view) {
        Intent intent = new Intent();
        intent.setClass(this, WebviewActivity.class);
        // Opens the agreement page, built from RequestUtil.BaseUrl, in WebviewActivity with an
        // empty title.
        intent.putExtra("url", RequestUtil.BaseUrl + "protocol/CLbaoxian.html");
        intent.putExtra("title", "");
        startActivity(intent);
    }

    private String path;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and of those only the picture picker's request
        // code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first pick is used, through its compressed path, which is then
                    // uploaded.
                    path = selectList.get(0).getCompressPath();
                    uploadFile(new File(path));
                    break;
            }
        }
    }

    private String mUrl;

    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {

            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // The URL returned by the server becomes mUrl, which filter requires and confirm
                // sends.
                mUrl = jsonObject.optJSONObject("data").optString("url");
                picIv.setImageURI(mUrl);
            }

            @Override
            public void onWebFailed(String errorType, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }

    private void dialog(final RepairCarDrivingBean item) {
        // Asks for confirmation with the row's phone in the message. On OK it removes the record
        // by id and reloads from page 1; a failed removal is silent.
        DialogUtil.AskDialog(this, "是否删除" + item.getPhone() + "这条记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> map = new HashMap<>();
                map.put("id", item.getId() + "");
                RequestUtil.getInstance().requestGET(CarYearCheckActivity.this, "carAnnualReview/remove", map, true, true, new RequestUtil.WebCallBack() {

                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String errorType, String errorMsg) {

                    }
                });
            }
        });
    }

    /**
     * Loads page mPage of the records for this key. A non-empty page on page 1 replaces the list,
     * and later pages are appended. On the last page (mPage == pages), a "no more" row is added
     * and load-more is turned off. An empty page 1 clears the list and shows the empty view, which
     * can be tapped to retry; an empty later page keeps the rows already shown.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", mPage + "");
        params.put("pageSize", pageSize + "");
        params.put("keyId", keyUsedEntity.getId());
        // Hidden before each request, so the empty view appears only when page 1 comes back empty.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "carAnnualReview/getForPage", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Stops both spinners whichever action started the load.
                endLoading();
                BaseListBean<RepairCarDrivingBean> mListBean = (BaseListBean<RepairCarDrivingBean>) JsonUtil.parseJsonToBean1(jsonObject.optString("data"),
                        new TypeToken<BaseListBean<RepairCarDrivingBean>>() {
                        }.getType());
                if (mListBean != null && mListBean.getRows() != null && mListBean.getRows().size() > 0) {
                    // Example with pages = 2: the first call on page 1 replaces the list and mPage
                    // becomes 2. Load-more then appends page 2, adds the no-more row, disables
                    // load-more, and mPage becomes 3.
                    mPageNum = mListBean.getPages();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(mListBean.getRows());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    // mPage advances only after a non-empty page, so a failed or empty load-more
                    // asks for the same page again.
                    mPage++;
                } else {
                    if (mPage == 1) {
                        mList.clear();
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String errorType, String errorMsg) {
                endLoading();
            }
        });
    }

    private void notifyData() {
        // Both adapters get the same list and are both notified, because rv displays the wrapper
        // around multiTypeAdapter.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void endLoading() {
        // Both finish calls run whichever action was in progress; any exception from them is
        // ignored.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Load-more is turned back on because reaching the last page turned it off, and paging
        // restarts at page 1.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
