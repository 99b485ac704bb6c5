/*
 * Single-child container that lets its child size itself but caps the resulting height at a
 * maximum from the MaxHeightLayout styleable attribute or from setMaxHeight. onMeasure measures
 * the child once with the parent's specs, then again under an AT_MOST spec of the capped height,
 * and onLayout stretches the child over the whole container. Without a positive maximum,
 * mMaxHeight stays at -1 and the child's own height is used.
 */
package com.uh.jiankangtaiyuan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.john.testlog.MyLogger;
import com.uh.jiankangtaiyuan.R;

public class MaxHeightLayout extends ViewGroup {

    /**
     * Stays at -1, meaning no limit, unless a positive value arrives from XML or setMaxHeight.
     */
    private int mMaxHeight = WITHOUT_MAX_HEIGHT_VALUE;

    private static final int WITHOUT_MAX_HEIGHT_VALUE = -1;

    public MaxHeightLayout(Context paramContext) {
        super(paramContext);
        // In a layout editor preview init is skipped, so no maximum is applied there.
        if (!isInEditMode()) {
            init(null, 0);
        }
    }

    public MaxHeightLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        if (!isInEditMode()) {
            init(paramAttributeSet, 0);
        }
    }

    public MaxHeightLayout(Context paramContext, AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        if (!isInEditMode()) {
            init(paramAttributeSet, paramInt);
        }
    }

    protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2,
            int paramInt3, int paramInt4) {
        if (getChildCount() > 1) {
            throw new RuntimeException("This Layout must have only one child.");
        }
        // The child fills the container, from (0,0) to its width and height.
        getChildAt(0).layout(0, 0, paramInt3 - paramInt1, paramInt4 - paramInt2);
    }

    private void init(AttributeSet paramAttributeSet, int paramInt) {
        if (paramAttributeSet == null) {
            return;
        }
        TypedArray localTypedArray = getContext().obtainStyledAttributes(
                paramAttributeSet, R.styleable.MaxHeightLayout, paramInt, 0);
        // Index 0 of the styleable is the maximum height in pixels; an absent attribute yields -1,
        // and zero or negative values leave the limit off.
        int MAX_HEIGHT = (int) localTypedArray.getDimension(0,
                WITHOUT_MAX_HEIGHT_VALUE);
        if (MAX_HEIGHT > 0) {
            mMaxHeight = MAX_HEIGHT;
        }
        localTypedArray.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        MyLogger.showLogWithLineNum(Log.WARN, "============= onMeasure ===================");
        MyLogger.showLogWithLineNum(Log.DEBUG, "widthMeasureSpec = "+widthMeasureSpec);
        MyLogger.showLogWithLineNum(Log.DEBUG, "heightMeasureSpec = "+heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        MyLogger.showLogWithLineNum(Log.INFO, "sizeWidth = "+widthSize);
        MyLogger.showLogWithLineNum(Log.INFO, "sizeHeight = "+heightSize);

        MyLogger.showLogWithLineNum(Log.WARN, "getMeasuredHeightAndState = "+getMeasuredHeightAndState());
        MyLogger.showLogWithLineNum(Log.WARN, "heightMeasureSpec makeMeasureSpec MeasureSpec.EXACTLY = "+MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY));
        MyLogger.showLogWithLineNum(Log.WARN, "heightMeasureSpec makeMeasureSpec MeasureSpec.AT_MOST = "+MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.AT_MOST));

        // Determine our size
        View childView = getChildAt(0);

        // First pass: the child measures against the parent's own constraints to learn its natural
        // height.
        childView.measure(widthMeasureSpec, heightMeasureSpec);

        final int width = childView.getMeasuredWidth();
        final int height = childView.getMeasuredHeight();

        MyLogger.showLogWithLineNum(Log.INFO, "child.getMeasuredWidth = "+width);
        MyLogger.showLogWithLineNum(Log.INFO, "child.getMeasuredHeight = "+height);

        MyLogger.showLogWithLineNum(Log.DEBUG, "mMaxHeight = "+mMaxHeight);
        // 子 View 的高度不超过 mMaxHeight
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                mMaxHeight != WITHOUT_MAX_HEIGHT_VALUE
                && height > mMaxHeight ?
                        mMaxHeight : height
                ,  MeasureSpec.AT_MOST);
        // Second pass under the capped AT_MOST spec: a child wanting 600 with a max of 400 gets
        // AT_MOST 400, while one wanting 300 gets AT_MOST 300. resolveSize then reports no more
        // than that spec size, so this layout's measured height never exceeds the cap.
        measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(childView.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(childView.getMeasuredHeight(), heightMeasureSpec));

    }

    /**
     * Values of zero or less are ignored, so once a limit is set it can be changed here but not
     * turned off.
     */
    public void setMaxHeight(int maxHeight) {
        if (maxHeight > 0) {
            mMaxHeight = maxHeight;
        }
    }
}
