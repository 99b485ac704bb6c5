/*
 * GridView that always measures its height with a nearly unbounded AT_MOST spec, so it takes the
 * height of all its rows and never scrolls on its own.
 */
package com.uh.rdsp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// MAX_VALUE >> 2 is the largest size a spec's 30 size bits hold.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
		        Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		  super.onMeasure(widthMeasureSpec, expandSpec); 

	}


}
