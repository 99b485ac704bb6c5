/*
 * Single-line text view whose text scrolls as a marquee when it is too long. TextView runs a
 * marquee only while focused, so isFocused always reports true and the scroll runs without real
 * focus.
 */
package com.uh.rdsp.view.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行跑马灯文字：始终视为获得焦点，文字超长时自动滚动
 */
public class TextViewScroll extends TextView {

    public TextViewScroll(Context context) {
        super(context);
        init();
    }

    public TextViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
