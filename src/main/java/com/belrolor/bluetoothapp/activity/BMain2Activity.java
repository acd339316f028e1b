/*
 * Scans for Bluetooth LE devices for two seconds, lists the named ones in a bottom sheet and opens
 * a GATT connection to the one picked, while one button either scans again or offers to
 * disconnect. A single Handler ties the parts together: message 2 starts a scan, the scan callback
 * fills two parallel lists on the UI thread, and a 2000 ms timer stops the scan and shows the
 * sheet. The GATT callback runs off the UI thread and only posts message codes back (3 connected,
 * 4 to 8 reset), so the button text and bIsConnected are changed on the UI thread alone. Message
 * 88 also installs a list listener that hands the picked device back to the calling screen and
 * finishes.
 */
package com.belrolor.bluetoothapp.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.adapter.TieAdapter;
import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dou361.dialogui.listener.OnItemClickListener;
import com.belrolor.bluetoothapp.R;
import com.belrolor.bluetoothapp.utils.BLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen starts scanning by itself in onCreate; the connection it opens lives in
 * mBluetoothGatt until a disconnect, an error status or onDestroy closes it.
 */
public class BMain2Activity extends AppCompatActivity {
    private BluetoothAdapter btAdapt;//本地蓝牙适配器
    private BluetoothDevice myBluetooth,mBluetoothDevice;
    private TieAdapter tieAdapter;
    BluetoothLeScanner scanner; //BLE扫描器
    private Vibrator vibrator;
    private TextView tv_seacher_ble;
    private boolean mScanning; //是否正在扫描
    /**
     * listDevices and listDeviceName grow together, one entry each per new address, so index i in
     * the sheet names the device at index i here; the scan code relies on this.
     */
    List<BluetoothDevice> listDevices = new ArrayList<>();
    List<TieBean> listDeviceName = new ArrayList<>();
    private String strDevice = "";
    /**
     * Set when a device is picked in the sheet, closed and set to null by messages 4 to 8, and
     * released in onDestroy.
     */
    public BluetoothGatt mBluetoothGatt;
    public BluetoothGattCharacteristic mNotifyCharacteristic;

