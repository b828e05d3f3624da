// Backend stand-in: follows, fans, mutual friends and their search, people search and recommendations, blacklist and hidden timelines, a user's home page, nearby people and posts, face-score votes and rankings, meet-ups.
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
                JsonArray followed = new JsonArray();
                if (r.p.has("userids") && r.p.get("userids").isJsonArray()) {
                    for (JsonElement e : r.p.getAsJsonArray("userids")) {
                        follow(s, me, s.acct(e.getAsString()));
                        followed.add(o("userid", e.getAsString()));
                    }
                }
                return followed;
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
                int fresh = who == me && type.equals("followers") ? me.newFans : 0;
                if (who == me && type.equals("followers")) me.newFans = 0;
                // /user/list.api pages by offset (the rows already shown), /user/doublelist.api by page number
                int from = path.contains("double") ? (r.page() - 1) * r.size(20) : Math.max(0, r.num("page"));
                JsonArray users = s.users(list.subList(Math.min(from, list.size()), Math.min(list.size(), from + r.size(20))), me);
                return o("users", users, "list", users, "count", list.size(), "newCount", fresh, "filters", new JsonArray());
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
                return o("result", o("userid", String.valueOf(me.id), "blockid", String.valueOf(other.id), "systime", System.currentTimeMillis()));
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
                for (Acct a : gender(new ArrayList<Acct>(s.accts.values()), r.str("gender"))) {
                    if (a != me && Store.km(me.lat, me.lon, a.lat, a.lon) >= 0 && !me.blocks.contains(a.id)) list.add(a);
                }
                Collections.sort(list, new Comparator<Acct>() {
                    public int compare(Acct x, Acct y) {
                        return Double.compare(Store.km(me.lat, me.lon, x.lat, x.lon), Store.km(me.lat, me.lon, y.lat, y.lon));
                    }
                });
                return o("city", Seed.nearestCity(me.lat, me.lon)[1], "users", s.users(Store.page(list, r.page(), r.size(20)), me));
            }
            case "/v3/portal/recommendonce.api": {
                Acct me = r.me();
                List<Acct> list = popular(s, me, Integer.MAX_VALUE);
                return o("users", s.users(Store.page(list, r.page(), r.size(20)), me), "page", r.page(), "totalPage", (list.size() + 19) / 20);
            }
            case "/v3/subscribe/subs.api": {
                Acct me = r.me();
                for (Acct a : popular(s, me, 20)) {
                    if (!a.blocks.contains(me.id)) follow(s, me, a);
                }
                return Store.ok();
            }
            case "/v3/portal/newjoin.api": {
                Acct me = r.meOrNull();
                List<Acct> all = new ArrayList<Acct>(s.accts.values());
                Collections.reverse(all);
                all.remove(me);
                return o("users", s.users(Store.page(gender(all, r.str("gender")), r.page(), r.size(20)), me), "trades", new JsonArray(),
                        "ads", new JsonArray(), "latest", all.isEmpty() ? null : all.get(0).created);
            }
            case "/user/recommends.api":
                return ladder(s.users(Store.page(popular(s, r.meOrNull(), Integer.MAX_VALUE), r.page(), r.size(20)), r.meOrNull()));
            case "/ranking/score.api": {
                JsonArray users = new JsonArray();
                for (Acct a : Store.page(rated(s, 0, Long.MAX_VALUE), Math.max(1, r.num("page")), 20)) users.add(scored(s, a, r.meOrNull(), 0, Long.MAX_VALUE));
                return ladder(users);
            }
            case "/ranking/rating.api": {
                // period 1 newest rated users, 2 one week (weekno weeks back), 3 all time; lid 0 women, 1 men, 2 all
                long week = 7L * 24 * 3600 * 1000;
                int period = r.num("period");
                long to = period == 2 ? System.currentTimeMillis() + 1 - r.num("weekno") * week : Long.MAX_VALUE;
                long from = period == 2 ? to - week : 0;
                List<Acct> all = gender(rated(s, from, to), r.str("lid"));
                if (period == 1) {
                    Collections.sort(all, new Comparator<Acct>() {
                        public int compare(Acct x, Acct y) {
                            return Long.compare(y.created, x.created);
                        }
                    });
                }
                JsonArray users = new JsonArray();
                for (Acct a : Store.page(all, Math.max(1, r.num("page")), 20)) users.add(scored(s, a, r.meOrNull(), from, to));
                boolean last = Math.max(1, r.num("page")) * 20 >= all.size();
                JsonObject out = ladder(users);
                out.addProperty("weekno", r.num("weekno"));
                out.addProperty("weekEnd", period == 2 && last ? 1 : 0);
                out.addProperty("dataEnd", last && (period != 2 || rated(s, 0, from).isEmpty()) ? 1 : 0);
                return out;
            }
            case "/score/show.api":
            case "/score/vote.api": {
                Acct me = r.me();
                Acct to = s.acct(r.need("toid"));
                if (path.contains("vote")) vote(s, me, to, r.num("score"), r.has("content") ? r.str("content").trim() : "");
                JsonObject u = scored(s, to, me, 0, Long.MAX_VALUE);
                JsonArray tips = new JsonArray();
                tips.add("负分");
                for (int i = 0; i <= 10; i++) tips.add(i + "分");
                u.add("scoreTips", tips);
                u.addProperty("scoreMsg", u.get("scoreUserCount").getAsInt() + "人已评分");
                return u;
            }
            case "/score/users.api": {
                Acct me = r.me();
                Acct to = s.acct(r.need("toid"));
                List<Store.Comment> list = new ArrayList<Store.Comment>();
                for (Store.Comment c : s.commentsOf(-to.id)) {
                    if (r.num("onlyScores") != 1 || c.upid == 0) list.add(0, c);
                }
                int fresh = to == me ? me.newScores : 0;
                if (to == me) me.newScores = 0;
                JsonArray users = new JsonArray();
                for (Store.Comment c : Store.page(list, Math.max(1, r.num("page")), 20)) users.add(scoreItem(s, c, me));
                return o("vu", scored(s, to, me, 0, Long.MAX_VALUE), "users", users, "filters", new JsonArray(), "newCount", fresh);
            }
            case "/comment/scorenew.api": {
                Acct me = r.me();
                Store.Comment up = s.comments.get(r.num("upid") != 0 ? r.num("upid") : r.num("topicid"));
                if (up == null || up.topic >= 0) throw new Fail(7, "评分不存在");
                String content = r.has("content") ? r.str("content").trim() : "";
                if (content.isEmpty() && r.num("audioId") == 0) throw new Fail(1, "评论不能为空");
                Store.Comment c = new Store.Comment();
                c.id = s.next();
                c.topic = up.topic;
                c.author = me.id;
                c.upid = up.id;
                c.type = 7;
                c.content = content;
                s.comments.put(c.id, c);
                return scoreItem(s, c, me);
            }
            case "/v3/status/block/update.api": {
                Acct me = r.me();
                Acct other = s.acct(r.need("userid"));
                if (r.has("blockStatus") && r.num("blockStatus") == 1) me.hidden.add(other.id);
                else if (r.has("blockStatus")) me.hidden.remove(other.id);
                JsonObject u = s.user(other, me);
                u.addProperty("blockStatus", me.hidden.contains(other.id) ? 1 : 0);
                return u;
            }
            case "/v3/status/block/list.api": {
                Acct me = r.me();
                List<Acct> list = new ArrayList<Acct>();
                for (Integer id : me.hidden) list.add(s.accts.get(id));
                return s.users(Store.page(list, r.page(), r.size(20)), me);
            }
            case "/user/v2/status.api":
            case "/dianping/user_exper_dynamic.api": {
                Acct me = r.meOrNull();
                Acct who = r.has("userid") ? s.acct(r.str("userid")) : r.me();
                List<Object> items = new ArrayList<Object>();
                for (Object x : authored(s, who)) {
                    int id = x instanceof Store.Post ? ((Store.Post) x).id : ((Store.Show) x).id;
                    boolean review = x instanceof Store.Post && ((Store.Post) x).bizid != 0;
                    if ((r.num("maxId") == 0 || id < r.num("maxId")) && (review || path.startsWith("/user"))) items.add(x);
                }
                JsonArray status = s.dynamics(items.subList(0, Math.min(20, items.size())), me);
                if (path.startsWith("/dianping")) return status;
                JsonObject h = home(s, me, who);
                h.add("status", status);
                return h;
            }
            case "/wemeet/list.api":
            case "/wemeet/my.api": {
                Acct me = path.contains("my") ? r.me() : r.meOrNull();
                List<JsonObject> list = new ArrayList<JsonObject>();
                for (Object[] w : Seed.WEMEETS) {
                    java.util.Set<Integer> in = enrolled(s, (Integer) w[0]);
                    if (path.contains("my") && !in.contains(me.id)) continue;
                    list.add(o("id", w[0], "meetTitle", w[1], "meetTime", w[2], "meetPlace", w[3], "showCount", String.valueOf(in.size()),
                            "enroll", me != null && in.contains(me.id) ? 2 : 1, "enrollUrl", LocalBackend.base() + "/h5/wemeet_" + w[0] + ".html",
                            "user", o("nickname", w[4], "lid", w[5])));
                }
                return o("list", Store.page(list, r.page(), r.size(20)), "filters", new JsonArray(), "orders", new JsonArray(),
                        "provinces", new JsonArray(), "ads", new JsonArray());
            }
            case "/wemeet/enroll.api":
            case "/wemeet/quit.api": {
                Acct me = r.me();
                int id = r.num("wemeetId");
                if (Seed.wemeet(id) == null) throw new Fail(7, "活动不存在");
                if (path.contains("enroll")) enrolled(s, id).add(me.id);
                else enrolled(s, id).remove(me.id);
                return Store.ok();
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
                return o("list", a, "status", a, "channels", new JsonArray(), "city", Seed.nearestCity(me.lat, me.lon)[1]);
            }
            default:
                return LocalBackend.NONE;
        }
    }

    /** Users whose profile gender is the one asked (0 women, 1 men); all for any other value (-1, 2: all) or none. */
    static List<Acct> gender(List<Acct> list, String gender) {
        if (!"0".equals(gender) && !"1".equals(gender)) return list;
        List<Acct> out = new ArrayList<Acct>();
        for (Acct a : list) {
            if (a.profile.has("gender") && gender.equals(a.profile.get("gender").getAsString())) out.add(a);
        }
        return out;
    }

    /** The ranking lists' reply: the users with the periods, levels and catalogs to choose from. */
    static JsonObject ladder(JsonArray users) {
        JsonArray periods = new JsonArray(), lids = new JsonArray(), catalogs = new JsonArray();
        String[] p = {"最新", "周榜", "总榜"}, l = {"女颜", "男颜", "全部"};
        for (int i = 0; i < p.length; i++) periods.add(o("id", i + 1, "name", p[i]));
        for (int i = 0; i < l.length; i++) lids.add(o("id", i, "name", l[i]));
        catalogs.add(o("id", 1, "name", "颜值"));
        return o("users", users, "periods", periods, "lids", lids, "catalogs", catalogs, "citys", new JsonArray());
    }

    /** A face-score vote as points: 1 to 10 as given, "0" (-1) as 0, "negative" (-2) as -1. */
    static int points(int score) {
        return score > 0 ? score : score + 1;
    }

    /** {votes, average} of the votes on a user's face-score board cast between from and to. */
    static double[] score(Store s, Acct a, long from, long to) {
        int n = 0, sum = 0;
        for (Store.Comment c : s.commentsOf(-a.id)) {
            if (c.upid == 0 && c.time >= from && c.time < to) {
                n++;
                sum += points(c.score);
            }
        }
        return new double[]{n, n == 0 ? 0 : (double) sum / n};
    }

    /** Users with votes between from and to, best average first. */
    static List<Acct> rated(final Store s, final long from, final long to) {
        List<Acct> list = new ArrayList<Acct>();
        for (Acct a : s.accts.values()) if (score(s, a, from, to)[0] > 0) list.add(a);
        Collections.sort(list, new Comparator<Acct>() {
            public int compare(Acct x, Acct y) {
                return Double.compare(score(s, y, from, to)[1], score(s, x, from, to)[1]);
            }
        });
        return list;
    }

    /** A user with the face score of the votes between from and to, and the viewer's own vote. */
    static JsonObject scored(Store s, Acct a, Acct viewer, long from, long to) {
        JsonObject u = s.user(a, viewer);
        double[] sc = score(s, a, from, to);
        Store.Comment mine = null;
        for (Store.Comment c : s.commentsOf(-a.id)) if (viewer != null && c.upid == 0 && c.author == viewer.id) mine = c;
        u.addProperty("score", (float) sc[1]);
        u.addProperty("starScore", (float) sc[1] / 2);
        u.addProperty("ladderScore", (int) Math.round(sc[1] * 10));
        u.addProperty("scoreUserCount", (int) sc[0]);
        u.addProperty("scoreWeekUserCount", (int) score(s, a, System.currentTimeMillis() - 7L * 24 * 3600 * 1000, Long.MAX_VALUE)[0]);
        u.addProperty("minScoreUserCount", 0);
        u.addProperty("isVote", mine != null ? 1 : 0);
        u.addProperty("myScore", mine == null ? 0 : mine.score);
        u.addProperty("myScoreComment", mine == null ? "" : mine.content);
        return u;
    }

    /** One vote (or a reply to it) on a face-score board, as the older screens' user row reads it. */
    static JsonObject scoreItem(Store s, Store.Comment c, Acct viewer) {
        JsonObject u = s.user(s.accts.get(c.author), viewer);
        u.addProperty("id", c.id);
        u.addProperty("myScore", c.score);
        u.addProperty("reason", c.content); // the words, where the older score list reads them
        u.addProperty("systime", c.time);
        Store.Comment up = s.comments.get(c.upid);
        if (up != null) u.add("upUser", s.user(s.accts.get(up.author), viewer));
        return u;
    }

    /** One vote per voter and user: a second one replaces the first. Scores are 1 to 10, -1 ("0") or -2 ("negative"). */
    static void vote(Store s, Acct me, Acct to, int score, String content) {
        if (to == me) throw new Fail(13, "不能给自己评分");
        if (score < -2 || score == 0 || score > 10) throw new Fail(13, "评分无效");
        Store.Comment vote = null;
        for (Store.Comment c : s.commentsOf(-to.id)) if (c.upid == 0 && c.author == me.id) vote = c;
        if (vote == null) {
            vote = new Store.Comment();
            vote.id = s.next();
            vote.topic = -to.id;
            vote.author = me.id;
            vote.type = 7;
            s.comments.put(vote.id, vote);
            to.newScores++;
        }
        vote.score = score;
        vote.content = content;
        vote.time = System.currentTimeMillis();
    }

    static java.util.Set<Integer> enrolled(Store s, int wemeet) {
        if (!s.enrolls.containsKey(wemeet)) s.enrolls.put(wemeet, new java.util.LinkedHashSet<Integer>());
        return s.enrolls.get(wemeet);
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

    /** A user's posts and shows, newest first. */
    static List<Object> authored(Store s, Acct who) {
        List<Object> items = new ArrayList<Object>();
        for (Store.Post p : s.posts.values()) if (p.author == who.id) items.add(p);
        for (Store.Show w : s.shows.values()) if (w.author == who.id) items.add(w);
        Content.sortNewest(items);
        return items;
    }

    /** A user's page: the user and a timeline of their posts, shows and live room, newest first. */
    static JsonObject home(Store s, Acct viewer, Acct who) {
        if (viewer != null && who.blocks.contains(viewer.id)) throw new Fail(13, "对方已将你拉黑");
        if (viewer != who) who.visits++;
        JsonArray timeline = new JsonArray();
        Store.Room live = s.liveRoomOf(who.id);
        if (live != null) timeline.add(s.roomItem(live, viewer));
        int sayings = 0, reviews = 0, works = 0;
        JsonArray workPics = new JsonArray(); // the shows, as the older information page's works entry reads them
        for (Object x : authored(s, who)) {
            if (x instanceof Store.Post) {
                sayings++;
                if (((Store.Post) x).bizid != 0) reviews++;
            } else {
                works++;
                workPics.add(o("id", ((Store.Show) x).id, "topicid", ((Store.Show) x).id, "type", 0, "pic", ((Store.Show) x).cover));
            }
            timeline.add(x instanceof Store.Post ? s.post((Store.Post) x, viewer) : s.show((Store.Show) x, viewer));
        }
        return o("user", s.user(who, viewer), "timeline", timeline, "dynamicCount", sayings, "experDynCount", reviews,
                "sidebar", new JsonArray(), "roomId", live == null ? 0 : live.id,
                "audienceNum", live == null ? 0 : live.audience.size(), "audienceTotal", live == null ? 0 : live.everyone.size(),
                "chatGroupId", live == null ? null : "fv/vb/chatroom/" + live.id,
                "homeData", o("friendsCount", s.mutuals(who).size(), "worksCount", works, "works", workPics, "sayingCount", sayings, "hideAllMyFriends", 0,
                        "contact", who.profile)); // the contact fields (mobile, qq, weixin ...) are the profile's
    }
}
