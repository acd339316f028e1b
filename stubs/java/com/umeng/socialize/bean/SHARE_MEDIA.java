// Stand-in for Umeng share's platform names (com.umeng.socialize share-core, not served).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
