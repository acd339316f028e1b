/*
 * Lets a user submit an agency application. On start it fetches application types from a
 * dictionary endpoint and lists them; tapping a type stores it and shows an overlay. In the
 * overlay the user picks a company from a list that is fetched once and then cached, and the ok
 * button posts the chosen company id and type value. The fields select and companyBean carry those
 * two choices from their listeners to confirm, which reads both.
 */
package com.norvitec.wisdomlock.component.activity.mine.agency;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.common.CommonAdapter;
import com.norvitec.wisdomlock.component.adapter.common.CommonViewHolder;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.CompanyBean;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 代办申请
 */
public class AgencyApplyActivity extends BaseActivity {

    /**
     * Overlay shown when a type row is tapped and hidden by not_use_tv or by a submission; these
     * three views are filled in by the view binder.
     */
    View dialog_ll;
    TextView company_tv;
    RecyclerView rv;

    CommonAdapter<DictBean> adapter;
    /**
     * The adapter shares this list, so it is cleared and refilled in place and never replaced.
     */
    List<DictBean> dictBeans=new ArrayList<>();//字典数据
    /**
     * Acts as a cache: once it holds companies, loadCompany skips the request.
     */
    List<CompanyBean> mList=new ArrayList<>();//挂靠单位数组
    CompanyBean companyBean;//选择挂靠单位
    private DictBean select;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_apply);
        // Binding must come before setData, which uses rv and dialog_ll.
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        setTitle("代办申请");
        setRightBtn("我的申请");
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AgencyApplyActivity.this,ApplyHisActivity.class));
            }
        });
        // The adapter is created before the dictionary request so the success callback has an
        // adapter to notify.
        initAdapter();
        loadDict1();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new CommonAdapter<>(dictBeans, new CommonAdapter.OnBindDataListener<DictBean>() {
            @Override
            public void onBindViewHolder(DictBean model, CommonViewHolder viewHolder, int type, int position) {
                viewHolder.setText(R.id.name_tv,model.getDictLabel());
                viewHolder.getView(R.id.ll2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one passed when this row was bound; the chosen type is
                        // kept in select for confirm to read.
                        select=dictBeans.get(position);
                        dialog_ll.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public int getLayoutId(int type) {
                return R.layout.item_company_type;
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Single handler for the three views wired in the view binder; any other id is ignored.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.company_tv:
                loadCompany();
                break;
            case R.id.ok_tv:
                confirm();
                break;
            case R.id.not_use_tv:
                dialog_ll.setVisibility(View.GONE);
                break;
        }
    }

    private void loadDict1() {
        Map<String,Object> map=new HashMap<>();
        // The dictionary type picks which set of entries the server returns; each entry's label is
        // shown in a row and its value is later sent as type.
        map.put("dictType","ik_user_apply_type");
        RequestUtil.getInstance().requestGET(this, "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                List<DictBean> list= JsonUtil.parseJsonToList(object.optString("data"),
                        new TypeToken<List<DictBean>>() {
                        }.getType());
                // Clearing before the null check means a null or empty result leaves the list
                // empty rather than showing the old rows.
                dictBeans.clear();
                if (list!=null&&list.size()>0){
                    dictBeans.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String apiName, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    private void loadCompany() {
        // A non-empty cache skips the network. If the server returns no companies nothing is
        // cached and no picker opens, so the next tap asks again.
        if (mList.size()>0){
            chooseCompany();
        }else {
            HashMap<String,Object> map=new HashMap<>();
            RequestUtil.getInstance().requestGET(this, "carApply/getAnnualCompanyList", map, true, true, new RequestUtil.WebCallBack() {
                @Override
                public void onWebSuccess(JSONObject object) {
                    List<CompanyBean> list= JsonUtil.parseJsonToList(object.optString("data"),
                            new TypeToken<List<CompanyBean>>() {
                            }.getType());
                    if (list!=null&&list.size()>0){
                        mList.addAll(list);
                        chooseCompany();
                    }
                }

                @Override
                public void onWebFailed(String apiName, String errMsg) {
                    ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
                }
            });
        }
    }
    private void chooseCompany() {
        // The picker gets names in the same order as mList, so the position it reports indexes
        // mList directly; picking the second name, for example, sets companyBean to mList.get(1).
        List<String> list=new ArrayList<>();
        for (int i=0;i<mList.size();i++){
            list.add(mList.get(i).getCompanyName());
        }
        DateDialogUtil.show(this, new DateDialogUtil.DialogCallOne() {
            @Override
            public void dateCall(String item, int position) {
                companyBean=mList.get(position);
                company_tv.setText(item);
            }
        },list);
    }
    private void confirm() {
        // Without a company the overlay stays open and nothing is sent.
        if (companyBean==null){
            ToastUtil.ToastMessage("请选择挂靠公司", ToastUtil.WARN);
            return;
        }
        // The overlay is hidden before the request, so after a failure it stays hidden and the
        // user has to tap a type again.
        dialog_ll.setVisibility(View.GONE);
        Map<String,Object> map=new HashMap<>();
        // Both values come from earlier taps: the company from the picker and the type value from
        // the row stored in select.
        map.put("companyId",companyBean.getId());
        map.put("type",select.getDictValue());
        RequestUtil.getInstance().requestPOST(this, "carApply/annualPersonApply", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                ToastUtil.ToastMessage("提交成功");
            }

            @Override
            public void onWebFailed(String apiName, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }
}
