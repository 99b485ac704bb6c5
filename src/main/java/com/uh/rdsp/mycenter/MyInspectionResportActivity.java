/*
 * Shows a web page of imaging and inspection reports in a WebView that BaseWebViewActivity loads,
 * using the address, patient id and jkdaid passed through startAct. The page can call back into
 * the app through a bridge object exposed to JavaScript as Android, which asks this activity to
 * open the code scanner or the add-patient screen. A scan result arrives later as an EventBus
 * event and is handed to the page by calling its getSnumber function. The EventBus registration
 * made in init is removed in onDestroy, where the bridge's listener is also dropped.
 */
package com.uh.rdsp.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.ui.jkty.AddCommPatientActivity20111127;
import com.uh.rdsp.ui.pay.SimpleWebViewActivity;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.MD5;
import com.uh.rdsp.zxing.example.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 检查报告
 */

public class MyInspectionResportActivity extends BaseWebViewActivity {

    private static final String logTag = MyInspectionResportActivity.class.getSimpleName();
    @BindView(R.id.common_web_view)
    WebView webView;

    @BindView(R.id.base_title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.rl_inside_close)
    RelativeLayout rlInsideClose;

    private JsBridge jsBridge;
    private String patientId;

    /**
     * Callers pass the page address, the patient id (read back in init and sent as the user id)
     * and the jkdaid, which getTargetUrlParams reads straight from the intent.
     */
    public static void startAct(Context context, String url, String id, String jkdaid) {
        Intent intent = new Intent(context, MyInspectionResportActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        intent.putExtra("jkdaid", jkdaid);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_inspect_resport);
    }

    private String url;

    @Override
    protected void init(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so this check stops a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        url = getIntent().getStringExtra("url");
        patientId = getIntent().getStringExtra("id");
        // Only this one fixed check-index address swaps the regular title bar for the inner close
        // button; any other address, null included, keeps the title bar and hides the close
        // button.
        if ("https://m.health-booking.example/appchecks/tocheckindex_new".equals(url)) {
            titleLayout.setVisibility(View.GONE);
            rlInsideClose.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            rlInsideClose.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupUI() {
        super.setupUI();
        setTopTitle("影像·报告");
        setRightIvResource(R.drawable.icon_help_blue);
        // The listener is an anonymous class bound to this activity, so both callbacks start new
        // screens from here.
        jsBridge = new JsBridge(new ActionListener() {
            @Override
            public void onScan() {
                CaptureActivity.startAct(MyInspectionResportActivity.this, logTag);
            }

            @Override
            public void onAddPeople() {
                Intent intent = AddCommPatientActivity20111127.callIntent(appContext);
                startActivity(intent);
            }
        });

        // Exposes the bridge's @JavascriptInterface methods to page scripts as window.Android, so
        // the page calls Android.scanCode() or Android.addCompeople().
        getWebView().addJavascriptInterface(jsBridge, "Android");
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
        return true;
    }

    @Override
    protected void onClickRightImg() {
        startActivity(SimpleWebViewActivity.getIntent(this, "https://m.health-booking.example/jjty/repPhHelp", "帮助"));
    }

    @Override
    protected int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    protected String getTargetUrl() {
        return url;
    }

    /**
     * Returns six values in a fixed order: key, sign, timestamp, version, user id, jkdaid. The
     * sign is the MD5 of the combined key string followed by the same millisecond timestamp that
     * is sent beside it, so both come from one currentTimeMillis call.
     */
    @Override
    protected String[] getTargetUrlParams() {
        String secretKey = "YOUR_APP_ID";
        String keyEx = "YOUR_SECRET_KEY" + "YOUR_APP_ID";
        String currentTime = ""+System.currentTimeMillis();
        String sign =MD5.GetMD5Code(keyEx+currentTime);
        String version = "3.9.1";
        String userId =patientId;
        String jkdaid = getIntent().getStringExtra("jkdaid");

        return new String[]{secretKey, sign, currentTime, version, userId,jkdaid};
    }

    @OnClick(R.id.ll_base_title_back)
    public void backClick() {
        onBackPressed();
    }

    @OnClick(R.id.ib_inside_close)
    public void closeClick() {
        finish();
    }

    /**
     * Actions the page can trigger through the bridge; setupUI implements them.
     */
    interface ActionListener {
        void onScan();
        void onAddPeople();
    }



    /**
     * Being static, the bridge holds no hidden reference to the activity; its only link is the
     * listener, which clearListener drops.
     */
    final static class JsBridge {

        private ActionListener listener;

        public void clearListener() {
            listener = null;
        }

        /**
         * If the listener is null the field stays null, and both bridge methods then do nothing.
         */
        JsBridge(ActionListener listener) {
            if (listener != null) {
                this.listener = listener;
            }
        }

        /**
         * WebView calls this on its JavaScript bridge thread, not the UI thread, each time the
         * page calls Android.scanCode().
         */
        @JavascriptInterface
        public void scanCode() {
            if (listener != null) {
                listener.onScan();
            }
        }

        @JavascriptInterface
        public void addCompeople() {
            if (listener != null) {
                listener.onAddPeople();
            }
        }
    }

    private String scannedCode;

    @Subscribe
    public void getScanStrEvent(MessageEvent event) {
        // Events for other pages are ignored; for page 24 the event data is cast to String and
        // kept as the scan result.
        if (event.page != 24) return;
        scannedCode = (String) event.data;
        if (!TextUtils.isEmpty(scannedCode)) {
            // EventBus delivers on the poster's thread by default, so the JavaScript call is
            // posted to the WebView's own thread; an empty or null result sends nothing.
            getWebView().post(new Runnable() {
                @Override
                public void run() {
                    // 扫码结果作为JS字符串字面量传入，避免注入
                    getWebView().loadUrl("javascript:getSnumber("+ JSONObject.quote(scannedCode) + ")");
                }
            });

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the listener is cleared, late calls from the page into the bridge do nothing
        // instead of starting screens from a destroyed activity.
        jsBridge.clearListener();
        jsBridge = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
