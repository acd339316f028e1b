package com.norvitec.wisdomlock.component.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.activity.ErWeiMaShowActivity;
import com.belrolor.bluetoothapp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitec.wisdomlock.component.activity.friend.FriendDetailActivity;
import com.norvitec.wisdomlock.component.activity.home.thrid.card.CardBagActivity;
import com.norvitec.wisdomlock.component.activity.mine.address.AddressManagerActivity;
import com.norvitec.wisdomlock.component.activity.mine.agency.AgencyApplyActivity;
import com.norvitec.wisdomlock.component.activity.mine.agency.ApplyHallActivity;
import com.norvitec.wisdomlock.component.activity.mine.certification.MineCertificationActivity;
import com.norvitec.wisdomlock.component.activity.mine.connectSet.ConnectSettingActivity;
import com.norvitec.wisdomlock.component.activity.mine.house.OwnerManagerActivity;
import com.norvitec.wisdomlock.component.activity.mine.notice.NoticeListActivity;
import com.norvitec.wisdomlock.component.activity.mine.order.MyOrderActivity;
import com.norvitec.wisdomlock.component.activity.mine.safe.SafeActivity;
import com.norvitec.wisdomlock.component.event.BoundEvent;
import com.norvitec.wisdomlock.component.event.login.LoginEvent;
import com.norvitec.wisdomlock.component.widget.dialog.MyDialog;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.bean.NotReadCountBean;
import com.norvitec.wisdomlock.model.bean.NoticeMenuBean;
import com.norvitec.wisdomlock.model.bean.event.TokenFailEvent;
import com.norvitec.wisdomlock.model.bean.friend.SearchFriendEntity;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.AlertUtil;
import com.norvitec.wisdomlock.utils.BoundUtil;
import com.norvitec.wisdomlock.utils.ImageUtil;
import com.norvitec.wisdomlock.utils.JsonUtil;
import com.norvitec.wisdomlock.utils.LogUtil;
import com.norvitec.wisdomlock.utils.ToastUtil;
import com.norvitec.wisdomlock.utils.ToolUtil;
import com.norvitec.wisdomlock.utils.updateApp.UpdateAppUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Profile tab fragment. Views come from two sources: initView looks up most of them by id, while
 * auth_state_tv, count_tv, line_view1, line_view2 and integral_tv exist only through the
 * ButterKnife binder, so they are null until bind() runs in onCreateView.
 */
