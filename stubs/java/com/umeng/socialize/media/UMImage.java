// Stand-in for Umeng share (not served): an image to share (only passed around by the app).
package com.umeng.socialize.media;

public class UMImage {
}
