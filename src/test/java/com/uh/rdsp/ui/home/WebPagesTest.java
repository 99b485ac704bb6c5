package com.uh.rdsp.ui.home;

import static com.uh.rdsp.testutil.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/** The stand-alone web pages that the program opens, each with the page its caller asks for. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void eachPageLoadsItsAddress() throws Exception {
        // department introduction, as the department search opens it
        Activity dept = Robolectric.buildActivity(SearchDeptIntroduceActivity.class,
                SearchDeptIntroduceActivity.getIntent(RuntimeEnvironment.getApplication(), 201, "心血管内科")).setup().get();
        assertTrue(texts(dept.getWindow().getDecorView()).contains("心血管内科"));
        String url = shadowOf(webView(dept.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://m.booking.example/m/comdeptintro?params="));
        String params = url.substring(url.indexOf("=") + 1).replaceFirst("&.*", "");
        assertEquals("201", AESOperator.decrypt(params));

        // fee note, as the daily fee list opens it (a bundle with the hospital)
        Intent fees = new Intent(RuntimeEnvironment.getApplication(), ListinfeesChildPriceActivity.class);
        fees.putExtra("id", "7");
        fees.putExtra("hospitaluid", "101");
        Activity fee = Robolectric.buildActivity(ListinfeesChildPriceActivity.class, fees).setup().get();
        assertTrue(texts(fee.getWindow().getDecorView()).contains("费用说明"));
        assertEquals("https://wap.hospital-booking.example/feeintro/intro?hospitaluid=101",
                shadowOf(webView(fee.getWindow().getDecorView())).getLastLoadedUrl());

        // pay notes, as the pay page's "须知" opens it
        Activity pay = Robolectric.buildActivity(PayNoticeActivity.class,
                PayNoticeActivity.getIntent(RuntimeEnvironment.getApplication(), "101")).setup().get();
        assertEquals("http://wap.hospital-booking.example/m/payinstruc.html?id=1&hospitaluid=101",
                shadowOf(webView(pay.getWindow().getDecorView())).getLastLoadedUrl());
    }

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
