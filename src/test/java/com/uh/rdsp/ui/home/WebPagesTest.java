/*
 * Builds three stand-alone web-page activities from the intents their callers use and checks the
 * address each one loaded, read through the WebView's shadow. The other tests reuse the department
 * page from deptIntroduction and drive its WebViewClient, its JavaScript bridge and its
 * WebChromeClient directly. The bridge is called from a separate thread, as page scripts call it,
 * and the main looper is idled only afterwards. Each check can therefore tell what ran during the
 * call from what was posted to the UI thread. webView walks the decor view depth-first to find the
 * page's WebView.
 */
package com.uh.rdsp.ui.home;

import static com.uh.rdsp.testutil.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.uh.rdsp.ui.hosptailservice.ListinfeesChildPriceActivity;
import com.uh.rdsp.ui.pay.PayNoticeActivity;
import com.uh.rdsp.ui.search.SearchDeptIntroduceActivity;
import com.uh.rdsp.util.AESOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowJsPromptResult;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The stand-alone web pages that the program opens, each with the page its caller asks for. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void eachPageLoadsItsAddress() throws Exception {
        // department introduction, as the department search opens it
        Activity dept = deptIntroduction();
        assertTrue(texts(dept.getWindow().getDecorView()).contains("心血管内科"));
        String url = shadowOf(webView(dept.getWindow().getDecorView())).getLastLoadedUrl();
        // The check is by prefix because the address ends in an encrypted parameter.
        assertTrue(url, url.startsWith("https://m.booking.example/m/comdeptintro?params="));
        // Takes the text after the first '=' and cuts it at any later '&'; decrypting it must give
        // back the department id 201 that was passed to getIntent.
        String params = url.substring(url.indexOf("=") + 1).replaceFirst("&.*", "");
        assertEquals("201", AESOperator.decrypt(params));

        // fee note, as the daily fee list opens it (a bundle with the hospital)
        Intent fees = new Intent(RuntimeEnvironment.getApplication(), ListinfeesChildPriceActivity.class);
        fees.putExtra("id", "7");
        fees.putExtra("hospitaluid", "101");
        Activity fee = Robolectric.buildActivity(ListinfeesChildPriceActivity.class, fees).setup().get();
        assertTrue(texts(fee.getWindow().getDecorView()).contains("费用说明"));
        // Only the hospital goes into this address; the id extra 7 does not appear in it.
        assertEquals("https://wap.hospital-booking.example/feeintro/intro?hospitaluid=101",
                shadowOf(webView(fee.getWindow().getDecorView())).getLastLoadedUrl());

        // pay notes, as the pay page's "须知" opens it
        Activity pay = Robolectric.buildActivity(PayNoticeActivity.class,
                PayNoticeActivity.getIntent(RuntimeEnvironment.getApplication(), "101")).setup().get();
        // This address carries id=1 along with the hospital passed to getIntent.
        assertEquals("http://wap.hospital-booking.example/m/payinstruc.html?id=1&hospitaluid=101",
                shadowOf(webView(pay.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void linkToAnotherHostOpensOutsideThePage() {
        Activity dept = deptIntroduction();
        WebView web = webView(dept.getWindow().getDecorView());
        // Returning false keeps a link on the page's own host inside the WebView.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.booking.example/m/deptdoctors?id=201"));
        // Returning true means the client handled the link itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.elsewhere.example/a.html"));
        // The handled link must go out as an ACTION_VIEW intent carrying the same address.
        Intent outside = shadowOf(dept).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://news.elsewhere.example/a.html", outside.getDataString());
    }

    @Test
    public void pageCallsFromTheBridgeThreadRunOnTheUiThread() throws Exception {
        Activity dept = deptIntroduction();
        WebView web = webView(dept.getWindow().getDecorView());
        // The bridge call runs off the UI thread, so right after it the loaded address must still
        // be the first one; the new load runs only once the main looper is idled.
        String first = shadowOf(web).getLastLoadedUrl();
        callBridge(web, "loadUrlClearHistoryFromWeb", "https://m.booking.example/m/deptdoctors?id=201");
        assertEquals(first, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://m.booking.example/m/deptdoctors?id=201", shadowOf(web).getLastLoadedUrl());

        // The back request likewise finishes the activity only after the main looper has run what
        // the bridge posted.
        callBridge(web, "onBackPressedFromWeb");
        assertFalse(dept.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dept.isFinishing());
    }

    @Test
    public void promptClosedByATapOutsideAnswersThePage() {
        WebView web = webView(deptIntroduction().getWindow().getDecorView());
        JsPromptResult result = ShadowJsPromptResult.newInstance();
        // The shadow JsPromptResult records whether the page was answered by confirm or by cancel.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), "科室编号", "201", result);
        ShadowAlertDialog.getLatestAlertDialog().cancel(); // what a tap outside the dialog does
        shadowOf(Looper.getMainLooper()).idle();
        // wasCancelled shows that cancelling the dialog still answered the page's prompt, so the
        // page is not left waiting on it.
        assertTrue(shadowOf(result).wasCancelled());
    }

    /**
     * Builds the department page for department 201 with its display name, the way the department
     * search starts it, and runs it through setup to resumed.
     */
    private static Activity deptIntroduction() {
        return Robolectric.buildActivity(SearchDeptIntroduceActivity.class,
                SearchDeptIntroduceActivity.getIntent(RuntimeEnvironment.getApplication(), 201, "心血管内科")).setup().get();
    }

    /** Calls a method of the page's "BaseAndroid" bridge as a page script does, on another thread. */
    private static void callBridge(WebView web, String name, String... args) throws Exception {
        // The bridge is fetched by the interface name the page script uses, and the method is
        // looked up with one String parameter per argument, so a wrong argument count fails with
        // NoSuchMethodException.
        Object bridge = shadowOf(web).getJavascriptInterface("BaseAndroid");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method method = bridge.getClass().getMethod(name, types);
        method.setAccessible(true);
        // The lambda can only capture effectively final locals, so it uses a one-element array to
        // hand any exception back to the caller.
        Exception[] failure = {null};
        Thread script = new Thread(() -> {
            try {
                method.invoke(bridge, (Object[]) args);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        script.start();
        // Joining lets the call complete before any check, while the work the bridge posted stays
        // queued on the paused main looper.
        script.join();
        if (failure[0] != null) {
            // Any exception the bridge method threw arrives wrapped in InvocationTargetException
            // and fails the test here.
            throw failure[0];
        }
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree
     * holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
