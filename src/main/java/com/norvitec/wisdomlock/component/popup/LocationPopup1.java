/*
 * Presents a full-screen PopupWindow in which the user drills through four area levels tagged
 * prov, city, county and street. setData opens it with a top-level list; a tap records the item's
 * name, code and position, refreshes the header text, and loadArea requests that item's children
 * from v1/getUnitByParentCode, refilling the list the adapter shares. Picking a street, or getting
 * no children for a chosen area, calls OnBackCall with the joined names and the per-level names
 * themselves, then dismisses. The back icon undoes the deepest choice and reloads the list one
 * level up.
 */
package com.norvitec.wisdomlock.component.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.LocationPopupAdapter;
import com.norvitec.wisdomlock.component.adapter.OnItemClickListener;
import com.norvitec.wisdomlock.component.widget.dialog.LoadingDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.AreaBean;
import com.norvitec.wisdomlock.model.bean.MyLiveBean;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LocationPopup1 implements View.OnClickListener {

    /**
     * Shared by reference with the adapter, so loads clear and refill this instance and then
     * notify; replacing the reference would detach the adapter from later data.
     */
    private List<MyLiveBean> mList = new ArrayList<MyLiveBean>();
    private LocationPopupAdapter adapter;
    private ImageView closeIv;
    private ImageView back_popup_iv;
    private TextView addressTv;
    private PopupWindow popupWindow;
    private View contentView;
    private RecyclerView recyclerView;
    private OnBackCall mOnBackCall;
    private String type = "";
    private Context mContext;
    /**
     * Chosen names per level; they build the header, the callback arguments and the back handler's
     * test for which level is deepest.
     */
    private String stringProv;
    private String stringCity;
    private String stringCounty;
    private String stringStreet;

    private int positionProv;
    private int positionCity;
    private int positionCounty;
    private int positionStreet;

    /**
     * Codes of the chosen entries; codeProv and codeCity let the back handler re-request the city
     * and county lists.
     */
    private String codeProv;
    private String codeCity;
    private String codeCounty;
    private String codeStreet;

    private LoadingDialog loadingDialog;
    //构造函数
    public LocationPopup1(Context mContext, OnBackCall mOnBackCall) {
        this.mContext = mContext;
        this.mOnBackCall = mOnBackCall;
        loadingDialog = new LoadingDialog(mContext);
        setPopupWindow();
    }

    //声明回调
    public interface OnBackCall{
        /**
         * Callers in this class pass the joined names as message, the four level names as prov,
         * city, county and street, and stringCounty again as areaCode.
         */
        void back(String message, String prov, String city, String county,String street,String areaCode);
    }

    private void setPopupWindow(){
        // 设置PopupWindow的View
        this.contentView = LayoutInflater.from(mContext).inflate(
                R.layout.popup_location, null);
        addressTv = (TextView) contentView.findViewById(R.id.address_tv);
        closeIv = (ImageView) contentView.findViewById(R.id.close_popup_iv);
        back_popup_iv = (ImageView) contentView.findViewById(R.id.back_popup_iv);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);

        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup made just above spans the screen via MATCH_PARENT both ways, and its last
        // constructor argument makes it focusable.
        popupWindow.setTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        // 设置背景
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));

        closeIv.setOnClickListener(this);

        // Has to follow the view lookups, since the handlers it installs read addressTv,
        // recyclerView and back_popup_iv.
        initAdapter();
    }

    private void initAdapter(){
        adapter = new LocationPopupAdapter(mList, new OnItemClickListener() {
            @Override
            public void onClick(View view, Object object, int position) {
                MyLiveBean myLiveBean = (MyLiveBean) object;
                type = myLiveBean.getType();
                // A null tag makes this String switch throw NullPointerException; an unrecognised
                // tag falls through with no effect.
                switch (type) {
                    case "prov":
                        positionProv = position;
                        stringProv = myLiveBean.getMessage();
                        codeProv = myLiveBean.getCode();
                        addressTv.setText(stringProv);
                        // Example: choosing the first province sets positionProv = 0 and requests
                        // the children of mList.get(0), the chosen item, as level 1; the header
                        // changes before the reply arrives.
                        loadArea(mList.get(positionProv).getCode(), 1);
                        break;
                    case "city":
                        positionCity = position;
                        stringCity = myLiveBean.getMessage();
                        codeCity = myLiveBean.getCode();
                        addressTv.setText(stringProv + stringCity);
                        loadArea(mList.get(positionCity).getCode(), 2);
                        break;
                    case "county":
                        positionCounty = position;
                        stringCounty = myLiveBean.getMessage();
                        codeCounty = myLiveBean.getCode();
                        addressTv.setText(stringProv + stringCity + stringCounty);
                        loadArea(mList.get(positionCounty).getCode(), 3);
                        break;
                    case "street":
                        positionStreet = position;
                        stringStreet = myLiveBean.getMessage();
                        codeStreet = myLiveBean.getCode();
                        addressTv.setText(stringProv + stringCity + stringCounty+stringStreet);
                        // No level lies below street, so the choice is reported with names in
                        // every slot, stringCounty doubling as areaCode, and the window closes.
                        mOnBackCall.back(stringProv + stringCity + stringCounty+stringStreet,stringProv,stringCity,stringCounty,stringStreet,stringCounty);
                        popupWindow.dismiss();
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        back_popup_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first empty name from the top decides the step. Example: province, city and
                // county chosen, street empty, so the county name is cleared, the header shows
                // province and city, and the counties under codeCity are fetched again. No
                // province closes the popup; only a province reloads the top list with parent code
                // "0".
                if (!StringUtil.isNotEmpty(stringProv)) {
                    popupWindow.dismiss();
                } else if (!StringUtil.isNotEmpty(stringCity)) {
                    addressTv.setText("请选择");
                    stringProv = "";
                    loadArea("0", 0);
                } else if (!StringUtil.isNotEmpty(stringCounty)) {
                    stringCity = "";
                    addressTv.setText(stringProv);
                    loadArea(codeProv, 1);
                } else if (!StringUtil.isNotEmpty(stringStreet)) {
                    stringCounty = "";
                    addressTv.setText(stringProv + stringCity);
                    loadArea(codeCity, 2);
                }
            }
        });
    }

    public void setData(View parent, List<AreaBean> list){
        // Clears the chosen names so the header and back handler begin at the top; stored codes
        // and positions stay until later taps replace them.
        clearData();
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
        mList.clear();
        // Each entry is wrapped as a prov-level item; passing a null list would throw in this
        // loop.
        for (AreaBean areaBean : list) {
            MyLiveBean myLiveBean = new MyLiveBean("prov",areaBean.getUnitCode(), areaBean.getUnitName());
            mList.add(myLiveBean);
        }
        LogUtil.e("default11",mList.toString());
        adapter.notifyDataSetChanged();
    }

    private void clearData(){
        addressTv.setText("请选择");
        type = "";
        stringProv = "";
        stringCity = "";
        stringCounty = "";
        stringStreet = "";
    }

    /**
     * code is the parent whose children are fetched, and level is their depth: 0 province, 1 city,
     * 2 county, 3 street.
     */
    private void loadArea(String code, int level) {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("parentCode", code);
        RequestUtil.getInstance().requestGET(mContext, "v1/getUnitByParentCode", params,false,true,new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                List<AreaBean> mAreaBeanList=JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<AreaBean>>() {}.getType());
                // With no results below a chosen area, the selection so far is the final one.
                if (mAreaBeanList == null || mAreaBeanList.size() == 0) {
                    // An empty reply at level 0 changes nothing, leaving the shown list in place.
                    // Example: a city with no counties reports the province and city names, county
                    // and street still empty, and closes.
                    if (level > 0) {
                        mOnBackCall.back(stringProv + stringCity + stringCounty+stringStreet,stringProv,stringCity,stringCounty,stringStreet,stringCounty);
                        popupWindow.dismiss();
                    }
                } else {
                    // Cleared in place for the adapter; any level outside 0 to 3 would leave it
                    // empty, as the default branch adds nothing.
                    mList.clear();
                    for (AreaBean areaBean : mAreaBeanList) {
                        switch (level) {
                            case 0:
                                mList.add(new MyLiveBean("prov",areaBean.getUnitCode(), areaBean.getUnitName()));
                                break;
                            case 1:
                                mList.add(new MyLiveBean("city",areaBean.getUnitCode(), areaBean.getUnitName()));
                                break;
                            case 2:
                                mList.add(new MyLiveBean("county",areaBean.getUnitCode(), areaBean.getUnitName()));
                                break;
                            case 3:
                                mList.add(new MyLiveBean("street",areaBean.getUnitCode(), areaBean.getUnitName()));
                                break;
                            default:
                                break;
                        }
                    }
                    recyclerView.smoothScrollToPosition(0);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onWebFailed(String code, String message) {
                // A failed request only shows a toast; the tapped name is kept in state and header
                // while the rows still belong to the earlier level.
                ToastUtil.ToastMessage(mContext,message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close_popup_iv) {
            popupWindow.dismiss();
        }
    }
}
