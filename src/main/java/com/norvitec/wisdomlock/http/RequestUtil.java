/*
 * Wraps one shared OkHttp client so screens can send GET, POST, PUT, DELETE, file-upload and
 * payment requests to paths appended to webUrl, most of them carrying the stored login token in a
 * "token" header. Callers call initInstance once, then getInstance; each request method may check
 * login state, builds a JSON, form or multipart body, may show the shared loading dialog, and
 * enqueues the call. OkHttp delivers results on a worker thread, so successCallBack and
 * failedCallBack post through okHttpHandler to the main looper, dismiss the dialog there and then
 * notify the WebCallBack. Overlapping requests share a single dialog, tracked by the dialogShow
 * counter.
 */
package com.norvitec.wisdomlock.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.norvitec.wisdomlock.component.activity.login.LoginByPWActivity;
import com.norvitec.wisdomlock.component.widget.dialog.LoadingDialog;
import com.norvitec.wisdomlock.model.bean.event.TokenFailEvent;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.DialogUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 模块名：网络请求预处理类
 */

public class RequestUtil {

    public static String BaseUrl = "http://api.example/";
    /**
     * Prefix joined directly to each operate string with no separator added, so operate paths are
     * passed without a leading slash, as in "v1/file/upload".
     */
    public static String webUrl = "http://api.example/app/";

    /**
     * Built once in the constructor with 60-second connect, read and write timeouts and reused by
     * every request, so all calls share its connection pool.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Volatile so a thread calling getInstance sees the fully built object once initInstance has
     * published it under the class lock.
     */
    private static volatile RequestUtil mInstance;
    /**
     * Bound to the main looper, so every Runnable posted to it runs on the UI thread, where
     * dialogs and callbacks may touch views.
     */
    private Handler okHttpHandler;
    /**
     * Replaced by most request methods with the caller's context before the loading dialog is
     * shown with it.
     */
    private static Context appContext;
    /**
     * Number of showLoadingDialog calls not yet matched by dismissLoadingDialog; e.g. two
     * overlapping requests raise it to 2, the first finish lowers it to 1, and only the second
     * finish closes the dialog.
     */
    private int dialogShow=0;
    /**
     * Created lazily on the first show and reset to null on the final dismiss, so the next show
     * builds a new dialog with the then-current context.
     */
    private LoadingDialog mLoadingDialog=null; //加载框

    /**
     * Exposes the shared client so other code can issue calls with the same timeouts.
     */
    public OkHttpClient getmOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * 单例初始化
     * @param context
     */
    public RequestUtil(Context context)
    {
        appContext=context;
        mOkHttpClient= new OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout( 60, TimeUnit.SECONDS)
                .writeTimeout( 60, TimeUnit.SECONDS)
                .build();
        // Uses the context's main looper rather than the calling thread's, so the instance may be
        // created from any thread.
        okHttpHandler = new Handler(context.getMainLooper());
    }

    /**
     * The class lock keeps two threads from each building an instance; calls after the first
     * return the existing one and ignore their context, and the stored context is always the
     * application context.
     */
    public static RequestUtil initInstance(Context context) {
        synchronized (RequestUtil.class) {
            if (mInstance == null) {
                mInstance = new RequestUtil(context.getApplicationContext());
            }
        }
        return mInstance;
    }

    /**
     * Returns null until initInstance has run once, so callers depend on that ordering.
     */
    public static RequestUtil getInstance() {
        return mInstance;
    }

    /**
     * 以GET方式提交
     *
     * @param context      上下文对象
     * @param strOperate   操作字符串
     * @param parmsMap     get参数表
     * @param needLogin    是否需要登录才可操作
     * @param needWaitting 是否显示等待框
     * @param callBack     回调方法
     */
    public void requestGET(Context context, String strOperate, Map<String, ?> parmsMap, boolean needLogin, boolean needWaitting, final WebCallBack callBack) {
        // Overwrites the shared context so showLoadingDialog builds the dialog on this caller's
        // screen.
        appContext=context;
        final String operate = strOperate;
        if (needWaitting) {
            showLoadingDialog(appContext);
        }
        LogUtil.showE(">>>> " + strOperate + " >> " + new Gson().toJson(parmsMap));
        // Query string is built from the map; e.g. operate "a/b" with {id=5} becomes webUrl +
        // "a/b?id=5&", and a null map leaves the URL without a query.
        strOperate = attachHttpGetParams(webUrl + strOperate, parmsMap);
        LogUtil.showE(" ★ " + strOperate + " ★");
        // The token comes from CommonShared under "loginToken"; with no stored token the header is
        // still sent, holding the empty-string default.
        Request request = new Request.Builder().url(strOperate).addHeader("token", CommonShared.getString("loginToken", "")).get().build();
        // The bare operate string is passed on only so the response log can name the endpoint.
        requestHttp(request, operate, callBack);
    }

