/*
 * Exercises the DBManager singleton under Robolectric: per-user search history, the chat-message
 * store with its recent-contacts and paging queries, and opening a database file left at version
 * 5. Every test gets the instance through getInstance, and the @After hook calls cleanUp so each
 * test starts on a new connection. The upgrade test writes the file "fsh.db" itself, so it assumes
 * DBManager opens a database by that name. The expected orderings come from the timestamps passed
 * in, not from the order of the inserts.
 */
package com.uh.rdsp.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.uh.rdsp.push.ChartHisBean;
import com.uh.rdsp.push.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBManagerTest {

    /**
     * Robolectric's application context, passed to every getInstance call in the class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        // Closes the singleton's connection after each test; the search-history test shows that
        // getInstance after cleanUp hands back a working connection.
        DBManager.getInstance(context).cleanUp();
    }

    @Test
    public void searchHistoryIsKeptPerUserNewestFirst() {
        DBManager db = DBManager.getInstance(context);
        // Two rows go to user "1" and one to user "2", with rising timestamps; user "1"'s list is
        // expected newest first, so the second insert leads.
        db.insertSerachHistory("内科", "1", "2026-12-01 10:00:00");
        db.insertSerachHistory("儿科", "1", "2026-12-02 10:00:00");
        db.insertSerachHistory("眼科", "2", "2026-12-03 10:00:00");
        assertEquals(Arrays.asList("儿科", "内科"), db.querySearchHistory("1"));
        // Counts a value within one user only: "眼科" exists only under user "2", so user "1" gets
        // 0.
        assertEquals(1, db.querySearchHistoryFromCondition("内科", "1"));
        assertEquals(0, db.querySearchHistoryFromCondition("眼科", "1"));

        // Moving an existing row's timestamp past the other row brings it to the front, and the
        // list still has two entries rather than a duplicate.
        db.updateSearchHistory("2026-12-05 10:00:00", "内科", "1");
        assertEquals(Arrays.asList("内科", "儿科"), db.querySearchHistory("1"));

        // rows stay on disk when the connection is closed and opened again
        db.cleanUp();
        // The rows survive reopening after cleanUp, so history is kept in the database file and
        // not only in memory.
        db = DBManager.getInstance(context);
        assertEquals(Arrays.asList("内科", "儿科"), db.querySearchHistory("1"));

        // The first clear reports true; a repeat on the now-empty set reports false, and user
        // "2"'s row is left alone.
        assertTrue(db.ClearSearchHistory("SearchHistory", "1"));
        assertFalse(db.ClearSearchHistory("SearchHistory", "1"));
        assertEquals(Arrays.asList("眼科"), db.querySearchHistory("2"));
    }

    @Test
    public void recentContactsShowEachSendersLastMessageToTheUser() {
        DBManager db = DBManager.getInstance(context);
        // Two messages from one sender and one from another go to user "1", plus one to user "2"
        // that must not show among user "1"'s contacts.
        db.saveIMMessage(message("11@chat", "1", "您好", "2026-12-15 09:00:00"));
        db.saveIMMessage(message("11@chat", "1", "请按时服药", "2026-12-15 10:00:00"));
        db.saveIMMessage(message("12@chat", "1", "检查结果已出", "2026-12-15 08:00:00"));
        db.saveIMMessage(message("13@chat", "2", "别人的消息", "2026-12-15 11:00:00"));

        List<ChartHisBean> contacts = db.getRecentContactsWithLastMsg("1");
        // One entry per sender: the two "11@chat" messages collapse into the later one, and it
        // sorts ahead of "12@chat", whose only message is earlier.
        assertEquals(2, contacts.size());
        assertEquals("11@chat", contacts.get(0).getFrom());
        assertEquals("请按时服药", contacts.get(0).getContent());
        assertEquals("王医生", contacts.get(0).getName());
        assertEquals("12@chat", contacts.get(1).getFrom());
        // Both messages from "11@chat" are counted.
        assertEquals(2, db.getChatCountWithSb("11@chat"));

        // With page size 1, page 1 returns the newest message and page 2 the older one, so paging
        // runs newest first.
        List<IMMessage> page = db.getMessageListByFrom("11@chat", "1", 1, 1);
        assertEquals(1, page.size());
        assertEquals("请按时服药", page.get(0).getContent());
        assertEquals("您好", db.getMessageListByFrom("11@chat", "1", 2, 1).get(0).getContent());
    }

    @Test
    public void chatMessagesAreKeptAfterUpgradeFromVersion5() {
        // an install at database version 5, with the tables version 6 drops
        SQLiteDatabase old = context.openOrCreateDatabase("fsh.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE Doctor (id INTEGER PRIMARY KEY AUTOINCREMENT, doctorId INTEGER, state INTEGER, time varchar(100))");
        old.execSQL("CREATE TABLE SearchHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, value varchar(100), userid varchar(100), doc_userid varchar(100), img_head varchar(100), hospital varchar(100), depart varchar(100), date varchar(100))");
        old.execSQL("CREATE TABLE ChatHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, content varchar(100))");
        old.execSQL("CREATE TABLE my_doctor (id INTEGER PRIMARY KEY AUTOINCREMENT, doctorId INTEGER)");
        old.execSQL("CREATE TABLE im_msg_his ([_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, [content] NVARCHAR, [img_head] NVARCHAR, [name] NVARCHAR, [msg_from] NVARCHAR, [msg_to] NVARCHAR, [msg_time] TEXT, [msg_type] INTEGER, [is_send] INTEGER)");
        old.execSQL("CREATE TABLE im_notice ([_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, [type] INTEGER, [title] NVARCHAR, [content] NVARCHAR, [notice_from] NVARCHAR, [notice_to] NVARCHAR, [notice_time] TEXT, [status] INTEGER)");
        old.setVersion(5);
        old.close();

        // After the upgrade, saving and reading a message shows that im_msg_his accepts and
        // returns rows.
        DBManager db = DBManager.getInstance(context);
        db.saveIMMessage(message("11@chat", "1", "您好", "2026-12-15 09:00:00"));
        List<ChartHisBean> contacts = db.getRecentContactsWithLastMsg("1");
        assertEquals(1, contacts.size());
        assertEquals("您好", contacts.get(0).getContent());
    }

    /**
     * Builds a text message (type 0) with a fixed sender display name, which the contacts test
     * reads back through getName.
     */
    private static IMMessage message(String from, String to, String text, String time) {
        IMMessage m = new IMMessage();
        m.setFromSubJid(from);
        m.setMsg_to(to);
        m.setContent(text);
        m.setTime(time);
        m.setName("王医生");
        m.setMsgType(0);
        return m;
    }
}
