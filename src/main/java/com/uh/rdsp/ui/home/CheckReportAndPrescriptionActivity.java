/*
 * Hosts two web pages, check reports and prescription records, in one web view switched by tabs.
 * init builds the signed parameter array once, and both tabs reuse it. setupUI exposes a bridge to
 * the page under the name "Android". On back, if the web view has history, the activity runs the
 * page's getPageLevel script and acts on the level the page passes to the bridge: "2" goes back in
 * the web view, and any other value finishes. If the page has no getPageLevel, the console error
 * it logs also finishes the activity.
 */
package com.uh.rdsp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.util.MD5;
import com.uh.rdsp.util.ViewUtil;

import java.lang.ref.WeakReference;

public class CheckReportAndPrescriptionActivity extends BaseWebViewActivity {

    /**
     * These are the tab labels plus the underline views that mark the selected tab.
     */
    @BindView(R.id.check_report_tv)
    TextView checkReportTv;
    @BindView(R.id.left_blue_line)
    View leftBlueLine;
    @BindView(R.id.prescription_records_tv)
    TextView prescriptionRecordsTv;
    @BindView(R.id.right_blue_line)
    View rightBlueLine;

    /**
     * Built once in init, so the timestamp and digest stay the same for the activity's lifetime
     * and both tabs send identical values.
     */
    private String[] urlParams;
    private GoBackTask goBackTask;
    private PageLevelBridge pageLevelBridge;

    public static Intent getIntent(Context context) {
        return new Intent(context, CheckReportAndPrescriptionActivity.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_check_report_and_prescription);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        urlParams = new String[]{"YOUR_APP_ID", MD5.GetMD5Code
                ("YOUR_APP_SECRET" + "YOUR_APP_ID" + timestamp), timestamp, "3.9.1",
                BaseDataInfoUtil.getUserId(activity)};


        setmJsConsoleMessageListener(new JsConsoleMessageListener() {
            @Override
            public void showMessage(String message) {
                // A page without a getPageLevel function reports this error when onBackPressed
                // runs the script. Finishing here keeps the back press from doing nothing on such
                // pages.
                if (message.contains("Uncaught ReferenceError: getPageLevel is not defined")) {
                    MyLogger.showLogWithLineNum(Log.WARN, "JsConsoleMessageListener ====== showMessage ====== finish");
                    finish();
                }
            }
        });
    }

    @Override
    protected void setupUI() {
        super.setupUI();

        // onPageLevel is reached through the bridge. "1", null or any unknown level finishes the
        // activity; only "2" steps back in the web view.
        pageLevelBridge = new PageLevelBridge(new PageLevelCallback() {
            @Override
            public void onPageLevel(String level) {
                MyLogger.showLogWithLineNum(Log.WARN, "getPageLevel level: " + level);
                if ("1".equals(level)) {
                    finish();
                } else if ("2".equals(level)) {
                    postGoBack();
                } else {
                    finish();
                }
            }
        });
        // Page script reaches getPageLevel(String) through the name "Android". WebView invokes
        // such methods on a background thread, not on the main thread.
        getWebView().addJavascriptInterface(pageLevelBridge, "Android");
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
        return "https://m.hospital-booking.example/appchecks/tocheckindex_new";
    }

    @Override
    protected String[] getTargetUrlParams() {
        return urlParams;
    }

    /**
     * The goBack runs as a Runnable posted to the web view because the bridge calls in off the
     * main thread, and WebView methods must run on it. One task is created lazily and then reused.
     */
    private void postGoBack() {
        if (goBackTask == null) {
            goBackTask = new GoBackTask(this);
        }
        getWebView().post(goBackTask);
    }

    @Override
    protected void onDestroy() {
        // Clearing the callback turns any later bridge calls into no-ops. Removing the posted task
        // keeps a pending goBack from running after destroy.
        pageLevelBridge.clearReference();
        pageLevelBridge = null;
        if (getWebView() != null) {
            getWebView().removeCallbacks(goBackTask);
        }
        super.onDestroy();
    }

    public void checkReportClick(View view) {
        checkReportTv.setTextColor(getResources().getColor(R.color.blue));
        prescriptionRecordsTv.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        tryLoadUrl("https://m.hospital-booking.example/appchecks/tocheckindex_new", urlParams);
        ViewUtil.showView(leftBlueLine);
        ViewUtil.hideView(rightBlueLine, false);
    }

    public void prescriptionRecordsClick(View view) {
        checkReportTv.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        prescriptionRecordsTv.setTextColor(getResources().getColor(R.color.blue));
        tryLoadUrl("https://m.hospital-booking.example/appchecks/toreportindex", urlParams);
        ViewUtil.showView(rightBlueLine);
        ViewUtil.hideView(leftBlueLine, false);
    }

    @Override
    public void onBackPressed() {
        if (getWebView() != null && getWebView().canGoBack()) {
            MyLogger.showLogWithLineNum(Log.WARN, "CheckReportAndPrescriptionActivity ====== onBackPressed ====== can go back");
            getWebView().loadUrl("javascript:getPageLevel()");
        } else {
            MyLogger.showLogWithLineNum(Log.WARN, "CheckReportAndPrescriptionActivity ====== onBackPressed ====== finish");
            finish();
        }
    }

    interface PageLevelCallback {
        void onPageLevel(String level);
    }

    static final class PageLevelBridge {

        private PageLevelCallback callback;

        public void clearReference() {
            callback = null;
        }

        PageLevelBridge(PageLevelCallback callback) {
            if (callback != null) {
                this.callback = callback;
            }
        }

        /**
         * Called from page script; does nothing once clearReference has run.
         */
        @JavascriptInterface
        public void getPageLevel(String level) {
            if (callback != null) {
                callback.onPageLevel(level);
            }
        }

    }

    static final class GoBackTask implements Runnable {
        /**
         * A weak reference keeps a posted task from holding a destroyed activity alive. run checks
         * both the activity and its web view before calling goBack.
         */
        private WeakReference<CheckReportAndPrescriptionActivity> activityRef;

        public GoBackTask(CheckReportAndPrescriptionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (activityRef != null && activityRef.get() != null
                    && activityRef.get().getWebView() != null) {
                activityRef.get().getWebView().goBack();
            }
        }
    }
}
