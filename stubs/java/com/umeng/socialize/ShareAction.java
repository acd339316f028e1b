// Stand-in for Umeng share (not served): the share service is not here, so open() reports the share as not done
// (onError to the callback) and shares nothing.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA[] platforms = {};
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withSubject(String subject) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (callback != null) {
            callback.onError(platforms.length > 0 ? platforms[0] : null, new UnsupportedOperationException("share service not available"));
        }
    }
}
