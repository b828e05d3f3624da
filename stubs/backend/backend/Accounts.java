// Backend stand-in: accounts (phone registration with issued codes, sign-in, tokens, password and phone changes, third-party binds), profile and avatars, the welcome reply.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.LocalBackend.Fail;
import backend.Store.Acct;

import static backend.Store.o;

class Accounts {

    /** How long a confirmed code lets a password reset or a phone change go on. */
    static final long CONFIRM_MS = 10 * 60 * 1000;

    static Object handle(String path, Req r, Store s) {
        switch (path) {
            case "/mobileregister/vccode.api": {
                String mobile = r.need("mobile");
                if (s.byMobile(mobile) != null) throw new Fail(4, "该手机号已注册");
                s.sms.put(mobile, s.code());
                return Store.ok();
            }
            case "/mobileregister.api": {
                String mobile = r.need("mobile");
                String password = r.need("password");
                if (s.byMobile(mobile) != null) throw new Fail(4, "该手机号已注册");
                checkCode(s, mobile, r.need("code"));
                Acct a = new Acct();
                a.id = ++s.userSeq;
                a.mobile = mobile;
                a.password = hash(password);
                s.accts.put(a.id, a);
                return signedIn(s, r, a);
            }
            case "/register.api": {
                String mobile = r.need("mobile");
                if (s.byMobile(mobile) != null) throw new Fail(4, "该手机号已注册");
                s.signups.put(mobile, hash(r.need("password")));
                s.sms.put(mobile, s.code());
                return o("result", 1);
            }
            case "/registerconfirm.api": {
                String mobile = r.need("mobile");
                if (!s.signups.containsKey(mobile) || s.byMobile(mobile) != null) throw new Fail(13, "请先获取验证码");
                checkCode(s, mobile, r.need("code"));
                Acct a = new Acct();
                a.id = ++s.userSeq;
                a.mobile = mobile;
                a.password = s.signups.remove(mobile);
                s.accts.put(a.id, a);
                return signedIn(s, r, a);
            }
            case "/mobilelogin.api":
                return mobileLogin(s, r);
            case "/login.api": {
                String type = r.need("type");
                if (type.equals("mobile")) return mobileLogin(s, r);
                String openid = r.need("userid");
                for (Acct a : s.accts.values()) {
                    String[] b = a.binds.get(type);
                    if (b != null && b[0].equals(openid)) return signedIn(s, r, a);
                }
                throw new Fail(7, "该账号未绑定，请先用手机号登录后绑定");
            }
            case "/logout.api": {
                Acct me = r.me();
                for (Map.Entry<String, Acct> e : new ArrayList<Map.Entry<String, Acct>>(s.sessions.entrySet())) {
                    if (e.getValue() == me) s.sessions.remove(e.getKey());
                }
                return Store.ok();
            }
            case "/bindweixin.api":
            case "/rebindweixin.api":
                return bind(s, r, "weixin", path.startsWith("/re"));
            case "/bindweibo.api":
                return bind(s, r, "sina", false);
            case "/bindqq.api":
                return bind(s, r, "qq", false);
            case "/unboundweixin.api":
                return unbind(r, "weixin");
            case "/unboundweibo.api":
                return unbind(r, "sina");
            case "/unboundqq.api":
                return unbind(r, "qq");
            case "/mobile/vc.api": {
                Acct me = r.me();
                String mobile = r.need("mobile");
                if (s.byMobile(mobile) != null) throw new Fail(4, "该手机号已被绑定");
                me.pendingMobile = mobile;
                s.sms.put(mobile, s.code());
                return Store.ok();
            }
            case "/binding.api": {
                Acct me = r.me();
                if (me.pendingMobile == null) throw new Fail(13, "请先获取验证码");
                checkCode(s, me.pendingMobile, r.need("code"));
                me.mobile = me.pendingMobile;
                me.pendingMobile = null;
                if (r.has("password")) me.password = hash(r.str("password"));
                return s.user(me, me);
            }
            case "/mobile/confirm.api": {
                Acct me = r.me();
                if (me.pendingMobile == null) throw new Fail(13, "请先获取验证码");
                checkCode(s, me.pendingMobile, r.need("code"));
                me.mobile = me.pendingMobile;
                me.pendingMobile = null;
                return o("mobileNumber", me.mobile);
            }
            case "/bindingpwd.api": {
                Acct me = r.me();
                if (me.mobile == null) throw new Fail(13, "请先绑定手机号");
                me.password = hash(r.need("password"));
                return Store.ok();
            }
            case "/forgetpwd.api": {
                String mobile = r.need("mobile");
                if (s.byMobile(mobile) == null) throw new Fail(7, "该手机号未注册");
                s.sms.put(mobile, s.code());
                return o("result", true);
            }
            case "/forgetconfirm.api": {
                String mobile = r.need("mobile");
                checkCode(s, mobile, r.need("code"));
                s.verified.put("forget:" + mobile, System.currentTimeMillis());
                return o("result", 1);
            }
            case "/resetpwd.api": {
                String mobile = r.need("mobile");
                Acct a = s.byMobile(mobile);
                if (a == null || !confirmed(s, "forget:" + mobile)) throw new Fail(11, "请先验证手机号");
                a.password = hash(r.need("password"));
                return signedIn(s, r, a);
            }
            case "/changemobileoldsms.api": {
                Acct me = r.me();
                if (me.mobile == null) throw new Fail(13, "未绑定手机号");
                s.sms.put(me.mobile, s.code());
                return Store.ok();
            }
            case "/changemobileoldconfirm.api": {
                Acct me = r.me();
                if (me.mobile == null) throw new Fail(13, "未绑定手机号");
                checkCode(s, me.mobile, r.need("code"));
                s.verified.put("old:" + me.id, System.currentTimeMillis());
                return Store.ok();
            }
            case "/changemobile.api": {
                Acct me = r.me();
                String mobile = r.need("mobile");
                // the current screens confirm the old phone first (changeMobileOld*), the older ones go straight here
                if (s.byMobile(mobile) != null) throw new Fail(4, "该手机号已被绑定");
                me.pendingMobile = mobile;
                s.sms.put(mobile, s.code());
                return Store.ok();
            }
            case "/changemobileconfirm.api": {
                Acct me = r.me();
                if (me.pendingMobile == null) throw new Fail(13, "请先获取验证码");
                checkCode(s, me.pendingMobile, r.need("code"));
                me.mobile = me.pendingMobile;
                me.pendingMobile = null;
                s.verified.remove("old:" + me.id);
                return s.user(me, me);
            }
            case "/changepwd.api": {
                Acct me = r.me();
                if (me.password != null && !me.password.equals(hash(r.need("oldPassword")))) throw new Fail(11, "原密码错误");
                me.password = hash(r.need("password"));
                return o("result", 1);
            }
            case "/v2/pushtoken.api":
                r.me().pushToken = r.str("pushTocken");
                return Store.ok();
            case "/v2/public/welcome.api": {
                String host = java.net.URI.create(LocalBackend.base()).getHost();
                JsonArray hosts = new JsonArray();
                hosts.add(host + ":" + System.getProperty("mivator.mqtt.port", "1883"));
                JsonObject welcome = o("chatServerHosts", hosts, "giftVersion", Seed.GIFTS.length, "livePause", "", "liveConnecting", "",
                        "allowPublishVideo", 1, "showIncome", 1, "showTask", 0, "isRealNameAuth", 0, "isShowMyOrder", 0,
                        "hotIndex", 0, "recommendHost", 0, "recommendOnce", 0, "showAppRecommend", 0,
                        "weixinShareLogoEnable", 0, "weixinShareLogo", "", "gradeExplainUrl", LocalBackend.base() + "/h5/grade.html");
                if (s.release != null && r.num("versionCode") < s.release.get("versionCode").getAsInt()) {
                    welcome.add("newVersion", s.release);
                }
                return welcome;
            }
            case "/my/profile/get.api":
            case "/user/my.api":
                return s.user(r.me(), r.me());
            case "/my/profile/update.api":
                return update(s, r, r.me());
            case "/my/logo/new.api": {
                Acct me = r.me();
                String url = Files.resolve(s, r.need("id"));
                Store.Logo logo = null;
                for (Store.Logo l : me.logos) {
                    if (String.valueOf(l.id).equals(r.str("logoId"))) logo = l;
                }
                if (logo == null) {
                    logo = new Store.Logo();
                    logo.id = s.next();
                    me.logos.add(logo);
                }
                logo.url = url;
                me.logourl = me.logos.get(0).url;
                return o("id", logo.id, "logourl", logo.url);
            }
            case "/my/logo/delete.api": {
                Acct me = r.me();
                int id = r.num("id");
                for (Store.Logo l : new ArrayList<Store.Logo>(me.logos)) {
                    if (l.id == id) me.logos.remove(l);
                }
                me.logourl = me.logos.isEmpty() ? "" : me.logos.get(0).url;
                return Store.ok();
            }
            case "/my/logo/sort.api": {
                Acct me = r.me();
                List<Store.Logo> sorted = new ArrayList<Store.Logo>();
                if (r.p.has("ids") && r.p.get("ids").isJsonArray()) {
                    for (JsonElement e : r.p.getAsJsonArray("ids")) {
                        for (Store.Logo l : me.logos) {
                            if (l.id == e.getAsInt()) sorted.add(l);
                        }
                    }
                }
                for (Store.Logo l : me.logos) {
                    if (!sorted.contains(l)) sorted.add(l);
                }
                me.logos = sorted;
                me.logourl = sorted.isEmpty() ? "" : sorted.get(0).url;
                JsonArray a = new JsonArray();
                for (Store.Logo l : sorted) a.add(o("id", l.id, "logourl", l.url));
                return a;
            }
            case "/dic/area.api": {
                JsonArray a = new JsonArray();
                for (Object[] p : Seed.AREAS) {
                    JsonArray cities = new JsonArray();
                    for (int i = 2; i + 1 < p.length; i += 2) cities.add(o("id", p[i], "name", p[i + 1]));
                    a.add(o("id", p[0], "name", p[1], "cities", cities));
                }
                return a;
            }
            default:
                return LocalBackend.NONE;
        }
    }

