// Stand-in for the Baidu face SDK (not served by any registry): its entry point and licence check.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

/**
 * Holds the capture settings and performs the SDK's licence check. The stand-in carries no
 * licence and no face engine, so {@link #initialize} always refuses: face capture stays blocked,
 * as it would on a device without a valid licence.
 */
public class FaceSDKManager {

    /** Error code reported when the licence check refuses. */
    public static final int ERROR_LICENSE_REFUSED = -1;

    private static FaceSDKManager instance;

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    /**
     * Licence check: always reports failure through the callback, whatever id and file are given.
     */
    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        if (callback != null) {
            callback.initFailure(ERROR_LICENSE_REFUSED,
                    "license check failed: no valid face SDK licence (" + licenseId + ", " + licenseFileName + ")");
        }
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
