/*
 * Turns touches into view translation and scale: the first finger starts a drag, a second finger
 * switches to zoom, and lifting any finger ends the gesture. Both paths end in move, which clamps
 * the translation against screen_W and screen_H, so the owner sets those through their setters for
 * the clamp to match the screen.
 */
package com.example.hcc.wuhedengju.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView that one finger drags and two fingers zoom, kept within the screen size it is
 * given.
 */
public class DragImageView extends ImageView {
    private static final float MIN_SCALE = 1f, MAX_SCALE = 4f;
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    private Activity mActivity;
    private int screen_W, screen_H;
    private int mode = NONE;
    private float startX, startY, startDistance, startScale;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setScreen_W(int screen_W) {
        this.screen_W = screen_W;
    }

    public void setScreen_H(int screen_H) {
        this.screen_H = screen_H;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                // Stores the finger's offset from the current translation, so a drag continues
                // from where the image already is. A finger at raw 100 with translation 0 gives
                // startX 100, and moving it to 130 asks for translation 30.
                startX = event.getRawX() - getTranslationX();
                startY = event.getRawY() - getTranslationY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = ZOOM;
                startDistance = spacing(event);
                startScale = getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    move(event.getRawX() - startX, event.getRawY() - startY);
                } else if (mode == ZOOM && startDistance > 0) {
                    // Scale follows the ratio of finger spreads: start scale 1 with a spread
                    // growing from 100 to 200 gives 2, held between MIN_SCALE and MAX_SCALE.
                    float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * spacing(event) / startDistance));
                    setScaleX(scale);
                    setScaleY(scale);
                    move(getTranslationX(), getTranslationY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                mode = NONE;
                break;
        }
        return true;
    }

    // 两指在屏幕上的距离（事件坐标已按缩放换算，需乘回缩放比例）
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y) * getScaleX();
    }

    // 移动图片，图片比屏幕小时不出屏幕，比屏幕大时不露出屏幕边缘
    private void move(float dx, float dy) {
        setTranslationX(limit(dx, getLeft(), getWidth(), screen_W));
        setTranslationY(limit(dy, getTop(), getHeight(), screen_H));
    }

    private float limit(float translation, int start, int size, int screen) {
        float scaled = size * getScaleX();
        // base is the drawn edge at zero translation, since scaling pivots on the view's centre by
        // default. With left 0, width 500 and scale 2 on an 800 screen, scaled is 1000, base is
        // -250 and the range is 50 to 250. That keeps the drawn edge between -200 and 0, so no
        // screen edge shows.
        float base = start + (size - scaled) / 2;
        float low = Math.min(0, screen - scaled) - base;
        float high = Math.max(0, screen - scaled) - base;
        return Math.max(low, Math.min(high, translation));
    }
}
