/*
 * Shows one shop item with its gallery, name, description, price, specification rows, an HTML
 * detail body and a cart count, and lets the user add it to the cart or go on to order it.
 * startAction passes the item in the intent under "info", and onCreate binds the views and reads
 * it into bean before initView, because both the detail and cart requests read from it. The detail
 * response fills goodsDetailBean, and setData then draws the screen from its info and attributes.
 * The field bean is what add and the buy button send onward, and a successful add posts a
 * cart-refresh event and reloads the count.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.belrolor.bluetoothapp.ui.CustomViewHolder;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.GoodsDetailBean;
import com.norvitec.wisdomlock.model.bean.RefreshCartEvent;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.DeviceUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GoodsDetailActivity extends BaseActivity {

    Banner banner;

    View status_view;


    WebView webview;

    TextView backIv;

    TextView shopTv;

    TextView nameTv;

    TextView desTv;

    LinearLayout specLl;

    TextView addCartTv;

    TextView buyTv;

    TextView price_tv;

    TextView num_tv;

    /**
     * Server detail for the item; it is null until loadData succeeds, and setData does nothing
     * while it is null.
     */
    GoodsDetailBean goodsDetailBean;
    /**
     * Item received from the caller; it supplies the ids for the detail and add-to-cart requests
     * and is forwarded to the order screen.
     */
    GoodsObject bean;


    public static void startAction(Activity activity,GoodsObject bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        // The key "info" must match the one onCreate reads back.
        intent.putExtra("info", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Binding must follow setContentView, since the binder looks up views in the inflated
        // layout and throws for any that are missing.
        ButterKnife.bind(this);
        // Read before initView, because loadData dereferences bean right away.
        bean = (GoodsObject) getIntent().getSerializableExtra("info");

        initView();
    }

    /**
     * Shared handler for the three bound click views, chosen by view id.
     */
    public void click(View view) {

        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.back_iv:
                finish();
                break;

            case R.id.add_cart_tv:
                add();
                break;

            case R.id.buy_tv:
                // Without an item the buy click does nothing; otherwise the item is passed to the
                // order screen under the key "bean".
                if(bean!=null){
                    intent.setClass(this, OrderCreateActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
                break;

        }

    }

    /**
     * 加入购物车
     */
    private void add() {
        // The request adds a quantity of one, using the item's goods, product and admin ids and
        // its price as received from the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", bean.getId());
        params.put("productId", bean.getProductId());
        params.put("number", 1);
        params.put("adminId", bean.getAdminId());
        params.put("price", bean.getPrice());
        RequestUtil.getInstance().requestWWWPOST(this, "litemallCart/addLitemallCart", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jb) {
                ToastUtil.ToastMessage("加入购物车成功");
                // The event lets other subscribers refresh their cart, and loadNum then updates
                // this screen's own count.
                EventBus.getDefault().post(new RefreshCartEvent());
                loadNum();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }



    private void initView() {
        fullScreen(status_view, R.color.font_black_one);
        status_view.setVisibility(View.GONE);
        // The detail and count requests are sent together and may return in either order; each
        // fills its own views.
        loadData();
        loadNum();
    }

    private void setBanner(List<String> pics) {
        if (pics != null && pics.size() > 0) {
            // The banner is made square by setting its height to the screen width, e.g. 1080
            // pixels tall on a 1080-pixel-wide screen.
            banner.getLayoutParams().height = DeviceUtil.getWidth(this);
            // Pages rotate every 3000 ms, and taps are ignored by the empty click listener.
            banner.setAutoPlay(true)//自动循环
                    .setPages(pics, new CustomViewHolder())
                    .setDelayTime(3000)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(List list, int position) {
                        }
                    })
                    .start();
        } else {
            // With no gallery images, a single bundled default image is shown at the same square
            // size and with the same autoplay.
            banner.getLayoutParams().height = DeviceUtil.getWidth(this);
            List<Integer> list = new ArrayList<>();
            list.add(R.mipmap.ic_goods_banner_default);
            banner.setAutoPlay(true)//自动循环
                    .setPages(list, new CustomViewHolder())
                    .setDelayTime(3000)
                    .setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(List list, int position) {
                        }
                    })
                    .start();
        }


    }

    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        RequestUtil.getInstance().requestWWWPOST(this, "litemallGoods/detail", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jb) {
                // The "data" member is parsed as a GoodsDetailBean; when the request fails nothing
                // is drawn and the views stay empty.
                goodsDetailBean = JsonUtil.parseJsonToBean(jb.optString("data"), GoodsDetailBean.class);
                setData();

            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {

            }
        });
    }


    private void loadNum() {
        // The count request takes no parameters.
        RequestUtil.getInstance().requestPOST(this, "litemallCart/goodsCount", null, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jb) {

                try {
                    // optInt gives 0 when "data" is missing or not a number, so the count shows 0
                    // in those cases too.
                    num_tv.setText(jb.optInt("data") + "");
                } catch (Exception e) {
                    num_tv.setText("0");
                }


            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                num_tv.setText("0");
            }
        });
    }

    private void setData() {


        if (goodsDetailBean != null) {

            try {
                // Any exception in this block is swallowed, and
                // the fields not yet set stay blank.
                if (bean.getGoodsSpecification() != null) {
                    // This writes the specification value onto the field bean, which the buy
                    // button later hands to the order screen.
                    bean.setSpecifications(bean.getGoodsSpecification().getValue());
                }

                if (goodsDetailBean.getInfo() != null) {
                    // This local shadows the field, so the display below comes from the server's
                    // info while the field bean stays as received.
                    GoodsObject bean = goodsDetailBean.getInfo();
                    setBanner(bean.getGallery());
                    shopTv.setText(bean.getShopName());
                    // The specification value, when present, is appended to the name.
                    nameTv.setText(bean.getName()+(bean.getGoodsSpecification() != null ? bean.getGoodsSpecification().getValue() : ""));
                    desTv.setText(bean.getBrief());
                    initPic(bean.getDetail());
                    // The price shown is the retail price from the detail, prefixed with a ¥ sign.
                    price_tv.setText("¥"+ ToolUtil.getDown2String(bean.getRetailPrice()));

                }



                if (goodsDetailBean.getAttribute() != null && goodsDetailBean.getAttribute().size() > 0) {
                    // Clearing first keeps rows from piling up if setData runs more than once.
                    specLl.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(this);

                    for (int i = 0; i < goodsDetailBean.getAttribute().size(); i++) {
                        GoodsDetailBean.AttributeBean parameter = goodsDetailBean.getAttribute().get(i);
                        // Inflating without a parent drops the row layout's root layout
                        // parameters, so specLl applies its own defaults.
                        View view = inflater.inflate(R.layout.item_spec, null);
                        TextView title = (TextView) view.findViewById(R.id.title_tv);
                        TextView value = (TextView) view.findViewById(R.id.value_tv);
                        title.setText(parameter.getAttribute());
                        value.setText(parameter.getValue());

                        specLl.addView(view);
                    }
                }
            }catch (Exception e){

            }


        }
    }

    private void initPic(String content) {
        // Empty or null detail content leaves the web view untouched.
        if (StringUtil.isNotEmpty(content)) {
            // With no base URL, relative image paths in the content have nothing to resolve
            // against.
            webview.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
        }
    }


    private String getHtmlData(String detailsText) {

        // The detail fragment is inserted unchanged into a page whose viewport fits the device
        // width and whose CSS stretches every image to full width and removes all margins.
        String text = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:" +
                "auto;}*{margin:0px;}</style></head><body>" + detailsText + "</body></html>";

        return text;
    }
}
