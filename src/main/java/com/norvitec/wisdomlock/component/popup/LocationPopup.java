/*
 * Shows a full-screen PopupWindow for picking an area down four levels, tagged prov, city, county
 * and street. setData opens the window and fills the shared list with top-level entries, and each
 * tap stores the item's name, code and position, updates the header, and calls loadArea. loadArea
 * fetches the children from v1/getUnitByParentCode with that code as parentCode and copies them
 * into the same list the adapter holds. A street tap, or an empty result below a chosen area,
 * passes the joined names and the stored codes to OnBackCall and dismisses; the back icon steps up
 * one level by clearing the deepest chosen name and reloading its parent's list.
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

/**
 * Annotation: 切换地址popup
 */
public class LocationPopup implements View.OnClickListener {

    /**
     * The adapter is built on this same list instance, so every reload clears and refills it in
     * place before notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * stale rows.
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
     * Names chosen at each level; the back handler finds the deepest selection by testing them in
     * order for emptiness, and they are joined for the header and callback message.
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
     * Codes of the chosen entries; codeProv and codeCity are reused by the back handler to reload
     * the city and county lists.
     */
    private String codeProv;
    private String codeCity;
    private String codeCounty;
    private String codeStreet;

    private LoadingDialog loadingDialog;
    //构造函数
    public LocationPopup(Context mContext, OnBackCall mOnBackCall) {
        this.mContext = mContext;
        this.mOnBackCall = mOnBackCall;
        loadingDialog = new LoadingDialog(mContext);
        setPopupWindow();
    }

    //声明回调
    public interface OnBackCall{
        /**
         * In this class, message is the concatenated names, the next four arguments are the stored
         * codes, and areaCode receives codeCounty again.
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
        // The window created just above covers the screen through MATCH_PARENT in both directions
        // and is focusable through its last argument.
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

        // Must run after the views are looked up, because the click handler and back listener it
        // installs use addressTv, recyclerView and back_popup_iv.
        initAdapter();
    }

    private void initAdapter(){
        adapter = new LocationPopupAdapter(mList, new OnItemClickListener() {
            @Override
            public void onClick(View view, Object object, int position) {
                MyLiveBean myLiveBean = (MyLiveBean) object;
                type = myLiveBean.getType();
                // A String switch throws NullPointerException on a null tag; a tag other than the
                // four known ones is ignored.
                switch (type) {
                    case "prov":
                        positionProv = position;
                        stringProv = myLiveBean.getMessage();
                        codeProv = myLiveBean.getCode();
                        addressTv.setText(stringProv);
                        // Example: tapping the province at position 2 stores positionProv = 2 and
                        // loads the children of mList.get(2), the tapped item, as level 1 cities;
                        // the header shows the new name before the request returns.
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
                        // Street is the last level, so nothing more is loaded; the selection is
                        // reported with codes, codeCounty filling both the county and areaCode
                        // slots, and the popup closes.
                        mOnBackCall.back(stringProv + stringCity + stringCounty+stringStreet,codeProv,codeCity,codeCounty,codeStreet,codeCounty);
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
                // Acts at the first empty name from the top. Example: province and city chosen,
                // county empty, so the city name is cleared, the header shows the province only,
                // and the cities under codeProv are reloaded. With no province the popup closes;
                // with only a province the top list is reloaded using parent code "0".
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
        // Resets the chosen names so the back handler and header start at the top level; codes and
        // positions are kept and only overwritten by later taps.
        clearData();
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
        mList.clear();
        // Every incoming entry becomes a prov-level item; a null list would throw in this
        // for-each.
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
     * level is the depth of the list being fetched, 0 province, 1 city, 2 county, 3 street, and
     * code is the parent whose children are requested.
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
                    // At level 0 an empty reply is ignored and the current list stays on screen.
                    // Example: a county with no streets reports the province, city and county
                    // names joined, with stringStreet still empty, and closes.
                    if (level > 0) {
                        mOnBackCall.back(stringProv + stringCity + stringCounty+stringStreet,codeProv,codeCity,codeCounty,codeStreet,codeCounty);
                        popupWindow.dismiss();
                    }
                } else {
                    // The shared list is cleared in place; a level outside 0 to 3 would leave it
                    // empty because the default branch adds nothing.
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
                // On failure only a toast appears; the tapped name is already stored and shown in
                // the header while the list still holds the previous level.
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
