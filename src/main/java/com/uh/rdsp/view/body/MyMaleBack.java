/*
 * Male back diagram view. It hands Body the same back region list as the female back, because
 * BodyParts.back takes no sex argument.
 */
package com.uh.rdsp.view.body;

import android.content.Context;
import android.util.AttributeSet;

import com.uh.rdsp.view.Body;

import java.util.List;

/**
 * 男性背面人体图
 */
public class MyMaleBack extends Body {

    public MyMaleBack(Context context) {
        super(context);
    }

    public MyMaleBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Part> createParts() {
        return BodyParts.back();
    }
}
