/*
 * Screen for reporting a car repair for the key passed in the intent, and for listing and deleting
 * earlier reports for that key. The form takes a phone number and a description. It also takes a
 * repair type and a visit time, each picked from a server dictionary, and a location that comes
 * from live location fixes or from a picked place. Photos are uploaded one at a time into a grid
 * of slots. confirm posts the form once filter has captured and checked the inputs. The list pages
 * through reports with pull-to-refresh and load-more: loadData fetches page mPage and advances it
 * after each non-empty page. keyUsedEntity from the intent is used by the list, the item binder,
 * submit and the community lookup.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.car;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.AddIvAdapterNew;
import com.norvitec.wisdomlock.component.adapter.thrid.car.ItemRepariCar;
import com.norvitec.wisdomlock.component.service.LocationService;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.MyAddIvBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
import com.norvitec.wisdomlock.model.bean.car.RepairCarDrivingBean;
import com.norvitec.wisdomlock.model.bean.event.CarAddressEvent;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.CheckPermission;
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

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The refresh layout calls onRefresh and onLoadmore here, and both of them lead to loadData.
 */
public class CarRepairActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.comment_et)
    EditText commentEt;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tips_tv)
    TextView tips_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Rows for rv: RepairCarDrivingBean reports plus, once the last page has loaded, a single
     * MyNotMoreBean footer.
     */
    List<Object> mList = new ArrayList<>();
    private TabStickyAdapter brandAdapter;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    @BindView(R.id.pic_rv)
    RecyclerView pic_rv;

    @BindView(R.id.address_tv1)
    TextView address_tv1;
    /**
     * villageList and DictList keep the last fetched options so that a picker's selected index pos
     * maps back to its bean.
     */
    List<VillageBean> villageList;
    List<DictBean> DictList;
    private String path;
    VillageBean villageBean;
    DictBean dictBean;
    /**
     * The chosen visit time; its dict value is sent as beginTime.
     */
    DictBean dictBeanTime;
    /**
     * phone, content and address are copied from the views by filter just before confirm sends
     * them.
     */
    private String phone;
    private String content;
    /**
     * Coordinates as strings, set by each location fix or by a picked place.
     */
    private String latitude;
    private String longitude;
    private String address;
    AddIvAdapterNew addIvAdapter1;
    /**
     * Photo grid slots. Type 2 entries are uploaded images whose URI is the server URL. A type 0
     * entry is the add button, kept last while the grid is below the adapter's maximum.
     */
    private List<MyAddIvBean> mList1 = new ArrayList<>();
    /**
     * The latest accepted location fix; it is null until the first one arrives and is passed to
     * the place search screen.
     */
    private BDLocation bdLocation;
    KeyUsedEntity keyUsedEntity;

    private String mTitle;
    /**
     * Set to true once a place arrives through CarAddressEvent, so that later fixes do not
     * overwrite it; clean resets it.
     */
    private boolean addressPicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_repair);
        // Must follow setContentView, since the binder looks views up in the inflated layout, and
        // must precede initAdapter, which uses pic_rv and rv.
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(mTitle);
        // initAdapter must run before initListener, because autoRefresh there starts a load whose
        // result goes into multiTypeAdapter and brandAdapter.
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        pic_rv.setLayoutManager(new GridLayoutManager(this,4));
        addIvAdapter1 = new AddIvAdapterNew(this, mList1, 4, new AddIvAdapterNew.IvOnClickListener() {
            @Override
            public void onClickItem(MyAddIvBean ivBean, int pos) {

            }
            @Override
            public void onClickAdd(MyAddIvBean ivBean, int pos) {
                goCapture();
            }
            @Override
            public void onClickDelete(MyAddIvBean ivBean, int pos) {
                deleteImage(pos);
            }
        });
        pic_rv.setAdapter(addIvAdapter1);
        // Seeds the grid with one add slot, so it starts out showing only the add button.
        addImage(0, null);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // The item binder gets the key entity and a delete callback that opens the confirm dialog
        // for that record.
        multiTypeAdapter.register(RepairCarDrivingBean.class, new ItemRepariCar(keyUsedEntity,new ItemRepariCar.Callback() {
            @Override
            public void delete(RepairCarDrivingBean item, int pos) {
                dialog(item);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // brandAdapter wraps multiTypeAdapter, and both work from mList; StickyControl then
        // attaches the sticky behaviour to rv using brandAdapter.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh leads to onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
        // Tapping the empty view runs the same refresh again.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Shared tap handler for the bound views. The type, time and community pickers each fetch
     * their options from the server on every tap.
     */
    public void click(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.date_tv:
                loadDictTime();
                break;
            case R.id.address_tv:
                loadVillage();
                break;
            case R.id.address_tv1:
                intent.setClass(this, PoiCitySearchActivity.class);
                // bdLocation is null if no fix has arrived yet.
                intent.putExtra("bean", bdLocation);
                startActivity(intent);
                break;
            case R.id.type_tv:
                loadDict();
                break;
            case R.id.confirm_btn:
                // filter also copies phone, content and address into fields, so it has to run
                // before confirm.
                if (filter()) {
                    confirm();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location updates restart on every resume; onStop stops them.
        initLocation();
    }

    private void confirm() {
        Map<String, Object> map = new HashMap<>();

        // Only uploaded images (type 2) are sent; the add slot is skipped. For example, [img, img,
        // add] sends two URLs.
        List<Object> list1 = new ArrayList<>();
        for (int i = 0; i < mList1.size(); i++) {
            if (mList1.get(i).getType() == 2) {
                list1.add(mList1.get(i).getUri());
            }
        }
        map.put("phone", phone);
        map.put("beginTime", dictBeanTime.getDictValue());
        map.put("repairsType", dictBean.getDictValue());
        map.put("content", content);
        map.put("picture", list1);
        map.put("address", address);
        map.put("latitude", latitude);
        map.put("longitude", longitude);

        // On success the form is cleared and the list refreshed, so the new report shows as the
        // first page reloads.
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestPOST(this, "carRepairs/add", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                ToastUtil.ToastMessage("上报成功");
                hideInput(commentEt);
                clean();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Resets the form after a successful submit. dictBeanTime keeps its value, but dateTv is
     * emptied, so filter still requires a new visit time pick.
     */
    private void clean() {
        phoneEt.setText("");
        commentEt.setText("");
        addressTv.setText("");
        villageBean = null;
        dictBean = null;
        typeTv.setText("");
        dateTv.setText("");
        address_tv1.setText("");
        // Clearing the flag lets the next location fix fill the location text and coordinates
        // again.
        addressPicked = false;
        // The photo slots are emptied and a single add slot is put back.
        mList1.clear();
        addImage(0, null);
    }

    /**
     * Fetches the communities for the key's type and shows their names in a picker; the chosen
     * index selects the VillageBean. An empty or unparsable reply shows a toast.
     */
    private void loadVillage() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                villageList = (List<VillageBean>) JsonUtil.parseJsonToList(data.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());
                if (villageList != null && villageList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < villageList.size(); i++) {
                        list.add(villageList.get(i).getName());
                    }

                    DateDialogUtil.show(CarRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String data, int pos) {
                            villageBean = villageList.get(pos);
                            addressTv.setText(data);
                        }
                    }, list);
                } else {
                    ToastUtil.ToastMessage("暂无数据");
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "car_repairs_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                // Replaces the stored type list on each load, so the index from the picker refers
                // to this reply.
                DictList = (List<DictBean>) JsonUtil.parseJsonToList(data.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        list.add(DictList.get(i).getDictLabel());
                    }

                    DateDialogUtil.show(CarRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String data, int pos) {
                            dictBean = DictList.get(pos);
                            typeTv.setText(data);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    private void loadDictTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                // A local list that hides the DictList field, so loading the visit times does not
                // replace the repair types.
                List<DictBean> DictList = (List<DictBean>) JsonUtil.parseJsonToList(data.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> list1 = new ArrayList<>();

                    for (int i = 0; i < DictList.size(); i++) {
                        list1.add(DictList.get(i).getDictLabel());
                    }

                    DateDialogUtil.show(CarRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String data, int pos) {
                            dictBeanTime = DictList.get(pos);
                            dateTv.setText(data);
                        }
                    }, list1);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure, showing its own toast:
     * phone, repair type, visit time text, description, then location text. It returns true only
     * when all of them pass.
     */
    private boolean filter() {
        boolean result = true;
        phone = phoneEt.getText().toString();
        content = commentEt.getText().toString();
        address = address_tv1.getText().toString();
        if (!StringUtil.isNotEmpty(phone)) {
            ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
            result = false;
        } else if (dictBean == null) {
            ToastUtil.ToastMessage("请选择报修类型", ToastUtil.WARN);
            result = false;
        } else if (!StringUtil.isNotEmpty(dateTv.getText().toString())) {
            ToastUtil.ToastMessage("请选择上门时间", ToastUtil.WARN);
            result = false;
        } else if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入报修描述", ToastUtil.WARN);
            result = false;
        } else if (!StringUtil.isNotEmpty(address_tv1.getText().toString())) {
            ToastUtil.ToastMessage("请选择位置描述", ToastUtil.WARN);
            result = false;
        }
        return result;
    }

    /**
     * Asks for storage and camera permissions and opens the camera picker only when
     * CheckPermission reports they are granted. onActivityResult handles results with request code
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void goCapture() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.CAMERA);
        if (CheckPermission.requestPermissions(this, list, 1))
            ImageUtil.loadLocalPicCamera(this, 1, false);
    }

    /**
     * lastIndex is max - 1, which is the size a full grid has after one removal. For example, with
     * max 4: [img, img, img, img], delete 1 gives three slots whose last is an image, so an add
     * slot is appended. [img, img, img, add], delete 0 ends with the add slot, so nothing is
     * appended.
     */
    private void deleteImage(int pos) {
        mList1.remove(pos);
        int lastIndex = addIvAdapter1.getMax() - 1;
        // list was full without an add slot: put the add slot back
        if (mList1.size() == lastIndex && mList1.get(lastIndex - 1).getType() != 0) {
            addImage(0, null);
        }
        notifyData1();
    }

    /**
     * Type 0 appends an add slot. Type 2 puts the uploaded image in place of the last slot, then
     * appends an add slot if the grid is below max. Other types change nothing.
     */
    private void addImage(int type, String uri) {
        MyAddIvBean bena = new MyAddIvBean();
        bena.setType(type);
        bena.setUri(uri);
        switch (type) {
            case 0:
                mList1.add(bena);
                notifyData1();
                break;
            case 2:
                // Relies on the last slot being the add slot. With max 4: [img, img, add] becomes
                // [img, img, img] and then [img, img, img, add]; a fourth image fills the grid
                // with no add slot.
                int lastIndex = mList1.size() - 1;
                mList1.set(lastIndex, bena);
                if (mList1.size() < addIvAdapter1.getMax()) {
                    MyAddIvBean bena1 = new MyAddIvBean();
                    bena1.setType(0);
                    mList1.add(bena1);
                }
                notifyData1();
                break;
        }
    }

    private void notifyData1() {
        Log.e("mList->", mList1.toString());
        addIvAdapter1.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled; the first selected item's compressed file is
        // uploaded.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            String path = selectList.get(0).getCompressPath();
            uploadFile(new File(path));
        }
    }

    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                // The URL in the reply's data object becomes the slot's URI, which confirm later
                // sends.
                String url = data.optJSONObject("data").optString("url");
                addImage(2, url);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    /**
     * Asks for confirmation, quoting the record's phone. On confirm it sends the id to
     * carRepairs/remove and refreshes the list from page 1 on success; failures are ignored.
     */
    private void dialog(RepairCarDrivingBean item) {
        DialogUtil.AskDialog(this, "是否删除" + item.getPhone() + "这条报修记录?",
                new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        Map map = new HashMap();
                        map.put("id", "" + item.getId());
                        RequestUtil.getInstance().requestGET(CarRepairActivity.this, "carRepairs/remove", map,
                                true, true, new RequestUtil.WebCallBack() {
                                    @Override
                                    public void onWebSuccess(JSONObject obj) {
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
     * Requests page mPage of pageSize reports for this key. The empty view is hidden first and
     * shown again only when page 1 comes back empty.
     */
    private void loadData() {
        Map map = new HashMap();
        map.put("pageNum", "" + mPage);
        map.put("pageSize", "" + pageSize);
        map.put("keyId", keyUsedEntity.getId());
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "carRepairs/getForPage", map, true,
                false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject obj) {
                        endLoading();
                        BaseListBean<RepairCarDrivingBean> baseList = (BaseListBean<RepairCarDrivingBean>)
                                JsonUtil.parseJsonToBean1(obj.optString("data"), new TypeToken<BaseListBean<RepairCarDrivingBean>>() {
                                }.getType());
                        if (baseList != null && baseList.getRows() != null && baseList.getRows().size() > 0) {
                            // The total page count from the server, compared with mPage to detect
                            // the last page.
                            mPageNum = baseList.getPages();
                            // Page 1 replaces the rows, as on a refresh; later pages are appended.
                            if (mPage == 1) {
                                mList.clear();
                            }
                            mList.addAll(baseList.getRows());
                            // For example, with 3 pages: refresh loads page 1 and mPage becomes 2;
                            // load-more loads page 2 and mPage becomes 3. The next load-more loads
                            // page 3, which equals the total, so the footer is added and load-more
                            // turned off until onRefresh turns it on again.
                            if (mPage == mPageNum) {
                                mList.add(new MyNotMoreBean());
                                refreshLayout.setEnableLoadmore(false);
                            }
                            // mPage advances only after a non-empty page, so an empty or failed
                            // load-more asks for the same page next time.
                            mPage++;

                        } else {
                            // An empty result clears the list and shows the empty view only for
                            // page 1; on a load-more the rows already shown are kept.
                            if (mPage == 1) {
                                mList.clear();
                                emptyLlayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // Runs for empty results too, so a cleared list is redrawn.
                        notifyData();
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        endLoading();
                    }
                });
    }

    /**
     * Both adapters are given the same list and both are notified, since brandAdapter wraps
     * multiTypeAdapter and holds its own list reference.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Finishes both the refresh and the load-more animation, since either one may have started the
     * load. Any exception from the layout is swallowed.
     */
    private void endLoading() {
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {
            //done nothing
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Turns load-more back on and goes back to page 1 before loading.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout.setEnableLoadmore(true);    //设置可以加载更多 (上拉加载开启)
        mPage = 1;
        loadData();
    }

    private LocationService locationService;

    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    private final int LOCATION_CONTACTS_REQUESTCODE = 102;

    /**
     * Starts location updates when coarse and fine location are both granted. Otherwise it prompts
     * for all three permissions, including background location.
     */
    private void initLocation() {
        String[] contacts = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // A new LocationService is created on every resume that has permission. Any earlier
            // one is stopped first, so onStop only needs to stop the latest one.
            if (locationService != null) {
                locationService.unregisterListener(mListener);
                locationService.stop();
            }
            locationService = new LocationService(getApplicationContext());
            locationService.registerListener(mListener);
            locationService.start();
        } else {
            EasyPermissions.requestPermissions(this, "该功能需获取定位权限",
                    LOCATION_CONTACTS_REQUESTCODE, contacts);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. If it is granted, initLocation runs again and
        // now starts the service.
        if (requestCode == LOCATION_CONTACTS_REQUESTCODE) {
            boolean isAllowLocation = false;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                isAllowLocation = true;
            if (isAllowLocation)
                initLocation();
            else {
                Toast.makeText(this, "请至权限中心打开本应用的定位权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stops the current service, which is the only running one because initLocation stops the
     * previous one before creating a new one.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
    }

    /**
     * On each fix that is neither null nor a server error, stores it as bdLocation and builds a
     * diagnostic text that is only logged. It fills the location text and coordinates unless
     * addressPicked is set.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {

                bdLocation = location;
                // The text is built only for the log; the UI reads just the address and
                // coordinates.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\nProvince : ");// 省名
                sb.append(location.getProvince());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度 单位：km/h
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// *****如果有海拔高度*****
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());// 单位：米
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
                // Each fix fills in the location text and coordinates unless a place has been
                // picked through CarAddressEvent.
                if (!addressPicked) {
                    address_tv1.setText(location.getAddrStr());
                    latitude = "" + location.getLatitude();
                    longitude = "" + location.getLongitude();
                }
                Log.e("result->", sb.toString());
            } else {
                Log.e("result->", "" + (location == null ? null : location.getLocType()));
            }
        }
    };

    /**
     * Called with a place chosen elsewhere. It sets addressPicked first, so later location fixes
     * leave this address and these coordinates alone until clean resets the flag.
     */
    @Subscribe
    public void onEventMainThread(CarAddressEvent carAddressBean) {
        PoiInfo poiInfo = carAddressBean.getPoiInfo();
        addressPicked = true;
        address_tv1.setText(poiInfo.getAddress());
        latitude = "" + poiInfo.getLocation().latitude;
        longitude = "" + poiInfo.getLocation().longitude;
    }

}
