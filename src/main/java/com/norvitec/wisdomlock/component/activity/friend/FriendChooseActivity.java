/*
 * Friend picker with two modes, chosen once from the "type" extra. The same multiple flag drives
 * the title-bar confirm button, the adapter's tick icons and what a row tap does. In multiple mode
 * a tap flips the entity's choose flag and redraws that row, and confirm later collects the
 * flagged entries. In single mode the tap returns at once. queryData refills mList in place, then
 * notifies the adapter and updates the empty view.
 */
package com.norvitec.wisdomlock.component.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.google.gson.reflect.TypeToken;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.CommonRecyclerAdapter;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.FriendListBean;
import com.norvitec.wisdomlock.model.bean.friend.FriendEntity;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择好友. Extras: "id" (String, the key being handed out) and "type" (String). Type "1" lets
 * several friends be ticked and answers with a FriendListBean; any other type answers with the one
 * FriendEntity tapped. Both come back under "bean" with RESULT_OK.
 */
public class FriendChooseActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView emptyTv;
    private FriendChooseAdapter adapter;
    /**
     * Final, so every reload clears and refills this same list; the adapter is built with it and
     * is notified after each change.
     */
    private final List<FriendEntity> mList = new ArrayList<>();
    private boolean multiple;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_choose);
        // Any value other than the string "1", including a missing extra, gives single choice.
        multiple = "1".equals(getIntent().getStringExtra("type"));
        setTitle("选择好友");
        if (multiple) {
            // Only multiple mode gets a confirm button; in single mode the row tap itself ends the
            // screen.
            setRightBtn("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm();
                }
            });
        }
        recyclerView = findViewById(R.id.recyclerView);
        emptyTv = findViewById(R.id.empty_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendChooseAdapter(this, mList, multiple);
        adapter.setOnItemClickListener(new OnItemClickListener<FriendEntity>() {
            @Override
            public void onItemClick(View view, FriendEntity item, int position) {
                if (multiple) {
                    // The tick is kept on the FriendEntity itself, so confirm can find it by
                    // scanning mList; only this row is redrawn.
                    item.setChoose(!item.isChoose());
                    adapter.notifyItemChanged(position);
                } else {
                    Intent data = new Intent();
                    data.putExtra("bean", item);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Tapping the empty view retries the load, which also covers a failed first request.
        emptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryData();
            }
        });
        queryData();
    }

    /** The signed-in user's friends (data = FriendEntity array). */
    private void queryData() {
        RequestUtil.getInstance().requestGET(this, "user/searchFriend", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                List<FriendEntity> list = JsonUtil.parseJsonToList(result.optString("data"),
                        new TypeToken<List<FriendEntity>>() {
                        }.getType());
                // The old rows are dropped even when the parsed list is null, so an empty reply
                // leaves an empty list and shows the empty view.
                mList.clear();
                if (list != null) {
                    for (FriendEntity friend : list) {
                        // Ticks are reset on every load, so a reload clears earlier choices in
                        // multiple mode.
                        friend.setChoose(false);
                        mList.add(friend);
                    }
                }
                adapter.notifyDataSetChanged();
                showEmpty();
            }

            @Override
            public void onWebFailed(String code, String msg) {
                ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                // On failure mList keeps what it held, so the empty view appears only if nothing
                // had loaded before.
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        // Exactly one of the empty text and the list is visible, depending on whether mList has
        // entries.
        emptyTv.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Multiple choice: answers with the ticked friends, in list order. */
    private void confirm() {
        List<FriendEntity> chosen = new ArrayList<>();
        for (FriendEntity friend : mList) {
            if (friend.isChoose()) {
                chosen.add(friend);
            }
        }
        // With nothing ticked, confirm only warns: the screen stays open and no result is set.
        if (chosen.isEmpty()) {
            ToastUtil.ToastMessage("请选择好友", ToastUtil.WARN);
            return;
        }
        FriendListBean bean = new FriendListBean();
        bean.setList(chosen);
        Intent data = new Intent();
        data.putExtra("bean", bean);
        setResult(RESULT_OK, data);
        finish();
    }

    static class FriendChooseAdapter extends CommonRecyclerAdapter<FriendEntity> {

        private final boolean multiple;

        FriendChooseAdapter(Context context, List<FriendEntity> datas, boolean multiple) {
            super(context, datas);
            this.multiple = multiple;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_friend_choose, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final FriendEntity data = datas.get(position);
            // A remark the user gave the friend is shown in place of the real name.
            String name = StringUtil.isNotEmpty(data.getRemarks()) ? data.getRemarks() : data.getRealName();
            holder.nameTv.setText(StringUtil.isNotEmpty(name) ? name : "未实名");
            holder.phoneTv.setText(data.getPhone());
            // The tick icon is hidden in single mode. Its selected state mirrors the entity's
            // choose flag, which is how a toggled row shows its tick after notifyItemChanged.
            holder.chooseIv.setVisibility(multiple ? View.VISIBLE : View.GONE);
            holder.chooseIv.setSelected(data.isChoose());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read at click time rather than taken from the bind, so
                        // it stays right if rows moved since binding; the entity passed is the one
                        // bound here.
                        mItemClickListener.onItemClick(holder.itemView, data, holder.getAdapterPosition());
                    }
                }
            });
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameTv, phoneTv;
            ImageView chooseIv;

            ViewHolder(View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.name_tv);
                phoneTv = itemView.findViewById(R.id.phone_tv);
                chooseIv = itemView.findViewById(R.id.choose_iv);
            }
        }
    }
}
