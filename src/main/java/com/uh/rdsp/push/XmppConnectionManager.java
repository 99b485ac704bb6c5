/*
 * Eagerly created singleton. getConnection returns whatever XmppTool.getConnection returns at call
 * time, so callers see the current connection rather than a cached one.
 */
package com.uh.rdsp.push;

import org.jivesoftware.smack.XMPPConnection;

/**
 * 全局唯一的聊天连接，由 XmppTool 建立
 */
public class XmppConnectionManager {

    private static final XmppConnectionManager INSTANCE = new XmppConnectionManager();

    private XmppConnectionManager() {
    }

    public static XmppConnectionManager getInstance() {
        return INSTANCE;
    }

    public XMPPConnection getConnection() {
        return XmppTool.getConnection();
    }
}
