/*
 * Treats the user as logged in when BaseDataInfoUtil returns a non-empty user id for the held
 * context.
 */
package com.uh.rdsp.util;

import android.content.Context;
import android.text.TextUtils;

import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;

/**
 * 登录状态：保存了用户 id 即为已登录
 */
public class LoginUtil {

    private Context context;

    public LoginUtil(Context context) {
        this.context = context;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(BaseDataInfoUtil.getUserId(context));
    }
}
