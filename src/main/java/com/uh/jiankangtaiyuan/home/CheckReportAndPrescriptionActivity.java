/*
 * Shows lab reports and prescription records as two tabs over one web page, signing each page load
 * with the parameters built in init. Back presses go through the page: when the WebView can go
 * back, the activity runs the page's getPageLevel() script, the page answers through the "Android"
 * bridge, and PageLevelBridge forwards the level to a listener that either finishes the activity
 * or posts GoBackTask to step the WebView back once. A console error saying getPageLevel is
 * undefined also finishes the activity, and onDestroy detaches the bridge listener and drops any
 * pending GoBackTask.
 */
package com.uh.jiankangtaiyuan.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.Bind;

import com.john.testlog.MyLogger;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.util.MD5;
import com.uh.jiankangtaiyuan.util.ViewUtil;

import java.lang.ref.WeakReference;

/**
 * 检验报告和处方记录
 */
public class CheckReportAndPrescriptionActivity extends BaseWebViewActivity {

    /**
     * 返回当前Activity的 Intent
     *
     * @param context 当前上下文对象 {@link Context}
     * @return 检验和处方Activity {@link CheckReportAndPrescriptionActivity}
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, CheckReportAndPrescriptionActivity.class);
    }

    @Bind(R.id.check_report_tv)
    TextView checkReportTv;
    @Bind(R.id.prescription_records_tv)
    TextView prescriptionRecordsTv;
    @Bind(R.id.left_blue_line)
    View leftBlueLine;
    @Bind(R.id.right_blue_line)
    View rightBlueLine;
    /**
     * Created on the first level "2" answer and reused after that; onDestroy removes it from the
     * WebView's queue.
     */
    private GoBackTask goBackTask;
    private String[] urlParams;
    private PageLevelBridge pageLevelBridge;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_check_report_and_prescription);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String millis = String.valueOf(System.currentTimeMillis());
        // The signature is the MD5 of app key, app code and the current millisecond time joined
        // together, and the same millis string goes into the params, so signature and timestamp
        // match.
        String sigKey = MD5.GetMD5Code("YOUR_APP_KEY"
                + "YOUR_APP_CODE" + millis);
        // Parameter order is app code, signature, timestamp, "1.1", user id; it is built once here
        // and reused by both tabs, so later loads carry the first timestamp.
        urlParams = new String[]{"YOUR_APP_CODE", sigKey,
                millis, "1.1", BaseDataInfoUtil.getUserId(activity)};
        setmJsConsoleMessageListener(new JsConsoleMessageListener() {
            @Override
            public void showMessage(String message) {
                // A page without getPageLevel can't answer the back-press script, so this console
                // error is the only reply, and the activity closes instead of waiting.
                if (message.contains("Uncaught ReferenceError: getPageLevel is not defined")) {
                    MyLogger.showLogWithLineNum(Log.WARN, "JsConsoleMessageListener"
                            + " ====== showMessage ====== finish");
                    finish();
                }
            }
        });
    }

    @Override
    protected void setupUI() {
        super.setupUI();
        pageLevelBridge = new PageLevelBridge(new PageLevelListener() {
            @Override
            public void onPageLevel(String pageLevel) {
                MyLogger.showLogWithLineNum(Log.WARN, "getPageLevel level: " + pageLevel);
                // Level "1" or any other value, null included, closes the activity; only "2" steps
                // the page back.
                if ("1".equals(pageLevel)) {
                    finish();
                } else if ("2".equals(pageLevel)) {
                    // 网页回退一级
                    initClickListeners();
                } else {
                    finish();
                }
            }
        });
        // Exposes the bridge to page script as window.Android, so the page answers by calling
        // Android.getPageLevel(level).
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
        return "https://m.hospital-portal.example/appchecks/tocheckindex";
    }

    @Override
    protected String[] getTargetUrlParams() {
        return urlParams;
    }

    private void initClickListeners(){
        if (goBackTask == null) {
            goBackTask = new GoBackTask(this);
        }
        // Bridge methods are called on a WebView background thread, so goBack is posted to run on
        // the UI thread through the WebView's handler.
        getWebView().post(goBackTask);
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener first means a late bridge call from the page does nothing instead
        // of reaching a destroyed activity.
        pageLevelBridge.clearReference();
        pageLevelBridge = null;
        if (getWebView() != null) {
            getWebView().removeCallbacks(goBackTask);
        }
        super.onDestroy();
    }

    /**
     * 检验报告
     *
     * @param view {@link View}
     */
    public void checkReportClick(View view) {
        checkReportTv.setTextColor(getResources().getColor(R.color.blue));
        prescriptionRecordsTv.setTextColor(
                getResources().getColor(R.color.text_color_lowlight));
        // Switching tabs reloads the page with the same urlParams; the tab state is only the text
        // colors and which underline is visible.
        tryLoadUrl("https://m.hospital-portal.example/appchecks/tocheckindex", urlParams);
        ViewUtil.showView(leftBlueLine);
        ViewUtil.hideView(rightBlueLine, false);
    }

    /**
     * 处方记录
     *
     * @param view {@link View}
     */
    public void prescriptionRecordsClick(View view) {
        checkReportTv.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        prescriptionRecordsTv.setTextColor(getResources().getColor(R.color.blue));
        tryLoadUrl("https://m.hospital-portal.example/appchecks/toreportindex", urlParams);
        ViewUtil.showView(rightBlueLine);
        ViewUtil.hideView(leftBlueLine, false);
    }

    @Override
    public void onBackPressed() {
        // Only a page with history is asked for its level; with no history the activity finishes
        // directly.
        if (getWebView() != null && getWebView().canGoBack()) {
            MyLogger.showLogWithLineNum(Log.WARN, "CheckReportAndPrescriptionActivity"
                    + " ====== onBackPressed ====== can go back");
            String javascript = "javascript:getPageLevel()";
            getWebView().loadUrl(javascript);
        } else {
            MyLogger.showLogWithLineNum(Log.WARN, "CheckReportAndPrescriptionActivity"
                    + " ====== onBackPressed ====== finish");
            finish();
        }
    }

    static final class GoBackTask implements Runnable {
        /**
         * A weak reference so a queued task doesn't keep the activity alive; run checks the
         * activity and its WebView on each call.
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

    static final class PageLevelBridge {
        private PageLevelListener listener;
        public void clearReference() {
            listener = null;
        }

        PageLevelBridge(PageLevelListener listener) {
            // A null listener leaves the field null, so getPageLevel becomes a no-op.
            if (listener != null) {
                this.listener = listener;
            }
        }

        /**
         * Called from page script, not from Java code, when the page answers the getPageLevel()
         * script.
         */
        @JavascriptInterface
        public void getPageLevel(String pageLevel) {
            if (listener != null) {
                listener.onPageLevel(pageLevel);
            }
        }
    }

    interface PageLevelListener {
        void onPageLevel(String pageLevel);
    }
}
