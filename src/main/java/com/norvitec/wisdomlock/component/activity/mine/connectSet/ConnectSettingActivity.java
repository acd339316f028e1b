/*
 * Shows two slide switches, one for NFC and one for Bluetooth, and keeps each one's state as a
 * string in CommonShared under the keys systemNfc and systemBluetooth. initView first reads the
 * stored strings to set each switch. It then attaches listeners that write a new string on every
 * toggle, so the saved choice is restored the next time the screen is built.
 */
package com.norvitec.wisdomlock.component.activity.mine.connectSet;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.widget.swi.SlideSwitcher;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.LogUtil;

public class ConnectSettingActivity extends BaseActivity {
    static final String TAG = "MineZhengJianActivity";
    private int chooseType;;
    private SlideSwitcher switch_btn1;
    private LinearLayout layout1;
    private SlideSwitcher switch_btn2;
    private LinearLayout layout2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_setting);
        setTitle("连接管理");
        initView();
    }

    private void initView(){
        switch_btn1 = findViewById(R.id.switch_btn1);
        layout1 = findViewById(R.id.layout1);

        switch_btn2 =findViewById(R.id.switch_btn2);
        layout2 = findViewById(R.id.layout2);
        // Only the exact value NFC turns the switch on. A missing key reads as the empty default
        // and, like NF, leaves the switch off. Both switches are set before their listeners are
        // attached, so restoring the state does not write anything back.
        if (CommonShared.getString("systemNfc","").equals("NFC")){
            switch_btn1.setOpen(true);
        }
        if (CommonShared.getString("systemBluetooth","").equals("LAN_YA")){
            switch_btn2.setOpen(true);
        }




        switch_btn1.setSlideListener(new SlideSwitcher.SlideListener() {
            @Override
            public void onStatusChanged(SlideSwitcher slideSwitcher, boolean status) {
                LogUtil.showD("NFC是否是打开  "+status);
                if (status){
                    CommonShared.setString("systemNfc", "NFC");
                }else {
                    CommonShared.setString("systemNfc", "NF");
                }


            }
        });

        switch_btn2.setSlideListener(new SlideSwitcher.SlideListener() {
            @Override
            public void onStatusChanged(SlideSwitcher slideSwitcher, boolean status) {
                LogUtil.showD("蓝牙是否是打开  "+status);
                // On and off are stored as LAN_YA and LAN_Y, and only LAN_YA is read as on when
                // the screen is built again.
                if (status){
                    CommonShared.setString("systemBluetooth", "LAN_YA");
                }else {
                    CommonShared.setString("systemBluetooth", "LAN_Y");
                }
            }
        });
    }
}
