/*
 * Hosts a web page inside a WebView for subclasses and links it to native code through a
 * JavaScript object registered as "BaseAndroid". onCreate calls setupUI, which wires the title-bar
 * buttons and builds the WebView with a chrome client and a page client. It then calls tryLoadUrl,
 * which builds the target address, optionally with encrypted, comma-joined params, and loads it.
 * Three sibling views (loading, retry and the WebView) are switched so one shows at a time, and
 * the page client's finish callback chooses between retry and content. Bridge calls arrive on a
 * background thread, so the activity posts reusable runnables to the WebView to run UI work on the
 * main thread. onDestroy detaches listeners, dialogs and the WebView in a fixed order before the
 * superclass teardown.
 */
package com.uh.rdsp.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.able.net.webview.BaseJsInterfaceActionListener;
import com.uh.rdsp.able.net.webview.WebViewActionListener;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.MD5;
import com.uh.rdsp.util.ResourceUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Base webview class.
 * Extend the Activity and implements BaseJsInterfaceActionListener
 */
public abstract class BaseWebViewActivity extends XActivity implements BaseJsInterfaceActionListener, WebViewActionListener {

    public static final String ANDROID_TYPE = "1";

    /**
     * Assigned in initWebView from the subclass's resource id and null until then, so every
     * getWebView caller depends on setupUI having run first.
     */
    private WebView webView;
    private BaseWebAppInterface jsInterface;
    /**
     * Created on first use by showLoadingDialog and set back to null by dismissLoadingDialog, so
     * the next show after a dismiss builds a new builder.
     */
    private CBDialogBuilder loadingDialog;
    /**
     * Both clients are kept so onDestroy can clear the page client's listener and dismiss any open
     * JavaScript dialogs before the WebView is destroyed.
     */
    private PageViewClient webViewClient;
    private DialogChromeClient chromeClient;

    /**
     * The three runnables are created on first use and then reused. A later bridge call overwrites
     * the stored payload before posting again, so if two calls arrive before the first post runs,
     * both runs see the newer value.
     */
    private CallMeRunnable webCallRunnable;
    private TitleRunnable titleRunnable;
    private MysteriousDataRunnable mysteriousRunnable;

    /**
     * Optional receiver for page console text, set through the setter below. When it is null,
     * messages are only logged.
     */
    private JsConsoleMessageListener consoleListener;


    public void setmJsConsoleMessageListener(JsConsoleMessageListener listener) {
        this.consoleListener = listener;
    }


    /**
     * Gets only the console message text, without its level, source or line.
     */
    public interface JsConsoleMessageListener {
        public void showMessage(String msg);
    }

    /*
        Bind views with butter knife
     */
    @BindView(R.id.common_web_view_back_arrow_iv)
    View backArrow;

    @BindView(R.id.common_web_view_close_iv)
    View closeBtn;

    @BindView(R.id.common_web_view_title_tv)
    TextView topTitle;

    @BindView(R.id.common_web_view_right_iv)
    ImageView rightIV;

    /**
     * loadingLayout, retryLayout and the WebView are switched as a group by the three show*Layout
     * methods.
     */
    @BindView(R.id.common_web_view_loading_rl)
    View loadingLayout;

    @BindView(R.id.common_web_view_retry_ll)
    View retryLayout;