    /**
     * 以Post方式提交
     *
     * @param context      上下文对象
     * @param strOperate   操作字符串
     * @param parmsMap     post参数表
     * @param needLogin    是否需要登录才可操作
     * @param needWaitting 是否显示等待框
     * @param callBack     回调方法
     */
    public void requestPOST(Context context, String strOperate, Map<String, Object> parmsMap, boolean needLogin, boolean needWaitting, final WebCallBack callBack) {
        // The request is dropped only when the user is logged out and the password login screen is
        // not already in front; in that case the login screen is opened and a toast is shown. If
        // that screen is already in front, the request goes ahead.
        if (needLogin) {
            if (!LoginInfo.isLogin) {
                if (!LoginByPWActivity.isFront) {
                    LoginByPWActivity.startAction(context);
                    ToastUtil.ToastMessage(context,"\u8bf7\u9996\u5148\u767b\u9646");
                    return;
                }
            }
        }
        LogUtil.showE(">>>> " + strOperate + " >> " + new Gson().toJson(parmsMap));

        final String operate = strOperate;
        // Besides serializing the map to JSON, this shows the loading dialog when needWaitting is
        // set, which successCallBack or failedCallBack later balances.
        RequestBody bodys = paramsBuilder(context,strOperate,parmsMap,needLogin,needWaitting);
        Request request = new Request.Builder().post(bodys).addHeader("token", CommonShared.getString("loginToken", "")).url(webUrl + strOperate).build();
        requestHttp(request, operate, callBack);
    }

    /**
     * 以Post方式提交
     *
     * @param context      上下文对象
     * @param strOperate   操作字符串
     * @param parmsObj     post参数表
     * @param needLogin    是否需要登录才可操作
     * @param needWaitting 是否显示等待框
     * @param callBack     回调方法
     */
    public void requestPOST(Context context, String strOperate, Object parmsObj, boolean needLogin, boolean needWaitting, final WebCallBack callBack) {
        if (needLogin) {
            if (!LoginInfo.isLogin) {
                if (!LoginByPWActivity.isFront) {
                    LoginByPWActivity.startAction(context);
                    ToastUtil.ToastMessage(context,"\u8bf7\u9996\u5148\u767b\u9646");
                    return;
                }
            }
        }

        LogUtil.showE(">>>> " + strOperate + " >> " + new Gson().toJson(parmsObj));

        final String operate = strOperate;
        // Any object Gson can serialize becomes the JSON body; an argument declared as Map<String,
        // Object> binds to the more specific Map overload instead.
        RequestBody bodys = paramsBuilder(context,strOperate,parmsObj,needLogin,needWaitting);
        Request request = new Request.Builder().post(bodys).addHeader("token", CommonShared.getString("loginToken", "")).url(webUrl + strOperate).build();
        requestHttp(request, operate, callBack);
    }
    /**
     * 以Post方式提交(www-form-urlencoded)
     *
     * @param context      上下文对象
     * @param strOperate   操作字符串
     * @param parmsMap     post参数表
     * @param needLogin    是否需要登录才可操作
     * @param needWaitting 是否显示等待框
     * @param callBack     回调方法
     */
    public void requestWWWPOST(Context context, String strOperate, Map<String, ?> parmsMap, boolean needLogin, boolean needWaitting, final WebCallBack callBack) {
        if (needLogin) {
            if (!LoginInfo.isLogin) {
                if (!LoginByPWActivity.isFront) {
                    LoginByPWActivity.startAction(context);
                    ToastUtil.ToastMessage(context,"\u8bf7\u9996\u5148\u767b\u9646");
                    return;
                }
            }
        }
        LogUtil.showE(">>>> " + strOperate + " >> " + new Gson().toJson(parmsMap));

        final String operate = strOperate;
        // Encodes the map as key=value pairs instead of JSON; the URL is still webUrl plus
        // operate.
        RequestBody bodys = paramsWWWBuilder(context,strOperate,parmsMap,needLogin,needWaitting);
        Request request = new Request.Builder().post(bodys).addHeader("token", CommonShared.getString("loginToken", "")).url(webUrl + strOperate).build();
        requestHttp(request, operate, callBack);
    }

    /**
     * Shortcut with no login gate but with the loading dialog shown.
     */
    public void requestPOST(Context context, String strOperate, Map<String, Object> parmsMap, final WebCallBack callBack) {
        requestPOST(context, strOperate, parmsMap, false, true, callBack);
    }

