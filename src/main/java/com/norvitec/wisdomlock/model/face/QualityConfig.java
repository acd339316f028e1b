package com.norvitec.wisdomlock.model.face;

/**
 * 描述：人脸采集质量阈值（按质量等级从配置文件读取，交给 FaceConfig）
 * blur is a float; illumination, occlusion and pose thresholds are int because callers store
 * them in int locals. A quality file with fractional values for those (e.g. 0.5) does not parse
 * into this class.
 * getMouseOcclusion (sic, "mouth") is the accessor name every caller uses.
 */
public class QualityConfig {

    /**
     * Thresholds are used as read. Nothing here checks that minIllum stays below maxIllum or that
     * any value lies in range.
     */
    private float blur;  //模糊度
    /**
     * minIllum and maxIllum bound the accepted lighting. With 40 and 200, a face lit between them
     * passes this check.
     */
    private int minIllum;  //最小光照
    private int maxIllum;  //最大光照
    /**
     * Each face part has its own occlusion threshold, so one part can be held stricter than
     * another.
     */
    private int leftEyeOcclusion;  //左眼遮挡
    private int rightEyeOcclusion;  //右眼遮挡
    private int noseOcclusion;  //鼻子遮挡
    private int mouseOcclusion;  //嘴巴遮挡
    private int leftContourOcclusion;  //左脸颊遮挡
    private int rightContourOcclusion;  //右脸颊遮挡
    private int chinOcclusion;  //下巴遮挡
    /**
     * Angle limits are whole numbers. A limit such as 22.5 cannot be stored without changing the
     * type and every caller's int locals.
     */
    private int pitch;  //低头抬头角度
    private int yaw;  //左右摇头角度
    private int roll;  //偏头角度

    public float getBlur() {
        return blur;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }

    public int getMinIllum() {
        return minIllum;
    }

    public void setMinIllum(int minIllum) {
        this.minIllum = minIllum;
    }

    public int getMaxIllum() {
        return maxIllum;
    }

    public void setMaxIllum(int maxIllum) {
        this.maxIllum = maxIllum;
    }

    public int getLeftEyeOcclusion() {
        return leftEyeOcclusion;
    }

    public void setLeftEyeOcclusion(int leftEyeOcclusion) {
        this.leftEyeOcclusion = leftEyeOcclusion;
    }

    public int getRightEyeOcclusion() {
        return rightEyeOcclusion;
    }

    public void setRightEyeOcclusion(int rightEyeOcclusion) {
        this.rightEyeOcclusion = rightEyeOcclusion;
    }

    public int getNoseOcclusion() {
        return noseOcclusion;
    }

    public void setNoseOcclusion(int noseOcclusion) {
        this.noseOcclusion = noseOcclusion;
    }

    public int getMouseOcclusion() {
        return mouseOcclusion;
    }

    public void setMouseOcclusion(int mouseOcclusion) {
        this.mouseOcclusion = mouseOcclusion;
    }

    public int getLeftContourOcclusion() {
        return leftContourOcclusion;
    }

    public void setLeftContourOcclusion(int leftContourOcclusion) {
        this.leftContourOcclusion = leftContourOcclusion;
    }

    public int getRightContourOcclusion() {
        return rightContourOcclusion;
    }

    public void setRightContourOcclusion(int rightContourOcclusion) {
        this.rightContourOcclusion = rightContourOcclusion;
    }

    public int getChinOcclusion() {
        return chinOcclusion;
    }

    public void setChinOcclusion(int chinOcclusion) {
        this.chinOcclusion = chinOcclusion;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public void setYaw(int yaw) {
        this.yaw = yaw;
    }

    public int getRoll() {
        return roll;
    }

    public void setRoll(int roll) {
        this.roll = roll;
    }
}
