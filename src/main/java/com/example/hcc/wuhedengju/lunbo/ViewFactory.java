/*
 * Creates one ImageView per banner address, centre-cropped to fill its page, and starts loading
 * the address into it with xUtils BitmapUtils, showing the nulls image while loading and if
 * loading fails.
 */
package com.example.hcc.wuhedengju.lunbo;

import android.content.Context;
import android.widget.ImageView;

import com.example.hcc.wuhedengju.R;
import com.lidroid.xutils.BitmapUtils;

/**
 * Builds the carousel's image views.
 */
public class ViewFactory {

    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapUtils bitmapUtils = new BitmapUtils(context);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.nulls);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.nulls);
        bitmapUtils.display(imageView, url);
        return imageView;
    }
}
