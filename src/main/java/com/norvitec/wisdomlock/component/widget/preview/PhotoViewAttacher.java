package com.norvitec.wisdomlock.component.widget.preview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Zoom behaviour of a PhotoView: the picture is placed by a base matrix (from the scale type)
 * and zoomed and moved by a second matrix. Pinch zooms between 1x and 3x, a double tap switches
 * between 1x and 2x, dragging moves a zoomed picture, and a single tap is reported.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final float[] mValues = new float[9];
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private OnPhotoTapListener mPhotoTapListener;

    PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setScaleType(ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        onTap(e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float factor = getScale() > 1.01f ? 1f / getScale() : DOUBLE_TAP_SCALE;
                        mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                        apply();
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        if (getScale() > 1.01f) {
                            mSuppMatrix.postTranslate(-dx, -dy);
                            apply();
                        }
                        return true;
                    }
                });
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scale = getScale();
                        float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                        float factor = target / scale;
                        mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        apply();
                        return true;
                    }
                });
    }

    ScaleType getScaleType() {
        return mScaleType;
    }

    void setScaleType(ScaleType scaleType) {
        if (scaleType != null && scaleType != ScaleType.MATRIX && scaleType != mScaleType) {
            mScaleType = scaleType;
            update();
        }
    }

    void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * Places the picture afresh (new picture or new view size) at 1x.
     */
    void update() {
        Drawable drawable = mImageView.getDrawable();
        int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            switch (mScaleType) {
                case CENTER:
                    mBaseMatrix.postTranslate((viewWidth - src.width()) / 2f, (viewHeight - src.height()) / 2f);
                    break;
                case CENTER_CROP:
                    float crop = Math.max(viewWidth / src.width(), viewHeight / src.height());
                    mBaseMatrix.postScale(crop, crop);
                    mBaseMatrix.postTranslate((viewWidth - src.width() * crop) / 2f,
                            (viewHeight - src.height() * crop) / 2f);
                    break;
                case FIT_START:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        apply();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Keeps a zoomed picture over the view (no empty edge on a side it overflows), centres a side
     * it does not fill, and draws.
     */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
            float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
            float dx = rect.width() <= viewWidth ? (viewWidth - rect.width()) / 2f - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < viewWidth ? viewWidth - rect.right : 0;
            float dy = rect.height() <= viewHeight ? (viewHeight - rect.height()) / 2f - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < viewHeight ? viewHeight - rect.bottom : 0;
            if (getScale() > 1.01f) {
                mSuppMatrix.postTranslate(dx, dy);
            }
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    /**
     * @return where the picture is drawn, in the view's content coordinates, or null without one
     */
    private RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.mapRect(mRect);
        return mRect;
    }

    /**
     * Reports a tap on the picture as fractions (0..1) of its shown width and height; without a
     * sized picture the fractions are of the view.
     */
    private void onTap(float x, float y) {
        if (mPhotoTapListener == null) {
            return;
        }
        RectF rect = getDisplayRect();
        if (rect != null && rect.width() > 0 && rect.height() > 0) {
            x -= mImageView.getPaddingLeft();
            y -= mImageView.getPaddingTop();
            if (rect.contains(x, y)) {
                mPhotoTapListener.onPhotoTap(mImageView, (x - rect.left) / rect.width(),
                        (y - rect.top) / rect.height());
            }
        } else if (mImageView.getWidth() > 0 && mImageView.getHeight() > 0) {
            mPhotoTapListener.onPhotoTap(mImageView, x / mImageView.getWidth(), y / mImageView.getHeight());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            // A zoomed picture keeps the drag; at 1x the pager may take it to change page
            parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Single tap on the picture.
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
