/*
 * Binds a grid of function buttons from HomeTabBean entries and turns a tap into an action chosen
 * by the button's Android jump link: dialing the stored phone, opening a WeChat mini program,
 * looking up the car's location and offering map navigation, or starting the activity whose class
 * name the link holds. Started activities get the main key, the button name and a type flag as
 * extras. Each bind also draws a count badge from the button's reminder mode and count. The key
 * and phone are fixed at construction and shared by every tap handler; the location path runs from
 * apiLocation through chooseSelector to a navigation call.
 */
package com.norvitec.wisdomlock.component.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norvitec.wisdomlock.component.widget.dialog.CommonDialogs;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.HomeTabBean;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.NavigationUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.thrid.WxPay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainTabAdapter extends CommonRecyclerAdapter<HomeTabBean> {

    int mSelect = 0;
    Callback mCallback;
    /**
     * Sent as the "bean" extra to launched activities, and its id is what the car location query
     * posts; if it is null, the car-type check and the location lookup throw and fall into the
     * catch branches.
     */
    KeyUsedEntity mainKey ;
    /**
     * Dialed by a button whose link is exactly "phone"; a null or empty value makes that tap do
     * nothing.
     */
    String phone;

    public MainTabAdapter(Context context, List datas, KeyUsedEntity mainKey, String phone, Callback callback) {
        super(context, datas);
        this.mCallback = callback;
        this.mainKey = mainKey;
        this.phone = phone;
    }

    /** KeyDetailNewActivity's form: it also hands the school badge's phone, which this grid has no button for. */
    public MainTabAdapter(Context context, List datas, KeyUsedEntity mainKey, String phone, String phone1, Callback callback) {
        // phone1 is dropped, so only the first phone reaches the dial button.
        this(context, datas, mainKey, phone, callback);
    }


    public void setSelect(int select) {
        this.mSelect = select;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        onVWBindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Sets icon and name, installs the tap handler, then sizes and fills the badge; every path
     * sets the badge's visibility because recycled holders keep the previous row's state.
     */
    private void onVWBindViewHolder(final ViewHolder holder, int position) {
        final HomeTabBean data = datas.get(position);
        Log.e("HomeTabBean->", data.toString());
        Glide.with(getContext()).load(data.getIconLink()).into(holder.itemIv);
        holder.item_tv.setText(data.getButtonName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read when the tap happens, from the bean bound to this holder.
                String buttonName = data.getButtonName();
                String androidJumpLink = data.getAndroidJumpLink();

                // Any exception from a bad link ends in the not-enabled toast rather than a crash,
                // including a class name that does not load.
                try {

                    if ("phone".equals(androidJumpLink)) {
                        if (StringUtil.isNotEmpty(phone)) {
                            DeviceUtil.phone((Activity) getContext(), phone);
                        }
                        return;
                    }

                    // The part after the first '|' is passed to the WeChat helper; for example,
                    // "xcx|abc" sends "abc", while "xcx" alone throws an index error and shows the
                    // toast.
                    if (androidJumpLink != null && androidJumpLink.startsWith("xcx")) {
                        String[] mDatas = androidJumpLink.split("\\|");
                        WxPay.goWx(getContext(), mDatas[1]);
                        return;
                    }

                    // A null link gets here, because the two checks above skip it, and then throws
                    // on startsWith, which also ends in the toast.
                    if(androidJumpLink.startsWith("carsearch")){
                        apiLocation();
                        return;
                    }

                    // Only the "...Activity1" alias sets type 1; it opens the same activity as the
                    // plain name, which gets type 0.
                    boolean isReward = false;
                    if ("com.norvitec.wisdomlock.component.activity.home.thrid.AccessRecordsListActivity1".equals(androidJumpLink)) {
                        //出入记录
                        androidJumpLink = "com.norvitec.wisdomlock.component.activity.home.thrid.AccessRecordsListActivity";
                        isReward = true;
                    }
                    if ("com.norvitec.wisdomlock.component.activity.home.thrid.car.ApplyForCarActivity".equals(androidJumpLink)) {
                        // A car type of 1 sends the apply-for-car button to the examine list
                        // instead.
                        if(mainKey.getCarType() ==1){
                            androidJumpLink = "com.norvitec.wisdomlock.component.activity.home.thrid.car.ExamineCarListActivity";
                        }
                    }
                    // The link must name a class that loads; otherwise Class.forName throws and
                    // the toast shows.
                    Class _class = Class.forName(androidJumpLink);
                    Intent intent = new Intent(getContext(), _class);
                    intent.putExtra("type", isReward ? 1 : 0);
                    intent.putExtra("bean", mainKey);
                    intent.putExtra("title",buttonName);
                    // For the notice list, the second put replaces the "bean" extra with a
                    // NoticeMenuBean built from the button name and key type, and the key moves to
                    // "mainKey".
                    if ("com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity".equals(androidJumpLink)) {
                        NoticeMenuBean mNoticeMenuBean = new NoticeMenuBean(R.mipmap.ic_notice2, buttonName, 0, mainKey.getKeyType());
                        intent.putExtra("bean", mNoticeMenuBean);
                        intent.putExtra("mainKey", mainKey);
                    }
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.ToastMessage("还未启用该功能",ToastUtil.WARN);
                }
            }
        });

        // Integer.valueOf throws on a null or non-numeric count, and the catch then hides the
        // badge.
        try {
            String reminderDisplay = data.getReminderDisplay();
            String countNum = data.getCountNum();

            Log.e("reminderDisplay->", reminderDisplay+"count"+countNum);

            // Mode "1" shows a 9 dp dot with no text, and only when the count is above zero.
            if ("1".equals(reminderDisplay)) {
                holder.count_tv.getLayoutParams().width = DensityUtil.dp2px(9);
                holder.count_tv.getLayoutParams().height = DensityUtil.dp2px(9);
                holder.count_tv.setText("");
                if(Integer.valueOf(countNum)>0){
                    holder.count_tv.setVisibility(View.VISIBLE);
                }else{
                    holder.count_tv.setVisibility(View.GONE);
                }

            } else if ("2".equals(reminderDisplay)) {

                // Mode "2" shows an 18 dp number: a count of 150 shows "99+", 7 shows "7", and 0
                // or any negative count hides it.
                int count = Integer.valueOf(countNum);
                holder.count_tv.getLayoutParams().width = DensityUtil.dp2px(18);
                holder.count_tv.getLayoutParams().height = DensityUtil.dp2px(18);
                if (count > 99) {
                    holder.count_tv.setVisibility(View.VISIBLE);
                    holder.count_tv.setText("99+");
                } else if (count > 0) {
                    holder.count_tv.setVisibility(View.VISIBLE);
                    holder.count_tv.setText("" + count);
                }else{
                    holder.count_tv.setVisibility(View.GONE);
                }

            } else {
                // Any other mode, null included, hides the badge.
                holder.count_tv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("reminderDisplay->", e.getMessage(),e);
            holder.count_tv.setVisibility(View.GONE);
        }
    }
    /**
     * Caches the child views of one function item so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView itemIv;
        public TextView count_tv;
        public TextView item_tv;
        public LinearLayout carLlt;

        public ViewHolder(View convertView) {
            super(convertView);
            rootView = convertView;
            itemIv = (ImageView) convertView.findViewById(R.id.item_iv);
            count_tv = (TextView) convertView.findViewById(R.id.count_tv);
            carLlt = (LinearLayout) convertView.findViewById(R.id.car_llt);
            item_tv = (TextView) convertView.findViewById(R.id.item_tv);
        }
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<HomeTabBean> getData() {
        return datas;
    }

    /**
     * Posts the key id to carKeys/getLocation and passes one coordinate pair from the response's
     * data object on to the map chooser.
     */
    private void apiLocation() {
        Map<String,Object> map = new HashMap<>();
        map.put("keyId", mainKey.getId());
        RequestUtil.getInstance().requestWWWPOST(getContext(), "carKeys/getLocation", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    //gpsWEI(纬度),gpsJING(经度),lbsWEI(纬度),lbsJING(经度)
                    String gpsWeidu = result.getJSONObject("data").getString("gpsWEI");
                    String gpsJingdu = result.getJSONObject("data").getString("gpsJING");
                    String lbsWeidu = result.getJSONObject("data").getString("lbsWEI");
                    String lbsJingdu = result.getJSONObject("data").getString("lbsJING");

                    // The choice rests on the GPS latitude alone: a non-empty one sends the GPS
                    // pair, otherwise the LBS pair is sent. A missing field makes getString throw,
                    // which shows the failure toast.
                    if(StringUtil.isNotEmpty(gpsWeidu)){
                        chooseSelector(gpsWeidu,gpsJingdu);
                    }else{
                        chooseSelector(lbsWeidu,lbsJingdu);
                    }
                }catch (Exception e){
                    ToastUtil.ToastMessage("获取位置失败",ToastUtil.WARN);
                }
            }

            @Override
            public void onWebFailed(String code, String err) {
                // Shows the server's error text as given.
                ToastUtil.ToastMessage(err,ToastUtil.WARN);
            }
        });
    }

    Dialog dialog1;
    String[] items1 = null;
    /**
     * Offers two map apps in a list dialog; index 0 or 1 picks the matching navigation call with
     * the given latitude and longitude, and any other index does nothing.
     */
    void chooseSelector(String lat,String lon){
        items1 = new String[]{"高德","百度"};
        dialog1 = CommonDialogs.showListDialog(getContext(), "请选择", items1, new CommonDialogs.DialogItemClickListener() {
            @Override
            public void confirm(String item,int seleP) {
                switch (seleP){
                    case 0:
                        NavigationUtil.navGaoDe1(getContext(), lat,lon);
                        break;
                    case 1:
                        NavigationUtil.navBaidu1(getContext(),lat,lon);
                        break;
                }
            }
        });
    }

    /**
     * Callback type that both constructors take and keep in mCallback.
     */
    public interface Callback {
        void longCall(HomeTabBean bean, int pos);
    }

}
