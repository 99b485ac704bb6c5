/*
 * Shows the medical-card binding page in a web view and takes its results through a JavaScript
 * object registered as "Android". Either getCallIntent overload builds the launch intent; the
 * five-argument one also adds person and order ids, which become the fourth and fifth URL
 * parameters. On result 1 the activity sets RESULT_OK, posts a MessageEvent carrying 16 on the
 * default EventBus and finishes; result 0 shows a failure toast. The add-patient request, the
 * reload on resume and the cleanup on destroy follow the same flag-and-bridge sequence as the
 * application screen.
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
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.UIUtil;

import org.greenrobot.eventbus.EventBus;

public class MedcialCardBandActivity extends BaseWebViewActivity {

    /**
     * All four keys use MedcialCardApplyActivity's simple name as their prefix, so the hospital
     * and user keys are the same strings that activity uses.
     */
    private static final String hospitalIdExtra = MedcialCardApplyActivity.class.getSimpleName()+"HospitalId";
    private static final String userIdExtra = MedcialCardApplyActivity.class.getSimpleName()+"UserId";
    private static final String orderIdExtra = MedcialCardApplyActivity.class.getSimpleName()+"OrderId";
    private static final String personIdExtra = MedcialCardApplyActivity.class.getSimpleName()+"PersonId";
    /**
     * Leaves the person and order ids unset, so getTargetUrlParams passes null for those two
     * entries.
     */
    public static Intent getCallIntent(Context context, String hospitalId, String userId) {
        Intent intent = new Intent(context, MedcialCardBandActivity.class);
        intent.putExtra(hospitalIdExtra, hospitalId);
        intent.putExtra(userIdExtra,userId);
        return intent;
    }
    public static Intent getCallIntent(Context context, String hospitalId, String userId, String personId, String orderId) {
        Intent intent = new Intent(context, MedcialCardBandActivity.class);
        intent.putExtra(hospitalIdExtra, hospitalId);
        intent.putExtra(userIdExtra,userId);
        intent.putExtra(personIdExtra,personId);
        intent.putExtra(orderIdExtra,orderId);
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
        return "https://m.booking.example/commonpeople/tobindcardre";
    }

    @Override
    protected String[] getTargetUrlParams() {
        // The order matters: hospital id, user id, the fixed "1", person id, order id.
        return new String[]{getIntent().getStringExtra(hospitalIdExtra)
                ,getIntent().getStringExtra(userIdExtra)
                ,"1"
                ,getIntent().getStringExtra(personIdExtra)
                ,getIntent().getStringExtra(orderIdExtra)
        };
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_webview);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    private BandJsBridge jsBridge;
    @Override
    protected void setupUI() {
        super.setupUI();
        setTopTitle(getResources().getString(R.string.bind_mecialcard_title));
        jsBridge = new BandJsBridge(new BandResultCallback() {
            @Override
            public void onResult(int result) {
                MyLogger.showLogWithLineNum(Log.WARN,"result = "+result);
                if(result == 1){
                    setResult(RESULT_OK);
                    // Subscribers to MessageEvent receive code 16 before the activity finishes;
                    // results other than 0 and 1 are only logged and leave the page open.
                    EventBus.getDefault().post(new MessageEvent<Integer>(16));
                    finish();
                }else if(result == 0){
                    UIUtil.showToast(MedcialCardBandActivity.this,getResources().getString(R.string.bind_medcialcard_fail));
                }
            }

            @Override
            public void onAddPatient() {
                // onResume reads this flag and then calls the page's getCompeople(), so a patient
                // just added can show up in the list.
                pendingReload = true;
                startActivity(AddCommPatientActivity20111127.callIntent(appContext));
            }
        });
        getWebView().addJavascriptInterface(jsBridge, "Android");
    }

    /**
     * Volatile because the bridge writes it from WebView's JavaScript thread while onResume reads
     * it on the UI thread.
     */
    private volatile boolean pendingReload;

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingReload){
            getWebView().loadUrl("javascript:getCompeople()");
        }
        pendingReload = false;
    }

    @Override
    protected void onDestroy() {
        // After this the bridge ignores calls from the page, because every bridge method checks
        // callback for null first.
        jsBridge.clearReference();
        jsBridge = null;
        super.onDestroy();
    }

    interface BandResultCallback{
        void onResult(int band);
        void onAddPatient();
    }



    final static class BandJsBridge {
        private BandResultCallback callback;
        public void clearReference(){
            callback = null;
        }
        /**
         * A null callback leaves the field null, which turns both bridge methods into no-ops.
         */
        BandJsBridge(BandResultCallback callback) {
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
