// Stand-in for the app's backend: the servers behind the placeholder https://<name>.example/... hosts
// of the code (AgentClient, HealthClient, FamilyClient, PayClient, the AbsBaseTask URLs, uploads,
// images). It runs on this machine, in-process, for the tests and the start command. Host names
// reach it through -Djdk.net.hosts.file (stubs/backend/hosts); the certificate for them is made
// by keytool at build time (see the pom) and trusted through javax.net.ssl.trustStore.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.uh.rdsp.util.AESOperator;
import com.uh.rdsp.util.MD5;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.Function;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The HTTPS server and the wire protocol. A request is a form with "head" and "body", each
 * encrypted by the app's AESOperator (URL-encoded Base64, then form-encoded); the head carries a
 * token that is MD5(key + fromtype + time). The answer is {"head", "body"}, each encrypted the same
 * way: the head echoes the request's, the body is {code, err_code, msg, result} as built by
 * {@link Api}. Paths are taken without their
 * first segment ("health/", "Agent_User/", "pay/"), so the host and the client do not matter.
 * Multipart posts are uploads (answered with a plain list); GET /img/<name>.png answers an
 * uploaded file or a solid PNG (?w=&h= give its size) for the picture URLs the answers carry; a GET
 * of the update's URL (the version's verurl) answers the app package this build made (the resource
 * APK of the test config Robolectric reads); any other GET is not found (404).
 * <p>
 * Settings (system properties): backend.port (443), backend.keystore
 * (target/backend/backend.p12), backend.storepass (changeit), backend.data
 * (stubs/backend/data.json).
 */
public final class Backend {

    // Kept in the system properties, not in static fields: Robolectric may load this class once
    // per sandbox, while the port, the server and its data exist once per JVM.
    private static final String SERVER = "backend.server";
    private static final String POOL = "backend.pool";
    private static final String SMS = "backend.sms";

    private Backend() {
    }

