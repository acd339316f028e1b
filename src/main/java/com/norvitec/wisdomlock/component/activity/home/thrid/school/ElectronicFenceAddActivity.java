/*
 * Lets the user draw one geofence on a Baidu map and save it, either as a new record or as an edit
 * of the FenceBean passed as "bean1". Shape and type come from dictionary requests into dictBean
 * and dictBean1, and points come from map taps or from a CarAddressEvent sent by the POI search
 * screen. A completed shape goes to GeoFenceClient, whose onGeoFenceCreateFinished posts to
 * handler, which draws it through drawFence2Map. Drawing a polygon moves its vertices from
 * polygonPoints into polygonPoints1, which saveFence and updateFence read. LocationService updates
 * keep bdLocation current and recentre the map.
 */
package com.norvitec.wisdomlock.component.activity.home.thrid.school;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.ButterKnife;

import com.baidu.geofence.GeoFence;
import com.baidu.geofence.GeoFenceClient;
import com.baidu.geofence.GeoFenceListener;
import com.baidu.geofence.model.DPoint;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.reflect.TypeToken;
import com.belrolor.bluetoothapp.R;
import com.norvitec.wisdomlock.common.base.BaseActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.car.PoiCitySearchActivity;
import com.norvitec.wisdomlock.component.service.LocationService;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.DictBean;
import com.norvitec.wisdomlock.model.bean.FenceBean;
import com.norvitec.wisdomlock.model.bean.event.CarAddressEvent;
import com.norvitec.wisdomlock.model.bean.home.KeyUsedEntity;
import com.norvitec.wisdomlock.utils.DateDialogUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.StringUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ElectronicFenceAddActivity extends BaseActivity implements View.OnClickListener, GeoFenceListener,
        BaiduMap.OnMapClickListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener , OnGetGeoCoderResultListener {

    private static final String TAG = "ElectronicFenceAddActiv";
    /**
     * Used both for the fence client's PendingIntent and for the receiver's IntentFilter in init,
     * so the two must stay equal or fence broadcasts won't reach mGeoFenceReceiver.
     */
    private static final String GEOFENCE_BROADCAST_ACTION = "com.example.geofence";
    /**
     * Matched in onRequestPermissionsResult; a grant for this code starts location through
     * initLocation.
     */
    private static final int LOCATION_CONTACTS_REQUESTCODE = 0x66;

    //地图相关
    private MapView mMapView;
    private BaiduMap mBdMap;
    /**
     * Circle centre, set by a map tap, a CarAddressEvent or the edit model. addRoundFence and
     * addNearbyFence refuse to run while it is null, and a fence-type radio change resets it.
     */
    private LatLng centerLatLng = null;
    /**
     * Created on the first addCenterMarker call and then only moved; the remove button sets it
     * back to null so the next call creates a fresh marker.
     */
    private Marker centerMarker;
    /**
     * Vertices being collected for a ju or sanjiao fence. onMapClick and onEventMainThread cap it
     * at 4 or 3 points, and drawPolygon empties it after moving the points into polygonPoints1.
     */
    private List<LatLng> polygonPoints = new ArrayList<>();
    /**
     * Markers placed for the current shape; removeMarkers takes each one off the map and empties
     * the list.
     */
    private List<Marker> markerList = new ArrayList<Marker>();
    /**
     * Gathers every drawn circle centre and polygon vertex over the screen's lifetime; drawFence
     * calls build after each fence.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Shared by all polygon markers: onMapClick sets its icon, and addPolygonMarker only changes
     * its position before each addOverlay.
     */
    private MarkerOptions markerOption = null;


    //地理判定相关
    private GeoFenceClient fenceClient = null;

    /**
     * Radius handed to the fence client, copied from mProgress in addRoundFence.
     */
    private float fenceRadius = 0;
    /**
     * Trigger mode passed to fenceClient.setActivateAction and derived from the three alert check
     * boxes; it starts at 1 to match flag1 being true.
     */
    private int activatesAction = 1;
    /**
     * Fences already drawn, keyed by fence id. drawFence2Map skips any fence present here, so it
     * has to be cleared whenever the map is cleared, or those fences won't be redrawn.
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();
    /**
     * Slider value, shown in metres in road_tv and sent as the circle radius; saving requires at
     * least 100.
     */
    private int mProgress;




    //UI相关
    private Button btOption, btAddFence;
    private RadioGroup rgFenceType;
    private View lyOption, status_bar_layout, rl_main_title;


    //在添加围栏时用于填写参数
    private EditText etCustomId, etCity, etRadius, etPoiType, etKeyword, etFenceSize, etInNum, etOutNum, etStayNum;
    private TextView tvGuide, tvResult;
    private CheckBox cbAldertStated, cbAlertOut, cbAlertIn;
    /**
     * Mirror the in, out and stay check boxes; flag1 starts true, matching activatesAction 1.
     */
    private boolean flag1 = true, flag2 = false, flag3 = false;


    /**
     * Vertices of the last drawn polygon and the only source of the coordinate fields that
     * saveFence and updateFence send for polygons; a shape change in loadDict clears it.
     */
    List<LatLng> polygonPoints1 = new ArrayList<>();


    /**
     * Serialises drawFence2Map threads so that two draws can't walk fenceList and fenceMap at the
     * same time.
     */
    Object lock = new Object();

    /**
     * Created on the main thread during construction, so its messages run on the main looper. what
     * 0 is a successful fence creation and triggers a redraw, what 1 is a failed one, and what 2
     * carries status text from mGeoFenceReceiver.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    StringBuffer sb = new StringBuffer();
                    sb.append("添加围栏成功");
                    String customId = (String) msg.obj;
                    if (!TextUtils.isEmpty(customId)) {
                        sb.append("customId: ").append(customId);
                    }
                    drawFence2Map();
                    break;
                case 1:
                    int errorCode = msg.arg1;
                    // A failed creation drops every fence held locally, so nothing is drawn for
                    // them.
                    fenceList.clear();
                    break;
                case 2:
                    String statusStr = (String) msg.obj;
                    // Status lines pile up in tvResult, which starts hidden and becomes visible
                    // with the first one.
                    tvResult.setVisibility(View.VISIBLE);
                    tvResult.append(statusStr + "\n");
                    break;
                default:
                    break;
            }
            // Runs for every message, re-enabling the fence-type radio buttons that bt_addFence
            // disabled before calling addFence.
            setRadioGroupAble(true);
        }
    };
    /**
     * Fences the client reports as created. They are added in onGeoFenceCreateFinished, drawn by
     * drawFence2Map and cleared before each new fence is registered.
     */
    List<GeoFence> fenceList = new ArrayList<GeoFence>();

    /**
     * 创建BroadcastReceiver，接收Geo Fence 触发的广播
     */
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the fence action is handled, and the filter registered in init carries just
            // this one.
            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                // 解析广播内容
                Bundle bundle = intent.getExtras();
                // 获取围栏行为：
                int status = bundle.getInt("3");
                // 获取自定义的围栏标识：
                String customId = bundle.getString("2");
                // 获取围栏ID:
                String fenceId = bundle.getString("1");
                // 获取当前有触发的围栏对象：
                GeoFence fence = bundle.getParcelable("5");
                int errorCode = bundle.getInt("4");

                StringBuffer sb = new StringBuffer();
                // A status without a case adds no label, so its line holds only the id part.
                switch (status) {
                    case 15:
                        sb.append("进入围栏 ");
                        break;
                    case 16:
                        sb.append("离开围栏 ");
                        break;
                    case 17:
                        sb.append("在围栏内停留超过10分钟 ");
                        break;
                    case 18:
                        sb.append("定位失败,无法判定目标当前位置和围栏之间的状态");
                        break;
                    case 25:
                        sb.append("围栏初始状态:在围栏外");
                        break;
                    case 24:
                        sb.append("围栏初始状态:在围栏内");
                        break;
                    default:
                        break;
                }
                // Every status except 18 gets the custom id (when non-empty) and the fence id
                // appended; for 18 the line holds only its label.
                if(status!=18) {
                    if (!TextUtils.isEmpty(customId)) {
                        sb.append(" customId: " + customId);
                    }
                    sb.append(" fenceId: " + fenceId);
                }
                String str = sb.toString();
                Message msg = Message.obtain();
                msg.obj = str;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set and bound first because every findViewById call and every ButterKnife
        // field below depends on it.
        setContentView(R.layout.activity_electronic_fence_add);
        ButterKnife.bind(this);
        setTitle("电子围栏");

        // "bean" supplies keyId and keyAuthId for the save requests. "bean1" is present only when
        // an existing fence is edited, and a non-null model switches the whole screen to edit
        // mode.
        keyUsedEntity=(KeyUsedEntity)getIntent().getSerializableExtra("bean");
        model=(FenceBean)getIntent().getSerializableExtra("bean1");

        // Must exist before init, which registers its PendingIntent and listener.
        fenceClient = new GeoFenceClient(getApplicationContext());

        rgFenceType = (RadioGroup) findViewById(R.id.rg_fenceType);
        lyOption = findViewById(R.id.ly_option);
        btAddFence = (Button) findViewById(R.id.bt_addFence);
        btOption = (Button) findViewById(R.id.bt_option);
        tvGuide = (TextView) findViewById(R.id.tv_guide);
        tvResult = (TextView) findViewById(R.id.tv_result);
        tvResult.setVisibility(View.GONE);
        etCustomId = (EditText) findViewById(R.id.et_customId);
        etCity = (EditText) findViewById(R.id.et_city);
        etRadius = (EditText) findViewById(R.id.et_radius);
        etPoiType = (EditText) findViewById(R.id.et_poitype);
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        etFenceSize = (EditText) findViewById(R.id.et_fenceSize);
        etInNum = (EditText) findViewById(R.id.in_num);
        etOutNum = (EditText) findViewById(R.id.out_num);
        etStayNum = (EditText) findViewById(R.id.stay_num);
        cbAlertIn = (CheckBox) findViewById(R.id.cb_alertIn);
        cbAlertOut = (CheckBox) findViewById(R.id.cb_alertOut);
        cbAldertStated = (CheckBox) findViewById(R.id.cb_alertStated);
        rl_main_title = findViewById(R.id.rl_main_title);
        rl_main_title.setBackgroundColor(getResources().getColor(R.color.transparent));
        status_bar_layout = findViewById(R.id.status_bar_layout);
        //全屏显示
        fullScreen(status_bar_layout, R.color.transparent);
        mMapView=(MapView) findViewById(R.id.map);
        mBdMap=mMapView.getMap();
        // mBaiduMap and mBdMap refer to the same map; the location listener, mow_loc and the zoom
        // calls use mBaiduMap.
        mBaiduMap = mBdMap;
        // Draggable marker options, reused for every polygon vertex.
        markerOption = new MarkerOptions().draggable(true);
        mBdMap.setMapType(2);
        // Runs after the views above are found and fenceClient is created, because it attaches
        // listeners to both.
        init();
        try {
            // This client only receives the options below and is stopped in onDestroy; the fixes
            // the screen uses arrive through LocationService in initLocation.
            mlocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new fix every 1000 ms, with address data, in bd09ll coordinates like the
        // fences.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);  //设置是否需要返回地址
        // Hides the map view's second child when it is an image or a zoom control; the built-in
        // zoom buttons are turned off next.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);

        if (null != mlocationClient) {
            mlocationClient.setLocOption(option);
        }
        // Dragging updates mProgress and the label continuously. Only releasing the thumb rebuilds
        // the circle, after all fences, overlays and markers are cleared, so one drag registers
        // one fence.
        sb_normal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mProgress = progress;
                road_tv.setText("选定范围（" + mProgress + "）米");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Exceptions from the clearing are swallowed so the circle is still re-added;
                // addRoundFence itself shows a toast and returns while no centre is set.
                try {
                    fenceList.clear();
                    fenceClient.removeGeoFence();
                    if (null != mBdMap) {
                        mBdMap.clear();
                    }
                    fenceMap.clear();
                    markerList.clear();
                    polygonPoints.clear();

                } catch (Exception e) {

                }
                addRoundFence();
            }
        });

        // A new fence starts from the device location. If no fix has arrived 1500 ms later,
        // initLocation runs once more, which stops and recreates the service.
        if (model == null) {
            initLocation();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(bdLocation==null)
                    {
                        initLocation();
                    }
                }
            },1500);
        }

        // Reverse geocoder for getAddress; its results come back in onGetReverseGeoCodeResult,
        // which writes the address into add_tv.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);

        if (model != null) {
            // Stored coordinates are "latitude,longitude" strings, so "30.5,114.3" gives lat 30.5
            // and lon 114.3. A string without a comma throws on index 1.
            Double lat = Double.valueOf(model.getCoordinate1().split(",")[0]);
            Double lon = Double.valueOf(model.getCoordinate1().split(",")[1]);
            getAddress(new LatLng(lat, lon));
            // Only "yuan" and "ju" are matched by name; every other shape value is loaded as a
            // three-point triangle.
            if(model.getShape().equals("yuan")) {
                Double lat1 = Double.valueOf(model.getCoordinate1().split(",")[0]);
                Double lon1 = Double.valueOf(model.getCoordinate1().split(",")[1]);
                centerLatLng = new LatLng(lat1, lon1);
                // The stored radius goes back onto the slider, which also sets mProgress.
                sb_normal.setProgress(model.getRadius());
                // Called after setProgress, so mProgress already holds the stored radius when the
                // circle is registered.
                addRoundFence();
                type_tv2.setText("圆形");

                // Rebuilt locally so that saveFence, updateFence and the tap handlers see a
                // selected shape without the dictionary request.
                dictBean=new DictBean();
                dictBean.setDictLabel("圆形");
                dictBean.setDictValue(model.getShape());
            }
            else if(model.getShape().equals("ju")){
                // The four stored corners become polygonPoints. Once the created fence is drawn,
                // drawPolygon moves them to polygonPoints1, which updateFence reads.
                if(polygonPoints==null)
                    polygonPoints=new ArrayList<>();
                polygonPoints.clear();
                Double lat1 = Double.valueOf(model.getCoordinate1().split(",")[0]);
                Double lon1 = Double.valueOf(model.getCoordinate1().split(",")[1]);
                polygonPoints.add(new LatLng(lat1,lon1));
                Double lat2 = Double.valueOf(model.getCoordinate2().split(",")[0]);
                Double lon2 = Double.valueOf(model.getCoordinate2().split(",")[1]);
                polygonPoints.add(new LatLng(lat2,lon2));
                Double lat3 = Double.valueOf(model.getCoordinate3().split(",")[0]);
                Double lon3 = Double.valueOf(model.getCoordinate3().split(",")[1]);
                polygonPoints.add(new LatLng(lat3,lon3));
                Double lat4 = Double.valueOf(model.getCoordinate4().split(",")[0]);
                Double lon4 = Double.valueOf(model.getCoordinate4().split(",")[1]);
                polygonPoints.add(new LatLng(lat4,lon4));

                addPolygonFence();

                type_tv2.setText("矩形");

                dictBean=new DictBean();
                dictBean.setDictLabel("矩形");
                dictBean.setDictValue(model.getShape());
            }
            else{
                // Three stored points for the triangle, read the same way as the rectangle's.
                if(polygonPoints==null)
                    polygonPoints=new ArrayList<>();
                polygonPoints.clear();
                Double lat1 = Double.valueOf(model.getCoordinate1().split(",")[0]);
                Double lon1 = Double.valueOf(model.getCoordinate1().split(",")[1]);
                polygonPoints.add(new LatLng(lat1,lon1));
                Double lat2 = Double.valueOf(model.getCoordinate2().split(",")[0]);
                Double lon2 = Double.valueOf(model.getCoordinate2().split(",")[1]);
                polygonPoints.add(new LatLng(lat2,lon2));
                Double lat3 = Double.valueOf(model.getCoordinate3().split(",")[0]);
                Double lon3 = Double.valueOf(model.getCoordinate3().split(",")[1]);
                polygonPoints.add(new LatLng(lat3,lon3));

                addPolygonFence();



                type_tv2.setText("三角形");

                dictBean=new DictBean();
                dictBean.setDictLabel("三角形");
                dictBean.setDictValue(model.getShape());
            }

            // Only "in" maps to the first label. Any other value, including null, takes the second
            // label, and dictBean1 keeps the stored value either way.
            if ("in".equals(model.getType())) {
                type_tv1.setText("禁止进入");
                dictBean1=new DictBean();
                dictBean1.setDictLabel("禁止进入");
                dictBean1.setDictValue(model.getType());
            }
            else{
                type_tv1.setText("禁止走出");
                dictBean1=new DictBean();
                dictBean1.setDictLabel("禁止走出");
                dictBean1.setDictValue(model.getType());
            }
        }
    }

    /**
     * Assigned by the ViewBinder during ButterKnife.bind, so they can be used only after
     * setContentView and bind in onCreate.
     */
    SeekBar sb_normal;
    TextView road_tv;
    TextView type_tv1;
    TextView type_tv2;
    View area_ll;
    TextView add_tv;
    View bottom_view;

    /**
     * Selected shape, null until it is chosen in loadDict or preloaded from model. The tap and
     * event handlers return early while it is null.
     */
    DictBean dictBean;
    /**
     * Selected type. Its value "out" picks the first fill colour when a fence is drawn, and
     * drawing stops while it is null.
     */
    DictBean dictBean1;
    /**
     * Fence being edited; it is null for a new fence, and that decides between saveFence and
     * updateFence.
     */
    FenceBean model;
    KeyUsedEntity keyUsedEntity;

    /**
     * Single click target for the seven views bound by the ViewBinder, which it tells apart by id.
     */
    public void click(View view) {
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.type_ll1:
                // type_ll1 picks the fence type and type_ll2 the shape; each opens a chooser once
                // its dictionary request succeeds.
                loadDict1();
                break;
            case R.id.type_ll2:
                loadDict();
                break;
            case R.id.switch_view:
                if(bottom_view.getVisibility()==View.VISIBLE)
                    bottom_view.setVisibility(View.GONE);
                else
                    bottom_view.setVisibility(View.VISIBLE);
                break;
            // A new fence is created, while an edited one is updated with model's id.
            case R.id.save_btn:
                if(model==null)
                    saveFence();
                else
                    updateFence();
                break;
            case R.id.mow_loc:
                // Recentres on the last fix at zoom 16; nothing happens before the first fix
                // arrives.
                if(bdLocation!=null) {
                    MapStatusUpdate ms = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 16f);
                    mBaiduMap.setMapStatus(ms);
                }
                break;
            // Both open the POI search with the current location. This needs a fix plus a chosen
            // type and shape, and the picked place comes back through onEventMainThread.
            case R.id.change_tv:
            case R.id.add_tv:
                if(bdLocation==null)
                    return;
                String name = type_tv1.getText().toString();
                String name2 = type_tv2.getText().toString();
                if (!StringUtil.isNotEmpty(name)) {
                    ToastUtil.ToastMessage("请选择区域类型", ToastUtil.WARN);
                    return;
                }
                if (!StringUtil.isNotEmpty(name2)) {
                    ToastUtil.ToastMessage("请选择区域形状", ToastUtil.WARN);
                    return;
                }
                i.setClass(this, PoiCitySearchActivity.class);
                i.putExtra("bean",bdLocation);
                startActivity(i);
                break;
        }
    }

    /**
     * Requests the shape dictionary and shows its labels in a chooser; the picked index pos maps
     * back into DictList.
     */
    private void loadDict() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "school_emlblem_wl_shape");
        RequestUtil.getInstance().requestGET(ElectronicFenceAddActivity.this,
                "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject json) {
                        DictList = (List<DictBean>) JsonUtil.parseJsonToList(json.optString("data"), new TypeToken<List<DictBean>>() {
                        }.getType());
                        if (DictList != null && DictList.size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < DictList.size(); i++) {
                                list.add(DictList.get(i).getDictLabel());
                            }
                            DateDialogUtil.show(ElectronicFenceAddActivity.this, new DateDialogUtil.DialogCallOne() {
                                @Override
                                public void dateCall(String s, int pos) {
                                    // Changing shape clears every fence, overlay and point list,
                                    // including polygonPoints1, so a polygon drawn for the old
                                    // shape can't be saved under the new one.
                                    dictBean = DictList.get(pos);

                                    type_tv2.setText(s);
                                    //切换形状清空围栏
                                    try {
                                        fenceList.clear();
                                        polygonPoints1.clear();
                                        fenceClient.removeGeoFence();
                                        if (null != mBdMap) {
                                            mBdMap.clear();
                                        }
                                        fenceMap.clear();
                                        markerList.clear();
                                        polygonPoints.clear();
                                    } catch (Exception e) {

                                    }
                                    // area_ll is shown only for yuan and hidden for every other
                                    // value.
                                    if ("yuan".equals(dictBean.getDictValue())) {
                                        area_ll.setVisibility(View.VISIBLE);
                                    } else if ("ju".equals(dictBean.getDictValue())) {
                                        area_ll.setVisibility(View.GONE);
                                    } else {
                                        area_ll.setVisibility(View.GONE);
                                    }
                                }
                            }, list);
                        }
                    }

                    @Override
                    public void onWebFailed(String result, String msg) {

                    }
                });
    }

    /**
     * Last shape dictionary, kept as a field so the chooser callback can index into it.
     */
    List<DictBean> DictList;

    /**
     * Requests the type dictionary. Picking an entry clears the fences, overlays, markers and
     * pending vertices but leaves polygonPoints1, then stores the choice in dictBean1.
     */
    private void loadDict1() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictType", "school_emlblem_wl_type");
        RequestUtil.getInstance().requestGET(ElectronicFenceAddActivity.this,
                "v1/getDictDataByType", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject json) {
                        DictList1 = (List<DictBean>) JsonUtil.parseJsonToList(json.optString("data"), new TypeToken<List<DictBean>>() {
                        }.getType());
                        if (DictList1 != null && DictList1.size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < DictList1.size(); i++) {
                                list.add(DictList1.get(i).getDictLabel());
                            }
                            DateDialogUtil.show(ElectronicFenceAddActivity.this, new DateDialogUtil.DialogCallOne() {
                                @Override
                                public void dateCall(String s, int pos) {
                                    try {
                                        fenceList.clear();
                                        fenceClient.removeGeoFence();
                                        if (null != mBdMap) {
                                            mBdMap.clear();
                                        }
                                        fenceMap.clear();
                                        markerList.clear();
                                        polygonPoints.clear();
                                    } catch (Exception e) {

                                    }
                                    dictBean1 = DictList1.get(pos);
                                    type_tv1.setText(s);
                                }
                            }, list);
                        }
                    }

                    @Override
                    public void onWebFailed(String result, String msg) {

                    }
                });
    }
    /**
     * Last type dictionary, indexed by the chooser callback.
     */
    List<DictBean> DictList1;

    /**
     * Checks both labels, then builds the request by shape. yuan needs a centre and an mProgress
     * of at least 100; sanjiao needs three drawn points and ju four, all read from polygonPoints1.
     * For a centre of 30.5,114.3 and a radius of 150 it sends coordinate1 "30.5,114.3", radius
     * 150, shape, type, keyId and keyAuthId.
     */
    private void saveFence() {
        Map<String, Object> map = new HashMap<>();
        String name = type_tv1.getText().toString();
        String name2 = type_tv2.getText().toString();
        if (!StringUtil.isNotEmpty(name)) {
            ToastUtil.ToastMessage("请选择区域类型", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(name2)) {
            ToastUtil.ToastMessage("请选择区域形状", ToastUtil.WARN);
            return;
        }
        if ("yuan".equals(dictBean.getDictValue())) {
            if (centerLatLng == null) {
                ToastUtil.ToastMessage("请选择中心点", ToastUtil.WARN);
                return;
            }
            if (mProgress < 100) {
                ToastUtil.ToastMessage("圆形半径至少100m", ToastUtil.WARN);
                return;
            }
            map.put("coordinate1", centerLatLng.latitude + "," + centerLatLng.longitude);
            map.put("keyId", keyUsedEntity.getId());
            map.put("radius", mProgress);
            map.put("shape", dictBean.getDictValue());
            map.put("type", dictBean1.getDictValue());
        } else if ("sanjiao".equals(dictBean.getDictValue())) {
            // polygonPoints1 fills only once drawPolygon has drawn a created fence, so tapped
            // points alone don't pass this check; only the first three points are sent.
            if (polygonPoints1 == null) {
                ToastUtil.ToastMessage("请选择至少选择三个点", ToastUtil.WARN);
                return;
            }
            if (polygonPoints1.size() < 3) {
                ToastUtil.ToastMessage("请选择至少选择三个点", ToastUtil.WARN);
                return;
            }
            map.put("coordinate1", polygonPoints1.get(0).latitude + "," + polygonPoints1.get(0).longitude);
            map.put("coordinate2", polygonPoints1.get(1).latitude + "," + polygonPoints1.get(1).longitude);
            map.put("coordinate3", polygonPoints1.get(2).latitude + "," + polygonPoints1.get(2).longitude);
            map.put("keyId", keyUsedEntity.getId());
            map.put("shape", dictBean.getDictValue());
            map.put("type", dictBean1.getDictValue());
        } else if ("ju".equals(dictBean.getDictValue())) {
            if (polygonPoints1 == null) {
                ToastUtil.ToastMessage("请选择至少选择四个点", ToastUtil.WARN);
                return;
            }
            // Same rule for the rectangle with four points; entries beyond the fourth are ignored.
            if (polygonPoints1.size() < 4) {
                ToastUtil.ToastMessage("请选择至少选择四个点", ToastUtil.WARN);
                return;
            }
            map.put("coordinate1", polygonPoints1.get(0).latitude + "," + polygonPoints1.get(0).longitude);
            map.put("coordinate2", polygonPoints1.get(1).latitude + "," + polygonPoints1.get(1).longitude);
            map.put("coordinate3", polygonPoints1.get(2).latitude + "," + polygonPoints1.get(2).longitude);
            map.put("coordinate4", polygonPoints1.get(3).latitude + "," + polygonPoints1.get(3).longitude);
            map.put("keyId", keyUsedEntity.getId());
            map.put("shape", dictBean.getDictValue());
            map.put("type", dictBean1.getDictValue());
        }
        // Sent for every shape, outside the branches.
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        // On success the screen closes; on failure the server message is shown and the user can
        // try again.
        RequestUtil.getInstance().requestPOST(ElectronicFenceAddActivity.this,
                "schoolEmlblem/enclosureConfig", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject json) {
                        ToastUtil.ToastMessage("保存成功");
                        finish();
                    }
                    @Override
                    public void onWebFailed(String result, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }

    /**
     * Same checks and fields as saveFence, plus the edited fence's id, posted to the update
     * endpoint.
     */
    private void updateFence() {
        Map<String, Object> map = new HashMap<>();
        String name = type_tv1.getText().toString();
        String name2 = type_tv2.getText().toString();
        if (!StringUtil.isNotEmpty(name)) {
            ToastUtil.ToastMessage("请选择区域类型", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(name2)) {
            ToastUtil.ToastMessage("请选择区域形状", ToastUtil.WARN);
            return;
        }
        if ("yuan".equals(dictBean.getDictValue())) {
            if (centerLatLng == null) {
                ToastUtil.ToastMessage("请选择中心点", ToastUtil.WARN);
                return;
            }
            if (mProgress < 100) {
                ToastUtil.ToastMessage("圆形半径至少100m", ToastUtil.WARN);
                return;
            }
            map.put("coordinate1", centerLatLng.latitude + "," + centerLatLng.longitude);
            map.put("keyId", keyUsedEntity.getId());
            map.put("radius", mProgress);
            map.put("shape", dictBean.getDictValue());
            map.put("type", dictBean1.getDictValue());
            map.put("id",model.getId());
        } else if ("sanjiao".equals(dictBean.getDictValue())) {
            if (polygonPoints1 == null) {
                ToastUtil.ToastMessage("请选择至少选择三个点", ToastUtil.WARN);
                return;
            }
            if (polygonPoints1.size() < 3) {
                ToastUtil.ToastMessage("请选择至少选择三个点", ToastUtil.WARN);
                return;
            }
            map.put("coordinate1", polygonPoints1.get(0).latitude + "," + polygonPoints1.get(0).longitude);
            map.put("coordinate2", polygonPoints1.get(1).latitude + "," + polygonPoints1.get(1).longitude);
            map.put("coordinate3", polygonPoints1.get(2).latitude + "," + polygonPoints1.get(2).longitude);
            map.put("keyId", keyUsedEntity.getId());
            map.put("shape", dictBean.getDictValue());
            map.put("type", dictBean1.getDictValue());
            map.put("id",model.getId());
        } else if ("ju".equals(dictBean.getDictValue())) {
            if (polygonPoints1 == null) {
                ToastUtil.ToastMessage("请选择至少选择四个点", ToastUtil.WARN);
                return;
            }
            if (polygonPoints1.size() < 4) {
                ToastUtil.ToastMessage("请选择至少选择四个点", ToastUtil.WARN);
                return;
            }
            map.put("coordinate1", polygonPoints1.get(0).latitude + "," + polygonPoints1.get(0).longitude);
            map.put("coordinate2", polygonPoints1.get(1).latitude + "," + polygonPoints1.get(1).longitude);
            map.put("coordinate3", polygonPoints1.get(2).latitude + "," + polygonPoints1.get(2).longitude);
            map.put("coordinate4", polygonPoints1.get(3).latitude + "," + polygonPoints1.get(3).longitude);
            map.put("keyId", keyUsedEntity.getId());
            map.put("shape", dictBean.getDictValue());
            map.put("type", dictBean1.getDictValue());
            map.put("id",model.getId());
        }
        map.put("keyAuthId", keyUsedEntity.getZkaId());
        RequestUtil.getInstance().requestPOST(ElectronicFenceAddActivity.this,
                "schoolEmlblem/enclosureConfigUpdate", map, true, true, new RequestUtil.WebCallBack() {
                    @Override
                    public void onWebSuccess(JSONObject json) {
                        ToastUtil.ToastMessage("保存成功");
                        finish();
                    }

                    @Override
                    public void onWebFailed(String result, String msg) {
                        ToastUtil.ToastMessage(msg, ToastUtil.WARN);
                    }
                });
    }



    /**
     * EventBus handler for a place picked in the POI search screen. It takes the place as the new
     * point and shows its address in add_tv. It then does what a map tap does for the selected
     * shape, without a reverse geocode.
     */
    @Subscribe
    public void onEventMainThread(CarAddressEvent event) {
        PoiInfo info = event.getPoiInfo();
        centerLatLng = new LatLng(info.getLocation().latitude, info.getLocation().longitude);
        add_tv.setText(info.getAddress());
        if(dictBean==null)
            return;
        if ("yuan".equals(dictBean.getDictValue())) {
            addCenterMarker(centerLatLng);
            // setProgress fires onProgressChanged when the value changes, so mProgress is 100
            // before addRoundFence runs; if it was already 100, it stays 100.
            sb_normal.setProgress(100);
            try {
                fenceList.clear();
                fenceClient.removeGeoFence();
                if (null != mBdMap) {
                    mBdMap.clear();
                }
                fenceMap.clear();
                markerList.clear();

            } catch (Exception e) {

            }
            addRoundFence();
        } else if ("ju".equals(dictBean.getDictValue())) {
            if (polygonPoints == null) {
                polygonPoints = new ArrayList<>();

            }
            // A fifth point is refused, and the fourth point clears the map and registers the
            // rectangle.
            if (polygonPoints.size() == 4) {
                ToastUtil.ToastMessage("最多添加4个点", ToastUtil.WARN);
                return;
            }
            polygonPoints.add(centerLatLng);
            addPolygonMarker(centerLatLng);
            if (polygonPoints.size() == 4) {
                try {
                    fenceList.clear();
                    fenceClient.removeGeoFence();
                    if (null != mBdMap) {
                        mBdMap.clear();
                    }
                    fenceMap.clear();
                    markerList.clear();
                } catch (Exception e) {

                }
                addPolygonFence();
            }
        } else if ("sanjiao".equals(dictBean.getDictValue())) {
            if (polygonPoints == null) {
                polygonPoints = new ArrayList<>();
            }
            // A fourth point is refused, and the third point clears the map and registers the
            // triangle.
            if (polygonPoints.size() == 3) {
                ToastUtil.ToastMessage("最多添加3个点", ToastUtil.WARN);
                return;
            }
            polygonPoints.add(centerLatLng);
            addPolygonMarker(centerLatLng);
            if (polygonPoints.size() == 3) {
                try {
                    fenceList.clear();
                    fenceClient.removeGeoFence();
                    if (null != mBdMap) {
                        mBdMap.clear();
                    }
                    fenceMap.clear();
                    markerList.clear();
                } catch (Exception e) {

                }
                addPolygonFence();
            }

        }

    }

    /**
     * 添加所有控件的监听
     */

    void init() {
        // Sets up the map, the option-panel listeners and the fence client's broadcast and
        // callback; it is called from onCreate.
        mBdMap.setMyLocationEnabled(true);
        mBdMap.getUiSettings().setRotateGesturesEnabled(false);
        mBdMap.setOnMapClickListener(this);
        rgFenceType.setVisibility(View.VISIBLE);
        btOption.setVisibility(View.VISIBLE);
        btOption.setText("隐藏设置");
        resetView();
        // Starts the option panel with the round-fence inputs showing.
        resetViewRound();
        findViewById(R.id.bt_removeFence).setOnClickListener(this);
        findViewById(R.id.bt_resumeFence).setOnClickListener(this);
        findViewById(R.id.bt_pauseFence).setOnClickListener(this);

        rgFenceType.setOnCheckedChangeListener(this);
        btAddFence.setOnClickListener(this);
        btAddFence.setOnClickListener(this);
        btOption.setOnClickListener(this);

        cbAlertIn.setOnCheckedChangeListener(this);
        cbAlertOut.setOnCheckedChangeListener(this);
        cbAldertStated.setOnCheckedChangeListener(this);

        // 注册广播监听Geo Fence触发事件
        IntentFilter filter = new IntentFilter();
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        // Registered here and unregistered in onDestroy.
        registerReceiver(mGeoFenceReceiver, filter);

        // Geo Fence的回调函数监听
        fenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        fenceClient.isHighAccuracyLoc(true);
        fenceClient.setGeoFenceListener(this);

        // Matches the initial activatesAction of 1 and flag1 being true.
        fenceClient.setActivateAction(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's lifecycle calls follow the activity's, so the map pauses, resumes, saves
        // and is released along with it.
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
        super.onDestroy();
        mMapView.onDestroy();
        try {
            // unregisterReceiver throws when the receiver isn't registered, so the call is
            // wrapped; the fences are then removed and the location client stopped.
            unregisterReceiver(mGeoFenceReceiver);
        } catch (Throwable e) {

        }
        if (null != fenceClient)
            fenceClient.removeGeoFence();
        if(null!=mlocationClient){
            mlocationClient.stop();
        }
    }

    /**
     * Handles the option-panel buttons wired up in init.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_addFence:
                // The radio buttons stay disabled until handler processes its next message.
                setRadioGroupAble(false);
                addFence();
                break;
            case R.id.bt_removeFence:
                // Removing clears the fences, overlays, markers and the centre-marker reference,
                // so the next circle builds a new marker.
                fenceList.clear();
                fenceClient.removeGeoFence();

                if (null != mBdMap) {
                    mBdMap.clear();
                }
                fenceMap.clear();
                centerMarker = null;
                markerList.clear();
                polygonPoints.clear();
                tvResult.setText("");
                break;
            case R.id.bt_pauseFence:
                fenceClient.pauseGeoFence();
                break;
            case R.id.bt_resumeFence:
                // Resuming needs at least one created fence; otherwise a toast explains and
                // nothing changes.
                if (fenceClient.getAllGeoFence().isEmpty()) {
                    Toast.makeText(this, "当前没有成功创建的围栏，请先创建围栏，再点击恢复监听", Toast.LENGTH_LONG).show();
                    break;
                }
                fenceClient.resumeGeoFence();
                break;
            case R.id.bt_option:
                // Toggles the option panel, using the button's own text as the state.
                if (btOption.getText().toString().equals("显示设置")) {
                    lyOption.setVisibility(View.VISIBLE);
                    btOption.setText("隐藏设置");
                } else {
                    lyOption.setVisibility(View.GONE);
                    btOption.setText("显示设置");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws one created fence. Types 20 and 22 are drawn as circles, with 22 taking its centre
     * from the fence itself, and 21 as a polygon; other types draw nothing. The bounds are then
     * built and the point markers removed.
     */
    private void drawFence(GeoFence fence) {
        switch (fence.getType()) {
            case 20:
                drawCircle(fence, false);
                break;
            case 21:
                drawPolygon(fence);
                break;
            case 22:
                drawCircle(fence, true);
                break;
            default:
                break;
        }
        boundsBuilder.build();

        removeMarkers();
    }

    private void drawCircle(GeoFence fence, boolean ispoi) {
        LatLng center;
        // A fence that carries its own centre has it converted to bd09ll; otherwise the circle
        // uses centerLatLng, the point the user chose.
        if (ispoi) {
            DPoint dCenter = fence.getCenter();
            BDLocation sourceLoction = new BDLocation();
            sourceLoction.setLatitude(dCenter.getLatitude());
            sourceLoction.setLongitude(dCenter.getLongitude());
            BDLocation destLocation = LocationClient.getBDLocationInCoorType(sourceLoction, "bd09ll");
            center = new LatLng(destLocation.getLatitude(), destLocation.getLongitude());
        } else {
            center = centerLatLng;
        }

        // The radius is truncated, so 150.7 becomes 150.
        int radius = (int) (fence.getRadius());
        // Nothing is drawn without a centre or a chosen type.
        if (center == null)
            return;
        if (dictBean1 == null) {
            return;
        }
        // Type "out" gets the first colour and every other type the second, used for both the fill
        // and the 5-pixel stroke.
        if ("out".equals(dictBean1.getDictValue())) {
            mBdMap.addOverlay(new CircleOptions().center(center)
                    .radius(radius).fillColor(0xAA84BDFF)
                    .stroke(new Stroke(5, 0xAA84BDFF)));
            boundsBuilder.include(center);

        } else {
            mBdMap.addOverlay(new CircleOptions().center(center)
                    .radius(radius).fillColor(0xAAFF8484)
                    .stroke(new Stroke(5, 0xAAFF8484)));
            boundsBuilder.include(center);
        }

    }


    /**
     * Adds every fence vertex to the bounds and draws the overlay from the tapped polygonPoints.
     * It then moves those points into polygonPoints1 and empties polygonPoints, so the next tap
     * starts a new shape. After four taps, polygonPoints1 holds 4 points and polygonPoints holds
     * 0.
     */
    private void drawPolygon(GeoFence fence) {
        List<DPoint> dPoints = fence.getPoints();
        if (dPoints == null || dPoints.isEmpty()) {
            return;
        }

        List<LatLng> pointList = new ArrayList<LatLng>();
        for (DPoint p : dPoints) {
            pointList.add(new LatLng(p.getLatitude(), p.getLongitude()));
            boundsBuilder.include(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        // Returning here also skips the move into polygonPoints1, so without a chosen type no
        // points are kept for saving the polygon.
        if (dictBean1 == null) {
            return;
        }
        if ("out".equals(dictBean1.getDictValue())) {
            mBdMap.addOverlay(new PolygonOptions()
                    .points(polygonPoints).fillColor(0xAA84BDFF)
                    .stroke(new Stroke(5, 0xAA84BDFF)));
        } else {
            mBdMap.addOverlay(new PolygonOptions()
                    .points(polygonPoints).fillColor(0xAAFF8484)
                    .stroke(new Stroke(5, 0xAAFF8484)));
        }


        // polygonPoints1 is replaced rather than appended to, so it holds only the last drawn
        // polygon.
        polygonPoints1.clear();
        if (polygonPoints != null && polygonPoints.size() > 0) {
            polygonPoints1.addAll(polygonPoints);
            polygonPoints.clear();
        }
    }


    /**
     * 将地理围栏绘制在地图上
     */
    void drawFence2Map() {
        // Runs on a new thread under lock. Each fence in fenceList that is not yet in fenceMap is
        // drawn and recorded, and any error ends the loop silently.
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        if (fenceList == null || fenceList.isEmpty())
                            return;
                        for (GeoFence fence : fenceList) {
                            if (fenceMap.containsKey(fence.getFenceId()))
                                continue;
                            drawFence(fence);
                            fenceMap.put(fence.getFenceId(), fence);
                        }
                    }
                } catch (Throwable e) {

                }
            }

        }.start();
    }

    /**
     * Called by the fence client. Code 7 is treated as success: the fences are added to fenceList
     * and what 0 is posted with the custom id. Any other code posts what 1.
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList,
                                         int errorCode, String customId) {
        Message msg = Message.obtain();
        if (errorCode == 7) {// 判断围栏是否创建成功
            fenceList.addAll(geoFenceList);// 将新加的围栏保存到本地列表中
            msg.obj = customId;
            msg.what = 0;
        } else {// 传递错误码
            msg.arg1 = errorCode;
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }


    /**
     * A tap needs a chosen type and shape. For yuan it moves the centre, resets the radius to 100
     * and re-registers the circle. For ju and sanjiao it adds a vertex and registers the fence
     * once the count reaches 4 or 3. Each accepted tap is reverse-geocoded into add_tv.
     */
    @Override
    public void onMapClick(LatLng point) {
        markerOption.icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_choose_loc));

        String name = type_tv1.getText().toString();
        String name2 = type_tv2.getText().toString();
        if (!StringUtil.isNotEmpty(name)) {
            ToastUtil.ToastMessage("请选择区域类型", ToastUtil.WARN);
            return;
        }
        if (!StringUtil.isNotEmpty(name2)) {
            ToastUtil.ToastMessage("请选择区域形状", ToastUtil.WARN);
            return;
        }
        if(dictBean==null)
            return;
        if ("yuan".equals(dictBean.getDictValue())) {
            centerLatLng = point;
            addCenterMarker(centerLatLng);
            // As in onEventMainThread, this setProgress call leaves mProgress at 100 for
            // addRoundFence.
            sb_normal.setProgress(100);
            try {
                fenceList.clear();
                fenceClient.removeGeoFence();
                if (null != mBdMap) {
                    mBdMap.clear();
                }
                fenceMap.clear();
                markerList.clear();

            } catch (Exception e) {

            }
            addRoundFence();
            getAddress(centerLatLng);
        } else if ("ju".equals(dictBean.getDictValue())) {
            if (polygonPoints == null) {
                polygonPoints = new ArrayList<>();

            }
            if (polygonPoints.size() == 4) {
                ToastUtil.ToastMessage("最多添加4个点", ToastUtil.WARN);
                return;
            }
            polygonPoints.add(point);
            addPolygonMarker(point);
            getAddress(point);
            // For example, taps 1 to 3 only place markers, tap 4 clears the map and registers the
            // rectangle, and tap 5 is refused with a toast.
            if (polygonPoints.size() == 4) {
                try {
                    fenceList.clear();
                    fenceClient.removeGeoFence();
                    if (null != mBdMap) {
                        mBdMap.clear();
                    }
                    fenceMap.clear();
                    markerList.clear();
                } catch (Exception e) {

                }
                addPolygonFence();
            }
        } else if ("sanjiao".equals(dictBean.getDictValue())) {
            if (polygonPoints == null) {
                polygonPoints = new ArrayList<>();
            }
            if (polygonPoints.size() == 3) {
                ToastUtil.ToastMessage("最多添加3个点", ToastUtil.WARN);
                return;
            }
            polygonPoints.add(point);
            addPolygonMarker(point);
            getAddress(point);
            if (polygonPoints.size() == 3) {
                try {
                    fenceList.clear();
                    fenceClient.removeGeoFence();
                    if (null != mBdMap) {
                        mBdMap.clear();
                    }
                    fenceMap.clear();
                    markerList.clear();
                } catch (Exception e) {

                }
                addPolygonFence();
            }

        }
    }
    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }


    /**
     * Updates the flag for the toggled box, then derives activatesAction: single flags give 1, 2
     * or 3, pairs give 4, 5 or 6, and all three give 7, with later checks overriding earlier ones.
     * With in and out checked the result is 4, and only the in and out count fields are enabled.
     * With none checked, all fields are disabled and activatesAction keeps its previous value.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_alertIn:
                flag1 = isChecked;
                break;
            case R.id.cb_alertOut:
                flag2 = isChecked;
                break;
            case R.id.cb_alertStated:
                flag3 = isChecked;
                break;

        }
        if (flag1) {
            activatesAction = 1;
            etInNum.setEnabled(true);
            etOutNum.setEnabled(false);
            etStayNum.setEnabled(false);
        } else {
            etInNum.setEnabled(false);
        }
        if (flag2) {
            activatesAction = 2;
            etInNum.setEnabled(false);
            etOutNum.setEnabled(true);
            etStayNum.setEnabled(false);
        } else {
            etOutNum.setEnabled(false);
        }
        if (flag3) {
            activatesAction = 3;
            etInNum.setEnabled(false);
            etOutNum.setEnabled(false);
            etStayNum.setEnabled(true);
        } else {
            etStayNum.setEnabled(false);
        }
        if (flag1 && flag2) {
            activatesAction = 4;
            etInNum.setEnabled(true);
            etOutNum.setEnabled(true);
            etStayNum.setEnabled(false);
        }
        if (flag1 && flag3) {
            activatesAction = 5;
            etInNum.setEnabled(true);
            etOutNum.setEnabled(false);
            etStayNum.setEnabled(true);
        }
        if (flag2 && flag3) {
            activatesAction = 6;
            etInNum.setEnabled(false);
            etOutNum.setEnabled(true);
            etStayNum.setEnabled(true);
        }
        if (flag1 && flag2 && flag3) {
            activatesAction = 7;
            etInNum.setEnabled(true);
            etOutNum.setEnabled(true);
            etStayNum.setEnabled(true);
        }
        // The new mode goes to the client right away and applies to fences added after it.
        if (fenceClient != null)
            fenceClient.setActivateAction(activatesAction);
    }

    /**
     * Switching fence type clears the markers, hides every optional input, forgets the centre and
     * re-enables the add button, then shows that type's inputs.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 切换围栏类型的时候，地图上的标记都清除掉
        removeMarkers();
        resetView();
        centerLatLng = null;
        btAddFence.setEnabled(true);

        switch (checkedId) {
            case R.id.rb_roundFence:
                resetViewRound();
                break;
            case R.id.rb_polygonFence:
                resetViewPolygon();
                break;
            case R.id.rb_keywordFence:
                resetViewKeyword();
                break;
            case R.id.rb_nearbyFence:
                resetViewNearby();
                break;
            case R.id.rb_districeFence:
                resetViewDistrict();
                break;
            default:
                break;
        }
    }


    /**
     * Keeps one centre marker, creating it only when none exists and otherwise moving it. It is
     * added to markerList on every call, so removeMarkers takes it off the map.
     */
    private void addCenterMarker(LatLng center) {
        if (centerMarker == null) {
            centerMarker = (Marker) mBdMap.addOverlay(new MarkerOptions()
                    .position(center).icon(
                            BitmapDescriptorFactory
                                    .fromResource(R.mipmap.ic_choose_loc)));
        }

        centerMarker.setPosition(center);

        centerMarker.setVisible(true);
        markerList.add(centerMarker);
    }

    /**
     * Each call adds a new marker at the given point from the shared options.
     */
    private void addPolygonMarker(LatLng latLng) {
        markerOption.position(latLng);
        Marker marker = (Marker) mBdMap.addOverlay(markerOption);
        markerList.add(marker);
    }

    private void removeMarkers() {
        if (markerList != null && markerList.size() > 0) {
            for (Marker mark : markerList) {
                mark.remove();
            }
            markerList.clear();
        }
    }

    /**
     * Baseline for every mode: only the custom id field shows, and each resetView variant then
     * reveals its own inputs.
     */
    private void resetView() {
        etCustomId.setVisibility(View.VISIBLE);
        etCity.setVisibility(View.GONE);
        etFenceSize.setVisibility(View.GONE);
        etKeyword.setVisibility(View.GONE);
        etPoiType.setVisibility(View.GONE);
        etRadius.setVisibility(View.GONE);
        tvGuide.setVisibility(View.GONE);
    }

    private void resetViewRound() {

        etRadius.setVisibility(View.VISIBLE);
        etRadius.setHint("围栏半径");
        tvGuide.setBackgroundColor(Color.parseColor("#ff0000"));
        tvGuide.setText("请点击地图选择围栏的中心点");
        tvGuide.setVisibility(View.VISIBLE);
    }

    private void resetViewPolygon() {
        tvGuide.setBackgroundColor(Color.parseColor("#ff0000"));
        tvGuide.setText("请点击地图选择围栏的边界点,至少3个点");
        tvGuide.setVisibility(View.VISIBLE);
        tvGuide.setVisibility(View.VISIBLE);
        // A fresh list drops earlier vertices, and the add button is disabled.
        polygonPoints = new ArrayList<>();
        btAddFence.setEnabled(false);
    }

    private void resetViewKeyword() {
        etKeyword.setVisibility(View.VISIBLE);
        etPoiType.setVisibility(View.VISIBLE);
        etCity.setVisibility(View.VISIBLE);
        etFenceSize.setVisibility(View.VISIBLE);
    }

    private void resetViewNearby() {
        tvGuide.setText("请点击地图选择中心点");
        etRadius.setHint("周边半径");
        tvGuide.setVisibility(View.VISIBLE);
        etKeyword.setVisibility(View.VISIBLE);
        etRadius.setVisibility(View.VISIBLE);
        etPoiType.setVisibility(View.VISIBLE);
        etFenceSize.setVisibility(View.VISIBLE);
    }

    private void resetViewDistrict() {
        etKeyword.setVisibility(View.VISIBLE);
    }

    /**
     * Enables or disables each radio button, which blocks type changes while a fence is being
     * added.
     */
    private void setRadioGroupAble(boolean able) {
        for (int i = 0; i < rgFenceType.getChildCount(); i++) {
            rgFenceType.getChildAt(i).setEnabled(able);
        }
    }


    /**
     * 添加围栏
     */
    private void addFence() {

        // Dispatches to the builder for the checked fence type; nothing happens if no type is
        // checked.
        int id = rgFenceType.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rb_roundFence:
                addRoundFence();
                break;
            case R.id.rb_districeFence:
                addDistrictFence();
                break;
            case R.id.rb_keywordFence:
                addKeywordFence();
                break;
            case R.id.rb_nearbyFence:
                addNearbyFence();
                break;
            case R.id.rb_polygonFence:
                addPolygonFence();
                break;
            default:
                break;
        }
    }


    /**
     * 创建圆形围栏，以选定的中心点为圆心、进度条的值为半径
     */
    private void addRoundFence() {
        // Registers a circle at centerLatLng with radius mProgress in bd09ll coordinates, so an
        // mProgress of 250 gives a fence radius of 250.0. Without a centre it shows a toast and
        // re-enables the radio buttons. In edit mode it first zooms to the centre at level 16.
        String sRadius = mProgress + "";
        if (centerLatLng == null
                || TextUtils.isEmpty(sRadius)) {
            Toast.makeText(getApplicationContext(), "参数不全", Toast.LENGTH_SHORT).show();
            setRadioGroupAble(true);
            return;
        }
        if(model!=null) {
            MapStatusUpdate ms = MapStatusUpdateFactory.newLatLngZoom(new LatLng(centerLatLng.latitude, centerLatLng.longitude), 16f);
            mBaiduMap.setMapStatus(ms);
        }

        DPoint centerPoint = new DPoint(centerLatLng.latitude, centerLatLng.longitude);
        fenceRadius = Float.parseFloat(sRadius);
        // Trigger counts are set on the client just before each addGeoFence, so they apply to this
        // fence.
        setTriggerNum();
        fenceClient.addGeoFence(centerPoint, "bd09ll", fenceRadius, "围栏");
    }

    /**
     * 设置触发次数
     */
    private int[] setTriggerNum() {
        // Reads the three count fields and uses Integer.MAX_VALUE for any empty one, so "3",
        // empty, empty gives 3, MAX_VALUE, MAX_VALUE. Non-numeric text makes parseInt throw. The
        // fields are emptied afterwards, so the counts apply only to the next fence.
        int[] customCount = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};
        String Num = etInNum.getText().toString();
        if (!TextUtils.isEmpty(Num)) {
            customCount[0] = Integer.parseInt(Num);
        }
        Num = etOutNum.getText().toString();
        if (!TextUtils.isEmpty(Num)) {
            customCount[1] = Integer.parseInt(Num);
        }
        Num = etStayNum.getText().toString();
        if (!TextUtils.isEmpty(Num)) {
            customCount[2] = Integer.parseInt(Num);
        }
        fenceClient.setTriggerCount(customCount[0], customCount[1], customCount[2]);
        etInNum.setText("");
        etOutNum.setText("");
        etStayNum.setText("");
        return customCount;
    }

    /**
     * 创建多边形围栏，即以多边形的顶点坐标集合声明一个多边形增加围栏
     */
    private void addPolygonFence() {
        // Needs at least three vertices; with fewer it shows a toast and re-enables the radio
        // buttons and the add button. The points are copied into DPoints in tap order, and in edit
        // mode the map zooms to the first one.
        if (polygonPoints == null || polygonPoints.size() < 3) {
            Toast.makeText(getApplicationContext(), "参数不全", Toast.LENGTH_SHORT).show();
            setRadioGroupAble(true);
            btAddFence.setEnabled(true);
            return;
        }
        ArrayList<DPoint> dPoints = new ArrayList<>();
        for (LatLng point : polygonPoints) {
            DPoint dPoint = new DPoint(point.latitude, point.longitude);
            dPoints.add(dPoint);
        }

        if(model!=null) {
            MapStatusUpdate ms = MapStatusUpdateFactory.newLatLngZoom(new LatLng(polygonPoints.get(0).latitude,
                    polygonPoints.get(0).longitude), 16f);
            mBaiduMap.setMapStatus(ms);
        }

        setTriggerNum();
        fenceClient.addGeoFence(dPoints, "bd09ll", "围栏");
    }

    /**
     * 创建地址关键字围栏
     */
    private void addKeywordFence() {
        // Fence size defaults to 10 when the field is empty or unparsable. A keyword or a POI type
        // must be given; otherwise nothing is added.
        String customId = etCustomId.getText().toString();
        String keyword = etKeyword.getText().toString();
        String city = etCity.getText().toString();
        String typeStr = etPoiType.getText().toString();
        int size;
        String sSize = etFenceSize.getText().toString();
        if (!TextUtils.isEmpty(sSize)) {
            try {
                size = Integer.parseInt(sSize);
            } catch (Throwable e) {
                size = 10;
            }
        } else {
            size = 10;
        }
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(typeStr)) {
            Toast.makeText(getApplicationContext(), "参数不全", Toast.LENGTH_SHORT).show();
        } else {
            setTriggerNum();
            fenceClient.addGeoFence(keyword, typeStr, city, size, customId);
        }


    }


    /**
     * 创建周边检索围栏
     */
    private void addNearbyFence() {
        // Follows the same size rule as addKeywordFence, and passes the POI type field as the
        // second argument.
        String customId = etCustomId.getText().toString();
        String sRadius = etRadius.getText().toString();
        String keyword = etKeyword.getText().toString();
        String maxpoi = etPoiType.getText().toString();
        String sSize = etFenceSize.getText().toString();
        int size;
        if (!TextUtils.isEmpty(sSize)) {
            try {
                size = Integer.parseInt(sSize);
            } catch (Throwable e) {
                size = 10;
            }
        } else {
            size = 10;
        }

        // The centre and a non-empty radius are checked before the radius is parsed from etRadius.
        if (centerLatLng == null || TextUtils.isEmpty(sRadius)) {
            Toast.makeText(getApplicationContext(), "参数不全", Toast.LENGTH_SHORT).show();
        } else {
            DPoint centerPoint = new DPoint(centerLatLng.latitude, centerLatLng.longitude);
            // A non-numeric radius makes parseFloat throw.
            float radius = Float.parseFloat(sRadius);
            setTriggerNum();
            fenceClient.addGeoFence(keyword, maxpoi, centerPoint, "bd09ll", radius, size, customId);
        }
    }

    /**
     * 创建标识围栏
     */
    private void addDistrictFence() {
        // Needs a keyword; the custom id may be empty.
        String keyword = etKeyword.getText().toString();
        String customId = etCustomId.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(getApplicationContext(), "参数不全", Toast.LENGTH_SHORT).show();
        } else {
            setTriggerNum();
            fenceClient.addGeoFence(keyword, customId);
        }
    }



    private LocationService locationService;
    /**
     * Stops the location service and detaches its listener. onResume doesn't restart it, so
     * location updates don't resume when the user returns to this screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 关闭定位SDK
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    }

    private LocationClient mlocationClient;
    /**
     * Last accepted fix; mow_loc, the POI search buttons and the 1500 ms retry in onCreate all
     * check it for null.
     */
    BDLocation bdLocation=null;
    /**
     * Any non-null fix other than a server error is stored in bdLocation and recentres the map at
     * zoom 16, so the view follows the device on every update. The text built here goes only to
     * the log.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if(null != location && location.getLocType() != BDLocation.TypeServerError){
                bdLocation=location;
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                /**
                 * location.getTime() 是指服务端出本次结果的时间，如果位置不发生变化，则时间不变
                 */
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// 对应的定位类型说明
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\nProvince : ");// 省名称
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
                sb.append("\nUserIndoorState: ");// 返回用户室内外判断结果
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = location.getPoiList().get(i);
                        sb.append(poi.getName() + ";");
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度 单位：km/h
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// gps质量判断
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// 如果有海拔高度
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


                // Pads the map view by 20 pixels on the left before recentring.
                mBaiduMap.setViewPadding(20, 0, 0, 0);
                MapStatusUpdate ms = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16f);
                mBaiduMap.setMapStatus(ms);


                Log.e("result->", sb.toString());
            }
            else{
                Log.e("result->", location.getLocType()+"");
            }

        }
    };


    // 百度地图相关
    private BaiduMap mBaiduMap = null;
    private void initLocation() {
        // Each call stops any earlier service, then builds and starts a new one.
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        locationService = new LocationService(getApplicationContext());
        locationService.registerListener(mListener);
        locationService.start();// 定位SDK
    }

    /**
     * A grant for LOCATION_CONTACTS_REQUESTCODE starts location; a denial or an empty result shows
     * a toast asking the user to turn on the location permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocation();
                } else {
                    Toast.makeText(this, "请至权限中心打开本应用的定位权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * Created in onCreate; getAddress needs it to be non-null.
     */
    private GeoCoder mSearch = null; // 搜索模块

    /**
     * 发起反地理编码请求(经纬度->地址信息)
     */
    private void getAddress(LatLng center) {
        //反Geo搜索
        String s = "200";
        // Searches within a radius of 200, parsed from the string, and asks for page 0 of the
        // results.
        int radius = Integer.parseInt(s);
        ReverseGeoCodeOption reverseGeoCodeOption =
                new ReverseGeoCodeOption().location(center).newVersion(0).radius(radius).pageNum(0);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Writes the address of the first nearby POI into add_tv. A null result or an error shows a
     * toast, and an empty POI list leaves add_tv unchanged.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            List<PoiInfo> poiInfoList = result.getPoiList();
            if (null != poiInfoList && poiInfoList.size() > 0) {
                add_tv.setText(poiInfoList.get(0).getAddress());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }
}
