/*
 * Wraps a string in a copy that carries a span: either a TextAppearance style or a foreground
 * color, over the range from start inclusive to end exclusive. All three methods use
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge of the range is not styled.
 */
package com.uh.rdsp.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

/**
 * Spannable util
 */
public class SpannableUtil {

    /**
     * 获取变色、改变字体等属性字符串
     * @param context       context
     * @param text          要设置的字符串
     * @param style         设置字符格式，利用TextApearance
     * @param start         设置起始位置
     * @param end           设置终止位置
     * @return              返回内容
     */
    public static CharSequence getColorAndStyleText(@NonNull final Context context,
                                                    @NonNull CharSequence text,
                                                    @StyleRes final int style,
                                                    final int start, final int end) {
        // Null or empty text is rejected before any span work.
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("text cannot be empty.");
        }
        // start equal to end passes and yields a zero-length span; a range outside the text length
        // is rejected by setSpan itself with an IndexOutOfBoundsException.
        if (start > end) {
            throw new IllegalArgumentException("end number cannot smaller than begin number.");
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new TextAppearanceSpan(context.getApplicationContext(), style), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 设置字符格式，利用TextApearance
     * @param s
     * @param start
     * @param end
     * @param context
     * @param resId
     * @return
     */
    public static SpannableString setSpan(String s, int start, int end,
                                          Context context, int resId) {
        SpannableString spannableString = new SpannableString(s);
        // Unlike getColorAndStyleText, this does no argument checks and passes the given context
        // straight to the span.
        spannableString.setSpan(new TextAppearanceSpan(context, resId), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置字体颜色
     * @param s
     * @param start
     * @param end
     * @param context
     * @param resId 颜色值
     * @return
     */
    public static SpannableStringBuilder setSpan2(String s, int start, int end,
                                                  Context context, int resId) {
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(s);
        // resId is used as the color value itself, for example 0xFFFF0000 gives red, so a resolved
        // color int must be passed, not an R.color id.
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(resId);
        spannableStringBuilder.setSpan(colorSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
}
