/*
 * Shows the users of a shared key in a searchable list and sends a text message to a chosen set of
 * them. The key record arrives as the "bean" extra, and every request is keyed by its id. loadData
 * fetches the users matching the search box into mList, and notifyData pushes that list to the
 * multi-type adapter and the sticky adapter that wraps it. loadData runs on each resume, on pull
 * to refresh, on the search key and after a successful send. confirm posts the message to the
 * friends picked in the chooser screen, whose pick comes back through onActivityResult, or else to
 * the users now listed.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.friend.FriendChartChooseActivity;
import com.norvitec.wisdomlock.component.adapter.ItemNotMore;
import com.norvitec.wisdomlock.component.adapter.TabStickyAdapter;
import com.norvitec.wisdomlock.component.adapter.thrid.ItemClassCircle;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.MultiTypeAdapter;
import com.norvitec.wisdomlock.component.widget.multitypeadapter.sticky.StickyControl;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.ChartBean;
import com.norvitec.wisdomlock.model.bean.FriendListBean;
import com.norvitec.wisdomlock.model.bean.MyNotMoreBean;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 班级圈子
 */
public class ClassCircleActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    RecyclerView rv;

    SmartRefreshLayout refreshLayout;

    LinearLayout emptyLlayout;

    EditText search_et, content_et;
    TextView confirmTv;


    private TabStickyAdapter brandAdapter;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * The one list shared by both adapters: loadData refills it in place and notifyData hands it
     * to them again.
     */
    List<Object> mList = new ArrayList<>();

    /**
     * Read from the "bean" extra and dereferenced at once in onCreate, so the screen must be
     * started with a KeyUsedEntity under that key.
     */
    KeyUsedEntity keyUsedEntity;

    LinearLayout topLl;

    TextView choose_tv;

    /**
     * Stays null until a pick comes back from the chooser. Once it is set, confirm sends to these
     * friends instead of the listed users, and nothing here resets it.
     */
    FriendListBean friendListBean;
    FriendEntity friendEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_circle);
        ButterKnife.bind(this);

        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");

        // Authorization type 0 shows the top area; any other type hides it.
        if (keyUsedEntity.getAuthorizationType() == 0) {
            topLl.setVisibility(View.VISIBLE);
        } else {
            topLl.setVisibility(View.GONE);
        }

        initAdapter();
        initListener();
    }

    private void initAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        multiTypeAdapter = new MultiTypeAdapter();
        // Tapping a user row opens the chat screen and passes it both that row and the key record.
        multiTypeAdapter.register(ChartBean.class, new ItemClassCircle(new ItemClassCircle.Callback() {
            @Override
            public void call(ChartBean item, int position) {
                Intent intent = new Intent(ClassCircleActivity.this, ChartActivity.class);
                intent.putExtra("chart", item);
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);
            }
        }));
        multiTypeAdapter.register(MyNotMoreBean.class, new ItemNotMore());
        // The RecyclerView gets this wrapper rather than the multi-type adapter, and StickyControl
        // attaches its sticky behaviour to the same wrapper.
        brandAdapter = new TabStickyAdapter(this, multiTypeAdapter);

        multiTypeAdapter.setItems(mList);

        rv.setAdapter(brandAdapter);
        StickyControl.any().adapter(brandAdapter)
                .setRecyclerView(rv)
                .togo();
    }

    /**
     * Both clickable views bound by the view binder land here, and the view id decides the action.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                confirm();
                break;
            case R.id.choose_tv:
                Intent intent = new Intent(this, FriendChartChooseActivity.class);
                // The key id is sent as a string along with type "1". Request code 1 is the code
                // onActivityResult checks before it reads the pick.
                intent.putExtra("id", "" + keyUsedEntity.getId());
                intent.putExtra("type", "1");
                startActivityForResult(intent, 1);
                break;

        }
    }

    //提交
    private void confirm() {
        String text = content_et.getText().toString();
        // When StringUtil reports the text empty, a warning is shown and no request is sent.
        if (!StringUtil.isNotEmpty(text)) {
            ToastUtil.ToastMessage("请输入内容", ToastUtil.WARN);
            return;
        }
        hideInput(content_et);

        // Friends picked in the chooser receive the message. Without a pick it goes to all users
        // currently listed, so the current search filter decides who receives it. Every loaded
        // row is cast to ChartBean, so mList must never hold a MyNotMoreBean here; this screen
        // never adds one, unlike the garden screen.
        List<String> userList = new ArrayList<>();
        if (friendListBean != null) {
            for (FriendEntity friend : friendListBean.getList()) {
                userList.add("" + friend.getId());
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                userList.add("" + ((ChartBean) mList.get(i)).getControl_user_id());
            }
        }
        Map<String, Object> params = new HashMap<>();
        // Receivers go as a list of id strings; for example, picked friends 5 and 9 give
        // ["5","9"].
        params.put("accepts", userList);
        params.put("keyId", "" + keyUsedEntity.getId());
        params.put("msg", text);
        RequestUtil.getInstance().requestPOST(this, "classCircle/addMsgBatch", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                ToastUtil.ToastMessage("提交成功");
                // The box is cleared and the list reloaded only on success; on failure the typed
                // text stays so it can be sent again.
                content_et.setText("");
                loadData();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMessage) {
                ToastUtil.ToastMessage(errorMessage, ToastUtil.WARN);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more is switched off, so each loadData fetches the whole filtered list in one
        // request and onLoadmore does nothing.
        refreshLayout.setEnableLoadmore(false);
        emptyLlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view starts a refresh, which reaches loadData through
                // onRefresh.
                refreshLayout.autoRefresh();
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads. Returning false leaves the event to the default
                // editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideInput(search_et);
                    loadData();
                }
                return false;
            }
        });
    }

    private void loadData() {
        // The search text is sent as userName, so an empty box sends an empty name.
        String keyword = search_et.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("keyId", keyUsedEntity.getId());
        params.put("userName", "" + keyword);
        // Hidden while the request runs; it shows again if the result is empty or the call fails.
        emptyLlayout.setVisibility(View.GONE);
        RequestUtil.getInstance().requestGET(this, "classCircle/queryUsers", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject object) {
                List<ChartBean> list = JsonUtil.parseJsonToList(object.optString("data"), new TypeToken<List<ChartBean>>() {
                }.getType());
                // The list is cleared before rows are added, so each successful load replaces the
                // rows instead of appending to them.
                mList.clear();
                if (list != null && list.size() > 0) {
                    emptyLlayout.setVisibility(View.GONE);
                    mList.addAll(list);
                } else {
                    emptyLlayout.setVisibility(View.VISIBLE);
                }
                notifyData();
                endLoading();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMessage) {
                // On failure mList is left as it was; the empty view is shown and the refresh
                // animation is stopped.
                emptyLlayout.setVisibility(View.VISIBLE);
                notifyData();
                endLoading();
                ToastUtil.ToastMessage(errorMessage, ToastUtil.WARN);
            }
        });
    }

    private void notifyData() {
        // Both the wrapper and the wrapped adapter are handed mList and notified, so the two see
        // the same rows.
        multiTypeAdapter.setItems(mList);
        brandAdapter.setList(mList);
        brandAdapter.notifyDataSetChanged();
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void endLoading() {
        // Both finish calls run whichever animation was started, and any exception from them is
        // swallowed.
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        loadData();
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is read, so a cancelled chooser keeps the
        // earlier pick.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                friendListBean = (FriendListBean) data.getSerializableExtra("bean");
                StringBuilder builder = new StringBuilder();
                // Joins the picked phones with commas and none after the last. With three friends,
                // a comma follows index 0 and index 1 but not index 2, giving "a,b,c".
                for (int i = 0; i < friendListBean.getList().size(); i++) {
                    builder.append(friendListBean.getList().get(i).getPhone());
                    if (i != friendListBean.getList().size() - 1) {
                        builder.append(",");
                    }
                }
                choose_tv.setText(builder);
            }
        }
    }
}
