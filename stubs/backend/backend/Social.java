// Backend stand-in: follows, fans, mutual friends and their search, people search and recommendations, blacklist, a user's home page, nearby people and posts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import backend.LocalBackend.Fail;
import backend.Store.Acct;

import static backend.Store.o;

class Social {

    static Object handle(String path, Req r, final Store s) {
        switch (path) {
            case "/user/follow.api": {
                follow(s, r.me(), s.acct(r.need("userid")));
                return Store.ok();
            }
            case "/user/follows.api": {
                Acct me = r.me();
                if (r.p.has("userids") && r.p.get("userids").isJsonArray()) {
                    for (JsonElement e : r.p.getAsJsonArray("userids")) follow(s, me, s.acct(e.getAsString()));
                }
                return Store.ok();
            }
            case "/user/cancel.api": {
                r.me().follows.remove(s.acct(r.need("userid")).id);
                return Store.ok();
            }
            case "/user/list.api":
            case "/user/doublelist.api": {
                Acct me = r.me();
                Acct who = r.has("userid") ? s.acct(r.str("userid")) : me;
                String type = path.contains("double") ? "double_follow" : String.valueOf(r.str("type"));
                List<Acct> list = relation(s, who, type);
                if (who == me && type.equals("followers")) me.newFans = 0;
                return o("users", s.users(Store.page(list, r.page(), r.size(20)), me));
            }
            case "/find/follows.api":
            case "/find/fans.api":
            case "/find/double.api": {
                Acct me = r.me();
                Acct who = r.has("userid") ? s.acct(r.str("userid")) : me;
                String type = path.contains("follows") ? "follows" : path.contains("fans") ? "followers" : "double_follow";
                return o("users", s.users(Store.page(match(relation(s, who, type), r.str("con")), r.page(), r.size(20)), me),
                        "suggests", new JsonArray());
            }
            case "/find/people.api": {
                Acct me = r.meOrNull();
                List<Acct> all = new ArrayList<Acct>(s.accts.values());
                Collections.reverse(all);
                all.remove(me);
                return o("users", s.users(Store.page(match(all, r.str("con")), r.page(), r.size(20)), me),
                        "suggests", new JsonArray(), "filters", new JsonArray(), "skills", new JsonArray(), "trades", new JsonArray());
            }
            case "/find/recommkey.api": {
                JsonArray keys = new JsonArray();
                for (Acct a : popular(s, null, 3)) keys.add(o("key", a.nickname, "type", 1));
                for (Object[] c : Seed.CATEGORIES) keys.add(o("key", c[1], "type", 2, "cityId", r.str("cityId")));
                return o("keys", keys);
            }
            case "/discovery/recomm.api": {
                Acct me = r.meOrNull();
                return o("lids", new JsonArray(), "users", s.users(Store.page(popular(s, me, Integer.MAX_VALUE), r.page(), r.size(20)), me));
            }
            case "/index/recomm/user.api": {
                Acct me = r.me();
                JsonArray a = new JsonArray();
                for (Acct x : popular(s, me, 20)) {
                    JsonObject u = s.user(x, me);
                    u.addProperty("reason", s.fans(x).size() + "位粉丝");
                    u.addProperty("isChecked", true);
                    a.add(u);
                }
                return a;
            }
            case "/bl/add.api":
            case "/bl/block.api": {
                Acct me = r.me();
                Acct other = s.acct(r.need("userid"));
                me.blocks.add(other.id);
                me.follows.remove(other.id);
                other.follows.remove(me.id);
                return Store.ok();
            }
            case "/bl/list.api": {
                Acct me = r.me();
                List<Acct> list = new ArrayList<Acct>();
                for (Integer id : me.blocks) list.add(s.accts.get(id));
                return s.users(Store.page(list, r.page(), r.size(20)), me);
            }
            case "/bl/release.api":
                r.me().blocks.remove(s.acct(r.need("userid")).id);
                return Store.ok();
            case "/user/home.api":
                return home(s, r.meOrNull(), s.acct(r.has("userid") ? r.str("userid") : String.valueOf(r.me().id)));
            case "/nearby/users.api": {
                final Acct me = r.me();
                List<Acct> list = new ArrayList<Acct>();
                for (Acct a : s.accts.values()) {
                    boolean gender = !r.has("gender") || r.num("gender") < 0 || a.profile.has("gender") && r.str("gender").equals(a.profile.get("gender").getAsString());
                    if (a != me && gender && Store.km(me.lat, me.lon, a.lat, a.lon) >= 0 && !me.blocks.contains(a.id)) list.add(a);
                }
                Collections.sort(list, new Comparator<Acct>() {
                    public int compare(Acct x, Acct y) {
                        return Double.compare(Store.km(me.lat, me.lon, x.lat, x.lon), Store.km(me.lat, me.lon, y.lat, y.lon));
                    }
                });
                return o("city", Seed.nearestCity(me.lat, me.lon)[1], "users", s.users(Store.page(list, r.page(), r.size(20)), me));
            }
            case "/nearby/status.api": {
                final Acct me = r.me();
                List<Store.Post> list = new ArrayList<Store.Post>();
                for (Store.Post p : s.posts.values()) {
                    if (Store.km(me.lat, me.lon, p.lat, p.lon) >= 0) list.add(p);
                }
                Collections.sort(list, new Comparator<Store.Post>() {
                    public int compare(Store.Post x, Store.Post y) {
                        return Double.compare(Store.km(me.lat, me.lon, x.lat, x.lon), Store.km(me.lat, me.lon, y.lat, y.lon));
                    }
                });
                JsonArray a = new JsonArray();
                for (Store.Post p : Store.page(list, r.page(), r.size(20))) a.add(s.post(p, me));
                return o("list", a, "city", Seed.nearestCity(me.lat, me.lon)[1]);
            }
            default:
                return LocalBackend.NONE;
        }
    }

