/*
 * Hands payment and mini-program launch requests to the WeChat Open SDK. pay sends a PayReq filled
 * from a server-prepared WxBean, while both goWx overloads and goWxPay send WXLaunchMiniProgram
 * requests. The goWx overloads delay their send by one second through a shared static Handler, and
 * goWxPay sends from a new thread after parsing JSON. pay, the synchronous part of each goWx and
 * the JSON handling in goWxPay sit in catch-all blocks, so failures there end silently.
 */
package com.norvitec.wisdomlock.utils.thrid;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvitec.wisdomlock.model.thrid.WxBean;
import com.norvitec.wisdomlock.utils.LogUtil;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class WxPay {

    private static final String WX_APPID = "YOUR_WECHAT_APP_ID";

    public static class PayType {
        public static final String TYPE_WUYE = "1";
        public static final String TYPE_ELEC = "2";
        public static final String TYPE_WATER = "3";
        public static final String TYPE_AGEBCTY = "4";
        public static final String TYPE_MEMBER = "5";
    }

    /**
     * Every PayReq field, including the sign, is copied unchanged from wxBean, so the bean must
     * already hold the server's signed values; the boolean from sendReq is only logged.
     */
    public static void pay(Activity activity, WxBean wxBean) {
        try {

            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(WX_APPID);

            PayReq request = new PayReq();
            request.appId = wxBean.getAppId();
            request.partnerId = wxBean.getPartnerId();
            request.prepayId = wxBean.getPrepayId();
            request.packageValue = wxBean.getPackageValue();
            request.nonceStr = wxBean.getNonceStr();
            request.timeStamp = wxBean.getTimeStamp();
            request.sign = wxBean.getSign();
            LogUtil.e("WxPay", "appId->" + request.appId + "partnerId->" + request.partnerId + "prepayId->" + request.prepayId + "packageValue->" + request.packageValue + "nonceStr->" + request.nonceStr + "timeStamp->" + request.timeStamp + "sign->" + request.sign);//签名
            boolean wxr = api.sendReq(request);

            LogUtil.e("WxPay->", wxr + "11");
        } catch (Exception e) {
        }
    }


    /**
     * Created when the class loads, using the no-argument constructor, so it posts to the looper
     * of the thread that first touches WxPay; both goWx overloads depend on that thread having a
     * looper.
     */
    private static Handler handler = new Handler();

    /**
     * 跳转到微信小程序
     */
    public static void goWx(Context context, String userName) {
        try {
            Log.e("goWx->", userName);
            final Context context1 = context;
            // Starts WeChat's launcher activity explicitly. NEW_TASK lets this work when context
            // is not an Activity, and the 1000 ms delay below gives WeChat time to come up before
            // the mini-program request is sent.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            context.startActivity(intent);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IWXAPI api = WXAPIFactory.createWXAPI(context1, WX_APPID);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName; // 填小程序原始id
                    req.path = "";                        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);                    //不需要回调
                }
            }, 1000);

        } catch (Exception e) {
        }
    }

    public static void goWx(Context context, Map<String, Object> maps) {
        try {
            final Context context1 = context;
            // Builds the path as pages/index/index?k1=v1&k2=v2 in the map's iteration order, with
            // values in string form and not encoded. The final deleteCharAt removes the trailing
            // '&', or the '?' when the map is empty: {id=5} gives pages/index/index?id=5, and {}
            // gives pages/index/index.
            final Iterator iterator = maps.keySet().iterator();
            StringBuffer sb = new StringBuffer();
            sb.append("pages/index/index");
            sb.append("?");
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                sb.append(key);
                sb.append("=");
                sb.append(maps.get(key));
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            // Unlike the other overload, this one does not start WeChat first; it only waits 1000
            // ms and sends to the fixed mini-program id.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IWXAPI api = WXAPIFactory.createWXAPI(context1, WX_APPID);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.path = sb.toString();                        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);                    //不需要回调
                    Log.e("postDelayed->", sb.toString());
                }
            }, 1000);

        } catch (Exception e) {
        }
    }

    public static void goWxPay(final Context context, String payData) {

        Log.e("goWxPay->", "goWxPay");
        final IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APPID, false);
        // 将该app注册到微信
        api.registerApp(WX_APPID);
        final String flag = payData;
        // payData must hold the string keys ghid, path, env and qrUrl; a missing key throws a
        // JSONException that is caught, so no request is sent. A null or empty payData returns
        // before parsing, after the app has already been registered.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                if (flag == null || "".equals(flag)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(flag);
                    String src = json.getString("ghid");
                    String p = json.getString("path");
                    String env = json.getString("env");
                    String qrUrl = json.getString("qrUrl");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = src;// 微信小程序的原始id作为参数传过去
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    // test, preview or release selects the matching program type value; any other
                    // env keeps the release constant set just above.
                    if ("test".equals(env)) {
                        req.miniprogramType = 1;
                    } else if ("preview".equals(env)) {
                        req.miniprogramType = 2;
                    } else if ("release".equals(env)) {
                        req.miniprogramType = 0;
                    }
                    // qrUrl is appended as the q parameter without encoding, e.g. path pages/pay
                    // with qrUrl abc gives pages/pay?q=abc.
                    req.path = p + "?q=" + qrUrl;// 微信小程序中接收字符串的参数
                    api.sendReq(req);
                } catch (Exception e) {
                }

            }
        });
        thread.start();
    }
}
