/*
 * Collects a home location for adding a key entry, using a bottom popup with a three-level region
 * picker. Tapping the area field builds the popup, and the popup calls back into getChildView.
 * That callback parses the JSON string embedded in this class with Gson and wires the picker. Each
 * pick loads the next level's list from fields shared between the click and tab listeners, and the
 * last pick writes the joined names into the area text. The confirm button opens
 * AddHouseShopActivity. submit checks the form fields and posts the logged-in user's id to the
 * add-key endpoint, then shows a success or failure dialog.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.addressselector.AddressSelector;
import com.norvitec.wisdomlock.component.widget.addressselector.CityInterface;
import com.norvitec.wisdomlock.component.widget.addressselector.CommonPopWindow;
import com.norvitec.wisdomlock.component.widget.addressselector.OnItemClickListener;
import com.norvitec.wisdomlock.component.widget.addressselector.bean.AddressSelectorReq;
import com.norvitec.wisdomlock.component.widget.addressselector.bean.ItemAddressReq;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements CommonPopWindow.ViewClickListener so that the popup built in setAddressSelectorPopup
 * can hand its inflated content view back to getChildView for wiring.
 */
public class AddHouseKeyActivity extends BaseActivity implements CommonPopWindow.ViewClickListener {

    private TextView sureBtn;

    /**
     * areaTv shows the joined region names from the picker and is also its trigger, while
     * communityTv is one of the fields submit requires to be non-blank.
     */
    private TextView areaTv, communityTv;
    /**
     * Unit and house-number inputs that submit checks. Only danyuanEt is looked up in initView.
     */
    private EditText danyuanEt, houseCodeEt;

