/*
 * Fixed notice-category menu: the five rows are built locally in onCreate and never come from the
 * server. Only the unread count is fetched, on every onResume, and only the system row
 * (TYPE_SYSTEM) takes it; the other rows keep the count they were built with. Tapping any row
 * passes that row's bean on to the notice list.
 */
package com.norvitec.wisdomlock.component.activity.home.key;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.component.adapter.mine.NoticeMenuAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.NotReadCountBean;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息分类. One row per notice category (the key type the notices belong to, 7 = system
 * messages); a row opens NoticeListActivity with that NoticeMenuBean as "bean".
 */
public class NoticeMenuActivity extends BaseActivity {

    /** Key type of the system-message category. */
    private static final int TYPE_SYSTEM = 7;

    /**
     * Built once in onCreate; loadCount then changes its entries in place and never adds or
     * removes rows.
     */
    private final List<NoticeMenuBean> mList = new ArrayList<>();
    private NoticeMenuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_menu);
        setTitle("消息");

        // The last argument is the category type that loadCount matches against; rows appear in
        // the order they are added here.
        mList.add(new NoticeMenuBean(R.mipmap.ic_notice2, "小区公告", 0, 1));
        mList.add(new NoticeMenuBean(R.mipmap.ic_notice2, "单位公告", 0, 2));
        mList.add(new NoticeMenuBean(R.mipmap.ic_notice2, "学校公告", 0, 5));
        mList.add(new NoticeMenuBean(R.mipmap.ic_notice2, "酒店公告", 0, 10));
        mList.add(new NoticeMenuBean(R.mipmap.ic_notice2, "系统信息", 0, TYPE_SYSTEM));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeMenuAdapter(this, mList);
        adapter.setOnItemClickListener(new OnItemClickListener<NoticeMenuBean>() {
            @Override
            public void onItemClick(View view, NoticeMenuBean item, int position) {
                Intent intent = new Intent(NoticeMenuActivity.this, NoticeListActivity.class);
                intent.putExtra("bean", item);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so messages read in the list clear the badge.
        loadCount();
    }

    /** Unread system messages (count7) go on the 系统信息 row. */
    private void loadCount() {
        Map<String, Object> params = new HashMap<>();
        RequestUtil.getInstance().requestPOST(this, "message/notReadMessageCount", params, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // When the parsed result is null, every row keeps its current count.
                NotReadCountBean bean = JsonUtil.parseJsonToBean(result.optString("data"), NotReadCountBean.class);
                if (bean == null) {
                    return;
                }
                // Rows are scanned by type rather than indexed, so the system row is still found
                // if the order above changes.
                for (NoticeMenuBean menu : mList) {
                    if (menu.getType() == TYPE_SYSTEM) {
                        menu.setCount(bean.getCount7());
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onWebFailed(String code, String msg) {
            }
        });
    }
}
