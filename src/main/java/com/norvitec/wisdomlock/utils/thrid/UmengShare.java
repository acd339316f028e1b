/*
 * Opens the Umeng share panel limited to WeChat chat and WeChat Moments, either for a web link
 * card or for a bare image. Each static helper builds a fresh ShareAction, attaches the media,
 * passes the caller's listener as the callback and calls open() to show the panel; no state is
 * shared between calls.
 */
package com.norvitec.wisdomlock.utils.thrid;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.umzid.R;

public class UmengShare {


    public static void share(Activity context, UMImage thumb, String title, String desc, String url,
                             UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(desc);//描述
        // The title is used both on the link card and as the share subject.
        new ShareAction(context).withMedia(web)
                .withSubject(title)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener)
                .open();
    }

    //分享图片
    public static void shareImage(Activity context, UMImage image,
                                  UMShareListener listener) {
        new ShareAction(context)
                .withText(context.getResources().getString(R.string.app_name))
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener)
                .open();
    }
}
