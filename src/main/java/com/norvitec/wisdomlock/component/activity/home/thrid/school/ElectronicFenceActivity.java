/*
 * Shows the student name from the KeyUsedEntity in the "bean" extra. A tap on the add button
 * forwards that same entity, under the same key, to ElectronicFenceAddActivity, so the next screen
 * reads it the same way.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;

/**
 * 电子围栏：the chosen student's name; 添加围栏 opens ElectronicFenceAddActivity with the student's key to draw a fence.
 */
public class ElectronicFenceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_fence);
        setTitle("电子围栏");
        // Final so the click listener can capture it; it is required, because getSonName is called
        // on it without a null check.
        final KeyUsedEntity keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.name_tv)).setText(keyUsedEntity.getSonName());
        findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ElectronicFenceActivity.this, ElectronicFenceAddActivity.class);
                // Passes the entity object received here, so the add screen works on the same key
                // and student.
                intent.putExtra("bean", keyUsedEntity);
                startActivity(intent);
            }
        });
    }
}
