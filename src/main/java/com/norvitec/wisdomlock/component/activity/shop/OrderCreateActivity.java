/*
 * Shows the order confirmation screen. It lists either a single item passed in the intent or a
 * cart's items, totals their price, shows a delivery address, lets the user pick one of two
 * payment options and submits the order. onCreate binds views and reads the extras, and initView
 * then builds the adapters before loadData fills mList. The address is set first from ShareDate
 * and later from ChooseAddressEvent, both writing addressObject, which confirm requires. confirm
 * posts to one of two endpoints depending on whether goodsObject is set, and closes the screen on
 * success.
 */
package com.norvitec.wisdomlock.component.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressManagerActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.shop.ItemPlaceGoods;
import com.norvitec.wisdomlock.component.adapter.shop.ItemPlaceTitle;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.CartBean;
import com.norvitec.wisdomlock.model.bean.GoodsTabBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.event.ChooseAddressEvent;
import com.norvitec.wisdomlock.model.bean.shop.ChooseGoodsEntity;
import com.norvitec.wisdomlock.model.demoBean.AddressObject;
import com.norvitec.wisdomlock.model.demoBean.GoodsObject;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ShareDate;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * <pre>
 * desc   : 编辑订单
 * </pre>
 */
public class OrderCreateActivity extends BaseActivity {

    RecyclerView rv;
    TextView receiveAddressTv;
    TextView receiveNameTv;
    TextView receivePhoneTv;
    LinearLayout addressLl;
    LinearLayout addAddressLlt;
    TextView aliTv;
    LinearLayout aliLl;
    TextView wxTv;
    LinearLayout wxLl;
    NestedScrollView scrollView;
    TextView allMoneyTv;
    TextView peisongTv;
    TextView confirmTv;
    GoodsObject goodsObject;
    AddressObject addressObject;
    CartBean cartBean;
    GridLayoutManager gridLayoutManager;
    private MultiTypeAdapter multiTypeAdapter;
    private TabStickyAdapter brandAdapter;

    List<Object> mList = new ArrayList<>();

    public static void startAction(Activity activity, ChooseGoodsEntity bean) {
        Intent intent = new Intent(activity, OrderCreateActivity.class);
        intent.putExtra("data", bean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);
        // Binding must happen before initView, because initView and loadData use rv, the address
        // views and the payment labels.
        ButterKnife.bind(this);
        // Either extra may be absent; loadData takes the single-item path when goodsObject is
        // non-null and otherwise reads the list from cartBean.
        goodsObject = (GoodsObject) getIntent().getSerializableExtra("bean");
        cartBean = (CartBean) getIntent().getSerializableExtra("cart");

        setTitle("确认订单");
        initView();
    }

    /**
     * Order matters here: the adapters must exist before loadData calls notifyData, and select(0)
     * makes the first payment option the default.
     */
    private void initView() {
        initAdapter();
        loadData();
        select(0);
    }