    /**
     * Same as the full form with the loading dialog always shown.
     */
    public void requestPOST(Context context, String strOperate, Map<String, Object> parmsMap, boolean needLogin, final WebCallBack callBack) {
        requestPOST(context, strOperate, parmsMap, needLogin, true, callBack);
    }

    /**
     * 以DELETE方式提交
     *
     * @param context      上下文对象
     * @param strOperate   操作字符串
     * @param parmsMap     post参数表
     * @param needLogin    是否需要登录才可操作
     * @param needWaitting 是否显示等待框
     * @param callBack     回调方法
     */
    public void requestDELETE(Context context, String strOperate, Map<String, Object> parmsMap, boolean needLogin, boolean needWaitting, final WebCallBack callBack) {
        // Sends the map as a JSON body on a DELETE; no login gate runs here, whatever needLogin
        // holds.
        final String operate = strOperate;
        RequestBody bodys = paramsBuilder(context,strOperate,parmsMap,needLogin,needWaitting);
        Request request = new Request.Builder().delete(bodys).addHeader("token", CommonShared.getString("loginToken", "")).url(webUrl + strOperate).build();
        requestHttp(request, operate, callBack);
    }

    /**
     * 以DELETE方式提交
     *
     * @param context      上下文对象
     * @param strOperate   操作字符串
     * @param parmsMap     post参数表
     * @param needLogin    是否需要登录才可操作
     * @param needWaitting 是否显示等待框
     * @param callBack     回调方法
     */
    public void requestWWWDELETE(Context context, String strOperate, Map<String, Object> parmsMap, boolean needLogin, boolean needWaitting, final WebCallBack callBack) {
        // DELETE whose body is form-encoded by paramsWWWBuilder rather than JSON.
        final String operate = strOperate;
        RequestBody bodys = paramsWWWBuilder(context,strOperate,parmsMap,needLogin,needWaitting);
        Request request = new Request.Builder().delete(bodys).addHeader("token", CommonShared.getString("loginToken", "")).url(webUrl + strOperate).build();
        requestHttp(request, operate, callBack);
    }

    /**
     * 以PUT方式提交
     *
     * @param context      上下文对象
     * @param strOperate   操作字符串
     * @param parmsMap     post参数表
     * @param needLogin    是否需要登录才可操作
     * @param needWaitting 是否显示等待框
     * @param callBack     回调方法
     */
    public void requestPUT(Context context, String strOperate, Map<String, Object> parmsMap, boolean needLogin, boolean needWaitting, final WebCallBack callBack) {
        // PUT with a JSON body built like the POST path; no login gate runs here.
        final String operate = strOperate;
        RequestBody bodys = paramsBuilder(context,strOperate,parmsMap,needLogin,needWaitting);
        Request request = new Request.Builder().put(bodys).addHeader("token", CommonShared.getString("loginToken", "")).url(webUrl + strOperate).build();
        requestHttp(request, operate, callBack);
    }

