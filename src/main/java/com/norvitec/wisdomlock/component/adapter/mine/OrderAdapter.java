/*
 * Holds a list of OrderObject items and offers three order actions. Each one posts the id of the
 * order at a given position to a personalOrder endpoint through RequestUtil. Binding reads the
 * item for the row but sets nothing on it. On a successful cancel or receipt confirmation the
 * entry is removed and the list is redrawn. A successful shipment reminder only shows a success
 * dialog. The failure callbacks of all three requests leave the list as it is.
 */
package com.norvitec.wisdomlock.component.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.demoBean.OrderObject;
import com.norvitec.wisdomlock.utils.AlertUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderAdapter extends CommonRecyclerAdapter<OrderObject> {

    int orderType;

    public OrderAdapter(Context context, int orderType, List<OrderObject> datas) {
        super(context, datas);
        this.orderType = orderType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onVWBindViewHolder((ViewHolder)holder, position);
    }

    private void onVWBindViewHolder(final ViewHolder holder, final int position) {
        final OrderObject object = datas.get(position);

    }

    /**
     * Reads the id at position when sending. The success callback then removes the entry at that
     * same index, so it relies on the list keeping its order until the response arrives.
     */
    void cancelOrder(final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", datas.get(position).getId());
        RequestUtil.getInstance().requestPOST(mContext, "personalOrder/cancellationOrder", params, true,
                true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject responses) {
                        datas.remove(position);
                        notifyDataSetChanged();
                    }
                    @Override
                    public void onWebFailed(String code, String msg) {

                    }
        });
    }

    /**
     * Leaves the list unchanged. Only a successful response triggers the success dialog, and a
     * failure shows nothing here.
     */
    void warnToSend(int position){
        Map<String, Object> params = new HashMap<>();
        params.put("id", datas.get(position).getId());
        RequestUtil.getInstance().requestPOST(mContext, "personalOrder/reminderShipment", params, true,
                true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject responses) {
                        AlertUtil.RightDialog(mContext, "提醒发货成功");
                    }
                    @Override
                    public void onWebFailed(String code, String msg) {

                    }
        });
    }
    /**
     * Reads the id at position when sending. On success it removes the entry at that index,
     * redraws all rows, and then shows the success dialog.
     */
    void confirmReceive(final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", datas.get(position).getId());
        RequestUtil.getInstance().requestPOST(mContext, "personalOrder/confirmReceipt", params, true, true,
                new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject responses) {
                datas.remove(position);
                notifyDataSetChanged();
                AlertUtil.RightDialog(mContext, "收获成功");
            }

            @Override
            public void onWebFailed(String code, String msg) {

            }
        });
    }

    /**
     * Appends a batch of orders to the end of the list and redraws every row.
     */
    public void addData(List<OrderObject> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }
}