    static void follow(Store s, Acct me, Acct other) {
        if (other == me) throw new Fail(13, "不能关注自己");
        if (other.blocks.contains(me.id)) throw new Fail(13, "对方已将你拉黑");
        if (me.follows.add(other.id)) other.newFans++;
    }

    static List<Acct> relation(Store s, Acct who, String type) {
        if (type.equals("follows")) {
            List<Acct> list = new ArrayList<Acct>();
            for (Integer id : who.follows) list.add(s.accts.get(id));
            return list;
        }
        if (type.equals("followers")) return s.fans(who);
        if (type.equals("double_follow") || type.equals("mutuals")) return s.mutuals(who);
        throw new Fail(13, "unknown type " + type);
    }

    /** Users whose nickname holds the words, or whose number is them; all when there are none. */
    static List<Acct> match(List<Acct> list, String con) {
        if (con == null || con.trim().isEmpty()) return list;
        String q = con.trim().toLowerCase(Locale.ROOT);
        List<Acct> out = new ArrayList<Acct>();
        for (Acct a : list) {
            if (a.nickname.toLowerCase(Locale.ROOT).contains(q) || String.valueOf(a.id).equals(q)) out.add(a);
        }
        return out;
    }

    /** Users with the most fans, without me and those I follow. */
    static List<Acct> popular(final Store s, Acct me, int max) {
        List<Acct> list = new ArrayList<Acct>();
        for (Acct a : s.accts.values()) {
            if (a != me && (me == null || !me.follows.contains(a.id))) list.add(a);
        }
        Collections.sort(list, new Comparator<Acct>() {
            public int compare(Acct x, Acct y) {
                return s.fans(y).size() - s.fans(x).size();
            }
        });
        return list.subList(0, Math.min(max, list.size()));
    }

    /** A user's page: the user and a timeline of their posts, shows and live room, newest first. */
    static JsonObject home(Store s, Acct viewer, Acct who) {
        if (viewer != null && who.blocks.contains(viewer.id)) throw new Fail(13, "对方已将你拉黑");
        JsonArray timeline = new JsonArray();
        Store.Room live = s.liveRoomOf(who.id);
        if (live != null) timeline.add(s.roomItem(live, viewer));
        List<Object> items = new ArrayList<Object>();
        int sayings = 0, reviews = 0;
        for (Store.Post p : s.posts.values()) {
            if (p.author == who.id) {
                items.add(0, p);
                sayings++;
                if (p.bizid != 0) reviews++;
            }
        }
        int works = 0;
        for (Store.Show w : s.shows.values()) {
            if (w.author == who.id) {
                items.add(0, w);
                works++;
            }
        }
        for (Object x : items) timeline.add(x instanceof Store.Post ? s.post((Store.Post) x, viewer) : s.show((Store.Show) x, viewer));
        return o("user", s.user(who, viewer), "timeline", timeline, "dynamicCount", sayings, "experDynCount", reviews,
                "sidebar", new JsonArray(), "roomId", live == null ? 0 : live.id,
                "audienceNum", live == null ? 0 : live.audience.size(), "audienceTotal", live == null ? 0 : live.everyone.size(),
                "chatGroupId", live == null ? null : "fv/vb/chatroom/" + live.id,
                "homeData", o("friendsCount", s.mutuals(who).size(), "worksCount", works, "sayingCount", sayings));
    }
}
