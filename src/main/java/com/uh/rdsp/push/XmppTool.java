/*
 * Holds one shared XMPP connection in a static field. getConnection creates and connects it the
 * first time it is called, and closeConnection drops it so the next call builds a new one.
 */
package com.uh.rdsp.push;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;

/**
 * 连接的工具类，获取一个connection对象
 */
public class XmppTool {

	private static XMPPConnection connection = null;

	private static void connect() {
		try {
			// 创建连接配置,host是服务器地址,port是连接端口
			ConnectionConfiguration connConfig = new ConnectionConfiguration(
					"xmpp.example", 5222);

			// 创建连接对象
			connection = new XMPPConnection(connConfig);

			// 连接到服务器
			connection.connect();

		} catch (XMPPException e) {
			// On failure only the stack trace is printed. The connection field stays assigned, so
			// later getConnection calls do not retry.
			e.printStackTrace();
		}
	}

	public static XMPPConnection getConnection() {
		if (connection == null) {
			connect();
		}
		return connection;
	}

	public static void closeConnection() {
		connection.disconnect();
		connection = null;
	}
}
