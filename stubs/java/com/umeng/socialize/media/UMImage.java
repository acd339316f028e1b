// Stand-in for Umeng share's image type (com.umeng.socialize share-core, not served); only passed on.
package com.umeng.socialize.media;

public class UMImage {
}
