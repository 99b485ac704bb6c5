/*
 * Shows the medical-card application page in a web view and lets that page report back through a
 * JavaScript object registered as "Android". Callers build the launch intent with getCallIntent,
 * and its hospital and user ids become URL parameters. setupUI wires the bridge to a callback that
 * finishes with RESULT_OK on result 1, shows a toast on 0, and opens the add-patient screen on
 * request. onResume then asks the page to reload its patient list, and onDestroy detaches the
 * callback from the bridge.
 */
package com.uh.rdsp.mycenter.medicalcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.ui.jkty.AddCommPatientActivity20111127;
import com.uh.rdsp.util.UIUtil;

public class MedcialCardApplyActivity extends BaseWebViewActivity {

    /**
     * Extra keys are prefixed with this class's simple name; MedcialCardBandActivity builds its
     * hospital and user keys the same way from this class, so those key strings are identical.
     */
    private static final String hospitalIdExtra = MedcialCardApplyActivity.class.getSimpleName()+"HospitalId";
    private static final String userIdExtra = MedcialCardApplyActivity.class.getSimpleName()+"UserId";
    public static Intent getCallIntent(Context context, String hospitalId, String userId) {
        Intent intent = new Intent(context, MedcialCardApplyActivity.class);
        intent.putExtra(hospitalIdExtra, hospitalId);
        intent.putExtra(userIdExtra,userId);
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
        return "https://m.booking.example/commonpeople/toapplycardre";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // The order is hospital id, user id, then the fixed "1"; an extra missing from the intent
        // gives a null entry.
        return new String[]{getIntent().getStringExtra(hospitalIdExtra),getIntent().getStringExtra(userIdExtra),"1"};
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    private ApplyJsBridge jsBridge;
    @Override
    protected void setupUI() {
        super.setupUI();
        setTopTitle(getResources().getString(R.string.apply_medcialcard));
        jsBridge = new ApplyJsBridge(new ApplyResultCallback() {
            @Override
            public void onResult(int result) {
                MyLogger.showLogWithLineNum(Log.WARN,"result = "+result);
                if(result == 1){
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }else if(result == 0){
                    UIUtil.showToast(MedcialCardApplyActivity.this,getResources().getString(R.string.apply_medcialcard_fail));
                }
            }

            @Override
            public void onAddPatient() {
                // Set before leaving so that the next onResume knows the patient list on the page
                // may be out of date.
                pendingReload = true;
                startActivity(AddCommPatientActivity20111127.callIntent(appContext));
            }
        });
        getWebView().addJavascriptInterface(jsBridge, "Android");
    }

    /**
     * Volatile because it is written from bridge callbacks, which WebView runs on its own
     * background thread, and read in onResume on the UI thread.
     */
    private volatile boolean pendingReload;

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingReload){
            getWebView().loadUrl("javascript:getCompeople()");
        }
        // Cleared on every resume, so the reload runs once per trip to the add-patient screen.
        pendingReload = false;
    }

    @Override
    protected void onDestroy() {
        // The bridge stays registered in the WebView; dropping its callback turns any later
        // JavaScript call into a no-op instead of one that reaches this destroyed activity.
        jsBridge.clearReference();
        jsBridge = null;
        super.onDestroy();
    }

    interface ApplyResultCallback{
        void onResult(int result);
        void onAddPatient();
    }

    final static class ApplyJsBridge {
        private ApplyResultCallback callback;
        public void clearReference(){
            callback = null;
        }
        ApplyJsBridge(ApplyResultCallback callback) {
            if (callback != null){
                this.callback = callback;
            }
        }
        @JavascriptInterface
        public void getResultFromWeb(int result ) {
            if (callback !=null){
                callback.onResult(result);
            }
        }
        @JavascriptInterface
        public void addCompeople(){
            if (callback != null){
                callback.onAddPatient();
            }
        }
    }
}
