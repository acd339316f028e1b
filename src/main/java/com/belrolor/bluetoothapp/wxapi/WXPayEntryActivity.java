/*
 * Receives WeChat payment responses, turns the result code into a WxEvent on the default EventBus,
 * then closes itself. The API object is built in onCreate and used again in onNewIntent. Each
 * incoming intent, whether it starts the activity or reaches an existing instance, goes to
 * handleIntent, which calls back onResp with this activity as the handler.
 */
package com.belrolor.bluetoothapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belrolor.bluetoothapp.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvitec.wisdomlock.component.event.WxEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 * 回调地址为：应用包名+.wxapi.WXPayEntryActivity，用于接收微信侧发送的响应消息并展示支付结果。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
        private static final String TAG = "WXPayEntryActivity";
        private IWXAPI api;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.pay_result);
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            api.handleIntent(getIntent(), this);
        }
        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // setIntent keeps getIntent in line with the newest response before that response is
            // handled.
            setIntent(intent);
            api.handleIntent(intent, this);
        }
        @Override
        public void onReq(BaseReq req) {
        }
        @Override
        public void onResp(BaseResp resp) {
            Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

            // Only ERR_OK counts as success; ERR_COMM and any unlisted code fall through to the
            // generic failure message.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    EventBus.getDefault().post(new WxEvent("支付成功",true));
                  break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    EventBus.getDefault().post(new WxEvent("支付取消",false));
                  break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    EventBus.getDefault().post(new WxEvent("支付被拒",false));
                  break;
                case BaseResp.ErrCode.ERR_COMM:
                default:
                    EventBus.getDefault().post(new WxEvent("支付返回",false));
                  break;
            }
            finish();
        }
    }
