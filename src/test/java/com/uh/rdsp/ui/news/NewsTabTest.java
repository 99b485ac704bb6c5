/*
 * Covers the Messages tab of the main screen. MainTabs.open(1) gives the activity hosted in tab 1,
 * its label rows start the notice and message lists, and next() builds whichever activity the
 * application recorded as started next. Tests first set backend state through AppTest or direct
 * InterfaceService calls: a login, bookings, a bound hospital stay. They then check the lists, the
 * detail screens they lead to, deleting booking messages in edit mode, and a load-more retried
 * after the network returns. Lists fill from the backend, so most checks poll with waitUntil.
 */
package com.uh.rdsp.ui.news;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.FragmentMessageListBean;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.ui.home.MessageOfOrderDetailActivity;
import com.uh.rdsp.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.Backend;

/** The Messages tab → report notices, payment notices, booking messages and their details. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    /**
     * Started intents are read from the application's shadow, so a start made by any screen,
     * including those inside the tab host, is seen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private static NewsActivity newsTab() {
        // Fails at once if tab 1 hosts anything other than the news activity, so later casts and
        // view ids refer to the right screen.
        Activity tab = MainTabs.open(1);
        assertTrue(tab instanceof NewsActivity);
        return (NewsActivity) tab;
    }

    /** Taps the row that holds this label. */
    private static void tapRow(Activity screen, int label) {
        ((View) screen.findViewById(label).getParent()).performClick();
    }

    /**
     * Asserts that the next recorded start targets the expected class, then builds that activity
     * from the very intent so its extras arrive as the app set them.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void noticesNeedALoginThenAReportOpensItsDetail() {
        NewsActivity news = newsTab();
        // Without a login the report row opens nothing: the tap records a login intent whose extra
        // is "server".
        tapRow(news, R.id.news_ivcheckreport_label);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("server", login.getStringExtra("login"));

        AppTest.login();
        bindHospitalStay();
        // The second tap comes after the login and the bound stay, and it opens the report list.
        tapRow(news, R.id.news_ivcheckreport_label);
        CheckReportNoticeActivity reports = next(CheckReportNoticeActivity.class);
        ListView list = reports.findViewById(R.id.fragment_listview);
        assertTrue(waitUntil(() -> texts(list).contains("血常规报告已出")));
        // Once the report row is listed, the watermark view is not shown.
        assertTrue(reports.findViewById(R.id.tv_waterMark).getVisibility() != View.VISIBLE);
        // Position 1 is the first data row; position 0 is the list header, as the
        // header/rows/footer count in the deletion test also assumes.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity report = Robolectric.buildActivity(CheckReportDetailActivity.class, detail).setup().get();
        TextView name = report.findViewById(R.id.activity_check_report_detail_name);
        assertTrue(waitUntil(() -> name.getText().toString().contains("张伟")));
        // The expected texts end in a vertical bar, so the check pins the separator printed after
        // these values as well as the values themselves.
        assertTrue(texts(report.getWindow().getDecorView()).contains("静脉血|"));
        assertTrue(texts(report.getWindow().getDecorView()).contains("2026-12-10|"));
    }

    @Test
    public void paidAndRefundedBillsAreNoticesAndABookingAMessage() {
        AppTest.login();
        AppTest.book();
        NewsActivity news = newsTab();
        assertTrue(waitUntil(() -> news.findViewById(R.id.ivbook).getVisibility() == View.VISIBLE));
        // a dot for what is new since today only: the system notices are older
        assertEquals(View.GONE, news.findViewById(R.id.ivsys).getVisibility());

        // 缴费提醒: the bill paid at the hospital and the refunded one; the booking's unpaid fee is no notice
        tapRow(news, R.id.news_ivpay_label);
        OnlinePayNoticeActivity pays = next(OnlinePayNoticeActivity.class);
        ListView payList = pays.findViewById(R.id.fragment_listview);
        assertTrue(waitUntil(() -> texts(payList).contains("化验费已支付")));
        // The whole list text is the failure message, so a wrong list shows up in the test report.
        assertTrue(texts(payList), texts(payList).contains("治疗费已退款") && !texts(payList).contains("待支付"));
        // Rows are found by title, so the check does not depend on the order in which the notices
        // arrive.
        Activity paid = payNotice(payList, "化验费已支付");
        assertEquals("支付状态：已支付", ((TextView) paid.findViewById(R.id.payStatus)).getText().toString());
        // The paid notice labels its number as a payment order number, and the refunded notice
        // below labels its number as a refund order number.
        assertTrue(((TextView) paid.findViewById(R.id.orderId)).getText().toString().startsWith("缴费订单号"));
        assertTrue(((TextView) paid.findViewById(R.id.payItems)).getText().toString().contains("化验费"));
        Activity refunded = payNotice(payList, "治疗费已退款");
        assertEquals("支付状态：退款成功", ((TextView) refunded.findViewById(R.id.payStatus)).getText().toString());
        assertTrue(((TextView) refunded.findViewById(R.id.orderId)).getText().toString().startsWith("退款订单号"));
        assertTrue(((TextView) refunded.findViewById(R.id.payItems)).getText().toString().contains("治疗费"));

        tapRow(news, R.id.news_ivbook_label);
        BookingMessageActivity bookings = next(BookingMessageActivity.class);
        ListView bookingList = bookings.findViewById(R.id.fragment_listview);
        assertTrue(waitUntil(() -> texts(bookingList).contains("预约成功")));
        bookingList.performItemClick(null, 1, 0);
        Intent orderIntent = null;
        // The detail intent is not recorded at once, so the loop polls for up to ten seconds,
        // calling waitUntil with an already-true condition on each pass; if nothing comes in time,
        // orderIntent stays null and the next line fails.
        for (long end = System.currentTimeMillis() + 10_000; orderIntent == null && System.currentTimeMillis() < end; ) {
            waitUntil(() -> true);
            orderIntent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MessageOfOrderDetailActivity.class.getName(), orderIntent.getComponent().getClassName());
        Activity order = Robolectric.buildActivity(MessageOfOrderDetailActivity.class, orderIntent).setup().get();
        assertEquals("未就诊", ((TextView) order.findViewById(R.id.statue)).getText().toString());
        assertTrue(((TextView) order.findViewById(R.id.orderid)).getText().toString().startsWith("您已预约成功"));
        assertEquals("张伟", ((TextView) order.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void bookingMessagesAreDeletedInEditMode() {
        AppTest.login();
        // Two bookings give two booking messages, so one can be deleted and one kept in the first
        // round.
        AppTest.book();
        AppTest.book();
        NewsActivity news = newsTab();
        assertTrue(waitUntil(() -> news.findViewById(R.id.ivbook).getVisibility() == View.VISIBLE));
        tapRow(news, R.id.news_ivbook_label);
        BookingMessageActivity bookings = next(BookingMessageActivity.class);
        ListView list = bookings.findViewById(R.id.fragment_listview);
        assertTrue(waitUntil(() -> list.getAdapter().getCount() >= 4)); // header, 2 rows, footer
        // bookings.list is the activity's own data list, read directly; before holds its loaded
        // size, so the check below needs only a drop by one, whatever the list started with.
        int before = bookings.list.size();
        View delete = bookings.findViewById(R.id.deleteBtn);

        bookings.findViewById(R.id.editMsgTv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting with no row selected gives only the choose-a-message toast.
        assertEquals("请选择要删除的消息", ShadowToast.getTextOfLatestToast());

        list.performItemClick(null, 2, 0); // the second message
        // List position 2 is data index 1 because position 0 is the header, so kept is the first
        // message and gone is the one just selected.
        int kept = bookings.list.get(0).getId();
        int gone = bookings.list.get(1).getId();
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定删除选中的消息吗？"));
        // btn_pos confirms the delete, and the list shrinks only after the backend answers, hence
        // the wait.
        confirm.findViewById(R.id.btn_pos).performClick();
        assertTrue(waitUntil(() -> bookings.list.size() == before - 1));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, bookings.list.get(0).getId());
        for (int i = 0; i < bookings.list.size(); i++) {
            assertTrue(bookings.list.get(i).getId() != gone);
        }
        // The delete button is hidden again after a delete.
        assertTrue(delete.getVisibility() != View.VISIBLE);

        // with all booking messages deleted nothing new is left: back on the tab, its dot is gone
        bookings.findViewById(R.id.editMsgTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Positions 1 to size cover every data row and skip the header at 0, so all remaining
        // messages get selected.
        for (int i = 1; i <= bookings.list.size(); i++) {
            list.performItemClick(null, i, 0);
        }
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(waitUntil(() -> bookings.list.isEmpty()));
        TabHost tabs = news.getParent().findViewById(R.id.main_tabHost);
        // Leaving for tab 3 and coming back to tab 1 shows the news tab again, and with no booking
        // messages left its booking dot must turn GONE.
        tabs.setCurrentTab(3);
        tabs.setCurrentTab(1);
        assertTrue(waitUntil(() -> news.findViewById(R.id.ivbook).getVisibility() == View.GONE));
    }

    /** Taps the payment notice with this title and opens its detail, once its order has loaded. */
    private Activity payNotice(ListView list, String title) {
        // Starts at 1 to skip the header and walks down until a row's bean has the given title.
        int row = 1;
        while (!title.equals(((FragmentMessageListBean) list.getAdapter().getItem(row)).getTitle())) row++;
        list.performItemClick(null, row, 0);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(PayMsgNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(PayMsgNoticeDetailActivity.class, detail).setup().get();
        TextView hospital = screen.findViewById(R.id.collectPayHospital);
        // Returning only after the hospital name shows means the notice's order has loaded, so
        // callers can read the other fields at once.
        assertTrue(waitUntil(() -> hospital.getText().toString().contains("太原市第一人民医院")));
        return screen;
    }

    /** Binds the seeded user's hospital stay (SMS code to the stay's phone), as the bind screen does. */
    private static void bindHospitalStay() {
        // Uses the app's own REST client and blocks on each call with blockingFirst, which
        // performs the bind screen's steps without its UI.
        InterfaceService api = AgentClient.createService(InterfaceService.class);
        JsonObject sent = api.queryInHospMsg("{\"hospitaluid\":\"101\",\"adnumber\":\"ZY2026001\",\"flag\":\"0\"}").blockingFirst();
        // A code other than "1" fails the test, with the whole response as the message.
        assertEquals(sent.toString(), "1", sent.get("code").getAsString());
        // The bind call sends the code the backend recorded for the stay's phone, together with
        // the seeded main id.
        String code = Backend.smsCode("13800138000");
        assertEquals("1", String.valueOf(api.bindHealthUser("{\"hospitaluid\":\"101\",\"adnumber\":\"ZY2026001\",\"code\":\""
                + code + "\",\"flag\":\"0\",\"mainid\":\"1\"}").blockingFirst().getCode()));
    }

    @Test
    public void aLoadMoreTriedOfflineLoadsTheSecondPageOnceOnline() {
        AppTest.login();
        bookEleven(); // eleven booking messages: two pages of ten
        NewsActivity news = newsTab();
        tapRow(news, R.id.news_ivbook_label);
        BookingMessageActivity bookings = next(BookingMessageActivity.class);
        ListView list = bookings.findViewById(R.id.fragment_listview);
        // The first page holds ten messages, so the eleventh is fetched only by a load-more from
        // the footer.
        assertTrue(waitUntil(() -> bookings.list.size() == 10));
        // The footer comes from the adapter's getView for the last position with no recycled view,
        // so it carries the click handling the list's own footer has.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the first footer click cannot load; after the saved info is
        // restored, a second click must still fetch the next page, so the offline attempt must not
        // leave loading stuck.
        shadowOf(network).setActiveNetworkInfo(null);
        footer.performClick();
        shadowOf(network).setActiveNetworkInfo(online);
        footer.performClick();
        assertTrue(waitUntil(() -> bookings.list.size() > 10));
    }

    /** Eleven bookings of the seeded user with doctors 302 and 303, each leaving a booking message. */
    private static void bookEleven() {
        InterfaceService api = AgentClient.createService(InterfaceService.class);
        // Locale.US keeps the yyyy-MM-dd dates in ASCII digits whatever the default locale is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int made = 0;
        for (String doctor : new String[]{"302", "303"}) {
            Calendar day = Calendar.getInstance();
            // Each doctor is tried for up to fourteen days, starting tomorrow, and made stops both
            // loops at eleven.
            for (int i = 0; i < 14 && made < 11; i++) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                JsonObject works = api.loadSchedulingSources("{\"doctoruid\":\"" + doctor + "\",\"workdate\":\""
                        + format.format(day.getTime()) + "\"}").blockingFirst();
                // Days whose schedule answer has a code other than "1" are skipped.
                if (!"1".equals(works.get("code").getAsString())) continue;
                for (JsonElement work : works.getAsJsonObject("result").getAsJsonArray("workInfo")) {
                    JsonObject done = api.submitBook("{\"workid\":" + work.getAsJsonObject().get("id").getAsInt()
                            + ",\"userid\":\"1\",\"commonpeopleid\":\"1\",\"treattype\":\"1\",\"resid\":\"\","
                            + "\"accesstype\":\"1\",\"mtype\":\"1\"}").blockingFirst();
                    // Only successful bookings count, and the method returns on the eleventh, so
                    // reaching the assertion below means the two doctors together gave fewer than
                    // eleven.
                    if ("1".equals(done.get("code").getAsString()) && ++made == 11) return;
                }
            }
        }
        assertEquals(11, made);
    }
}