    /**
     * Second-level entries under the top-level item picked most recently. Tab 1 item clicks index
     * into this list, and re-selecting tab 1 rebuilds its list from it, so both depend on a tab 0
     * pick having happened first.
     */
    private List<AddressSelectorReq.DatasBean.ChildrenBeanX> childrenBeanXList;
    /**
     * Third-level entries under the second-level item picked most recently. Tab 2 clicks and tab 2
     * re-selection read from it in the same way that tab 1 uses childrenBeanXList.
     */
    private List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> childrenBeans;
    /**
     * Region tree served to the picker in place of a network reply. It has a ret/msg wrapper and a
     * datas array with one top entry, which holds one second-level entry, which holds nineteen
     * third-level entries whose children arrays are empty. Every node carries the fields that the
     * getItemAddress* methods copy, such as id, parentId, areaCode and areaName.
     */
    private String response = "{\n" +
            "    \"datas\": [\n" +
            "        {\n" +
            "            \"areaAbbName\": \"北京\",\n" +
            "            \"areaCode\": \"110000\",\n" +
            "            \"areaEnName\": \"BEI JING\",\n" +
            "            \"areaName\": \"北京\",\n" +
            "            \"areaType\": \"1\",\n" +
            "            \"areaZip\": \"100000\",\n" +
            "            \"children\": [\n" +
            "                {\n" +
            "                    \"areaAbbName\": \"北京\",\n" +
            "                    \"areaCode\": \"110100\",\n" +
            "                    \"areaEnName\": \"BEI JING\",\n" +
            "                    \"areaName\": \"北京市\",\n" +
            "                    \"areaType\": \"2\",\n" +
            "                    \"areaZip\": \"100000\",\n" +
            "                    \"children\": [\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"东城\",\n" +
            "                            \"areaCode\": \"110101\",\n" +
            "                            \"areaEnName\": \"DONG CHENG DISTRICT\",\n" +
            "                            \"areaName\": \"东城区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"100000\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"4\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"西城\",\n" +
            "                            \"areaCode\": \"110102\",\n" +
            "                            \"areaEnName\": \"XI CHENG DISTRICT\",\n" +
            "                            \"areaName\": \"西城区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"100000\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"5\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"崇文\",\n" +
            "                            \"areaCode\": \"110103\",\n" +
            "                            \"areaEnName\": \"CHONG WEN DISTRICT\",\n" +
            "                            \"areaName\": \"崇文区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"100000\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"6\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"宣武\",\n" +
            "                            \"areaCode\": \"110104\",\n" +
            "                            \"areaEnName\": \"XUAN WU DISTRICT\",\n" +
            "                            \"areaName\": \"宣武区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"100000\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"7\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"朝阳\",\n" +
            "                            \"areaCode\": \"110105\",\n" +
            "                            \"areaEnName\": \"CHAO YANG DISTRICT\",\n" +
            "                            \"areaName\": \"朝阳区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"100000\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"8\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"丰台\",\n" +
            "                            \"areaCode\": \"110106\",\n" +
            "                            \"areaEnName\": \"FENG TAI DISTRICT\",\n" +
            "                            \"areaName\": \"丰台区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"100000\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"9\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"石景山\",\n" +
            "                            \"areaCode\": \"110107\",\n" +
            "                            \"areaEnName\": \"SHI JING SHAN DISTRICT\",\n" +
            "                            \"areaName\": \"石景山区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"100000\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"10\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"海淀\",\n" +
            "                            \"areaCode\": \"110108\",\n" +
            "                            \"areaEnName\": \"HAI DIAN DISTRICT\",\n" +
            "                            \"areaName\": \"海淀区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"100000\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"11\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"门头沟\",\n" +
            "                            \"areaCode\": \"110109\",\n" +
            "                            \"areaEnName\": \"MEN TOU GOU DISTRICT\",\n" +
            "                            \"areaName\": \"门头沟区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"102300\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"12\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"房山\",\n" +
            "                            \"areaCode\": \"110111\",\n" +
            "                            \"areaEnName\": \"FANG SHAN DISTRICT\",\n" +
            "                            \"areaName\": \"房山区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"102400\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"13\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"通州\",\n" +
            "                            \"areaCode\": \"110112\",\n" +
            "                            \"areaEnName\": \"TONG ZHOU DISTRICT\",\n" +
            "                            \"areaName\": \"通州区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"101100\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"14\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"顺义\",\n" +
            "                            \"areaCode\": \"110113\",\n" +
            "                            \"areaEnName\": \"SHUN YI DISTRICT\",\n" +
            "                            \"areaName\": \"顺义区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"101300\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"15\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"昌平\",\n" +
            "                            \"areaCode\": \"110114\",\n" +
            "                            \"areaEnName\": \"CHANG PING DISTRICT\",\n" +
            "                            \"areaName\": \"昌平区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"102200\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"16\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"大兴\",\n" +
            "                            \"areaCode\": \"110115\",\n" +
            "                            \"areaEnName\": \"DA XING DISTRICT\",\n" +
            "                            \"areaName\": \"大兴区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"102600\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"17\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"怀柔\",\n" +
            "                            \"areaCode\": \"110116\",\n" +
            "                            \"areaEnName\": \"HUAI ROU DISTRICT\",\n" +
            "                            \"areaName\": \"怀柔区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"101400\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"18\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"平谷\",\n" +
            "                            \"areaCode\": \"110117\",\n" +
            "                            \"areaEnName\": \"PING GU DISTRICT\",\n" +
            "                            \"areaName\": \"平谷区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"101200\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"19\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"密云\",\n" +
            "                            \"areaCode\": \"110228\",\n" +
            "                            \"areaEnName\": \"MI YUN COUNTY\",\n" +
            "                            \"areaName\": \"密云县\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"101500\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"20\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"延庆\",\n" +
            "                            \"areaCode\": \"110229\",\n" +
            "                            \"areaEnName\": \"YAN QING COUNTY\",\n" +
            "                            \"areaName\": \"延庆县\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"102100\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"21\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"areaAbbName\": \"其它\",\n" +
            "                            \"areaCode\": \"110230\",\n" +
            "                            \"areaEnName\": \"QI TA DISTRICT\",\n" +
            "                            \"areaName\": \"其它区\",\n" +
            "                            \"areaType\": \"3\",\n" +
            "                            \"areaZip\": \"100000\",\n" +
            "                            \"children\": [],\n" +
            "                            \"id\": \"22\",\n" +
            "                            \"parentId\": \"3\"\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"id\": \"3\",\n" +
            "                    \"parentId\": \"2\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"id\": \"2\",\n" +
            "            \"parentId\": \"1\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"msg\": \"success\",\n" +
            "    \"ret\": 0\n" +
            "}";

