/*
 * Static data binding adapters that generated binding classes invoke for the bind: attributes:
 * image loading through Universal Image Loader with an optional fallback drawable, styling of
 * leading text, a toggled right-hand drawable, and text for a SlantedTextView.
 */
package com.uh.rdsp.binding;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;

public class CustomBindingSetter {
    @BindingAdapter(value = {"bind:imageUrl"})
    public static void imageLoad(ImageView imageView, String imageUrl) {
        // A null or empty URL leaves the current image in place; layouts that also set defaultImg
        // match the two-attribute adapter below instead.
        if (!TextUtils.isEmpty(imageUrl))
            ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }

    @BindingAdapter(value = {"bind:imageUrl", "bind:defaultImg"})
    public static void imageLoad1(ImageView imageView, String imageUrl, Drawable def) {
        if (!TextUtils.isEmpty(imageUrl))
            ImageLoader.getInstance().displayImage(imageUrl, imageView);
        else imageView.setImageDrawable(def);
    }

    /**
     * Null becomes an empty string and empty text gets no span; Math.min clamps the end, so "ab"
     * is styled over 0..2 and "abcdef" over 0..4.
     */
    @BindingAdapter(value = {"bind:spannableText"})
    public static void spannableStyle(TextView textView,String txt){
        // The span below covers up to the first four characters of txt.
        SpannableString string = new SpannableString(txt == null ? "" : txt);
        // 在 保证样式统一的 情况下 ,若需要改变部分文字的样式就可以使用string.setSpan();
        if (string.length() > 0)
            string.setSpan(new TextAppearanceSpan(textView.getContext(), R.style.style5),0,Math.min(4, string.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(string, TextView.BufferType.SPANNABLE);
    }
    //动态设置TextView的右部icon
    @BindingAdapter(value={"bind:show","bind:drawableRight","bind:drawablePadding"})
    public static void dynamicDrawableRight(TextView view,int isShow,Drawable drawableRight,int drawablePadding){
        // Only 0 shows the drawable; explicit bounds are needed because setCompoundDrawables draws
        // with the drawable's existing bounds.
        if(isShow==0){
            drawableRight.setBounds( 0, 0, drawableRight.getMinimumWidth(),  drawableRight.getMinimumHeight());
            view.setCompoundDrawablePadding(drawablePadding);
            view.setCompoundDrawables(null, null, drawableRight, null);
        }else{
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    @BindingAdapter({"bind:slantedText"})
    public static void entries(SlantedTextView view,String text) {
        view.setText(text);
    }
}
