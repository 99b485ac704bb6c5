// Stand-in for the app's backend (see Backend): the dispatcher, one handler per path group.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Answers each path the app's clients and tasks post to. Reference data (areas, hospitals,
 * departments, doctors with weekly schedules, news, adverts, the version, one user) comes from the
 * data file; what the app posts (users, patients, bookings, cards, questions, collects,
 * suggestions, payment orders) is kept in memory. Every answer is {code, err_code, msg, result};
 * code 1 is success. A few screens read other top-level keys (page, orderinfo, ...): those
 * handlers add them.
 */
final class Api {

    interface Handler {
        JsonObject handle(JsonObject head, JsonObject body) throws Exception;
    }

    static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    static final String[][] PERIODS = {{"1", "上午", "08:00"}, {"3", "下午", "14:00"}};

    final JsonObject data;
    final Map<String, Handler> routes = new HashMap<>();
    final Random random = new Random();
    int nextId = 10000;

    // posted by the app
    final List<JsonObject> users = new ArrayList<>();
    final List<JsonObject> patients = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>();
    final List<JsonObject> questions = new ArrayList<>();
    final List<JsonObject> collects = new ArrayList<>();
    final List<JsonObject> suggests = new ArrayList<>();
    final List<JsonObject> payOrders = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    final Map<String, Integer> doctorUps = new HashMap<>();
    final Map<String, List<String>> dynamicUps = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    // schedule slots made on demand, so that ids stay the same between requests
    final Map<String, JsonObject> works = new LinkedHashMap<>();

    Api(JsonObject data) {
        this.data = data;
        for (JsonElement u : arr(data, "users")) {
            users.add(u.getAsJsonObject().deepCopy());
        }
        for (JsonElement v : arr(data, "visits")) { // past visits (state 1 已就诊) of the second seeded user
            orders.add(v.getAsJsonObject().deepCopy());
        }
        for (JsonElement b : arr(data, "outpatientBills")) { // hospital bills: unpaid, paid (3) or refunded (11)
            payOrders.add(b.getAsJsonObject().deepCopy());
        }
        routesAccount();
        routesAreaHospital();
        routesDoctorSchedule();
        routesBooking();
        routesHome();
        routesOther();
        new ApiMore(this).register(); // family doctors, health files, hospital stays, zones, ...
    }

    static JsonObject loadData(String file) throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized JsonObject handle(String route, JsonObject head, JsonObject body) throws Exception {
        Handler h = routes.get(route);
        if (h == null) {
            JsonObject out = fail("接口不存在: " + route);
            out.addProperty("err_code", 404);
            return out;
        }
        return h.handle(head == null ? new JsonObject() : head, body == null ? new JsonObject() : body);
    }

