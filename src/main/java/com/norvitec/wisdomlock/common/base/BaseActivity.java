/*
 * Common base for screens. It registers each instance with the default EventBus for its lifetime
 * and applies status-bar styling whenever a layout is set. It also pins the font scale at 1 and
 * swallows touch-downs that come too close together. Helpers fill optional title, right-button,
 * submit and filter views by fixed ids. A TokenFailEvent reaches each registered instance and
 * sends the user back to the password login screen with a cleared task.
 */
package com.norvitec.wisdomlock.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belrolor.bluetoothapp.R;
import com.umeng.analytics.MobclickAgent;
import com.norvitec.wisdomlock.component.activity.login.LoginByPWActivity;
import com.norvitec.wisdomlock.model.bean.event.TokenFailEvent;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.FullScreenUtils;
import com.norvitec.wisdomlock.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {

    protected int mPage = 1;
    protected int pageSize = 20;
    protected int mPageNum = 1;
    /**
     * Holds the button found by the latest setRightBtn call. It stays null until then, and becomes
     * null again if the current layout has no btnRight view.
     */
    protected Button btnRight;
    /**
     * 上一次点击时间
     */
    private long lastClickTime = 0;
    /**
     * 在200毫秒内两次点击为重复点击，如果不是重复点击就相应点击事件
     */
    private long RESTRICT_TIME = 200;


    public Context currentactivity;
    /**
     * Status-bar colour applied in setContentView only when positive, so setHeadResourcesID must
     * be called before setContentView to take effect; 0 keeps the default.
     */
    private int headResourcesID = 0;//默认当前背景色
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentactivity = this;
        registerEventBus();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        //友盟 自动统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //自定义状态栏自定义背景色
        if (headResourcesID > 0){
            setStatusBar(headResourcesID);
        }

        //android6.0针对状态栏颜色改变的系统方法
        if (Build.VERSION.SDK_INT >= 23) {
            // The light-status-bar flag (API 23 and up) draws dark status-bar icons, and it is
            // applied after setStatusBar on every setContentView.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 全屏展示
     * @param titleLL 标题栏
     * @param sid 背景色
     */
    protected void fullScreen(View titleLL, int sid) {
        FullScreenUtils.fullScreen(this,titleLL,sid);

    }

    /**
     * 全屏展示
     * @param titleLL 标题栏
     */
    protected void fullWhiteScreen(View titleLL) {

        FullScreenUtils.setWhiteStatus(this,titleLL);
    }

    /**
     * 卡片title成一体
     * @param status status
     * @param titleLL title
     * @param sid color
     */
    public void cardTitle(View status,View titleLL, int sid) {
        FullScreenUtils.setGrayStatus(this,status,sid);
        // sid is a colour resource id, resolved here to a colour value for the title background.
        titleLL.setBackgroundColor(getResources().getColor(sid));
    }
    /**
     * 给状态栏设置颜色
     *
     * @param statusColor 状态栏的颜色
     */
    protected void setStatusBar(int statusColor) {

        //其他设置状态栏背景色
        StatusBarUtils.getInstance().setStatusColor(this, statusColor);
    }

    //全屏的功能
    protected void setStatusBarHide() {
        StatusBarUtils.getInstance().hideStatusBar(this);
    }

    public String getPageName(){
        // Returns the runtime class's fully qualified name, so each subclass reports its own name
        // rather than this base class.
        return this.getClass().getName();
    }

    /**
     * 固定字体缩放比例，不随系统字体大小变化
     */
    @Override
    protected void onResume() {
        super.onResume();
        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        // Forced to 1 on each resume and pushed into this activity's Resources with
        // updateConfiguration, so text sizes ignore the user's system font setting.
        configuration.fontScale = (float) 1;
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 拦截频繁点击
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
            // Only ACTION_DOWN is checked; returning true there consumes the touch so no view sees
            // the tap, while other actions always pass through.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (isFrequentlyClick())//两次点击间隔太小
                    return true;//将此事件拦截
            }
            return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否属于频繁点击
     */
    public boolean isFrequentlyClick() {
        long currentTime = System.currentTimeMillis();
        // Example: a previous down at 1000 ms and this one at 1150 ms give 150, which is within
        // 200, so the tap counts as frequent. The first touch compares against 0 and always
        // passes.
        long timeInterval = currentTime - lastClickTime;//两次点击时间间隔
        // Updated even when the tap is rejected, so a steady series of taps each under 200 ms
        // apart keeps being blocked. Calling this method from elsewhere also moves the window for
        // the next touch.
        lastClickTime = currentTime;
        //判断两次点击间隔是否小于设定的时间间隔
        if (timeInterval <= RESTRICT_TIME){
            return true;//属于频繁点击
        }
        return false;//不属于频繁点击
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed activity stops receiving events.
        unregisterEventBus();
    }


    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)!=false){
            EventBus.getDefault().unregister(this);
        }

    }

    public void registerEventBus() {
        // The guard avoids the exception EventBus throws when the same object is registered twice.
        // Registering is allowed at all because this class declares a @Subscribe method.
        if (EventBus.getDefault().isRegistered(this)==false){
            Log.e("registerEventBus","registerEventBus");
            EventBus.getDefault().register(this);
        }

    }

    protected void receiveData() {
    }

    public void back(View view) {
        finish();
    }

    public void setTitle(String title) {
        TextView txtTitle = findViewById(R.id.txtTitle);
        // Title and button helpers look up optional views by id in the current layout. They work
        // only after setContentView and do nothing when the view is absent.
        if (txtTitle != null)
            txtTitle.setText(title);
    }

    @Override
    public void setTitle(int titleRes) {
        TextView txtTitle = findViewById(R.id.txtTitle);
        if (txtTitle != null)
            txtTitle.setText(titleRes);
    }

    public void setRightBtn(String title) {
        this.btnRight = findViewById(R.id.btnRight);

        if (btnRight == null) return;
        btnRight.setText(title);
        btnRight.setVisibility(View.VISIBLE);
    }

    public void setRightBtn(int titleRes) {
        this.btnRight = findViewById(R.id.btnRight);

        if (btnRight == null) return;
        btnRight.setText(titleRes);
        btnRight.setVisibility(View.VISIBLE);
    }

    public void setRightBtn(String title, View.OnClickListener listener) {
        this.btnRight = findViewById(R.id.btnRight);

        if (btnRight == null) return;
        btnRight.setText(title);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(listener);
    }

    public void setRightBtn(String title,int color,View.OnClickListener listener) {
        this.btnRight = findViewById(R.id.btnRight);

        if (btnRight == null) return;
        // color is a colour resource id, not a colour value.
        btnRight.setTextColor(getResources().getColor(color));
        btnRight.setText(title);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(listener);
    }

    public void setRightBtn(int titleRes, View.OnClickListener listener) {
        this.btnRight = findViewById(R.id.btnRight);

        if (btnRight == null) return;
        btnRight.setText(titleRes);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(listener);
    }

    public void setSubmitBtn(int titleRes, View.OnClickListener listener) {
        Button btnSubmit = findViewById(R.id.btnOneSubmit);

        if (btnSubmit == null) return;
        btnSubmit.setText(titleRes);
        btnSubmit.setVisibility(View.VISIBLE);
        btnSubmit.setOnClickListener(listener);
    }
    public void setRightImg(int titleRes, View.OnClickListener listener) {
        ImageView btnSubmit = findViewById(R.id.imgFilter);

        if (btnSubmit == null) return;
        btnSubmit.setImageResource(titleRes);
        btnSubmit.setVisibility(View.VISIBLE);
        btnSubmit.setOnClickListener(listener);
    }

    @Subscribe
    public void onEventMainThread(TokenFailEvent event) {
        logout();
    }

    protected void logout(){
        Intent intent = new Intent();
        try{
            // Login state is cleared before the login screen starts, and NEW_TASK with CLEAR_TASK
            // removes every other activity in the task. Any exception is only printed, which
            // leaves the current screen open.
            LoginInfo.exitLogin();
            intent.setClass(this, LoginByPWActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.startActivity(intent);
            finish();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    // 显示输入法
    protected void showInput(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden, for example by
        // hideInput through the field's window token.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    // 隐藏输入法
    protected void hideInput(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public int getHeadResourcesID() {
        return headResourcesID;
    }

    public void setHeadResourcesID(int headResourcesID) {
        this.headResourcesID = headResourcesID;
    }
}
