/*
 * Shows a grid of four document types, each with an icon, in one row. Tapping the first tile, the
 * ID card, opens MineShengFenCardActivity, and taps on the other tiles do nothing.
 */
package com.norvitec.wisdomlock.component.activity.mine.certification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.common.base.OnItemClickListener;
import com.norvitec.wisdomlock.component.adapter.mine.MineZhengJianAdapter;
import com.norvitec.wisdomlock.model.bean.mine.ZhengJianTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class MineZhengJianActivity extends BaseActivity {
    static final String TAG = "MineZhengJianActivity";

    private RecyclerView recyclerView;

    private int chooseType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_zheng_jian);
        setTitle("我的证件");
        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        List<ZhengJianTypeEntity> lists = new ArrayList<>();
        lists.add(new ZhengJianTypeEntity("身份证", R.mipmap.shenfenzheng_icon));
        lists.add(new ZhengJianTypeEntity("驾驶证", R.mipmap.jiashizheng_icon));
        lists.add(new ZhengJianTypeEntity("行驶证", R.mipmap.xingshizheng_icon));
        lists.add(new ZhengJianTypeEntity("会员卡", R.mipmap.huiyuanka_icon));

        MineZhengJianAdapter mineZhengJianAdapter = new MineZhengJianAdapter(this, lists);

        // The span count of 4 matches the four entries, so they all fit in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mineZhengJianAdapter.setItemClickListener(new OnItemClickListener<ZhengJianTypeEntity>() {
            @Override
            public void onItemClick(View view, ZhengJianTypeEntity data, int position) {
                // position follows the order the entries were added, so 0 is the ID card tile.
                switch (position){
                    case 0://身份证
                        startActivity(new Intent(MineZhengJianActivity.this, MineShengFenCardActivity.class));
                        break;
                }
            }
        });
        recyclerView.setAdapter(mineZhengJianAdapter);

    }
}
