package com.belrolor.bluetoothapp.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

/**
 * Banner page: one picture filling the page, from a drawable resource id (Integer) or an image
 * address (String).
 */
public class CustomViewHolder implements BannerViewHolder<Object> {

    @Override
    public View createView(Context context, int position, Object data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An Integer is taken as a resource id. Any other non-null value is loaded by Glide from
        // its toString(). Null leaves the page blank.
        if (data instanceof Integer) {
            imageView.setImageResource((Integer) data);
        } else if (data != null) {
            Glide.with(context).load(data.toString()).into(imageView);
        }
        return imageView;
    }
}
