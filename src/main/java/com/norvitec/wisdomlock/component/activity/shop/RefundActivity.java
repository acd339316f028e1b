/*
 * Screen for requesting a refund of the order passed in through the intent extra "bean". onCreate
 * binds the views and sets up two lists: a 4-column grid of attached pictures backed by mList1,
 * and a list of order goods backed by mList. loadData then seeds the grid with an add tile and
 * posts the order id to the after-sale detail endpoint. When the detail arrives, setData fills in
 * the shop name, the amount and the goods, all checked. Adding a photo goes through the permission
 * check, the picker result in onActivityResult and an upload whose returned url becomes a picture
 * tile; confirm submits the reason, the amount and the uploaded urls.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.shop.AddIvAdapterNew;
import com.norvitec.wisdomlock.component.adapter.shop.cart.RefundGoodsAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.MyAddIvBean;
import com.norvitec.wisdomlock.model.bean.OrderBean;
import com.norvitec.wisdomlock.model.bean.OrderDetailBean;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单退货
 */
public class RefundActivity extends BaseActivity {
    /**
     * Fields from rv to reason_et are assigned by RefundActivity$$ViewBinder during
     * ButterKnife.bind, so they need at least package visibility.
     */
    RecyclerView rv;
    TextView name_tv;
    ImageView all_iv;
    RecyclerView pic_rv;
    TextView reason_tv;
    TextView all_money_tv;
    TextView all_money_tv1;
    EditText reason_et;
    RefundGoodsAdapter adapter;
    /**
     * Goods shown in rv; each item's checked flag feeds the select-all icon through isAll.
     */
    List<GoodsObject> mList = new ArrayList<>();
    /**
     * Order handed over by the launching screen; it must not be null, because loadData reads its
     * id straight away and both requests send it.
     */
    OrderBean orderBean;
    /**
     * Stays null until the detail request succeeds, and refund returns early while it is null.
     */
    OrderDetailBean orderDetailBean;
    /**
     * Tiles of the picture grid: type 0 is the add tile and type 2 is an uploaded picture whose
     * uri holds its url.
     */
    private List<MyAddIvBean> mList1 = new ArrayList<>();
    AddIvAdapterNew addIvAdapter1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Binding has to come before initAdapter, which uses pic_rv and rv.
        ButterKnife.bind(this);
        orderBean = (OrderBean) getIntent().getSerializableExtra("bean");
        initData();
    }

    private void initData() {
        initAdapter();
    }

    private void initAdapter() {
        pic_rv.setLayoutManager(new GridLayoutManager(this, 4));
        // Deleting a tile removes it from mList1 and tapping the add tile starts the picture flow;
        // tapping any other item does nothing.
        addIvAdapter1 = new AddIvAdapterNew(this, mList1,
                10,
                new AddIvAdapterNew.IvOnClickListener() {
                    @Override
                    public void onClickItem(MyAddIvBean bean, int position) {

                    }

                    @Override
                    public void onClickDelete(MyAddIvBean bean, int position) {
                        deleteImage(position);
                    }

                    @Override
                    public void onClickAdd(MyAddIvBean bean, int position) {
                        goCapture();
                    }
                });
        pic_rv.setAdapter(addIvAdapter1);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Tapping a goods row flips its checked flag, then isAll recomputes the select-all icon
        // and refreshes the list.
        adapter = new RefundGoodsAdapter(this, mList, new RefundGoodsAdapter.CallBack() {
            @Override
            public void call(GoodsObject object, int pos) {
                object.setChecked(!object.isChecked());
                mList.set(pos, object);
                isAll();
            }
        });
        rv.setAdapter(adapter);
        // loadData runs only after both adapters exist, because it refreshes the grid and its
        // callback refreshes the goods list.
        loadData();
    }

    /**
     * Click target for reason_tv, all_ll and confirm, attached by the view binder and told apart
     * by view id.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                refund();
                break;
            case R.id.all_ll:
                setAll();
                break;
            case R.id.reason_tv:
                List<String> list = new ArrayList<>();
                list.add("质量问题");
                list.add("不想买了");
                list.add("其他");
                // The dialog lists the three fixed choices, and the callback writes the chosen
                // text into reason_tv only.
                DateDialogUtil.show(this, new DateDialogUtil.DialogCallOne() {
                    @Override
                    public void dateCall(String value, int id) {
                        reason_tv.setText(value);
                    }
                }, list);
                break;
        }
    }

    /**
     * Every item gets the opposite of the icon's current state. With 3 items and 2 checked, the
     * icon is not selected, so all become checked; pressing again unchecks all three.
     */
    private void setAll() {
        for (int i = 0; i < mList.size(); i++) {
            GoodsObject object = mList.get(i);
            object.setChecked(!all_iv.isSelected());
        }
        isAll();
    }

    /**
     * The icon is selected only when no item is unchecked; an empty list counts as all checked.
     */
    private void isAll() {
        boolean isChecked = true;
        for (int i = 0; i < mList.size(); i++) {
            GoodsObject object = mList.get(i);
            if (!object.isChecked()) {
                isChecked = false;
            }
        }
        all_iv.setSelected(isChecked);
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        // Puts the add tile into the grid before any upload, since addImage(2, ...) replaces the
        // last tile.
        addImage(0, null);
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("orderId", orderBean.getId());
        // On success the "data" field is parsed into OrderDetailBean and shown; on failure the
        // error text is shown as a warning toast.
        RequestUtil.getInstance().requestWWWPOST(this, "litemallAftersale/detail",
                mapObj, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject obj) {
                        orderDetailBean = JsonUtil.parseJsonToBean(obj.optString("data"),
                                OrderDetailBean.class);
                        setData();
                    }

                    @Override
                    public void onWebFailed(String code, String error) {
                        ToastUtil.ToastMessage(error, ToastUtil.WARN);
                    }
                });
    }

    private void refund() {
        if (orderDetailBean == null) return;
        String reason = reason_et.getText().toString();
        // An empty reason_et shows a prompt toast and stops the submit.
        if (!StringUtil.isNotEmpty(reason)) {
            ToastUtil.ToastMessage("请填写退款原因");
            return;
        }
        List<String> pics = new ArrayList<>();
        // Only uploaded tiles (type 2) contribute urls; the add tile is skipped.
        for (int i = 0; i < mList1.size(); i++) {
            if (mList1.get(i).getType() == 2) {
                pics.add(mList1.get(i).getUri());
            }
        }
        Map<String, Object> mapObj = new HashMap<>();
        mapObj.put("type", "1");
        mapObj.put("orderId", orderBean.getId());
        mapObj.put("reason", reason);
        // The amount is the order's actual price formatted by ToolUtil.getDown2String, the same
        // text shown in both money views; pictures is sent only when at least one was uploaded.
        mapObj.put("amount", ToolUtil.getDown2String(orderDetailBean.getOrder().getActualPrice()));
        if (pics.size() > 0) {
            mapObj.put("pictures", pics);
        }
        RequestUtil.getInstance().requestWWWPOST(this, "litemallAftersale/submit",
                mapObj, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject obj) {
                    }

                    @Override
                    public void onWebFailed(String code, String error) {
                        ToastUtil.ToastMessage(error, ToastUtil.WARN);
                    }
                });
    }

    /**
     * Order texts are set only when the order part is present, and goods are appended to mList
     * already checked. isAll still runs when the detail is null and sets the icon from the current
     * list.
     */
    private void setData() {
        if (orderDetailBean != null) {
            if (orderDetailBean.getOrder() != null) {
                name_tv.setText(orderBean.getShopName());
                all_money_tv.setText(ToolUtil.getDown2String(orderDetailBean.getOrder().
                        getActualPrice()));
                all_money_tv1.setText(ToolUtil.getDown2String(orderDetailBean.getOrder().
                        getActualPrice()));
            }
            if (orderDetailBean.getOrderGoods() != null && orderDetailBean.getOrderGoods().
                    size() > 0) {
                for (int i = 0; i < orderDetailBean.getOrderGoods().size(); i++) {
                    GoodsObject object = orderDetailBean.getOrderGoods().get(i);
                    object.setChecked(true);
                    mList.add(object);
                }
            }
            adapter.notifyDataSetChanged();
        }
        isAll();
    }

    /******************************图片处理******************************/
    private void goCapture() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CAMERA);
        // When requestPermissions returns true the local picture picker opens; request code 1 is
        // the one matched in onRequestPermissionsResult.
        if (CheckPermission.requestPermissions(this, permissionList, 1)) {
            ImageUtil.loadLocalPic(this, 1, false);
        }
    }

    private void deleteImage(int position) {
        mList1.remove(position);
        notifyData();
    }

    /**
     * Type 0 appends a tile and type 2 turns the last tile into a picture and then appends a new
     * add tile. Starting from [add], one upload gives [picture, add] and a second gives [picture,
     * picture, add]. Other types change nothing.
     */
    private void addImage(int type, String url) {
        MyAddIvBean bean = new MyAddIvBean();
        bean.setType(type);
        bean.setUri(url);
        switch (type) {
            case 0:
                mList1.add(bean);
                notifyData();
                break;
            case 2:
                // the uploaded image takes the place of the trailing "add" item, which is re-appended
                int size = mList1.size();
                mList1.set(size - 1, bean);
                MyAddIvBean bean1 = new MyAddIvBean();
                bean1.setType(0);
                mList1.add(bean1);
                notifyData();
                break;
        }
    }

    /**
     * Logs mList1 and redraws the whole grid.
     */
    private void notifyData() {
        Log.e("mList->", mList1.toString());
        addIvAdapter1.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled, and the first selected item's compressed
        // path is the file uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> imgList = PictureSelector.obtainMultipleResult(data);
                    String key1 = imgList.get(0).getCompressPath();
                    File file1 = new File(key1);
                    uploadFile(file1);
                    break;
            }
        }
    }

    private void uploadFile(File file) {
        // On success the url inside the response's data object becomes a new picture tile through
        // addImage(2, url).
        RequestUtil.getInstance().sendParamsPhotoFile(this, file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                JSONObject data = object.optJSONObject("data");
                String url = data.optString("url");
                addImage(2, url);
            }

            @Override
            public void onWebFailed(String code, String error) {
                ToastUtil.ToastMessage(error, ToastUtil.WARN);
            }
        });
    }

    /**
     * 用户授权申请用户权限回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first entry of grantResults decides between retrying goCapture and showing the
        // missing-permission dialog.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goCapture();
            } else {
                CheckPermission.showMissingPermissionDialog(this, "相机");
            }
        }
    }
}
