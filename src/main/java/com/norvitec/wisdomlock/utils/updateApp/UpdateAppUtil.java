/*
 * Checks the server for a newer app version, asks the user to update, downloads the APK to
 * external storage with a progress dialog and launches the system installer. checkUpdate fetches
 * the version record. successHandler then compares it with the installed versionCode and either
 * shows the update dialog or reports back to splashHandler with what = 1, which is also sent on
 * every fetch or parse failure. Downloads run on a background thread and post completion back
 * through successHandler, whose thread dismisses the dialog and starts installation. The download,
 * install and FileProvider paths all use getSDPath() + /mass/apk/ + appName.
 */
package com.norvitec.wisdomlock.utils.updateApp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.belrolor.bluetoothapp.CustomApplication;
import com.norvitec.wisdomlock.component.widget.myDialog.MyAlertDialog;
import com.norvitec.wisdomlock.component.widget.myDialog.MyProgressDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.AppVersion;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.CheckPermission;
import com.norvitec.wisdomlock.utils.CommonShared;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * checkVersion
 */
public class UpdateAppUtil {

    private Context mContext;


    /**
     * Each download call creates a new one; the download thread updates it, and down or downFailed
     * dismisses it.
     */
    private MyProgressDialog downDialog;

    //  新版本app信息
    private AppVersion updateInfo = new AppVersion();
    //  新版本app名称
    private String appName = "智慧万家.apk";
    //版本信息
    private Map<String, Object> mHashMap;
    /**
     * Receives what = 1 when the check fails, yields no record, or finds no newer version; it gets
     * nothing when an update is found.
     */
    private Handler splashHandler;
    /**
     * Obtained once in the constructor and sent by whichever failure branch of checkUpdate runs;
     * the no-update branch in successHandler sends a separate, freshly obtained message instead.
     */
    private Message message;

    public UpdateAppUtil(Context ct, Handler handler) {
        mContext = ct;
        this.splashHandler = handler;
        message = Message.obtain(handler);
        message.what = 1;
    }


