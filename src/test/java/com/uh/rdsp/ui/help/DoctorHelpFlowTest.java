/*
 * Walks the doctor help screens through the router: the route opens the list of help types, a
 * tapped type starts the article list for that type, and a tapped article starts the detail page.
 * Each screen is built from the intent the previous one fired, and every list is filled from the
 * backend, so each check first waits for a known title.
 */
package com.uh.rdsp.ui.help;

import static com.uh.rdsp.testutil.AppTest.route;
import static com.uh.rdsp.testutil.AppTest.tapRow;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.uh.rdsp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Doctor help, route doctor/help → help types → the type's articles → an article. */
@RunWith(RobolectricTestRunner.class)
public class DoctorHelpFlowTest {

    /**
     * Runs once for the class; every list and the article body come from the backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void typesThenArticlesThenDetail() {
        // route opens the URL and returns the intent it started.
        Intent open = route("activity://health.sx/doctor/help");
        assertEquals(DoctorHelpActivity.class.getName(), open.getComponent().getClassName());
        DoctorHelpActivity types = Robolectric.buildActivity(DoctorHelpActivity.class, open).setup().get();
        RecyclerView typeList = types.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> texts(typeList).contains("就诊流程")));
        assertTrue(texts(typeList).contains("预约挂号"));

        // Row 0 is the first type the server lists.
        tapRow(typeList, 0); // 预约挂号
        Intent list = shadowOf(types).getNextStartedActivity();
        assertEquals(DoctorhelpListActivity.class.getName(), list.getComponent().getClassName());
        Activity articles = Robolectric.buildActivity(DoctorhelpListActivity.class, list).setup().get();
        // The type's title, carried by the intent, shows on the article screen.
        assertTrue(texts(articles.getWindow().getDecorView()).contains("预约挂号"));
        RecyclerView articleList = articles.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> texts(articleList).contains("如何取消预约")));
        assertTrue(texts(articleList).contains("如何预约挂号"));
        // An article of another type being absent shows the list is filtered by the tapped type.
        assertTrue("only the type's articles", !texts(articleList).contains("就诊当天如何取号"));

        tapRow(articleList, 1); // 如何取消预约
        Intent detail = shadowOf(articles).getNextStartedActivity();
        assertEquals(HelpDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(HelpDetailActivity.class, detail).setup().get();
        assertEquals("如何取消预约", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("2026-09-01", ((TextView) page.findViewById(R.id.time)).getText().toString());
        // The WebView may sit inside a container view, so it is searched for.
        WebView web = webView(page.findViewById(R.id.webview));
        // The body is loaded as data with a base URL, not from a URL, so the test waits on that
        // load.
        assertTrue(waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("点击取消预约"));
    }

    /**
     * Depth-first search returning the first WebView under the view, or null when there is none.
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
