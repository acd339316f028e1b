package com.norvitec.wisdomlock.component.widget.preview;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView for full-screen preview that reports single taps on the picture (see PhotoViewAttacher).
 */
public class PhotoView extends ImageView {

    private final PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        super(context);
        // The attacher makes itself this view's touch listener. Setting another OnTouchListener
        // replaces it, and taps are no longer reported.
        mAttacher = new PhotoViewAttacher(this);
    }

    /**
     * listener hears single taps on the picture.
     */
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }
}