    /**
     * A single handler serves the four debounced views; the Intent is used only by the address
     * branch.
     */
    public void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ali_ll:
                select(0);
                break;
            case R.id.wx_ll:
                select(1);
                break;
            case R.id.address_ll:
                intent.setClass(this, AddressManagerActivity.class);
                // The address screen is opened as a picker; any chosen address is applied by
                // onEventMainThread when a ChooseAddressEvent arrives.
                intent.putExtra("isChoose", true);
                startActivity(intent);
                break;
            case R.id.confirm_tv:
                confirm();
                break;
            default:
        }
    }

    /**
     * Exactly one label ends up selected: 0 selects aliTv, and any other value selects wxTv.
     */
    private void select(int position) {
        if (position == 0) {
            aliTv.setSelected(true);
            wxTv.setSelected(false);
        } else {
            aliTv.setSelected(false);
            wxTv.setSelected(true);
        }
    }

    private void loadDefault() {
        // If ShareDate returns null, the address views keep their layout text and confirm will
        // refuse to submit.
        addressObject = ShareDate.getAddress();
        setAddress();
    }

    private void setAddress() {
        if (addressObject != null) {
            // The parts are joined with no separators, in the order province, city, area code,
            // county, detail.
            receiveAddressTv.setText(addressObject.getProvince() + addressObject.getCity() + addressObject.getAreaCode() + addressObject.getCounty() + addressObject.getAddressDetail());
            receiveNameTv.setText(addressObject.getName());
            receivePhoneTv.setText(addressObject.getTel());
        }
    }

    /**
     * A GridLayoutManager with a span count of 1 lays the rows out as a plain single-column list.
     */
    private void initAdapter() {
        //设置layoutmanager
        gridLayoutManager = new GridLayoutManager(this, 1);
        rv.setLayoutManager(gridLayoutManager);

        multiTypeAdapter = new MultiTypeAdapter();
        // Each row is rendered by the binder registered for its element's class; GoodsTabBean,
        // GoodsObject and MyNotMoreBean each have one.
        multiTypeAdapter.register(GoodsTabBean.class, new ItemPlaceTitle());
        multiTypeAdapter.register(GoodsObject.class, new ItemPlaceGoods());
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // rv displays the sticky wrapper, and both the wrapper and multiTypeAdapter are fed the
        // same mList.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);
        multiTypeAdapter.setItems(mList);
        rv.setAdapter(brandAdapter);

        StickyControl.any().adapter(brandAdapter).setRecyclerView(rv).togo();
    }


    private void loadData() {
        loadDefault();
        // Single-item path: a GoodsTabBean titled with the shop name comes first, then the item
        // with its quantity forced to 1, and the total is its retail price.
        if (goodsObject != null) {
            GoodsTabBean bean = new GoodsTabBean();
            bean.setName(goodsObject.getShopName());
            mList.add(bean);
            // This quantity matches the number 1 that confirm sends to the single-item endpoint.
            goodsObject.setNumber(1);
            mList.add(goodsObject);
            allMoneyTv.setText(ToolUtil.getDown2String(goodsObject.getRetailPrice()));
        } else {
            // Cart path: the cart list may contain rows other than goods, and only GoodsObject
            // entries count toward the total.
            mList.addAll(cartBean.getList());

            // The total is summed in exact decimal arithmetic as price times quantity. For
            // example, 12.50×2 plus 3.00×1 gives 28.00 before getDown2String formats it.
            BigDecimal allPrice = new BigDecimal(0);
            for (int i = 0; i < mList.size(); i++) {
                Object o = mList.get(i);
                if (o instanceof GoodsObject) {
                    GoodsObject goodsObject = (GoodsObject) o;
                    BigDecimal number = new BigDecimal(goodsObject.getNumber());
                    allPrice = allPrice.add(goodsObject.getPrice().multiply(number));
                }
            }
            allMoneyTv.setText(ToolUtil.getDown2String(allPrice));
        }
        LogUtil.e("mList->", mList.toString());
        notifyData();

    }

    /**
     * Both adapters are handed mList again and notified, so neither of them holds stale rows.
     */
    private void notifyData() {
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }


    private void confirm() {
        // Submission needs an address from ShareDate or from a later ChooseAddressEvent; without
        // one the user is warned and nothing is sent.
        if (addressObject == null) {
            ToastUtil.ToastMessage("请选择收货地址", ToastUtil.WARN);
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("addressId", addressObject.getId());
        // The default endpoint sends only the address id; the single-item endpoint also sends the
        // goods id, the product id and a quantity of 1.
        String postUrl = "litemallOrder/submit";
        if (goodsObject != null) {
            postUrl = "litemallOrder/submitGoods";
            param.put("goodsId", goodsObject.getId());
            param.put("productId", goodsObject.getProductId());
            param.put("number", 1);
        }
        // On success the screen closes; on failure the server's message is shown and the screen
        // stays open for a retry.
        RequestUtil.getInstance().requestWWWPOST(this, postUrl, param, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsondata) {
                ToastUtil.ToastMessage("提交成功");
                finish();
            }

            @Override
            public void onWebFailed(String error_code, String message) {
                ToastUtil.ToastMessage(message, ToastUtil.WARN);

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Subscribe
    public void onEventMainThread(ChooseAddressEvent data) {
        addressObject = data.getAddressObject();
        setAddress();
    }

}
