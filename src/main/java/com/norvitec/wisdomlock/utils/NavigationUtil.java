/*
 * Builds a map-app URI from latitude and longitude text and launches it pinned to one app's
 * package; hasPoint screens the input first, and open turns a missing app into a warning toast.
 */
package com.norvitec.wisdomlock.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrolor.bluetoothapp.R;

/**
 * 导航工具: opens driving directions to a point in the Gaode (AMap) or Baidu map app. The point
 * is taken as a GPS (WGS-84) coordinate and each app is told so; when the app is missing a toast
 * says so.
 */
public class NavigationUtil {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /** 高德地图导航 */
    public static void navGaoDe1(Context context, String lat, String lon) {
        // A null context or an empty coordinate stops here; only the empty-coordinate case shows a
        // toast.
        if (!hasPoint(context, lat, lon)) {
            return;
        }
        String destination = context.getString(R.string.dialog_map_destination);
        // The localised destination name is URI-encoded because it can hold spaces or non-ASCII
        // text; lat and lon go in as given.
        Uri uri = Uri.parse("amap://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lon + "&dname=" + Uri.encode(destination)
                + "&dev=1&t=0");
        open(context, uri, GAODE_PACKAGE, R.string.dialog_map_gaode);
    }

    /** 百度地图导航 */
    public static void navBaidu1(Context context, String lat, String lon) {
        if (!hasPoint(context, lat, lon)) {
            return;
        }
        String destination = context.getString(R.string.dialog_map_destination);
        // The whole destination value is encoded at once, since its separators (colon, comma and
        // bar) would otherwise be read as URI syntax.
        Uri uri = Uri.parse("baidumap://map/direction?destination="
                + Uri.encode("latlng:" + lat + "," + lon + "|name:" + destination)
                + "&coord_type=wgs84&mode=driving&src=" + context.getPackageName());
        open(context, uri, BAIDU_PACKAGE, R.string.dialog_map_baidu);
    }

    private static boolean hasPoint(Context context, String lat, String lon) {
        if (context == null) {
            return false;
        }
        if (!StringUtil.isNotEmpty(lat) || !StringUtil.isNotEmpty(lon)) {
            ToastUtil.ToastMessage(context, context.getString(R.string.dialog_no_location), ToastUtil.WARN);
            return false;
        }
        return true;
    }

    private static void open(Context context, Uri uri, String packageName, int appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package means a missing app throws ActivityNotFoundException rather than
        // opening another handler.
        intent.setPackage(packageName);
        // Needed when the context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.ToastMessage(context,
                    context.getString(R.string.dialog_no_map_app, context.getString(appName)), ToastUtil.WARN);
        }
    }
}
