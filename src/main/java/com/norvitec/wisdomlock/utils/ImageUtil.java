package com.norvitec.wisdomlock.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.belrolor.bluetoothapp.CustomApplication;
import com.bumptech.glide.Glide;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具: picking photos with PictureSelector, saving bitmaps, the storage root and local
 * resources in Fresco views.
 * The pickers return to onActivityResult under PictureConfig.CHOOSE_REQUEST (188) with the
 * images compressed, so callers read LocalMedia.getCompressPath().
 */
public class ImageUtil {

    /** Gallery (with a camera entry) for up to maxCount images; crop cuts a single image square. */
    public static void loadLocalPic(Activity activity, int maxCount, boolean crop) {
        // PictureSelector answers to the activity's onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        configure(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()), maxCount, crop)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** The same, answering to the fragment's onActivityResult. */
    public static void loadLocalPic(Fragment fragment, int maxCount, boolean crop) {
        configure(PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage()), maxCount, crop)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Straight to the camera; the photo comes back like a picked one. */
    public static void loadLocalPicCamera(Activity activity, int maxCount, boolean crop) {
        configure(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage()), maxCount, crop)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private static PictureSelectionModel configure(PictureSelectionModel model, int maxCount, boolean crop) {
        // A maxCount of 0 or less is taken as 1.
        int max = Math.max(1, maxCount);
        // With one image, single mode and isSingleDirectReturn return straight after the pick
        // without a confirm step. isCompress makes LocalMedia.getCompressPath() the path to read.
        model.imageEngine(GlideEngine.INSTANCE)
                .maxSelectNum(max)
                .selectionMode(max > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .isEnableCrop(crop);
        if (crop) {
            // The aspect ratio is set only with crop on, and always to 1:1.
            model.withAspectRatio(1, 1);
        }
        return model;
    }

    /** Shows a drawable/mipmap of the app in a Fresco view. */
    public static void loadRes(SimpleDraweeView view, int resId) {
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }

    /** Saves the bitmap as name.png under getSDPath()/mass/image and adds it to the gallery. */
    public static File saveBitmap(Bitmap bitmap, String name) {
        File file = saveBitmapNotNotify(bitmap, name);
        Context context = CustomApplication.getInstance();
        // The gallery is told only when the file was written and the application instance exists.
        // No scan callback is needed.
        if (file != null && context != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                    new String[]{"image/png"}, null);
        }
        return file;
    }

    /** Saves the bitmap as name.png under getSDPath()/mass/image; null when it cannot be written. */
    public static File saveBitmapNotNotify(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(getSDPath() + "/mass/image");
        // Returns null when the folder is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // A file of the same name is overwritten.
        File file = new File(dir, name + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 plays no part.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            LogUtil.e("ImageUtil", "saveBitmap " + file, e);
            return null;
        } finally {
            // Closing happens in finally on every path. A failed close is ignored because the data
            // was already flushed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Root for the app's files on the SD card (external storage); when that is not mounted or
     * not writable, the app's own external directory, and lastly its internal one.
     */
    public static String getSDPath() {
        File root = Environment.getExternalStorageDirectory();
        // The SD root is used only when it is mounted and writable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && root != null && root.canWrite()) {
            return root.getAbsolutePath();
        }
        Context context = CustomApplication.getInstance();
        if (context != null) {
            File own = context.getExternalFilesDir(null);
            // Falls back to the app's external files dir, or to internal storage when that dir is
            // not available.
            return (own != null ? own : context.getFilesDir()).getAbsolutePath();
        }
        // With no application instance the unwritable root is still returned, or "" when there is
        // none.
        return root != null ? root.getAbsolutePath() : "";
    }

    /** Thumbnails and previews of the picker, loaded with Glide. */
    private static class GlideEngine implements ImageEngine {

        /**
         * Holds no state, so one instance serves every picker.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // centerCrop fills the square folder covers without letterboxing.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            // Grid thumbnails are decoded at 200x200, so a large photo is not loaded at full size
            // for a small cell.
            Glide.with(context).load(url).centerCrop().override(200, 200).into(imageView);
        }
    }
}