    // 是否已连接蓝牙设备
    public boolean bIsConnected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout._activity_main2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        tv_seacher_ble = findViewById(R.id.tv_main_id);
        BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        btAdapt = mBluetoothManager.getAdapter();
        scanner = btAdapt.getBluetoothLeScanner();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        tv_seacher_ble.setText("请稍后。。。");
        tv_seacher_ble.setClickable(false);
        tv_seacher_ble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no device is connected the button scans again, as at startup.
                if (!bIsConnected) {
                    handler.sendEmptyMessage(2);
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(BMain2Activity.this);
                builder.setTitle("提示").setMessage("是否断开蓝牙设备?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            }
        });
        // A short vibration, then message 2 runs the first scan, so the list appears about two
        // seconds after the screen opens with no tap needed.
        vibrator.vibrate(200);
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        // Installed only through message 88, which is sent after the sheet is shown with at least
        // one device. A tap puts that device under "extra_device" with RESULT_OK and closes the
        // screen, so the caller gets the device instead of this screen connecting.
        tieAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                final BluetoothDevice device = listDevices.get(i);
                Intent intent = new Intent();
                intent.putExtra("extra_device",device);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Message codes: 1 disconnects, 2 scans, 3 marks connected, 4 to 8 reset to disconnected, 88
     * installs the list listener. Each code runs on the main thread, so the GATT callback can
     * report through here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mBluetoothGatt != null) {
                    mBluetoothGatt.disconnect();
                }
            } else if (msg.what == 2) {
                if (btAdapt != null && btAdapt.isEnabled()) {
                    if (btAdapt.getState() == BluetoothAdapter.STATE_OFF) {
                        Toast.makeText(BMain2Activity.this, "请先打开蓝牙", Toast.LENGTH_SHORT).show();
                        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enabler, 0);
                    } else {
                        // A tap during a running scan first stops the old scan, so the same
                        // callback is not started twice.
                        if (mScanning) {
                            scanner.stopScan(scanCallback);
                        }
                        // Emptied before each scan so indices restart at 0 and devices from an
                        // earlier scan, now maybe gone, are not offered.
                        listDevices.clear();
                        listDeviceName.clear();
                        mScanning = true;
                        scanner.startScan(scanCallback);
                        // 扫描2秒后停止，并弹出设备列表
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing mScanning here tells onDestroy the scan is already
                                // stopped.
                                mScanning = false;
                                scanner.stopScan(scanCallback);
                                // Built only after the scan, so during the first scan tieAdapter
                                // is null and the scan callback skips the refresh.
                                tieAdapter = new TieAdapter(BMain2Activity.this, listDeviceName, true);
                                BuildBean buildBean = DialogUIUtils.showMdBottomSheet(BMain2Activity.this, true, "", listDeviceName, 0, new DialogUIItemListener() {
                                    @Override
                                    public void onItemClick(CharSequence text, int position) {
                                        // position equals the index in listDevices because both
                                        // lists were filled in step; the device is looked up again
                                        // by its address. With autoConnect false connectGatt tries
                                        // a direct connection, and the state reaches
                                        // mGattCallback.
                                        mBluetoothDevice = btAdapt.getRemoteDevice(listDevices.get(position).getAddress());
                                        if (mBluetoothDevice == null) {
                                            return;
                                        }
                                        mBluetoothGatt = mBluetoothDevice.connectGatt(BMain2Activity.this, false, mGattCallback);
                                    }
                                });
                                // With no device found only a toast shows; the sheet and message
                                // 88 are skipped, and the button keeps "请稍后。。。".
                                if (listDevices.size() > 0) {
                                    buildBean.mAdapter = tieAdapter;
                                    buildBean.show();
                                    handler.sendEmptyMessage(88);
                                } else {
                                    Toast.makeText(BMain2Activity.this, "未搜索到蓝牙设备", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, 2000);
                    }
                } else {
                    Toast.makeText(BMain2Activity.this, "请先打开蓝牙", Toast.LENGTH_SHORT).show();
                    Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enabler, 0);
                }
            } else if (msg.what == 3) {
                // The button now offers to disconnect; its click sees bIsConnected true and asks
                // before sending message 1.
                tv_seacher_ble.setText("断开蓝牙");
                bIsConnected = true;
                Toast.makeText(BMain2Activity.this, "蓝牙连接成功", Toast.LENGTH_SHORT).show();
            } else if (msg.what >= 4 && msg.what <= 8) {
                // Message 1 only calls disconnect; the STATE_DISCONNECTED callback then sends 4,
                // which lands here and closes the handle.
                tv_seacher_ble.setText("连接蓝牙");
                bIsConnected = false;
                // Assumes mBluetoothGatt is still set; messages 4 to 8 are only sent from a
                // state change of a connection opened in this screen (4 a clean disconnect, 5 to 8
                // an error status). Closing and nulling it lets the next connect create a fresh
                // handle.
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            } else if (msg.what == 88) {
                // Wires the adapter's item click after the sheet is shown.
                initListener();
            }
        }
    };

    // 搜索到的话执行获取操作
    BluetoothAdapter.LeScanCallback getmLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, final int i, final byte[] bytes) {
            BMain2Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bluetoothDevice != null && bluetoothDevice.getName() != null) {
                        BLogUtil.e("蓝牙设备==" + bluetoothDevice.getName() + "|" + bluetoothDevice.getAddress());
                        strDevice = bluetoothDevice.getName() + "|" + bluetoothDevice.getAddress();
                        boolean isAdd = true;
                        for (BluetoothDevice device : listDevices) {
                            if (device.getAddress().equalsIgnoreCase(bluetoothDevice.getAddress())) {
                                isAdd = false;
                            }
                        }
                        if (isAdd) {
                            listDevices.add(bluetoothDevice);
                            listDeviceName.add(new TieBean(strDevice));
                        }
                    }
                }
            });
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // The log text calls discoverServices, so each state change requests service
            // discovery; onServicesDiscovered's success is what sends message 3, so removing this
            // call from the string would stop the screen from ever reaching connected. It reads
            // mBluetoothGatt rather than gatt.
            BLogUtil.e("StateChange,status=" + status + ",newState==" + newState + ",Services=" + mBluetoothGatt.discoverServices());
            // Only a successful status is examined by newState. Codes 133, 8 and 0x28 each map to
            // their own message (5, 6, 7) and any other code to 8; the handler resets the screen
            // for these as for a disconnect.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Reaching STATE_CONNECTED changes nothing on screen; the screen counts as
                    // connected only once services are found.
                    BLogUtil.e("去连接GATT server");
                } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                    BLogUtil.e("连接中");
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    BLogUtil.e("已断开断开蓝牙Disconnected");
                    Message message = new Message();
                    message.what = 4;
                    handler.sendMessage(message);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                    BLogUtil.e("断开中");
                }
            } else if (status == 133) {
                BLogUtil.e("出现133");
                Message message = new Message();
                message.what = 5;
                handler.sendMessage(message);
            } else if (status == 8) {
                BLogUtil.e("自动断开了");
                Message message = new Message();
                message.what = 6;
                handler.sendMessage(message);
            } else if (status == 0x28) {
                Message message = new Message();
                message.what = 7;
                handler.sendMessage(message);
            } else {
                Message message = new Message();
                message.what = 8;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            BLogUtil.e("ServicesDiscovered状态status==" + status + ",Services==" + gatt.getServices());
            // Only a successful discovery marks the screen connected; example: status 0 sends
            // message 3, any other status just clears bIsConnected.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // 遍历发现的服务
                displayGattServices(gatt.getServices());
                BLogUtil.e("Discovered获取GATT_SUCCESS");
                Message message = new Message();
                message.what = 3;
                handler.sendMessage(message);
            } else {
                BLogUtil.e("onServicesDiscovered received: " + status);
                // The button text stays as it was, since no message is sent; only the flag
                // changes.
                bIsConnected = false;
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }
    };

    // 循环查询每个服务及其特征
    private void displayGattServices(List<BluetoothGattService> gattServices) {
        // A null list returns at once; otherwise each service and each of its characteristics is
        // visited and its UUID read into a local.
        if (gattServices == null) return;
        String uuid = null;
        // 循环查询每个服务
        for (BluetoothGattService gattService : gattServices) {
            uuid = gattService.getUuid().toString();
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

            // 循环查询每个服务的每个特征
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                uuid = gattCharacteristic.getUuid().toString();
            }
        }
    }

    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // The device is taken on the scan thread and handled on the UI thread, so the two
            // lists are only changed there, as the handler's timer reads them.
            final BluetoothDevice bluetoothDevice = result.getDevice();
            BMain2Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Devices with no name are skipped. The address compare ignores case, so a
                    // device seen again, as happens many times in a two-second scan, adds nothing
                    // and both lists keep the same size.
                    if (bluetoothDevice != null && bluetoothDevice.getName() != null) {
                        BLogUtil.e("蓝牙设备==" + bluetoothDevice.getName() + bluetoothDevice.getAddress());
                        strDevice = bluetoothDevice.getName() + "|" + bluetoothDevice.getAddress();
                        boolean isAdd = true;
                        for (BluetoothDevice device : listDevices) {
                            if (device.getAddress().equalsIgnoreCase(bluetoothDevice.getAddress())) {
                                isAdd = false;
                            }
                        }
                        if (isAdd) {
                            listDevices.add(bluetoothDevice);
                            listDeviceName.add(new TieBean(strDevice));
                            // Refreshes the sheet's adapter when one exists, that is on any scan
                            // after the first.
                            if (tieAdapter != null) {
                                tieAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            super.onBatchScanResults(results);
            BMain2Activity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Batch results are only logged; no device from them enters the lists.
                    BLogUtil.d("扫描onBatchScanResults==" + results.size());
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed start is only logged; the 2000 ms timer still runs and, with nothing found,
            // shows the no-device toast.
            BLogUtil.e("扫描失败onScanFailed， errorCode==" + errorCode);
        }
    };

    /**
     * Result of the request to turn Bluetooth on (request code 0): once it is on, the scanner,
     * which is null while Bluetooth is off, is fetched again and the scan starts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refusal or any other request code does nothing, leaving the screen without a scan
        // until the button is tapped.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            scanner = btAdapt.getBluetoothLeScanner();
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan only if the 2000 ms timer has not already done so; the timer and any
        // pending messages are dropped, so no sheet is shown for a screen that is gone.
        if (mScanning) {
            // The scanner is the one fetched in onCreate or onActivityResult.
            scanner.stopScan(scanCallback);
        }
        // Removing everything also drops the pending 2000 ms runnable, so no bottom sheet is built
        // for a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // When the screen closes this way no device is returned; the item listener has already set
        // RESULT_OK before finish, and this runs only after that.
        setResult(RESULT_CANCELED);
        // Disconnect then close releases the GATT client when the screen goes.
        if (null != mBluetoothGatt) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
        }
    }
}
