/*
 * Female back diagram view. It hands Body the shared back region list, which is identical to the
 * male back because BodyParts.back takes no sex argument.
 */
package com.uh.rdsp.view.body;

import android.content.Context;
import android.util.AttributeSet;

import com.uh.rdsp.view.Body;

import java.util.List;

/**
 * 女性背面人体图
 */
public class MyFemaleBack extends Body {

    public MyFemaleBack(Context context) {
        super(context);
    }

    public MyFemaleBack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Part> createParts() {
        return BodyParts.back();
    }
}