    /**
     * 检查更新版本
     */
    public void checkUpdate() {
        Map<String, Object> m = new HashMap<>();
        m.put("appType","1");

        // Requests v1/appVersion with appType 1. Gson reads the record from the response's data
        // field, and any parse exception falls back to notifying splashHandler, the same as a web
        // failure.
        RequestUtil.getInstance().requestGET(mContext, "v1/appVersion", m, false, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject data) {

                try {
                    String json_data = data.optString("data");
                    updateInfo = new Gson().fromJson(json_data, AppVersion.class);
                    if (updateInfo!=null){
                        successHandler.sendEmptyMessage(0);
                    }else {
                        splashHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    splashHandler.sendMessage(message);
                }
            }

            @Override
            public void onWebFailed(String code, String msg) {
                splashHandler.sendMessage(message);
            }
        });
    }

    /**
     * Built during construction with the no-argument Handler constructor, so it runs on the looper
     * of the thread that created this object. down and downFailed post to it so that dialog
     * dismissal and installation happen off the download thread.
     */
    private Handler successHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isNeedUpdate()) {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                // The update dialog appears only when requestPermissions returns true for the
                // storage permissions under request code 103; when it returns false, nothing else
                // happens here and splashHandler is not notified.
                if (CheckPermission.requestPermissions((Activity) mContext, permissions, 103)) {
                    showUpdateDialog();
                }
            } else {
                Message message = Message.obtain(splashHandler);
                message.what = 1;
                splashHandler.sendMessage(message);
            }
        }
    };

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     */
    public static String getVersionName(Context contxe) {
        String result = "";
        PackageManager manager = contxe.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(contxe.getPackageName(), 0);
            result = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    //  获取当前app VersionCode
    public static int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails, which makes any positive server version count
        // as newer.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 提示更新app对话框
     */
    private void showUpdateDialog() {

        MyAlertDialog dialog = new MyAlertDialog(mContext);
        dialog.show();
        dialog.setTitle("是否更新");
        dialog.setMessage(updateInfo.getVersionDesc());
        dialog.setPositiveButton(new MyAlertDialog.SureListener() {
            @Override
            public void onSureListener() {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    httpDown(updateInfo.getDownloadUrl());
                } else {
                    AlertUtil.FailDialog(mContext, "SD卡不可用，请插入SD卡");
                }
            }
        });
        dialog.setNegativeButton(new MyAlertDialog.CancelListener() {
            @Override
            public void onCancelListener() {
                // When the record's upgrade value is "1", cancelling exits the process, so the
                // user cannot continue on the old version.
                if (updateInfo.getUpgrade().equals("1")) {
                    System.exit(0);
                }
            }
        });
    }

    //  当前版本和最新版本比较
    private boolean isNeedUpdate() {
        // Compares the server's versionNo, converted to an int, against the installed versionCode:
        // server 12 with installed 11 needs an update, while 11 against 11 does not.
        int newVersion = ToolUtil.changeInteger(updateInfo.getVersionNo());
        int thisCode = getVersionCode(mContext);
        return newVersion > thisCode;
    }


    /**
     * Returns the installed versionName, or "no version" when the lookup fails.
     */
    private String getVersion() {
        String version = "";
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "no version";
        }
        return version;
    }

    /**
     * 用HttpClient下载apk
     */
    void downFile(final String url) {
        // Alternative download through Apache HttpClient that writes to the same file as httpDown
        // and calls down() when the stream ends; protocol and IO exceptions are only printed and
        // do not call downFailed.
        downDialog = new MyProgressDialog(mContext);
        downDialog.show();
        new Thread() {
            public void run() {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response;
                try {
                    response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    double length = entity.getContentLength();
                    downDialog.setMax(100);
                    InputStream is = entity.getContent();
                    FileOutputStream fileOutputStream = null;
                    if (is != null) {
                        // Creates the /mass/apk directory if it is missing before opening the
                        // output file, which each download overwrites.
                        String file = ImageUtil.getSDPath() + "/mass/apk/" + appName;
                        File f = new File(ImageUtil.getSDPath() + "/mass/apk");
                        System.out.println(f);
                        if (!f.exists() && !f.isDirectory()) {
                            f.mkdirs();
                        }
                        File file2 = new File(file);
                        fileOutputStream = new FileOutputStream(file2);
                        byte[] buf = new byte[ 1024];
                        int ch = -1;
                        double count = 0;
                        int p;
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                            count += ch;
                            // Progress is count / length rounded by the 0.## format and scaled to
                            // a percent: 512 of 2048 bytes gives 0.25 and 25, while 0.256 rounds
                            // to 0.26 and 26.
                            DecimalFormat df = new DecimalFormat("0.##");
                            double num = count / length;
                            p = (int) (ToolUtil.changeDouble(df.format(num)) * 100);
                            downDialog.setProgress(p);
                            downDialog.setProgressNum(p);
                        }
                    }
                    fileOutputStream.flush();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    down();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * 下载apk，完成后安装
     */
    private void httpDown(String httpurl) {
        LogUtil.e("path->", httpurl);
        downDialog = new MyProgressDialog(mContext);
        downDialog.show();
        final String path = httpurl;
        downDialog.setMax(100);

        new Thread() {


            @Override
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // The connect timeout is 4 seconds; no read timeout is set here.
                    conn.setConnectTimeout(4 * 1000);
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Charset", "utf-8");
                    conn.connect();
                    String file = conn.getURL().getFile();
                    String fileNameString = file.substring(file.lastIndexOf(File.separatorChar) + 1);
                    File srcFile = new File(ImageUtil.getSDPath() + "/mass/apk/",
                            appName);
                    File parentPath = new File(ImageUtil.getSDPath() + "/mass/apk/");
                    LogUtil.e("parentPath->", parentPath.getAbsolutePath());
                    // The output file is opened before the response code is checked, so a non-200
                    // response still leaves an empty file behind before downFailed is reported.
                    parentPath.mkdirs();
                    FileOutputStream fileOutputStream = new FileOutputStream(srcFile);

                    if (conn.getResponseCode() == 200) {
                        InputStream inputStream = conn.getInputStream();
                        //写入到文件
                        long totle = 0;
                        long contentLength = conn.getContentLength();
                        BufferedInputStream bis = new BufferedInputStream(inputStream);
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            totle += len;
                            LogUtil.e("totle->", totle + "contentLength->" + contentLength);
                            // The percent is bytes read so far over the reported content length:
                            // 300 KB of 1200 KB gives 25. A reported length of 0 makes this
                            // division throw, and the catch turns that into downFailed.
                            int progess = (int) ((totle * 100) / contentLength);
                            downDialog.setProgress(progess);
                            downDialog.setProgressNum(progess);
                            downDialog.setMax(100);
                            fileOutputStream.write(buffer, 0, len);
                        }

                        // The streams are closed before down() so the installer reads a complete
                        // file.
                        fileOutputStream.close();
                        inputStream.close();
                        bis.close();
                        down();
                    } else {
                        fileOutputStream.close();
                        downFailed();
                    }
                } catch (Exception e) {
                    // Any exception, such as a malformed URL or a connection failure, is logged
                    // and reported through downFailed.
                    LogUtil.e("Exception->", e.getMessage(), e);
                    e.printStackTrace();
                    downFailed();
                }
            }
        }.start();
    }

    private void downFailed() {
        // Posts to successHandler's thread so the dialog is dismissed and the failure alert shown
        // off the download thread.
        successHandler.post(new Runnable() {
            public void run() {
                downDialog.dismiss();
                AlertUtil.FailDialog(mContext, "下载失败");
            }
        });
    }

    void down() {
        successHandler.post(new Runnable() {
            public void run() {
                downDialog.dismiss();
                update();
            }
        });
    }

    //	安装apk
    void update() {
        // Marks NEW_VERSION true in CommonShared, then opens the downloaded APK with the
        // package-archive MIME type; NEW_TASK is added because mContext need not be an Activity.
        CommonShared.setBoolean("NEW_VERSION", true);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //如果是7.0以上的系统使用fileProvide的方式兼容处理，否则> FileUriExposedException
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The FileProvider authority is the package name plus .fileProvider and must match a
            // provider the app declares; the file is the same path httpDown writes to.
            File file = new File(ImageUtil.getSDPath(), "/mass/apk/" + appName);
            Uri contentUri = FileProvider.getUriForFile(mContext, CustomApplication.getInstance().getPackageName() + ".fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.parse("file://" + ImageUtil.getSDPath() + "/mass/apk/" + appName),
                    "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

}
