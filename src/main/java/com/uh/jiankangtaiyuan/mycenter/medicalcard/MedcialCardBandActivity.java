/*
 * Shows the web page for binding an existing medical card to a patient, hosted in
 * BaseWebViewActivity's WebView. getCallIntent stores a hospital id and user id that
 * getTargetUrlParams passes to the page along with "1". The page talks back through a JsBridge
 * named "Android". A result of 1 sets RESULT_OK, posts a RefreshPageEvent when the RxBus has
 * observers, and finishes, while 0 shows a toast. A request to add a patient opens the add screen,
 * and pendingRefresh makes the next onResume call getCompeople() once.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.john.testlog.MyLogger;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity;
import com.uh.jiankangtaiyuan.mycenter.commperson.AddCommPatientActivity20111126;
import com.uh.jiankangtaiyuan.mycenter.medicalcard.event.RefreshPageEvent;
import com.uh.jiankangtaiyuan.rx.rxbus.RxBus;
import com.uh.jiankangtaiyuan.util.UIUtil;

/*********************************************************************
 * @ Description:   绑定就诊卡
 *
 **********************************************************************/
public class MedcialCardBandActivity extends BaseWebViewActivity {
    private MedcialCardBandActivity.JsBridge jsBridge;

    /**
     * Both keys are built from MedcialCardApplyActivity's name, so they are the same strings as
     * the apply screen's keys; getCallIntent and getTargetUrlParams here use them consistently.
     */
    private static final String EXTRA_HOSPITAL_ID = MedcialCardApplyActivity.class.getSimpleName() + "HospitalId";
    private static final String EXTRA_USER_ID = MedcialCardApplyActivity.class.getSimpleName() + "UserId";
    /**
     * Set on the bridge's background thread and read on the main thread in onResume, hence
     * volatile.
     */
    private volatile boolean pendingRefresh;

    public static Intent getCallIntent(Context context, String hospitalId, String userId) {
        Intent intent = new Intent(context, MedcialCardBandActivity.class);
        intent.putExtra(EXTRA_HOSPITAL_ID, hospitalId);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    protected boolean isShowBackArrow() {
        return true;
    }

    @Override
    protected boolean isShowRightBtn() {
        return true;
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
        return "https://web.example/commonpeople/tobindcardre";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // The page receives hospital id, user id and "1" in that order; absent extras become null.
        return new String[]{
                getIntent().getStringExtra(EXTRA_HOSPITAL_ID),
                getIntent().getStringExtra(EXTRA_USER_ID),
                "1"
        };
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setupUI() {
        super.setupUI();
        setTopTitle(getResources().getString(R.string.bind_mecialcard_title));

        // Created in setupUI, after super.setupUI(), so the WebView is ready for
        // addJavascriptInterface below.
        jsBridge = new MedcialCardBandActivity.JsBridge(new MedcialCardBandActivity.WebCallback() {
            @Override
            public void onWebResult(int result) {
                MyLogger.showLogWithLineNum(Log.WARN, "result = " + result);
                if (result == 1) {
                    // No data Intent is attached; callers only get the result code.
                    setResult(Activity.RESULT_OK);
                    // The event is sent only when some screen is subscribed, telling it to refresh
                    // its page after a successful bind.
                    if (RxBus.getInstance().hasObservers()) {
                        RxBus.getInstance().send(new RefreshPageEvent());
                    }
                    MedcialCardBandActivity.this.finish();
                } else if (result == 0) {
                    UIUtil.showToast(MedcialCardBandActivity.this, getResources().getString(R.string.bind_medcialcard_fail));
                }
            }

            @Override
            public void onAddCompeople() {
                // Set before starting the add screen so that coming back reloads the page's
                // patient list.
                pendingRefresh = true;
                startActivity(AddCommPatientActivity20111126.callIntent(appContext));//跳转至添加联系人页面
            }
        });
        // The page calls methods such as Android.addCompeople() under this name.
        getWebView().addJavascriptInterface(jsBridge, "Android");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {//如果添加就诊人则刷新web
            getWebView().loadUrl("javascript:getCompeople()");
        }
        // Reset on every resume, whether or not a reload happened.
        pendingRefresh = false;
    }

    @Override
    protected void onDestroy() {
        // After this, calls the page makes while shutting down reach a null callback and are
        // dropped.
        jsBridge.clearReference();
        jsBridge = null;
        super.onDestroy();
    }

    interface WebCallback {
        void onWebResult(int result);

        void onAddCompeople();
    }

    @SuppressWarnings("unused")
    static final class JsBridge {
        public void clearReference() {
            callback = null;
        }

        private MedcialCardBandActivity.WebCallback callback;

        /**
         * A null argument leaves the callback unset, turning both bridge methods into no-ops.
         */
        JsBridge(MedcialCardBandActivity.WebCallback callback) {
            if (callback != null) {
                this.callback = callback;
            }
        }

        @JavascriptInterface
        public void getResultFromWeb(int result) {
            if (callback != null) {
                callback.onWebResult(result);
            }
        }

        @JavascriptInterface
        public void addCompeople() {
            if (callback != null) {
                callback.onAddCompeople();
            }
        }
    }

}
