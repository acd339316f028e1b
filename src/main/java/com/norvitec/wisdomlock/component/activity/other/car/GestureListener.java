/*
 * Turns touches on a view into left and right swipe callbacks. onTouch feeds every event to a
 * GestureDetector that reports back to this object, and onFling compares the fling with the
 * distance and velocity limits before calling left or right. Subclasses override those two methods
 * to react to swipes.
 */
package com.norvitec.wisdomlock.component.activity.other.car;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * 滑动的距离
     */
    private int distance = 150;

    /**
     * 滑动的速度
     */
    private int velocity = 150;
    private GestureDetector gestureDetector;

    public GestureListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    /**
     * 重写 onFling() 方法，当出现Fling事件时自动触发。
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Example: e1.x 400 and e2.x 200 give 200 pixels of travel, and with velocityX -800 both
        // limits pass, so left is called.
        if (e1.getX() - e2.getX() > distance && Math.abs(velocityX) > velocity)
            left();
        if (e2.getX() - e1.getX() > distance && Math.abs(velocityX) > velocity)
            if (Math.abs(velocityX) > Math.abs(velocityY) && (e2.getX() - e1.getX() > Math.abs(e2.getY() - e1.getY()))) {
                right();
            }
        // Returning false leaves the fling unconsumed.
        return false;
    }


    public boolean left() {
        return false;
    }

    public boolean right() {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false lets the view still handle the event itself, such as list scrolling and
        // item clicks.
        return false;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getVelocity() {
        return velocity;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
