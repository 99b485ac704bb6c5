/*
 * Female front diagram view. It hands Body the shared front region list with id 112 on the genital
 * region, the only difference from the male front.
 */
package com.uh.rdsp.view.body;

import android.content.Context;
import android.util.AttributeSet;

import com.uh.rdsp.view.Body;

import java.util.List;

/**
 * 女性正面人体图
 */
public class MyFemaleFront extends Body {

    public MyFemaleFront(Context context) {
        super(context);
    }

    public MyFemaleFront(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Part> createParts() {
        return BodyParts.front(BodyParts.FEMALE_GENITAL);
    }
}
