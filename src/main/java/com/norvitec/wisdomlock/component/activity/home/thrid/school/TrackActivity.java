/*
 * Shows a satellite map on which the user picks a time range and a location type, fetches the
 * tracked points for the key passed in the intent, draws them as a route with start and end
 * markers, and animates a marker along it. click dispatches every tapped view. The confirm button
 * runs loadData, whose success callback fills latlngs; drawPolyLine then creates mPolyline and
 * mMoveMarker, and only after that does moveLooper step the marker on a background thread, posting
 * UI updates to the main-thread handler. A location listener keeps the device's latest fix for the
 * recenter button.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.service.LocationService;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.TrendsBean;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TrackActivity extends BaseActivity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * These fields are package-private because the generated binder assigns them directly from
     * another class.
     */
    SeekBar sb_normal;
    private Dialog dialog;
    LinearLayout add_ll;
    TextView title_tv;
    TextView not_use_tv;
    TextView ok_tv;
    LinearLayout search_popup;
    TextView msg_tv;
    TextView name_tv;
    TextView start_tv;
    TextView end_tv;
    TextView type_tv;
    TextView type_tv1;
    TextView distance_tv;
    View bottom_view;
    /**
     * Read from the intent extra "bean" in onCreate and required from then on: it supplies the
     * displayed name and the key id and authorization id sent with each track request.
     */
    KeyUsedEntity keyUsedEntity;

    private Handler mHandler;
    /**
     * Step length, in degrees, of one animation tick; getXMoveDistance and getYMoveDistance split
     * it into longitude and latitude parts.
     */
    private static final double DISTANCE = 0.00002;
    /**
     * Milliseconds the animation thread sleeps after each posted marker position.
     */
    private static final int TIME_INTERVAL = 80;
    private static final String TAG = "TrackActivity";
    /**
     * Only permission results carrying this code restart the location service.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;

    //绘制百度地图语句所需
    private Polyline mPolyline;//通过画点起线
    private BitmapDescriptor mGreenTexture = BitmapDescriptorFactory.fromAsset("Icon_road_green_arrow.png");
    private BitmapDescriptor mBitmapCar = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_persion1); //绘制小车图标
    private Marker mMoveMarker;
    /**
     * Starts empty so that moveLooper's loop runs zero times before any data arrives; loadData
     * replaces it only with a non-empty array, which drawPolyLine relies on when it reads index 0.
     */
    private LatLng[] latlngs = new LatLng[0];

    private LocationService locationService;
    /**
     * The last accepted fix from mListener, read by the recenter button; it stays null until the
     * first fix arrives.
     */
    BDLocation bdLocation = null;

    private View rl_main_title;
    private View status_bar_layout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        // Binding must follow setContentView because the views have to exist before the binder can
        // find them.
        ButterKnife.bind(this);
        setTitle("轨迹查询");
        // The extra must be present, because name_tv is filled from it a few lines later and
        // loadData reads it on every search.
        keyUsedEntity = (KeyUsedEntity) getIntent().getSerializableExtra("bean");

        // 初始化地图mMapView
        mMapView = (MapView) findViewById(R.id.bmapView);
        rl_main_title = findViewById(R.id.rl_main_title);
        rl_main_title.setBackgroundColor(getResources().getColor(R.color.transparent));
        status_bar_layout = findViewById(R.id.status_bar_layout);

        fullScreen(status_bar_layout, R.color.transparent);
        // The map view receives every lifecycle callback from this activity; onResume, onPause,
        // onSaveInstanceState and onDestroy forward the rest.
        mMapView.onCreate(this, savedInstanceState);
        mBaiduMap = mMapView.getMap();
        // The animation thread cannot touch the views itself, so it posts marker updates through
        // this main-looper handler.
        mHandler = new Handler(Looper.getMainLooper());

        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);// 设置地图模式
        mMapView.showZoomControls(false);

        // The location service started here is stopped in onStop.
        initLocation();
        name_tv.setText(keyUsedEntity.getSonName());

    }


    /**
     * Checks the start time, end time and location type in that order and stops at the first empty
     * one with a warning toast. Otherwise it copies the choices into the summary views, hides the
     * search popup and posts the query. The success callback drops points without a latitude,
     * builds latlngs, adds start and end markers, centres the camera on the first point, then
     * draws the route and starts the animation.
     */
    private void loadData() {
        String start_str = start_tv.getText().toString();
        String end_str = end_tv.getText().toString();
        String type_str = type_tv.getText().toString();
        if (!StringUtil.isNotEmpty(start_str)) {
            ToastUtil.ToastMessage("请选择开始时间", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(end_str)) {
            ToastUtil.ToastMessage("请选择结束时间", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(type_str)) {
            ToastUtil.ToastMessage("请选择定位类别", ToastUtil.WARN);
            return;
        }
        type_tv1.setText(type_str);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("开始时间：" + start_str + "\n");
        stringBuilder.append("结束时间：" + end_str + "\n");
        msg_tv.setText(stringBuilder.toString());
        search_popup.setVisibility(View.GONE);


        // The request parameters come straight from the displayed text, so the date format is
        // whatever the date picker wrote into start_tv and end_tv.
        Map<String, Object> map = new HashMap<>();
        map.put("keyId", keyUsedEntity.getId());
        map.put("startTime", start_str);
        map.put("endTime", end_str);
        map.put("locationType", type_str);
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestPOST(this, "schoolEmlblem/trajectory", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject jsonObject) {
                List<TrendsBean> trendsBeanList = JsonUtil.parseJsonToList(jsonObject.optString("data"), new TypeToken<List<TrendsBean>>() {
                }.getType());
                if (trendsBeanList != null && trendsBeanList.size() > 0) {
                    Iterator<TrendsBean> iterator = trendsBeanList.iterator();
                    while (iterator.hasNext()) {
                        TrendsBean next = iterator.next();
                        // Only the latitude is checked; the longitude is parsed later exactly as
                        // received.
                        if (!StringUtil.isNotEmpty(next.getLatitude())) {
                            iterator.remove();
                        }
                    }
                    // 过滤后可能没有可用的点
                    if (trendsBeanList.isEmpty()) {
                        return;
                    }
                    // Indexes line up with the filtered list. With three points, for example, the
                    // start icon goes at index 0 and the end icon at index 2; with a single point,
                    // both icons land on the same spot.
                    latlngs = new LatLng[trendsBeanList.size()];
                    for (int i = 0; i < trendsBeanList.size(); i++) {
                        TrendsBean trendsBean = trendsBeanList.get(i);
                        if (i == 0) {
                            OverlayOptions option = new MarkerOptions().position(new LatLng(Double.valueOf(trendsBean.getLatitude()), Double.valueOf(trendsBean.getLongitude()))).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_position_start));
                            mBaiduMap.addOverlay(option);
                        }
                        if (i == (trendsBeanList.size() - 1)) {
                            OverlayOptions option = new MarkerOptions().position(new LatLng(Double.valueOf(trendsBean.getLatitude()), Double.valueOf(trendsBean.getLongitude()))).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_position_end));
                            mBaiduMap.addOverlay(option);
                        }

                        latlngs[i] = new LatLng(Double.valueOf(trendsBean.getLatitude()), Double.valueOf(trendsBean.getLongitude()));
                    }

                    // The camera jumps to the first track point at zoom 19, not to the device's
                    // own position.
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(new LatLng(Double.valueOf(trendsBeanList.get(0).getLatitude()), Double.valueOf(trendsBeanList.get(0).getLongitude())));
                    builder.zoom(19);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    // The order matters: drawPolyLine creates mMoveMarker, which moveLooper moves
                    // from its first step.
                    drawPolyLine();
                    moveLooper();
                }
            }

            @Override
            public void onWebFailed(String reasonCode, String reason) {
                ToastUtil.ToastMessage(reason, ToastUtil.WARN);

            }
        });
    }

    /**
     * The binder sends every bound click here, and the view id chooses the action.
     */
    public void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.not_use_tv:
                search_popup.setVisibility(View.GONE);
                break;
            case R.id.ok_tv:
                loadData();
                break;

            case R.id.play_iv:
                final List<String> strings3 = new ArrayList<>();
                strings3.add("0.8 倍速");
                strings3.add("1 倍速");
                strings3.add("1.5 倍速");
                DateDialogUtil.show1(this, "播放速度", new DateDialogUtil.DialogCallOne() {
                    @Override
                    public void dateCall(String s, int modes) {

                    }
                }, strings3);
                break;
            // Clearing the three fields before reopening the popup forces the user to pick them
            // again, because loadData rejects empty text.
            case R.id.search_tv:
                start_tv.setText("");
                end_tv.setText("");
                type_tv.setText("");
                search_popup.setVisibility(View.VISIBLE);
                break;
            // The picked date is written as text, and loadData reads that same text back as the
            // request's start time; the end_ll branch below does the same for the end time.
            case R.id.start_ll:
                DateDialogUtil.showDailogTime(this, Calendar.getInstance(), null, null, new DateDialogUtil.DialogCall() {
                    @Override
                    public void dateCall(String date) {
                        start_tv.setText(date);
                    }
                });
                break;
            case R.id.end_ll:
                DateDialogUtil.showDailogTime(this, Calendar.getInstance(), null, null, new DateDialogUtil.DialogCall() {
                    @Override
                    public void dateCall(String date) {
                        end_tv.setText(date);
                    }
                });
                break;
            // The chosen label, GPS or LBS, becomes the locationType request parameter through
            // type_tv.
            case R.id.type_ll:
                List<String> strings = new ArrayList<>();
                strings.add("GPS");
                strings.add("LBS");
                DateDialogUtil.show(this, new DateDialogUtil.DialogCallOne() {
                    @Override
                    public void dateCall(String date, int modes) {
                        type_tv.setText(date);
                    }
                }, strings);
                break;
            case R.id.switch_view:
                if (bottom_view.getVisibility() == View.VISIBLE) {
                    bottom_view.setVisibility(View.GONE);
                } else {
                    bottom_view.setVisibility(View.VISIBLE);
                }
                break;
            // Recentres at zoom 18 on the device's own last fix; before the first fix arrives, the
            // tap does nothing.
            case R.id.mow_loc:
                if (bdLocation != null) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 18);
                    mBaiduMap.setMapStatus(update);
                }
                break;
        }
    }


    //百度地图 画线
    private void drawPolyLine() {
        // The first point is appended again at the end, so n track points give n + 1 polyline
        // points. A single track point therefore still yields two points, which lets getAngle(0)
        // below succeed.
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < latlngs.length; i++) {
            points.add(latlngs[i]);
        }
        //终点 = 起点，画出车辆绘制范围的轨迹路线，可以去掉
        points.add(latlngs[0]);

        PolylineOptions polylineOptions = new PolylineOptions()
                .points(points)
                .width(10)
                .customTexture(mGreenTexture)
                .dottedLine(true)
                .color(Color.RED);

        // mPolyline's points, including the repeated start, are what getAngle(int) reads.
        mPolyline = (Polyline) mBaiduMap.addOverlay(polylineOptions);

        // A flat marker centred on the first point is turned to the heading of the first segment.
        // With a single track point, both points are equal, getSlope returns the vertical sentinel
        // and the angle is 180.
        MarkerOptions markerOptions = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(mBitmapCar)
                .position(points.get(0))
                .rotate((float) getAngle(0));
        mMoveMarker = (Marker) mBaiduMap.addOverlay(markerOptions);


        // A transparent button serves as the info window drawn 47 pixels above the marker;
        // moveLooper moves it along with the marker through setPositionWithInfoWindow.
        Button button=new Button(getApplicationContext());
        button.setBackgroundResource(R.drawable.shape_trans);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            public void onInfoWindowClick() {

            }
        };
        mMoveMarker.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(button), points.get(0), -47, listener));

    }

    //获取轨迹上某一段的角度
    private double getAngle(int startIndex) {
        // A segment needs a following point, so the last polyline index throws.
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }
        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);
        return getAngle(startPoint, endPoint);
    }

    //根据两点获取角度
    private double getAngle(LatLng fromPoint, LatLng toPoint) {
        //从参照点到结束点的过程中，斜率不变
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        // A zero slope means equal latitudes, so the move is purely east or west.
        if (slope == 0) {
            if (toPoint.longitude > fromPoint.longitude) {
                return -90;
            } else {
                return 90;
            }
        }

        float deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        //计算弧度
        double radio = Math.atan(slope);
        //转为度数
        double angle = 180 * (radio / Math.PI) + deltAngle - 90;

        return angle;
    }

    //根据点和斜率算取截距
    private double getInterception(double slope, LatLng point) {
        // Treats latitude as y and longitude as x, and returns b in lat = slope * lng + b;
        // moveLooper uses it to recover the longitude for a stepped latitude.
        return point.latitude - slope * point.longitude;
    }

    //算斜率
    private double getSlope(LatLng fromPoint, LatLng toPoint) {
        // Double.MAX_VALUE marks a north-south segment, which includes two identical points, and
        // every caller tests for that exact value.
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        double slope = ((toPoint.latitude - fromPoint.latitude)
                / (toPoint.longitude - fromPoint.longitude));
        return slope;

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Setting mMapView to null is what the posted animation runnables check, so updates
        // arriving after destruction are skipped.
        super.onDestroy();
        // 回收 bitmap 资源
        try {
            mBitmapCar.recycle();
            mGreenTexture.recycle();
            mBaiduMap.clear();
            mMapView.onDestroy();
            mMapView = null;
        } catch (Exception e) {
            mBaiduMap.clear();
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    /**
     * Longitude part of a DISTANCE-long step along the slope. The expression reduces to DISTANCE /
     * sqrt(1 + slope²); for a slope of 1, that is about 0.0000141. An axis-aligned segment gets
     * the full DISTANCE.
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE || slope == 0) {
            return DISTANCE;
        }
        //设移动的距离为X，由于使用的是开方和反三角函数非线性函数，所以X也会不同，最终会接近一个固定值
        return (Math.abs((DISTANCE / slope) / Math.sqrt(1 / (slope * slope) + 1)));
    }

    /**
     * Latitude part of the same step: DISTANCE * |slope| / sqrt(1 + slope²), which is also about
     * 0.0000141 for a slope of 1.
     */
    private double getYMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE || slope == 0) {
            return DISTANCE;
        }
        //设移动的距离为X，由于使用的是开方和反三角函数非线性函数，所以X也会不同，最终会接近一个固定值
        return (Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope)));
    }


    //真正移动车，绘制当前的经纬度，和下一个经纬度，获取位置和角度
    public void moveLooper() {
        // Runs the whole animation on a new thread, which sleeps between steps. Each consecutive
        // pair of latlngs is walked in steps about DISTANCE long. A north-south segment 0.0001
        // degrees long takes about five steps, so roughly 400 ms.
        new Thread() {

            public void run() {

                try {
                    for (int i = 0; i < latlngs.length - 1; ) {
                        final LatLng startPoint = latlngs[i];
                        final LatLng endPoint = latlngs[i + 1];
                        // Snaps the marker to the segment start before stepping; the rotation for
                        // this segment is posted to the main thread separately.
                        mMoveMarker.setPosition(startPoint);
                        //Handler默认绑定主线程，因为需要更新ui(主线程)
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMapView == null) {
                                    return;
                                }
                                mMoveMarker.setRotate((float) getAngle(startPoint, endPoint));
                            }
                        });
                        double slope = getSlope(startPoint, endPoint);
                        //是不是正向的标示（向上设为正向）
                        boolean isInverse = (startPoint.latitude > endPoint.latitude);
                        //X轴是不是正向的标示（向右设为正向）
                        boolean isXInverse = (startPoint.longitude > endPoint.longitude);

                        double intercept = getInterception(slope, startPoint);

                        // The signs are set up so that subtracting the move distance goes the
                        // right way: moving south gives a positive latitude step, which lowers the
                        // latitude, and moving west does the same for longitude.
                        double xMoveDistance = isXInverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);
                        double yMoveDistance = isInverse ? getYMoveDistance(slope) : -1 * getYMoveDistance(slope);

                        // Despite the names, tempStartX holds the latitude and tempStartY the
                        // longitude, the reverse of the x and y used by getSlope.
                        double tempStartX = startPoint.latitude;
                        double tempStartY = startPoint.longitude;

                        //是否已经移动到了下一个点（有正反两种移动，所以要分别判断）
                        while (((tempStartX > endPoint.latitude) == isInverse)
                                && ((tempStartY > endPoint.longitude) == isXInverse)) {
                            LatLng tempPoint = null;

                            if (slope == Double.MAX_VALUE) {
                                tempPoint = new LatLng(tempStartX, tempStartY);
                                tempStartX = tempStartX - yMoveDistance;
                            } else if (slope == 0) {
                                tempPoint = new LatLng(tempStartX, tempStartY - xMoveDistance);
                                tempStartY = tempStartY - xMoveDistance;
                            } else {
                                // For a sloped segment only the latitude is stepped, and the
                                // longitude is derived from the line through the start point.
                                tempPoint = new LatLng(tempStartX, (tempStartX - intercept) / slope);
                                tempStartX = tempStartX - yMoveDistance;
                            }
                            // A point at exactly (0,0) is neither posted nor followed by a sleep.
                            if (tempPoint.latitude != 0 || tempPoint.longitude != 0) {
                                final LatLng finalLatLng = tempPoint;

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mMapView == null) {
                                            return;
                                        }
                                        try {
                                            // Moving the marker with its info window keeps the
                                            // transparent button attached; any exception from the
                                            // map is ignored, so a single failed update does not
                                            // stop the thread.
                                            mMoveMarker.setPosition(finalLatLng);
                                            mMoveMarker.setPositionWithInfoWindow(finalLatLng);
                                        } catch (Exception ex) {
                                        }

                                    }
                                });


                                try {
                                    Thread.sleep(TIME_INTERVAL);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The segment index advances only after the inner loop reaches the end
                        // point; the bound of length - 1 makes the last point an endpoint only.
                        i++;
                    }
                } catch (Exception ex) {
                    // Any exception ends the whole animation, and it is only logged.
                    Log.e("Exception", ex.getMessage(), ex);
                }
            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止服务
        if (locationService != null) {
            // The listener is removed before the service stops, so no further fixes update
            // bdLocation.
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }

    }


    private void initLocation() {
        //定位服务初始化
        locationService = new LocationService(getApplicationContext());
        //注册监听
        locationService.registerListener(mListener);
        locationService.start();
    }

    /**
     * Keeps every non-null fix that is not a server error as bdLocation for the recenter button.
     * The text built from it only goes to the log.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //定位结果

            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                bdLocation = location;
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());  //定位时间
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nCountry : "); // 国家名称
                sb.append(location.getCountry());
                sb.append("\nProvince : ");// 省份
                sb.append(location.getProvince());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nUserIndoorState: ");
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = (Poi) location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度 单位：km/h
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数量
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");

                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// *如果！没有！获取到高度，则没有该值
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());// 单位：米
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");


                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");

                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");

                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");

                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");

                }
                // The map reference is read again from mMapView on each accepted fix.
                mBaiduMap = mMapView.getMap();

                Log.e("result->", sb.toString());
            } else {
                Log.e("result->", location == null ? "null" : "" + location.getLocType());
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Only the first grant result is checked, and only for this request code; a grant restarts
        // location updates and a denial shows a long toast.
        if (requestCode == LOCATION_CONTACTS_REQUESTCODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                Toast.makeText(this, "请至权限中心打开本应用的定位权限", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }


    /**
     * Builds a one-button message dialog from its own layout; its title_tv, msg_tv and ok_tv are
     * local views, separate from the activity's bound fields of the same names.
     */
    private void showDialog() {
        Log.e("showDialog->", "showDialog");
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MessageDialogTheme);
        final View root = LayoutInflater.from(this).inflate(R.layout.dialog_tips_one_btn, null);
        TextView title_tv = (TextView) root.findViewById(R.id.title_tv);
        TextView msg_tv = (TextView) root.findViewById(R.id.msg_tv);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("总里程：" + 1.23 + " 公里\n");
        stringBuilder.append("开始时间：" + "2023-08-25 20:0" + "\n");
        stringBuilder.append("结束时间：" + "2023-08-25 20:0" + "\n");

        TextView ok_tv = (TextView) root.findViewById(R.id.ok_tv);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is shown first, then its window is made non-cancelable and given the custom
        // content view; the ok button dismisses it through the dialog field.
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(root);
        // An empty click listener on the root makes it take taps that land on it outside the child
        // views.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
