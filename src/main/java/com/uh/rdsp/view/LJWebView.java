/*
 * RelativeLayout that wraps a WebView it creates itself and forwards settings, navigation and
 * loading calls to it. The WebChromeClient set in init turns page progress into a horizontal bar
 * or a full-size circular indicator, adding that view on the first report below 100 and hiding it
 * at 100. setWebChromeClient swaps in a client that opens a system file chooser, and the chosen
 * file reaches the page through onFileChosen. context is set by the constructors and on attach and
 * cleared on detach.
 */
package com.uh.rdsp.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.mycenter.BljActivity;

import java.lang.reflect.Field;

public class LJWebView extends RelativeLayout {

	private WebView mWebView = null;
	private ValueCallback<Uri> mUploadMessage;

	private ProgressBar progressBar = null;
	private RelativeLayout progressBar_circle = null;
	/**
	 * Pixel height of the horizontal bar, read only when the bar is first added.
	 */
	private int barHeight = 8;
	/**
	 * Set once a progress view has been added, so later page loads reuse it instead of adding it
	 * again.
	 */
	private boolean isAdd = false;
	public static int Horizontal = 2;
	public static int Circle = 1;
	/**
	 * Compared against Horizontal only; any other value, Circle included, selects the circular
	 * indicator.
	 */
	private int progressStyle = Horizontal;
	private Context context;

	public LJWebView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public LJWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public LJWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		mWebView = new WebView(context);
		// The WebView is the first child, so progress views added later draw on top of it.
		addView(mWebView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// Inflated without a parent, so neither shows until onProgressChanged adds one.
		progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.progress_horizontal, null);
		progressBar_circle = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.progress_circle, null);

		mWebView.setWebChromeClient(new WebChromeClient(){

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);

				// At 100 the active indicator is hidden but stays a child, so the next load only
				// has to make it visible again.
				if (newProgress == 100) {
					if (progressStyle == Horizontal) {
						progressBar.setVisibility(GONE);
					} else {
						progressBar_circle.setVisibility(GONE);
					}
				} else {
					if (!isAdd) {
						if (progressStyle == Horizontal) {
							progressBar.setMax(100);
							// The bar starts at 0 of 100, so its first frame shows no stale value.
							progressBar.setProgress(0);
							addView(progressBar, LayoutParams.MATCH_PARENT, barHeight);
						} else {
							addView(progressBar_circle, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
						}
						isAdd = true;
					}
					if (progressStyle == Horizontal) {
						progressBar.setVisibility(VISIBLE);
						progressBar.setProgress(newProgress);
					} else {
						progressBar_circle.setVisibility(VISIBLE);
					}
				}

			}
		});
	}

	/**
	 * 设置支持文件选择的 WebChromeClient
	 */
	public void setWebChromeClient() {
		// Replaces the progress client from init, so after this call the progress indicators are
		// no longer updated.
		mWebView.setWebChromeClient(new WebChromeClient() {

			// These overloads are not overrides. Older WebView versions look them up by name. All
			// three cast context to BljActivity, so the host must be that activity, and they start
			// the chooser with request code 1, whose result the activity hands to onFileChosen.
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				// This variant and the three-argument one offer only images, while the
				// two-argument one accepts any type; acceptType and capture are not read.
				i.setType("image/*");
				((BljActivity)context).startActivityForResult(Intent.createChooser(i, "File Chooser"),1);
			}

			public void openFileChooser(ValueCallback uploadMsg, String acceptType){
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				((BljActivity)context).startActivityForResult(Intent.createChooser(i, "File Chooser"),1);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				((BljActivity)context).startActivityForResult(Intent.createChooser(i, "File Chooser"),1);
			}
		});
	}
	
	/**
	 * 把文件选择器(请求码 1)选中的文件交给网页; 取消时为 null
	 */
	public void onFileChosen(Uri uri) {
		// The callback is delivered once and then cleared, so a second result, or one with no
		// pending chooser, does nothing.
		if (mUploadMessage != null) {
			mUploadMessage.onReceiveValue(uri);
			mUploadMessage = null;
		}
	}

	public void setBarHeight(int barHeight){
		this.barHeight = barHeight;
	}
	
	public void setProgressStyle(int style){
		this.progressStyle = style;
	}

	public void onPause(){
		mWebView.onPause();
	}

	public void onResume(){
		mWebView.onResume();
	}
	
	@Override
	public void setClickable(boolean clickable) {
		// Only the inner WebView's clickable flag changes; this layout's own flag is left as it
		// is.
		mWebView.setClickable(clickable);
	}
	
	public void setUseWideViewPort(boolean use){
		mWebView.getSettings().setUseWideViewPort(use);
	}
	
	public void setSupportZoom(boolean support){
		mWebView.getSettings().setSupportZoom(support);
	}
	
	public void setBuiltInZoomControls(boolean enabled){
		mWebView.getSettings().setBuiltInZoomControls(enabled);
	}
	
	public void setJavaScriptEnabled(boolean flag){
		mWebView.getSettings().setJavaScriptEnabled(flag);
	}

	public void setCacheMode(int model){
		mWebView.getSettings().setCacheMode(model);

	}

	public void setWebViewClient(WebViewClient client){
		mWebView.setWebViewClient(client);
	}

	public void addJavascriptInterface(Object object, String name){
		mWebView.addJavascriptInterface(object, name);
	}

	public boolean canGoBack(){
		return mWebView.canGoBack();
	}

	public void goBack(){
		mWebView.goBack();
	}

	public void loadUrl(String url){
		MyLogger.showLogWithLineNum(Log.VERBOSE, "======= loadUrl = "+url+"  =======");
		mWebView.loadUrl(url);
	}

	public void loadText(String paramString){
		// With a null base URL the string is loaded as UTF-8 HTML under about:blank, so relative
		// links in it have no site to resolve against.
		mWebView.loadDataWithBaseURL(null,paramString, "text/html", "utf-8", null);
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restores the context cleared in onDetachedFromWindow.
		context = getContext();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(progressBar!=null){
			try {
				// Reflection clears the bar's private mAccessibilityEventSender field; if the
				// field is not found, the exception is printed and detaching carries on.
				Field localField = progressBar.getClass()
						.getDeclaredField("mAccessibilityEventSender");
				localField.setAccessible(true);
				localField.set(progressBar, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// init and the file chooser read context, so neither can be used while this view is
		// detached.
		context = null;
	}
}
