/*
 * Runs the chat connection as a bound Service. A client binds, takes the service from XXBinder,
 * registers an IConnectionStatusCallback and then calls Login. Login and sendMessage both run on
 * one single-thread worker, so a send issued after Login waits for the login attempt to finish.
 * Status results are posted to the main thread. The connection field is shared by isAuthenticated,
 * sendMessage and createChat, and only Login sets it.
 */
package com.uh.rdsp.chat;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.push.IMMessage;
import com.uh.rdsp.push.XmppConnectionManager;
import com.uh.rdsp.ui.home.ChatActivity;
import com.uh.rdsp.util.DateUtil;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 聊天服务：登录聊天服务器、发送消息；收到的消息存入数据库并以广播（ChatActivity.action，
 * 附带 "immessage.key"）通知聊天界面
 */
public class XXService extends Service {

    /**
     * Status codes passed to the registered callback.
     */
    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = -1;

    private final XXBinder binder = new XXBinder();
    /** 网络操作在后台线程依次执行 */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Callbacks are posted here so status listeners run on the main thread and may touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds one listener at a time; registering a new one replaces the previous one.
     */
    private IConnectionStatusCallback statusCallback;
    private XMPPConnection connection;

    /**
     * Lets a client in the same process reach the service instance directly.
     */
    public class XXBinder extends Binder {
        public XXService getService() {
            return XXService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // shutdownNow interrupts a running task and drops any queued logins and sends.
        worker.shutdownNow();
        super.onDestroy();
    }

    public void registerConnectionStatusCallback(IConnectionStatusCallback callback) {
        statusCallback = callback;
    }

    public void unRegisterConnectionStatusCallback() {
        statusCallback = null;
    }

    /**
     * Returns false before Login has set the connection, and false once that connection is no
     * longer authenticated.
     */
    public boolean isAuthenticated() {
        return connection != null && connection.isAuthenticated();
    }

    /**
     * 在后台连接并登录，结果通过 IConnectionStatusCallback 回调
     */
    public void Login(final String account, final String password) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    XMPPConnection conn = XmppConnectionManager.getInstance().getConnection();
                    // An existing connection is reused. If it is already connected and
                    // authenticated, Login skips both steps and reports CONNECTED.
                    if (!conn.isConnected()) {
                        conn.connect();
                    }
                    if (!conn.isAuthenticated()) {
                        conn.login(account, password);
                    }
                    // The field is set only after connect and login succeed, so the other methods
                    // see a connection only once it has logged in.
                    connection = conn;
                    conn.getChatManager().addChatListener(new ChatManagerListener() {
                        @Override
                        public void chatCreated(Chat chat, boolean createdLocally) {
                            // 本地发起的会话在 sendMessage 中已带上监听
                            if (!createdLocally) {
                                chat.addMessageListener(incomingListener);
                            }
                        }
                    });
                    notifyStatus(CONNECTED, "");
                } catch (Exception e) {
                    // Any exception from connect or login is reported as DISCONNECTED, with the
                    // exception message as the reason.
                    notifyStatus(DISCONNECTED, e.getMessage());
                }
            }
        });
    }

    /**
     * 发送一条消息给 to（对方 jid）
     */
    public void sendMessage(final String to, final String content) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // A send requested before a successful Login is dropped without any callback.
                if (!isAuthenticated()) {
                    return;
                }
                try {
                    Message message = new Message();
                    // The send time travels as a message property, which incomingListener reads
                    // back on the receiving side.
                    message.setProperty("immessage.time", now());
                    message.setBody(content);
                    // Each send creates a new Chat that carries incomingListener.
                    connection.getChatManager().createChat(to, incomingListener).sendMessage(message);
                } catch (Exception e) {
                    // A failed send is reported as DISCONNECTED, whatever the state of the
                    // connection.
                    notifyStatus(DISCONNECTED, e.getMessage());
                }
            }
        });
    }

    /**
     * 与 to 的会话（须已登录），对方的回复同样入库并广播
     */
    public Chat createChat(String to) {
        // Runs on the caller's thread, unlike sendMessage. It throws NullPointerException if Login
        // has not yet set the connection.
        return connection.getChatManager().createChat(to, incomingListener);
    }

    private final MessageListener incomingListener = new MessageListener() {
        @Override
        public void processMessage(Chat chat, Message message) {
            // Messages without a body are neither stored nor broadcast.
            if (message.getBody() == null) {
                return;
            }
            Object time = message.getProperty("immessage.time");
            IMMessage msg = new IMMessage();
            msg.setMsgType(0);
            // Keeps only the part before '/', so "a@host/res" becomes "a@host". Without a sender,
            // the chat participant is used instead.
            msg.setFromSubJid(message.getFrom() == null ? chat.getParticipant() : message.getFrom().split("/")[0]);
            msg.setContent(message.getBody());
            // Falls back to the local receive time when the sender set no immessage.time property.
            msg.setTime(time == null ? now() : time.toString());
            // The recipient is the user id stored under loginUserSharedPref, or null if none is
            // stored.
            msg.setMsg_to(getSharedPreferences("loginUserSharedPref", MODE_PRIVATE).getString("userid", null));
            DBManager.getInstance(XXService.this).saveIMMessage(msg);
            Intent intent = new Intent(ChatActivity.action);
            intent.putExtra("immessage.key", msg);
            sendBroadcast(intent);
        }
    };

    private void notifyStatus(final int state, final String reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (statusCallback != null) {
                    statusCallback.connectionStatusChanged(state, reason);
                }
            }
        });
    }

    /**
     * Formats the current time as yyyy-MM-dd HH:mm:ss SSS, with the milliseconds after a space.
     * The same format serves sent messages and fallback receive times.
     */
    private static String now() {
        return DateUtil.date2Str(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss SSS");
    }
}