    /** Starts the server once per JVM; a call while it runs does nothing. */
    public static void start() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(SERVER) != null) {
                return;
            }
            int port = Integer.parseInt(System.getProperty("backend.port", "443"));
            String storeFile = System.getProperty("backend.keystore", "target/backend/backend.p12");
            char[] pass = System.getProperty("backend.storepass", "changeit").toCharArray();
            // The JDK's own TLS (SunJSSE): under Robolectric Conscrypt is the first provider.
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(storeFile)) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            // SunJSSE sets up its named groups once per JVM, with the first provider's EC
            // parameters; Conscrypt (put first by Robolectric, possibly only after this runs in
            // @BeforeClass) rejects some curves, so do that now and without it.
            Provider conscrypt = Security.getProvider("Conscrypt");
            int at = conscrypt == null ? -1 : Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
            if (conscrypt != null) {
                Security.removeProvider("Conscrypt");
            }
            try {
                ssl.createSSLEngine().getSupportedCipherSuites();
                ssl.getDefaultSSLParameters();
            } finally {
                if (conscrypt != null) {
                    Security.insertProviderAt(conscrypt, at);
                }
            }

            final Api api = new Api(Api.loadData(System.getProperty("backend.data", "stubs/backend/data.json")));
            ChatServer.start(api.data, storeFile, pass); // the chat server (xmpp.example:5222)
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(api, exchange);
                }
            });
            ExecutorService pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }
            });
            server.setExecutor(pool);
            server.start();
            ModuleServer.start();
            System.getProperties().put(SERVER, server);
            System.getProperties().put(POOL, pool);
            System.getProperties().put(SMS, new Function<String, String>() {
                @Override
                public String apply(String phone) {
                    return api.smsCode(phone);
                }
            });
            log("listening on https://127.0.0.1:" + port);
        }
    }

    public static void stop() {
        synchronized (System.getProperties()) {
            Object server = System.getProperties().remove(SERVER);
            Object pool = System.getProperties().remove(POOL);
            System.getProperties().remove(SMS);
            ChatServer.stop();
            if (server != null) {
                ((HttpServer) server).stop(0);
                ((ExecutorService) pool).shutdownNow();
            }
        }
    }

    /** The verification code last "sent by SMS" to this phone (the server only logs it). */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) {
        Object sms = System.getProperties().get(SMS);
        return sms == null ? null : ((Function<String, String>) sms).apply(phone);
    }

    /** Start command: runs until the JVM is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    static void log(String msg) {
        System.out.println("[backend] " + msg);
    }

    private static void serve(Api api, HttpExchange ex) throws IOException {
        // "//img/..." too (the question form joins the upload host, "/" and the "/img/..." path),
        // which the request URI reads as an authority
        java.net.URI uri = ex.getRequestURI();
        String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
                + uri.getPath();
        try {
            byte[] raw = readAll(ex.getRequestBody());
            if (path.startsWith("/img/")) {
                byte[] file = api.uploaded(path.substring(5));
                if (file != null) {
                    send(ex, 200, "image/" + path.replaceFirst(".*\\.", ""), file);
                } else {
                    sendImage(ex, path.substring(5));
                }
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                String update = new java.net.URI(Api.str(Api.obj(api.data, "version"), "verurl")).getPath();
                byte[] file = path.equals(update) ? updateFile() : null;
                if (file != null) {
                    send(ex, 200, "application/vnd.android.package-archive", file);
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                // the upload answer is a plain list, not an encrypted body
                String list = api.upload(type, raw).toString();
                log("upload " + path + " -> " + list);
                send(ex, 200, "application/json; charset=utf-8", list.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String route = path.replaceFirst("^/+[^/]+/", "");
            Map<String, String> form = parseForm(new String(raw, StandardCharsets.UTF_8));
            JsonObject head = decryptJson(form.get("head"));
            JsonObject body = decryptJson(form.get("body"));
            JsonObject out = validHead(head) ? api.handle(route, head, body) : Api.fail("head 校验失败");
            log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path
                    + " body=" + body + " -> code " + out.get("code"));
            JsonObject wrapped = new JsonObject();
            // the pay and older Rx clients decrypt a "head" as well: the request's head goes back
            wrapped.addProperty("head", AESOperator.encrypt(head == null ? "{}" : head.toString()));
            wrapped.addProperty("body", AESOperator.encrypt(out.toString()));
            send(ex, 200, "application/json; charset=utf-8",
                    wrapped.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8",
                    ("backend stand-in: " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The update the version offers: the app package this build made, or null when there is none. */
    private static byte[] updateFile() throws IOException {
        java.util.Properties config = new java.util.Properties();
        try (InputStream in = Backend.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            if (in == null) {
                return null;
            }
            config.load(in);
        }
        java.io.File apk = new java.io.File(config.getProperty("android_resource_apk", ""));
        return apk.isFile() ? java.nio.file.Files.readAllBytes(apk.toPath()) : null;
    }

    /** The head's token is MD5 of the client key, the fromtype and the time it carries. */
    private static boolean validHead(JsonObject head) {
        if (head == null) {
            return true; // requests without head (plain forms) are not checked
        }
        String time = Api.str(head, "time");
        String from = Api.str(head, "fromtype");
        String token = Api.str(head, "token");
        return token.equals(MD5.GetMD5Code("<API_KEY>" + from + time))
                || token.equals(MD5.GetMD5Code("<PAY_API_KEY>" + from + time))
                || token.equals(MD5.GetMD5Code("YOUR_TOKEN_SECRET" + from + time)); // the RxJava pay controller's key
    }

    private static JsonObject decryptJson(String value) throws Exception {
        if (value == null || value.isEmpty()) {
            return null;
        }
        JsonElement e = new JsonParser().parse(AESOperator.decrypt(value));
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }

    /** A solid PNG whose colour follows the name, e.g. /img/advert-1.png; ?w=&h= give the size. */
    private static void sendImage(HttpExchange ex, String name) throws IOException {
        int w = 320, h = 160;
        String q = ex.getRequestURI().getQuery();
        if (q != null) {
            for (String p : q.split("&")) {
                if (p.startsWith("w=")) w = Integer.parseInt(p.substring(2));
                if (p.startsWith("h=")) h = Integer.parseInt(p.substring(2));
            }
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        send(ex, 200, "image/png", bytes.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
