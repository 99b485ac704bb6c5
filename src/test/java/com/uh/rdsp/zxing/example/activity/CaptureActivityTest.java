/*
 * Drives the barcode scanner activity end to end under Robolectric, with Backend started once for
 * the whole class. Each test logs in and reaches CaptureActivity from the screen that opens it, so
 * the intent carries that screen's fromTag. scan() then feeds one synthetic camera frame holding
 * the code, and the test checks where the decoded text leads. A bill's QR code leads to the pay
 * order, a doctor's code to that doctor's page, and a report barcode back into the report page's
 * web view. Home's tag leads to nothing but a vibration.
 */
package com.uh.rdsp.zxing.example.activity;

import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.uh.rdsp.R;
import com.uh.rdsp.mycenter.MyInspectionResportActivity;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.ui.pay.OutPatientPayBillingActivity;
import com.uh.rdsp.ui.pay.PayCheckDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import backend.Backend;
import cn.campusapp.router.Router;

/**
 * The scanner. No real camera here: the preview surface reports itself ready, the shadow
 * camera hands a frame holding the code to the program's decode thread, and the decoded text goes
 * the way CaptureActivityHandler sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs before any test's login, since every test here needs the server.
        Backend.start();
    }

    @Test
    public void billScanOpensThePayOrderAndDoctorCodeOpensTheDoctor() throws Exception {
        AppTest.login();
        OutPatientPayBillingActivity bills = Robolectric.buildActivity(OutPatientPayBillingActivity.class).setup().get();
        // The scan icon starts the scanner with fromTag naming the billing screen; the title and
        // the visible history link below follow from that tag.
        bills.findViewById(R.id.iv_scan_bill_code).performClick();
        Intent open = shadowOf(bills).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("OutPatientPayBillingActivity", open.getStringExtra("fromTag"));

        // The controller is kept so the activity can be paused and resumed later in this test.
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, open).setup();
        CaptureActivity capture = controller.get();
        assertEquals("门诊缴费", ((TextView) capture.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, capture.findViewById(R.id.tv_history).getVisibility());

        // the order URL printed on the bill: its prefix is cut, the order number goes on
        scan(capture, "https://mcode.hospital-booking.example/order/?v=MZ2026121501001", BarcodeFormat.QR_CODE);
        // The decoded text comes back from the decode thread, so the test waits until a start is
        // recorded; peek leaves that intent queued for the get on the next line.
        assertTrue(waitUntil(() -> shadowOf(capture).peekNextStartedActivity() != null));
        Intent pay = shadowOf(capture).getNextStartedActivity();
        assertEquals(PayCheckDetailActivity.class.getName(), pay.getComponent().getClassName());
        // Only the part after "?v=" is passed on: from .../order/?v=MZ2026121501001,
        // PayCheckDetailActivity gets MZ2026121501001 under "result".
        assertEquals("MZ2026121501001", pay.getStringExtra("result"));

        controller.pause().resume(); // back from the pay order: the camera opens again
        // a doctor's code (code=02) is asked of the server and opens that doctor's page
        scan(capture, "https://m.health-booking.example/doctor?code=02&id=301", BarcodeFormat.QR_CODE);
        // The pay intent was already taken by getNextStartedActivity, so this peek only sees a
        // start caused by the second scan.
        assertTrue(waitUntil(() -> shadowOf(capture).peekNextStartedActivity() != null));
        Intent doctor = shadowOf(capture).getNextStartedActivity();
        assertEquals(DoctorMainActivity.class.getName(), doctor.getComponent().getClassName());
        // The id parameter of the scanned URL, 301, reaches the doctor's page as the string "301".
        assertEquals("301", doctor.getStringExtra("doctorId"));
    }

    @Test
    public void reportBarcodeGoesBackToTheReportPage() throws Exception {
        AppTest.login();
        assertTrue(Router.open("activity://health.sx/health/inspection/reports/1"));
        // The route is opened without an activity, so the started intent is taken from the
        // application's shadow.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyInspectionResportActivity reports = Robolectric.buildActivity(MyInspectionResportActivity.class, open).setup().get();
        WebView web = findWebView(reports.getWindow().getDecorView());
        // the page's "scan" button calls the bridge
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // The bridge is only held as an Object, so scanCode is called by reflection.
        ReflectionHelpers.callInstanceMethod(bridge, "scanCode");
        Intent scanIntent = shadowOf(reports).getNextStartedActivity();
        assertEquals("MyInspectionResportActivity", scanIntent.getStringExtra("fromTag"));

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
        // The report page's tag gives the scanner the barcode title.
        assertEquals("条码扫描", ((TextView) capture.findViewById(R.id.tv_title)).getText().toString());
        // CODE_128 is a one-dimensional barcode, unlike the QR codes of the other tests.
        scan(capture, "JY2026121001", BarcodeFormat.CODE_128);
        assertTrue(waitUntil(capture::isFinishing));
        // After the scanner closes, the report page's web view loads a javascript: URL that calls
        // getSnumber with the decoded number in double quotes.
        assertTrue(waitUntil(() -> ("javascript:getSnumber(\"JY2026121001\")").equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void homeScanOnlyBeeps() throws Exception {
        AppTest.login();
        // Home's "在线支付" opens the scanner with its own tag, which no dispatch branch names
        assertTrue(Router.open("activity://health.sx/pay/scan/HomeActivity"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("HomeActivity", open.getStringExtra("fromTag"));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
        // The history link is hidden for this tag, while the billing screen's tag shows it.
        assertEquals(View.GONE, capture.findViewById(R.id.tv_history).getVisibility());
        scan(capture, "MZ2026121501001", BarcodeFormat.QR_CODE);
        Vibrator vibrator = (Vibrator) capture.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is the only sign that the code was decoded; "decoded" names the step that
        // failed.
        assertTrue("decoded", waitUntil(() -> shadowOf(vibrator).isVibrating()));
        // No screen is started and the scanner stays open, since no dispatch branch matches
        // HomeActivity.
        assertNull(shadowOf(capture).getNextStartedActivity());
        assertTrue(!capture.isFinishing());
    }

    /** The preview surface comes up and the camera delivers one frame showing the code. */
    private static void scan(CaptureActivity capture, String text, BarcodeFormat format) throws Exception {
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        // Calling surfaceCreated by hand starts the camera path that a real preview surface would
        // start.
        capture.surfaceCreated(preview.getHolder());
        // The camera is read by reflection so its Robolectric shadow can deliver a frame.
        Camera camera = ReflectionHelpers.getField(capture.getCameraManager(), "camera");
        Point size = capture.getCameraManager().getCameraResolution();
        // A YUV 4:2:0 frame holds one luminance byte per pixel plus half as many chroma bytes; for
        // example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        // Filling with 255 makes every luminance byte white, so only the dark modules written
        // below stand out.
        Arrays.fill(frame, (byte) 255);
        // the code as the user sees it upright; the sensor's frame is turned a quarter
        int side = Math.min(size.x, size.y) / 2;
        BitMatrix code = new MultiFormatWriter().encode(text, format, side, side);
        // The upright image lies across the sensor turned a quarter, so its width runs along
        // size.y and its height along size.x; for 640x480 and a 240-wide code, left is 120 and top
        // is 200.
        int left = (size.y - code.getWidth()) / 2;
        int top = (size.x - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Upright point (left + x, top + y) lands on sensor row size.y - 1 - (left +
                    // x) and column top + y. With the numbers above, x = 0 and y = 0 give row 359,
                    // column 200, which is index 359 * 640 + 200 = 229960, set to 0 (black).
                    frame[(size.y - 1 - (left + x)) * size.x + top + y] = 0;
                }
            }
        }
        // the decode thread asks for a frame once its handler is up
        assertTrue(waitUntil(() -> ReflectionHelpers.getField(capture.getCameraManager(), "previewHandler") != null));
        // The frame goes to the preview callback the camera manager registered on the shadow
        // camera.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /**
     * Searches depth-first in child order and returns the first WebView found, or null when the
     * tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
