/*
 * Phone-number lookup for adding a friend: a tap on the search label reads the field and checks
 * that it is not blank, then sends one GET. The reply's data array is parsed and its first entry
 * is handed to FriendDetailActivity. A blank field, an empty result and a failed request each end
 * in a toast.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.SearchFriendEntity;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加亲友: looks a user up by phone number and opens the found user, who can then be asked to be a
 * friend (FriendDetailActivity).
 */
public class FriendAddActivity extends BaseActivity {

    private EditText searchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_add);
        setTitle("添加亲友");
        searchEt = findViewById(R.id.search_et);
        findViewById(R.id.search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field holding only spaces counts as empty and gets the warning
                // below instead of a request.
                String keyword = searchEt.getText().toString().trim();
                if (StringUtil.isNotEmpty(keyword)) {
                    searchRequest(keyword);
                } else {
                    ToastUtil.ToastMessage("请输入手机号", ToastUtil.WARN);
                }
            }
        });
    }

    /** Only the first match is opened; an empty list shows "user not found". */
    private void searchRequest(String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        RequestUtil.getInstance().requestGET(this, "user/searchUserByAdd", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // A missing data field comes back from optString as an empty string, which Gson
                // reads as null, so that case also ends in the not-found toast.
                List<SearchFriendEntity> datas = new Gson().fromJson(result.optString("data"), new TypeToken<List<SearchFriendEntity>>() {
                }.getType());
                if (datas != null && datas.size() > 0) {
                    FriendDetailActivity.startAction(FriendAddActivity.this, datas.get(0));
                } else {
                    ToastUtil.ToastMessage("不存在该用户");
                }
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                // The server's message is shown as it is, and the screen stays open for another
                // try.
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }
}
