// Stand-in for the SuspensionIndexBar library (not served by any registry here): only the members this app calls.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Draws a group title above the first row of each group (rows whose isShowSuspension is true;
 * the group is getSuspensionTag) and keeps the current group's title stuck to the top of the list,
 * pushed up by the next title as it arrives.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends ISuspensionInterface> mDatas;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int textPaddingLeft;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        textPaddingLeft = (int) (10 * density);
        bgPaint.setColor(Color.parseColor("#FFDFDFDF"));
        textPaint.setColor(Color.parseColor("#FF999999"));
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int color) {
        bgPaint.setColor(color);
        return this;
    }

    private ISuspensionInterface dataAt(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    /** Whether a title goes above this row: the first row of its group. */
    private boolean startsGroup(int position) {
        ISuspensionInterface data = dataAt(position);
        if (data == null || !data.isShowSuspension() || data.getSuspensionTag() == null) {
            return false;
        }
        ISuspensionInterface previous = dataAt(position - 1);
        return previous == null || !data.getSuspensionTag().equals(previous.getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, dataAt(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        ISuspensionInterface data = dataAt(position);
        if (data == null || !data.isShowSuspension() || data.getSuspensionTag() == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title pushes this one up once the first row's group ends on screen.
        ISuspensionInterface next = dataAt(position + 1);
        if (next != null && !data.getSuspensionTag().equals(next.getSuspensionTag())
                && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        c.save();
        c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top,
                data.getSuspensionTag());
        c.restore();
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        c.drawRect(left, top, right, top + titleHeight, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + titleHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(tag, left + textPaddingLeft, baseline, textPaint);
    }
}
