/*
 * Static view helpers that measure views and list heights, widen a child's touch area, and set
 * visibility, enabled or checked state. The setters skip null views and change state only when it
 * differs from the current value.
 */
package com.uh.rdsp.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 视图工具
 */
public class ViewUtil {

	public static void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED with size 0, so a fixed width becomes EXACTLY, while
		// MATCH_PARENT or WRAP_CONTENT leaves the width unbounded.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// Only a positive height is exact; 0, MATCH_PARENT and WRAP_CONTENT are all measured
		// without a bound.
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Measures only the first row, so the result fits lists whose rows share one height; it
	 * returns 0 when there is no adapter or no rows.
	 */
	public static int getListViewItemHeight(ListView listView) {
		int itemHeight = 0;
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null && listAdapter.getCount() > 0) {
			View listItem = listAdapter.getView(0, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural size.
			listItem.measure(0, 0);
			itemHeight = listItem.getMeasuredHeight();
		}
		return itemHeight;
	}

	/**
	 * Returns false only when there is no adapter; otherwise it sets the list height to the sum of
	 * all rows plus the dividers. The list must already have layout params.
	 */
	public static boolean setListViewHeightBasedOnItems(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int itemSummary = 0;
			int count = listAdapter.getCount();
			for (int i = 0; i < count; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				itemSummary += listItem.getMeasuredHeight();
			}
			// 分割线只存在于相邻条目之间，空列表时为0
			int circleWidth = listView.getDividerHeight() * Math.max(count - 1, 0) + itemSummary;
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = circleWidth;
			listView.setLayoutParams(params);
			listView.requestLayout();
			return true;
		}
		return false;
	}
	
	/**
	 * 编辑框取消焦点
	 */
	public static <E extends EditText> void clearEditTextFocus(E view) {
		if (view != null) {
			if (view.hasFocus()) {
				view.clearFocus();
			}
		}
	}

	/**
	 * 隐藏
	 */
	public static <V extends View> void hideView(V view, boolean isGone) {
		if (view != null) {
			if (isGone) {
				// GONE
				if (View.GONE != view.getVisibility()) {
					view.setVisibility(View.GONE);
				}
			} else {
				// INVISIBLE
				if (View.INVISIBLE != view.getVisibility()) {
					view.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * 显示
	 */
	public static <V extends View> void showView(V view) {
		if (view != null) {
			if (View.VISIBLE != view.getVisibility()) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	public static <V extends View> boolean isVisible(V v) {
		NullUtil.checkNotNull(v, "v == null");
		// INVISIBLE and GONE both count as not visible.
		return v.getVisibility() == View.VISIBLE;
	}

	public static <T extends TextView> void clearText(T textView) {
		if (textView == null) {
			return;
		}

		textView.setText("");
	}
	
	public static void increaseHitRectBy(int paddingDp, View view) {
		increaseHitRectBy(paddingDp, paddingDp, paddingDp, paddingDp, view);
	}

	public static void increaseHitRectBy(final int top, final int left, final int bottom, final int right,final View view) {
		final View parent = (View) view.getParent();
		if (parent == null || view.getContext() == null) {
			return;
		}

		// Posting defers the work until the parent has processed its pending layout, so getHitRect
		// returns the laid-out bounds. Each side's dp value is converted separately. A parent
		// holds only one TouchDelegate, so a later call for a sibling replaces this one.
		parent.post(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				view.getHitRect(rect);
				rect.top -= DisplayUtil.dp2Px_Int(top, view.getContext());
				rect.left -= DisplayUtil.dp2Px_Int(left, view.getContext());
				rect.bottom += DisplayUtil.dp2Px_Int(bottom, view.getContext());
				rect.right += DisplayUtil.dp2Px_Int(right, view.getContext());
				parent.setTouchDelegate(new TouchDelegate(rect, view));
			}
		});
	}
	
	/*********************控制View是否可用***********/
	public static <V extends TextView> void enableView(V view) {
		if (view != null && !view.isEnabled()) {
			view.setEnabled(true);
		}
	}

	public static <V extends TextView> void disableView(V view) {
		if (view != null && view.isEnabled()) {
			view.setEnabled(false);
		}
	}

	public static void setCheckedTrue (Checkable v){
		if(v != null && !v.isChecked()){
			v.setChecked(true);
		}
	}

	public static void setCheckedFalse (Checkable v){
		if(v != null && v.isChecked()){
			v.setChecked(false);
		}
	}

}
