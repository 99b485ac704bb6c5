// Stand-in for the app's backend (see Backend): the paths Api leaves out, registered from Api's constructor.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Api.arr;
import static backend.Api.find;
import static backend.Api.first;
import static backend.Api.img;
import static backend.Api.now;
import static backend.Api.ok;
import static backend.Api.page;
import static backend.Api.str;
import static backend.Api.toArray;

/**
 * Family-doctor teams and signing, health files, hospital stays (fees, reports, deposits),
 * check and test notices, diseases, symptoms and zones, insurance, scan-to-pay and the rest.
 * Reference data comes from the data file (familyTeams, signs, healthFiles, inpatients, zones,
 * diseases, ...); what the app posts (sign applications, bindings, policies, likes, 120 calls) is
 * kept in memory. Payments are never done here: orders made stay unpaid.
 */
final class ApiMore {

    private final Api api;
    private final JsonObject data;

    // posted by the app (signs and health files start from the data file)
    private final List<JsonObject> signs = new ArrayList<>();
    private final List<JsonObject> files = new ArrayList<>();
    private final List<JsonObject> stayBinds = new ArrayList<>();   // {mainid, pid}
    private final List<JsonObject> policies = new ArrayList<>();
    private final List<JsonObject> calls = new ArrayList<>();
    private final Map<String, List<String>> zoneUps = new LinkedHashMap<>();

