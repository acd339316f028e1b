/*
 * Lets the user pick a three-level area from a region tree held as a JSON string and shown in a
 * bottom popup, and posts an add request once a room text is entered. Tapping area_tv builds a
 * CommonPopWindow whose callback, getChildView, parses the JSON with Gson and hands the top level
 * to dealWithAddressSelector. That method's item listener moves down one level per click, keeping
 * the chosen sub-lists in childrenBeanXList and childrenBeans and the chosen ids in saveId. A
 * third-level click writes the joined names to area_tv and closes the popup. The submit button's
 * request opens a success dialog that finishes the activity, or a failure dialog.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
 * Implements CommonPopWindow.ViewClickListener so the popup built in setAddressSelectorPopup,
 * which registers this activity through setViewOnClickListener(this), can call getChildView to
 * wire up its content.
 */
public class    AddRoomKeyActivity extends BaseActivity implements CommonPopWindow.ViewClickListener {
    /**
     * Region tree that getChildView parses each time the popup opens. It has a datas array plus
     * msg and ret fields. Each entry carries area fields, id, parentId and a children array
     * holding the next level. Here there is a single top-level entry with a single second-level
     * entry, and that entry's children are the third-level entries, each with an empty children
     * array. The code reads the three levels through DatasBean, ChildrenBeanX and ChildrenBean of
     * AddressSelectorReq.
     */
    private String  response ="{\n" +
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
     * Ids of the chosen entry at each level. Slot 0 comes from the first level, slot 1 from the
     * second and slot 2 from the third. A slot is overwritten when its level is clicked again, and
     * a new first-level choice leaves the deeper slots as they were.
     */
    private String[] saveId = new String[3] ;
    /**
     * Second-level list under the last first-level entry clicked. It stays null until a
     * first-level click, and both the second-level click and tab 1 read it, so they rely on a
     * first-level choice having been made.
     */
    private List<AddressSelectorReq.DatasBean.ChildrenBeanX>  childrenBeanXList;
    /**
     * Third-level list under the last second-level entry clicked. It is set by a second-level
     * click and read by the third-level click and tab 2, the same ordering rule one level down.
     */
    private List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean>  childrenBeans;
    private TextView sureBtn;
    private TextView area_tv;
    /**
     * Room text that submit checks; only whether it is empty after trimming is tested.
     */
    private EditText room_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_key_add);
        setTitle("添加管家");
        // Runs after setContentView because its findViewById lookups need the inflated layout.
        initView();
    }

    private void initView() {
        // Each tap on the confirm button runs submit.
        sureBtn = ((TextView)findViewById(R.id.sure_btn));
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        area_tv = (TextView)findViewById(R.id.area_tv);
        room_et = (EditText) findViewById(R.id.room_et);
        // Tapping the area text opens the selector popup anchored to that same view.
        area_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddressSelectorPopup(v);
            }
        });
    }

    /**
     * Rejects a room text that is empty after trim, so input of only spaces shows the toast and
     * sends nothing. Otherwise it posts to v1/addKey with a map holding userId, taken from the
     * logged-in user that LoginInfo holds. The two WebCallBack methods only open dialogs: success
     * leads to showSuccessDialog and failure to showFailDialog.
     */
    void submit(){
        if(TextUtils.isEmpty(room_et.getText().toString().trim())){
            Toast.makeText(this, "请输入单元", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("userId", LoginInfo.getInstance().getLoginInfo().getId());
        // Neither callback reads the returned JSONObject or the failure code and message; they
        // only pick which dialog to show.
        RequestUtil.getInstance().requestPOST(this, "v1/addKey", parameter, true, new RequestUtil.WebCallBack(){
            @Override
            public void onWebSuccess(JSONObject object) {
                showSuccessDialog();
            }
            @Override
            public void onWebFailed(String code, String msg) {
                showFailDialog();
            }
        });
    }

    /**
     * The confirm listener calls finish, so this screen closes only after the user acknowledges
     * the success dialog.
     */
    void showSuccessDialog(){
        AlertUtil.RightDialog(this, "管家添加成功", new MyDialog.SureListener() {
            @Override
            public void onSureListener() {
                finish();
            }
        });
    }
    /**
     * No listener is attached here, so the activity stays open after the failure dialog and the
     * entered room text remains for another try.
     */
    void showFailDialog(){
        AlertUtil.FailDialog(this, "管家添加失败");
    }

    /**
     * Builds the popup full width and Math.round(heightPixels * 0.6) pixels tall; on a screen 2000
     * pixels high that gives 1200. The content comes from pop_address_selector_bottom and is
     * passed to getChildView through the listener set here. showAsBottom then shows the popup
     * against the tapped view.
     */
    private void setAddressSelectorPopup(View view) {
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_address_selector_bottom)
                .setAnimationStyle(R.style.AnimUp)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(heightPixels * .6f))
                .setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(this)
                .showAsBottom(view);
    }

    @Override
    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
        // Only the address layout is wired; any other layout id passes through untouched.
        if (layoutResId == R.layout.pop_address_selector_bottom) {
            ImageView closeImage = view.findViewById(R.id.img_guanbi);
            // Final copy of the popup so the anonymous close listener below can capture it.
            final PopupWindow mPopupWindow = popupWindow;
            AddressSelector addressSelector = view.findViewById(R.id.address);
            // Builds a fresh AddressSelectorReq on every opening, so the first level always comes
            // straight from the JSON string and not from an earlier opening. String.valueOf on
            // this non-null String returns the same text.
            AddressSelectorReq addressSelectorReq = new Gson().fromJson(String.valueOf(response), AddressSelectorReq.class);
            List<AddressSelectorReq.DatasBean> addressSelectorList = addressSelectorReq.getDatas();

            // Passes the popup along so that a third-level click can close it.
            dealWithAddressSelector(addressSelector, addressSelectorList, mPopupWindow);

            // The close icon only dismisses the popup. The names already shown, saveId and the
            // stored child lists stay as they were.
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Sets up three tabs and the first-level list, then attaches two listeners that share the
     * fields childrenBeanXList and childrenBeans. Item clicks move down one level and record the
     * choice. Tab selections redraw a level from the stored lists without re-reading the JSON. The
     * selector's position argument is used directly as an index into the bean lists. That works
     * because each getItemAddress method builds its list in the same order as the beans it copies.
     */
    private void dealWithAddressSelector(AddressSelector addressSelector, List<AddressSelectorReq.DatasBean> addressSelectorList, PopupWindow mPopupWindow) {
        // Names chosen at each level. The array is local to this call and captured by the item
        // listener, so each popup opening starts with no names.
        String[] sheng = new String[3];
        final ArrayList<ItemAddressReq> itemAddressReqs;
        // Built once here and reused by tab 0, which needs no lookup of its own.
        itemAddressReqs = getItemAddressSheng(addressSelectorList);
        // Three tabs match the three itemType values, 0 to 2, handled by the item listener.
        addressSelector.setTabAmount(3);
        addressSelector.setCities(itemAddressReqs);
        // Color.parseColor turns the hex strings into colours. The line, the selected tab text and
        // the selected list text share one colour, while setTextEmptyColor gets a different one.
        addressSelector.setLineColor(Color.parseColor("#D5A872"));
        addressSelector.setTextEmptyColor(Color.parseColor("#000000"));
        addressSelector.setListTextSelectedColor(Color.parseColor("#D5A872"));
        addressSelector.setTextSelectedColor(Color.parseColor("#D5A872"));
        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface item, int itemType, int position) {
                switch (itemType) {
                    case 0:
                        // First level: keep its name and id, remember this entry's children, and
                        // show them as the second-level list.
                        sheng[0] = item.getCityName();
                        saveId[0] = addressSelectorList.get(position).getDb_id();
                        childrenBeanXList = addressSelectorList.get(position).getDb_children();
                        selector.setCities(getItemAddressShi(childrenBeanXList));

                        break;
                    case 1:
                        sheng[1] = item.getCityName();
                        // Second level: position indexes the list stored by the first-level click,
                        // and the chosen entry's children are kept for the third level.
                        saveId[1] = childrenBeanXList.get(position).getCb_id();
                        childrenBeans = childrenBeanXList.get(position).getCb_children();
                        selector.setCities(getItemAddressQu(childrenBeans));

                        break;
                    case 2:
                        // Third level ends the choice. With the embedded data, picking 北京, then
                        // 北京市, then 东城区 sets area_tv to 北京北京市东城区 and fills saveId with 2, 3 and 4,
                        // the id fields of those three entries.
                        sheng[2] = item.getCityName();
                        saveId[2] = childrenBeans.get(position).getId();
                        area_tv.setText(sheng[0]+sheng[1]+sheng[2]);
                        // Closes the popup right after the last level is picked, so no further
                        // item clicks reach this listener from this opening.
                        mPopupWindow.dismiss();
                        break;
                }
            }
        });

        // Tab 0 reuses the list built once for the first level. Tab 1 rebuilds the children of the
        // last first-level choice, and tab 2 those of the last second-level choice.
        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                int index = tab.getIndex();
                switch (index) {
                    case 0:
                        selector.setCities(itemAddressReqs);
                        break;
                    case 1:
                        selector.setCities(getItemAddressShi(childrenBeanXList));

                        break;
                    case 2:
                        selector.setCities(getItemAddressQu(childrenBeans));

                        break;
                }
            }

            // Reselecting the tab already shown does nothing.
            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }
    //省
    private ArrayList<ItemAddressReq> getItemAddressSheng(List<AddressSelectorReq.DatasBean> addressSelectorList) {
        // Copies the eight scalar fields of each first-level bean into an ItemAddressReq in list
        // order, leaving out children; an empty input gives an empty list. Entry i of the result
        // comes from entry i of the input, which the item listener's indexing relies on.
        ArrayList<ItemAddressReq> itemAddressReqs = new ArrayList<>();
        for (int i = 0; i < addressSelectorList.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaAbbName(addressSelectorList.get(i).getDb_areaAbbName());
            itemAddressReq.setAreaCode(addressSelectorList.get(i).getDb_areaCode());
            itemAddressReq.setAreaEnName(addressSelectorList.get(i).getDb_areaEnName());
            itemAddressReq.setAreaType(addressSelectorList.get(i).getDb_areaType());
            itemAddressReq.setAreaZip(addressSelectorList.get(i).getDb_areaZip());
            itemAddressReq.setAreaName(addressSelectorList.get(i).getDb_areaName());
            itemAddressReq.setId(addressSelectorList.get(i).getDb_id());
            itemAddressReq.setParentId(addressSelectorList.get(i).getDb_parentId());
            itemAddressReqs.add(itemAddressReq);
        }
        return itemAddressReqs;
    }
    //市
    private ArrayList<ItemAddressReq> getItemAddressShi(List<AddressSelectorReq.DatasBean.ChildrenBeanX> childrenBeanXList) {
        // The same copy for second-level beans through their getCb_ getters. Input order is kept,
        // so a clicked position indexes childrenBeanXList directly.
        ArrayList<ItemAddressReq> itemAddressReqs = new ArrayList<>();
        for (int i = 0; i < childrenBeanXList.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaAbbName(childrenBeanXList.get(i).getCb_areaAbbName());
            itemAddressReq.setAreaCode(childrenBeanXList.get(i).getCb_areaCode());
            itemAddressReq.setAreaEnName(childrenBeanXList.get(i).getCb_areaEnName());
            itemAddressReq.setAreaType(childrenBeanXList.get(i).getCb_areaType());
            itemAddressReq.setAreaZip(childrenBeanXList.get(i).getCb_areaZip());
            itemAddressReq.setAreaName(childrenBeanXList.get(i).getCb_areaName());
            itemAddressReq.setId(childrenBeanXList.get(i).getCb_id());
            itemAddressReq.setParentId(childrenBeanXList.get(i).getCb_parentId());
            itemAddressReqs.add(itemAddressReq);
        }
        return itemAddressReqs;
    }

    //区
    private ArrayList<ItemAddressReq> getItemAddressQu(List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> childrenBeans) {
        // The same copy for third-level beans through their plain getters. Order is kept, so the
        // clicked position indexes childrenBeans in the third-level click.
        ArrayList<ItemAddressReq> itemAddressReqs = new ArrayList<>();
        for (int i = 0; i < childrenBeans.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaAbbName(childrenBeans.get(i).getAreaAbbName());
            itemAddressReq.setAreaCode(childrenBeans.get(i).getAreaCode());
            itemAddressReq.setAreaEnName(childrenBeans.get(i).getAreaEnName());
            itemAddressReq.setAreaType(childrenBeans.get(i).getAreaType());
            itemAddressReq.setAreaZip(childrenBeans.get(i).getAreaZip());
            itemAddressReq.setAreaName(childrenBeans.get(i).getAreaName());
            itemAddressReq.setId(childrenBeans.get(i).getId());
            itemAddressReq.setParentId(childrenBeans.get(i).getParentId());
            itemAddressReqs.add(itemAddressReq);
        }
        return itemAddressReqs;
    }

}
