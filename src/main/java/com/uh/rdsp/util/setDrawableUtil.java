/*
 * Places a drawable resource on one side of a TextView, using the drawable's minimum width and
 * height as its bounds; gravity 1 to 4 selects left, top, right or bottom.
 */
package com.uh.rdsp.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class setDrawableUtil {

	/**在TextView指定位置设置图片：1左 2上 3右 4下*/
	public static void setCompoundDrawables(TextView textView,int drawableId,Context context,int gravity){
		Drawable drawable = context.getResources().getDrawable(drawableId);
		//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法，否则图片不显示  
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		// Any other gravity leaves the view unchanged. A matching value replaces all four compound
		// drawables, so the other sides are cleared.
		if(gravity == 1){
            textView.setCompoundDrawables(drawable, null, null, null);
        }else if (gravity == 2){
            textView.setCompoundDrawables(null, drawable, null, null);
        }else if(gravity == 3){
            textView.setCompoundDrawables(null, null, drawable, null);
        }else if(gravity == 4){
            textView.setCompoundDrawables(null, null, null, drawable);
        }
	}
}
