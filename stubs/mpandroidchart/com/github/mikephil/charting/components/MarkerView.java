// Stand-in for MPAndroidChart 2.x (not served by any registry here): the small view, from the
// given layout, that the chart draws at the point the user touched. A subclass fills it in
// refreshContent and says with getXOffset/getYOffset where its top-left corner goes relative to
// the point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called before each drawing with the touched point. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal distance, in pixels, from the point at xpos to the marker's left edge. */
    public abstract int getXOffset(float xpos);

    /** Vertical distance, in pixels, from the point at ypos to the marker's top edge. */
    public abstract int getYOffset(float ypos);

    /** Measures the marker and draws it for the point at (posx, posy). */
    public void draw(Canvas canvas, float posx, float posy) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        int saved = canvas.save();
        canvas.translate(posx + getXOffset(posx), posy + getYOffset(posy));
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
