/*
 * Lets the user pick one of their current emergency contacts and remove it. The list is fetched in
 * onStart and rebuilt on every successful response. Tapping a row marks it as the only choice and
 * stores it in chooseInfo. The title bar's confirm button then sends a delete for that contact,
 * and after a successful delete the list is fetched again so the removed row disappears.
 */
package com.norvitec.wisdomlock.component.activity.mine.safe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.friend.FriendSimpleAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 紧急联系人删除
 */
public class EmergencyContactDeleteActivity extends BaseActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_contact_delete);
        initView();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        setTitle("选择联系人");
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
        requestData();
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, EmergencyContactDeleteActivity.class);
        activity.startActivity(intent);
    }

    void requestData() {
        // Because this runs in onStart, the list is reloaded each time the screen becomes visible.
        // A failure leaves the current rows unchanged.
        RequestUtil.getInstance().requestGET(EmergencyContactDeleteActivity.this, "v1/urgentContacts/", null, true, true, new RequestUtil.WebCallBack() {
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

        // When no contacts remain the adapter is removed, so the row that was just deleted
        // no longer appears.
        if (list == null || list.isEmpty()) {
            recyclerView.setAdapter(null);
            return;
        }
        else {
            final FriendSimpleAdapter adapter = new FriendSimpleAdapter(this, list);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object o, int i) {
                    // Every entry is unmarked before the tapped one is marked, and the adapter
                    // redraws from the same list, so at most one row shows as chosen at a time.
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


    FriendEntity chooseInfo;
    void submitEmergencyContact() {
        // A confirm tap before any row is chosen does nothing.
        if (chooseInfo == null) {
            return;
        }
        // The contact id is part of the DELETE path, with no parameters. On success the list is
        // requested again before the success dialog appears; on failure only the failure dialog is
        // shown.
        RequestUtil.getInstance().requestDELETE(EmergencyContactDeleteActivity.this, "v1/delUrgentContacts/" + chooseInfo.getId(), null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject json) {
                requestData();
                AlertUtil.RightDialog(EmergencyContactDeleteActivity.this, "紧急联系人删除成功！");
            }

            @Override
            public void onWebFailed(String code, String errorInfo) {
                AlertUtil.FailDialog(EmergencyContactDeleteActivity.this, "紧急联系人删除失败！");
            }
        });
    }
}
