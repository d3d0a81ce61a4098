/*
 * Shows one image in a DragImageView stretched to the screen width; the image URL comes in the
 * "Image" extra. BitmapUtils loads it, shows the nulls image while loading and on failure, and
 * decodes with RGB_565. After layout, the view is given the usable screen size: the full width and
 * the height less the status bar, measured from the window's visible frame.
 */
package com.example.hcc.wuhedengju.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.example.hcc.wuhedengju.R;
import com.example.hcc.wuhedengju.utils.DragImageView;
import com.lidroid.xutils.BitmapUtils;

public class Imageactivity extends AppCompatActivity{
    private ViewTreeObserver viewTreeObserver;
    /**
     * Stays 0 until a layout pass measures the status bar, and the layout listener reads 0 as not
     * yet measured.
     */
    private int state_height;
    private Boolean isExit = false;
    private DragImageView dragImageView;
    private int window_width, window_height;// 屏幕宽度和高度
    private int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageactivity);
        dragImageView = (DragImageView) findViewById(R.id.div_main);
        DisplayMetrics metric = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metric);
        width = metric.widthPixels; // 屏幕宽度（像素）
        // The cast holds only while the view's parent is a LinearLayout.
        LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) dragImageView.getLayoutParams();
        lp.width = width;
        dragImageView.setLayoutParams(lp);
        WindowManager manager = getWindowManager();
        window_width = manager.getDefaultDisplay().getWidth();
        window_height = manager.getDefaultDisplay().getHeight();
        String image=getIntent().getStringExtra("Image");
        BitmapUtils bitmapUtils=new BitmapUtils(this);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.nulls);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.nulls);
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        bitmapUtils.display(dragImageView,image);
        dragImageView.setmActivity(this);
        viewTreeObserver = dragImageView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass but sets the screen size only while state_height is 0.
                // If frame.top is 0, it measures again on each pass.
                if (state_height == 0) {
                    // 获取状态栏高度
                    Rect frame = new Rect();
                    getWindow().getDecorView()
                            .getWindowVisibleDisplayFrame(frame);
                    // The visible frame's top is the status bar height, so a 1920 pixel display
                    // with a 72 pixel bar gives setScreen_H 1848.
                    state_height = frame.top;
                    dragImageView.setScreen_H(window_height - state_height);
                    dragImageView.setScreen_W(window_width);
                }

            }
        });

    }
}