    ApiMore(Api api) {
        this.api = api;
        this.data = api.data;
        for (JsonElement e : arr(data, "signs")) signs.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : arr(data, "healthFiles")) files.add(e.getAsJsonObject().deepCopy());
        // zone questions of the data file and the doctors' answers to them (mid = the question)
        for (JsonElement z : arr(data, "zones")) {
            for (JsonElement e : arr(z.getAsJsonObject(), "questions")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                q.remove("answers");
                q.addProperty("zoneid", str(z.getAsJsonObject(), "id"));
                api.questions.add(q);
                for (JsonElement a : arr(e.getAsJsonObject(), "answers")) {
                    JsonObject r = a.getAsJsonObject().deepCopy();
                    r.addProperty("mid", str(q, "id"));
                    r.addProperty("zoneid", str(q, "zoneid"));
                    api.questions.add(r);
                }
            }
        }
    }

    void register() {
        routesFamilyDoctor();
        routesHealthFile();
        routesHospitalStay();
        routesPay();
        routesSearch();
        routesZone();
        routesOther();
    }

    /** A failure without the message as result: the callers here parse result into beans. */
    private static JsonObject fail(String msg) {
        JsonObject o = Api.fail(msg);
        o.remove("result");
        return o;
    }

    private void put(String path, Api.Handler h) {
        api.routes.put(path, h);
    }

    // ---------------------------------------------------------------- family-doctor teams and signing

    private void routesFamilyDoctor() {
        put("app/familyDoctor/queryDoctorList", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            String skill = skillName(str(body, "skillid"));
            String word = first(body, "selectname", "keyword");
            for (JsonElement e : arr(data, "doctors")) {
                JsonObject doc = e.getAsJsonObject();
                if (teamsOf(str(doc, "id")).isEmpty()) continue; // family doctors are team members
                JsonObject h = api.byId("hospitals", str(doc, "hospitaluid"));
                if (!str(body, "hospitaluid").isEmpty() && !str(doc, "hospitaluid").equals(str(body, "hospitaluid"))) continue;
                if (!str(body, "addrcountryid").isEmpty() && !str(h, "cityid").equals(str(body, "addrcountryid"))) continue;
                if (!str(body, "htype").isEmpty() && !str(h, "hosptype").equals(str(body, "htype"))) continue;
                if (!skill.isEmpty() && !str(doc, "skill").contains(skill)) continue;
                if (!word.isEmpty() && !str(doc, "doctorname").contains(word) && !str(doc, "skill").contains(word)
                        && !str(h, "hospitalname").contains(word)) continue;
                JsonObject row = api.doctorRow(doc);
                row.addProperty("availablecount", 0);
                row.addProperty("endtreat", 0);
                row.addProperty("havework", "0");
                list.add(row);
            }
            return ok("", page(list, body));
        });
        put("app/familyDoctor/queryAllDocSkill", (head, body) -> ok("", page(skills(str(body, "fletter")), body)));
        put("app/familyDoctor/querySkillCode", (head, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject s : skills("")) {
                JsonObject o = new JsonObject();
                o.addProperty("keyid", str(s, "id"));
                o.add("keyname", s.get("skillname"));
                list.add(o);
            }
            return ok("", list);
        });
        put("queryDoctorTeam", (head, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : teamsOf(str(body, "doctoruid"))) {
                JsonObject o = new JsonObject();
                o.add("id", t.get("id"));
                o.add("teamname", t.get("teamname"));
                o.add("teamintro", t.get("teamintro"));
                int state = 0;
                for (JsonObject s : signs) {
                    if (str(s, "userid").equals(str(body, "userid")) && str(s, "teamid").equals(str(t, "id"))) {
                        state = s.get("qyzt").getAsInt();
                    }
                }
                o.addProperty("qyzt", state);
                o.addProperty("qyztDesc", signState(state));
                list.add(o);
            }
            return ok("", list);
        });
        put("app/familyDoctor/queryMyFamilyDoctor", (head, body) -> {
            JsonArray list = new JsonArray();
            for (JsonObject s : signs) {
                int state = s.get("qyzt").getAsInt();
                if (str(s, "userid").equals(str(body, "userid")) && (state == 1 || state == 2 || state == 5)) {
                    list.add(signBean(s));
                }
            }
            return ok("", list);
        });
        put("queryFamilyDoctorDetail", (head, body) -> {
            JsonObject s = find(signs, "id", str(body, "id"));
            return s == null ? fail("签约记录不存在") : ok("", signBean(s));
        });
        Api.Handler cancelApply = (head, body) -> {
            JsonObject s = find(signs, "id", str(body, "id"));
            if (s == null || s.get("qyzt").getAsInt() != 1) {
                return fail("该签约申请不能取消");
            }
            s.addProperty("qyzt", 4);
            return ok("已取消签约申请", null);
        };
        put("cancleDoctorTeamSignApply", cancelApply);
        put("app/familyDoctor/deleteFamilyDoctor", cancelApply);
        put("updateCancelFamilyDoctor", (head, body) -> {
            JsonObject s = find(signs, "id", str(body, "id"));
            if (s == null || s.get("qyzt").getAsInt() != 2) {
                return fail("只有已签约的团队可以申请解约");
            }
            s.addProperty("qyzt", 5);
            return ok("解约申请已提交，请等待审核", null);
        });
        put("bindDoctorindex", (head, body) -> {
            JsonObject u = api.userById(body);
            if (u == null) {
                return fail("请先登录");
            }
            JsonArray list = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject s : signs) {
                int state = s.get("qyzt").getAsInt();
                JsonObject t = team(str(s, "teamid"));
                if (str(s, "userid").equals(str(u, "id")) && (state == 2 || state == 5) && !seen.contains(str(t, "hospitaluid"))) {
                    seen.add(str(t, "hospitaluid"));
                    JsonObject o = new JsonObject();
                    o.addProperty("hospitaluid", str(t, "hospitaluid"));
                    o.addProperty("hospitalname", str(api.byId("hospitals", str(t, "hospitaluid")), "hospitalname"));
                    list.add(o);
                }
            }
            JsonObject out = ok(list.size() == 0 ? "您还没有签约的社区" : "", list);
            JsonObject info = new JsonObject();
            info.addProperty("userid", str(u, "id"));
            info.addProperty("username", str(u, "username"));
            info.addProperty("age", age(str(u, "birthdate").isEmpty() ? Api.birthOf(str(u, "idcard")) : str(u, "birthdate")));
            info.addProperty("usersex", "2".equals(str(u, "gender")) ? "女" : "1".equals(str(u, "gender")) ? "男" : "");
            info.addProperty("idcard", str(u, "idcard"));
            info.addProperty("phone", str(u, "phone"));
            info.addProperty("addrcity", str(u, "addrcity"));
            info.addProperty("addrcountry", str(u, "addrcountry"));
            out.add("userinfo", info);
            return out;
        });
        Api.Handler insertChss = (head, body) -> {
            if (!str(body, "userid").isEmpty()) {
                // a member signs with the doctor's team (opFlag 3)
                JsonObject member = memberOf(str(body, "userid"));
                if (member == null) {
                    return fail("家庭成员不存在");
                }
                JsonObject team = null;
                for (JsonObject t : teamsOf(str(body, "doctoruid"))) {
                    if (team == null && activeSign(str(member, "userid"), str(t, "id")) == null) team = t;
                }
                if (team == null) {
                    return teamsOf(str(body, "doctoruid")).isEmpty() ? fail("该医生没有家庭医生团队") : fail("该成员已签约或正在申请该团队");
                }
                JsonObject file = fileOf(str(member, "userid"));
                if (file == null) {
                    file = new JsonObject();
                    file.addProperty("id", api.id());
                    file.addProperty("userid", str(member, "userid"));
                    file.addProperty("hospitaluid", str(team, "hospitaluid"));
                    file.addProperty("ifvalidate", "0");
                    file.addProperty("jzdz", str(body, "jzdz"));
                    file.add("applies", new JsonArray());
                    files.add(file);
                }
                JsonObject s = new JsonObject();
                s.addProperty("id", Integer.parseInt(api.id()));
                s.addProperty("userid", str(member, "mainid"));
                s.addProperty("memberid", str(member, "userid"));
                s.add("teamid", team.get("id"));
                s.addProperty("qyzt", 1); // 申请中: the team's doctors confirm it
                s.add("jtdauid", file.get("id"));
                s.addProperty("sjscsj", now("yyyy-MM-dd HH:mm:ss"));
                s.addProperty("qysj", "");
                signs.add(s);
                return ok("签约申请已提交，请等待医生确认", null);
            }
            // a new member of the family file (opFlag 1)
            JsonObject file = find(files, "id", str(body, "jtdaubh"));
            if (file == null) {
                return fail("家庭档案不存在");
            }
            if (str(body, "jmxm").isEmpty() || str(body, "sfzhm").isEmpty()) {
                return fail("请填写姓名和身份证号");
            }
            String main = str(memberOf(str(file, "userid")), "mainid");
            for (JsonObject p : api.patientsOf(main)) {
                if (str(p, "idcard").equals(str(body, "sfzhm"))) {
                    return fail("该成员已存在");
                }
            }
            JsonObject p = new JsonObject();
            String id = api.id();
            p.addProperty("id", id);
            p.addProperty("userid", id);
            p.addProperty("mainid", main);
            p.addProperty("username", str(body, "jmxm"));
            p.addProperty("phone", str(body, "sjhm"));
            p.addProperty("idcard", str(body, "sfzhm"));
            p.addProperty("usersex", Api.genderOf(str(body, "sfzhm")));
            p.addProperty("birthdate", Api.birthOf(str(body, "sfzhm")));
            p.addProperty("userelation", str(body, "cygxmc"));
            p.addProperty("addrprovince", str(body, "jzd_she"));
            p.addProperty("addrcity", str(body, "jzd_shi"));
            p.addProperty("addrcountry", str(body, "jzd_xia"));
            p.addProperty("jzdz", str(body, "jzdz"));
            p.add("jtdauid", file.get("id"));
            p.addProperty("pullblack", "0");
            api.patients.add(p);
            return ok("添加成功", null);
        };
        put("insertFamilyChssInfo", insertChss);
        put("app/familyDoctor/insertFamilyDoctor", insertChss);
        put("updateFamilyChssInfo", (head, body) -> {
            JsonObject p = find(api.patients, "id", first(body, "commonid", "id"));
            JsonObject u = p == null ? find(api.users, "id", first(body, "commonid", "id")) : null;
            JsonObject target = p != null ? p : u;
            if (target == null) {
                return fail("家庭成员不存在");
            }
            for (String k : new String[]{"phone", "addrprovince", "addrcity", "addrcountry", "jzdz"}) {
                if (body.has(k)) target.addProperty(k, str(body, k));
            }
            return ok("修改成功", null);
        });
        put("queryFamilyMenu", (head, body) -> {
            JsonObject file = find(files, "id", str(body, "id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement a : arr(file, "applies")) {
                JsonObject ap = a.getAsJsonObject();
                if (!str(ap, "state").isEmpty()) continue;
                JsonObject row = api.doctorRow(api.byId("doctors", str(ap, "doctoruid")));
                JsonObject o = new JsonObject();
                o.add("id", ap.get("id"));
                for (String k : new String[]{"doctorname", "doctorrank", "deptname", "hospitalname", "pictureurl"}) o.add(k, row.get(k));
                JsonObject m = memberOf(str(file, "userid"));
                o.addProperty("username", str(m, "username"));
                o.addProperty("name", str(m, "username") + "的健康档案");
                list.add(o);
            }
            return ok("", page(list, body));
        });
        put("agreeFamilyMenu", (head, body) -> answerApply(str(body, "id"), "1", "已同意查看申请"));
        Api.Handler refuse = (head, body) -> answerApply(str(body, "id"), "2", "已拒绝查看申请");
        put("refuseFamilyMenu", refuse);
        put("app/familyDoctor/refuseFamilyDoctor", refuse);
        put("queryServiceId", (head, body) -> {
            for (JsonObject s : signs) {
                if (str(s, "userid").equals(str(body, "userid")) && s.get("qyzt").getAsInt() == 2) {
                    for (JsonElement p : arr(team(str(s, "teamid")), "packages")) {
                        if (str(p.getAsJsonObject(), "id").equals(str(body, "fwbid"))) {
                            JsonObject r = new JsonObject();
                            r.addProperty("userid", Integer.parseInt(str(s, "memberid")));
                            return ok("", r);
                        }
                    }
                }
            }
            return fail("请先签约该服务包");
        });
    }

    private JsonObject answerApply(String id, String state, String msg) {
        for (JsonObject f : files) {
            for (JsonElement a : arr(f, "applies")) {
                JsonObject ap = a.getAsJsonObject();
                if (str(ap, "id").equals(id)) {
                    if (!str(ap, "state").isEmpty()) return fail("该申请已处理");
                    ap.addProperty("state", state);
                    return ok(msg, null);
                }
            }
        }
        return fail("申请不存在");
    }

    private JsonObject signBean(JsonObject s) {
        JsonObject t = team(str(s, "teamid"));
        JsonObject leader = api.byId("doctors", str(t, "leader"));
        JsonObject h = api.byId("hospitals", str(t, "hospitaluid"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s.get("id").getAsInt());
        o.add("qyzt", s.get("qyzt"));
        for (String k : new String[]{"teamname", "teamintro", "teamspecil"}) o.add(k, t.get(k));
        o.addProperty("pictureurl", img("team-" + str(t, "id")));
        o.add("sjscsj", s.get("sjscsj"));
        o.add("qysj", s.get("qysj"));
        o.addProperty("qyysbh", str(leader, "certno"));
        o.addProperty("qyysubh", str(leader, "id"));
        o.addProperty("qyysxm", str(leader, "doctorname"));
        o.addProperty("dagljgdm", "JG" + str(h, "id"));
        o.addProperty("dagljgudm", str(h, "id"));
        o.add("jtdauid", s.get("jtdauid"));
        o.add("teammember", teamDoctors(arr(t, "members")));
        o.add("teamadviser", teamDoctors(arr(t, "advisers")));
        o.add("teampackages", arr(t, "packages"));
        return o;
    }

    private JsonArray teamDoctors(JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject doc = api.byId("doctors", id.getAsString());
            JsonObject o = new JsonObject();
            o.add("docid", doc.get("id"));
            o.add("doctorname", doc.get("doctorname"));
            o.add("docrank", doc.get("doctorrank"));
            o.addProperty("pictureurl", img("doctor-" + str(doc, "id")));
            list.add(o);
        }
        return list;
    }

    private static String signState(int state) {
        switch (state) {
            case 1: return "申请中";
            case 2: return "已签约";
            case 3: return "已拒绝";
            case 4: return "已取消";
            case 5: return "解约中";
            default: return "未签约";
        }
    }

    private List<JsonObject> teamsOf(String doctorId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(data, "familyTeams")) {
            JsonObject t = e.getAsJsonObject();
            for (JsonElement m : arr(t, "members")) {
                if (m.getAsString().equals(doctorId)) list.add(t);
            }
        }
        return list;
    }

    private JsonObject team(String id) {
        for (JsonElement e : arr(data, "familyTeams")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject activeSign(String memberId, String teamId) {
        for (JsonObject s : signs) {
            int state = s.get("qyzt").getAsInt();
            if (str(s, "memberid").equals(memberId) && str(s, "teamid").equals(teamId) && (state == 1 || state == 2 || state == 5)) {
                return s;
            }
        }
        return null;
    }

    /** A patient or account holder by his userid, with mainid set. */
    private JsonObject memberOf(String userid) {
        for (JsonObject u : api.users) {
            for (JsonObject p : api.patientsOf(str(u, "id"))) {
                if (str(p, "userid").equals(userid)) return p;
            }
        }
        return null;
    }

    private List<JsonObject> skills(String letter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(data, "skills")) {
            if (letter.isEmpty() || str(e.getAsJsonObject(), "fletter").equalsIgnoreCase(letter)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private String skillName(String id) {
        for (JsonObject s : skills("")) {
            if (str(s, "id").equals(id)) return str(s, "skillname");
        }
        return "";
    }

    private static int age(String birth) {
        return birth.length() >= 4 ? Integer.parseInt(now("yyyy")) - Integer.parseInt(birth.substring(0, 4)) : 0;
    }

    // ---------------------------------------------------------------- health files

    private void routesHealthFile() {
        put("app/healthFile/index", (head, body) -> {
            JsonObject file = str(body, "jkdaid").isEmpty() ? fileOf(str(body, "userid")) : find(files, "id", str(body, "jkdaid"));
            if (file == null && !str(body, "jkdaid").isEmpty()) {
                // a member picked on 切换家庭成员 comes by his own id
                file = fileOf(str(body, "jkdaid"));
            }
            JsonObject m = file == null ? null : memberOf(str(file, "userid"));
            if (m == null) {
                return fail("暂无健康档案，请先签约家庭医生");
            }
            JsonObject o = api.member(m);
            o.add("id", file.get("id"));
            o.add("jtdauid", file.get("id"));
            o.add("ifvalidate", file.get("ifvalidate"));
            o.add("jzdz", file.get("jzdz"));
            o.addProperty("usersex", "2".equals(str(m, "usersex")) ? "女" : "1".equals(str(m, "usersex")) ? "男" : str(m, "usersex"));
            o.addProperty("hospitalname", str(api.byId("hospitals", str(file, "hospitaluid")), "hospitalname"));
            o.addProperty("commonid", str(m, "userid"));
            return ok("", o);
        });
        put("app/healthFile/binduser", (head, body) -> {
            // identity check: the name and id card must be those of a health file's owner
            for (JsonObject f : files) {
                JsonObject m = memberOf(str(f, "userid"));
                if (m != null && str(m, "idcard").equalsIgnoreCase(str(body, "idcard"))) {
                    if (!str(m, "username").equals(str(body, "username"))) {
                        return fail("姓名与身份证号不一致");
                    }
                    f.addProperty("ifvalidate", "1");
                    return ok("身份验证成功", null);
                }
            }
            JsonObject out = fail("未查到您的健康档案，请先到社区签约建档");
            out.addProperty("err_code", 3);
            return out;
        });
        put("getMenuList", (head, body) -> ok("", arr(data, "healthMenus")));
        // a member's detail also names his health file and its community, when he has one
        Api.Handler memberDetail = api.routes.get("app/familyDoctor/queryFamilyMemberDetail");
        put("app/familyDoctor/queryFamilyMemberDetail", (head, body) -> {
            JsonObject out = memberDetail.handle(head, body);
            JsonObject file = fileOf(first(body, "userid", "id"));
            if (file != null && out.has("result") && out.get("result").isJsonObject()) {
                JsonObject m = out.getAsJsonObject("result");
                m.add("jtdauid", file.get("id"));
                m.addProperty("hospitalname", str(api.byId("hospitals", str(file, "hospitaluid")), "hospitalname"));
            }
            return out;
        });
    }

    /** The file of this member, else of the member the account signed for. */
    private JsonObject fileOf(String userid) {
        JsonObject f = find(files, "userid", userid);
        for (JsonObject s : signs) {
            if (f == null && str(s, "userid").equals(userid) && s.get("qyzt").getAsInt() == 2) f = find(files, "id", str(s, "jtdauid"));
        }
        return f;
    }

    // ---------------------------------------------------------------- hospital stays

    private void routesHospitalStay() {
        put("queryInHospList", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : api.hospitals(head, new JsonObject())) {
                boolean joined = arr(data, "inpatients").size() > 0 && stays(str(h, "id")).size() > 0;
                JsonObject o = new JsonObject();
                o.add("hospitaluid", h.get("id"));
                o.add("hospitalname", h.get("hospitalname"));
                o.addProperty("accessflag", joined ? 1 : 2); // 2: 接入中
                list.add(o);
            }
            return ok("", page(list, body));
        });
        put("queryInHospMsg", (head, body) -> {
            JsonObject p = stay(str(body, "hospitaluid"), str(body, "adnumber"));
            if (p == null) {
                return fail("未查到该住院号的住院信息");
            }
            String code = String.format(Locale.US, "%06d", api.random.nextInt(1000000));
            api.smsCodes.put(str(p, "phone"), code);
            Backend.log("SMS to " + str(p, "phone") + ": " + code);
            String phone = str(p, "phone");
            JsonObject r = new JsonObject();
            JsonObject u = api.user(phone);
            r.addProperty("hasuser", u == null ? "0" : "1");
            r.addProperty("phone", phone);
            if (u != null && "1".equals(str(body, "flag"))) {
                r.add("userinfo", u);
            }
            return ok("验证码已发送至住院登记手机号" + phone.substring(0, 3) + "****" + phone.substring(7), r);
        });
        put("app/healthUser/bindUser", (head, body) -> {
            JsonObject p = stay(str(body, "hospitaluid"), str(body, "adnumber"));
            if (p == null) {
                return fail("未查到该住院号的住院信息");
            }
            if (!str(body, "code").equals(api.smsCodes.get(str(p, "phone")))) {
                return fail("验证码不正确");
            }
            JsonObject u;
            if ("1".equals(str(body, "flag"))) { // no account yet: one is made for the stay's phone
                if (api.user(str(p, "phone")) != null) {
                    return fail("该手机号已注册，请登录后绑定");
                }
                u = new JsonObject();
                String id = api.id();
                u.addProperty("id", id);
                u.addProperty("userid", id);
                u.addProperty("phone", str(p, "phone"));
                u.addProperty("userpwd", str(p, "phone").substring(5));
                for (String k : new String[]{"username", "idcard", "addrprovince", "addrcity", "addrcountry"}) {
                    u.addProperty(k, str(body, k));
                }
                u.addProperty("gender", Api.genderOf(str(body, "idcard")));
                u.addProperty("birthdate", Api.birthOf(str(body, "idcard")));
                u.addProperty("address", "");
                u.addProperty("headimg", "");
                api.users.add(u);
            } else {
                // the account named, or else the one of the stay's phone the code went to
                u = str(body, "mainid").isEmpty() ? api.user(str(p, "phone")) : find(api.users, "id", str(body, "mainid"));
                if (u == null) {
                    return fail("请先登录");
                }
            }
            api.smsCodes.remove(str(p, "phone"));
            stayBinds.removeIf(b -> str(b, "mainid").equals(str(u, "id")));
            JsonObject b = new JsonObject();
            b.add("mainid", u.get("id"));
            b.add("pid", p.get("id"));
            stayBinds.add(b);
            return ok("绑定成功", u);
        });
        put("app/healthUser/queryHealthUserByMainId", (head, body) -> {
            JsonObject b = find(stayBinds, "mainid", str(body, "mainid"));
            return b == null ? fail("您还没有绑定住院信息") : ok("", person(stayById(str(b, "pid"))));
        });
        put("app/healthUser/delBindUser", (head, body) -> {
            boolean gone = stayBinds.removeIf(b -> str(b, "mainid").equals(str(body, "mainid")) && str(b, "pid").equals(str(body, "pid")));
            return gone ? ok("解除绑定成功", null) : fail("没有该绑定");
        });
        put("getInfo", (head, body) -> {
            JsonObject p = stay(str(body, "hospuid"), str(body, "adnum"));
            if (p == null || !str(p, "username").equals(str(body, "pname"))) {
                return fail("住院号与姓名不一致");
            }
            return ok("", person(p));
        });
        put("getpaymoneys", (head, body) -> {
            JsonArray list = new JsonArray();
            for (JsonElement m : arr(data, "depositMoneys")) {
                JsonObject o = new JsonObject();
                o.add("money", m);
                list.add(o);
            }
            return ok("", list);
        });
        put("app/hospitalservice/queryDailyListNew", (head, body) -> {
            JsonObject p = stayById(str(body, "pid"));
            if (p == null) {
                return fail("住院信息不存在");
            }
            JsonArray days = new JsonArray();
            for (JsonElement d : arr(p, "fees")) {
                JsonObject o = new JsonObject();
                o.add("cdate", d.getAsJsonObject().get("cdate"));
                o.addProperty("sumfee", money(sum(arr(d.getAsJsonObject(), "items"))));
                days.add(o);
            }
            JsonObject out = ok("", days);
            out.addProperty("statecostpro", 2); // 2: the listing is open (ListingFeesActivity)
            return out;
        });
        put("app/hospitalservice/queryDailyDetailByDayNew", (head, body) -> {
            JsonObject p = stayById(str(body, "pid"));
            for (JsonElement d : arr(p, "fees")) {
                if (str(d.getAsJsonObject(), "cdate").equals(str(body, "cdate"))) {
                    JsonObject out = ok("", null);
                    out.add("data", arr(d.getAsJsonObject(), "items"));
                    return out;
                }
            }
            return fail("该日没有费用");
        });
        put("app/hospitalservice/queryDailyByDayNew", (head, body) -> {
            JsonObject p = stayById(str(body, "pid"));
            JsonArray fees = arr(p, "fees");
            if (fees.size() == 0) {
                return fail("暂无费用清单");
            }
            JsonObject last = fees.get(fees.size() - 1).getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("cdate", last.get("cdate"));
            d.addProperty("countfee", money(sum(arr(last, "items"))));
            d.add("list", arr(last, "items"));
            JsonObject out = ok("", null);
            out.add("data", d);
            return out;
        });
        put("app/hospitalservice/queryMDetailByDayNew", (head, body) -> {
            JsonObject p = stayById(str(body, "pid"));
            if (p == null) {
                return fail("住院信息不存在");
            }
            Map<String, Double> byName = new LinkedHashMap<>();
            for (JsonElement d : arr(p, "fees")) {
                for (JsonElement i : arr(d.getAsJsonObject(), "items")) {
                    byName.merge(str(i.getAsJsonObject(), "pname"), Double.parseDouble(str(i.getAsJsonObject(), "money")), Double::sum);
                }
            }
            double all = byName.values().stream().mapToDouble(Double::doubleValue).sum();
            double care = p.get("carestate").getAsInt() == 1 ? Math.min(all, Double.parseDouble(str(p, "planfee"))) * 0.6 : 0;
            double self = all - care;
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Double> e : byName.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("pname", e.getKey());
                o.addProperty("money", money(e.getValue()));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("allfee", money(all));
            d.add("planfee", p.get("planfee"));
            d.add("deposit", p.get("deposit"));
            d.addProperty("selffee", money(self));
            d.addProperty("balance", money(Double.parseDouble(str(p, "deposit")) - self));
            d.add("carestate", p.get("carestate"));
            d.addProperty("carefeetotal", money(care));
            d.addProperty("countfee", money(all));
            d.addProperty("cdate", now("yyyy-MM-dd HH:mm:ss"));
            d.add("list", list);
            JsonObject out = ok("", null);
            out.add("data", d);
            return out;
        });
        put("app/hospitalservice/queryInspectionReport", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(data, "inpatients")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(p, "adnumber").equals(str(body, "adnumber"))) continue;
                for (JsonElement r : arr(p, "reports")) {
                    JsonObject o = new JsonObject();
                    o.add("id", r.getAsJsonObject().get("id"));
                    o.add("item", r.getAsJsonObject().get("item"));
                    o.add("cdate", r.getAsJsonObject().get("cdate"));
                    list.add(o);
                }
            }
            return ok("", page(list, body));
        });
        put("app/harsUserinfo/queryInspectionReportTById", (head, body) -> {
            for (JsonElement e : arr(data, "inpatients")) {
                JsonObject p = e.getAsJsonObject();
                for (JsonElement r : arr(p, "reports")) {
                    JsonObject rep = r.getAsJsonObject();
                    if (str(rep, "id").equals(str(body, "id"))) {
                        JsonObject o = rep.deepCopy();
                        // CheckReportDetailActivity reads kdsj as yyyy/MM/dd HH:mm:ss (TimeUtil.formTime4)
                        o.addProperty("kdsj", str(rep, "kdsj").replace('-', '/'));
                        o.add("name", p.get("username"));
                        o.addProperty("hospitalname", str(api.byId("hospitals", str(p, "hospitaluid")), "hospitalname"));
                        o.addProperty("sectionoffice", str(api.byId("departments", str(p, "deptuid")), "deptname"));
                        return ok("", o);
                    }
                }
            }
            return fail("报告不存在");
        });
        Api.Handler checkList = (head, body) -> ok("", page(hospNotices("check", body), body));
        put("app/check/queryHosCheckList", checkList);
        put("app/test/queryHosTestList", (head, body) -> ok("", page(hospNotices("test", body), body)));
        put("app/noticeinfo/queryinspectnoticeinfo", (head, body) -> {
            // a message for each report of the stays bound to this phone's account
            List<JsonObject> list = new ArrayList<>();
            JsonObject u = api.user(str(body, "phone"));
            for (JsonObject b : stayBinds) {
                if (u == null || !str(b, "mainid").equals(str(u, "id"))) continue;
                JsonObject p = stayById(str(b, "pid"));
                for (JsonElement r : arr(p, "reports")) {
                    JsonObject rep = r.getAsJsonObject();
                    JsonObject n = new JsonObject();
                    n.add("id", rep.get("id"));
                    n.addProperty("pid", rep.get("id").getAsInt());
                    // CheckReportNoticeActivity opens the detail by orderid; type 11 化验, 12 检查
                    n.addProperty("orderid", str(rep, "id"));
                    n.addProperty("type", rep.get("type").getAsInt() == 1 ? 11 : 12);
                    n.addProperty("title", str(rep, "item") + "报告已出");
                    n.addProperty("message", str(p, "username") + "的" + str(rep, "item") + "报告已出，请查看。");
                    n.addProperty("Content", str(n, "message"));
                    n.add("username", p.get("username"));
                    n.addProperty("hospitalname", str(api.byId("hospitals", str(p, "hospitaluid")), "hospitalname"));
                    n.add("createdate", rep.get("kdsj"));
                    list.add(n);
                }
            }
            return ok("", page(list, body));
        });
        Api.Handler badges = api.routes.get("app/noticeinfo/noticestate");
        put("app/noticeinfo/noticestate", (head, body) -> noticeState(badges, head, body));
        put("app/healthedu/queryHealthEdu", (head, body) -> {
            // the stay's health education (edutype 1), operation reminders (2) and check bookings (3)
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(stayById(str(body, "pid")), "edus")) {
                if (str(e.getAsJsonObject(), "edutype").equals(str(body, "edutype"))) list.add(e.getAsJsonObject());
            }
            return ok("", page(list, body));
        });
        put("app/noticeinfo/queryedunoticeinfo", (head, body) -> {
            // the paid (3) and refunded (11) orders of this phone's account
            List<JsonObject> list = new ArrayList<>();
            JsonObject u = api.user(str(body, "phone"));
            for (JsonObject p : api.payOrders) {
                if (u == null || !str(p, "mainid").equals(str(u, "id"))) continue;
                int state = p.get("state").getAsInt();
                if (state != 3 && state != 11) continue;
                JsonObject n = new JsonObject();
                n.addProperty("id", Integer.parseInt(str(p, "orderid")));
                // type 9: a payment notice; PayMsgNoticeDetailActivity reads the other types (10 here) as refunds
                n.addProperty("type", state == 3 ? 9 : 10);
                n.addProperty("title", str(p, "title") + (state == 3 ? "已支付" : "已退款"));
                n.addProperty("message", str(p, "hospname") + str(p, "title") + money(Integer.parseInt(str(p, "tprice")) / 100.0) + "元");
                n.addProperty("Content", str(n, "message"));
                n.add("hospitalname", p.get("hospname"));
                n.add("username", p.get("name"));
                n.add("orderid", p.get("orderno"));
                n.add("state", p.get("state"));
                n.add("createdate", p.get("createdate"));
                list.add(n);
            }
            return ok("", page(list, body));
        });
    }

    /** The badges' report and health notices: reports of the bound stays, family-doctor signing, since the date. */
    private JsonObject noticeState(Api.Handler badges, JsonObject head, JsonObject body) throws Exception {
        JsonObject out = badges.handle(head, body);
        JsonObject u = api.user(str(body, "phone"));
        String since = str(body, "date");
        boolean report = false, health = false;
        for (JsonObject b : stayBinds) {
            if (u == null || !str(b, "mainid").equals(str(u, "id"))) continue;
            for (JsonElement r : arr(stayById(str(b, "pid")), "reports")) report |= Api.newer(str(r.getAsJsonObject(), "kdsj"), since);
        }
        for (JsonObject s : signs) {
            health |= u != null && str(s, "userid").equals(str(u, "id"))
                    && (Api.newer(str(s, "sjscsj"), since) || Api.newer(str(s, "qysj"), since));
        }
        out.getAsJsonObject("result").addProperty("inspectnotice", report ? 1 : 0);
        out.getAsJsonObject("result").addProperty("healthnotice", health ? 1 : 0);
        return out;
    }

    private List<JsonObject> hospNotices(String kind, JsonObject body) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(data, "hospNotices")) {
            JsonObject n = e.getAsJsonObject();
            if (!str(n, "kind").equals(kind) || !str(n, "hospitaluid").equals(str(body, "hospitaluid"))) continue;
            if (!str(body, "deptuid").isEmpty() && !str(n, "deptuid").isEmpty() && !str(n, "deptuid").equals(str(body, "deptuid"))) continue;
            JsonObject o = new JsonObject();
            o.add("id", n.get("id"));
            o.add("title", n.get("title"));
            o.add("cdate", n.get("cdate"));
            list.add(o);
        }
        return list;
    }

    private List<JsonObject> stays(String hospitaluid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(data, "inpatients")) {
            if (str(e.getAsJsonObject(), "hospitaluid").equals(hospitaluid)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject stay(String hospitaluid, String adnumber) {
        return find(stays(hospitaluid), "adnumber", adnumber);
    }

    private JsonObject stayById(String id) {
        for (JsonElement e : arr(data, "inpatients")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A hospital stay as the hospital-service screens read it. */
    private JsonObject person(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        for (String k : new String[]{"username", "sex", "adnumber", "debnum", "hospitaluid", "deptuid", "hospdate"}) {
            o.addProperty(k, str(p, k));
        }
        o.addProperty("age", String.valueOf(age(Api.birthOf(str(p, "idcard")))));
        o.addProperty("hospitalname", str(api.byId("hospitals", str(p, "hospitaluid")), "hospitalname"));
        o.addProperty("deptname", str(api.byId("departments", str(p, "deptuid")), "deptname"));
        return o;
    }

    private static double sum(JsonArray items) {
        double s = 0;
        for (JsonElement i : items) {
            s += Double.parseDouble(str(i.getAsJsonObject(), "money")) * Double.parseDouble(str(i.getAsJsonObject(), "number").isEmpty() ? "1" : str(i.getAsJsonObject(), "number"));
        }
        return s;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    // ---------------------------------------------------------------- scan-to-pay, deposits, orders

    private void routesPay() {
        put("getORCodeInfo", (head, body) -> {
            // a doctor's QR code carries his id after the last '='
            String code = str(body, "orcode");
            JsonObject doc = api.byId("doctors", code.replaceFirst(".*[=/]", ""));
            if (doc == null) {
                return fail("无法识别的二维码");
            }
            return ok("", api.doctorRow(doc));
        });
        put("decryptCode", (head, body) -> {
            // a special booking code: "<doctor id>,<visit date>"
            String code = URLDecoder.decode(str(body, "code"), "UTF-8");
            String[] parts = code.split(",");
            JsonObject doc = parts.length == 2 ? api.byId("doctors", parts[0].trim()) : null;
            if (doc == null || !parts[1].trim().matches("\\d{4}-\\d{2}-\\d{2}")) {
                return fail("二维码无效");
            }
            JsonObject r = api.doctorRow(doc);
            r.addProperty("visitdate", parts[1].trim());
            r.addProperty("price", String.valueOf(Math.round(Double.parseDouble(str(doc, "orderprice")) * 100))); // fen
            return ok("", r);
        });
        put("addorder", (head, body) -> {
            JsonObject doc = api.byId("doctors", str(body, "doctoruid"));
            JsonObject patient = memberOf(str(body, "commonpeopleid"));
            if (doc == null || patient == null) {
                return fail(doc == null ? "医生不存在" : "请选择就诊人");
            }
            JsonObject o = new JsonObject();
            String orderid = api.id();
            o.addProperty("orderid", orderid);
            o.addProperty("orderno", "TY" + now("yyyyMMdd") + orderid);
            o.addProperty("t_orderid", orderid);
            o.addProperty("ordersuid", orderid);
            o.add("mainid", patient.get("mainid"));
            o.add("userid", patient.get("userid"));
            o.add("commonpeopleid", patient.get("userid"));
            o.add("username", patient.get("username"));
            o.addProperty("workid", 0);
            o.addProperty("resid", 0);
            o.addProperty("doctoruid", str(doc, "id"));
            o.addProperty("doctorname", str(doc, "doctorname"));
            o.addProperty("deptname", str(api.byId("departments", str(doc, "deptuid")), "deptname"));
            o.addProperty("hospitaluid", str(doc, "hospitaluid"));
            o.addProperty("hospitalname", str(api.byId("hospitals", str(doc, "hospitaluid")), "hospitalname"));
            o.addProperty("workdate", str(body, "visitdate"));
            o.addProperty("visitdate", str(body, "visitdate"));
            o.addProperty("periodname", "");
            String yuan = money(Double.parseDouble(str(doc, "orderprice")));
            o.addProperty("orderprice", yuan);
            o.addProperty("price", String.valueOf(Math.round(Double.parseDouble(yuan) * 100))); // fen, as decryptCode's
            o.addProperty("orderfee", yuan);
            o.addProperty("state", 0); // 未就诊
            o.addProperty("ordertype", 2); // 特约号
            o.addProperty("endtreat", 0);
            // the hospital's pay status (2 takes the fee online); the pay order below is unpaid (1)
            String paystatus = str(api.byId("hospitals", str(doc, "hospitaluid")), "paystatus");
            o.addProperty("paystate", "2".equals(paystatus) ? 1 : 0);
            o.addProperty("paystatus", paystatus);
            o.addProperty("pay_flow", "0");
            o.addProperty("payovertime", 1800); // seconds
            o.addProperty("commentstate", 0);
            o.addProperty("regid", "R" + orderid);
            o.addProperty("illnessdesc", "");
            o.addProperty("surplusdate", String.valueOf(Api.daysUntil(str(body, "visitdate"))));
            o.addProperty("barCodeContent", "R" + orderid);
            o.addProperty("barCodeHint", "请凭此条码到医院取号");
            o.addProperty("createdate", now("yyyy-MM-dd HH:mm:ss"));
            api.orders.add(o);
            api.addPayOrder(o, "特约挂号费");
            JsonObject out = ok("预约成功", null);
            JsonObject info = o.deepCopy();
            info.add("commonid", patient.get("userid"));
            out.add("orderinfo", info);
            JsonObject other = new JsonObject();
            other.addProperty("promptbindcard", "0");
            other.addProperty("promptbindcardcontent", "");
            out.add("other", other);
            out.addProperty("defnamemsg", "");
            return out;
        });
        put("sendScanText", (head, body) -> {
            JsonObject p = find(api.payOrders, "orderno", str(body, "scantext"));
            if (p == null) p = find(api.payOrders, "orderuno", str(body, "scantext"));
            if (p == null) {
                // a visit number (hisflowcode) with several bills: code 3 and the list
                List<JsonObject> bills = new ArrayList<>();
                for (JsonObject b : api.payOrders) {
                    if (!str(body, "scantext").isEmpty() && str(b, "hisflowcode").equals(str(body, "scantext"))) bills.add(b);
                }
                if (bills.size() > 1) {
                    JsonObject out = ok("", toArray(bills));
                    out.addProperty("code", 3);
                    return out;
                }
                p = bills.isEmpty() ? null : bills.get(0);
            }
            if (p == null) {
                return fail("未找到该缴费单");
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"tprice", "hospname", "orderno", "orderuno", "title", "name", "ptype", "state", "orderdetail", "hisflowcode", "hospitaluid"}) {
                d.add(k, p.get(k));
            }
            d.add("createtime", p.get("createdate"));
            d.addProperty("price", Integer.parseInt(str(p, "tprice")));
            d.addProperty("count", arr(p, "orderdetail").size());
            d.addProperty("paytime", "");
            d.addProperty("prompt", "请在30分钟内完成支付");
            JsonObject r = new JsonObject();
            r.add("details", d);
            r.add("thirdpays", Api.payChannels()); // getOrderPayInfo answers what their app needs
            return ok("", r);
        });
        put("refund", (head, body) -> {
            // only an unpaid order can be withdrawn
            JsonObject p = find(api.payOrders, "orderuno", str(body, "orderuno"));
            if (p == null) {
                return fail("订单不存在");
            }
            if (p.get("state").getAsInt() != 1) {
                return fail("该订单不能取消");
            }
            p.addProperty("state", 99);
            return ok("取消成功", null);
        });
        put("getsinglepayorderinfo", (head, body) -> {
            // the pay order named by orderuno, a special booking's (primarytype 2, hisprimary the
            // booking) or a new deposit of the stay (hisprimary its admission number); the answer
            // is what the chosen payment app needs to pay it, the order stays unpaid
            JsonObject pay = find(api.payOrders, "orderuno", str(body, "orderuno"));
            if (pay == null && "2".equals(str(body, "primarytype"))) {
                pay = find(api.payOrders, "orderid", str(body, "hisprimary"));
            }
            if (pay != null) {
                return pay.get("state").getAsInt() == 1 ? ok("", api.payInfo(pay, str(body, "thirdpaycode"))) : fail("该订单不能支付");
            }
            if ("2".equals(str(body, "primarytype"))) {
                return fail("订单不存在");
            }
            JsonObject p = stay(str(body, "hospuid"), str(body, "hisprimary"));
            if (p == null) {
                return fail("住院信息不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderid", api.id());
            o.addProperty("orderno", "ZY" + now("yyyyMMdd") + str(o, "orderid"));
            o.add("mainid", body.get("userid"));
            o.add("hospitaluid", p.get("hospitaluid"));
            o.addProperty("hospitalname", str(api.byId("hospitals", str(p, "hospitaluid")), "hospitalname"));
            o.add("username", p.get("username"));
            o.addProperty("orderprice", str(body, "money"));
            o.addProperty("createdate", now("yyyy-MM-dd HH:mm:ss"));
            api.addPayOrder(o, "住院押金");
            return ok("", api.payInfo(api.payOrders.get(api.payOrders.size() - 1), str(body, "thirdpaycode")));
        });
        put("getPayOrderList", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = api.payOrders.size() - 1; i >= 0; i--) {
                JsonObject p = api.payOrders.get(i);
                if (str(p, "mainid").equals(str(body, "userid"))
                        && (str(body, "orderstate").isEmpty() || str(p, "state").equals(str(body, "orderstate")))) {
                    list.add(p);
                }
            }
            return ok("", page(list, body));
        });
        put("getOrderState", (head, body) -> {
            JsonArray list = new JsonArray();
            String[][] states = {{"1", "待支付"}, {"99", "已关闭"}, {"3", "已支付"}};
            for (String[] s : states) {
                JsonObject o = new JsonObject();
                o.addProperty("code", s[0]);
                o.addProperty("value", s[1]);
                list.add(o);
            }
            return ok("", list);
        });
        put("commonpeople/applycard", (head, body) -> {
            // a new card for the patient at the hospital
            JsonObject c = body.deepCopy();
            String id = api.id();
            c.addProperty("id", id);
            c.addProperty("ssn", "K" + id);
            c.addProperty("cstate", 1);
            c.addProperty("createdate", now("yyyy-MM-dd HH:mm:ss"));
            c.addProperty("hospitalname", str(api.byId("hospitals", str(body, "hospitaluid")), "hospitalname"));
            api.cards.add(c);
            return ok("申领成功，卡号" + str(c, "ssn"), null);
        });
    }

    // ---------------------------------------------------------------- diseases, symptoms, search

    private void routesSearch() {
        put("app/disease/queryPage", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(data, "diseases")) {
                JsonObject d = e.getAsJsonObject();
                if (!str(body, "disname").isEmpty() && !str(d, "disname").contains(str(body, "disname"))) continue;
                if (!str(body, "fletter").isEmpty() && !str(d, "fletter").equalsIgnoreCase(str(body, "fletter"))) continue;
                JsonObject o = new JsonObject();
                o.add("disid", d.get("disid"));
                o.add("disname", d.get("disname"));
                list.add(o);
            }
            JsonObject out = ok("", null);
            out.add("page", page(list, body));
            return out;
        });
        put("app/disease/querybodypage", (head, body) -> ok("", arr(data, "bodies")));
        put("app/disease/querysympbybody", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(data, "symptoms")) {
                JsonObject s = e.getAsJsonObject();
                if (!str(s, "bodyid").equals(str(body, "bodyid"))) continue;
                if (!str(s, "gender").isEmpty() && !str(body, "gender").isEmpty() && !str(s, "gender").equals(str(body, "gender"))) continue;
                JsonObject o = new JsonObject();
                o.add("id", s.get("id"));
                o.add("sympname", s.get("sympname"));
                list.add(o);
            }
            JsonObject out = ok("", null);
            out.add("page", page(list, body));
            return out;
        });
        put("app/disease/querydetail", (head, body) -> {
            JsonObject d = disease(str(body, "disid"));
            return d == null ? fail("疾病不存在") : ok("", d);
        });
        put("app/disease/queryRecommendDoctor", (head, body) -> {
            JsonObject d = disease(str(body, "disid"));
            if (d == null) {
                return fail("疾病不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(data, "doctors")) {
                JsonObject doc = e.getAsJsonObject();
                JsonObject h = api.byId("hospitals", str(doc, "hospitaluid"));
                if (!str(doc, "skill").contains(str(d, "skill")) && !contains(arr(d, "depts"), str(doc, "deptuid"))) continue;
                if (!str(body, "doctorrankid").isEmpty() && !str(doc, "doctorrankid").equals(str(body, "doctorrankid"))) continue;
                if (!str(body, "hosptype").isEmpty() && !"0".equals(str(body, "hosptype")) && !str(h, "hosptype").equals(str(body, "hosptype"))) continue;
                if (!str(body, "cityid").isEmpty() && !str(h, "cityid").startsWith(str(body, "cityid"))) continue;
                list.add(api.doctorRow(doc));
            }
            return ok("", page(list, body));
        });
        put("hospitalinfo/docrank", (head, body) -> {
            Map<String, JsonObject> ranks = new LinkedHashMap<>();
            for (JsonElement e : arr(data, "doctors")) {
                JsonObject doc = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("doctorrankid", doc.get("doctorrankid"));
                o.add("value", doc.get("doctorrank"));
                ranks.putIfAbsent(str(doc, "doctorrankid"), o);
            }
            return ok("", toArray(new ArrayList<>(ranks.values())));
        });
        put("app/dept/querypagebysymp", (head, body) -> {
            JsonObject s = symptom(str(body, "sympid"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(data, "departments")) {
                JsonObject d = e.getAsJsonObject();
                if (s == null || !contains(arr(s, "depts"), str(d, "id"))) continue;
                if (!str(body, "hospitaluid").isEmpty() && !str(d, "hospitaluid").equals(str(body, "hospitaluid"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(str(d, "id")));
                o.add("deptname", d.get("deptname"));
                JsonArray dis = new JsonArray();
                for (JsonElement id : arr(s, "diseases")) {
                    JsonObject x = disease(id.getAsString());
                    JsonObject di = new JsonObject();
                    di.add("disid", x.get("disid"));
                    di.add("disname", x.get("disname"));
                    dis.add(di);
                }
                o.add("dis", dis);
                list.add(o);
            }
            JsonObject out = ok("", null);
            out.add("page", page(list, body));
            return out;
        });
        put("queryHospitalPageBySymp", (head, body) -> {
            JsonObject s = symptom(str(body, "sympid"));
            JsonObject filter = new JsonObject();
            filter.add("hosptype", body.get("hosptype"));
            filter.add("cityid", body.get("cityid"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : api.hospitals(new JsonObject(), filter)) {
                boolean has = false;
                for (JsonElement d : arr(data, "departments")) {
                    has |= str(d.getAsJsonObject(), "hospitaluid").equals(str(h, "id")) && s != null
                            && contains(arr(s, "depts"), str(d.getAsJsonObject(), "id"));
                }
                if (has) list.add(h);
            }
            return ok("", page(list, body));
        });
        put("queryDoctorDetailByType", (head, body) -> {
            // type 2: hospitals, otherwise doctors, by name
            String word = str(body, "selectname");
            List<JsonObject> list = new ArrayList<>();
            if ("2".equals(str(body, "type"))) {
                for (JsonObject h : api.hospitals(new JsonObject(), new JsonObject())) {
                    if (!str(h, "hospitalname").contains(word)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(str(h, "id")));
                    o.add("idxid", o.get("id"));
                    o.addProperty("idxtype", 2);
                    o.add("fullname", h.get("hospitalname"));
                    o.add("shortname", h.get("hospitalname"));
                    o.add("hospitalname", h.get("hospitalname"));
                    o.add("pictureurl", h.get("logourl"));
                    list.add(o);
                }
            } else {
                for (JsonElement e : arr(data, "doctors")) {
                    JsonObject doc = e.getAsJsonObject();
                    // by name, skill or the initials of the name ("zw")
                    if (!str(doc, "doctorname").contains(word) && !str(doc, "skill").contains(word)
                            && !str(doc, "initials").startsWith(word.toLowerCase(Locale.US))) continue;
                    JsonObject o = api.doctorRow(doc);
                    o.addProperty("id", Integer.parseInt(str(doc, "id")));
                    o.add("idxid", o.get("id"));
                    o.addProperty("idxtype", 1);
                    o.add("fullname", doc.get("doctorname"));
                    o.addProperty("stars", 5);
                    o.addProperty("ordercount", api.orders.stream().filter(x -> str(x, "doctoruid").equals(str(doc, "id"))).count());
                    o.addProperty("availablecount", 0);
                    list.add(o);
                }
            }
            JsonObject out = ok("", null);
            out.add("page", page(list, body));
            return out;
        });
        put("indexinfo/selectDoctor", (head, body) -> {
            JsonObject r = new JsonObject();
            JsonArray sk = new JsonArray();
            for (JsonObject s : skills("")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(s, "id"));
                o.add("skillname", s.get("skillname"));
                sk.add(o);
            }
            r.add("skilllist", sk);
            JsonArray dis = new JsonArray();
            for (JsonElement e : arr(data, "diseases")) {
                JsonObject o = new JsonObject();
                o.add("disid", e.getAsJsonObject().get("disid"));
                o.add("disname", e.getAsJsonObject().get("disname"));
                dis.add(o);
            }
            r.add("dislist", dis);
            return ok("", r);
        });
        put("queryForSpecList", (head, body) -> {
            // the hospitals grouped by type, nearest first when sortdistance is 1
            List<JsonObject> all = api.hospitals(head, new JsonObject());
            double lat = parse(str(body, "latitude")), lng = parse(str(body, "longitude"));
            if ("1".equals(str(body, "sortdistance")) && lat != 0) {
                all.sort((a, b) -> Double.compare(dist(a, lat, lng), dist(b, lat, lng)));
            }
            JsonArray list = new JsonArray();
            for (JsonElement t : arr(data, "hosptypes")) {
                JsonArray hs = new JsonArray();
                for (JsonObject h : all) {
                    if (!str(h, "hosptype").equals(str(t.getAsJsonObject(), "hosptype"))) continue;
                    JsonObject o = h.deepCopy();
                    if (lat != 0) o.addProperty("distance", String.format(Locale.US, "%.1fkm", dist(h, lat, lng)));
                    hs.add(o);
                }
                if (hs.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.add("keyname", t.getAsJsonObject().get("hosptypename"));
                o.add("hosplist", hs);
                list.add(o);
            }
            return ok("", list);
        });
    }

    private static double parse(String s) {
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Kilometres between a hospital and a point (equirectangular, good enough in one city). */
    private static double dist(JsonObject h, double lat, double lng) {
        double x = Math.toRadians(h.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        double y = Math.toRadians(h.get("latitude").getAsDouble() - lat);
        return Math.sqrt(x * x + y * y) * 6371;
    }

    private JsonObject disease(String id) {
        for (JsonElement e : arr(data, "diseases")) {
            if (str(e.getAsJsonObject(), "disid").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The symptoms of a list of ids ("13," or "11,13,") as one: their departments and diseases; null for none. */
    private JsonObject symptom(String ids) {
        JsonObject all = null;
        for (String id : ids.split(",")) {
            for (JsonElement e : arr(data, "symptoms")) {
                if (!str(e.getAsJsonObject(), "id").equals(id.trim())) continue;
                if (all == null) {
                    all = new JsonObject();
                    all.add("depts", new JsonArray());
                    all.add("diseases", new JsonArray());
                }
                for (String k : new String[]{"depts", "diseases"}) {
                    for (JsonElement x : arr(e.getAsJsonObject(), k)) {
                        if (!contains(arr(all, k), x.getAsString())) all.getAsJsonArray(k).add(x);
                    }
                }
            }
        }
        return all;
    }

    private static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(v)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- disease zones and special departments

    private void routesZone() {
        put("app/zone/queryZoneList", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(data, "zones")) list.add(deptInfo(e.getAsJsonObject()));
            return ok("", page(list, body));
        });
        put("app/specialdept/querySpecialDeptList", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : arr(data, "zones")) list.add(deptInfo(e.getAsJsonObject()));
            return ok("", page(list, body));
        });
        put("app/specialdept/querySpecialDeptDetail", (head, body) -> {
            for (JsonElement e : arr(data, "zones")) {
                JsonObject z = e.getAsJsonObject();
                if (str(z, "deptuid").equals(first(body, "deptuid", "id")) || str(z, "id").equals(str(body, "id"))) {
                    return ok("", deptInfo(z));
                }
            }
            return fail("科室不存在");
        });
        put("app/zone/queryDetail", (head, body) -> {
            JsonObject z = zone(first(body, "zoneid", "id"));
            if (z == null) {
                return fail("专区不存在");
            }
            JsonObject r = new JsonObject();
            r.add("zone", deptInfo(z));
            r.add("zoneexpert", toArray(experts(z)));
            JsonArray camp = new JsonArray();
            for (JsonElement c : arr(z, "campaigns")) camp.add(zoneItem(z, c.getAsJsonObject()));
            r.add("zonecampaign", camp);
            return ok("", r);
        });
        put("app/zone/queryZoneExpertsList", (head, body) -> {
            JsonObject z = zone(str(body, "zoneid"));
            return z == null ? fail("专区不存在") : ok("", page(experts(z), body));
        });
        put("app/zone/queryZoneKnowledgeList", (head, body) -> zoneItems("knowledge", body));
        put("app/zone/queryZoneCampaignList", (head, body) -> zoneItems("campaigns", body));
        Api.Handler itemDetail = (head, body) -> {
            for (JsonElement e : arr(data, "zones")) {
                JsonObject z = e.getAsJsonObject();
                for (String kind : new String[]{"knowledge", "campaigns"}) {
                    for (JsonElement i : arr(z, kind)) {
                        if (str(i.getAsJsonObject(), "id").equals(str(body, "id"))) return ok("", zoneItem(z, i.getAsJsonObject()));
                    }
                }
            }
            return fail("内容不存在");
        };
        put("app/zone/queryZoneKnowledgeDetail", itemDetail);
        put("app/zone/queryZoneCampaignDetail", itemDetail);
        put("app/zone/queryZoneInteractionAnswer", (head, body) -> ok("", page(answers(str(body, "mid")), body)));
        // the questions of a zone (all askers), or of one asker in all zones; upstate is the asker's own like
        put("app/zone/queryZoneInteractionList", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = api.questions.size() - 1; i >= 0; i--) {
                JsonObject q = api.questions.get(i);
                if (str(q, "mid").isEmpty() && str(q, "zoneid").equals(str(body, "zoneid"))) list.add(problem(q, str(body, "userid")));
            }
            return ok("", page(list, body));
        });
        put("queryMyZoneInteractionList", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = api.questions.size() - 1; i >= 0; i--) {
                JsonObject q = api.questions.get(i);
                if (str(q, "mid").isEmpty() && str(q, "userid").equals(str(body, "userid"))) list.add(problem(q, str(body, "userid")));
            }
            return ok("", page(list, body));
        });
        put("upZoneInteraction", (head, body) -> {
            if (find(api.questions, "id", str(body, "fid")) == null) {
                return fail("问题不存在");
            }
            List<String> ups = zoneUps.computeIfAbsent(str(body, "fid"), k -> new ArrayList<>());
            if (ups.contains(str(body, "userid"))) {
                return fail("已点赞");
            }
            ups.add(str(body, "userid"));
            return ok("点赞成功", null);
        });
    }

    /** A zone question as the lists show it: asker's place, zone, counts and its answers. */
    private JsonObject problem(JsonObject q, String viewer) {
        JsonObject o = q.deepCopy();
        JsonObject u = find(api.users, "id", str(q, "userid"));
        if (u != null) {
            o.addProperty("addrprovince", str(u, "addrprovince"));
            o.addProperty("addrcity", str(u, "addrcity"));
        }
        o.addProperty("zonename", str(zone(str(q, "zoneid")), "zonename"));
        o.addProperty("signtype", 0);
        List<JsonObject> replies = answers(str(q, "id"));
        o.addProperty("num", String.valueOf(replies.size()));
        List<String> ups = zoneUps.getOrDefault(str(q, "id"), new ArrayList<>());
        o.addProperty("upnum", String.valueOf(ups.size()));
        o.addProperty("upstate", ups.contains(viewer) ? 1 : 0);
        o.add("harsZoneInteractionAnswer", toArray(replies));
        return o;
    }

    /** The replies to a question: doctors' answers (type 2) and the asker's follow-ups (type 3). */
    private List<JsonObject> answers(String mid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : api.questions) {
            if (str(q, "mid").isEmpty() || !str(q, "mid").equals(mid)) continue;
            JsonObject o = q.deepCopy();
            if (q.has("doctoruid")) {
                JsonObject doc = api.byId("doctors", str(q, "doctoruid"));
                o.addProperty("type", 2);
                o.addProperty("username", str(doc, "doctorname"));
                o.addProperty("doctorrank", str(doc, "doctorrank"));
                o.addProperty("pictureurl", img("doctor-" + str(doc, "id")));
            } else {
                o.addProperty("type", 3);
                o.addProperty("pictureurl", img("head-" + str(q, "userid")));
            }
            for (JsonObject p : api.questions) {
                if (str(p, "id").equals(str(q, "parentid"))) o.add("fromcontent", p.get("content"));
            }
            list.add(o);
        }
        return list;
    }

    private JsonObject zoneItems(String kind, JsonObject body) {
        JsonObject z = zone(str(body, "zoneid"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(z, kind)) list.add(zoneItem(z, e.getAsJsonObject()));
        return ok("", page(list, body));
    }

    private JsonObject zone(String id) {
        for (JsonElement e : arr(data, "zones")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject deptInfo(JsonObject z) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "zonename", "hospitaluid", "instruction", "telephoneno"}) o.add(k, z.get(k));
        o.addProperty("zoneid", str(z, "id"));
        o.addProperty("deptuid", Integer.parseInt(str(z, "deptuid")));
        JsonObject d = api.byId("departments", str(z, "deptuid"));
        o.add("deptname", d.get("deptname"));
        o.add("address", d.get("address"));
        o.addProperty("hospitalname", str(api.byId("hospitals", str(z, "hospitaluid")), "hospitalname"));
        o.addProperty("pictureurl", img("zone-" + str(z, "id")));
        o.addProperty("logo", img("zone-logo-" + str(z, "id")));
        o.addProperty("dept_vedio", "");
        o.addProperty("createdate", "");
        return o;
    }

    private List<JsonObject> experts(JsonObject z) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : arr(z, "experts")) {
            JsonObject doc = api.byId("doctors", id.getAsString());
            JsonObject o = api.doctorRow(doc);
            o.addProperty("id", Integer.parseInt(str(doc, "id")));
            o.addProperty("docdis", str(doc, "skill"));
            o.addProperty("ordercount", api.orders.stream().filter(x -> str(x, "doctoruid").equals(str(doc, "id"))).count());
            o.addProperty("doctorcount", o.get("ordercount").getAsInt());
            list.add(o);
        }
        return list;
    }

    private JsonObject zoneItem(JsonObject z, JsonObject item) {
        JsonObject o = item.deepCopy();
        JsonObject doc = api.doctorRow(api.byId("doctors", str(item, "doctoruid")));
        o.addProperty("zoneid", Integer.parseInt(str(z, "id")));
        o.add("doctorname", doc.get("doctorname"));
        o.add("doctorrank", doc.get("doctorrank"));
        o.add("deptname", doc.get("deptname"));
        o.add("hospitalname", doc.get("hospitalname"));
        o.add("pictureurl", doc.get("pictureurl"));
        o.addProperty("imgurl", img("zone-item-" + str(item, "id")));
        o.addProperty("state", 1);
        o.add("updoctoruid", item.get("doctoruid"));
        o.addProperty("deldoctoruid", 0);
        o.add("lastdate", item.get("createdate"));
        return o;
    }

    // ---------------------------------------------------------------- doctors, comments, labels, insurance, 120

    private void routesOther() {
        put("app/doctorwork/multipointHoldMedicineshow", (head, body) -> {
            JsonObject in = new JsonObject();
            in.addProperty("doctoruid", first(body, "id", "doctoruid"));
            JsonObject r = api.routes.get("doctor/doctorindex").handle(head, in);
            if (r.get("code").getAsInt() != 1) {
                return r;
            }
            JsonObject out = ok("", null);
            for (Map.Entry<String, JsonElement> e : r.getAsJsonObject("result").entrySet()) out.add(e.getKey(), e.getValue());
            String doc = str(in, "doctoruid");
            String user = first(body, "mid", "userid");
            boolean family = false;
            for (JsonObject s : signs) {
                family |= str(s, "userid").equals(user) && s.get("qyzt").getAsInt() == 2 && contains(arr(team(str(s, "teamid")), "members"), doc);
            }
            out.getAsJsonObject("doctorinfo").addProperty("orcode", "https://m.health-portal.example/doctor?id=" + doc);
            out.addProperty("isFamilyDoctor", teamsOf(doc).isEmpty() ? 0 : 1);
            out.addProperty("ifFamily", family ? 1 : 0);
            out.addProperty("isFriend", api.collect(user, doc, "") != null ? 1 : 0);
            int n = 0;
            for (JsonObject o : api.orders) n += str(o, "doctoruid").equals(doc) && o.has("comment") ? 1 : 0;
            out.addProperty("commentcount", n);
            out.addProperty("commentnum", 5.0);
            out.addProperty("commentacount", String.valueOf(n));
            return out;
        });
        put("doctorindexinfo", (head, body) -> api.routes.get("app/doctorwork/doctorindexinfo").handle(head, body));
        put("queryMyComment", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : api.orders) {
                if (str(o, "mainid").equals(str(body, "userid")) && o.has("comment")) list.add(o.getAsJsonObject("comment"));
            }
            JsonObject out = ok("", page(list, body));
            // the banner's count: this user's visits still waiting for an evaluation
            long waiting = api.orders.stream().filter(o -> str(o, "mainid").equals(str(body, "userid"))
                    && o.get("state").getAsInt() == 1 && o.get("commentstate").getAsInt() == 0).count();
            out.addProperty("count", waiting);
            return out;
        });
        put("app/friends/mydoctor", (head, body) -> {
            // the doctors this user booked and the members of his signed teams
            List<String> ids = new ArrayList<>();
            for (JsonObject o : api.orders) {
                if (str(o, "mainid").equals(str(body, "userid")) && !ids.contains(str(o, "doctoruid"))) ids.add(str(o, "doctoruid"));
            }
            for (JsonObject s : signs) {
                if (!str(s, "userid").equals(str(body, "userid")) || s.get("qyzt").getAsInt() != 2) continue;
                for (JsonElement m : arr(team(str(s, "teamid")), "members")) {
                    if (!ids.contains(m.getAsString())) ids.add(m.getAsString());
                }
            }
            JsonArray list = new JsonArray();
            for (String id : ids) {
                JsonObject row = api.doctorRow(api.byId("doctors", id));
                row.addProperty("doctoruid", Integer.parseInt(id));
                list.add(row);
            }
            JsonObject r = new JsonObject();
            r.add("mydoctor", list);
            return ok("", r);
        });
        put("queryPatientQuestionList", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : api.questions) {
                if (!str(q, "userid").equals(str(body, "userid")) || !str(q, "doctoruid").equals(str(body, "doctoruid"))) continue;
                JsonObject o = new JsonObject();
                o.add("id", q.get("id"));
                o.add("username", q.get("username"));
                o.add("content", q.get("content"));
                o.add("createdate", q.get("createdate"));
                boolean reply = api.questions.stream().anyMatch(x -> str(x, "mid").equals(str(q, "id")));
                o.addProperty("reply", reply);
                list.add(o);
            }
            return ok("", page(list, body));
        });
        put("doctor/doctorNotice/querynoticelabel", (head, body) -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonElement e : arr(data, "dynamics")) {
                JsonObject o = new JsonObject();
                o.add("code", e.getAsJsonObject().get("type"));
                o.add("name", e.getAsJsonObject().get("type_name"));
                types.putIfAbsent(str(o, "code"), o);
            }
            return ok("", toArray(new ArrayList<>(types.values())));
        });
        put("app/doctorNotice/querynoticelabelcityhosp", (head, body) -> {
            // the hospitals whose doctors post, by county
            Map<String, JsonObject> byArea = new LinkedHashMap<>();
            for (JsonObject h : api.hospitals(new JsonObject(), new JsonObject())) {
                JsonObject a = api.area(str(h, "cityid"));
                JsonObject group = byArea.computeIfAbsent(str(h, "cityid"), k -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("areaname", str(a, "areaname"));
                    g.add("hospinfo", new JsonArray());
                    return g;
                });
                JsonObject o = new JsonObject();
                o.add("id", h.get("id"));
                o.add("hospitalname", h.get("hospitalname"));
                group.getAsJsonArray("hospinfo").add(o);
            }
            JsonObject out = ok("", null);
            out.add("data", toArray(new ArrayList<>(byArea.values())));
            return out;
        });
        put("app/doctorNotice/querynoticelabelbytype", (head, body) -> {
            // type 2: departments (groups, or a group's departments), 3: diseases, 1: doctor ranks
            Map<String, JsonObject> found = new LinkedHashMap<>();
            String parent = str(body, "parentcode");
            if ("2".equals(str(body, "type"))) {
                for (JsonElement e : arr(data, "departments")) {
                    JsonObject d = e.getAsJsonObject();
                    boolean groups = parent.isEmpty() || "0".equals(parent);
                    if (!groups && !str(d, "parentuid").equals(parent)) continue;
                    String code = groups ? str(d, "parentuid") : str(d, "commonid");
                    found.putIfAbsent(code, label(code, groups ? str(d, "parentname") : str(d, "deptname"), 2, found.size() + 1));
                }
            } else if ("3".equals(str(body, "type"))) {
                for (JsonElement e : arr(data, "diseases")) {
                    JsonObject d = e.getAsJsonObject();
                    found.putIfAbsent(str(d, "disid"), label(str(d, "disid"), str(d, "disname"), 3, found.size() + 1));
                }
            } else {
                for (JsonElement e : arr(data, "doctors")) {
                    JsonObject d = e.getAsJsonObject();
                    found.putIfAbsent(str(d, "doctorrankid"), label(str(d, "doctorrankid"), str(d, "doctorrank"), 1, found.size() + 1));
                }
            }
            return ok("", toArray(new ArrayList<>(found.values())));
        });
        put("app/doctorNotice/querynoticelabelnew", (head, body) -> {
            JsonArray list = new JsonArray();
            list.add(label("1", "男医生", 4, 1));
            list.add(label("2", "女医生", 4, 2));
            return ok("", list);
        });
        put("app/endtreatpost/queryendtreatpost", (head, body) -> {
            // stop notices: the schedules of the bookable days that the data file marks stopped (停诊)
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement d : arr(data, "doctors")) {
                for (String day : Api.days(true)) {
                    for (JsonObject w : api.worksOf(d.getAsJsonObject(), day)) {
                        if (w.get("endtreat").getAsInt() == 1) list.add(w);
                    }
                }
            }
            return ok("", page(list, body));
        });
        put("getPresentList", (head, body) -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = policies.size() - 1; i >= 0; i--) {
                JsonObject p = policies.get(i);
                if (str(p, "userid").equals(str(body, "userid")) && (str(body, "state").isEmpty() || str(p, "state").equals(str(body, "state")))) {
                    list.add(p);
                }
            }
            return ok("", page(list, body));
        });
        put("getPresentDetail", (head, body) -> {
            JsonObject p = find(policies, "id", str(body, "id"));
            return p == null ? fail("保单不存在") : ok("", p);
        });
        put("postConfirm", (head, body) -> {
            // a policy is made as "wait": the insurer confirms it on its own page
            JsonObject product = null;
            for (JsonElement e : arr(data, "insurances")) {
                if (product == null || str(e.getAsJsonObject(), "product_code").equals(str(body, "product_code"))) product = e.getAsJsonObject();
            }
            if (str(body, "name").isEmpty() || str(body, "idno").isEmpty()) {
                return fail("请先完善姓名和身份证号");
            }
            JsonObject p = new JsonObject();
            String id = api.id();
            p.addProperty("id", id);
            p.add("userid", body.get("userid"));
            p.add("name", body.get("name"));
            p.add("rec_name", body.get("name"));
            for (String k : new String[]{"present_name", "fee", "term", "guite", "presentdesc", "ensurelist", "product_code"}) {
                p.add(k, product.get(k));
            }
            p.addProperty("present_code", str(product, "product_code") + "-" + id);
            p.addProperty("present_no", "BD" + now("yyyyMMdd") + id);
            p.addProperty("propicurl", img("insurance-" + str(product, "product_code")));
            p.addProperty("state", "wait");
            String day = str(body, "visitdate").isEmpty() ? now("yyyy-MM-dd") : str(body, "visitdate");
            p.addProperty("start_date", day);
            p.addProperty("end_date", day);
            policies.add(p);
            JsonObject r = new JsonObject();
            r.addProperty("confirm_url", "https://m.health-portal.example/insurance/confirm?id=" + id);
            r.addProperty("message", "保单已生成，请确认投保信息");
            return ok("", r);
        });
        put("getTokenUrl", (head, body) -> {
            JsonObject u = api.userById(body);
            JsonObject r = new JsonObject();
            if (u == null) {
                r.addProperty("message", "请先登录");
                return ok("", r);
            }
            r.addProperty("url", "https://m.health-portal.example/insurance/product?code=" + str(body, "product_code")
                    + "&channel=" + str(body, "channel_source") + "&user=" + str(u, "id"));
            return ok("", r);
        });
        put("call120", (head, body) -> {
            if (str(body, "phone").isEmpty()) {
                return fail("请先绑定手机号");
            }
            JsonObject c = body.deepCopy();
            c.addProperty("id", api.id());
            c.addProperty("createdate", now("yyyy-MM-dd HH:mm:ss"));
            calls.add(c);
            String where = str(body, "chineselocation");
            return ok("已通知120急救中心" + (where.isEmpty() ? "" : "，位置：" + where) + "，请保持电话畅通", null);
        });
        put("thirdBindLogin", (head, body) -> {
            String phone = str(body, "phone");
            if (!str(body, "code").equals(api.smsCodes.get(phone))) {
                JsonObject out = fail("验证码不正确");
                out.addProperty("code", 2);
                return out;
            }
            JsonObject u = api.user(phone);
            if (u == null) {
                return fail("该手机号未注册"); // code 0: the app goes on to register and bind
            }
            api.smsCodes.remove(phone);
            u.addProperty("sid", str(body, "sid"));
            u.addProperty("openid", str(body, "openid"));
            return ok("绑定成功", u);
        });
    }

    private static JsonObject label(String code, String name, int type, int sort) {
        JsonObject o = new JsonObject();
        o.addProperty("id", sort);
        o.addProperty("code", code);
        o.addProperty("name", name);
        o.addProperty("type", type);
        o.addProperty("sortid", sort);
        return o;
    }
}
