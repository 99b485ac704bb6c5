/*
 * Maps an appointment order state code to a label or to a background drawable id.
 */
package com.uh.rdsp.util;

import com.uh.rdsp.R;

/**
 * 订单状态工具类
 */

public class StateUtil {

    public static String getState(int type) {
        if (type == 0) {
            return "未就诊";
        } else if (type == 1) {
            return "已就诊";
        } else if (type == 2) {
            return "爽约";
        } else if (type == 3) {
            return "已取消";
        } else {
            // Codes other than 0 to 3 give null, so callers must check before display.
            return null;
        }
    }

    public static int setStateBackGround(int type) {
        if (type == 0) {
            return R.drawable.bookorder_ygq;
        } else if (type == 1) {
            return R.drawable.bookorder_yjz;
        } else if (type == 2) {
            return R.drawable.bookorder_ysy;
        } else if (type == 3) {
            return R.drawable.bookorder_cancle;
        } else if (type == -3) {
            // -3 has its own drawable here but no label in getState; unknown codes reuse the
            // code-0 drawable.
            return R.drawable.bookorder_fail;
        } else {//未知状态，默认一个状态
            return R.drawable.bookorder_ygq;
        }
    }

}
