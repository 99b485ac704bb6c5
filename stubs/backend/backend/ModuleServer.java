// Stand-in for the device module's own server (Const.SERVER_HOST, http://health-portal.example/index.php):
// plain HTTP on this machine, started by Backend.start(). It takes the readings the measuring
// screens upload (JkzmDBHelper's posts: act=getdata, code=bgdata/weightdata/..., userid, token)
// and keeps them in memory, each with all its fields but the token.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * POST /index.php with a form. A reading (a code of {@link #READINGS}) with its userid and token is
 * kept and answered {"success": true, "recordid": n}, n its number on the server; the same reading
 * again (every field the same but the token; two kinds of reading may share code, user, device and
 * time, as the SpO2 and temperature posts of one second do) is answered {"success": false,
 * "error_msg": "数据重复"}, as the app's postToServer reads it. Anything else is answered success
 * false with the reason.
 * Setting (system property): backend.module.port (80).
 */
final class ModuleServer {

    /** The codes of the readings JkzmDBHelper uploads. */
    static final List<String> READINGS = Arrays.asList(
            "pedometer", "weightdata", "bpdata", "tempdata", "bgdata", "uadata", "ecgdata", "beatdata");

    private final List<Map<String, String>> readings = new ArrayList<>();

    private ModuleServer() {
    }

    /** Called once per JVM from Backend.start(). */
    static void start() throws IOException {
        final ModuleServer module = new ModuleServer();
        int port = Integer.parseInt(System.getProperty("backend.module.port", "80"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.createContext("/index.php", module::serve);
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-module");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        Backend.log("module server on http://127.0.0.1:" + port + "/index.php");
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
        JsonObject out = answer(form);
        Backend.log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + "/index.php"
                + " code=" + form.get("code") + " -> " + out);
        byte[] data = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }

    private synchronized JsonObject answer(Map<String, String> form) {
        String code = form.getOrDefault("code", "");
        if (!"getdata".equals(form.get("act")) || !READINGS.contains(code)) {
            return fail("不支持的请求: act=" + form.get("act") + " code=" + code);
        }
        if (form.getOrDefault("userid", "").isEmpty() || form.getOrDefault("token", "").isEmpty()) {
            return fail("用户验证失败");
        }
        form.remove("token");
        if (readings.contains(form)) {
            return fail("数据重复");
        }
        readings.add(form);
        JsonObject ok = new JsonObject();
        ok.addProperty("success", true);
        ok.addProperty("recordid", readings.size());
        return ok;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error_msg", msg);
        return o;
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
