// Stand-in for xUtils 2's BitmapUtils (not served here), with the members the app calls; it hands
// the loading on to Universal Image Loader.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapUtils {
    private final DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true);

    public BitmapUtils(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void configDefaultLoadingImage(int resId) {
        options.showImageOnLoading(resId);
    }

    public void configDefaultLoadFailedImage(int resId) {
        options.showImageOnFail(resId).showImageForEmptyUri(resId);
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        options.bitmapConfig(config);
    }

    public void display(ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view, options.build());
    }
}
