package com.belrolor.bluetoothapp;

import android.app.Application;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.norvitec.wisdomlock.http.RequestUtil;
import com.norvitec.wisdomlock.model.info.login.LoginInfo;
import com.norvitec.wisdomlock.utils.CommonShared;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The application: sets up the request layer, the image pipeline and the saved login at start,
 * and holds the face-capture defaults that the key screens read.
 */
public class CustomApplication extends Application {

    /** Setting (system property) that points the app at another backend, e.g. "http://127.0.0.1:8089/". */
    public static final String BACKEND_SETTING = "wisdomlock.backend";

    private static CustomApplication instance;

    /** 人脸采集质量等级 (0 normal), used when nothing is saved under "quality_save". */
    public static int qualityLevel = 0;
    /** 活体动作 */
    public static List<LivenessTypeEnum> livenessList =
            new ArrayList<>(Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth));
    public static boolean isLivenessRandom = true;
    public static boolean isOpenSound = true;

    public static CustomApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs so getInstance() is non-null from here on; before onCreate
        // it returns null.
        instance = this;
        String backend = System.getProperty(BACKEND_SETTING);
        if (backend != null && !backend.isEmpty()) {
            RequestUtil.BaseUrl = backend.endsWith("/") ? backend : backend + "/";
            RequestUtil.webUrl = RequestUtil.BaseUrl + "app/";
        }
        RequestUtil.initInstance(this);
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
        // An empty string is the "nothing saved" default, so no stored user means logged out.
        String user = CommonShared.getString(LoginInfo.USER_KEY, "");
        if (user.isEmpty()) {
            LoginInfo.isLogin = false;
        } else {
            LoginInfo.setLoginInfo(user);
        }
    }
}
