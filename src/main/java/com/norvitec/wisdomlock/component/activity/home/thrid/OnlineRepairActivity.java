/*
 * Screen shared by online repair and application requests. The choice rests on
 * keyUsedEntity.getKeyType(), which picks the endpoints, the required inputs and some labels. The
 * form collects a phone number, picker-chosen village, repair type and visit time, a description,
 * and uploaded photos. Each photo is uploaded on its own and its returned url becomes a tile in
 * pic_rv, ending in a trailing "add" tile. filter validates the form and copies its text into
 * fields that confirm then posts; after success the form is cleared and the record list in rv
 * reloads. The list is paged through SmartRefreshLayout's refresh and load-more callbacks, and
 * deleting a record likewise triggers a reload.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.AddIvAdapterNew;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemRepari;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.MyAddIvBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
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

import org.json.JSONObject;

/**
 * 在线报修 和 申请 共用
 * keyType 为 2 时是申请，其他为报修
 */
public class OnlineRepairActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    RecyclerView rv; //报修记录列表
    /**
     * Adapter for the photo grid; it renders mList1, where type 0 is the add tile and type 2 an
     * uploaded image.
     */
    AddIvAdapterNew addIvAdapter1;
    // 存储相片的类型和路径
    private List<MyAddIvBean> mList1 = new ArrayList<>();

    //图片专用
    RecyclerView pic_rv;
    //手机号
    EditText phoneEt;
    //地址
    TextView addressTv;
    //维修分类
    TextView typeTv;
    //上门时间
    TextView dateTv;
    //维修描述
    EditText commentEt; //描述
    // 列表
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Wraps multiTypeAdapter for sticky-header support, and is the adapter actually set on rv, so
     * both must be refreshed together.
     */
    private TabStickyAdapter brandAdapter;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;
    VillageBean villageBean;
    /**
     * Last repair-type options fetched by loadDict; the picker's position indexes into this list.
     */
    List<DictBean> DictList;
    /**
     * Selected repair type; null until picked and reset by clean, and filter blocks submission
     * while it is null for repair requests.
     */
    DictBean dictBean;
    /**
     * Selected visit-time option, set together with dateTv's text in loadDictTime's picker
     * callback.
     */
    DictBean dictBeanTime;
    /**
     * Record list shown in rv: RepairBean rows plus, on the last page, one MyNotMoreBean footer.
     */
    List<Object> mList = new ArrayList<>();
    List<VillageBean> villageList; // 小区
    KeyUsedEntity keyUsedEntity;
    //提交数据
    private String phone;
    /**
     * phone and content are captured by filter and read by confirm, so confirm is called only
     * after filter returns true.
     */
    private String content;
    private String path;

    View top_view;
    private String mTitle; // 标题
    TextView tips_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the view fields through the generated binder, so it must come
        // after setContentView and before top_view, tips_tv or commentEt are touched.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_repair);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        // The intent is expected to carry this entity, because its key type and id are read right
        // away and by every request on the screen.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        // Key type 2 hides top_view and relabels the description input.
        if (keyUsedEntity.getKeyType() == 2) {
            top_view.setVisibility(View.GONE);
            tips_tv.setText("申请内容");
            commentEt.setHint("请输入申请内容");
        }
        setTitle(mTitle);
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        // Four columns, matching the 4 passed to the adapter as its tile limit, so a full set of
        // photos fills one row.
        pic_rv.setLayoutManager(new GridLayoutManager(this, 4));
        addIvAdapter1 = new AddIvAdapterNew(this, mList1, 4, new AddIvAdapterNew.IvOnClickListener() {
            @Override
            public void onClickAdd(MyAddIvBean bean, int index) {
                goCapture();
            }

            @Override
            public void onClickDelete(MyAddIvBean bean, int index) {
                deleteImage(index);
            }

            @Override
            public void onClickItem(MyAddIvBean bean, int index) {
            }
        });
        pic_rv.setAdapter(addIvAdapter1);
        // Seeds the grid with a single add tile; this must follow the adapter's creation because
        // addImage notifies addIvAdapter1.
        addImage(0, null); //添加一个加号

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // The item binder receives keyUsedEntity and reports a delete tap, which opens the
        // confirmation in dialog.
        multiTypeAdapter.register(RepairBean.class, new ItemRepari(keyUsedEntity, new ItemRepari.Callback() {
            @Override
            public void delete(RepairBean bean, int pos) {
                dialog(bean);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        //添加没有更多数据的分割线
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        // The shared mList instance is installed now, and loadData mutates that same list before
        // notifyData.
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any()
                .adapter(brandAdapter)
                .setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // autoRefresh triggers onRefresh, so the first page of records loads as soon as the screen
        // opens.
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Receives the four clicks wired by the view binder and dispatches on the view id; the three
     * pickers each fetch their options fresh on every tap.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.type_tv: // 报修分类
                loadDict();
                break;
            case R.id.confirm_btn: // 确认上报
                if (filter()) {
                    confirm();
                }
                break;
            case R.id.address_tv: //小区地址
                loadVillage();
                break;
            case R.id.date_tv: // 上门时间
                loadDictTime();
                break;
        }
    }

    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        // Only type 2 entries are uploaded images; the add tile (type 0) is skipped. For example,
        // uploads "a" and "b" build "a;b;", and the trimming step turns that into "a;b".
        for (int i = 0; i < mList1.size(); i++) {
            if (mList1.get(i).getType() == 2) { // 是图片
                builder.append(mList1.get(i).getUri());
                builder.append(";");
            }
        }
        String pictures = builder.toString();
        // The length check keeps substring from running on an empty string when no photo was
        // added.
        if (StringUtil.isNotEmpty(pictures)) {
            pictures = pictures.substring(0, pictures.length() - 1);
        }
        String url = "repairs/addRepairs";
        // Application requests use the equipment endpoint and send only content, pictures and
        // keyId; repair requests also send phone and the values of the chosen time and type
        // options.
        if (keyUsedEntity.getKeyType() == 2) {
            url = "equipment/addEquipment";
        } else {
            map.put("phone", phone);
            map.put("time", dictBeanTime.getDictValue());
            map.put("type", dictBean.getDictValue());
        }
        map.put("content", content);
        map.put("picture", pictures);
        map.put("keyId", keyUsedEntity.getId());

        RequestUtil.getInstance().requestPOST(this, url, map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                ToastUtil.ToastMessage("上报成功");
                hideInput(commentEt);
                clean();
                // After a successful submit the record list reloads from page 1 so the new entry
                // appears.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String message, String detail) {
                ToastUtil.ToastMessage(detail, ToastUtil.WARN);
            }
        });
    }


    private void clean() {
        phoneEt.setText("");
        commentEt.setText("");
        addressTv.setText("");
        // dateTv is cleared here, and filter checks that text, so a new visit time must be picked
        // before the next repair submit.
        villageBean = null;
        dictBean = null;
        typeTv.setText("");
        dateTv.setText("");
        mList1.clear();
        // mList1 was emptied, so the add tile is put back to keep the grid usable.
        addImage(0, null); //添加一个加号
    }


    private void loadVillage() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyType", keyUsedEntity.getKeyType());

        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                // The response's data array is parsed into villages; a missing or empty list shows
                // the no-data toast instead of a picker.
                villageList = JsonUtil.parseJsonToList(data.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());
                if (villageList != null && villageList.size() > 0) {
                    List<String> str_list = new ArrayList<>();
                    // Names are added in list order, so the picker position maps straight back to
                    // villageList.
                    for (int i = 0; i < villageList.size(); i++) {
                        str_list.add(villageList.get(i).getName());
                    }
                    DateDialogUtil.show(OnlineRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String value, int position) {
                            villageBean = villageList.get(position);
                            addressTv.setText(value);
                        }
                    }, str_list);
                } else {
                    ToastUtil.ToastMessage("暂无数据");
                }
            }

            @Override
            public void onWebFailed(String message, String detail) {
                ToastUtil.ToastMessage(detail, ToastUtil.WARN);
            }
        });
    }

    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_type");

        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                // The failure callback below does nothing, so a failed fetch leaves the current
                // selection unchanged.
                DictList = JsonUtil.parseJsonToList(data.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> str_list = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        str_list.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(OnlineRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String value, int position) {
                            dictBean = DictList.get(position);
                            typeTv.setText(value);
                        }
                    }, str_list);
                }
            }

            @Override
            public void onWebFailed(String message, String detail) {
            }
        });
    }

    /**
     * 字典数据列表
     */
    private void loadDictTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                // This local list shadows the DictList field, so picking a visit time leaves the
                // repair-type options untouched.
                List<DictBean> DictList = JsonUtil.parseJsonToList(data.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> str_list = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        str_list.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(OnlineRepairActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String value, int position) {
                            dictBeanTime = DictList.get(position);
                            dateTv.setText(value);
                        }
                    }, str_list);
                }
            }

            @Override
            public void onWebFailed(String message, String detail) {
            }
        });
    }

    private boolean filter() {
        // These reads store the inputs for confirm even when a later check fails.
        phone = phoneEt.getText().toString();
        content = commentEt.getText().toString();
        // Phone, type and visit time are required only when the key type is not 2; the description
        // is required in both modes.
        if (keyUsedEntity.getKeyType() != 2) {
            if (!StringUtil.isNotEmpty(phone)) {
                ToastUtil.ToastMessage("请输入手机号");
                return false;
            }
            if (dictBean == null) {
                ToastUtil.ToastMessage("请选择报修类型");
                return false;
            }
            if (!StringUtil.isNotEmpty(dateTv.getText().toString())) {
                ToastUtil.ToastMessage("请选择上门时间");
                return false;
            }
        }
        if (!StringUtil.isNotEmpty(content)) {
            if (keyUsedEntity.getKeyType() == 2) {
                ToastUtil.ToastMessage("请输入申请描述");
            } else {
                ToastUtil.ToastMessage("请输入报修描述");
            }
            return false;
        }
        return true;
    }


    /**
     * =========================================================================================
     * =========================================================================================
     * 图片选择与上传
     */

    private void goCapture() {
        // Storage and camera permissions are requested with request code 1, and the picker opens
        // only when CheckPermission reports that all of them are already granted.
        List<String> permissionManifest = new ArrayList<>();
        permissionManifest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionManifest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionManifest.add(Manifest.permission.CAMERA);
        if (CheckPermission.requestPermissions(this, permissionManifest, 1)) {
            ImageUtil.loadLocalPicCamera(this, 1, false);
        }
    }

    /**
     * 删除图片
     */
    private void deleteImage(int index) {
        mList1.remove(index);
        // With the adapter limit of 4, max is 3. Removing one of four images leaves three image
        // tiles and no add tile, so the check adds one back. Removing from [image, image, add]
        // leaves a size of 2, and nothing is added.
        int max = addIvAdapter1.getMax() - 1;
        // 列表原本已满（无加号）时，删除后在末尾补回加号
        if (mList1.size() == max && max > 0 && mList1.get(max - 1).getType() != 0) {
            addImage(0, null); //添加一个加号
        }
        notifyData1();
    }

    //添加图片
    private void addImage(int type, String uri) {
        MyAddIvBean item = new MyAddIvBean();
        item.setType(type);
        item.setUri(uri);
        switch (type) {
            case 0: ////添加加号
                mList1.add(item);
                notifyData1();
                break;
            case 2: ////添加图片 用图片替换末尾的加号
                //更新数据和UI
                mList1.set(mList1.size() - 1, item);
                if (mList1.size() < addIvAdapter1.getMax()) {
                    MyAddIvBean bean = new MyAddIvBean();
                    bean.setType(0);
                    mList1.add(bean);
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
        // Only results carrying request code 188 are handled. The first selected item's compressed
        // path is uploaded, so just one image is taken per pick.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> imgSelectList = PictureSelector.obtainMultipleResult(data);
            String compressPath = imgSelectList.get(0).getCompressPath();
            File file = new File(compressPath);
            uploadFile(file);
        }
    }

    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                // The upload response's data.url becomes the tile's uri, and that url is what
                // confirm later joins into the picture field.
                JSONObject jsonObject = data.optJSONObject("data");
                String url = jsonObject.optString("url");
                addImage(2, url);
            }

            @Override
            public void onWebFailed(String message, String detail) {
                ToastUtil.ToastMessage(detail, ToastUtil.WARN);
            }
        });
    }

    /**
     * =========================================================================================
     * =========================================================================================
     * 维修列表
     */

    private void dialog(RepairBean item) {
        DialogUtil.AskDialog(this, "是否删除" + item.getCommunity() + "这条报修记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                // The record id is sent as a string, and key type 2 switches to the equipment
                // delete endpoint. A successful delete reloads the list from page 1.
                Map map = new HashMap();
                map.put("id", item.getId() + "");
                String url = "repairs/deleRepairs";
                if (keyUsedEntity.getKeyType() == 2) {
                    url = "equipment/deleRepairs";
                }

                RequestUtil.getInstance().requestGET(OnlineRepairActivity.this, url, map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject data) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String message, String detail) {
                    }
                });
            }
        });

    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // mPage is the page to request next; onRefresh resets it to 1 and each non-empty response
        // advances it.
        map.put("pageNum", mPage + "");
        map.put("pageSize", pageSize + "");
        map.put("keyId", keyUsedEntity.getId());
        String url = "repairs/getRepairsForPage";
        if (keyUsedEntity.getKeyType() == 2) {
            url = "equipment/getRepairsForPage";
        }

        // The empty view is hidden before each request and shown again only for an empty first
        // page.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, url, map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {
                endLoading();
                BaseListBean<RepairBean> bean = (BaseListBean<RepairBean>) JsonUtil.parseJsonToBean1(data.optString("data"),
                        new TypeToken<BaseListBean<RepairBean>>() {
                        }.getType());
                if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                    // For example, with pages = 3, a refresh loads page 1 and mPage becomes 2, and
                    // two load-mores fetch pages 2 and 3. On page 3, mPage equals mPageNum, so the
                    // footer is appended, load-more is disabled and mPage becomes 4.
                    mPageNum = bean.getPages();
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getRows());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    mPage++;
                } else {
                    // An empty page clears the list and shows the empty view only for page 1; on
                    // a load-more the rows already shown are kept.
                    if (mPage == 1) {
                        mList.clear();
                        emptyLlayout.setVisibility(View.VISIBLE);
                    }
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String message, String detail) {
                endLoading();
            }
        });
    }

    private void notifyData() {
        // The list is pushed into both the inner and the wrapping adapter, and both are notified,
        // because rv displays the wrapper.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }


    private void endLoading() {
        try {
            // Both finish calls run whichever action started the load, and any exception they
            // throw is swallowed so the success or failure handling continues.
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
        // Load-more is re-enabled here because loadData turns it off after the last page.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
