package com.uh.rdsp.util;

import android.content.Context;

/**
 * Toast
 */
public final class UtilToast {

	/**
	 * 显示Toast
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            信息
	 */
	public static void showToast(Context context, String message) {
		// Delegates to UIUtil.showToast, so both helpers show toasts the same way.
		UIUtil.showToast(context, message);
	}

}
