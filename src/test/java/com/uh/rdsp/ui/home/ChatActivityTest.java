/*
 * Drives a chat round trip: a message saved in the local database shows as a conversation on the
 * Messages tab, tapping it opens the chat bound to a service Robolectric built, and a second XMPP
 * client logs in as the doctor. Messages the doctor sends must appear in the chat list and be
 * stored under the doctor's JID; replies sent by button or by the keyboard's send action must
 * reach the doctor's listener. An empty send must only show a toast.
 */
package com.uh.rdsp.ui.home;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.uh.rdsp.R;
import com.uh.rdsp.chat.XXService;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.push.IMMessage;
import com.uh.rdsp.push.XmppConnectionManager;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.ui.news.NewsActivity;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;

/** A conversation of the Messages tab → the chat with the doctor over the chat server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Used both as the saved message's sender and as the key for reading stored messages back.
     */
    private static final String DOCTOR = "301@chat-server.example";

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void theDoctorsMessageShowsAndTheReplyReachesTheDoctor() throws Exception {
        AppTest.login();
        // Addressed to user "1", the logged-in user, so it is listed as one of his conversations.
        IMMessage earlier = new IMMessage(); // a message the chat received before
        earlier.setFromSubJid(DOCTOR);
        earlier.setMsg_to("1");
        earlier.setName("王建国");
        earlier.setContent("请按时服药");
        earlier.setTime("2026-12-01 09:00:00 000");
        DBManager.getInstance(app).saveIMMessage(earlier);

        NewsActivity news = (NewsActivity) MainTabs.open(1);
        ListView conversations = news.findViewById(R.id.lv);
        shadowOf(Looper.getMainLooper()).idle(); // lays the rows out
        // A row joins name, time and content with "|"; the time is shown to the minute, dropping
        // the stored seconds and milliseconds.
        assertTrue(texts(conversations).contains("王建国|2026-12-01 09:00|请按时服药|"));
        // Android binds the service; Robolectric hands the activity the binder of one it built
        XXService service = Robolectric.buildService(XXService.class).create().get();
        // Registering this binder makes the chat's bindService get this service, so the test can
        // wait on its login.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XXService.class), service.onBind(null));
        // Tapping the only conversation starts the chat with the doctor's JID.
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        // The app's shared connection, connected before the chat logs in on it: Smack 3.2 falls back to
        // its legacy login, which the server refuses, when login comes before the features after TLS.
        XMPPConnection shared = XmppConnectionManager.getInstance().getConnection();
        // Waits until the server has announced its SASL mechanisms on the shared connection.
        assertTrue("chat server features", waitUntil(() -> shared.getSASLAuthentication().hasNonAnonymousAuthentication()));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ListView messages = chat.findViewById(R.id.listview);
        assertTrue(texts(messages).contains("请按时服药"));
        // The service logs the user in on the shared connection after the chat opens.
        assertTrue("chat login", waitUntil(service::isAuthenticated));

        // A separate connection with its own login plays the doctor.
        XMPPConnection doctor = new XMPPConnection(new ConnectionConfiguration("xmpp.example", 5222));
        doctor.connect();
        doctor.login("301", "301");
        List<Message> got = new CopyOnWriteArrayList<>();
        // Packets arrive on Smack's reader thread while the test thread reads the list, so it is a
        // CopyOnWriteArrayList.
        doctor.addPacketListener(p -> got.add((Message) p), new PacketTypeFilter(Message.class));
        // No listener is passed for the chat; replies are caught by the packet listener above.
        doctor.getChatManager().createChat("1@chat-server.example", null).sendMessage("今天血压多少？");
        assertTrue(waitUntil(() -> texts(messages).contains("今天血压多少？")));
        // The incoming message is stored under the doctor's JID for user "1", and it is the first
        // one read back.
        assertEquals("今天血压多少？", DBManager.getInstance(app).getMessageListByFrom(DOCTOR, "1", 1, 10).get(0).getContent());

        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText("130/85");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(waitUntil(() -> !got.isEmpty()));
        assertEquals("130/85", got.get(0).getBody());
        // The reply comes from the user's bare JID followed by a resource after the slash.
        assertTrue(got.get(0).getFrom().startsWith("1@chat-server.example/"));
        assertTrue(texts(messages).contains("130/85"));

        input.setText("早上 128/80"); // the keyboard's send action
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(waitUntil(() -> got.size() > 1));
        assertEquals("早上 128/80", got.get(1).getBody());
        assertTrue(texts(messages).contains("早上 128/80"));
        // Sending clears the input field.
        assertEquals("", input.getText().toString());

        // With the input empty, the send action only shows a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        doctor.disconnect();
    }
}
