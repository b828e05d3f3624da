// Backend stand-in: the in-memory state (fresh on each start) and the JSON views of it that the replies share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {

    static class Acct {
        int id;
        String mobile, password, nickname = "", logourl = "", introduction = "", email = "", verifiedReason = "", wkey = "";
        int jobStatus;
        /** a reviewer, granted by the operator (a test-only path): may tag posts with businesses (allowDianping) */
        boolean reviewer;
        JsonObject profile = new JsonObject();
        JsonObject control = Store.o("rpush", 1, "pushDynamic", 1, "pushMayknown", 1, "pushLive", 1, "pushComment", 1, "pushLikeComment", 1, "hidePositionFlag", 0);
        JsonArray contactShows = new JsonArray();
        List<Logo> logos = new ArrayList<Logo>();
        /** type (weixin, sina, qq) -> {openid, access token} */
        Map<String, String[]> binds = new HashMap<String, String[]>();
        double lat, lon;
        long created = System.currentTimeMillis();
        int balance, spent, income, incomeTotal;
        int newFans, newComments, newScores, visits;
        Set<Integer> follows = new LinkedHashSet<Integer>();
        Set<Integer> blocks = new LinkedHashSet<Integer>();
        /** users whose posts this one does not see in the follow timeline */
        Set<Integer> hidden = new LinkedHashSet<Integer>();
        String pushToken, pendingMobile;
        long timelineSeen;
        /** show groups: id -> name */
        Map<Integer, String> groups = new LinkedHashMap<Integer, String>();
    }

    static class Logo {
        int id;
        String url;
    }

    static class Post {
        int id, author, bizid, visits;
        String content = "", loc = "", videoUrl, messageId;
        List<String> pics = new ArrayList<String>();
        double lat, lon;
        long time = System.currentTimeMillis();
        Set<Integer> likes = new LinkedHashSet<Integer>(), visitors = new LinkedHashSet<Integer>();
    }

    static class Show {
        int id, author, visits, classid;
        String title = "", cover = "";
        JsonArray items = new JsonArray();
        long time = System.currentTimeMillis();
        Set<Integer> likes = new LinkedHashSet<Integer>(), visitors = new LinkedHashSet<Integer>();
    }

    /** A comment on a post or show; on a user's face-score board (topic = -user id) a vote carries its score. */
    static class Comment {
        int id, topic, author, upid, type, score, privatetype;
        String content = "";
        long time = System.currentTimeMillis();
        Set<Integer> likes = new LinkedHashSet<Integer>();
    }

    static class Room {
        int id, host, status, likes, rewardFee, hostIncome, bizId;
        String title = "";
        double lat, lon;
        long created = System.currentTimeMillis(), beat = created, closed;
        Set<Integer> audience = new LinkedHashSet<Integer>(), everyone = new LinkedHashSet<Integer>();
        Set<Integer> admins = new LinkedHashSet<Integer>(), muted = new LinkedHashSet<Integer>();
    }

    static class Msg {
        long rid, time = System.currentTimeMillis();
        int from, to;
        JsonObject body;
        boolean read, goneFrom, goneTo;
    }

    static class Reward {
        int id, from, to, giftNo, num, fee, hostIncome, roomId, sourceType, sourceId;
        String message = "";
        long time = System.currentTimeMillis();
        /** collected: the receiver has replied to the giver since (a chat tip's rewardStatus 1, else 2) */
        boolean received;
    }

    static class Order {
        String tradeNo;
        int user, fee;
        boolean paid;
    }

    /** A chat group (older screens). */
    static class Group {
        int id, owner;
        String name;
        long time = System.currentTimeMillis();
        Set<Integer> members = new LinkedHashSet<Integer>();
    }

    /** A system notice to one user (older screens): content, type, the sender's nickName and logo. */
    static class Notice {
        int id, to;
        JsonObject body;
        long time = System.currentTimeMillis();
    }

    final SecureRandom random = new SecureRandom();
    int seq = 1000, userSeq = 10000;
    final Map<Integer, Acct> accts = new LinkedHashMap<Integer, Acct>();
    final Map<String, Acct> sessions = new HashMap<String, Acct>();
    /** mobile -> the last verification code sent to it */
    final Map<String, String> sms = new HashMap<String, String>();
    /** mobile -> the password hash of a registration waiting for its code (older screens) */
    final Map<String, String> signups = new HashMap<String, String>();
    /** the latest app release offered to older versions (versionCode, version, updateUrl, releaseNote, level), none until a test sets one */
    JsonObject release;
    final Map<String, Long> verified = new HashMap<String, Long>();
    final Map<Integer, Post> posts = new LinkedHashMap<Integer, Post>();
    final Map<Integer, Show> shows = new LinkedHashMap<Integer, Show>();
    final Map<Integer, Comment> comments = new LinkedHashMap<Integer, Comment>();
    final Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
    final List<Msg> msgs = new ArrayList<Msg>();
    final List<Reward> rewards = new ArrayList<Reward>();
    final Map<String, Order> orders = new HashMap<String, Order>();
    final Map<Integer, Group> chatGroups = new LinkedHashMap<Integer, Group>();
    final List<Notice> notices = new ArrayList<Notice>();
    final Map<Integer, Set<Integer>> favorites = new HashMap<Integer, Set<Integer>>();
    /** meet-up id -> users enrolled */
    final Map<Integer, Set<Integer>> enrolls = new HashMap<Integer, Set<Integer>>();
    final List<String> feedback = new ArrayList<String>();
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** upload id -> stored file name */
    final Map<String, String> fileIds = new HashMap<String, String>();

    int next() {
        return ++seq;
    }

    String code() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    String newToken(Acct a) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(t, a);
        return t;
    }

    Acct acct(String userid) {
        try {
            Acct a = userid == null ? null : accts.get(Integer.parseInt(userid.trim()));
            if (a != null) return a;
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new LocalBackend.Fail(7, "用户不存在");
    }

    Acct byMobile(String mobile) {
        for (Acct a : accts.values()) {
            if (mobile != null && mobile.equals(a.mobile)) return a;
        }
        return null;
    }

    List<Acct> fans(Acct a) {
        List<Acct> out = new ArrayList<Acct>();
        for (Acct x : accts.values()) {
            if (x.follows.contains(a.id)) out.add(x);
        }
        return out;
    }

    List<Acct> mutuals(Acct a) {
        List<Acct> out = new ArrayList<Acct>();
        for (Acct x : fans(a)) {
            if (a.follows.contains(x.id)) out.add(x);
        }
        return out;
    }

    Room liveRoomOf(int user) {
        for (Room r : rooms.values()) {
            if (r.host == user && r.status == 1) return r;
        }
        return null;
    }

    /** Km between two positions; -1 when either is unknown. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        if ((lat1 == 0 && lon1 == 0) || (lat2 == 0 && lon2 == 0)) return -1;
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static String distance(double km) {
        return km < 0 ? null : String.format(java.util.Locale.ROOT, "%.2fkm", km);
    }

    static String ago(long time) {
        long min = (System.currentTimeMillis() - time) / 60000;
        return min < 1 ? "刚刚" : min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前";
    }

    /** A page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- JSON ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject ok() {
        return o("result", true);
    }

    /** A user as the app's User reads it; relations and distance are seen from viewer. */
    JsonObject user(Acct a, Acct viewer) {
        JsonArray logos = new JsonArray();
        for (Logo l : a.logos) logos.add(o("id", l.id, "logourl", l.url));
        int mutual = mutuals(a).size();
        JsonObject profile = a.profile.deepCopy(); // the app takes every profile to carry the gender and the three measurements
        if (!profile.has("gender")) profile.addProperty("gender", -1); // not given yet
        for (String k : new String[] {"shape1", "shape2", "shape3"}) if (!profile.has(k)) profile.addProperty(k, 0); // not given yet
        JsonObject u = o("userid", String.valueOf(a.id), "nickname", a.nickname, "logourl", a.logourl,
                "pinyinname", a.nickname.isEmpty() ? "xy" + a.id : a.nickname, // a new account's default name, until it names itself
                "xynumber", String.valueOf(a.id), "introduction", a.introduction, "email", a.email,
                "verified", a.verifiedReason.isEmpty() ? 0 : 1, "verifiedReason", a.verifiedReason, "wkey", a.wkey,
                "jobStatus", a.jobStatus, "allowDianping", a.reviewer ? 1 : 0, "systime", a.created, "lid", 1, "visitCount", a.visits,
                "payUser", a.spent > 0 ? 1 : 0, "consumeLevel", Math.min(a.spent / 1000, 30),
                "consumeLevelName", "LV" + Math.min(a.spent / 1000, 30), "userIncome", a.incomeTotal,
                "liveStatus", liveRoomOf(a.id) != null ? 1 : 0,
                "isFollower", viewer != null && viewer.follows.contains(a.id) ? 1 : 0,
                "isFans", viewer != null && a.follows.contains(viewer.id) ? 1 : 0,
                "isDouble", viewer != null && viewer.follows.contains(a.id) && a.follows.contains(viewer.id) ? 1 : 0,
                "isBlock", viewer != null && viewer.blocks.contains(a.id) ? 1 : 0,
                "counter", o("followcount", a.follows.size(), "fanscount", fans(a).size(), "bifollowcount", mutual,
                        "newFansCount", a.newFans, "supportCount", 0, "totalViewCount", 0, "strTotalViewCount", "0"),
                "logos", logos, "profile", profile, "contactShows", a.contactShows,
                "gender", profile.get("gender"), // the older User unboxes it too
                "province", a.profile.has("provinceid") ? a.profile.get("provinceid") : null,
                "city", a.profile.has("cityid") ? a.profile.get("cityid") : null);
        if (viewer != null && viewer != a) {
            u.add("distance", el(distance(km(viewer.lat, viewer.lon, a.lat, a.lon))));
        }
        if (viewer == a) {
            u.add("control", a.control);
            u.addProperty("rechargeFee", a.balance);
            if (a.mobile != null) u.add("bindingMobile", o("mobileNumber", a.mobile));
            if (a.binds.containsKey("sina")) u.add("weibo", o("uid", a.binds.get("sina")[0], "expired", 0));
            if (a.binds.containsKey("weixin")) u.add("weChat", o("openid", a.binds.get("weixin")[0], "expired", 0));
            if (a.binds.containsKey("qq")) u.add("qqProfile", o("openid", a.binds.get("qq")[0], "expired", 0));
        }
        return u;
    }

    JsonArray users(Collection<Acct> list, Acct viewer) {
        JsonArray a = new JsonArray();
        for (Acct x : list) a.add(user(x, viewer));
        return a;
    }

    static JsonArray pics(List<String> urls, int owner) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < urls.size(); i++) {
            a.add(o("id", i + 1, "picid", urls.get(i), "xingyuid", owner, "picWidth", 640, "picHeight", 640,
                    "pic640Width", 640, "pic640Height", 640));
        }
        return a;
    }

    private void author(JsonObject t, Acct a, Acct viewer) {
        JsonObject u = user(a, viewer);
        t.add("author", u);
        t.add("fromUser", u);
        t.addProperty("userid", String.valueOf(a.id));
        t.addProperty("authorId", String.valueOf(a.id));
        t.addProperty("authorNickname", a.nickname);
        t.addProperty("authorAvatar", a.logourl);
        t.add("authorPayUser", u.get("payUser"));
        t.add("authorConsumeLevel", u.get("consumeLevel"));
        t.addProperty("authorVerifiedReason", a.verifiedReason);
    }

    List<Comment> commentsOf(int topic) {
        List<Comment> out = new ArrayList<Comment>();
        for (Comment c : comments.values()) {
            if (c.topic == topic) out.add(c);
        }
        return out;
    }

    JsonArray zans(Set<Integer> likes) {
        JsonArray a = new JsonArray();
        for (Integer id : likes) {
            Acct x = accts.get(id);
            a.add(o("id", id, "userid", String.valueOf(id), "nickname", x.nickname, "logoUrl", x.logourl, "lid", 1));
        }
        return a;
    }

    /** A post as the feeds and the detail read it (TimeLineEntity, TimelineDetailEntity, DianPingStatusEntity). */
    JsonObject post(Post p, Acct viewer) {
        JsonArray images = pics(p.pics, p.id);
        JsonArray dynPics = new JsonArray();
        for (String url : p.pics) dynPics.add(o("pic", url, "type", 0));
        int ncomments = commentsOf(p.id).size();
        JsonObject t = o("id", p.id, "topicid", p.id, "topicId", p.id, "detailId", p.id, "dynamicid", p.id,
                "topictype", 0, "type", 0, "fromType", 0, "title", p.content, "image", p.pics.isEmpty() ? null : p.pics.get(0),
                "imageWidth", p.pics.isEmpty() ? 0 : 640, "imageHeight", p.pics.isEmpty() ? 0 : 640,
                "images", images, "dynamicPics", dynPics, "picCount", p.pics.size(),
                "videoUrl", p.videoUrl, "isVideo", p.videoUrl != null ? 1 : 0, "videoCount", p.videoUrl != null ? 1 : 0,
                "zanCount", p.likes.size(), "commentCount", ncomments, "visitCount", p.visits,
                "isLike", viewer != null && p.likes.contains(viewer.id) ? 1 : 0, "canForward", 1, "allowReward", 1,
                "rewardAmount", rewardsTo(0, p.id), "systime", p.time, "sorttime", p.time, "backDisplayTime", ago(p.time),
                "lat", p.lat, "lon", p.lon, "zans", zans(p.likes),
                "saying", o("id", p.id, "dyid", p.id, "userid", String.valueOf(p.author), "content", p.content, "images", images,
                        "systime", p.time, "zancount", p.likes.size(), "commentcount", ncomments, "loc", p.loc,
                        "videoUrl", p.videoUrl, "videoId", p.videoUrl != null ? p.id : 0, "showtype", 0, "xingyutype", 0));
        author(t, accts.get(p.author), viewer);
        if (viewer != null) t.add("distance", el(distance(km(viewer.lat, viewer.lon, p.lat, p.lon))));
        Seed.Biz b = Seed.biz(p.bizid);
        if (b != null) {
            t.add("experience", bizJson(b, viewer));
            t.addProperty("nearbyBizTitle", b.name);
            t.addProperty("bizid", b.id);
            t.addProperty("expType", 1);
        }
        return t;
    }

    JsonObject show(Show s, Acct viewer) {
        List<String> urls = new ArrayList<String>();
        for (JsonElement e : s.items) {
            JsonObject it = e.getAsJsonObject();
            if (it.has("c1") && it.get("c1").getAsString().startsWith("http")) urls.add(it.get("c1").getAsString());
        }
        JsonObject t = o("id", s.id, "topicid", s.id, "topicId", s.id, "detailId", s.id, "dynamicid", s.id, "topictype", 1, "posttype", 0,
                "title", s.title, "classid", s.classid, "image", s.cover, "imageWidth", 640, "imageHeight", 640, "coverpath", s.cover, "pics", urls, "picCount", urls.size(), "items", s.items,
                "isVideo", 0, "commentCount", commentsOf(s.id).size(), // read by the older lists as a post's
                "zanCount", s.likes.size(), "alreadyZan", viewer != null && s.likes.contains(viewer.id) ? 1 : 0,
                "isLike", viewer != null && s.likes.contains(viewer.id) ? 1 : 0, "visitCount", s.visits, "star", 0, "allowReward", 1,
                "rewardAmount", rewardsTo(0, s.id), "systime", s.time, "sortTime", s.time, "updatetime", s.time,
                "backDisplayTime", ago(s.time), "zans", zans(s.likes),
                "counter", o("viewcount", s.visits, "commentcount", commentsOf(s.id).size(), "zancount", s.likes.size()));
        author(t, accts.get(s.author), viewer);
        return t;
    }

    /**
     * A post or show as the older screens' DynamicData reads it: type 3 a post (its "saying"), type 0 a show
     * (its "works").
     */
    JsonObject dynamic(Object x, Acct viewer) {
        JsonObject t = x instanceof Post ? post((Post) x, viewer) : show((Show) x, viewer);
        t.addProperty("type", x instanceof Post ? 3 : 0);
        if (x instanceof Show) t.add("works", t.deepCopy());
        return t;
    }

    JsonArray dynamics(List<?> items, Acct viewer) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(dynamic(x, viewer));
        return a;
    }

    /** A live room as a feed item (topictype 6, topicid = room id). */
    JsonObject roomItem(Room r, Acct viewer) {
        Acct host = accts.get(r.host);
        JsonObject t = o("id", r.id, "topicid", r.id, "detailId", r.id, "topictype", 6, "type", 6, "image", host.logourl,
                "liveTitle", r.title, "title", r.title, "liveStatus", r.status == 1 ? 1 : 0, "liveUrl", Live.url(r, "rtmp"),
                "audienceTotal", r.everyone.size(), "audienceNum", r.audience.size(), "visitCount", r.everyone.size(),
                "systime", r.created, "backDisplayTime", ago(r.created), "lat", r.lat, "lon", r.lon);
        author(t, host, viewer);
        Seed.Biz b = Seed.biz(r.bizId);
        if (b != null) t.addProperty("nearbyBizTitle", b.name);
        if (viewer != null) t.add("distance", el(distance(km(viewer.lat, viewer.lon, r.lat, r.lon))));
        return t;
    }

    JsonObject comment(Comment c, Acct viewer) {
        Acct a = accts.get(c.author);
        Comment up = comments.get(c.upid);
        JsonObject u = user(a, viewer);
        JsonObject j = o("id", c.id, "upid", c.upid, "topicid", c.topic, "dtopicid", c.topic, "type", c.type, "content", c.content,
                "systime", c.time, "fromuserid", String.valueOf(a.id), "userid", String.valueOf(a.id), "nickname", a.nickname,
                "nickName", a.nickname, "logo", a.logourl, "fromUser", u, "payUser", u.get("payUser"),
                "consumeLevel", u.get("consumeLevel"), "zancount", c.likes.size(),
                "isLike", viewer != null && c.likes.contains(viewer.id) ? 1 : 0,
                "canDelete", viewer != null && (viewer.id == c.author || viewer.id == topicOwner(c.topic)) ? 1 : 0, "canReply", 1,
                "topicuserid", String.valueOf(topicOwner(c.topic)), "topicContent", topicText(c.topic),
                "commenttype", up != null ? 1 : 0, "isComment", 1, "isReply", up != null ? 1 : 0, "privatetype", c.privatetype,
                "zantype", 0, "upzantype", 0); // no comment here is a like's (the older detail pages treat replies to those apart)
        if (up != null) {
            Acct ua = accts.get(up.author);
            j.addProperty("upuserid", String.valueOf(ua.id));
            j.addProperty("upNickName", ua.nickname);
            j.addProperty("upcontent", up.content);
            j.add("upUser", user(ua, viewer));
        }
        return j;
    }

    int topicOwner(int topic) {
        if (topic < 0 && accts.containsKey(-topic)) return -topic;
        if (posts.containsKey(topic)) return posts.get(topic).author;
        if (shows.containsKey(topic)) return shows.get(topic).author;
        return 0;
    }

    String topicText(int topic) {
        if (posts.containsKey(topic)) return posts.get(topic).content;
        if (shows.containsKey(topic)) return shows.get(topic).title;
        return "";
    }

    /** Sum of the gifts given to a post or show (topic), or to a user when topic is 0 and user is set. */
    int rewardsTo(int user, int topic) {
        int sum = 0;
        for (Reward r : rewards) {
            if (topic != 0 ? r.sourceId == topic && r.roomId == 0 : r.to == user) sum += r.fee;
        }
        return sum;
    }

    /** A business as the review screens read it (ExperienceEntity), with its reviews counted; its distance in metres. */
    JsonObject bizJson(Seed.Biz b, Acct viewer) {
        List<Post> reviews = reviewsOf(b.id);
        JsonArray writers = new JsonArray();
        for (Post p : reviews) writers.add(o("userid", String.valueOf(p.author), "logourl", accts.get(p.author).logourl, "dynamicId", p.id));
        Set<Integer> fav = viewer == null ? null : favorites.get(viewer.id);
        int favCount = 0;
        for (Set<Integer> s : favorites.values()) if (s.contains(b.id)) favCount++;
        double km = viewer == null ? -1 : km(viewer.lat, viewer.lon, b.lat, b.lon);
        return o("bizid", b.id, "id", b.id, "title", b.name, "name", b.name, "bizContent", b.address, "experienceAddress", b.address,
                "address", b.address, "contact", b.tel, "telephone", b.tel, "latitude", String.valueOf(b.lat), "longitude", String.valueOf(b.lon),
                "averageSpend", b.avgPrice, "avg_price", b.avgPrice, "bizLogoUrl", "", "authorLogo", LocalBackend.base() + "/files/biz_" + b.id + ".png", "experienceCount", String.valueOf(reviews.size()),
                "experience_count", reviews.size(), "dynamicCount", reviews.size(), "favoriteCount", String.valueOf(favCount),
                "favorites_count", favCount, "signInCount", "0", "isCheckin", 0, "isFavor", fav != null && fav.contains(b.id) ? 1 : 0,
                "experienceUsersArray", writers, "links", new JsonArray(), "city", Seed.cityName(b.cityId), "city_id", b.cityId,
                "distance", km < 0 ? null : (int) (km * 1000));
    }

    List<Post> reviewsOf(int bizid) {
        List<Post> out = new ArrayList<Post>();
        for (Post p : posts.values()) {
            if (p.bizid == bizid && bizid != 0) out.add(0, p);
        }
        return out;
    }
}
