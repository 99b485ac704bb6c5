/*
 * Posts step codes and text from any thread to a Handler bound to the main looper, each delayed by
 * the same delayMs. The handler routes each message by its code to the matching MsgListener
 * method. clear drops whatever is still pending.
 */
package com.b569648152.nwz.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把各步骤的消息延时 delayMs 毫秒后在主线程上交给 MsgListener，蓝牙回调线程借此回到界面线程。
 */
public class MsgTool {
    /**
     * These negative codes are reserved: step codes passed to send must stay outside -1..-3, or
     * they reach the progress, data or error callback instead.
     */
    private static final int MSG_PROGRESS = -1;
    private static final int MSG_DATA = -2;
    private static final int MSG_ERROR = -3;

    private final MsgListener listener;
    private final long delayMs;
    private final Handler handler;

    public MsgTool(MsgListener listener, long delayMs) {
        this.listener = listener;
        this.delayMs = delayMs;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A null obj becomes "" before it is passed on.
                String data = msg.obj == null ? "" : msg.obj.toString();
                switch (msg.what) {
                    case MSG_PROGRESS:
                        MsgTool.this.listener.onHandleProgress(data);
                        break;
                    case MSG_DATA:
                        MsgTool.this.listener.onHandleData(data);
                        break;
                    case MSG_ERROR:
                        MsgTool.this.listener.onHandleError(data);
                        break;
                    default:
                        MsgTool.this.listener.onHandleMessage(msg.what, data);
                        break;
                }
            }
        };
    }

    public void send(int what) {
        send(what, "");
    }

    public void send(int what, String data) {
        // Every message gets the same delay, so messages sent in order are handled in that order.
        handler.sendMessageDelayed(handler.obtainMessage(what, data), delayMs);
    }

    public void sendProgress(String message) {
        send(MSG_PROGRESS, message);
    }

    public void sendData(String message) {
        send(MSG_DATA, message);
    }

    public void sendError(String message) {
        send(MSG_ERROR, message);
    }

    /**
     * 丢弃还没处理的消息。
     */
    public void clear() {
        // A null token removes every pending message and callback on this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
