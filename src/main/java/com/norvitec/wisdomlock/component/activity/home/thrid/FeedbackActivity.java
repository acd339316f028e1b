/*
 * Shows a feedback form (phone, description and a picture) above a paged list of earlier feedback
 * for the key passed in the launching intent, and lets list entries be deleted. The list is driven
 * by the refresh layout: onRefresh resets the page counter and onLoadmore continues it, both
 * through loadData, which fills mList and redraws both adapters through notifyData. Submitting
 * runs click, then filter, then confirm, and a successful submit or delete calls autoRefresh so
 * the list shows the change. A picture is picked after a permission check, uploaded in
 * onActivityResult, and the URL the server returns is kept in mUrl for the next submit.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemFeedback;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.BaseListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.bean.VillageBean;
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

/**
 * 反馈界面
 */
public class FeedbackActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    EditText phoneEt;
    TextView addressTv;
    EditText commentEt;
    SimpleDraweeView picIv;
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;

    /**
     * phone and content are copied from the inputs by filter and read by confirm; mUrl stays null
     * until an upload succeeds and is set to an empty string by clean.
     */
    private String path;
    private String mUrl;
    private String phone, content;
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    KeyUsedEntity keyUsedEntity;
    VillageBean villageBean;

    private TabStickyAdapter brandAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * This one list instance is shared by both adapters, so loadData changes it in place instead
     * of replacing it.
     */
    List<Object> mList = new ArrayList<>();
    List<VillageBean> villageList;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must follow setContentView because the views are looked up in that layout, and
        // initAdapter and initListener must follow binding because they use the bound fields.
        ButterKnife.bind(this);
        // confirm reads the key type and id from this entity, so the activity depends on the
        // "bean" extra being present.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        mTitle = getIntent().getStringExtra("title");
        setTitle(mTitle);
        initAdapter();
        initListener();
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm_btn:
                // filter copies the inputs into phone and content, so confirm only ever sends
                // values checked in this same tap.
                if (filter()) confirm();
                break;
            case R.id.pic_iv:
                goCapture();
                break;
        }
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Rows of type RepairBean get a delete callback that opens the confirmation dialog;
        // MyNotMoreBean is the end-of-list footer row.
        multiTypeAdapter.register(RepairBean.class, new ItemFeedback(new ItemFeedback.Callback() {
            @Override
            public void delete(RepairBean bean, int position) {
                dialog(bean);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The sticky adapter wraps the multi-type adapter and is what the RecyclerView actually
        // shows.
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
        // Starting a refresh here makes onRefresh load the first page as soon as the screen opens.
        refreshLayout.autoRefresh();
        // Tapping the empty placeholder retries from page 1.
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 确认
     */
    private void confirm() {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("keyType", keyUsedEntity.getKeyType());
        params.put("keyId", keyUsedEntity.getId());
        params.put("phone", phone);
        // Sends whatever mUrl holds, so a submit without an uploaded picture sends null, or an
        // empty string after an earlier clean.
        params.put("picture", mUrl);
        RequestUtil.getInstance().requestPOST(this, "feedback/addFeedback",
                params, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject json) {
                        ToastUtil.ToastMessage("提交成功");
                        hideInput(commentEt);
                        // The form is cleared and page 1 reloaded so the newly submitted entry
                        // appears in the list.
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
     * 清空页面
     */
    private void clean() {
        phoneEt.setText("");
        commentEt.setText("");
        mUrl = "";
        picIv.setImageURI(mUrl);
    }

    /**
     * 加载小区信息
     */
    private void loadVillage() {
        Map<String, Object> params = new HashMap<>();
        params.put("keyType", keyUsedEntity.getKeyType());
        RequestUtil.getInstance().requestGET(this, "community/getCommunityByUserId",
                params, false, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject json) {
                        villageList = (List<VillageBean>) JsonUtil.parseJsonToList(
                                json.optString("data"),
                                new TypeToken<List<VillageBean>>() {
                                }.getType());
                        if (villageList != null && villageList.size() > 0) {
                            List<String> options = new ArrayList<>();
                            for (int i = 0; i < villageList.size(); i++) {
                                options.add(villageList.get(i).getName());
                            }
                            DateDialogUtil.show(FeedbackActivity.this, new DateDialogUtil.DialogCallOne() {
                                @Override
                                public void dateCall(String date, int position) {
                                    villageBean = villageList.get(position);
                                    addressTv.setText(date);
                                }
                            }, options);
                        } else ToastUtil.ToastMessage("暂无数据");
                    }

                    @Override
                    public void onWebFailed(String code, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    /**
     * 判断运行时权限
     */
    private void goCapture() {
        // All three permissions must already be granted to open the picker; otherwise they are
        // requested under LOCATION_CONTACTS_REQUESTCODE and nothing is picked in this call.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            ImageUtil.loadLocalPic(this, 1, false);
        } else {
            EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限",
                    LOCATION_CONTACTS_REQUESTCODE, perms);
        }
    }

    /**
     * 判断输入
     *
     * @return true 输入无误
     */
    private boolean filter() {
        // Only the description is required; an empty phone passes and is sent as an empty string.
        phone = phoneEt.getText().toString();
        content = commentEt.getText().toString();

        if (!StringUtil.isNotEmpty(content)) {
            ToastUtil.ToastMessage("请输入描述");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 188 is handled; the compressed path of the
        // first selected item is uploaded.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            path = images.get(0).getCompressPath();
            File file = new File(path);
            uploadFile(file);
        }
    }

    /**
     * 上传图片
     */
    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                // The preview shows the URL returned by the server, so the picture shown is the
                // one confirm will send.
                mUrl = json.optJSONObject("data").optString("url");
                picIv.setImageURI(mUrl);
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
            }
        });
    }

    private void dialog(final RepairBean item) {
        // The prompt wording depends on the title passed in the intent; deletion runs only after
        // the user confirms.
        DialogUtil.AskDialog(this, "校长信箱".equals(mTitle) ? "是否删除此条信件？" : "是否删除此条建议？",
                new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        Map<String, Object> params = new HashMap<>();
                        // The id is sent as a string, and a successful delete reloads page 1 so
                        // the removed entry disappears.
                        params.put("id", "" + item.getId());
                        RequestUtil.getInstance().requestGET(FeedbackActivity.this, "feedback/deleFeedback",
                                params, true, true, new RequestUtil.WebCallBack() {
                                    @Override
                                    public void onWebSuccess(JSONObject json) {
                                        refreshLayout.autoRefresh();
                                    }

                                    @Override
                                    public void onWebFailed(String code, String msg) {

                                    }
                                });
                    }
                });
    }

    private void loadData() {
        // A local copy is read from the intent again and shadows the field.
        KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", "" + mPage);
        params.put("pageSize", "" + pageSize);
        params.put("keyType", "" + keyUsedEntity.getKeyType());
        params.put("keyId", "" + keyUsedEntity.getId());
        // The empty placeholder is hidden before each request and shown again only when page 1
        // returns no rows.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "feedback/getFeedbacksForPage",
                params, true, false, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject json) {
                        endLoading();
                        BaseListBean<RepairBean> baseListBean = (BaseListBean) JsonUtil.parseJsonToBean1(
                                json.optString("data"),
                                new TypeToken<BaseListBean<RepairBean>>() {
                                }.getType());
                        if (baseListBean != null && baseListBean.getRows() != null && baseListBean.getRows().size() > 0) {
                            // The server's page count is stored so the last page can be
                            // recognised; for example, with 3 pages, page 1 clears the list before
                            // adding its rows.
                            mPageNum = baseListBean.getPages();
                            if (mPage == 1) mList.clear();
                            mList.addAll(baseListBean.getRows());
                            // On the last page, for example mPage 3 of 3, a footer row is added
                            // and load-more is disabled so no further page is requested.
                            if (mPage == mPageNum) {
                                mList.add(new MyNotMoreBean());
                                refreshLayout.setEnableLoadmore(false);
                            }
                            // The page counter moves on only when rows came back, so a failed or
                            // empty load-more asks for the same page next time.
                            mPage++;
                        } else {
                            // An empty page clears the list only for page 1; on a load-more the
                            // rows already shown are kept.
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
     * Both adapters get the same list and are notified, keeping the sticky wrapper and the inner
     * adapter in step.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * One callback serves both refresh and load-more, so both indicators are finished whichever
     * one started the request.
     */
    private void endLoading() {
        try {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadmore();
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A previous load that reached the last page disabled load-more, so it is re-enabled
        // before page 1 is loaded again.
        this.refreshLayout.setEnableLoadmore(true);
        mPage = 1;
        loadData();
    }
}
