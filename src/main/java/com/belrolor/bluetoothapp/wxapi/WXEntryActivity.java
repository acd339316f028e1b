/*
 * Handles WeChat callbacks for this app. A mini-program launch response becomes a payment-result
 * WxEvent posted on the default EventBus, and then the activity closes. Every other response type
 * is passed to the inherited callback handling.
 */
package com.belrolor.bluetoothapp.wxapi;

import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.norvitec.wisdomlock.component.event.WxEvent;
import com.norvitec.wisdomlock.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg; //对应JsApi navigateBackApplication中的extraData字段数据
            Log.e("WXEntryActivity->", extraData+"aaa");
            // Success needs non-empty extra data that contains the literal "111" or "success". For
            // example, "pay_success" posts a success event, while empty or any other text posts
            // the cancel event.
            if ((StringUtil.isNotEmpty(extraData) && extraData.contains("111")) || (StringUtil.isNotEmpty(extraData) && extraData.contains("success"))){
                EventBus.getDefault().post(new WxEvent("支付成功",true));
            }else {
                EventBus.getDefault().post(new WxEvent("取消支付",false));
            }
           finish();
        } else {
            super.onResp(resp);
        }
    }
}
