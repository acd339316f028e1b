/*
 * Installs itself as the ImageView's touch listener and passes every event to a GestureDetector.
 * When the detector confirms a single tap, the tap's x and y are divided by the view's current
 * width and height. The resulting fractions go to the OnPhotoTapListener, if one is set.
 */
package com.norvitec.wisdomlock.component.widget.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch handling of a PhotoView: a single tap is reported as fractions (0..1) of the view's width and height.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private final ImageView mImageView;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mPhotoTapListener;

    PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Claiming the down event makes onTouch return true, so the view keeps
                        // receiving the gesture. Without the later events the detector could never
                        // confirm a tap.
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Skips a view that has not been laid out yet, since its zero size gives
                        // no usable fraction. Example: a tap at (150, 300) on a 300×600 view
                        // reports (0.5, 0.5).
                        if (mPhotoTapListener != null && mImageView.getWidth() > 0 && mImageView.getHeight() > 0) {
                            mPhotoTapListener.onPhotoTap(mImageView, e.getX() / mImageView.getWidth(),
                                    e.getY() / mImageView.getHeight());
                        }
                        return true;
                    }
                });
    }

    void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Single tap on the picture.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
