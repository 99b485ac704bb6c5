/*
 * GridView that measures tall enough to show every row, for use inside another scrolling
 * container, and lets an optional listener decide what happens to touches outside any cell.
 * Touches on cells, and every touch when no listener is set or the view is disabled, get normal
 * GridView handling.
 */
package com.uh.rdsp.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 展开全部行、不自己滚动的 GridView。点在空白处（没有格子的位置）时交给 OnTouchInvalidPositionListener 决定是否消费。
 */
public class NoScrollGridView extends GridView {

    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge limit makes GridView lay out all rows; shifting right by 2 keeps the
        // size within the 30 bits a MeasureSpec holds.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchInvalidPosListener != null && isEnabled()) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position == INVALID_POSITION) {
                // Only the masked action reaches the listener, not the coordinates or the event
                // itself.
                return mTouchInvalidPosListener.onTouchInvalidPosition(event.getActionMasked());
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchInvalidPositionListener {
        /**
         * @param motionEvent 触摸动作
         * @return 是否消费该事件；false 时事件交给父控件
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }
}
