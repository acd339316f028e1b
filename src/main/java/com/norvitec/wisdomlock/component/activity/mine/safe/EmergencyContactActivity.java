/*
 * Shows the user's emergency contacts as a grid of portraits, followed by an add tile and a remove
 * tile that open the add and delete screens. The list is fetched in onStart rather than onCreate,
 * so returning from either screen reloads it. Each successful response rebuilds the adapter and
 * the click listener from scratch through resetView, and a failed request leaves the grid as it
 * was.
 */
package com.norvitec.wisdomlock.component.activity.mine.safe;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.adapter.MySimpleAdapter;
import com.norvitec.wisdomlock.component.widget.CircleImageView;
import com.norvitec.wisdomlock.component.widget.recyclerView.MyGridView;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 紧急联系人
 */
public class EmergencyContactActivity extends BaseActivity {
    MyGridView gridView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact);
        gridView = findViewById(R.id.gridView);
        setTitle("应急联系人");
        bindComponent();
    }
    @Override
    protected void onStart() {
        super.onStart();
        requestData();
    }

    void requestData() {
        // The data field is read as a string, so a JSON array arrives as its text and is parsed by
        // resetView.
        RequestUtil.getInstance().requestGET(EmergencyContactActivity.this, "v1/urgentContacts/", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                String data = json.optString("data");
                resetView(data);
            }

            @Override
            public void onWebFailed(String code, String errorInfo) {
            }
        });
    }

    private void resetView(String str) {
        // If "data" is absent or null, Gson returns null, and an empty list is used instead.
        List<Map> parsed = new Gson().fromJson(str, new TypeToken<List<Map>>() {}.getType());
        List<Map> list = parsed != null ? parsed : new ArrayList<Map>();
        // Two marker entries are appended after the server's contacts: type 0 for adding and type
        // 1 for removing. With two contacts the list holds four items, and positions 2 and 3 are
        // the add and remove tiles.
        Map m = new HashMap();
        m.put("type", 0);
        m.put("icon", R.mipmap.jiahao_gray_icon);
        list.add(m);

        m = new HashMap();
        m.put("type", 1);
        m.put("icon", R.mipmap.jianhao_gray_icon);
        list.add(m);

        MySimpleAdapter adapter = new MySimpleAdapter(EmergencyContactActivity.this, list, R.layout.head_pic_item, new String[] {"icon"}, new int[] {R.id.item_v}, new MySimpleAdapter.MyViewListener() {
            @Override
            public void callBackViewListener(Map<String, Object> map, View itemView, ViewGroup parent, int pos) {
                int type = ToolUtil.changeInteger(map.get("type"));
                // Marker tiles show their icon in item_v, which the adapter fills from the icon
                // key. Contact rows hide it and show the portrait in item_iv instead.
                if (type == 0 || type == 1) {
                    itemView.findViewById(R.id.item_v).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.item_iv).setVisibility(View.GONE);
                }
                else {
                    itemView.findViewById(R.id.item_v).setVisibility(View.GONE);
                    itemView.findViewById(R.id.item_iv).setVisibility(View.VISIBLE);
                    // A missing or empty portrait falls back to the bundled default user picture.
                    if (map.get("portrait") == null || ToolUtil.changeString(map.get("portrait")).length() <= 0) {
                        Glide.with(getApplicationContext())
                                .load(R.mipmap.user_pic_icon).into((CircleImageView) itemView.findViewById(R.id.item_iv));
                    }
                    else {
                        Glide.with(getApplicationContext())
                                .load(map.get("portrait")).into((CircleImageView) itemView.findViewById(R.id.item_iv));
                    }

                }
            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the same list given to the adapter, so the type read here
                // matches the tapped tile. Contact rows match neither branch and do nothing.
                if (ToolUtil.changeInteger(list.get(position).get("type")) == 0) {
                    EmergencyContactAddActivity.startAction(EmergencyContactActivity.this);
                }
                else if (ToolUtil.changeInteger(list.get(position).get("type")) == 1) {
                    EmergencyContactDeleteActivity.startAction(EmergencyContactActivity.this);
                }
            }
        });
    }

    private void bindComponent() {

    }
}
