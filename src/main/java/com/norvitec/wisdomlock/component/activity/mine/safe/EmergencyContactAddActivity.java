/*
 * Lets the user pick one of their contacts and add that person as an emergency contact. Each time
 * the screen starts, two independent requests run: one fills a grid with the current emergency
 * contacts, and the other fills a single-choice list with the logged-in user's contacts. Tapping a
 * row marks it and stores it in chooseInfo. The title bar's confirm button posts that choice, and
 * on success both lists are fetched again so the grid shows the addition.
 */
package com.norvitec.wisdomlock.component.activity.mine.safe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.MySimpleAdapter;
import com.norvitec.wisdomlock.component.adapter.friend.FriendSimpleAdapter;
import com.norvitec.wisdomlock.component.widget.CircleImageView;
import com.norvitec.wisdomlock.component.widget.recyclerView.MyGridView;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 紧急联系人添加
 */
public class EmergencyContactAddActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MyGridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact_add);
        initView();
    }

    private void initView() {
        gridView = findViewById(R.id.gridView);
        recyclerView = findViewById(R.id.recyclerView);
        setTitle("选择联系人");
        // Confirm is wired once, in onCreate, and does nothing until a contact row has been
        // tapped.
        setRightBtn("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEmergencyContact();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart means both lists are reloaded whenever the screen becomes visible
        // again, not only when it is first created.
        requestData();
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, EmergencyContactAddActivity.class);
        activity.startActivity(intent);
    }

    void requestData() {
        RequestUtil.getInstance().requestGET(EmergencyContactAddActivity.this, "v1/urgentContacts/", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                String data = json.optString("data");
                resetView(data);
            }

            @Override
            public void onWebFailed(String code, String errorInfo) {
            }
        });

        // The contacts path ends with the logged-in user's id from LoginInfo. The two requests are
        // not ordered, so either callback may update its view first.
        RequestUtil.getInstance().requestGET(EmergencyContactAddActivity.this, "v1/contacts/" + LoginInfo.getInstance().getLoginInfo().getId(), null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                String data = json.optString("data");
                refreshInfo(data);
            }

            @Override
            public void onWebFailed(String code, String errorInfo) {
            }
        });
    }


    private void refreshInfo(String json) {
        List<FriendEntity> list = new Gson().fromJson(json, new TypeToken<List<FriendEntity>>() {}.getType());

        // A null or empty list returns early, leaving any adapter already set on the list view in
        // place.
        if (list == null || list.isEmpty()) {
            return;
        }
        else {
            final FriendSimpleAdapter adapter = new FriendSimpleAdapter(this, list);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object o, int i) {
                    // Single choice: every entry is cleared before the tapped one is marked. The
                    // adapter is then refreshed with the same list, so only one row shows as
                    // chosen.
                    for (FriendEntity f : list) {
                        f.setChoose(false);
                    }
                    list.get(i).setChoose(true);
                    chooseInfo = (FriendEntity)o;
                    adapter.refresh(list);
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    private void resetView(String str) {
        List<Map> list = new Gson().fromJson(str, new TypeToken<List<Map>>() {}.getType());

        // Unlike the main contacts screen, no add or remove tiles are appended here, so every row
        // with a type other than 0 or 1 shows its portrait.
        MySimpleAdapter adapter = new MySimpleAdapter(EmergencyContactAddActivity.this, list, R.layout.head_pic_item, new String[] {"icon"}, new int[] {R.id.item_v}, new MySimpleAdapter.MyViewListener() {
            @Override
            public void callBackViewListener(Map<String, Object> map, View itemView, ViewGroup parent, int pos) {
                int type = ToolUtil.changeInteger(map.get("type"));
                if (type == 0 || type == 1) {
                    itemView.findViewById(R.id.item_v).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.item_iv).setVisibility(View.GONE);
                }
                else {
                    itemView.findViewById(R.id.item_v).setVisibility(View.GONE);
                    itemView.findViewById(R.id.item_iv).setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(map.get("portrait")).into((CircleImageView) itemView.findViewById(R.id.item_iv));
                }
            }
        });
        gridView.setAdapter(adapter);
    }

    FriendEntity chooseInfo;
    void submitEmergencyContact() {
        // Without a chosen contact, the confirm tap is ignored silently.
        if (chooseInfo == null) {
            return;
        }

        // The contact id goes in the path and no body map is sent. Success reloads both lists
        // before the confirmation dialog is shown.
        RequestUtil.getInstance().requestPOST(EmergencyContactAddActivity.this, "v1/addUrgentContacts/" + chooseInfo.getId(), null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                requestData();
                AlertUtil.RightDialog(EmergencyContactAddActivity.this, "紧急联系人添加成功！");
            }

            @Override
            public void onWebFailed(String code, String errorInfo) {
                AlertUtil.FailDialog(EmergencyContactAddActivity.this, "紧急联系人添加失败！");
            }
        });
    }
}