    /** The phone and password sign-in (userid = mobile, token = password). */
    private static JsonObject mobileLogin(Store s, Req r) {
        Acct a = s.byMobile(r.need("userid"));
        if (a == null || a.password == null || !a.password.equals(hash(r.need("token")))) {
            throw new Fail(11, "手机号或密码错误");
        }
        return signedIn(s, r, a);
    }

    /** The signed-in user with a new token; progress tells the older screens whether the nickname is still to be set. */
    private static JsonObject signedIn(Store s, Req r, Acct a) {
        r.signIn(a);
        JsonObject u = s.user(a, a);
        u.addProperty("token", s.newToken(a));
        u.add("progress", o("isfinishNickname", a.nickname.isEmpty() ? 0 : 1));
        return u;
    }

    /** The code must be the last one issued to that phone; it is used up by a match. */
    static void checkCode(Store s, String mobile, String code) {
        String issued = s.sms.get(mobile);
        if (issued == null || !issued.equals(code.trim())) throw new Fail(11, "验证码错误");
        s.sms.remove(mobile);
    }

    private static boolean confirmed(Store s, String key) {
        Long at = s.verified.get(key);
        return at != null && System.currentTimeMillis() - at < CONFIRM_MS;
    }

    private static Object bind(Store s, Req r, String type, boolean rebind) {
        Acct me = r.me();
        String openid = r.need("userid");
        for (Acct a : s.accts.values()) {
            String[] b = a.binds.get(type);
            if (a != me && b != null && b[0].equals(openid)) {
                if (!rebind) throw new Fail(4, "该账号已绑定其他用户");
                a.binds.remove(type);
            }
        }
        me.binds.put(type, new String[]{openid, r.str("token")});
        return s.user(me, me);
    }