    /**
     * Multipart uploads (head images, pictures of questions): keeps each file, answers the plain
     * list of {fileSize, tempPath, saveFileName, realFileName}; tempPath is served under /img/.
     */
    synchronized JsonArray upload(String type, byte[] raw) {
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        JsonArray list = new JsonArray();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (headEnd < 0 || name < 0 || name > headEnd) {
                continue;
            }
            String file = part.substring(name + 10, part.indexOf('"', name + 10));
            String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String saved = "upload-" + id() + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : "");
            uploads.put(saved, content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject o = new JsonObject();
            o.addProperty("fileSize", String.valueOf(content.length()));
            o.addProperty("tempPath", "/img/" + saved);
            o.addProperty("saveFileName", saved);
            o.addProperty("realFileName", file);
            list.add(o);
        }
        return list;
    }

    /** An uploaded file by its saved name, or null. */
    synchronized byte[] uploaded(String name) {
        return uploads.get(name);
    }

    // ---------------------------------------------------------------- account

    void routesAccount() {
        routes.put("phone/sendValiCode", (head, body) -> {
            String phone = str(body, "phone");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号码格式不正确");
            }
            boolean known = user(phone) != null;
            // otype 1: registration, 0: forgotten password, 2: login by code / binding
            if ("1".equals(str(body, "otype")) && known) {
                return fail("该手机号已注册");
            }
            if ("0".equals(str(body, "otype")) && !known) {
                return fail("该手机号未注册");
            }
            String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            Backend.log("SMS to " + phone + ": " + code);
            return ok("验证码已发送", null);
        });
        routes.put("app/harsUserinfo/insert", (head, body) -> {
            String phone = str(body, "phone");
            if (user(phone) != null) {
                return fail("该手机号已注册");
            }
            if (str(body, "userpwd").length() < 6) {
                return fail("密码不能少于6位");
            }
            if (!str(body, "code").equals(smsCodes.get(phone))) {
                return fail("验证码不正确");
            }
            smsCodes.remove(phone);
            JsonObject u = new JsonObject();
            String id = id();
            u.addProperty("id", id);
            u.addProperty("userid", id);
            // sid and openid: the platform account of a joint login (RegisterBindActivity), which logs in by them
            for (String k : new String[]{"phone", "userpwd", "username", "idcard", "addrprovince", "addrcity", "addrcountry", "sid", "openid"}) {
                u.addProperty(k, str(body, k));
            }
            u.addProperty("gender", genderOf(str(body, "idcard")));
            u.addProperty("birthdate", birthOf(str(body, "idcard")));
            u.addProperty("address", "");
            u.addProperty("headimg", "");
            users.add(u);
            return ok("注册成功", new com.google.gson.JsonPrimitive(id));
        });
        Handler login = (head, body) -> {
            String phone = str(body, "phone");
            JsonObject u = user(phone);
            if (!str(body, "openid").isEmpty()) { // third-party login: the account bound to the platform's id
                u = null;
                for (JsonObject x : users) {
                    if (str(x, "sid").equals(str(body, "sid")) && str(x, "openid").equals(str(body, "openid"))) u = x;
                }
                if (u == null) { // LoginActivity reads result as the user: none, and it goes on to binding
                    JsonObject out = fail("该账号未绑定手机号");
                    out.remove("result");
                    return out;
                }
            } else if (body.has("code")) { // login by verification code
                if (u == null || !str(body, "code").equals(smsCodes.get(phone))) {
                    return fail("验证码不正确");
                }
                smsCodes.remove(phone);
            } else if (u == null || !str(u, "userpwd").equals(str(body, "userpwd"))) {
                return fail("用户名或密码错误");
            }
            u.addProperty("channelid", str(body, "channelid"));
            return ok("登录成功", u);
        };
        routes.put("app/harsUserinfo/login", login);
        routes.put("app/harsUserinfo/resetPassword", (head, body) -> {
            String phone = str(body, "phone");
            JsonObject u = user(phone);
            if (u == null || !str(body, "code").equals(smsCodes.get(phone))) {
                return fail("验证码不正确");
            }
            smsCodes.remove(phone);
            u.addProperty("userpwd", str(body, "userpwd"));
            // ForgotPasswordActivity toasts the result
            return ok("密码已重置", new com.google.gson.JsonPrimitive("密码已重置"));
        });
        routes.put("app/harsUserinfo/modifypwd", (head, body) -> {
            JsonObject u = userById(body);
            if (u == null || !str(u, "userpwd").equals(str(body, "oldpwd"))) {
                return fail("原密码不正确");
            }
            u.addProperty("userpwd", str(body, "newpwd"));
            return ok("修改成功", new com.google.gson.JsonPrimitive("修改成功")); // toasted by UpdatePaswActivity
        });
        routes.put("app/harsUserinfo/modify", (head, body) -> {
            JsonObject u = userById(body);
            if (u == null) {
                return fail("用户不存在");
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("userid") && e.getValue().isJsonPrimitive()) {
                    u.add(e.getKey(), e.getValue());
                }
            }
            return ok("修改成功", new com.google.gson.JsonPrimitive("修改成功")); // toasted by MyInfoActivity1_5
        });
        routes.put("app/harsUserinfo/modifyheadimg", (head, body) -> {
            JsonObject u = userById(body);
            if (u == null) {
                return fail("用户不存在");
            }
            u.addProperty("headimg", img("head-" + str(u, "id")));
            return ok("修改成功", u.get("headimg"));
        });
        routes.put("perfectData", (head, body) -> {
            // code 1 asks the app to have the user complete his data
            JsonObject u = userById(body);
            if (u != null && (str(u, "username").isEmpty() || str(u, "idcard").isEmpty())) {
                return ok("请完善个人资料", null);
            }
            return fail("资料已完善");
        });
        routes.put("upload/geturl", (head, body) -> {
            JsonObject r = new JsonObject();
            r.addProperty("url", "https://api.example/pub/fileuploads?moduleName=head");
            r.addProperty("serverUrl", "https://api.example");
            return ok("", r);
        });
        routes.put("app/harsUserinfo/exit", (head, body) -> ok("退出成功", null));
        routes.put("app/harsUserinfo/savechannel", (head, body) -> {
            JsonObject u = userById(body);
            if (u != null) {
                u.addProperty("channelid", str(body, "channelid"));
            }
            return ok("保存成功", null);
        });
    }

    // ---------------------------------------------------------------- areas, hospitals, departments

    void routesAreaHospital() {
        routes.put("getHealthAreaList", (head, body) -> {
            JsonObject areas = obj(data, "areas");
            JsonObject result = new JsonObject();
            result.add("city", arr(areas, "city"));
            result.add("country", arr(areas, "country"));
            return ok("", result);
        });
        routes.put("getHealthArea", (head, body) -> {
            JsonObject area = null;
            for (JsonObject a : allAreas()) {
                String name = str(a, "areaname");
                if (!name.isEmpty() && (name.equals(str(body, "countryname")) || (area == null && name.equals(str(body, "cityname"))))) {
                    area = a;
                }
            }
            if (area == null) {
                area = area(str(head, "areaid"));
            }
            if (area == null) {
                return ok("", new JsonObject());
            }
            JsonObject r = area.deepCopy();
            r.remove("childlist");
            return ok("", r);
        });
        routes.put("queryParentCity", (head, body) -> {
            String id = str(head, "areaid");
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("parentid", id.length() > 2 ? id.substring(0, id.length() - 2) : "");
            JsonObject a = area(id);
            r.addProperty("name", a == null ? "" : str(a, "areaname"));
            return ok("", r);
        });
        routes.put("querySqCountry", (head, body) -> {
            // with provinceid: the cities; otherwise the counties (of cityid when given)
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject a : allAreas()) {
                String id = str(a, "areaid");
                if (seen.contains(id)) continue;
                seen.add(id);
                boolean want = body.has("provinceid") ? id.length() == 4 && id.startsWith(str(body, "provinceid"))
                        : id.length() == 6 && id.startsWith(str(body, "cityid"));
                if (want) {
                    JsonObject o = new JsonObject();
                    o.addProperty("addrcountryid", id);
                    o.add("addrcountry", a.get("areaname"));
                    o.addProperty("id", id);
                    o.add("name", a.get("areaname"));
                    list.add(o);
                }
            }
            return ok("", list);
        });
        Handler areaInfo = (head, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : allAreas()) {
                JsonObject o = a.deepCopy();
                o.remove("childlist");
                o.add("id", a.get("areaid"));
                list.add(o);
            }
            return ok("", list);
        };
        routes.put("harscommarea/queryareainfo", areaInfo);
        routes.put("getHosLevel", (head, body) -> ok("", arr(data, "hosLevels")));
        routes.put("app/harsHospitalinfo/queryhosptype", (head, body) -> {
            JsonObject filter = body.deepCopy();
            filter.remove("hosptype");
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonElement t : arr(data, "hosptypes")) {
                count.put(str(t.getAsJsonObject(), "hosptype"), 0);
            }
            for (JsonObject h : hospitals(head, filter)) {
                count.merge(str(h, "hosptype"), 1, Integer::sum);
            }
            JsonArray list = new JsonArray();
            for (JsonElement t : arr(data, "hosptypes")) {
                JsonObject o = t.getAsJsonObject().deepCopy();
                o.addProperty("cnum", String.valueOf(count.get(str(o, "hosptype"))));
                list.add(o);
            }
            return ok("", list);
        });
        routes.put("app/harsHospitalinfo/queryForPage", (head, body) -> ok("", page(hospitals(head, body), body)));
        routes.put("gethospitals", (head, body) -> ok("", toArray(hospitals(head, new JsonObject()))));
        routes.put("queryHospChild", (head, body) -> {
            // the hospital itself (its main site) first, then its branches
            JsonArray list = new JsonArray();
            for (JsonElement h : arr(data, "hospitals")) {
                if (str(h.getAsJsonObject(), "id").equals(str(body, "id")) || str(h.getAsJsonObject(), "parentid").equals(str(body, "id"))) {
                    list.add(h);
                }
            }
            return ok("", list);
        });
        routes.put("app/harsHospitalinfo/queryForHosById", (head, body) -> {
            JsonObject h = byId("hospitals", first(body, "id", "hospitaluid"));
            if (h == null) {
                return fail("医院不存在");
            }
            // the detail page reads the phone as telephoneno and the branches as childlist
            JsonObject r = h.deepCopy();
            r.add("telephoneno", h.get("phone"));
            JsonArray children = new JsonArray();
            for (JsonElement c : arr(data, "hospitals")) {
                if (str(c.getAsJsonObject(), "parentid").equals(str(h, "id"))) children.add(c);
            }
            r.add("childlist", children);
            return ok("", r);
        });
        Handler chanParam = (head, body) -> {
            JsonObject h = byId("hospitals", first(body, "hospitaluid", "id"));
            return h == null ? fail("医院不存在") : ok("", new com.google.gson.JsonPrimitive(str(h, "important")));
        };
        routes.put("app/harsHospitalinfo/queryhospchanparam", chanParam);
        routes.put("app/dept/querypage", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement d : arr(data, "departments")) {
                JsonObject o = d.getAsJsonObject();
                if (str(o, "hospitaluid").equals(str(body, "hospitaluid"))
                        && (str(body, "commonid").isEmpty() || str(o, "commonid").equals(str(body, "commonid")))) {
                    JsonObject copy = o.deepCopy();
                    JsonObject h = byId("hospitals", str(o, "hospitaluid"));
                    copy.addProperty("hospitalname", h == null ? "" : str(h, "hospitalname"));
                    list.add(copy);
                }
            }
            JsonObject out = ok("", null);
            out.add("page", page(list, body));
            return out;
        });
        routes.put("app/deptitem/querydeptitem", (head, body) -> {
            // the stay's department of that hospital, opening its introduction page; the app reads "page"
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(data, "departments")) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "hospitaluid").equals(str(body, "hospitaluid")) && str(d, "id").equals(str(body, "deptuid"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(str(d, "id")));
                    o.addProperty("title", str(d, "deptname") + "简介");
                    o.addProperty("logo", img("dept-logo-" + str(d, "id")));
                    list.add(o);
                }
            }
            JsonObject out = ok("", null);
            out.add("page", page(list, body));
            return out;
        });
        routes.put("app/hospinfoitem/queryhospinfoitem", (head, body) -> {
            // the hospital and its branches, each opening its introduction page
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(data, "hospitals")) {
                JsonObject h = e.getAsJsonObject();
                if (str(h, "id").equals(str(body, "hospitaluid")) || str(h, "parentid").equals(str(body, "hospitaluid"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(str(h, "id")));
                    o.addProperty("title", str(h, "hospitalname") + "简介");
                    o.addProperty("logo", img("hospital-logo-" + str(h, "id")));
                    list.add(o);
                }
            }
            return ok("", page(list, body));
        });
        routes.put("harscommdept/querydept", (head, body) -> {
            // parentid 0: the department groups; otherwise the common departments of a group
            Map<String, JsonObject> found = new LinkedHashMap<>();
            for (JsonElement e : arr(data, "departments")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                if ("0".equals(str(body, "parentid"))) {
                    o.addProperty("id", Integer.parseInt(str(d, "parentuid")));
                    o.add("deptname", d.get("parentname"));
                    o.addProperty("parentuid", "0");
                } else if (str(d, "parentuid").equals(str(body, "parentid"))) {
                    o.addProperty("id", Integer.parseInt(str(d, "commonid")));
                    o.add("deptname", d.get("deptname"));
                    o.add("parentuid", d.get("parentuid"));
                } else {
                    continue;
                }
                found.putIfAbsent(str(o, "id"), o);
            }
            JsonObject out = ok("", null);
            out.add("page", toArray(new ArrayList<>(found.values())));
            return out;
        });
        routes.put("hospitalinfo/treattype", (head, body) -> ok("", arr(data, "patientTypes")));
        routes.put("hospitalinfo/GetMedicaretype", (head, body) -> ok("", arr(data, "medicareTypes")));
    }

    // ---------------------------------------------------------------- doctors and schedules

    void routesDoctorSchedule() {
        routes.put("app/doctorwork/querydateworkinfo", (head, body) -> {
            JsonArray list = new JsonArray();
            for (String day : days(false)) {
                boolean any = false;
                for (JsonElement d : arr(data, "doctors")) {
                    JsonObject doc = d.getAsJsonObject();
                    any |= str(doc, "hospitaluid").equals(str(body, "hospitaluid")) && !worksOf(doc, day).isEmpty();
                }
                if (any) {
                    JsonObject o = new JsonObject();
                    o.addProperty("workdate", day.substring(5));
                    o.addProperty("weekinfo", weekOf(day));
                    o.addProperty("wdate", day);
                    list.add(o);
                }
            }
            return ok("", list);
        });
        routes.put("app/doctorwork/querypage", (head, body) -> {
            String day = str(body, "workdate");
            String feature = null; // the skill tag picked on the find-a-doctor screen
            for (JsonElement s : arr(data, "skills")) {
                if (str(s.getAsJsonObject(), "id").equals(str(body, "featureid"))) feature = str(s.getAsJsonObject(), "skillname");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement d : arr(data, "doctors")) {
                JsonObject doc = d.getAsJsonObject();
                if (!str(body, "hospitaluid").isEmpty() && !str(doc, "hospitaluid").equals(str(body, "hospitaluid"))) continue;
                if (!str(body, "deptuid").isEmpty() && !str(doc, "deptuid").equals(str(body, "deptuid"))) continue;
                if (!str(body, "doctorrankid").isEmpty() && !str(doc, "doctorrankid").equals(str(body, "doctorrankid"))) continue;
                if (!str(body, "featureid").isEmpty() && (feature == null || !str(doc, "skill").contains(feature))) continue;
                JsonObject o = doctorRow(doc);
                int free = 0;
                boolean works = false;
                for (String dd : day.isEmpty() ? days(true) : java.util.Collections.singletonList(day)) {
                    for (JsonObject w : worksOf(doc, dd)) {
                        works = true;
                        free += w.get("availablecount").getAsInt();
                    }
                }
                o.addProperty("availablecount", free);
                o.addProperty("havework", works ? "1" : "0");
                o.addProperty("endtreat", works && free == 0 ? 1 : 0);
                list.add(o);
            }
            return ok("", page(list, body));
        });
        routes.put("app/doctorwork/doctorindexinfo", (head, body) -> {
            JsonObject doc = byId("doctors", first(body, "id", "doctoruid"));
            if (doc == null) {
                return fail("医生不存在");
            }
            JsonObject out = ok("", null);
            JsonObject info = doctorRow(doc);
            for (String k : new String[]{"certno", "holdmeddate", "doctorresume", "edulive", "holdmed", "training"}) {
                info.addProperty(k, str(doc, k));
            }
            info.addProperty("accesstype", str(byId("hospitals", str(doc, "hospitaluid")), "accesstype"));
            out.add("doctorinfo", info);
            JsonArray dates = new JsonArray();
            JsonArray workinfo = new JsonArray();
            for (String day : days("1".equals(str(body, "orderday")))) {
                List<JsonObject> ws = worksOf(doc, day);
                if (!ws.isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("workdate", day);
                    o.addProperty("weekinfo", weekOf(day));
                    dates.add(o);
                    JsonObject wi = new JsonObject();
                    wi.addProperty("workdate", day);
                    wi.addProperty("orderprice", str(doc, "orderprice"));
                    workinfo.add(wi);
                }
            }
            out.add("workdate", dates);
            JsonObject point = new JsonObject();
            point.addProperty("doctoruid", str(doc, "id"));
            point.add("hospitalname", info.get("hospitalname"));
            point.add("deptname", info.get("deptname"));
            point.add("doctorrank", info.get("doctorrank"));
            point.add("workinfo", workinfo);
            JsonArray points = new JsonArray();
            points.add(point);
            out.add("pointinfo", points);
            out.addProperty("daydesc", "当日挂号请于就诊时段开始前到医院取号");
            out.add("docskill", skills(doc));
            out.add("attending", new JsonArray());
            // booking for a patient (snumber 1) or with a medical card (snumber 3)
            JsonArray ptypes = new JsonArray();
            for (int sn : new int[]{1, 3}) {
                JsonObject t = new JsonObject();
                t.addProperty("snumber", sn);
                ptypes.add(t);
            }
            out.add("patienttype", ptypes);
            int n = 0;
            for (JsonObject o : orders) {
                n += str(o, "doctoruid").equals(str(doc, "id")) && o.get("commentstate").getAsInt() == 1 ? 1 : 0;
            }
            out.addProperty("commentcount", n);
            out.addProperty("commentnum", 5.0);
            out.addProperty("commentacount", String.valueOf(n));
            return out;
        });
        routes.put("app/doctorwork/appointmentInfo", (head, body) -> {
            JsonObject doc = byId("doctors", str(body, "doctoruid"));
            String day = str(body, "workdate");
            if (doc == null || day.isEmpty()) {
                return fail("没有排班");
            }
            if (day.length() == 5) { // MM-dd from the date strip
                day = days(true).stream().filter(d -> d.endsWith(str(body, "workdate"))).findFirst().orElse(day);
            }
            List<JsonObject> ws = worksOf(doc, day);
            if (ws.isEmpty()) {
                return fail("该日没有排班");
            }
            JsonObject r = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject w : ws) {
                list.add(w);
            }
            r.add("workInfo", list);
            return ok("", r);
        });
        routes.put("doctor/doctorindex", (head, body) -> {
            JsonObject doc = byId("doctors", first(body, "doctoruid", "id"));
            if (doc == null) {
                return fail("医生不存在");
            }
            JsonObject info = doctorInfo(doc);
            JsonObject r = new JsonObject();
            r.add("doctorinfo", info);
            JsonObject count = new JsonObject();
            count.addProperty("doctorcount", orders.stream().filter(o -> str(o, "doctoruid").equals(str(doc, "id"))).count());
            r.add("orderinfo", count);
            JsonObject point = new JsonObject();
            for (String k : new String[]{"doctorrank", "hospitalname", "deptname"}) {
                point.add(k, info.get(k));
            }
            point.addProperty("doctoruid", Integer.parseInt(str(doc, "id")));
            point.addProperty("deptuid", Integer.parseInt(str(doc, "deptuid")));
            point.addProperty("hospitaluid", Integer.parseInt(str(doc, "hospitaluid")));
            JsonArray points = new JsonArray();
            points.add(point);
            r.add("pointinfo", points);
            r.add("docskill", skills(doc));
            r.add("honor", new JsonArray());
            r.add("notice", new JsonArray());
            r.add("comment", toArray(comments(str(doc, "id"))));
            r.add("attending", new JsonArray());
            return ok("", r);
        });
        routes.put("queryDoctorDetail", (head, body) -> {
            JsonObject doc = byId("doctors", first(body, "doctoruid", "id"));
            return doc == null ? fail("医生不存在") : ok("", doctorInfo(doc));
        });
        routes.put("app/doctorwork/updoctor", (head, body) -> {
            JsonObject doc = byId("doctors", str(body, "id"));
            if (doc == null) {
                return fail("医生不存在");
            }
            doctorUps.merge(str(doc, "id"), 1, Integer::sum);
            return ok("点赞成功", null);
        });
        routes.put("app/doctorNotice/queryPage", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(data, "dynamics")) {
                JsonObject d = e.getAsJsonObject();
                if (!str(body, "doctoruid").isEmpty() && !str(d, "doctoruid").equals(str(body, "doctoruid"))) continue;
                if (!str(body, "deptuid").isEmpty() && !str(d, "deptuid").equals(str(body, "deptuid"))) continue;
                list.add(dynamic(d, str(body, "userid")));
            }
            return ok("", page(list, body));
        });
        routes.put("app/doctorNotice/queryNoticeinfo", (head, body) -> {
            for (JsonElement e : arr(data, "dynamics")) {
                if (str(e.getAsJsonObject(), "id").equals(str(body, "id"))) {
                    return ok("", dynamic(e.getAsJsonObject(), str(body, "userid")));
                }
            }
            return fail("动态不存在");
        });
        Handler dynamicUp = (head, body) -> {
            List<String> users = dynamicUps.computeIfAbsent(str(body, "id"), k -> new ArrayList<>());
            if (users.contains(str(body, "userid"))) {
                return fail("已点赞");
            }
            users.add(str(body, "userid"));
            return ok("点赞成功", null);
        };
        routes.put("app/doctorNotice/upnotice", dynamicUp);
        routes.put("app/doctorNotice/unnotice", (head, body) -> {
            List<String> users = dynamicUps.computeIfAbsent(str(body, "id"), k -> new ArrayList<>());
            return users.remove(str(body, "userid")) ? ok("已取消", null) : fail("未点赞");
        });
        routes.put("app/doctorwork/queryForDoctorById", (head, body) -> {
            JsonObject doc = byId("doctors", first(body, "id", "doctoruid"));
            return doc == null ? fail("医生不存在") : ok("", doctorRow(doc));
        });
        routes.put("app/doctorwork/queryneardoctor", (head, body) -> {
            // the doctors this user booked lately
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                if (str(o, "mainid").equals(str(body, "userid")) && !seen.contains(str(o, "doctoruid"))) {
                    seen.add(str(o, "doctoruid"));
                    JsonObject row = doctorRow(byId("doctors", str(o, "doctoruid")));
                    row.addProperty("ifuserfav", collect(str(body, "userid"), str(o, "doctoruid"), "2") != null ? 1 : 0);
                    list.add(row);
                }
            }
            return ok("", list);
        });
        routes.put("buttonState", (head, body) -> {
            JsonObject r = new JsonObject();
            boolean today = false;
            for (JsonElement d : arr(data, "doctors")) {
                today |= !worksOf(d.getAsJsonObject(), days(true).get(0)).isEmpty();
            }
            r.addProperty("todayBtn", today ? 1 : 0);
            return ok("", r);
        });
        routes.put("app/hotdisplay/query", (head, body) -> {
            // targettype 1: doctors, otherwise hospitals (SavedoctorFragment, SavehispitalFragment)
            List<JsonObject> list = new ArrayList<>();
            if ("1".equals(first(body, "targettype", "type"))) {
                for (JsonElement d : arr(data, "doctors")) list.add(doctorRow(d.getAsJsonObject()));
            } else {
                list.addAll(hospitals(head, new JsonObject()));
            }
            return ok("", page(list, body));
        });
    }

    // ---------------------------------------------------------------- patients, cards, bookings

    void routesBooking() {
        routes.put("app/commonpeople/getCommonpeoplesByharsuserId", (head, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : patientsOf(first(body, "userid", "mainid"))) {
                list.add(p);
            }
            return ok("", list);
        });
        routes.put("app/commonpeople/queryVisitingPersonList", (head, body) -> {
            // 诊后咨询: this user's bookings with the doctor, cancelled ones left out
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders) {
                if (str(o, "mainid").equals(first(body, "mainid", "userid")) && str(o, "doctoruid").equals(str(body, "doctoruid"))
                        && o.get("state").getAsInt() != 3) list.add(o);
            }
            return ok("", page(list, body));
        });
        routes.put("app/commonpeople/insert", (head, body) -> {
            String main = str(body, "mainid");
            if (users.stream().noneMatch(u -> str(u, "id").equals(main))) {
                return fail("请先登录");
            }
            if (str(body, "username").isEmpty() || str(body, "idcard").isEmpty()) {
                return fail("请填写姓名和身份证号");
            }
            for (JsonObject p : patients) {
                if (str(p, "mainid").equals(main) && str(p, "idcard").equals(str(body, "idcard"))) {
                    return fail("该就诊人已存在");
                }
            }
            JsonObject p = body.deepCopy();
            String id = id();
            p.addProperty("id", id);
            p.addProperty("userid", id);
            p.addProperty("pullblack", "0");
            if ("1".equals(str(body, "ptype"))) { // an adult: the form hides sex and birth date, the ID number tells them
                p.addProperty("usersex", genderOf(str(body, "idcard")));
                p.addProperty("birthdate", birthOf(str(body, "idcard")));
            }
            patients.add(p);
            return ok("添加成功", new com.google.gson.JsonPrimitive(id));
        });
        Handler modifyPatient = (head, body) -> {
            JsonObject p = find(patients, "id", first(body, "id", "userid"));
            JsonObject self = p == null ? find(users, "id", first(body, "id", "userid")) : null;
            if (self != null) {
                // the account holder's own row (本人): his address; the login phone stays
                for (String k : new String[]{"address", "addrprovince", "addrcity", "addrcountry"}) {
                    if (body.has(k) && body.get(k).isJsonPrimitive()) self.add(k, body.get(k));
                }
                return ok("修改成功", new com.google.gson.JsonPrimitive("修改成功"));
            }
            if (p == null) {
                return fail("就诊人不存在");
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("id") && e.getValue().isJsonPrimitive()) p.add(e.getKey(), e.getValue());
            }
            return ok("修改成功", new com.google.gson.JsonPrimitive("修改成功"));
        };
        routes.put("app/commonpeople/modify", modifyPatient);
        routes.put("app/commonpeople/delete", (head, body) -> {
            String id = first(body, "id", "userid");
            JsonObject p = find(patients, "id", id);
            // the card screen deletes a medical card by its userid: cards go with their patient
            boolean card = cards.removeIf(c -> str(c, "userid").equals(id));
            if (p == null && !card) {
                return fail("就诊人不存在");
            }
            patients.remove(p);
            // the callers show the result as the message
            return ok("删除成功", new com.google.gson.JsonPrimitive("删除成功"));
        });
        // family members are the account's patients
        routes.put("app/familyDoctor/queryFamilyMember", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : patientsOf(first(body, "mainid", "userid"))) {
                list.add(member(p));
            }
            return body.has("currentPageNo") ? ok("", page(list, body)) : ok("", toArray(list));
        });
        routes.put("app/familyDoctor/queryFamilyMemberDetail", (head, body) -> {
            for (JsonObject u : users) {
                for (JsonObject p : patientsOf(str(u, "id"))) {
                    if (str(p, "userid").equals(first(body, "userid", "id"))) return ok("", member(p));
                }
            }
            return fail("成员不存在");
        });
        routes.put("app/familyDoctor/queryFamilyCode", (head, body) -> ok("", arr(data, "relations")));
        routes.put("commonpeople/querycardinfoBymainid", (head, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : cards) {
                if (str(c, "mainid").equals(str(body, "mainid"))
                        && (str(body, "hospitaluid").isEmpty() || str(c, "hospitaluid").equals(str(body, "hospitaluid")))) {
                    list.add(c);
                }
            }
            return ok("", list);
        });
        routes.put("commonpeople/bindcard", (head, body) -> {
            // the card screen sends the number as cardnumber
            String ssn = first(body, "ssn", "cardnumber");
            if (ssn.isEmpty()) {
                return fail("请填写卡号");
            }
            // one card per hospital and number: binding it again (重新绑定) updates it
            JsonObject c = null;
            for (JsonObject x : cards) {
                if (str(x, "hospitaluid").equals(str(body, "hospitaluid")) && str(x, "ssn").equals(ssn)) c = x;
            }
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", id());
                c.addProperty("createdate", now("yyyy-MM-dd HH:mm:ss"));
                cards.add(c);
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) c.add(e.getKey(), e.getValue());
            c.addProperty("ssn", ssn);
            c.addProperty("cstate", 2); // bound (1: applied for, MedcialCardItemActivity offers no re-binding then)
            JsonObject h = byId("hospitals", str(body, "hospitaluid"));
            c.addProperty("hospitalname", h == null ? "" : str(h, "hospitalname"));
            // the card screen reads the bound card from the answer itself
            JsonObject out = ok("绑定成功", null);
            for (Map.Entry<String, JsonElement> e : c.entrySet()) {
                if (!out.has(e.getKey())) out.add(e.getKey(), e.getValue());
            }
            return out;
        });
        routes.put("order/ensure", (head, body) -> {
            JsonObject work = null;
            for (JsonObject w : works.values()) {
                if (w.get("id").getAsInt() == body.get("workid").getAsInt()) work = w;
            }
            if (work == null) {
                return fail("号源不存在");
            }
            // the app sends the patient only: the account is the one the patient belongs to
            JsonObject patient = null;
            for (JsonObject u : users) {
                for (JsonObject p : patientsOf(str(u, "id"))) {
                    if (str(p, "userid").equals(str(body, "commonpeopleid"))) patient = p;
                }
            }
            if (patient == null) {
                return fail("请选择就诊人");
            }
            String main = str(patient, "mainid");
            for (JsonObject o : orders) {
                if (o.get("workid").getAsInt() == work.get("id").getAsInt() && o.get("state").getAsInt() == 0
                        && str(o, "commonpeopleid").equals(str(patient, "userid"))) {
                    return fail("该就诊人已预约此时段，请勿重复预约");
                }
            }
            JsonObject slot = null;
            String resid = str(body, "resid");
            for (JsonElement r : work.getAsJsonArray("reslist")) {
                JsonObject s = r.getAsJsonObject();
                if (resid.isEmpty() ? s.get("state").getAsInt() == 1 && slot == null : String.valueOf(s.get("id").getAsInt()).equals(resid)) {
                    slot = s;
                }
            }
            if (slot == null || slot.get("state").getAsInt() != 1) {
                return fail("该时段已约满，请选择其他时段");
            }
            slot.addProperty("state", 100);
            slot.addProperty("isenable", 0);
            work.addProperty("availablecount", work.get("availablecount").getAsInt() - 1);
            work.addProperty("ordercount", work.get("ordercount").getAsInt() + 1);

            JsonObject doc = byId("doctors", String.valueOf(work.get("doctoruid").getAsInt()));
            JsonObject o = new JsonObject();
            String orderid = id();
            o.addProperty("orderid", orderid);
            o.addProperty("orderno", "YY" + now("yyyyMMdd") + orderid);
            o.addProperty("t_orderid", orderid);
            o.addProperty("ordersuid", orderid);
            o.addProperty("mainid", main);
            o.addProperty("userid", str(patient, "userid"));
            o.addProperty("commonpeopleid", str(patient, "userid"));
            o.addProperty("username", str(patient, "username"));
            o.addProperty("workid", work.get("id").getAsInt());
            o.addProperty("resid", slot.get("id").getAsInt());
            o.addProperty("doctoruid", str(doc, "id"));
            o.addProperty("doctorname", str(doc, "doctorname"));
            o.addProperty("deptname", str(byId("departments", str(doc, "deptuid")), "deptname"));
            o.addProperty("hospitaluid", str(doc, "hospitaluid"));
            o.addProperty("hospitalname", str(work, "hospitalname"));
            o.addProperty("workdate", str(work, "workdate"));
            o.addProperty("visitdate", str(work, "workdate") + " " + str(slot, "worktime"));
            o.addProperty("periodname", str(work, "periodname"));
            o.addProperty("orderprice", str(work, "orderprice"));
            o.addProperty("price", str(work, "orderprice"));
            o.addProperty("orderfee", str(work, "orderprice"));
            o.addProperty("treattype", str(body, "treattype"));
            o.addProperty("mtype", str(body, "mtype"));
            o.addProperty("state", 0);           // 未就诊 (StateUtil: 1 已就诊, 2 爽约, 3 已取消)
            o.addProperty("ordertype", 1);
            o.addProperty("endtreat", 0);
            // paystatus: the hospital's (2 takes the fee online); paystate: its pay order's, 1 unpaid (0 none online)
            String paystatus = str(byId("hospitals", str(doc, "hospitaluid")), "paystatus");
            o.addProperty("paystate", "2".equals(paystatus) ? 1 : 0);
            o.addProperty("paystatus", Integer.parseInt(paystatus));
            o.addProperty("pay_flow", "0");
            o.addProperty("payovertime", 1800); // seconds
            o.addProperty("commentstate", 0);
            o.addProperty("bpretime", 30);
            o.addProperty("regid", "R" + orderid);
            o.addProperty("illnessdesc", "");
            o.addProperty("barCodeContent", "R" + orderid);
            o.addProperty("barCodeHint", "请凭此条码到医院取号");
            o.addProperty("surplusdate", String.valueOf(daysUntil(str(work, "workdate"))));
            o.addProperty("createdate", now("yyyy-MM-dd HH:mm:ss"));
            orders.add(o);
            addPayOrder(o, "挂号费");
            addNotice(o, "预约成功", "您已成功预约" + str(o, "hospitalname") + str(o, "deptname") + str(o, "doctorname")
                    + "医生，就诊时间" + str(o, "visitdate") + "，请按时就诊。");

            JsonObject out = ok("预约成功", null);
            JsonObject info = o.deepCopy();
            info.addProperty("commonid", str(patient, "userid"));
            out.add("orderinfo", info);
            boolean hasCard = cards.stream().anyMatch(c -> str(c, "mainid").equals(main) && str(c, "hospitaluid").equals(str(doc, "hospitaluid")));
            JsonObject other = new JsonObject();
            other.addProperty("promptbindcard", hasCard ? "0" : "1");
            other.addProperty("promptbindcardcontent", hasCard ? "" : "您在该医院还没有绑定就诊卡");
            out.add("other", other);
            out.addProperty("defnamemsg", "");
            return out;
        });
        routes.put("order/cancel", (head, body) -> {
            JsonObject o = find(orders, "orderid", str(body, "orderid"));
            if (o == null || !str(o, "mainid").equals(str(body, "userid"))) {
                return fail("订单不存在");
            }
            if (o.get("state").getAsInt() != 0) {
                return fail("该订单不能取消");
            }
            o.addProperty("state", 3);
            for (JsonObject w : works.values()) {
                if (w.get("id").getAsInt() == o.get("workid").getAsInt()) {
                    for (JsonElement r : w.getAsJsonArray("reslist")) {
                        JsonObject s = r.getAsJsonObject();
                        if (s.get("id").getAsInt() == o.get("resid").getAsInt()) {
                            s.addProperty("state", 1);
                            s.addProperty("isenable", 1);
                            w.addProperty("availablecount", w.get("availablecount").getAsInt() + 1);
                        }
                    }
                }
            }
            for (JsonObject p : payOrders) {
                if (str(p, "orderid").equals(str(o, "orderid"))) p.addProperty("state", 99); // closed
            }
            if (o.get("paystate").getAsInt() == 1) o.addProperty("paystate", 99);
            addNotice(o, "取消预约", "您预约的" + str(o, "hospitalname") + str(o, "doctorname") + "医生（"
                    + str(o, "visitdate") + "）已取消。");
            return ok("取消预约成功", null);
        });
        routes.put("app/harsUserinfo/queryAppointmentRec", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                // state "1" asks for the orders not yet visited (order state 0)
                if (str(o, "mainid").equals(first(body, "userid", "mainid"))
                        && (str(body, "state").isEmpty() || o.get("state").getAsInt() == ("1".equals(str(body, "state")) ? 0 : -1))) {
                    list.add(o);
                }
            }
            return ok("", page(list, body));
        });
        routes.put("app/harsUserinfo/orderHistory", (head, body) -> {
            // the completed bookings: visited, missed or cancelled (state not 0)
            List<JsonObject> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (str(orders.get(i), "mainid").equals(first(body, "mainid", "userid")) && orders.get(i).get("state").getAsInt() != 0) list.add(orders.get(i));
            }
            return ok("", page(list, body));
        });
        routes.put("app/harsUserinfo/ordernocomment", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            String today = now("yyyy-MM-dd");
            for (JsonObject o : orders) {
                if (str(o, "mainid").equals(first(body, "mainid", "userid")) && o.get("state").getAsInt() == 1
                        && o.get("commentstate").getAsInt() == 0 && str(o, "workdate").compareTo(today) < 0) {
                    list.add(o);
                }
            }
            return ok("", page(list, body));
        });
        routes.put("app/harsUserinfo/queryAppointmentDetail", (head, body) -> {
            JsonObject o = find(orders, "orderid", first(body, "orderid", "id"));
            return o == null ? fail("订单不存在") : ok("", o);
        });
        routes.put("app/harsUserinfo/updateillnessdesc", (head, body) -> {
            JsonObject o = find(orders, "orderid", first(body, "orderid", "id"));
            if (o == null) {
                return fail("订单不存在");
            }
            o.addProperty("illnessdesc", str(body, "illnessdesc"));
            return ok("保存成功", new com.google.gson.JsonPrimitive(str(o, "orderid")));
        });
        routes.put("app/harsUserComment/queryDoctorPage", (head, body) -> {
            // the page under result.result; result.count: the evaluations praising (4 or 5 stars) attitude and effect
            List<JsonObject> list = comments(first(body, "doctoruid", "id"));
            JsonObject count = new JsonObject();
            count.addProperty("doctorattitude", list.stream().filter(c -> c.get("doctorattitude").getAsInt() >= 4).count());
            count.addProperty("treatmenteffect", list.stream().filter(c -> c.get("treatmenteffect").getAsInt() >= 4).count());
            JsonObject r = new JsonObject();
            r.add("count", count);
            r.add("result", page(list, body));
            return ok("", r);
        });
        routes.put("app/harsUserComment/add", (head, body) -> {
            // DiscussDoctorActivity sends the order id as orderno; the order gets the evaluation (commentstate 1)
            JsonObject o = find(orders, "orderid", str(body, "orderno"));
            if (o == null) o = find(orders, "orderno", str(body, "orderno"));
            if (o == null || !str(o, "mainid").equals(str(body, "mainid"))) {
                return fail("订单不存在");
            }
            if (o.get("state").getAsInt() != 1 || o.get("commentstate").getAsInt() != 0) {
                return fail("该订单不能评价");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", id());
            for (String k : new String[]{"doctorname", "deptname", "hospitalname", "workdate"}) {
                c.addProperty("workdate".equals(k) ? "visitdate" : k, str(o, k));
            }
            int sum = 0;
            for (String k : new String[]{"doctorattitude", "treatmenteffect", "hospitalenvironment", "guidservice", "waittime"}) {
                int v = body.has(k) ? body.get(k).getAsInt() : 0;
                c.addProperty(k, v);
                sum += v;
            }
            c.addProperty("num", Math.round(sum / 5f));
            c.addProperty("acount", String.format(Locale.US, "%.1f", sum / 5f));
            c.addProperty("content", str(body, "content"));
            c.addProperty("doctorreson", str(body, "doctorreson"));
            JsonObject u = find(users, "id", str(o, "mainid"));
            c.addProperty("phone", str(u, "phone").replaceFirst("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            c.addProperty("headimg", "");
            c.addProperty("createdate", now("yyyy-MM-dd HH:mm:ss"));
            c.addProperty("lastdate", now("yyyy-MM-dd"));
            o.add("comment", c);
            o.addProperty("commentstate", 1);
            return ok("评价成功", null);
        });
    }

    // ---------------------------------------------------------------- home: adverts, news, notices, version

    void routesHome() {
        Handler adverts = (head, body) -> {
            String size = str(body, "imgsize");
            String position = str(body, "position");
            JsonArray list = new JsonArray();
            for (JsonElement a : arr(data, "adverts")) {
                JsonObject ad = a.getAsJsonObject();
                if (!position.isEmpty() && position.equals(str(ad, "position"))) {
                    // the service tab's banner reads upper-case keys
                    JsonObject o = new JsonObject();
                    o.addProperty("IMGURL", img(str(ad, "name")));
                    o.add("IMGTOURL", ad.get("imgtourl"));
                    o.add("IMGNOTE", ad.get("imgnote"));
                    list.add(o);
                } else if (position.isEmpty() && str(ad, "imgtype").equals(str(body, "imgtype"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("imgurl", img(str(ad, "name")) + (size.matches("\\d+\\*\\d+") ? "?w=" + size.replace("*", "&h=") : ""));
                    o.add("imgtourl", ad.get("imgtourl"));
                    o.add("imgnote", ad.get("imgnote"));
                    list.add(o);
                }
            }
            return list.size() == 0 ? fail("暂无广告") : ok("", list);
        };
        routes.put("sysimg/getSysimg", adverts);
        routes.put("app/harsAdvert/query", adverts);
        Handler noticeState = (head, body) -> {
            // 1 where there is something new for this phone since the given date (the app sends today's);
            // ApiMore adds the reports and the family-doctor notices
            String since = str(body, "date");
            JsonObject r = new JsonObject();
            for (String k : new String[]{"sysnotice", "paynotice", "recordnotice", "inspectnotice", "hosppaynotice",
                    "healthnotice", "healthedunotice", "healthedunotice_o", "healthedunotice_t"}) {
                r.addProperty(k, 0);
            }
            JsonObject u = user(str(body, "phone"));
            if (u != null) {
                // the pay notices: paid (3) and refunded (11) orders
                boolean pay = payOrders.stream().anyMatch(p -> str(p, "mainid").equals(str(u, "id"))
                        && (p.get("state").getAsInt() == 3 || p.get("state").getAsInt() == 11) && newer(str(p, "createdate"), since));
                r.addProperty("paynotice", pay ? 1 : 0);
                // the booking messages of this phone
                r.addProperty("recordnotice", notices.stream().anyMatch(n -> str(n, "phone").equals(str(u, "phone"))
                        && newer(str(n, "createdate"), since)) ? 1 : 0);
            }
            boolean news = false; // the system notices are the news
            for (JsonElement n : arr(data, "news")) {
                news |= newer(str(n.getAsJsonObject(), "createtime"), since);
            }
            r.addProperty("sysnotice", news ? 1 : 0);
            return ok("", r);
        };
        routes.put("app/noticeinfo/noticestate", noticeState);
        routes.put("updateVertion", (head, body) -> {
            JsonObject v = obj(data, "version");
            if (compareVersion(str(v, "verno"), str(body, "verno")) <= 0) {
                return fail("已是最新版本");
            }
            return ok("有新版本", v);
        });
        Handler news = (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement n : arr(data, "news")) {
                JsonObject o = n.getAsJsonObject().deepCopy();
                if (!str(body, "type").isEmpty() && o.has("type") && !str(o, "type").equals(str(body, "type"))) continue;
                o.addProperty("pictureurl", img("news-" + str(o, "id")));
                o.addProperty("imagesurl", img("news-" + str(o, "id")));
                o.addProperty("sourceurl", "https://m.health-portal.example/consult/health/healthdetail?id=" + str(o, "id"));
                // the Services tab's health topics (JkztActivity) read these names
                o.addProperty("appurl", str(o, "sourceurl"));
                o.addProperty("apppic", str(o, "pictureurl"));
                o.addProperty("secondtitle", str(o, "content"));
                o.addProperty("serial", str(o, "cdate"));
                list.add(o);
            }
            return ok("", page(list, body));
        };
        routes.put("app/special/querylist", news);
        routes.put("getTopNoticeList", news);
        routes.put("app/consult/queryPage", news);
        routes.put("app/booktype/queryFortype", (head, body) -> ok("", arr(data, "newsTypes")));
        routes.put("app/noticeinfo/querysysnoticeinfo", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement n : arr(data, "news")) {
                JsonObject o = new JsonObject();
                o.add("id", n.getAsJsonObject().get("id"));
                o.addProperty("type", 0);
                o.add("title", n.getAsJsonObject().get("title"));
                o.add("Content", n.getAsJsonObject().get("content"));
                o.add("message", n.getAsJsonObject().get("content"));
                o.add("createdate", n.getAsJsonObject().get("createtime"));
                list.add(o);
            }
            return ok("", page(list, body));
        });
        routes.put("app/noticeinfo/querynoticeinfo", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notices) {
                if (str(n, "phone").equals(str(body, "phone"))) list.add(n);
            }
            return ok("", page(list, body));
        });
        routes.put("app/noticeinfo/deletenotice", (head, body) -> {
            List<String> ids = java.util.Arrays.asList(str(body, "id").split(","));
            int before = notices.size();
            notices.removeIf(n -> ids.contains(str(n, "id")));
            return before == notices.size() ? fail("消息不存在") : ok("删除成功", null);
        });
        routes.put("share/insert", (head, body) -> ok("分享成功", null));
    }

    // ---------------------------------------------------------------- collects, suggestions, questions, payments

    void routesOther() {
        routes.put("app/collect/addCollect", (head, body) -> {
            String user = first(body, "userid", "mainid");
            String target = first(body, "fid", "targetid", "doctoruid", "id");
            String type = first(body, "ftype", "targettype");
            if (collect(user, target, type) != null) {
                return fail("已收藏");
            }
            JsonObject c = body.deepCopy();
            c.addProperty("collectid", id());
            c.addProperty("userid", user);
            c.addProperty("targetid", target);
            c.addProperty("targettype", type);
            collects.add(c);
            // the news detail toasts the result (and reads it before its code)
            return ok("收藏成功", new com.google.gson.JsonPrimitive("收藏成功"));
        });
        Handler uncollect = (head, body) -> {
            JsonObject c = collect(first(body, "userid", "mainid"), first(body, "fid", "targetid", "doctoruid", "id"), first(body, "ftype", "targettype"));
            if (c == null) {
                return fail("未收藏");
            }
            collects.remove(c);
            return ok("已取消收藏", new com.google.gson.JsonPrimitive("已取消收藏"));
        };
        routes.put("app/collect/deleteCollectDoc", uncollect);
        routes.put("app/collect/deleteCollectBook", uncollect);
        routes.put("app/collect/isExist", (head, body) -> {
            JsonObject r = new JsonObject();
            boolean yes = collect(first(body, "userid", "mainid"), first(body, "fid", "targetid", "doctoruid", "id"), first(body, "ftype", "targettype")) != null;
            r.addProperty("isExist", yes ? 1 : 0);
            return ok("", r);
        });
        routes.put("app/collect/queryCollectDoc", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : collects) {
                JsonObject doc = byId("doctors", str(c, "targetid"));
                if (str(c, "userid").equals(first(body, "userid", "mainid")) && doc != null && "2".equals(str(c, "targettype"))) {
                    list.add(doctorRow(doc));
                }
            }
            return ok("", page(list, body));
        });
        routes.put("app/suggest/insert", (head, body) -> {
            // FeedbackActiviy1_5 sends the text as "message"
            if (first(body, "message", "content").trim().isEmpty()) {
                return fail("请填写反馈内容");
            }
            JsonObject s = body.deepCopy();
            s.addProperty("id", id());
            suggests.add(s);
            return ok("感谢您的反馈", s.get("id"));
        });
        Handler ask = (head, body) -> {
            if (str(body, "content").trim().isEmpty()) {
                return fail("请填写问题");
            }
            JsonObject q = body.deepCopy();
            q.addProperty("id", id());
            q.addProperty("createdate", now("yyyy-MM-dd HH:mm:ss"));
            q.addProperty("answercount", 0);
            questions.add(q);
            return ok("提交成功", q.get("id"));
        };
        routes.put("app/zone/quesZoneInteraction", ask);
        routes.put("app/zone/insertZoneInteraction", ask);
        routes.put("app/treatmenttype/queryPage", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(obj(data, "help"), "types")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("imgurl", img("help-" + str(o, "id")));
                list.add(o);
            }
            return ok("", page(list, body));
        });
        routes.put("app/treatmentNotice/querypage", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(obj(data, "help"), "items")) {
                JsonObject o = e.getAsJsonObject();
                if (str(body, "type").isEmpty() || str(o, "type").equals(str(body, "type"))) list.add(o);
            }
            return ok("", page(list, body));
        });
        routes.put("app/treatmentNotice/queryDetail", (head, body) -> {
            for (JsonElement e : arr(obj(data, "help"), "items")) {
                if (str(e.getAsJsonObject(), "id").equals(str(body, "id"))) return ok("", e);
            }
            return fail("内容不存在");
        });
        routes.put("app/collect/queryCollectConsult", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : collects) {
                if (!str(c, "userid").equals(first(body, "userid", "mainid")) || !"3".equals(str(c, "targettype"))) continue;
                for (JsonElement n : arr(data, "news")) {
                    if (str(n.getAsJsonObject(), "id").equals(str(c, "targetid"))) list.add(n.getAsJsonObject());
                }
            }
            return ok("", page(list, body));
        });
        routes.put("getNotPayOrders", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : payOrders) {
                if (str(p, "mainid").equals(first(body, "mainid", "userid")) && p.get("state").getAsInt() == 1
                        && (str(body, "hospuid").isEmpty() || str(p, "hospitaluid").equals(str(body, "hospuid")))) {
                    list.add(p);
                }
            }
            return ok("", page(list, body));
        });
        Handler payOrder = (head, body) -> {
            JsonObject p = find(payOrders, "orderno", first(body, "orderno", "orderuno"));
            if (p == null) {
                return fail("订单不存在");
            }
            JsonObject o = find(orders, "orderid", str(p, "orderid"));
            JsonObject r = new JsonObject();
            r.add("orderinfo", o);
            r.add("payorderinfo", p);
            r.add("barCodeContent", o == null ? null : o.get("barCodeContent"));
            r.add("barCodeHint", o == null ? null : o.get("barCodeHint"));
            return ok("", r);
        };
        routes.put("getPayOrderByOrderNo", payOrder);
        routes.put("getpayorderbyorderuno", payOrder);
        routes.put("getOrderDetails", (head, body) -> {
            // PayOrderDetails: the pay order as "details" and the channels it can be paid through
            JsonObject out = payOrder.handle(head, body);
            if (out.get("result") != null && out.get("result").isJsonObject()) {
                JsonObject r = out.getAsJsonObject("result");
                r.add("details", r.get("payorderinfo"));
                boolean online = "2".equals(str(byId("hospitals", str(r.getAsJsonObject("payorderinfo"), "hospitaluid")), "paystatus"));
                r.add("thirdpays", online ? payChannels() : new JsonArray());
            }
            return out;
        });
        routes.put("getdefaulthospanduser", (head, body) -> {
            // the hospital of the user's last booking, the user as patient
            JsonObject u = userById(body);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject h = null;
            for (JsonObject p : payOrders) {
                if (str(p, "mainid").equals(str(u, "id"))) h = byId("hospitals", str(p, "hospitaluid"));
            }
            for (JsonObject o : orders) {
                if (str(o, "mainid").equals(str(u, "id"))) h = byId("hospitals", str(o, "hospitaluid"));
            }
            if (h == null) {
                return fail("暂无就诊医院");
            }
            JsonObject r = new JsonObject();
            r.addProperty("hospuid", str(h, "id"));
            r.addProperty("hospname", str(h, "hospitalname"));
            r.addProperty("hospimgurl", img("hospital-logo-" + str(h, "id")));
            r.addProperty("userid", str(u, "id"));
            r.addProperty("username", str(u, "username"));
            return ok("", r);
        });
        routes.put("getPayStateByOrderNo", (head, body) -> {
            JsonObject p = find(payOrders, "orderno", str(body, "orderno"));
            if (p == null) p = find(payOrders, "orderuno", str(body, "orderuno"));
            if (p == null) {
                return fail("订单不存在");
            }
            JsonObject r = new JsonObject();
            r.add("state", p.get("state"));
            r.addProperty("statename", p.get("state").getAsInt() == 3 ? "已支付" : "未支付");
            r.add("payorderinfo", p); // BillDetailActivity's refresh reads the order from here
            return ok("", r);
        });
        routes.put("getOrderPayInfo", (head, body) -> {
            // what the chosen payment app needs to pay the order; paying happens there, the order stays unpaid
            JsonObject p = find(payOrders, "orderuno", str(body, "orderuno"));
            if (p == null) p = find(payOrders, "orderno", str(body, "orderno"));
            if (p == null || p.get("state").getAsInt() != 1) {
                JsonObject out = fail(p == null ? "订单不存在" : "该订单不能支付");
                out.remove("result"); // the app reads an object there
                return out;
            }
            return ok("", payInfo(p, str(body, "thirdpaycode")));
        });
        routes.put("getpaycode", (head, body) -> {
            // the hospital's channels (and the order, when one is named); paying through them needs their app
            JsonObject r = new JsonObject();
            JsonObject p = find(payOrders, "orderuno", str(body, "orderuno"));
            if (p != null) r.add("details", p);
            r.add("thirdpays", payChannels());
            return ok("", r);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The pay channels a hospital offers (WeChat, Alipay); paying through them needs their app. */
    static JsonArray payChannels() {
        JsonArray pays = new JsonArray();
        for (String[] t : new String[][]{{"001", "微信支付"}, {"011", "支付宝支付"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("thirdpaycode", t[0]);
            o.addProperty("thirdpayname", t[1]);
            pays.add(o);
        }
        return pays;
    }

    /**
     * What the payment app of this channel needs to pay the order, under the channel's code:
     * WeChat (001) the APP-pay parameters signed as WeChat signs them (MD5 of the sorted pairs and
     * the merchant key), Alipay (011) the order string signed with RSA2. The merchant comes from
     * the data file; the key pair for Alipay is made once per run.
     */
    JsonObject payInfo(JsonObject p, String code) throws Exception {
        JsonObject m = obj(data, "merchant");
        Map<String, String> v = new java.util.TreeMap<>();
        JsonObject out = new JsonObject();
        if ("001".equals(code)) {
            v.put("appid", str(m, "wxappid"));
            v.put("partnerid", str(m, "wxpartnerid"));
            // WeChat Pay issues a real prepayid from its unified-order call; this one is only
            // built from the current time and the order's orderuno, and no such call is made.
            v.put("prepayid", "wx" + now("yyyyMMddHHmmss") + str(p, "orderuno"));
            v.put("noncestr", md5(str(p, "orderuno") + System.nanoTime()).substring(0, 16));
            v.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            v.put("package", "Sign=WXPay");
            v.put("sign", md5(pairs(v, false) + "&key=" + str(m, "wxkey")).toUpperCase(Locale.US));
            JsonObject w = new JsonObject();
            v.forEach(w::addProperty);
            out.add(code, w);
        } else if ("011".equals(code)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", str(p, "orderuno"));
            biz.addProperty("total_amount", String.format(Locale.US, "%.2f", Integer.parseInt(str(p, "tprice")) / 100.0));
            biz.addProperty("subject", str(p, "hospname") + str(p, "title"));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            v.put("app_id", str(m, "alipayappid"));
            v.put("biz_content", biz.toString());
            v.put("charset", "utf-8");
            v.put("method", "alipay.trade.app.pay");
            v.put("sign_type", "RSA2");
            v.put("timestamp", now("yyyy-MM-dd HH:mm:ss"));
            v.put("version", "1.0");
            // Alipay checks the sign with the public key the merchant registered with it; this key
            // pair is generated in memory on first use and never registered, so the sign is made
            // with this run's own key only.
            if (alipayKey == null) {
                java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
                g.initialize(2048);
                alipayKey = g.generateKeyPair();
            }
            java.security.Signature sig = java.security.Signature.getInstance("SHA256withRSA");
            sig.initSign(alipayKey.getPrivate());
            sig.update(pairs(v, false).getBytes(StandardCharsets.UTF_8));
            v.put("sign", java.util.Base64.getEncoder().encodeToString(sig.sign()));
            JsonObject a = new JsonObject();
            a.addProperty("orderStr", pairs(v, true));
            out.add(code, a);
        }
        return out;
    }

    java.security.KeyPair alipayKey;

    /** key=value pairs joined by '&' in the map's order, the values URL-encoded or not. */
    static String pairs(Map<String, String> v, boolean encode) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : v.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(encode ? java.net.URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        }
        return sb.toString();
    }

    static String md5(String text) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new java.math.BigInteger(1, d));
    }

    /** The evaluations of a doctor's visits, newest first, with the visit they belong to. */
    List<JsonObject> comments(String doctoruid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) {
            if (!str(o, "doctoruid").equals(doctoruid) || !o.has("comment")) continue;
            JsonObject c = o.getAsJsonObject("comment").deepCopy();
            c.addProperty("doctoruid", Integer.parseInt(doctoruid));
            c.addProperty("orderno", str(o, "orderno"));
            c.addProperty("mainid", str(o, "mainid"));
            c.addProperty("state", 1);
            list.add(0, c);
        }
        return list;
    }

    void addPayOrder(JsonObject order, String title) {
        JsonObject p = new JsonObject();
        p.addProperty("orderno", str(order, "orderno"));
        p.addProperty("orderuno", "P" + str(order, "orderid"));
        p.addProperty("orderid", str(order, "orderid"));
        p.addProperty("mainid", str(order, "mainid"));
        p.addProperty("hospitaluid", str(order, "hospitaluid"));
        p.addProperty("hospname", str(order, "hospitalname"));
        p.addProperty("name", str(order, "username"));
        p.addProperty("title", title);
        String fen = String.valueOf(Math.round(Double.parseDouble(str(order, "orderprice")) * 100));
        p.addProperty("tprice", fen); // in fen
        p.addProperty("state", 1);    // 1 unpaid (PayStateUtil); 3 paid and 11 refunded are only seeded in data.json
        p.addProperty("ptype", 1);
        p.addProperty("createdate", str(order, "createdate"));
        JsonObject line = new JsonObject();
        line.addProperty("name", title);
        line.addProperty("money", fen);
        line.addProperty("nprice", fen);
        line.addProperty("num", "1");
        JsonArray lines = new JsonArray();
        lines.add(line);
        p.add("orderdetail", lines);
        payOrders.add(p);
    }

    /** A message to the account that made the order (read by the news tab's booking messages). */
    void addNotice(JsonObject order, String title, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("id", Integer.parseInt(id()));
        JsonObject u = find(users, "id", str(order, "mainid"));
        n.addProperty("phone", str(u, "phone"));
        n.addProperty("type", 1);
        n.addProperty("title", title);
        n.addProperty("message", text);
        n.addProperty("Content", text);
        for (String k : new String[]{"orderid", "hospitalname", "deptname", "doctorname", "workdate", "visitdate",
                "periodname", "username", "orderprice", "doctoruid"}) {
            n.addProperty(k, str(order, k));
        }
        n.add("state", order.get("state"));
        n.addProperty("createdate", now("yyyy-MM-dd HH:mm:ss"));
        notices.add(0, n);
    }

    /** The day's schedule entries of a doctor (made once, then kept with their bookings). */
    List<JsonObject> worksOf(JsonObject doc, String day) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
        int week = cal.get(Calendar.DAY_OF_WEEK) - 1; // 0 = Sunday
        for (JsonElement s : arr(doc, "schedule")) {
            JsonObject plan = s.getAsJsonObject();
            if (plan.get("week").getAsInt() != week) continue;
            String period = str(plan, "periodcode");
            String key = str(doc, "id") + "|" + day + "|" + period;
            JsonObject w = works.get(key);
            if (w == null) {
                w = new JsonObject();
                int id = Integer.parseInt(id());
                w.addProperty("id", id);
                w.addProperty("workid", String.valueOf(id));
                w.addProperty("doctoruid", Integer.parseInt(str(doc, "id")));
                w.addProperty("deptuid", Integer.parseInt(str(doc, "deptuid")));
                w.addProperty("doctorname", str(doc, "doctorname"));
                w.addProperty("hospitalname", str(byId("hospitals", str(doc, "hospitaluid")), "hospitalname"));
                w.addProperty("workdate", day);
                w.addProperty("workrank", str(doc, "doctorrank"));
                w.addProperty("periodcode", Integer.parseInt(period));
                String start = "08:00";
                for (String[] p : PERIODS) {
                    if (p[0].equals(period)) {
                        w.addProperty("periodname", p[1]);
                        start = p[2];
                    }
                }
                w.addProperty("orderprice", str(doc, "orderprice"));
                w.addProperty("price", Double.parseDouble(str(doc, "orderprice")));
                w.addProperty("orderfee", (int) Double.parseDouble(str(doc, "orderprice")));
                // 0 by period, 1 by time slot (the hospital's way of booking); a stopped period (停诊) is marked in the plan
                w.addProperty("accesstype", Integer.parseInt(str(byId("hospitals", str(doc, "hospitaluid")), "accesstype")));
                w.addProperty("noplace", "");
                w.addProperty("warn", "");
                w.addProperty("orderparam", "");
                w.addProperty("endtreat", plan.has("endtreat") ? plan.get("endtreat").getAsInt() : 0);
                w.addProperty("ordercount", 0);
                int count = plan.get("count").getAsInt();
                w.addProperty("availablecount", count);
                JsonArray slots = new JsonArray();
                int minutes = Integer.parseInt(start.substring(0, 2)) * 60 + Integer.parseInt(start.substring(3));
                for (int i = 0; i < count; i++) {
                    int m = minutes + i * 30;
                    String from = String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
                    String to = String.format(Locale.US, "%02d:%02d", (m + 30) / 60, (m + 30) % 60);
                    JsonObject slot = new JsonObject();
                    slot.addProperty("id", id * 100 + i + 1);
                    slot.addProperty("resourceid", String.valueOf(id * 100 + i + 1));
                    slot.addProperty("workid", String.valueOf(id));
                    slot.addProperty("workuid", id);
                    slot.addProperty("starttime", from);
                    slot.addProperty("worktime", from + "-" + to);
                    slot.addProperty("workdate", day);
                    slot.addProperty("state", 1);
                    slot.addProperty("isenable", 1);
                    slot.addProperty("orderparam", "");
                    slots.add(slot);
                }
                w.add("reslist", slots);
                works.put(key, w);
            }
            list.add(w);
        }
        return list;
    }

    /** The bookable days: from today (with today) or tomorrow, 14 days on, as yyyy-MM-dd. */
    static List<String> days(boolean withToday) {
        List<String> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        if (!withToday) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (int i = 0; i < 14; i++) {
            list.add(f.format(cal.getTime()));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    static String weekOf(String day) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
        return WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** A doctor with his whole profile, his likes and collections. */
    JsonObject doctorInfo(JsonObject doc) {
        JsonObject info = doctorRow(doc);
        for (String k : new String[]{"certno", "holdmeddate", "doctorresume", "edulive", "holdmed", "training"}) {
            info.addProperty(k, str(doc, k));
        }
        info.addProperty("upnum", doctorUps.getOrDefault(str(doc, "id"), 0));
        info.addProperty("collectnum", collects.stream().filter(c -> str(c, "targetid").equals(str(doc, "id"))).count());
        return info;
    }

    static JsonArray skills(JsonObject doc) {
        JsonArray list = new JsonArray();
        for (String s : str(doc, "skill").split("[，,、]")) {
            JsonObject o = new JsonObject();
            o.addProperty("skillname", s);
            list.add(o);
        }
        return list;
    }

    /** Days from today to this yyyy-MM-dd date. */
    static long daysUntil(String day) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return (f.parse(day).getTime() - f.parse(now("yyyy-MM-dd")).getTime()) / 86_400_000L;
    }

    /** A doctor's post, with its likes as this user sees them. */
    JsonObject dynamic(JsonObject d, String user) {
        JsonObject o = d.deepCopy();
        JsonObject doc = byId("doctors", str(d, "doctoruid"));
        JsonObject row = doctorRow(doc);
        o.add("doctorname", row.get("doctorname"));
        o.add("hospitalname", row.get("hospitalname"));
        o.add("deptname", row.get("deptname"));
        o.add("hospitaluid", row.get("hospitaluid"));
        o.add("deptuid", row.get("deptuid"));
        o.add("docpictureurl", row.get("pictureurl"));
        List<String> ups = dynamicUps.getOrDefault(str(d, "id"), new ArrayList<>());
        o.addProperty("upnum", ups.size());
        o.addProperty("isup", ups.contains(user) ? 1 : 0);
        o.addProperty("state", 1);
        o.addProperty("auditstate", 1);
        // the post's tag (its type), its pictures and, on the detail page, the doctor's other posts
        JsonArray label = new JsonArray();
        JsonObject tag = new JsonObject();
        tag.add("name", d.get("type_name"));
        tag.add("code", d.get("type"));
        tag.add("type", d.get("type"));
        label.add(tag);
        o.add("label", label);
        if (!o.has("imgurl")) o.add("imgurl", new JsonArray());
        if (!o.has("otherlist")) o.add("otherlist", new JsonArray());
        return o;
    }

    JsonObject doctorRow(JsonObject doc) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "doctorname", "doctorrank", "hospitaluid", "deptuid", "skill", "orderprice"}) {
            o.addProperty(k, str(doc, k));
        }
        o.addProperty("pictureurl", img("doctor-" + str(doc, "id")));
        JsonObject h = byId("hospitals", str(doc, "hospitaluid"));
        JsonObject d = byId("departments", str(doc, "deptuid"));
        o.addProperty("hospitalname", str(h, "hospitalname"));
        o.addProperty("deptname", str(d, "deptname"));
        return o;
    }

    List<JsonObject> hospitals(JsonObject head, JsonObject body) {
        List<JsonObject> list = new ArrayList<>();
        String area = str(head, "areaid");
        String name = first(body, "hospitalname", "name", "keyword");
        for (JsonElement e : arr(data, "hospitals")) {
            JsonObject h = e.getAsJsonObject();
            if (!str(h, "parentid").isEmpty()) continue; // branches come through queryHospChild
            if (!area.isEmpty() && !str(h, "cityid").startsWith(area) && !area.startsWith(str(h, "cityid"))) continue;
            if (!str(body, "cityid").isEmpty() && !str(h, "cityid").startsWith(str(body, "cityid"))) continue;
            if (!str(body, "addrcountryid").isEmpty() && !str(h, "cityid").equals(str(body, "addrcountryid"))) continue;
            String type = str(body, "hosptype");
            if (!type.isEmpty() && !"0".equals(type) && !str(h, "hosptype").equals(type)) continue;
            if (!str(body, "gradeid").isEmpty() && !str(h, "gradeid").equals(str(body, "gradeid"))) continue;
            if ("1".equals(str(body, "orderday")) && h.get("ordertoday").getAsInt() != 1) continue;
            if (!name.isEmpty() && !str(h, "hospitalname").contains(name)) continue;
            boolean dept = str(body, "commonid").isEmpty(); // the hospitals that have this common department
            for (JsonElement d : arr(data, "departments")) {
                dept |= str(d.getAsJsonObject(), "hospitaluid").equals(str(h, "id")) && str(d.getAsJsonObject(), "commonid").equals(str(body, "commonid"));
            }
            if (!dept) continue;
            JsonObject o = h.deepCopy();
            o.addProperty("pictureurl", img("hospital-" + str(h, "id")));
            o.addProperty("logourl", img("hospital-logo-" + str(h, "id")));
            int children = 0;
            for (JsonElement c : arr(data, "hospitals")) {
                children += str(c.getAsJsonObject(), "parentid").equals(str(h, "id")) ? 1 : 0;
            }
            o.addProperty("haschild", children > 0 ? 1 : 0);
            o.addProperty("childnum", String.valueOf(children));
            list.add(o);
        }
        return list;
    }

    List<JsonObject> patientsOf(String mainid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users) {
            if (str(u, "id").equals(mainid)) {
                JsonObject self = new JsonObject();
                self.addProperty("id", str(u, "id"));
                self.addProperty("userid", str(u, "id"));
                self.addProperty("mainid", str(u, "id"));
                self.addProperty("username", str(u, "username"));
                self.addProperty("phone", str(u, "phone"));
                self.addProperty("idcard", str(u, "idcard"));
                self.addProperty("usersex", str(u, "gender"));
                self.addProperty("birthdate", str(u, "birthdate"));
                self.addProperty("addrprovince", str(u, "addrprovince"));
                self.addProperty("addrcity", str(u, "addrcity"));
                self.addProperty("addrcountry", str(u, "addrcountry"));
                self.addProperty("userelation", "本人");
                self.addProperty("isdefault", "1");
                self.addProperty("pullblack", "0");
                list.add(self);
            }
        }
        for (JsonObject p : patients) {
            if (str(p, "mainid").equals(mainid)) list.add(p);
        }
        return list;
    }

    /** A patient as a family member: with age, and "self" for the account holder. */
    JsonObject member(JsonObject p) {
        JsonObject m = p.deepCopy();
        String birth = str(p, "birthdate").isEmpty() ? birthOf(str(p, "idcard")) : str(p, "birthdate");
        m.addProperty("birthdate", birth);
        int age = birth.length() >= 4 ? Integer.parseInt(now("yyyy")) - Integer.parseInt(birth.substring(0, 4)) : 0;
        m.addProperty("age", String.valueOf(age));
        m.addProperty("self", "本人".equals(str(p, "userelation")) ? 1 : 0);
        m.addProperty("isdefault", "1".equals(str(p, "isdefault")) ? 1 : 0);
        m.addProperty("pullblack", 0);
        m.addProperty("head", img("member-" + str(p, "userid")));
        for (String k : new String[]{"addrprovince", "addrcity", "addrcountry"}) {
            if (!m.has(k)) m.addProperty(k, "");
        }
        return m;
    }

    JsonObject collect(String user, String target, String type) {
        for (JsonObject c : collects) {
            if (str(c, "userid").equals(user) && str(c, "targetid").equals(target)
                    && (type.isEmpty() || str(c, "targettype").isEmpty() || str(c, "targettype").equals(type))) {
                return c;
            }
        }
        return null;
    }

    List<JsonObject> allAreas() {
        List<JsonObject> list = new ArrayList<>();
        JsonObject areas = obj(data, "areas");
        for (String k : new String[]{"province", "city", "country"}) {
            for (JsonElement a : arr(areas, k)) {
                list.add(a.getAsJsonObject());
                for (JsonElement c : arr(a.getAsJsonObject(), "childlist")) list.add(c.getAsJsonObject());
            }
        }
        return list;
    }

    JsonObject area(String id) {
        for (JsonObject a : allAreas()) {
            if (str(a, "areaid").equals(id)) return a;
        }
        return null;
    }

    JsonObject user(String phone) {
        return find(users, "phone", phone);
    }

    JsonObject userById(JsonObject body) {
        return find(users, "id", first(body, "userid", "id", "mainid"));
    }

    JsonObject byId(String table, String id) {
        for (JsonElement e : arr(data, table)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (!value.isEmpty() && str(o, key).equals(value)) return o;
        }
        return null;
    }

    /** {totalPageCount, currentPageNo, pageSize, totalCount, result} for the body's page. */
    static JsonObject page(List<JsonObject> all, JsonObject body) {
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        int no = body.has("currentPageNo") ? body.get("currentPageNo").getAsInt() : 1;
        size = Math.max(size, 1);
        JsonArray rows = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
            rows.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("totalPageCount", (all.size() + size - 1) / size);
        p.addProperty("totalCount", all.size());
        p.addProperty("currentPageNo", no);
        p.addProperty("pageSize", size);
        p.add("result", rows);
        return p;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    String id() {
        return String.valueOf(nextId++);
    }

    static String img(String name) {
        return "https://api.example/img/" + name + ".png";
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    static String genderOf(String idcard) {
        return idcard.length() == 18 ? ((idcard.charAt(16) - '0') % 2 == 1 ? "1" : "2") : "";
    }

    static String birthOf(String idcard) {
        return idcard.length() == 18 ? idcard.substring(6, 10) + "-" + idcard.substring(10, 12) + "-" + idcard.substring(12, 14) : "";
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time is on or after a "yyyy-MM-dd" date. */
    static boolean newer(String time, String since) {
        return !time.isEmpty() && time.compareTo(since) >= 0;
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static JsonObject ok(String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("err_code", 0);
        o.addProperty("msg", msg);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    /** A failure: code 0; the message is also the result, where several screens read it. */
    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("err_code", 1);
        o.addProperty("msg", msg);
        o.addProperty("result", msg);
        return o;
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            if (!str(o, k).isEmpty()) return str(o, k);
        }
        return "";
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }
}
