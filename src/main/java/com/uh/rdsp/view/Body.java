/*
 * Draws a clickable body map where each part is a rectangle given as fractions of the view's width
 * and height, so the same parts scale to any view size. Subclasses supply the parts once through
 * createParts(). onDraw and onTouchEvent both map each part to pixels through toView, which writes
 * into one shared rectangle. A tap that ends inside a part marks it selected, repaints it in the
 * highlight color and reports it to the listener; resetSelected clears the mark.
 */
package com.uh.rdsp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 人体部位选择图: 子类给出各部位在图中的区域(按视图宽高的比例), 点中一个部位时高亮并回调.
 */
public abstract class Body extends View {

    /**
     * 一个部位. id 为部位编号(BWID), 区域以视图宽高的比例表示.
     */
    public static class Part {
        private final int id;
        private final String name;
        /**
         * Fractions of the view size: for example, 0.25 to 0.75 across a 400 px wide view spans
         * 100 to 300 px.
         */
        final RectF area;

        public Part(int id, String name, float left, float top, float right, float bottom) {
            this.id = id;
            this.name = name;
            this.area = new RectF(left, top, right, bottom);
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /** 单个部位为 1 */
        public int size() {
            return 1;
        }
    }

    /**
     * 包含多个子部位的部位(如头部).
     */
    public static class PartList extends Part {
        /**
         * Sub-parts are only kept for callers; Body draws and hit-tests a PartList as one
         * rectangle and never looks inside it.
         */
        private final List<Part> parts;

        public PartList(int id, String name, float left, float top, float right, float bottom, List<Part> parts) {
            super(id, name, left, top, right, bottom);
            this.parts = parts;
        }

        public List<Part> getParts() {
            return Collections.unmodifiableList(parts);
        }

        @Override
        public int size() {
            return parts.size();
        }
    }

    public interface OnBodyPartClickListener {
        void onBodyPartClick(Body body, Part part);
    }

    private final List<Part> parts = new ArrayList<>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawRect = new RectF();
    private Part selected;
    private OnBodyPartClickListener listener;

    public Body(Context context) {
        this(context, null);
    }

    public Body(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createParts() runs from this constructor, before a subclass's own fields are
        // initialized, so it must not read them.
        parts.addAll(createParts());
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp in pixels; with a scaled density of 3 that gives 42 px.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 本图的部位
     */
    protected abstract List<Part> createParts();

    public void setOnBodyPartClickListener(OnBodyPartClickListener listener) {
        this.listener = listener;
    }

    /** 取消选中 */
    public void resetSelected() {
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        for (Part part : parts) {
            toView(part, w, h);
            fillPaint.setColor(part == selected ? Color.parseColor("#1E88E5") : Color.parseColor("#E3EEF9"));
            canvas.drawRect(drawRect, fillPaint);
            // Shifting the baseline down by a third of the text size puts the text near the
            // vertical middle; for 42 px text the offset is 14 px.
            canvas.drawText(part.getName(), drawRect.centerX(), drawRect.centerY() + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claiming the down event is what makes the view receive the matching up event.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (Part part : parts) {
                // Parts are checked in list order, so where rectangles overlap the earlier part
                // wins.
                toView(part, getWidth(), getHeight());
                if (drawRect.contains(event.getX(), event.getY())) {
                    selected = part;
                    invalidate();
                    if (listener != null) {
                        listener.onBodyPartClick(this, part);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Overwrites drawRect, so its value is only valid until the next call.
     */
    private void toView(Part part, int w, int h) {
        drawRect.set(part.area.left * w, part.area.top * h, part.area.right * w, part.area.bottom * h);
    }
}