    /*
        Activity lifecycles
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupUI uses the bound views right away, so they must already be inflated and bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        setupUI();
        // Must come after setupUI, because tryLoadUrl loads into the WebView that initWebView
        // creates.
        tryLoadUrl();
    }

    /*
        Base ui setup here
     */
    protected void setupUI() {
        initClickListeners();

        // Retry calls reloadPage, which repeats the WebView's last load with WebView.reload
        // instead of rebuilding the address through tryLoadUrl.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "onRetryLayoutClick..");
                reloadPage();
            }
        });

        initWebView();
    }

    /*
        Init views`s click listeners
     */
    private void initClickListeners(){
        // Goes through onBackPressed, so the arrow first steps back through WebView history and
        // leaves the activity only when there is none.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "onBackArrowClick..");
                onBackPressed();
            }
        });

        // Unlike the back arrow, this ignores the page history and finishes the activity at once.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "onCloseBtnClick..");
                finish();
            }
        });

        // Delegates to onClickRightImg, which reloads by default and can be overridden.
        rightIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "onRefreshImgClick..");
                onClickRightImg();
            }
        });

        // The isShow* flags are read only here, once. INVISIBLE keeps each hidden button's space
        // in the layout, so the bar's arrangement does not shift.
        if (!isShowBackArrow()) {
            backArrow.setVisibility(View.INVISIBLE);
        }

        if (!isShowCloseBtn()) {
            closeBtn.setVisibility(View.INVISIBLE);
        }

        if (!isShowRightBtn()) {
            rightIV.setVisibility(View.INVISIBLE);
        }
    }

    /*
       Webview setup here.
       The subclass must set the webview res id;
     */
    private void initWebView() {
        // The cast assumes the subclass id names a WebView in this layout. A view of another type
        // throws ClassCastException here, and an id that is not found gives a NullPointerException
        // on the next line.
        webView = (WebView) findViewById(getWebViewResId());
        getWebView().setVerticalScrollBarEnabled(true);
        getWebView().setHorizontalScrollBarEnabled(false);
        chromeClient = new DialogChromeClient(BaseWebViewActivity.this);
        webViewClient = new PageViewClient(BaseWebViewActivity.this);
        // WebView 属性设置
        WebSettings settings = getWebView().getSettings();
        // A wide viewport together with overview mode lets pages that declare a wider width open
        // zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBlockNetworkLoads(false);//Netowrk is open
        settings.setBlockNetworkImage(false);
        // The bridge object and the javascript: calls made by MysteriousDataRunnable only work
        // with JavaScript enabled.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        if (android.os.Build.VERSION.SDK_INT >= 11) {//API11及以上显示控件，且关闭屏幕上的控件
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
        } else {
            // Before API 11, setDisplayZoomControls is not available, so the on-screen zoom
            // buttons are hidden through reflection instead.
            setZoomControlGone(getWebView());
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        getWebView().setWebChromeClient(chromeClient);
        getWebView().setWebViewClient(webViewClient);

        jsInterface = new BaseWebAppInterface(BaseWebViewActivity.this);
        // Page script reaches the bridge as window.BaseAndroid. On API 17 and later, only the
        // methods annotated with @JavascriptInterface are exposed.
        getWebView().addJavascriptInterface(jsInterface, "BaseAndroid");
    }

    /*
        Try to load the page with target url.
        @return void
     */
    protected void tryLoadUrl() {
        String pRealUrl;
        // getTargetUrlParams is called up to three times, so a subclass should return the same
        // array on each call. Example: target "T", params {"a","b"} and plus params "&id=1" give
        // "T?params=" + encrypt("a,b") + "&id=1".
        if (getTargetUrlParams() != null && getTargetUrlParams().length > 0) {
            String pParams = encryptParams(getTargetUrlParams());
            pRealUrl = getTargetUrl() + "?params=" + pParams + getTargetUrlPlusParams();
        } else {
            // Without params, getTargetUrlPlusParams is not used at all, and the target is loaded
            // exactly as returned.
            pRealUrl = getTargetUrl();
        }

        MyLogger.showLogWithLineNum(Log.INFO, "targetUrl = " + pRealUrl);
        // The connectivity check runs first. When it fails, or the address is empty, nothing is
        // loaded and the retry layout is shown instead.
        if (isNetConnectedWithHint() && !TextUtils.isEmpty(pRealUrl)) {
            showLoadingLayout();
            getWebView().loadUrl(pRealUrl);
        } else {
            showRetryLayout();
        }
    }

    /*
        Try to load the page with target url.
        This method need params passed from subclass.
        @return void
     */
    public void tryLoadUrl(String pUrl, String[] pParams) {
        // Public overload for an explicit address. Unlike the no-argument form, it never appends
        // getTargetUrlPlusParams.
        String pUrlParams;
        if (pParams != null && pParams.length > 0) {
            String pParamsStr = encryptParams(pParams);
            pUrlParams = pUrl + "?params=" + pParamsStr;
        } else {
            pUrlParams = pUrl;
        }
        MyLogger.showLogWithLineNum(Log.INFO, "targetUrl = " + pUrlParams);
        if (isNetConnectedWithHint() && !TextUtils.isEmpty(pUrlParams)) {
            showLoadingLayout();
            getWebView().loadUrl(pUrlParams);
        } else {
            showRetryLayout();
        }
    }

    /*
        Util methods
        1. Joins the params with commas and encrypts them
     */
    private String encryptParams(String[] pParams) {
        // Expects a non-null array. {"a","b","c"} is joined as "a,b,c" with no trailing comma, and
        // a null element becomes "null". An element that itself contains a comma cannot be told
        // apart after the join. If encrypt throws, the stack trace is printed and "" is returned,
        // so callers get "?params=" with nothing after it.
        String result = "";

        StringBuilder pBuilder = new StringBuilder();
        int pTotal = pParams.length;
        int pPos = 0;
        for (String pParam : pParams) {
            if (pPos < pTotal - 1) {
                pBuilder.append(pParam).append(",");
            } else {
                pBuilder.append(pParam);
            }
            pPos++;
        }

        try {
            result = DecipherEncryptUtil.encrypt(pBuilder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
        Reload the url to this web page
     */
    private void reloadPage() {
        // Uses the same gate as tryLoadUrl: with no connection, the retry layout is shown and the
        // WebView is not touched.
        if (isNetConnectedWithHint()) {
            showLoadingLayout();
            getWebView().reload(); // reload
        } else {
            showRetryLayout();
        }
    }

    /**
     * Only one of the three views is shown at a time. The WebView stays hidden while loading,
     * until onPageFinished leads to showWebViewLayout.
     */
    protected void showLoadingLayout() {
        ViewUtil.showView(loadingLayout);
        ViewUtil.hideView(retryLayout, true);
        ViewUtil.hideView(webView, true);
    }

    protected void showRetryLayout() {
        ViewUtil.showView(retryLayout);
        ViewUtil.hideView(loadingLayout, true);
        ViewUtil.hideView(webView, true);
    }

    protected void showWebViewLayout() {
        ViewUtil.showView(webView);
        ViewUtil.hideView(loadingLayout, true);
        ViewUtil.hideView(retryLayout, true);
    }

    /**
     * Cannot be overridden. Returns null before initWebView has run.
     */
    public final WebView getWebView() {
        return webView;
    }

    /*
        Abstract methods for subclass implements
        1. getTargetUrl
        2. getTargetUrlParams
        3. getWebViewResId
     */
    protected abstract String getTargetUrl();

    /**
     * Returning null or an empty array loads getTargetUrl as is. Otherwise the values are joined,
     * encrypted and sent as the params query value.
     */
    protected abstract String[] getTargetUrlParams();

    /**
     * Must be the id of a WebView in this activity's layout, because initWebView casts the view it
     * finds to WebView.
     */
    protected abstract int getWebViewResId();

    /**
     * The three isShow* flags are read once, during setupUI. Returning false makes the matching
     * button INVISIBLE.
     */
    protected abstract boolean isShowBackArrow();

    protected abstract boolean isShowCloseBtn();

    protected abstract boolean isShowRightBtn();

    /*
        Plain query text appended after the encrypted params, e.g. "&id=1"; none by default.
     */
    protected String getTargetUrlPlusParams() {
        return "";
    }

    /**
     * Override to give the right image another action. By default it reloads the page, like the
     * retry layout does.
     */
    protected void onClickRightImg() {
        reloadPage();
    }

    /**
     * A null or empty title is ignored, so the previous title stays.
     */
    public void setTopTitle(String pTopTitle) {
        if (!TextUtils.isEmpty(pTopTitle)) {
            topTitle.setText(pTopTitle);
        }
    }

    public void setRightIvResource(int resId) {
        rightIV.setImageResource(resId);
    }

    /**
     * Hook for subclasses. It runs on the UI thread with the string a page passed to
     * BaseAndroid.webCallMeDoSomething and does nothing by default.
     */
    protected void callMeDoSomething(String pData) {}

    /*
        BaseJsInterfaceActionListener methods implements here.
     */
    @Override
    public void webCallMeDoSomething(String pData) {
        // Called from the bridge thread. The payload is stored in the shared runnable, which is
        // then posted so callMeDoSomething runs on the UI thread.
        if (webCallRunnable == null) {
            webCallRunnable = new CallMeRunnable(BaseWebViewActivity.this, pData);
        } else {
            webCallRunnable.setPayload(pData);
        }
        getWebView().post(webCallRunnable);
    }

    @Override
    public void getTitleFromWeb(String title) {
        MyLogger.showLogWithLineNum(Log.WARN, "BaseWebViewActivity ====== getTitleFromWeb ====== title = " + title);
        if (titleRunnable == null) {
            titleRunnable = new TitleRunnable(BaseWebViewActivity.this, title);
        } else {
            titleRunnable.setTitleText(title);
        }
        // Posting makes setTopTitle touch the TextView on the UI thread rather than on the bridge
        // thread.
        getWebView().post(titleRunnable);

    }

    @Override
    public void loadUrlClearHistoryFromWeb(final String pUrl) {
        // The bridge calls in on its own thread; the WebView is used on the UI thread.
        getWebView().post(new Runnable() {
            @Override
            public void run() {
                getWebView().clearHistory(); // Clear all back stack pages here.
                getWebView().loadUrl(pUrl);
            }
        });
    }

    /**
     * 当前页面返回
     */
    @Override
    public void onBackPressedFromWeb() {
        // Posted to the UI thread, so script gets the same history-first back behaviour as the
        // arrow button.
        getWebView().post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        });
    }

    /**
     * 是否联网
     */
    @Override
    public boolean isNetConnectedWithToastFromWeb() {
        // Answered directly on the calling thread, because the page gets this boolean as the
        // return value of its call.
        return isNetConnectedWithHint();
    }

    @Override
    public void showToastFromWeb(String pMsg, boolean pShortTime) {
        // Unlike the title and callback methods, this is not posted, so it runs on the thread the
        // bridge calls in on.
        UIUtil.showToast(BaseWebViewActivity.this, pMsg, pShortTime);
    }

    @Override
    public void showLoadingDialogFromWeb() {
        // Passing null makes showLoadingDialog use its default loading message.
        showLoadingDialog(BaseWebViewActivity.this, null);
    }

    @Override
    public void dismissLoadingDialogFromWeb() {
        dismissLoadingDialog();
    }

    /**
     * Builds the value given to the page. The signature is the MD5 of the fixed key string
     * followed by the millisecond timestamp t. Then app id, signature, t, "1.1" and the current
     * user id are joined with commas and encrypted the same way as URL params. Because t changes
     * on each call, every result differs.
     */
    private String buildSignedParams() {
        // Param 2 ---> signature key
        // signature_algorithm is "md5"
        final String signature_key = "YOUR_APP_SECRET" + "YOUR_APP_ID";
        String timestamp = String.valueOf(System.currentTimeMillis()); // ms
        String signature = MD5.GetMD5Code(signature_key + timestamp);
        // Param 3 ---> timestamp
        // Param 4 ---> version
        String signedResult =  encryptParams(new String[]{"YOUR_APP_ID",signature,timestamp,"1.1",BaseDataInfoUtil.getUserId(activity)}) ;
        return signedResult ;
    }

    @Override
    public void getMysteriousDataFromWeb() {
        MyLogger.showLogWithLineNum(Log.WARN, "BaseWebViewActivity ====== getMysteriousDataFromWeb ======");
        // Created once and posted again on each request. It holds no payload because
        // buildSignedParams runs inside run, so each run gets a fresh timestamp.
        if (mysteriousRunnable == null) {
            mysteriousRunnable = new MysteriousDataRunnable(BaseWebViewActivity.this);
        }
        getWebView().post(mysteriousRunnable);
    }


    @Override
    public void showRetryLayoutFromWebView() {
        // Reached from PageViewClient.onPageFinished when the load reported an error.
        showRetryLayout();
    }

    @Override
    public void showWebViewLayoutFromWebView() {
        // A page can finish loading while the device is offline, so connectivity is checked again
        // before the WebView is shown. The visibility test skips the layout switch when the
        // WebView is already showing.
        if (!isNetConnected()) {
            showRetryLayout();
        } else {
            if (!ViewUtil.isVisible(webView)) {
                showWebViewLayout();
            }
        }
    }

    /*
        Some operation when some lifecycles were called
     */
    @Override
    public void onBackPressed() {
        // Steps back through page history only while the WebView is the visible view. While the
        // loading or retry layout is up, back leaves the activity even if history exists.
        if (ViewUtil.isVisible(getWebView()) && getWebView() != null && getWebView().canGoBack()) { // Can go back
            MyLogger.showLogWithLineNum(Log.WARN, "onBackPressed  ---> canGoBack = " + getWebView().canGoBack());
            MyLogger.showLogWithLineNum(Log.WARN, "curUrl = " + getWebView().getUrl());
            getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any load still in progress when the activity leaves the screen, unless the WebView
        // is currently hidden.
        if (ViewUtil.isVisible(getWebView()) && getWebView() != null) {
            getWebView().stopLoading(); //Stop loading
        }
    }

    @Override
    protected void onDestroy() {
        // 1. Clear js interaction reference
        jsInterface.clearReference();
        // After clearReference, late bridge calls from the page find no listener and do nothing.
        jsInterface = null;

        // 2. Clear web page client reference
        webViewClient.clearListener();
        // With its listener null, the page client must not reach onPageFinished again, which is
        // why the WebView client is also detached below before destroy.
        webViewClient = null;

        // 3. Clear web chrome client;
        chromeClient.dismissAllDialogs();
        // Open dialogs are tied to this activity's window, so they are closed before the activity
        // is destroyed.
        chromeClient = null;

        // 4. Clear view listeners.
        backArrow.setOnClickListener(null);
        closeBtn.setOnClickListener(null);
        retryLayout.setOnClickListener(null);

        // 5. remove web view
        try {
            // Order matters here. Pending runnables are removed and both clients detached before
            // the view is taken off its parent and destroyed. The try block means a failure still
            // reaches super.onDestroy.
            if (getWebView() != null) {
                getWebView().removeCallbacks(titleRunnable);
                getWebView().removeCallbacks(mysteriousRunnable);
                getWebView().setWebViewClient(null);
                getWebView().setWebChromeClient(null);
                ((ViewGroup) (getWebView().getParent())).removeView(getWebView());
                // The parent cast above assumes the WebView is attached to a ViewGroup. A null
                // parent throws a NullPointerException, which the catch below absorbs, skipping
                // these last two calls.
                getWebView().removeAllViews();
                getWebView().destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called last, so the superclass tears down only after the WebView is gone.
        super.onDestroy();
    }

    /*
    *设置缩放控件隐藏的方法
    */
    public void setZoomControlGone(View view) {
        // Writes a private WebView field through reflection. If that field does not exist,
        // NoSuchFieldException is printed and the view is left unchanged.
        Field mZoomButtonsController;
        try {
            // 1. Use reflect object `mZoomButtonsController` to change it`s visible.
            mZoomButtonsController = WebView.class.getDeclaredField("mZoomButtonsController");
            mZoomButtonsController.setAccessible(true);
            // The replacement controller is built for the same view, and its controls are set to
            // GONE before it is stored in that field.
            ZoomButtonsController mZoomController = new ZoomButtonsController(view);
            // Get it`s object
            mZoomController.getZoomControls().setVisibility(View.GONE);
            try {
                mZoomButtonsController.set(view, mZoomController);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /*
        Just show a loading dialog
     */
    private void showLoadingDialog(Context pContext, String message) {
        // Reused until dismissLoadingDialog clears it. The flags set below are applied again on
        // every call.
        if (loadingDialog == null) {
            loadingDialog = new CBDialogBuilder(pContext, CBDialogBuilder.DIALOG_STYLE_PROGRESS, false, 0.4f, 0.5f);
        }
        loadingDialog.setTouchOutSideCancelable(false);
        loadingDialog.showCancelButton(false);

        // A null or empty message falls back to the built-in loading text.
        if (TextUtils.isEmpty(message)) {
            loadingDialog.setMessage("正在加载请稍后...");
        } else {
            loadingDialog.setMessage(message);
        }

        // Shows only for an Activity that is not finishing, so no window is added to an activity
        // that is being torn down. Any other Context shows nothing.
        if (pContext instanceof Activity) {
            if (!((Activity) pContext).isFinishing()) {
                loadingDialog.create().show();
            }
        }
    }

    private void dismissLoadingDialog() {
        // The null check makes repeated or unmatched dismiss calls do nothing.
        if (loadingDialog != null) {
            loadingDialog.close();
            loadingDialog = null;
        }
    }

    /*
        Web android use
     */
    final static class MysteriousDataRunnable implements Runnable {

        /**
         * The weak reference means a queued run does not keep the activity alive. run does nothing
         * once the activity has been collected.
         */
        private WeakReference<BaseWebViewActivity> activityRef;

        public MysteriousDataRunnable(BaseWebViewActivity pActivity) {
            activityRef = new WeakReference<>(pActivity);
        }

        @Override
        public void run() {
            if (activityRef != null && activityRef.get() != null) {
                final String signedData = activityRef.get().buildSignedParams();

                MyLogger.showLogWithLineNum(Log.WARN, "BaseWebViewActivity ====== run ======");
                // The signed value is put between single quotes in a javascript: URL, so the page
                // must define a global setMysteriousDataToWeb that takes one string.
                activityRef.get().getWebView().loadUrl("javascript:setMysteriousDataToWeb('" + signedData + "')");
            }
        }

    }

    final static class TitleRunnable implements Runnable {

        private WeakReference<BaseWebViewActivity> activityRef;
        /**
         * Holds the latest title. setTitleText replaces it before the same instance is posted
         * again.
         */
        private String title;

        public TitleRunnable(BaseWebViewActivity pActivity, String pTitle) {
            activityRef = new WeakReference<>(pActivity);
            title = pTitle;
        }

        public void setTitleText(String pTitle) {
            title = pTitle;
        }

        @Override
        public void run() {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setTopTitle(title);
            }
        }

    }

    /*
        Web page chrome client
     */
    static class DialogChromeClient extends WebChromeClient {

        /**
         * The activity is needed only to forward console messages. The dialogs are built from the
         * WebView's own context.
         */
        private WeakReference<BaseWebViewActivity> activityRef;

        public DialogChromeClient(BaseWebViewActivity pActivity) {
            activityRef = new WeakReference<>(pActivity);
        }

        /**
         * The last dialog of each kind is kept, so a new one first dismisses the old one and
         * onDestroy can close all three.
         */
        private AlertDialog jsAlertDialog;

        private AlertDialog jsConfirmDialog;

        private AlertDialog jsPromptDialog;

        public void dismissAllDialogs(){
            dismissJsAlert();
            dismissJsConfirm();
            dismissJsPrompt();
        }

        private void dismissJsAlert(){
            if (jsAlertDialog != null && jsAlertDialog.isShowing()) {
                jsAlertDialog.dismiss();
            }
        }

        private void dismissJsConfirm(){
            if (jsConfirmDialog != null && jsConfirmDialog.isShowing()) {
                jsConfirmDialog.dismiss();
            }
        }

        private void dismissJsPrompt(){
            if (jsPromptDialog != null && jsPromptDialog.isShowing()) {
                jsPromptDialog.dismiss();
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            MyLogger.showLogWithLineNum(Log.WARN, "BaseWebViewActivity ====== onConsoleMessage ====== consoleMessage: " + consoleMessage.message());
            // The listener is read through the activity on every message, so one set after
            // creation applies to later messages.
            if (activityRef != null && activityRef.get() != null && activityRef.get().consoleListener != null) {
                activityRef.get().consoleListener.showMessage(consoleMessage.message());
            }
            // Returns the default result, so the WebView's own console handling still takes place.
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        // 显示警告对话框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // result.confirm is called right after show, so the page's alert() returns at once
            // while the dialog stays on screen. The positive button only closes it.
            dismissJsAlert();
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle(ResourceUtil.getString(view.getContext(), R.string.prompt)).setMessage(message);
            builder.setPositiveButton(ResourceUtil.getString(view.getContext(), R.string.confirm), null); //Confirm
            // Consuming every key, back included, means the alert can be closed only with its
            // button.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                    return true;
                }
            });
            jsAlertDialog = builder.create();
            jsAlertDialog.show();
            result.confirm();
            return true;
        }

        // 确定与取消对话框
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // The page's confirm() waits until one of the buttons calls confirm or cancel on the
            // result. The neutral button stands in for Cancel.
            dismissJsConfirm();
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle(ResourceUtil.getString(view.getContext(), R.string.prompt)).setMessage(message);
            builder.setPositiveButton(ResourceUtil.getString(view.getContext(), R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });

            builder.setNeutralButton(ResourceUtil.getString(view.getContext(), R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });

            // Handles a cancel that does not come from a button. With setCancelable(false) and
            // every key consumed, the user has to pick one of the two buttons.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });

            // disable the back event when there is a dialog is shown.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    Log.v("onJsConfirm", "keyCode==" + keyCode + "event="
                            + event);
                    return true;
                }
            });

            builder.setCancelable(false);
            jsConfirmDialog = builder.create();
            jsConfirmDialog.show();
            return true;
        }

        // 带输入框，可以获取用户输入信息的对话框
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            // Confirm returns the field's text to the page's prompt(), and Cancel or any cancel of
            // the dialog returns cancel.
            dismissJsPrompt();
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle(ResourceUtil.getString(view.getContext(), R.string.prompt)).setMessage(message);
            // A single-line field filled in with the default value the page passed.
            final EditText et = new EditText(view.getContext());
            et.setSingleLine();
            et.setText(defaultValue);
            builder.setView(et)
                    .setPositiveButton(ResourceUtil.getString(view.getContext(), R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm(et.getText().toString());
                        }
                    }).setNeutralButton(ResourceUtil.getString(view.getContext(), R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });

            // disable the back event when there is a dialog is shown.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    Log.v("onJsPrompt", "keyCode==" + keyCode + "event="
                            + event);
                    return true;
                }
            });

            jsPromptDialog = builder.create();
            jsPromptDialog.show();
            return true;
        }

    }

    /*
        Page View Client
     */
    static class PageViewClient extends WebViewClient {

        /**
         * Set by onReceivedError during a load, then read and reset in onPageFinished. Each
         * finished load therefore picks retry or content, and the next load starts without the
         * flag.
         */
        private boolean hasError = false;

        private WebViewActionListener actionListener;

        public PageViewClient(WebViewActionListener pListener) {
            // A null listener is replaced with a no-op implementation, so callbacks made before
            // clearListener never dereference null.
            if (pListener != null) {
                actionListener = pListener;
            } else {
                actionListener = new WebViewActionListener() {
                    @Override
                    public void showWebViewLayoutFromWebView() {

                    }

                    @Override
                    public void showRetryLayoutFromWebView() {

                    }
                };
            }
        }

        public void clearListener() {
            actionListener = null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MyLogger.showLogWithLineNum(Log.DEBUG, "MyWebViewClient  ---- >>>  onReceivedError");
            MyLogger.showLogWithLineNum(Log.DEBUG, "MyWebViewClient  ---- >>>  errorCode = " + errorCode + ", description = " + description);
            hasError = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /*
            The bridge is for the pages the app loads: a link to another host opens outside.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: on a page from host A, a link to A stays in the WebView (returns false),
            // while a link to host B opens an ACTION_VIEW intent and the WebView does not navigate
            // (returns true). A link with no host, such as tel:, never matches a real host and
            // also opens outside. A null current URL keeps every link inside.
            String pageUrl = view.getUrl();
            Uri target = Uri.parse(url);
            if (pageUrl == null || TextUtils.equals(target.getHost(), Uri.parse(pageUrl).getHost())) {
                return false;
            }
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
            return true;
        }

        //如果定制的页面需要根据屏幕的大小变化做出适应的话，就可以在这个回调中处理。也可以直接把这个回调屏蔽掉
        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        /*
            Load the web page finished.
         */
        @Override
        public void onPageFinished(WebView view, String pUrl) {
            MyLogger.showLogWithLineNum(Log.DEBUG, "MyWebViewClient  ---- >>>  onPageFinished pUrl ＝ " + pUrl);
            super.onPageFinished(view, pUrl);
            // onPageFinished also fires after a failed load, and hasError sends those loads to the
            // retry layout.
            if (hasError) {
                actionListener.showRetryLayoutFromWebView();
            } else {
                actionListener.showWebViewLayoutFromWebView();
            }
            // Reset after each finish, so one error does not carry over to the next page.
            hasError = false;
        }

        /*
            The page started to load
         */
        @Override
        public void onPageStarted(WebView view, String pUrl, Bitmap favicon) {
            MyLogger.showLogWithLineNum(Log.DEBUG, "MyWebViewClient  ---- >>>  onPageStarted pUrl ＝ " + pUrl);
            super.onPageStarted(view, pUrl, favicon);
        }
    }

    /**
     * Passes the latest stored payload to callMeDoSomething on the UI thread, and does nothing
     * once the activity has been collected.
     */
    final static class CallMeRunnable implements Runnable {

        private WeakReference<BaseWebViewActivity> activityRef;
        private String payload;

        public CallMeRunnable(BaseWebViewActivity pActivity, String pData) {
            activityRef = new WeakReference<>(pActivity);
            payload = pData;
        }

        public void setPayload(String pData) {
            payload = pData;
        }

        @Override
        public void run() {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().callMeDoSomething(payload);
            }
        }
    }

    /**
     * The object registered with the WebView. Page script calls each annotated method on a
     * background thread, and the call is forwarded to the listener when one is set. After
     * clearReference every method does nothing, and the boolean query returns false.
     */
    final static class BaseWebAppInterface {

        private BaseJsInterfaceActionListener actionListener;

        public void clearReference(){
            actionListener = null;
        }

        /**
         * A null listener leaves the field null, which makes every bridge method a no-op from the
         * start.
         */
        BaseWebAppInterface(BaseJsInterfaceActionListener pListener) {
            if (pListener != null) {
                actionListener = pListener;
            }
        }

        @JavascriptInterface
        public void webCallMeDoSomething(String pData) {
            MyLogger.showLogWithLineNum(Log.WARN, "BaseWebViewActivity ====== webCallMeDoSomething === BaseWebAppInterface === data = " + pData);
            if (actionListener != null) {
                actionListener.webCallMeDoSomething(pData);
            }
        }

        @JavascriptInterface
        public void getTitleFromWeb(String title) {
            MyLogger.showLogWithLineNum(Log.WARN, "BaseWebViewActivity ====== getTitleFromWeb === BaseWebAppInterface === title = " + title);
            if (actionListener != null) {
                actionListener.getTitleFromWeb(title);
            }
        }

        @JavascriptInterface
        public void loadUrlClearHistoryFromWeb(String pUrl) {
            if (actionListener != null) {
                actionListener.loadUrlClearHistoryFromWeb(pUrl);
            }
        }

        @JavascriptInterface
        public void onBackPressedFromWeb() {
            if (actionListener != null) {
                actionListener.onBackPressedFromWeb();
            }
        }

        @JavascriptInterface
        public boolean isNetConnectedWithToastFromWeb() {
            if (actionListener != null) {
                return actionListener.isNetConnectedWithToastFromWeb();
            }
            return false;
        }

        /**
         * Script calls this as showToast, while the listener method is named showToastFromWeb, so
         * pages must use the bridge name.
         */
        @JavascriptInterface
        public void showToast(String pMsg, boolean pShortTime) {
            if (actionListener != null) {
                actionListener.showToastFromWeb(pMsg, pShortTime);
            }
        }

        @JavascriptInterface
        public void showLoadingDialogFromWeb() {
            if (actionListener != null) {
                actionListener.showLoadingDialogFromWeb();
            }
        }

        @JavascriptInterface
        public void dismissLoadingDialogFromWeb() {
            if (actionListener != null) {
                actionListener.dismissLoadingDialogFromWeb();
            }
        }

        @JavascriptInterface
        public void getMysteriousDataFromWeb() {
            if (actionListener != null) {
                actionListener.getMysteriousDataFromWeb();
            }
        }

    }
}
