/*
 * Drives the two screens the host app starts, on Robolectric shadows: the BLE screen and WeChat's
 * mini-program callback. lockInRange prepares an adapter with one advertising lock. After a screen
 * is launched, idling the main looper lets the scan run, and connect then picks the lock from the
 * sheet and completes a GATT connection. The tests cover scanning and connecting, user and
 * unrequested disconnects, the enable-Bluetooth request and recreation. The last test registers
 * this instance on the default EventBus so onWx can collect the WxEvent the callback posts.
 */
package com.belrolor.bluetoothapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.belrolor.bluetoothapp.activity.BMain2Activity;
import com.belrolor.bluetoothapp.wxapi.WXEntryActivity;
import com.norvitec.wisdomlock.AppTest;
import com.norvitec.wisdomlock.Screens;
import com.norvitec.wisdomlock.component.event.WxEvent;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The entry points the host starts: the BLE screen and WeChat's mini-program callback. */
public class HostEntryJobsTest extends AppTest {

    @Test
    public void bleScreenScansListsConnectsAndDisconnects() {
        BluetoothAdapter adapter = lockInRange(true);
        BMain2Activity screen = launch(BMain2Activity.class);
        // Two seconds of main-looper time let the screen's scan deliver the advertised lock before
        // the sheet is chosen from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        BluetoothDevice picked = connect(adapter, 0);
        BluetoothGatt gatt = shadowOf(picked).getBluetoothGatts().get(0);
        TextView button = screen.findViewById(R.id.tv_main_id);
        assertEquals("断开蓝牙", button.getText().toString());

        button.performClick();
        Screens.choose("是");
        // The screen only asks to disconnect; the device's reply is simulated here, and the button
        // reverts only after it arrives.
        shadowOf(picked).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        await(() -> "连接蓝牙".equals(button.getText().toString()));
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void aDroppedLinkResetsTheScreenAndTheButtonScansAgain() {
        BluetoothAdapter adapter = lockInRange(true);
        BMain2Activity screen = launch(BMain2Activity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        BluetoothDevice picked = connect(adapter, 0);
        TextView button = screen.findViewById(R.id.tv_main_id);

        // A status other than GATT_SUCCESS, with no tap first, checks that a disconnect the user
        // did not ask for also resets the flag, the button and the GATT.
        shadowOf(picked).simulateGattConnectionChange(8, BluetoothProfile.STATE_DISCONNECTED);
        await(() -> "连接蓝牙".equals(button.getText().toString()));
        assertFalse(screen.bIsConnected);
        assertTrue(shadowOf(shadowOf(picked).getBluetoothGatts().get(0)).isClosed());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each connection attempt on the same device adds a GATT to its shadow's list, so the
        // reconnect is the second entry, index 1.
        connect(adapter, 1);
        assertEquals("断开蓝牙", button.getText().toString());
    }

    @Test
    public void bluetoothTurnedOnFromTheScreenStartsTheScan() {
        // The adapter is left off, so the screen must first ask to turn Bluetooth on.
        BluetoothAdapter adapter = lockInRange(false);
        BMain2Activity screen = launch(BMain2Activity.class);
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());

        // The adapter is switched on before RESULT_OK is delivered, so the scan the screen starts
        // in response finds it enabled.
        shadowOf(adapter).setEnabled(true);
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        connect(adapter, 0);
    }

    @Test
    public void turningTheBleScreenKeepsTheAppRunning() {
        lockInRange(true);
        ActivityController<BMain2Activity> screen = Robolectric.buildActivity(BMain2Activity.class).setup();
        screen.recreate();
        // Recreating the activity (as on rotation) must not end the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Bluetooth on or off, with one named lock advertising. */
    private static BluetoothAdapter lockInRange(boolean enabled) {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter is switched on while the scan result is registered and only then set to the
        // requested state, so the lock is advertising in both the on and off cases.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice lock = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(lock).setName("Lock");
        // The result carries no scan record and an RSSI of -50; the name the sheet shows comes
        // from the device shadow.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(lock, null, -50, 0));
        shadowOf(adapter).setEnabled(enabled);
        return adapter;
    }

    /** Picks the lock from the scan's sheet and lets its connection (the n-th one) succeed. */
    private static BluetoothDevice connect(BluetoothAdapter adapter, int n) {
        // The sheet entry's text is the name and address joined by a bar.
        Screens.choose("Lock|00:11:22:33:44:55");
        BluetoothDevice picked = adapter.getRemoteDevice("00:11:22:33:44:55");
        // The index is the connection count for this device: 0 on the first connect, 1 after a
        // reconnect.
        BluetoothGatt gatt = shadowOf(picked).getBluetoothGatts().get(n);
        // One primary service with a random UUID is made discoverable so service discovery after
        // the connect has something to return.
        shadowOf(gatt).addDiscoverableService(new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY));
        shadowOf(picked).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        awaitToast("蓝牙连接成功");
        return picked;
    }

    /**
     * Filled only while this instance is registered on the EventBus. JUnit creates a fresh
     * instance per test, so the list starts empty.
     */
    private final List<WxEvent> events = new ArrayList<>();

    @Subscribe
    public void onWx(WxEvent event) {
        events.add(event);
    }

    @Test
    public void miniProgramWithoutSuccessBecomesACancelledWxEvent() {
        // Registration happens before launch, and unregistering in finally keeps a failed
        // assertion from leaving this subscriber on the bus for later tests.
        EventBus.getDefault().register(this);
        try {
            WXEntryActivity callback = launch(WXEntryActivity.class);
            // A response with no fields set must become exactly one unsuccessful event with the
            // 取消支付 message, and must close the callback screen.
            callback.onResp(new WXLaunchMiniProgram.Resp());
            assertTrue(callback.isFinishing());
            assertEquals(1, events.size());
            assertEquals("取消支付", events.get(0).getMsg());
            assertFalse(events.get(0).isSuccess());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
