/*
 * Shows one searched-for user's real name and formatted id, and sends them a friend request when
 * the add button is tapped. startAction passes the SearchFriendEntity as an intent extra, and
 * initView reads it back into friendInfo. requestCertification posts that id to "user/addFriend".
 * On success a confirmation dialog closes the screen; on failure the server message is shown as a
 * toast.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.friend.SearchFriendEntity;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FriendDetailActivity extends BaseActivity {

    private ImageView pic_iv;

    private TextView name_tv;

    private TextView id_num_tv;

    private LinearLayout sao_ma_llt;

    private Button add_btn;


    private SearchFriendEntity friendInfo;

    /**
     * The extra key "friend" must match the key initView reads with getSerializable, so the entity
     * has to survive Serializable round-tripping.
     */
    public static void startAction(Activity activity, SearchFriendEntity friendEntity) {
        Intent intent = new Intent(activity, FriendDetailActivity.class);
        intent.putExtra("friend", friendEntity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        setTitle("添加亲友");
        initView();
    }

    private void initView() {
        pic_iv = (ImageView) findViewById(R.id.pic_iv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        id_num_tv = (TextView) findViewById(R.id.id_num_tv);
        sao_ma_llt = (LinearLayout) findViewById(R.id.sao_ma_llt);
        add_btn = (Button) findViewById(R.id.add_btn);
        // With no extras, friendInfo stays null and the name and id views keep whatever the layout
        // gives them.
        if (getIntent().getExtras() != null) {
            friendInfo = (SearchFriendEntity) getIntent().getExtras().getSerializable("friend");
            name_tv.setText(friendInfo.getRealName());
            id_num_tv.setText(ToolUtil.changeString(friendInfo.getId()));
        }
        // The listener is attached regardless of whether an entity arrived, so
        // requestCertification relies on friendInfo having been set above.
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCertification();
            }
        });
    }

    public void requestCertification() {
        Map<String, Object> params = new HashMap<>();
        // The id is concatenated with an empty string so it is sent as text, e.g. id 42 becomes
        // "42".
        params.put("friendId", friendInfo.getId()+"");
        RequestUtil.getInstance().requestWWWPOST(this, "user/addFriend", params, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // The activity finishes only when the user confirms the dialog, not as soon as the
                // request succeeds.
                AlertUtil.RightDialog(FriendDetailActivity.this, "申请已提交", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        finish();
                    }
                });
            }

            @Override
            public void onWebFailed(String code, String message) {
                ToastUtil.ToastMessage(FriendDetailActivity.this, message);
            }
        });
    }
}