    private static Object unbind(Req r, String type) {
        Acct me = r.me();
        if (!me.binds.containsKey(type)) throw new Fail(13, "未绑定");
        if (me.mobile == null && me.binds.size() == 1) throw new Fail(13, "请先绑定手机号，再解除唯一的登录方式");
        me.binds.remove(type);
        return Store.ok();
    }

    private static Object update(Store s, Req r, Acct me) {
        if (r.has("nickname")) me.nickname = r.str("nickname");
        if (r.has("logourl")) me.logourl = Files.resolve(s, r.str("logourl"));
        if (r.has("introduction")) me.introduction = r.str("introduction");
        if (r.has("verifiedReason")) me.verifiedReason = r.str("verifiedReason");
        if (r.has("email")) me.email = r.str("email");
        if (r.has("wkey")) me.wkey = r.str("wkey");
        if (r.has("jobStatus")) me.jobStatus = r.num("jobStatus");
        if (r.has("gender")) me.profile.addProperty("gender", r.num("gender"));
        merge(me.control, r.obj("control"));
        merge(me.profile, r.obj("updateProfile"));
        if (r.p.has("contactShows") && r.p.get("contactShows").isJsonArray() && r.p.getAsJsonArray("contactShows").size() > 0) {
            me.contactShows = r.p.getAsJsonArray("contactShows");
        }
        return s.user(me, me);
    }

    private static void merge(JsonObject into, JsonObject from) {
        if (from == null) return;
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue());
        }
    }

    static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("mivator:" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
