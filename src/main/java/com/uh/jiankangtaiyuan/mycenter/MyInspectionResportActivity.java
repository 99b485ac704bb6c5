/*
 * Shows the inspection and check report page in the common web view, with a back arrow and no
 * right or close button, by giving BaseWebViewActivity its layout, view id, target URL and a
 * signed parameter array.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.util.MD5;

//检验检查报告
public class MyInspectionResportActivity extends BaseWebViewActivity {

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_common_webview);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
	}

	@Override
	protected boolean isShowBackArrow() {
		return true;
	}

	@Override
	protected boolean isShowRightBtn() {
		return false;
	}

	@Override
	protected boolean isShowCloseBtn() {
		return false;
	}

	@Override
	protected int getWebViewResId() {
		return R.id.common_web_view;
	}

	@Override
	protected String getTargetUrl() {
		return "https://m.hospital-service.example/appchecks/tocheckindex";
	}

	@Override
	protected String[] getTargetUrlParams() {
		// The sign is the MD5 of the two constant strings and the current millisecond timestamp,
		// joined in that order, so the same times value is sent with it. Array order: app id,
		// sign, times, "1.1", user id.
		String times = String.valueOf(System.currentTimeMillis());
		String md5Param = "YOUR_APP_SECRET" + "YOUR_APP_ID" + times;
		String sign = MD5.GetMD5Code(md5Param);
		return new String[] { "YOUR_APP_ID", sign, times, "1.1", BaseDataInfoUtil.getUserId(activity) };
	}
}
