/*
 * Turns a numeric payment order state into display text or a color resource, using two parallel
 * if-chains that must be kept in step when a code is added. Several codes share one result, such
 * as 5 and 7, or 6, 8, 9, 10 and 12.
 */
package com.uh.rdsp.util;

import android.content.Context;
import android.support.annotation.ColorRes;

import com.uh.rdsp.R;

/**
 * 支付订单状态工具类
 */

public class PayStateUtil {

	/**
	 * 获取支付订单的文本状态
	 * @param state 状态码
	 * @param context 上下文环境
	 * @return String 返回文本状态
	 */
	public static String getState(int state, Context context) {

		Context mContext = context.getApplicationContext();

		if (state == 1) {//待支付
			return mContext.getResources().getString(R.string.pay_wait);
		} else if (state == 3) {//已支付
			return mContext.getResources().getString(R.string.pay_succ);
		} else if (state == 4) {//支付失败
			return mContext.getResources().getString(R.string.pay_fail2);
		} else if (state == 5 || state == 7) {//申请退款
			return mContext.getResources().getString(R.string.pay_apply_succ);
		} else if (state == 11) {//退款成功
			return mContext.getResources().getString(R.string.pay_drawback_succ);
		} else if (state == 12 || state == 6
				|| state == 8 || state == 9 || state == 10) {//退款中
			return mContext.getResources().getString(R.string.pay_drawbacking);
		} else if (state == 98) {
			return mContext.getResources().getString(R.string.pay_state_except);
		} else if (state == 99) {
			return mContext.getResources().getString(R.string.pay_close);
		} else if (state == -3) {
			return mContext.getResources().getString(R.string.pay_succ_other_pay);
		}
		// Any code not listed, for example 0 or 2, yields two spaces rather than null, so callers
		// can set the result on a view directly.
		return "  ";
	}

	/**
	 * 获取支付订单的状态颜色
	 * @param state 状态码
	 * @return int 返回状态颜色
	 */
	@ColorRes
	public static int getStateColor(int state) {
		// Every branch below overwrites this value, so the color for unknown codes is set in the
		// final else.
		int color = R.color.wait_paid;//待支付
		if (state == 1) {
			color = R.color.wait_paid;
		} else if (state == 3) {//已支付
			color = R.color.already_paid;
		} else if (state == 4) {//支付失败
			color = R.color.pay_failure;
		} else if (state == 5 || state == 7) {//退款
			color = R.color.refund;
		} else if (state == 11) {//退款成功
			color = R.color.refund_success;
		} else if (state == 12 || state == 6
				|| state == 8 || state == 9 || state == 10 || state == 98) {//退款中、状态异常
			color = R.color.wait_paid;
		} else if (state == 99) {
			color = R.color.pay_off;
		} else if (state == -3) {
			color = R.color.pay_succ_other_pay;
		} else {
			// Example: state 2 matches no branch and gets pay_except.
			color = R.color.pay_except;
		}
		return color;
	}
}
