/*
 * Shared constants: two integer tags, three coordinate-type strings, and a five-step float table.
 */
package com.norvitec.wisdomlock.component.service;

public class Utils {


    public static final int RECEIVE_TAG = 1; // 接收标签

    public static final int DIAGNOSTIC_TAG = 2; // 诊断状态

    public static final String CoorType_GCJ02 = "gcj02"; // gcj02 加密后坐标

    public static final String CoorType_BD09LL = "bd09ll"; // bd09ll 百度加密经纬度坐标

    public static final String CoorType_BD09MC = "bd09"; // bd09 百度加密墨卡托坐标

	public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};


}