public class MainMineFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private static final int LOCATION_CONTACTS_REQUESTCODE = 102;
    private static final int UPDATE = 103;
    View rootView;
    Unbinder unbinder;
    TextView txtTitle;
    ImageView ivBack;
    SimpleDraweeView userPicIv;
    TextView userNameTv;
    TextView auth_state_tv;
    TextView userIdTv;
    ImageView myErweimaIv;
    TextView phoneTv;
    TextView cityTv;
    LinearLayout mineFunction1;
    LinearLayout mineFunction2;
    TextView count_tv;
    LinearLayout mineFunction3;
    LinearLayout mineFunction4;
    LinearLayout mineFunction5;
    LinearLayout mineFunction6;
    LinearLayout mineFunction7;
    View line_view1;
    View line_view2;
    LinearLayout mineFunction12;
    LinearLayout mineFunction13;
    TextView integral_tv;
    LinearLayout card_bag_ll;

    boolean isQuanxian=false;
    LinearLayout mineFunction8;
    LinearLayout mineFunction11;
    int position;
    private static final int UPLOAD_IMAGE = 100;

    private String path;

    public static MainMineFragment newInstance() {
        MainMineFragment fragment = new MainMineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MainMineFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // loadCount runs in onCreate, before onCreateView has bound count_tv. Its callbacks touch
        // count_tv, so they rely on the reply arriving after the view is created.
        loadCount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_main_mine, container, false);
        // Binding has to come before initView and refreshInfo, since those use fields that only
        // the binder fills in.
        unbinder = ButterKnife.bind(this, rootView);
        // Registration and binding happen on every onCreateView, including when a cached rootView
        // comes back, matching onDestroyView, which unregisters and unbinds every time.
        EventBus.getDefault().register(this);
        initView();

        return rootView;
    }

    private void initView() {
        ivBack = rootView.findViewById(R.id.iv_back);
        txtTitle = rootView.findViewById(R.id.txtTitle);
        userPicIv = rootView.findViewById(R.id.user_pic_iv);
        userNameTv = rootView.findViewById(R.id.user_name_tv);
        userIdTv = rootView.findViewById(R.id.user_id_tv);
        myErweimaIv = rootView.findViewById(R.id.my_erweima_iv);
        phoneTv = rootView.findViewById(R.id.phone_tv);
        cityTv = rootView.findViewById(R.id.city_tv);
        mineFunction1 = rootView.findViewById(R.id.mine_function_1);
        mineFunction2 = rootView.findViewById(R.id.mine_function_2);
        mineFunction3 = rootView.findViewById(R.id.mine_function_3);
        mineFunction4 = rootView.findViewById(R.id.mine_function_4);
        mineFunction5 = rootView.findViewById(R.id.mine_function_5);
        mineFunction6 = rootView.findViewById(R.id.mine_function_6);
        mineFunction7 = rootView.findViewById(R.id.mine_function_7);
        mineFunction8 = rootView.findViewById(R.id.mine_function_8);
        mineFunction12 = rootView.findViewById(R.id.mine_function_12);
        mineFunction13 = rootView.findViewById(R.id.mine_function_13);
        mineFunction11 = rootView.findViewById(R.id.mine_function_11);
        card_bag_ll = rootView.findViewById(R.id.card_bag_ll);
        txtTitle.setText("我的");
        ivBack.setVisibility(View.GONE);
        myErweimaIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ErWeiMaShowActivity is given the logged-in user's id as a string. This assumes
                // LoginInfo already holds a user.
                ErWeiMaShowActivity.startAction(getActivity(), ToolUtil.changeString(LoginInfo.getInstance().getLoginInfo().getId()));
            }
        });
        mineFunction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MineCertificationActivity.class));
            }
        });
        mineFunction2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the notice list on the category-7 entry, the same category whose
                // unread count setCount shows on count_tv.
                NoticeMenuBean bean=new NoticeMenuBean(R.mipmap.ic_notice7,"系统信息",0,7);
                Intent intent=new Intent(getActivity(), NoticeListActivity.class);
                intent.putExtra("bean",bean);
                startActivity(intent);
            }
        });
        mineFunction3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SysFeedbackActivity.class));
            }
        });
        mineFunction4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AddressManagerActivity.class));
            }
        });
        mineFunction5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ConnectSettingActivity.class));
            }
        });
        mineFunction6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        mineFunction7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SafeActivity.class));
            }
        });
        mineFunction8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtil.AskDialog(getActivity(), "是否要退出登录？", new MyDialog.SureListener() {
                    @Override
                    public void onSureListener() {
                        // Logout is signalled only by posting TokenFailEvent. Whichever subscriber
                        // handles it does the actual sign-out.
                        EventBus.getDefault().post(new TokenFailEvent());
                    }
                });
            }
        });

        mineFunction11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AgencyApplyActivity.class));
            }
        });
        mineFunction12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ApplyHallActivity.class));
            }
        });
        card_bag_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CardBagActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // isQuanxian becomes true once startQrCode has to ask for permissions. The resume that
        // follows skips one refresh and clears it, so later resumes refresh the user info again.
        if(!isQuanxian){
            requestUserInfo();
        } else {
            isQuanxian=false;
        }
    }

    /**
     * Fetches unread message counts. The two boolean arguments differ from the ones
     * requestUserInfo passes, and their meaning lies inside RequestUtil. A parse failure or a
     * request failure hides the badge.
     */
    private void loadCount() {
        RequestUtil.getInstance().requestPOST(getActivity(), "message/notReadMessageCount", null, true, false, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                try {
                    Log.e("result->", result.toString());
                    NotReadCountBean bean = JsonUtil.parseJsonToBean(result.optString("data"), NotReadCountBean.class);
                    setCount(bean);
                } catch (Exception e) {
                    count_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                count_tv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * count0 is passed to BoundUtil, and count7 drives the badge. Zero or a negative value hides
     * it, and anything above 99 shows "99+": 5 shows "5", 150 shows "99+".
     */
    private void setCount(NotReadCountBean bean) {
        BoundUtil.setBound(bean.getCount0());
        if (bean.getCount7() > 0) {
            count_tv.setVisibility(View.VISIBLE);
            if (bean.getCount7() > 99) {
                count_tv.setText("99+");
            } else
                count_tv.setText(bean.getCount7() + "");
        } else {
            count_tv.setVisibility(View.GONE);
        }
    }

    // Click targets are wired up by MainMineFragment$$ViewBinder
    public void click(View view) {
        switch (view.getId()) {
            case R.id.mine_order_ll:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.mine_house_ll:
                startActivity(new Intent(getActivity(), OwnerManagerActivity.class));
                break;
            case R.id.scan_iv:
                position = 0;
                startQrCode();
                break;
            case R.id.user_pic_iv:
                position = 1;
                startQrCode();
                break;
            case R.id.mine_function_9:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.mine_function_10:
                checkUpdate();
                break;
            default:
                break;
        }
    }


    private void refreshInfo() {
        LogUtil.e("LoginInfo",LoginInfo.getInstance().getLoginInfo().toString());
        if(!TextUtils.isEmpty(LoginInfo.getInstance().getLoginInfo().getPortrait())){
            userPicIv.setImageURI(LoginInfo.getInstance().getLoginInfo().getPortrait());
        }
        // Only status "10C" counts as verified. Every other value, null included, shows the
        // unverified label in both the name and the auth text views.
        if("10C".equals(LoginInfo.getInstance().getLoginInfo().getStatus())){
            userNameTv.setText(LoginInfo.getInstance().getLoginInfo().getRealName());
            auth_state_tv.setText("已实名");
        }else {
            userNameTv.setText("未实名");
            auth_state_tv.setText("未实名");
        }
        // A flag value of "1" shows the menu entry together with its divider line. Any other value
        // hides both.
        if("1".equals(LoginInfo.getInstance().getLoginInfo().getIdAnnualPersonnel())){
            mineFunction12.setVisibility(View.VISIBLE);
            line_view1.setVisibility(View.VISIBLE);
        }else {
            mineFunction12.setVisibility(View.GONE);
            line_view1.setVisibility(View.GONE);
        }
        if("1".equals(LoginInfo.getInstance().getLoginInfo().getIdRepairPersonnel())){
            mineFunction13.setVisibility(View.VISIBLE);
            line_view2.setVisibility(View.VISIBLE);
        }else {
            mineFunction13.setVisibility(View.GONE);
            line_view2.setVisibility(View.GONE);
        }
        integral_tv.setText(LoginInfo.getInstance().getLoginInfo().getIntegralNum()+"");
        userIdTv.setVisibility(View.VISIBLE);
        userIdTv.setText("(ID:"+LoginInfo.getInstance().getLoginInfo().getId()+")");
        if(!TextUtils.isEmpty(LoginInfo.getInstance().getLoginInfo().getPhone())){
            phoneTv.setVisibility(View.VISIBLE);
            phoneTv.setText(LoginInfo.getInstance().getLoginInfo().getPhone());
        }else {
            // INVISIBLE is used rather than GONE, so the phone row keeps its space in the layout.
            phoneTv.setVisibility(View.INVISIBLE);
        }
    }

    void requestUserInfo() {
        RequestUtil.getInstance().requestGET(getActivity(), "user/getUserInfo", null, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                // The raw "data" string replaces the cached LoginInfo before the UI is redrawn
                // from it. refreshInfo reads only from that cache.
                LoginInfo.setLoginInfo(result.optString("data"));
                refreshInfo();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Handler callback for UpdateAppUtil. Any message it receives is treated as "already the
     * latest version", whatever the message contents.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtil.ToastMessage("已是最新版本");
        }
    };

    /**
     * Update checks need storage access. If permission is missing, it is requested under UPDATE,
     * and onRequestPermissionsResult calls back into this method once it is granted.
     */
    private void checkUpdate() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            UpdateAppUtil uau = new UpdateAppUtil(getActivity(), mHandler);
            uau.checkUpdate();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "该功能需获取存储权限", UPDATE,
                    perms);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BoundEvent event) {
        setCount(event.getBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
    }
    /**
     * Unregistering and unbinding here is paired with the registration and bind in onCreateView. A
     * second unbind throws in InnerUnbinder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    private void startQrCode() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            if (position == 0) {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, 11002);
            } else {
                // Picking one image starts PictureSelector. The result comes back to
                // onActivityResult under request code 188, which handles it.
                ImageUtil.loadLocalPic(this, 1, true);
            }
        } else {
            // isQuanxian is set before the permission dialog appears, so that the onResume that
            // follows the dialog does not fire another user-info request.
            isQuanxian=true;
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "该功能需获取相机,存储权限", LOCATION_CONTACTS_REQUESTCODE,
                    perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case LOCATION_CONTACTS_REQUESTCODE:
                // Every permission in the result must be granted before startQrCode runs again.
                if (allGranted(grantResults)) {

                    startQrCode();
                } else {
                    Toast.makeText(getActivity(), "请至权限中心打开本应用的相机权限", Toast.LENGTH_LONG).show();
                }
                break;
            case UPDATE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkUpdate();
                } else {
                    Toast.makeText(getActivity(), "请至权限中心打开本应用的存储权限", Toast.LENGTH_LONG).show();
                }
                break;
            case 11003:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    Toast.makeText(getActivity(), "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                }
                break;
            case 11004:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startQrCode();
                } else {
                    Toast.makeText(getActivity(), "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {// 结果码正常
            switch (requestCode) {
                case 188:
                    List<LocalMedia> obtainResult = PictureSelector.obtainMultipleResult(data);
                    List<LocalMedia> select = obtainResult;
                    // Only the first selected item is used, and its compressed path is the one
                    // uploaded. This assumes the picker returned at least one item with
                    // compression on.
                    path = select.get(0).getCompressPath();
                    File f = new File(path);
                    uploadFile(f);
                    break;
                case 11002:

                    // CaptureActivity returns the decoded text under "qr_scan_result". That text
                    // is then used as a user-search keyword.
                    searchRequest(data.getExtras().getString("qr_scan_result"));
                    break;
                default:
                    break;
            }
        }
    }

    private void uploadFile(File file) {
        RequestUtil.getInstance().sendParamsPhotoFile(getActivity(), file, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {

                // After a successful upload, the returned "data.url" becomes the new portrait.
                // updateInfo then triggers a user-info refresh so the avatar is reloaded.
                updateInfo(result.optJSONObject("data").optString("url"));
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {

            }

        });
    }

    private void updateInfo(String portrait) {
        Map<String, Object> map = new HashMap<>();
        map.put("portrait", portrait);
        RequestUtil.getInstance().requestPOST(getActivity(), "user/updateUser", map, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                requestUserInfo();
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });
    }
    /**
     * Looks up a user by the scanned QR text. Only the first match is opened, and an empty or null
     * list shows "user not found".
     */
    void searchRequest(String result) {

        Map<String, Object> map = new HashMap<>();
        map.put("keyword", result);

        RequestUtil.getInstance().requestGET(getActivity(), "user/searchUserByAdd", map, true, true, new RequestUtil.WebCallBack() {
            @Override
            public void onWebSuccess(JSONObject result) {
                Gson gson = new Gson();
                List<SearchFriendEntity> datas = gson.fromJson(result.optString("data"), new TypeToken<List<SearchFriendEntity>>() {
                }.getType());
                if (datas != null && datas.size() > 0) {//可以跳转到添加好友页面
                    FriendDetailActivity.startAction(getActivity(), datas.get(0));
                } else{
                    ToastUtil.ToastMessage("不存在该用户");
                }
            }

            @Override
            public void onWebFailed(String errorCode, String errorMsg) {
                ToastUtil.ToastMessage(errorMsg, ToastUtil.WARN);
            }
        });

    }
}
