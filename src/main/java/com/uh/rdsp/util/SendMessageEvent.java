/*
 * Carries a generic payload with an integer type and an optional string id; the two-argument
 * constructor leaves id null.
 */
package com.uh.rdsp.util;

/**
 * 消息事件
 */
public class SendMessageEvent<T> {
    public int type;
    public String id;
    public T t;


    public SendMessageEvent(T t, int type) {
        this.t = t;
        this.type = type;
    }

    public SendMessageEvent(String id, T t, int type) {
        this.id = id;
        this.t = t;
        this.type = type;
    }
}
