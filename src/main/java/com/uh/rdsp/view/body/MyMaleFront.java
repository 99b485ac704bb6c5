/*
 * Male front diagram view. It hands Body the shared front region list with id 111 on the genital
 * region, the only difference from the female front.
 */
package com.uh.rdsp.view.body;

import android.content.Context;
import android.util.AttributeSet;

import com.uh.rdsp.view.Body;

import java.util.List;

/**
 * 男性正面人体图
 */
public class MyMaleFront extends Body {

    public MyMaleFront(Context context) {
        super(context);
    }

    public MyMaleFront(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<Part> createParts() {
        return BodyParts.front(BodyParts.MALE_GENITAL);
    }
}
