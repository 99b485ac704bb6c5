package com.uh.rdsp.ui.ysdt;

/**
 * EventBus event. page tells subscribers what happened (a number agreed between sender and
 * receiver), and data carries an optional payload.
 */
public class MessageEvent<T> {

    public int page;
    public T data;

    public MessageEvent(int page) {
        this.page = page;
    }

    public MessageEvent(int page, T data) {
        this.page = page;
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public T getData() {
        return data;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
