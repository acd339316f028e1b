package com.norvitec.wisdomlock.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belrolor.bluetoothapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * 人脸照片预览框. Type 0 shows a fresh capture (a local file) with 重新采集 / 上传; any other type
 * shows a saved face (its URL) with 重新采集 / 删除. A tap closes the dialog and hands the type
 * back: btn1 for the left button, btn2 for the right one.
 */
public class FaceDialog {

    public interface CallBack {
        void btn1(int type);

        void btn2(int type);
    }

    /**
     * Returns without showing anything when the activity is null or finishing, so neither callback
     * fires in that case.
     */
    public static void dialogFace(Activity activity, String path, final int type, final CallBack callBack) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_face);
        if (dialog.getWindow() != null) {
            // A transparent window background lets only the layout's own shape show, without the
            // default dialog frame behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        SimpleDraweeView faceIv = dialog.findViewById(R.id.face_dialog_iv);
        // With an empty path the image view keeps what the layout gives it.
        if (StringUtil.isNotEmpty(path)) {
            faceIv.setImageURI(toUri(path));
        }
        TextView btn1 = dialog.findViewById(R.id.face_dialog_btn1_tv);
        TextView btn2 = dialog.findViewById(R.id.face_dialog_btn2_tv);
        // Only the right button's text depends on type; the left button keeps its text from the
        // layout.
        btn2.setText(type == 0 ? R.string.dialog_face_upload : R.string.dialog_face_delete);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so a callback that opens another dialog or
                // finishes the activity finds this one already closed.
                dialog.dismiss();
                if (callBack != null) {
                    callBack.btn1(type);
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.btn2(type);
                }
            }
        });
        dialog.show();
    }

    /** A URL or content/file URI as it is; a plain path as a file. */
    private static Uri toUri(String path) {
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }
}
