/*
 * Shows the address book for one key as a sticky-header list: each department name is a title row,
 * followed by that department's members. Each member row offers a call action and, for editable
 * members, a dialog to change the phone number. onResume calls autoRefresh, which reaches
 * onRefresh and then loadData; loadData flattens the server reply into mList, and notifyData
 * pushes that shared list into both adapters. A phone edit posts the new number and, on success,
 * updates the bean in place and redraws the list. Fields are bound in onCreate before initData
 * runs, so later methods can use rv, refreshLayout and emptyLlayout.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemMailList;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemMailTitle;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MailResultBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.RepairBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MailListActivity extends BaseActivity implements OnRefreshLoadmoreListener {


    /**
     * Filled by the view binder during ButterKnife.bind and null before that call.
     */
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    LinearLayout emptyLlayout;

    private String mTitle;

    /**
     * Shared backing list: String entries render as department titles and member beans render as
     * rows. Both adapters are pointed at this same list.
     */
    List<Object> mList = new ArrayList<>();

    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_list);
        ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("title");
        initData();
        initListener();
    }

    private void initData() {

        setTitle(mTitle);
        initAdapter();
    }


    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        multiTypeAdapter = new MultiTypeAdapter();

        // Row types are keyed by class, so every object put into mList must match a registration
        // here: member beans, String titles or MyNotMoreBean.
        multiTypeAdapter.register(MailResultBean.ZnsKeyAuthorizationInformationVOSBean.class,
                new ItemMailList(new ItemMailList.Callback() {
                    @Override
                    public void call(MailResultBean.ZnsKeyAuthorizationInformationVOSBean bean, int position) {
                        //打电话
                        DeviceUtil.phone(MailListActivity.this,bean.getPhone());

                    }

                    @Override
                    public void change(MailResultBean.ZnsKeyAuthorizationInformationVOSBean bean, int position) {
                        //修改手机号
                        if ("1".equals(bean.getIsUpdate())){
                            showDialog(bean,position);
                        }
                    }
                }));

        multiTypeAdapter.register(String.class, new ItemMailTitle());
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());

        // TabStickyAdapter wraps the multi-type adapter and StickyControl attaches it to rv;
        // notifyData later refreshes both adapters together.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Only pull-to-refresh is used here, and onLoadmore is empty.
        refreshLayout.setEnableLoadmore(false);

        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty placeholder goes through autoRefresh, which ends in onRefresh
                // and loadData.
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Shared by the dialog's button listeners. Those listeners can only fire after showDialog
     * assigns this field from builder.create, so each one sees the dialog that the same call
     * created.
     */
    private Dialog dialog;

    //修改手机号
    private void showDialog(MailResultBean.ZnsKeyAuthorizationInformationVOSBean item, int position) {
        Log.e("showDialog->","showDialog");

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change_phone, null);
        TextView user_name_tv = view.findViewById(R.id.user_name_tv);
        EditText phone_et = view.findViewById(R.id.phone_et);
        TextView not_use_tv = view.findViewById(R.id.not_use_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        user_name_tv.setText(item.getUserName());
        phone_et.setText(item.getPhone());
        not_use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phone_et.getText().toString();
                // Accepts any non-empty entry of exactly 11 characters. An entry of 10 or 12
                // characters shows the warning toast, and the dialog stays open.
                if (StringUtil.isNotEmpty(phone) && phone.length() == 11){
                    // The dialog closes before the request is sent, so after a failed update the
                    // user must open it again to retry.
                    dialog.dismiss();
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", item.getId());
                    map.put("phone", phone);
                    RequestUtil.getInstance().requestWWWPOST(MailListActivity.this, "addressBook/updatePhone", map, true, true, new RequestUtil.WebCallBack() {
                        @Override
                        public void onWebSuccess(JSONObject jsonObject) {
                            ToastUtil.ToastMessage("修改成功");
                            // The same bean object is updated and written back at its adapter
                            // position, which relies on that position indexing mList directly.
                            item.setPhone(phone);
                            mList.set(position,item);
                            notifyData();
                        }

                        @Override
                        public void onWebFailed(String errorCode, String msg) {
                            ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                        }
                    });
                }else {
                    ToastUtil.ToastMessage("请输入正确的手机号！", ToastUtil.WARN);
                }

            }
        });
        dialog = builder.create();
        dialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the custom view bring up the soft
        // keyboard. This call and setContentView act on the window after show.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Back and outside taps cannot close the dialog; only the two buttons dismiss it.
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(view);
        // The empty listener makes the dialog body clickable, so taps on it are consumed there.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity returns to the foreground, including the first start, so the
        // list reloads every time.
        refreshLayout.autoRefresh();
    }

    private void dialog(RepairBean item) {
        DialogUtil.AskDialog(this, "是否删除此条信件？", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                Map map = new HashMap<>();
                map.put("id", "" + item.getId());
                RequestUtil.getInstance().requestGET(MailListActivity.this, "feedback/deleFeedback", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject jsonObject) {
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onWebFailed(String errorCode, String msg) {

                    }
                });
            }
        });

    }


    private void loadData() {
        // The "bean" extra is read on every load; if it is missing, keyUsedEntity is null and the
        // next line throws.
        KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        Map map = new HashMap<>();
        map.put("keyType", "" + keyUsedEntity.getKeyType());
        map.put("keyId", "" + keyUsedEntity.getId());
        // Hidden before the request and shown again only when the reply is empty or the request
        // fails.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "addressBook/list", map, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // Ends the refresh spinner first in both callbacks, so it stops however the
                // request finishes.
                endLoading();
                List<MailResultBean> list = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<MailResultBean>>() {
                }.getType());
                // Example: department A with members m1 and m2, plus department B with none, gives
                // mList = ["A", m1, m2, "B"]. The titles are Strings, so ItemMailTitle draws them.
                if (list != null && list.size() > 0) {
                    mList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        MailResultBean bean = list.get(i);
                        mList.add(bean.getDepartmentName());
                        List<MailResultBean.ZnsKeyAuthorizationInformationVOSBean> znsKeyAuthorizationInformationVOS = list.get(i).getZnsKeyAuthorizationInformationVOS();
                        // A department with a null member list adds only its title row.
                        if (znsKeyAuthorizationInformationVOS != null) {
                            mList.addAll(znsKeyAuthorizationInformationVOS);
                        }
                    }
                } else {
                    // An empty or null list clears the old rows before the placeholder appears.
                    mList.clear();
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                notifyData();
            }

            @Override
            public void onWebFailed(String errorCode, String msg) {
                endLoading();
                // On failure mList keeps its previous rows, and the placeholder is shown as well.
                emptyLlayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void notifyData() {
        // Both the multi-type adapter and the sticky wrapper receive mList and a full change
        // notice. Callers change mList first and then call this method.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    //结束下拉加载的状态
    private void endLoading() {
        try {
            // Ends both the refresh and the load-more states.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The only path into loadData; both the autoRefresh in onResume and a tap on the empty
        // view end here.
        loadData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {

    }
}