    /**
     * Activity entry point that inflates the add form, sets the screen title and hooks up the
     * click handlers. The views must exist before initView looks them up, so setContentView has to
     * come first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_key_add);
        setTitle("添加管家");
        // Runs after setContentView because findViewById inside initView returns views only from
        // the inflated layout.
        initView();
    }

    /**
     * Looks up the form views and attaches the two click handlers, one for the confirm button and
     * one for the area field.
     */
    private void initView() {
        areaTv = findViewById(R.id.area_tv);
        communityTv = findViewById(R.id.community_tv);
        danyuanEt = findViewById(R.id.danyuan_et);

        // The confirm button moves on to the next screen without going through submit's checks or
        // request.
        sureBtn = findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts AddHouseShopActivity without calling finish, so returning from it lands
                // back on this form with its entries intact.
                startActivity(new Intent(AddHouseKeyActivity.this, AddHouseShopActivity.class));
            }
        });

        // The area text acts as the picker trigger and also serves as the popup's anchor view.
        areaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAddressSelectorPopup(view);
            }
        });
    }

    /**
     * Checks the community, unit and house-number fields in that order. It stops at the first
     * blank one with a short toast, so at most one message shows per call. If all three have text
     * after trimming, it posts the add-key request and routes the result to a dialog.
     */
    void submit() {
        // trim() makes a value of only spaces count as empty, so "   " shows the prompt just as ""
        // does.
        if (TextUtils.isEmpty(communityTv.getText().toString().trim())) {
            Toast.makeText(this, "请选择所在小区", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(danyuanEt.getText().toString().trim())) {
            Toast.makeText(this, "请输入单元", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(houseCodeEt.getText().toString().trim())) {
            Toast.makeText(this, "请输入门牌号", Toast.LENGTH_SHORT).show();
            return;
        }

        // Request body. Only the user id is put in, so the three checked field values are not
        // sent.
        Map<String, Object> map = new HashMap<>();

        // Reads the id from the LoginInfo singleton, so a user must already be logged in when this
        // runs.
        map.put("userId", LoginInfo.getInstance().getLoginInfo().getId());
        // 添加管家
        RequestUtil.getInstance().requestPOST(this, "v1/addKey", map, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                // The success path shows a dialog whose confirm action closes this screen.
                showSuccessDialog();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                // Any failure code or message is ignored, and the user sees one generic failure
                // dialog while the form stays open.
                showFailDialog();
            }
        });
    }

    /**
     * Shows a confirmation dialog. Its sure callback finishes the activity, so the screen closes
     * only after the user acknowledges success.
     */
    void showSuccessDialog() {
        AlertUtil.RightDialog(this, "管家添加成功", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                finish();
            }
        });
    }

    /**
     * Shows a failure dialog without closing the screen, so the user can edit the form and retry.
     */
    void showFailDialog() {
        AlertUtil.FailDialog(this, "管家添加失败");
    }

    /**
     * Ids of the picked region at each level, indexed by tab: 0 is top, 1 is second and 2 is
     * third. A field rather than a local, so the ids outlive a single popup. It is written only by
     * the item-click listener.
     */
    private String[] saveId = new String[3];

    /**
     * Builds and shows the region popup anchored at the bottom of the given view. The popup height
     * is 60 percent of the screen height, rounded.
     */
    private void setAddressSelectorPopup(View view) {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        // Worked example of the height: with heightPixels 2000, Math.round(2000 * 0.6f) gives 1200
        // px tall, at full width.
        int displayHeight = metric.heightPixels;
        // setViewOnClickListener(this) is what makes the popup call getChildView with this
        // layout's id once its view exists. Background dimming is turned on with alpha 0.7f.
        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_address_selector_bottom)
                .setAnimationStyle(R.style.AnimUp)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(displayHeight * 0.6f))
                .setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(this)
                .showAsBottom(view);
    }


    /**
     * Popup callback that wires the content of the region popup. It checks the layout id so that
     * other layouts passed through the same listener are left alone.
     */
    @Override
    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
        if (layoutResId == R.layout.pop_address_selector_bottom) {
            // Close icon inside the popup. Its click handler below dismisses the window.
            ImageView imgGuanbi = (ImageView) view.findViewById(R.id.img_guanbi);
            AddressSelector address = (AddressSelector) view.findViewById(R.id.address);

            // A new Gson instance parses the embedded string on every popup open, so each opening
            // starts from a fresh tree of beans.
            Gson gson = new Gson();

            String data = String.valueOf(response);

            // Maps the JSON onto AddressSelectorReq. Malformed text would make Gson throw here
            // before any picker setup runs.
            AddressSelectorReq modelRegion = gson.fromJson(data, AddressSelectorReq.class);

            // Top-level region list. It is passed on both to build the first tab and to resolve
            // tab 0 clicks by position.
            List<AddressSelectorReq.DatasBean> addressSelectorList = modelRegion.getDatas();
            // The popup is passed in so the final pick can dismiss it.
            dealWithAddressSelector(address, addressSelectorList, mPopupWindow);

            //点击取消隐藏popwindow
            imgGuanbi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing only closes the window, and areaTv keeps any text already set.
                    mPopupWindow.dismiss();

                }
            });


        }
    }

    /**
     * Sets up the picker with three tabs and the top-level list, and registers the two listeners
     * that move between levels. A pick on tab n stores the name and id at index n and loads level
     * n+1. Choosing a tab reloads that tab's list from what is currently stored.
     */
    private void dealWithAddressSelector(AddressSelector address, List<AddressSelectorReq.DatasBean> addressSelectorList,
                                         PopupWindow mPopupWindow) {
        // Built once per popup and captured by the tab listener, so going back to tab 0 reuses the
        // same list.
        ArrayList<ItemAddressReq> itemAddressReqs = getItemAddressSheng(addressSelectorList);

        // Three tabs match the three levels read by the switch statements below, indexes 0 to 2.
        address.setTabAmount(3);
        // The first tab shows the top-level items in the same order as addressSelectorList, which
        // is what lets clicks map position straight back to a source bean.
        address.setCities(itemAddressReqs);
        // The underline and both selected-text colours share one hue, and unselected text is
        // black.
        address.setLineColor(Color.parseColor("#D5A872"));
        address.setTextEmptyColor(Color.parseColor("#000000"));
        address.setListTextSelectedColor(Color.parseColor("#D5A872"));
        address.setTextSelectedColor(Color.parseColor("#D5A872"));

        // Names picked at each level for this popup only, joined into areaTv after the third pick.
        final String[] sheng = new String[3];

        // position is an index into the list the selector currently shows. It is valid for the
        // source list only because the getItemAddress* methods keep the source order one-to-one.
        address.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface model, int tabPosition, int position) {
                // tabPosition is the level the click came from, 0 to 2.
                switch (tabPosition) {
                    // Top level: record the name and id, keep the children list for later tabs,
                    // and replace the shown items with the second level.
                    case 0:
                        sheng[tabPosition] = model.getCityName();
                        saveId[tabPosition] = addressSelectorList.get(position).getDb_id();
                        // Stored in a field so that the tab 1 click and tab 1 re-selection both
                        // read the same list.
                        childrenBeanXList = addressSelectorList.get(position).getDb_children();
                        selector.setCities(getItemAddressShi(childrenBeanXList));
                        break;
                    // Second level: same pattern as tab 0, using the list saved there and filling
                    // childrenBeans for tab 2.
                    case 1:
                        sheng[tabPosition] = model.getCityName();
                        saveId[tabPosition] = childrenBeanXList.get(position).getCb_id();
                        // Overwrites any earlier third-level list, so after a new second-level
                        // pick, tab 2 shows only that entry's children.
                        childrenBeans = childrenBeanXList.get(position).getCb_children();
                        selector.setCities(getItemAddressQu(childrenBeans));
                        break;
                    // Last level: record the pick, show the full path and close the popup, without
                    // loading another list.
                    case 2:
                        sheng[tabPosition] = model.getCityName();
                        saveId[tabPosition] = childrenBeans.get(position).getId();
                        // Plain concatenation with no separator. For example, picking the first
                        // entry at each level of the embedded data gives "北京" + "北京市" + "东城区" =
                        // "北京北京市东城区".
                        areaTv.setText(sheng[0] + sheng[1] + sheng[2]);
                        // Closing here means the first completed three-level pick ends the popup
                        // session.
                        mPopupWindow.dismiss();
                        break;
                }
            }
        });

        // When the user goes back to an earlier tab, the list for that level is rebuilt from
        // whatever the latest item clicks stored.
        address.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                switch (tab.getIndex()) {
                    case 0:
                        // Reuses the top-level list built when the popup opened.
                        selector.setCities(itemAddressReqs);
                        break;
                    case 1:
                        // Rebuilt from the children of the latest top-level pick, so it matches
                        // what tab 0 last chose.
                        selector.setCities(getItemAddressShi(childrenBeanXList));
                        break;
                    case 2:
                        // Rebuilt from the children of the latest second-level pick.
                        selector.setCities(getItemAddressQu(childrenBeans));
                        break;
                }
            }

            // Tapping the tab that is already selected changes nothing.
            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });

    }

    /**
     * Turns top-level beans into picker items by copying eight fields each, keeping the order so
     * that a click position maps back to the same index. An empty input returns an empty list.
     */
    private ArrayList<ItemAddressReq> getItemAddressSheng(List<AddressSelectorReq.DatasBean> addressSelectorList) {
        ArrayList<ItemAddressReq> itemAddressReqs = new ArrayList<>();
        for (int i = 0; i < addressSelectorList.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaAbbName(addressSelectorList.get(i).getDb_areaAbbName());
            itemAddressReq.setAreaCode(addressSelectorList.get(i).getDb_areaCode());
            itemAddressReq.setAreaEnName(addressSelectorList.get(i).getDb_areaEnName());
            itemAddressReq.setAreaType(addressSelectorList.get(i).getDb_areaType());
            itemAddressReq.setAreaZip(addressSelectorList.get(i).getDb_areaZip());
            itemAddressReq.setAreaName(addressSelectorList.get(i).getDb_areaName());
            // The copied id is the same value that the tab 0 click stores in saveId[0].
            itemAddressReq.setId(addressSelectorList.get(i).getDb_id());
            itemAddressReq.setParentId(addressSelectorList.get(i).getDb_parentId());
            itemAddressReqs.add(itemAddressReq);
        }
        return itemAddressReqs;
    }

    /**
     * Same one-to-one conversion for second-level beans through their own getters, keeping list
     * order.
     */
    private ArrayList<ItemAddressReq> getItemAddressShi(List<AddressSelectorReq.DatasBean.ChildrenBeanX> addressSelectorListShi) {
        ArrayList<ItemAddressReq> itemAddressShiReqs = new ArrayList<>();
        for (int i = 0; i < addressSelectorListShi.size(); i++) {
            ItemAddressReq itemAddressShiReq = new ItemAddressReq();
            itemAddressShiReq.setAreaAbbName(addressSelectorListShi.get(i).getCb_areaAbbName());
            itemAddressShiReq.setAreaCode(addressSelectorListShi.get(i).getCb_areaCode());
            itemAddressShiReq.setAreaEnName(addressSelectorListShi.get(i).getCb_areaEnName());
            itemAddressShiReq.setAreaType(addressSelectorListShi.get(i).getCb_areaType());
            itemAddressShiReq.setAreaZip(addressSelectorListShi.get(i).getCb_areaZip());
            itemAddressShiReq.setAreaName(addressSelectorListShi.get(i).getCb_areaName());
            // Matches the id that the tab 1 click stores in saveId[1].
            itemAddressShiReq.setId(addressSelectorListShi.get(i).getCb_id());
            itemAddressShiReq.setParentId(addressSelectorListShi.get(i).getCb_parentId());
            itemAddressShiReqs.add(itemAddressShiReq);
        }
        return itemAddressShiReqs;
    }

    /**
     * Same conversion for third-level beans. With the embedded data, one second-level entry yields
     * 19 items here.
     */
    private ArrayList<ItemAddressReq> getItemAddressQu(List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> addressSelectorListQu) {
        ArrayList<ItemAddressReq> itemAddressShiReqs = new ArrayList<>();
        for (int i = 0; i < addressSelectorListQu.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaAbbName(addressSelectorListQu.get(i).getAreaAbbName());
            itemAddressReq.setAreaCode(addressSelectorListQu.get(i).getAreaCode());
            itemAddressReq.setAreaEnName(addressSelectorListQu.get(i).getAreaEnName());
            itemAddressReq.setAreaType(addressSelectorListQu.get(i).getAreaType());
            itemAddressReq.setAreaZip(addressSelectorListQu.get(i).getAreaZip());
            itemAddressReq.setAreaName(addressSelectorListQu.get(i).getAreaName());
            // Matches the id that the tab 2 click stores in saveId[2].
            itemAddressReq.setId(addressSelectorListQu.get(i).getId());
            itemAddressReq.setParentId(addressSelectorListQu.get(i).getParentId());
            itemAddressShiReqs.add(itemAddressReq);
        }
        return itemAddressShiReqs;
    }
}
