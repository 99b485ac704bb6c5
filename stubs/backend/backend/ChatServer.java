// Stand-in for the app's chat server (xmpp.example:5222, JIDs <id>@chat-server.example, see XmppTool
// and ChatActivity): Apache Vysper 0.7, an XMPP server in Java, on 127.0.0.1, with TLS by the backend's
// certificate and an account for each user (user id / password) and doctor (doctor id / doctor id) of
// data.json. Backend.start() starts it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.vysper.mina.XmppIoHandlerAdapter;
import org.apache.vysper.mina.codec.XMPPProtocolCodecFactory;
import org.apache.vysper.storage.StorageProviderRegistry;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.server.Endpoint;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.XMPPServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

/** Settings (system properties): chat.port (5222); the keystore is Backend's. */
final class ChatServer {

    static final String DOMAIN = "chat-server.example";
    private static final String SERVER = "backend.chat";

    private ChatServer() {
    }

    /** Called by Backend.start(), once per JVM. */
    static void start(JsonObject data, String storeFile, char[] pass) throws Exception {
        StorageProviderRegistry storage = new MemoryStorageProviderRegistry();
        AccountManagement accounts = (AccountManagement) storage.retrieve(AccountManagement.class);
        for (JsonElement u : Api.arr(data, "users")) {
            accounts.addUser(EntityImpl.parse(Api.str(u.getAsJsonObject(), "userid") + "@" + DOMAIN),
                    Api.str(u.getAsJsonObject(), "userpwd"));
        }
        for (JsonElement d : Api.arr(data, "doctors")) {
            String id = Api.str(d.getAsJsonObject(), "id");
            accounts.addUser(EntityImpl.parse(id + "@" + DOMAIN), id);
        }
        int port = Integer.parseInt(System.getProperty("chat.port", "5222"));
        XMPPServer server = new XMPPServer(DOMAIN);
        server.setStorageProviderRegistry(storage);
        server.setTLSCertificateInfo(new File(storeFile), new String(pass));
        server.addEndpoint(new LoopbackEndpoint(port));
        server.start();
        System.getProperties().put(SERVER, server);
        Backend.log("chat server " + DOMAIN + " on 127.0.0.1:" + port);
    }

    static void stop() {
        Object server = System.getProperties().remove(SERVER);
        if (server != null) {
            ((XMPPServer) server).stop();
        }
    }

    /** Vysper's TCPEndpoint, bound to 127.0.0.1 only (TCPEndpoint takes every address). */
    private static final class LoopbackEndpoint implements Endpoint {
        private final int port;
        private ServerRuntimeContext context;
        private NioSocketAcceptor acceptor;

        LoopbackEndpoint(int port) {
            this.port = port;
        }

        @Override
        public void setServerRuntimeContext(ServerRuntimeContext context) {
            this.context = context;
        }

        @Override
        public void start() throws IOException {
            acceptor = new NioSocketAcceptor();
            acceptor.getFilterChain().addLast("xmppCodec", new ProtocolCodecFilter(new XMPPProtocolCodecFactory()));
            XmppIoHandlerAdapter handler = new XmppIoHandlerAdapter();
            handler.setServerRuntimeContext(context);
            acceptor.setHandler(handler);
            acceptor.setReuseAddress(true);
            acceptor.bind(new InetSocketAddress("127.0.0.1", port));
        }

        @Override
        public void stop() {
            acceptor.unbind();
            acceptor.dispose();
        }
    }
}
