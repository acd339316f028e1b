/*
 * Lets a user file a repair report for the key passed in the launching intent, and lists that
 * key's earlier reports page by page. The form's community, repair type and visit time come from
 * server lookups shown in picker dialogs. Photos are picked through the camera, uploaded one at a
 * time, and kept in mList1 as image slots plus an add slot. The confirm button runs filter and
 * then confirm, which posts the report. The list is driven by the refresh layout: refresh restarts
 * at page 1, load-more fetches the next page, and both call loadData. A successful submit or
 * delete triggers a refresh.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.norvitec.wisdomlock.component.adapter.thrid.ItemCompanyRepari;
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
 * 报修管理
 */
public class OnlineRepairCompanyActivity extends BaseActivity implements OnRefreshLoadmoreListener {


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
    View    top_view;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tips_tv)
    TextView tips_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_llayout)
    LinearLayout emptyLlayout;
    @BindView(R.id.pic_rv)
    RecyclerView pic_rv;
    private String                   mTitle;
    AddIvAdapterNew                  addIvAdapter1;
    /**
     * Photo grid slots: type 0 is the tappable add slot, and type 2 is an uploaded image whose uri
     * holds the server URL. The adapter is built with a max of 4, so the list never goes beyond
     * four entries.
     */
    private List<MyAddIvBean>        mList1        = new ArrayList<>();
    private TabStickyAdapter         brandAdapter;
    private MultiTypeAdapter         multiTypeAdapter;
    List<VillageBean>                villageList;
    /**
     * Report rows as RepairBean, plus a trailing MyNotMoreBean after the last page. The same list
     * backs both multiTypeAdapter and brandAdapter.
     */
    List<Object>                     mList         = new ArrayList<>();
    /**
     * phone and content are copied from the inputs by filter and read by confirm, so confirm must
     * run only after filter has returned true.
     */
    private String                   phone;
    VillageBean                      villageBean;
    List<DictBean>                   DictList;
    /**
     * dictBean is set by the type picker and dictBeanTime by the time picker. confirm sends the
     * dictValue of both.
     */
    DictBean                         dictBean, dictBeanTime;
    private String                   content;
    private String                   path;
    /**
     * The key the screen works on. Its id scopes the submit and the paged list, its key type
     * filters the community lookup, and it is handed to each report row.
     */
    KeyUsedEntity                    keyUsedEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_repair_company);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        // Both extras are read before initAdapter, because the row binder created there captures
        // keyUsedEntity.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        setTitle(mTitle);
        // Adapters are set up before initListener, because the autoRefresh started there leads to
        // loadData, and loadData notifies these adapters.
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        // Four columns match the adapter maximum of four, so a full set of photos fills one row.
        pic_rv.setLayoutManager(new GridLayoutManager(this, 4));
        addIvAdapter1 = new AddIvAdapterNew(this, mList1, 4, new AddIvAdapterNew.IvOnClickListener() {
            @Override
            public void onClickAdd(MyAddIvBean item, int pos) {
                goCapture();
            }

            @Override
            public void onClickItem(MyAddIvBean item, int pos) {
            }

            @Override
            public void onClickDelete(MyAddIvBean item, int pos) {
                deleteImage(pos);
            }
        });
        pic_rv.setAdapter(addIvAdapter1);
        // Seeds the grid with a single add slot, so an empty form still offers a cell to tap.
        addImage(0, null);


        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // A delete request from a report row goes through a confirmation dialog before any server
        // call.
        multiTypeAdapter.register(RepairBean.class, new ItemCompanyRepari(keyUsedEntity, new ItemCompanyRepari.Callback() {
            @Override
            public void delete(RepairBean bean, int pos) {
                dialog(bean);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // TabStickyAdapter wraps multiTypeAdapter for the sticky header setup below. notifyData
        // hands both of them the list.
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
        // Starts the first load through onRefresh, which resets the page to 1.
        refreshLayout.autoRefresh();
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the load from page 1.
                refreshLayout.autoRefresh();
            }
        });
    }


    @OnClick({R.id.address_tv, R.id.type_tv, R.id.date_tv, R.id.confirm_btn})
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
            case R.id.confirm_btn:
                // filter both validates the form and captures phone and content, which confirm
                // then sends.
                if (filter()) {
                    confirm();
                }
                break;
        }
    }

    private void confirm() {
        Map<String, Object> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        // Joins only uploaded images (type 2) with semicolons and skips the add slot. For example,
        // [image a, image b, add] builds "a;b;" and the trim below turns it into "a;b".
        for (int i = 0; i < mList1.size(); i++) {
            if (mList1.get(i).getType() == 2) {
                builder.append(mList1.get(i).getUri());
                builder.append(";");
            }
        }
        String pic = builder.toString();
        // The last character is dropped only when at least one image was added, so an empty
        // picture value stays empty.
        if (StringUtil.isNotEmpty(pic)) {
            pic = pic.substring(0, pic.length() - 1);
        }
        map.put("phone", phone);
        // The time picker sets dateTv's text and dictBeanTime together, and clean empties that
        // text, so filter's check on the text means this field is set.
        map.put("time", dictBeanTime.getDictValue());
        map.put("type", dictBean.getDictValue());
        map.put("content", content);
        map.put("picture", pic);
        map.put("keyId", keyUsedEntity.getId());
        RequestUtil.getInstance().requestPOST(this, "repairsUnit/addRepairs", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                ToastUtil.ToastMessage("上报成功");
                hideInput(commentEt);
                // clean resets the form to its start state, then the refresh reloads page 1 so the
                // new report appears.
                clean();
                refreshLayout.autoRefresh();
            }

            @Override
            public void onWebFailed(String code, String alertMsg) {
                ToastUtil.ToastMessage(alertMsg, ToastUtil.WARN);
            }
        });
    }

    private void clean() {
        phoneEt.setText("");
        commentEt.setText("");
        addressTv.setText("");
        villageBean = null;
        dictBean = null;
        typeTv.setText("");
        dateTv.setText("");
        // All photo slots are dropped and a single add slot is put back, as in initAdapter.
        mList1.clear();
        addImage(0, null);
    }

    private void loadVillage() {
        Map<String, Object> map = new HashMap<>();
        map.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                villageList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<VillageBean>>() {
                }.getType());
                // The picker labels are built in the same order as villageList, so the index the
                // dialog returns selects the matching VillageBean.
                if (villageList != null && villageList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < villageList.size(); i++) {
                        list.add(villageList.get(i).getName());
                    }
                    DateDialogUtil.show(OnlineRepairCompanyActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String date, int i) {
                            villageBean = villageList.get(i);
                            addressTv.setText(date);
                        }
                    }, list);
                } else {
                    ToastUtil.ToastMessage("暂无数据");
                }

            }

            @Override
            public void onWebFailed(String code, String alertMsg) {
                ToastUtil.ToastMessage(alertMsg, ToastUtil.WARN);
            }
        });
    }

    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_type_unit");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(final JSONObject jsonObject) {
                // The result is stored in the DictList field, and the picker callback reads that
                // field when a choice is made.
                DictList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        list.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(OnlineRepairCompanyActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String date, int i) {
                            dictBean = DictList.get(i);
                            typeTv.setText(date);
                        }
                    }, list);
                }

            }

            @Override
            public void onWebFailed(String code, String alertMsg) {
            }
        });
    }

    private void loadDictTime() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "zns_repairs_time");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // A local final list is used here, so the time picker's callback indexes the
                // labels from this response.
                final List<DictBean> DictList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<DictBean>>() {
                }.getType());
                if (DictList != null && DictList.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < DictList.size(); i++) {
                        list.add(DictList.get(i).getDictLabel());
                    }
                    DateDialogUtil.show(OnlineRepairCompanyActivity.this, new DateDialogUtil.DialogCallOne() {
                        @Override
                        public void dateCall(String date, int i) {
                            dictBeanTime = DictList.get(i);
                            dateTv.setText(date);
                        }
                    }, list);
                }
            }

            @Override
            public void onWebFailed(String code, String alertMsg) {
            }
        });
    }

    private boolean filter() {
        phone = phoneEt.getText().toString();
        content = commentEt.getText().toString();
        // Checks run in order: phone, repair type, visit time, then description. The first one
        // that fails shows its toast and stops submission.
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
        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入报修描述");
            return false;
        }
        return true;
    }

    private void goCapture() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.CAMERA);
        // The picker opens only when requestPermissions returns true for all three permissions,
        // under request code 1. The chosen photo is handled in onActivityResult.
        if (CheckPermission.requestPermissions(this, list, 1)) {
            ImageUtil.loadLocalPicCamera(this, 1, false);
        }
    }

    private void deleteImage(int pos) {
        // After a removal, size is max minus 1, which is 3. For example, four images [2,2,2,2]
        // with position 1 deleted leave [2,2,2]; the last entry is not an add slot, so one is
        // appended, giving [2,2,2,0]. Starting from [2,2,2,0] and deleting position 0 leaves
        // [2,2,0], which already ends with the add slot and is left as it is.
        mList1.remove(pos);
        int size = addIvAdapter1.getMax() - 1;
        if (mList1.size() == size) {
            // the list was full without an add slot, so put one back at the end
            if (mList1.get(size - 1).getType() == 0) {
            } else {
                addImage(0, null);
            }
        }
        notifyData1();
    }

    private void addImage(int type, String uri) {
        MyAddIvBean bean = new MyAddIvBean();
        bean.setType(type);
        bean.setUri(uri);
        // Type 0 appends an add slot. Type 2 overwrites the last entry, which is the add slot,
        // with the image, then appends a new add slot while below the max. Type 1 changes nothing.
        switch (type) {
            case 0:
                mList1.add(bean);
                notifyData1();
                break;
            case 1:
                break;
            case 2:
                int index = mList1.size() - 1;
                mList1.set(index, bean);
                // For example, [2,2,0] plus an upload becomes [2,2,2], and 3 is less than 4, so it
                // ends as [2,2,2,0]. [2,2,2,0] plus an upload becomes [2,2,2,2], which is not
                // below 4, so no add slot is added and the grid is full.
                if (mList1.size() < addIvAdapter1.getMax()) {
                    MyAddIvBean bean1 = new MyAddIvBean();
                    bean1.setType(0);
                    mList1.add(bean1);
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
        // A cancelled or failed pick returns early, without reading the result.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and its compressed file path is the one
                // that gets uploaded.
                String path = list.get(0).getCompressPath();
                File file = new File(path);
                uploadFile(file);
                break;
            default:
                break;
        }
    }


    /**
     * 上传图片
     */
    private void uploadFile(final File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                // The url from the upload response becomes the uri of a type 2 slot, which confirm
                // later joins into the picture value.
                String url = data.optString("url");
                addImage(2, url);
            }

            @Override
            public void onWebFailed(String code, String alertMsg) {
                ToastUtil.ToastMessage(alertMsg, ToastUtil.WARN);
            }
        });
    }

    private void dialog(RepairBean item) {
        // The prompt names the report's community. Only confirming sends the delete request.
        DialogUtil.AskDialog(this, "是否删除" + item.getCommunity() + "这条报修记录?", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map<String, Object> map = new HashMap<>();
                map.put("id", item.getId() + "");
                RequestUtil.getInstance().requestGET(OnlineRepairCompanyActivity.this, "repairsUnit/deleRepairs", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        // A successful delete reloads from page 1. A failed delete leaves the list
                        // unchanged, with no message.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String code, String alertMsg) {
                    }
                });
            }
        });
    }


    /**
     * Loads one page of this key's reports. Page 1 replaces the list, and later pages append to
     * it. When the current page equals the total page count, a "no more" row is added and
     * load-more is turned off. An empty page clears the list and shows the empty view only for
     * page 1; an empty later page keeps the rows already shown.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage + "");
        map.put("pageSize", pageSize + "");
        map.put("keyId", keyUsedEntity.getId());
        // The empty view is hidden before each request and shown again only when page 1 comes back
        // empty.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "repairsUnit/getRepairsForPage", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Loading indicators are stopped before the response is parsed, so they end even
                // when the page has no rows.
                endLoading();
                final BaseListBean<RepairBean> bean = JsonUtil.parseJsonToBean1(jsonObject.optString("data"), new TypeToken<BaseListBean<RepairBean>>() {
                }.getType());
                if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                    // For example, with 3 pages in total, loading page 3 makes mPage equal
                    // mPageNum, so the no-more row is added and load-more is switched off. mPage
                    // then becomes 4.
                    mPageNum = bean.getPages();//总页数
                    if (mPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getRows());
                    if (mPage == mPageNum) {
                        mList.add(new MyNotMoreBean());
                        refreshLayout.setEnableLoadmore(false);
                    }
                    // The page number advances only after a non-empty page, so an empty or failed
                    // load asks for the same page next time.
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
            public void onWebFailed(String code, String alertMsg) {
                // On failure the list and page number stay as they were, and only the indicators
                // are stopped.
                endLoading();
            }
        });
    }

    private void notifyData() {
        // Both adapters are given the same list and notified, so the sticky wrapper and the inner
        // adapter stay in step.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }


    private void endLoading() {
        // Exceptions from finishing are caught and ignored. If finishRefresh throws,
        // finishLoadmore is skipped.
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
        // Load-more is enabled again because loadData turns it off after the last page. Each
        // refresh starts the paging over from page 1.
        refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
