// Stand-in for the RecyclerViewDivider library (not served by any registry here): only the members this app calls.
package com.jaeger.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a solid divider after the rows of a list. Built with {@link Builder}: the style says
 * where dividers go (STYLE_BETWEEN between rows, STYLE_END after the last row, both together
 * after every row), the size is in dp, and the orientation is the list's (VERTICAL lists get
 * lines under their rows, HORIZONTAL lists get lines right of their items).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    public static final int STYLE_BETWEEN = 1;
    public static final int STYLE_END = 2;

    private final int style;
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    private RecyclerViewDivider(Builder builder) {
        this.style = builder.style;
        this.orientation = builder.orientation;
        float density = builder.context.getResources().getDisplayMetrics().density;
        this.size = Math.max(1, Math.round(builder.size * density));
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        boolean last = position == state.getItemCount() - 1;
        return last ? (style & STYLE_END) != 0 : (style & STYLE_BETWEEN) != 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (hasDivider(view, parent, state)) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.bottom = size;
            } else {
                outRect.right = size;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (orientation == LinearLayoutManager.VERTICAL) {
                float top = child.getBottom() + params.bottomMargin + ty;
                c.drawRect(child.getLeft() + tx, top, child.getRight() + tx, top + size, paint);
            } else {
                float left = child.getRight() + params.rightMargin + tx;
                c.drawRect(left, child.getTop() + ty, left + size, child.getBottom() + ty, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int style = STYLE_BETWEEN;
        private int orientation = LinearLayoutManager.VERTICAL;
        private float size = 1;
        private int color = Color.LTGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** Thickness in dp. */
        public Builder setSize(float size) {
            this.size = size;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setColorRes(int colorRes) {
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(this);
        }
    }
}
