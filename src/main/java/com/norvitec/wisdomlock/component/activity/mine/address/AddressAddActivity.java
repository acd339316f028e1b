/*
 * Shows a form for creating or editing a shipping address and posts it to the save endpoint.
 * onCreate binds views and reads an optional AddressObject extra under "address". setData then
 * switches between edit mode, which prefills the fields, region, default flag and label and shows
 * the default row, and add mode, which hides that row. Tapping the region row fetches top-level
 * areas and hands them to LocationPopup1, whose callback fills the region text and the province,
 * city, area and street fields that submit later sends. The three label chips act as a toggle
 * group with at most one selected, and submit checks the four text inputs before posting.
 */
package com.norvitec.wisdomlock.component.activity.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.popup.LocationPopup1;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.AreaBean;
import com.norvitec.wisdomlock.model.demoBean.AddressObject;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddressAddActivity extends BaseActivity {

    @BindView(R.id.default_ll)
    View default_ll;
    @BindView(R.id.tips1)
    TextView tips1;
    @BindView(R.id.tips2)
    TextView tips2;
    @BindView(R.id.tips3)
    TextView tips3;

    private EditText receiveNameEt;
    private EditText phoneEt;
    private TextView areaTv;
    private LinearLayout areaLlt;
    private EditText addressEt;
    private TextView saveBtn;
    private ImageView defaultIv;
    private AddressObject addressInfo;
    LocationPopup1 locationPopup1;
    private String province, city, area, street;
    boolean isDefault = true;

    /**
     * Puts the address under the same "address" key that onCreate reads, so passing null opens the
     * screen in add mode.
     */
    public static void startAction(Activity activity, AddressObject object) {
        Intent intent = new Intent(activity, AddressAddActivity.class);
        intent.putExtra("address", object);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // This is null when no extra was given, as with the manager's add button, and that selects
        // add mode in setData.
        addressInfo = (AddressObject) getIntent().getSerializableExtra("address");
        initView();
    }

    private void initView() {
        receiveNameEt = (EditText) findViewById(R.id.receive_name_et);
        phoneEt = (EditText) findViewById(R.id.phone_et);
        areaTv = (TextView) findViewById(R.id.area_tv);
        areaLlt = (LinearLayout) findViewById(R.id.area_llt);
        addressEt = (EditText) findViewById(R.id.address_et);
        defaultIv = (ImageView) findViewById(R.id.default_iv);
        saveBtn = (TextView) findViewById(R.id.save_btn);
        // setData runs before locationPopup1 exists; nothing in it uses the popup, which is only
        // needed once the region row is tapped.
        setData();
        locationPopup1 = new LocationPopup1(this, new LocationPopup1.OnBackCall() {
            @Override
            public void back(String address, String p, String c, String county, String street, String village) {
                // The callback's county value goes into the area field and its street into street,
                // while village is not kept. These four fields, not the displayed text, are what
                // submit sends.
                AddressAddActivity.this.areaTv.setText(address);
                province = p;
                city = c;
                area = county;
                AddressAddActivity.this.street = street;
            }
        });
    }

    private void setData() {
        if (addressInfo != null) {
            setTitle("编辑收货地址");
            receiveNameEt.setText(addressInfo.getName());
            phoneEt.setText(addressInfo.getTel());
            addressEt.setText(addressInfo.getAddressDetail());
            province = addressInfo.getProvince();
            city = addressInfo.getCity();
            // areaCode is read into area and county into street, the same pairing submit writes
            // back, so an edit without a new region choice sends the same values.
            area = addressInfo.getAreaCode();
            street = addressInfo.getCounty();
            // This local shadows the area field; the shown region is the four parts joined with no
            // separator.
            String area = province + city + this.area + street;
            areaTv.setText(area);
            addressEt.setText(addressInfo.getAddressDetail());
            if (addressInfo.isIsDefault()) {
                isDefault = true;
            } else {
                isDefault = false;
            }
            defaultIv.setSelected(isDefault);
            // A known label toggles the matching chip through select; a label outside the three
            // handled strings leaves the chips as they are.
            if (StringUtil.isNotEmpty(addressInfo.getLabel())) {
                String t = addressInfo.getLabel();
                switch (t) {
                    case "家":
                        select(0);
                        break;
                    case "公司":
                        select(1);
                        break;
                    case "学校":
                        select(2);
                        break;
                }
            }
            // The default-toggle row is shown only when editing.
            default_ll.setVisibility(View.VISIBLE);
        } else {
            setTitle("新增收货地址");
            default_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Every bound clickable view routes here, and the view id picks the action.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tips1:
                select(0);
                break;
            case R.id.tips2:
                select(1);
                break;
            case R.id.tips3:
                select(2);
                break;
            case R.id.area_llt:
                hideInput(addressEt);
                // "0" is sent as the parent code for the first level of units; input on the
                // address field is hidden first.
                loadArea("0");
                break;
            case R.id.default_iv:
                // Flips the selected state, which submit sends as isDefault.
                defaultIv.setSelected(!defaultIv.isSelected());
                break;
            case R.id.save_btn:
                submit();
                break;
        }
    }

    /**
     * Clears the other two chips and toggles the chosen one, so at most one chip is selected and
     * tapping a selected chip again clears it. For example, with tips1 selected, select(1) turns
     * tips1 off and tips2 on.
     */
    private void select(int index) {
        switch (index) {
            case 0:
                tips2.setSelected(false);
                tips3.setSelected(false);
                tips1.setSelected(!tips1.isSelected());
                break;
            case 1:
                tips1.setSelected(false);
                tips3.setSelected(false);
                tips2.setSelected(!tips2.isSelected());
                break;
            case 2:
                tips1.setSelected(false);
                tips2.setSelected(false);
                tips3.setSelected(!tips3.isSelected());
                break;

        }
    }

    /*提交*/
    private void submit() {
        // The checks run in the order name, phone, region text, detail; the first value that is
        // empty after trimming shows a warning toast and stops without sending.
        String name = receiveNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.ToastMessage(this, "请输入收件人名称", ToastUtil.WARN);
            return;
        }

        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.ToastMessage(this, "请输入电话号码", ToastUtil.WARN);
            return;
        }

        String area = areaTv.getText().toString().trim();
        if (TextUtils.isEmpty(area)) {
            ToastUtil.ToastMessage(this, "请选择所在地区", ToastUtil.WARN);
            return;
        }

        String addressDetail = addressEt.getText().toString().trim();
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtil.ToastMessage(this, "请输入详细地址", ToastUtil.WARN);
            return;
        }
        // The first selected chip in order tips1, tips2, tips3 gives the label; with none selected
        // an empty label is sent.
        String tips = "";
        if (tips1.isSelected()) {
            tips = "家";
        } else if (tips2.isSelected()) {
            tips = "公司";
        } else if (tips3.isSelected()) {
            tips = "学校";
        }

        Map<String, Object> map = new HashMap<>();
        map.put("tel", phone);
        map.put("name", name);
        map.put("province", province);
        map.put("city", city);
        map.put("areaCode", this.area);
        map.put("county", street);
        map.put("addressDetail", addressDetail);
        map.put("isDefault", defaultIv.isSelected());
        map.put("label", tips);
        // Only an edit carries the id, so the same save endpoint serves both create and update.
        if (addressInfo != null) {
            map.put("id", addressInfo.getId());
        }
        RequestUtil.getInstance().requestWWWPOST(this, "litemallAddress/save", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // finish returns to the caller; when that is AddressManagerActivity, its onResume
                // refresh shows the saved address.
                ToastUtil.ToastMessage("添加成功");
                finish();
            }

            @Override
            public void onWebFailed(String msgCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }

    //区域乡镇
    private void loadArea(final String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentCode", code);
        RequestUtil.getInstance().requestGET(this, "v1/getUnitByParentCode", map, false, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // The "data" string is parsed into AreaBean items; a null or empty list leaves the
                // popup unopened with no message.
                List<AreaBean> areaBeans = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<AreaBean>>() {}.getType());
                if (areaBeans != null && areaBeans.size() > 0)
                    locationPopup1.setData(areaTv, areaBeans);
            }

            @Override
            public void onWebFailed(String msgCode, String errMsg) {
                ToastUtil.ToastMessage(errMsg, ToastUtil.WARN);
            }
        });
    }


    private void showPickerView() {
    }
}
