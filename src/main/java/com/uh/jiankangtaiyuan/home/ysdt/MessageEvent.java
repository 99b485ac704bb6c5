package com.uh.jiankangtaiyuan.home.ysdt;

/**
 * Filter-change event. page is the page to load, and flag makes the fragment show the "no results
 * for these filters" message.
 */
public class MessageEvent {

    public int page;
    public boolean flag;
    public MessageEvent(int page,boolean flag) {
        this.page = page;
        this.flag = flag;
    }

    public int getPage() {
        return page;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