    private RequestBody paramsBuilder(Context context,String strOperate,Map<String, Object> parmsMap,boolean needLogin, boolean needWaitting){
        appContext=context;
        // A null map is replaced with an empty one, so the body becomes "{}" rather than failing
        // in serialization.
        if (parmsMap == null) {
            parmsMap = new HashMap<>();
        }
        if (needWaitting) {
            showLoadingDialog(appContext);
        }
        Gson gson = new Gson();
        LogUtil.showE(" ★ " + webUrl + strOperate + " >> " + gson.toJson(parmsMap));

        // Marked as UTF-8 JSON, the content type the JSON request methods rely on.
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(parmsMap));
        return bodys;
    }

    private RequestBody paramsBuilder(Context context,String strOperate,Object parmsObj,boolean needLogin, boolean needWaitting){
        appContext=context;
        if (needWaitting) {
            showLoadingDialog(appContext);
        }

        Gson gson = new Gson();
        LogUtil.showE(" ★ " + webUrl + strOperate + " >> " + gson.toJson(parmsObj));
        RequestBody bodys = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(parmsObj));
        return bodys;
    }

    private RequestBody paramsWWWBuilder(Context context,String strOperate,Map<String, ?> parmsMap,boolean needLogin, boolean needWaitting){
        appContext=context;
        // Null is treated as an empty map, giving an empty form body.
        if (parmsMap == null) {
            parmsMap = new HashMap<>();
        }
        if (needWaitting) {
            showLoadingDialog(appContext);
        }
        // Pairs follow the map's own iteration order; a HashMap gives no fixed order.
        Iterator<String> keys = parmsMap.keySet().iterator();
        StringBuffer postSb = new StringBuffer();
        while (keys.hasNext()) {
            String key = keys.next();
            // Uri.encode percent-encodes keys and values, and String.valueOf turns a null value
            // into the text "null"; e.g. {b=x y} yields "b=x%20y&".
            postSb.append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(parmsMap.get(key))));
            postSb.append("&");
        }
        LogUtil.e("sendPostWWWRequest->", webUrl + strOperate + postSb.toString());
        RequestBody bodys = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), postSb.toString());
        return bodys;
    }

    /**
     * 模块名:统一Http请求方式
     * 功能简述:内部会调用successcallback和failedcallback来进行回调
     *
     * @param request
     * @param operate
     * @param callBack
     * @return void
     */
    private void requestHttp(Request request, final String operate, final WebCallBack callBack) {
        // enqueue returns at once; both Callback methods run on an OkHttp worker thread and leave
        // the main-thread work to successCallBack or failedCallBack.
        try {
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection errors, timeouts after the 60-second limits and cancellations all
                    // end here with one fixed message.
                    failedCallBack("您的网络走神了", callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // isSuccessful covers HTTP 2xx only; the body can be read once, so it is read
                    // here and passed on as a string.
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        LogUtil.showE("☆☆ " + webUrl + operate + " ☆☆ \n "  +result);
                        successCallBack(result, callBack);
                    } else {
                        // Any non-2xx status is reported with a fixed message; the body is not
                        // read.
                        failedCallBack("服务器错误", callBack);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模块名：把map以"?key1=value1&key2=value2"形式添加到url的后面.
     * 功能简述：
     * <p>
     *
     * @return
     */
    public static String attachHttpGetParams(String url, Map<String, ?> params) {
        // Null params return the URL untouched, while an empty map still appends "?".
        if (params == null) {
            return url;
        }

        Iterator<String> keys = params.keySet().iterator();
        StringBuffer str = new StringBuffer();
        str.append(url).append("?");

        while (keys.hasNext()) {
            String key = keys.next();
            // Example: url "u" with {k=a&b} gives "u?k=a%26b&", since encoding keeps the value's
            // "&" from splitting the pair.
            str.append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(params.get(key))));
            str.append("&");
        }

        return str.toString();
    }

    /**
     * 显示加载框
     */
    public void showLoadingDialog(Context context) {
        // The count rises on every call, even when the dialog already exists, so each request
        // needs its own matching dismiss.
        dialogShow++;
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtil.showProgrssDialog(context);
            mLoadingDialog.setMessage("数据加载中...");
            mLoadingDialog.setCancelable(false);
        }
        // A failure to show is swallowed; the count stays raised and the dialog object is kept.
        try {
            mLoadingDialog.show();
        } catch (Exception e) {
            //显示失败时忽略
        }

    }

    /**
     * 关闭加载框
     */
    public void dismissLoadingDialog() {
        try {
            // At 1 or below this is the last outstanding request, so the dialog is closed and the
            // count reset to 0.
            if(dialogShow<=1){
                dialogShow=0;
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                // Cleared so a later show does not reuse a dialog tied to an earlier context.
                mLoadingDialog = null;
            }else {
                // Other requests are still running, so the dialog stays up.
                dialogShow--;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 成功回调(http请求成功后执行)
     *
     * @param result
     * @param callBack
     * @return void
     */
    private void successCallBack(final String result, final WebCallBack callBack) {
        /*
         * 由于okHttp请求处于子线程中,所以需要切换到主线程,然后进行回调
         */
        okHttpHandler.post(new Runnable() {

            @Override
            public void run() {
                // Runs before the null check on callBack, so the count is balanced even when
                // nobody listens.
                dismissLoadingDialog();//请求完成取消加载框
                if (callBack != null) {
                    try {
                        Gson gson=new Gson();
                        // A body that is not a JSON object throws here and reaches the catch
                        // below.
                        JSONObject resultJson=new JSONObject(result);
                        Log.e("resultJson->",resultJson.toString());
                        // optInt yields 0 when "code" is missing or not numeric, so such replies
                        // take the failure branch.
                        if (resultJson.optInt("code") == 200) {

                            callBack.onWebSuccess(resultJson);
                        } else {//请求失败
                            LogUtil.showE("查询失败");
                            // A 401 also posts TokenFailEvent on the default EventBus for
                            // subscribers to handle; the caller's onWebFailed still runs after it.
                            if(resultJson.optInt("code")==401){
                                //token失效,需要登陆
                                EventBus.getDefault().post(new TokenFailEvent());
                            }
                            // The first argument is the raw response body and the second the
                            // server's "message", or an empty string when absent.
                            callBack.onWebFailed(result,resultJson.optString("message"));
                        }


                    } catch (Exception e) {//返回的数据格式异常
                        Log.e("Exception->",e.getMessage(),e);
                        // Here "400" is the status key and the raw body is the message, the
                        // reverse of the server-code failure case above.
                        callBack.onWebFailed("400", result);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 失败回调(http请求失败后执行)
     *
     * @param errorMsg
     * @param callBack
     * @return void
     */
    private void failedCallBack(final String errorMsg, final WebCallBack callBack) {
        // Dismisses on the main thread and reports with status key "400" for any transport or HTTP
        // failure.
        okHttpHandler.post(new Runnable() {

            @Override
            public void run() {
                dismissLoadingDialog();//请求完成取消加载框
                LogUtil.showE("▶▶ " + errorMsg + " ◀");
                if (callBack != null) {
                    callBack.onWebFailed("400", errorMsg);
                }
            }
        });
    }

    //文件请求
    public void sendParamsPhotoFile(Context context, File imagefile, final WebCallBack callBack) {
        try {
            LogUtil.showE(RequestUtil.webUrl + "v1/file/upload");
            // Built before the dialog is shown, so if this throws, the catch below runs and
            // dialogShow is never raised.
            final RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), imagefile);
            showLoadingDialog(context);
            // One form part named "file" with a fixed filename, holding the image bytes as
            // image/jpg.
            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(
                    Headers.of("Content-Disposition", "form-data; name=\"file\";filename=\"file.jpg\""), fileBody).build();
            final Request request = new Request.Builder().addHeader("token", CommonShared.getString("loginToken", "")).post(requestBody).url(RequestUtil.webUrl + "v1/file/upload").build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    failedCallBack("网络异常", callBack);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException { //这里为子线程，拿到数据仍然需要在主UI线程刷新
                    if (response.isSuccessful()) {
                        String mResult = response.body().string();
                        LogUtil.showE("★★ " + "v1/file/upload" + " ★  " + mResult);
                        successCallBack(mResult, callBack);
                    } else {
                        // The error body is read only for the log; the caller receives the fixed
                        // message.
                        LogUtil.e("服务器错误", response.body().string());
                        failedCallBack("服务器错误", callBack);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //支付信息请求
    public void requestPOSTS(Context context, final String orderPayUrl, String orderId, boolean needLogin, final WebCallBacks callBack) {
        if (needLogin) {
            if (!LoginInfo.isLogin) {
                if (!LoginByPWActivity.isFront) {
                    LoginByPWActivity.startAction(context);
                    ToastUtil.ToastMessage(context,"请首先登陆");
                    return;
                }
            }
        }

        // Shown unconditionally, balanced by the dismiss in whichever Runnable runs.
        showLoadingDialog(context);
        Map<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("orderId", orderId);
        // Two form fields: self_param_info holds {"orderId": ...} as JSON and pay_type is the
        // literal "10".
        RequestBody mrequest = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("self_param_info", new Gson().toJson(parmsMap))
                .addFormDataPart("pay_type", "10").build();
        Request request = new Request.Builder().post(mrequest).url(webUrl + orderPayUrl).build();
        try {
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    okHttpHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();//请求完成取消加载框
                            callBack.onWebFailed("操作失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Status and body are read on the worker thread so no network read happens on
                    // the main thread; only the results are handed to the Runnable.
                    final boolean successful = response.isSuccessful();
                    String body = null;
                    try {
                        if (successful) {
                            body = response.body().string();
                            LogUtil.showE("★★ " + orderPayUrl + " ★ " + body);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final String mresult = body;
                    okHttpHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();//请求完成取消加载框
                            try {
                                if (successful) {
                                    // If reading the body threw, mresult stays null and neither
                                    // callback method is called, though the dialog is still
                                    // dismissed.
                                    if (mresult != null) {
                                        callBack.onWebSuccess(mresult);
                                    }
                                }else{
                                    callBack.onWebFailed("操作失败");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for requestPOSTS: success receives the raw response body string, unparsed, and
     * failure receives a fixed message.
     */
    public interface WebCallBacks<T> {

        void onWebFailed(String message);

        void onWebSuccess(T object);
    }

    /**
     * Callback for the JSON requests: onWebSuccess gets the parsed body only when its code is 200;
     * onWebFailed gets "400" for transport, HTTP or parse failures, or the raw body for
     * server-side codes.
     */
    public interface WebCallBack<T> {

        void onWebFailed(String status_key, String message);

        void onWebSuccess(JSONObject response);
    }
}
