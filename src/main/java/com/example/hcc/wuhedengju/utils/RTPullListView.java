/*
 * Watches every touch in dispatchTouchEvent before the list handles it. ACTION_DOWN at the top
 * records startY, ACTION_MOVE reveals the hidden header through its top padding, and ACTION_UP
 * either starts a refresh or hides the header again. isRefreshing blocks new pulls until the owner
 * calls onRefreshComplete.
 */
package com.example.hcc.wuhedengju.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.hcc.wuhedengju.R;

/**
 * A ListView whose first header is its own pull-to-refresh view: pulling down at the top past the
 * header's height and letting go calls OnRefreshListener.onRefresh().
 */
public class RTPullListView extends ListView {
    // 手指移动距离与头部露出距离之比
    private static final int RATIO = 3;
    private View headView;
    private TextView tipsTextview;
    private ProgressBar progressBar;
    private int headContentHeight;
    /**
     * -1 means no pull is being tracked; it is reset after every ACTION_UP, so each pull must
     * begin with a fresh ACTION_DOWN at the top.
     */
    private float startY = -1;
    private boolean isRefreshing;
    private OnRefreshListener refreshListener;

    public RTPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headView = View.inflate(context, R.layout.refresh_head, null);
        tipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView);
        progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        headView.measure(0, 0);
        headContentHeight = headView.getMeasuredHeight();
        // measure(0, 0) asks for the header's natural size with both dimensions unspecified, and a
        // negative top padding of that height hides it completely.
        headView.setPadding(0, -headContentHeight, 0, 0);
        addHeaderView(headView, null, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 在顶部时才能下拉；高度为0的刷新头部不算可见，第一个可见的可能是下一项
                if (getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= 0) {
                    startY = event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // One third of the finger's travel shows. With a 60 px header, a 150 px move gives
                // pull 50 and the pull prompt, and a 180 px move gives 60 and the release prompt.
                int pull = (int) (event.getY() - startY) / RATIO;
                if (startY >= 0 && !isRefreshing && pull > 0) {
                    headView.setPadding(0, pull - headContentHeight, 0, 0);
                    tipsTextview.setText(pull >= headContentHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
                if (startY >= 0 && !isRefreshing) {
                    // Same threshold as the move step, measured at the release point; a shorter
                    // pull snaps the header back.
                    if ((event.getY() - startY) / RATIO >= headContentHeight) {
                        isRefreshing = true;
                        headView.setPadding(0, 0, 0, 0);
                        tipsTextview.setText("正在刷新...");
                        progressBar.setVisibility(View.VISIBLE);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    } else {
                        headView.setPadding(0, -headContentHeight, 0, 0);
                    }
                }
                startY = -1;
                break;
        }
        // Events are always passed on, so the list still scrolls and handles clicks during a pull.
        return super.dispatchTouchEvent(event);
    }

    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The owner must call this after a refresh; until then, isRefreshing stays true and later
     * pulls are ignored.
     */
    public void onRefreshComplete() {
        isRefreshing = false;
        headView.setPadding(0, -headContentHeight, 0, 0);
        tipsTextview.setText("下拉刷新");
        progressBar.setVisibility(View.GONE);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
