// Backend stand-in: posts with pictures and video, shows and their groups, comments and likes, the feeds (follow timeline, face-value page, hot, show square, picture wall), share records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.LocalBackend.Fail;
import backend.Store.Acct;
import backend.Store.Comment;
import backend.Store.Post;
import backend.Store.Show;

import static backend.Store.o;

class Content {

    /** The discovery page's entries (its list, and the counters' red data the older main screen hands to its discovery tab). */
    static JsonArray discovery() {
        JsonArray a = new JsonArray();
        for (Object[] d : Seed.DISCOVERY) a.add(o("id", d[0], "type", d[0], "title", d[1], "seq", d[0], "showStatus", 1));
        return a;
    }

    static Object handle(String path, Req r, final Store s) {
        switch (path) {
            case "/saying/new.api": {
                Acct me = r.me();
                for (Post p : s.posts.values()) {
                    if (r.has("messageId") && r.str("messageId").equals(p.messageId)) return published(s, p, me);
                }
                Post p = new Post();
                p.id = s.next();
                p.author = me.id;
                p.content = r.has("content") ? r.str("content") : "";
                if (r.p.has("pics") && r.p.get("pics").isJsonArray()) {
                    for (JsonElement e : r.p.getAsJsonArray("pics")) {
                        JsonObject pic = e.getAsJsonObject();
                        p.pics.add(Files.resolve(s, pic.has("id") ? pic.get("id").getAsString() : pic.get("path").getAsString()));
                    }
                }
                if (r.has("uploadVideoId")) p.videoUrl = Files.resolve(s, r.str("uploadVideoId"));
                if (p.content.trim().isEmpty() && p.pics.isEmpty() && p.videoUrl == null) throw new Fail(1, "内容不能为空");
                p.lat = r.dbl("lat");
                p.lon = r.dbl("lon");
                p.loc = r.has("loc") ? r.str("loc") : "";
                p.messageId = r.str("messageId");
                if (Seed.biz(r.num("bizid")) != null) p.bizid = r.num("bizid");
                s.posts.put(p.id, p);
                return published(s, p, me);
            }
            case "/status/show.api": {
                Post p = post(s, r.num("id"));
                p.visits++;
                if (r.meOrNull() != null) p.visitors.add(r.meOrNull().id);
                JsonObject t = s.post(p, r.meOrNull());
                t.addProperty("type", 3); // the older detail pages read a post as DynamicData type 3 (a saying)
                List<Comment> list = s.commentsOf(p.id);
                Collections.reverse(list);
                t.add("comments", comments(s, Store.page(list, 1, 10), r.meOrNull()));
                t.addProperty("hasMoreComment", list.size() > 10 ? 1 : 0);
                return t;
            }
            case "/status/delete.api": {
                Post p = post(s, r.num("id"));
                if (p.author != r.me().id) throw new Fail(13, "只能删除自己的动态");
                s.posts.remove(p.id);
                s.comments.values().removeAll(s.commentsOf(p.id));
                return Store.ok();
            }
            case "/works/show.api": {
                Show w = show(s, r.num("id"));
                w.visits++;
                if (r.meOrNull() != null) w.visitors.add(r.meOrNull().id);
                JsonObject t = s.show(w, r.meOrNull());
                List<Comment> list = s.commentsOf(w.id);
                Collections.reverse(list);
                t.add("comments", comments(s, Store.page(list, 1, 10), r.meOrNull()));
                t.add("relatedUsers", new JsonArray());
                t.add("relatedTags", new JsonArray());
                return t;
            }
            case "/v3/works/new.api": {
                Acct me = r.me();
                Show w = new Show();
                w.id = s.next();
                w.author = me.id;
                w.title = r.has("title") ? r.str("title") : "";
                if (me.groups.containsKey(r.num("classid"))) w.classid = r.num("classid");
                int seq = 0;
                if (r.p.has("items") && r.p.get("items").isJsonArray()) {
                    for (JsonElement e : r.p.getAsJsonArray("items")) {
                        JsonObject it = e.getAsJsonObject().deepCopy();
                        if (it.has("pic") && !it.has("c1")) it.add("c1", it.getAsJsonObject("pic").get("id")); // a picture item: its uploaded picture
                        if (it.has("c1") && !it.get("c1").isJsonNull()) it.addProperty("c1", Files.resolve(s, it.get("c1").getAsString()));
                        it.addProperty("id", s.next());
                        it.addProperty("postid", w.id);
                        it.addProperty("seq", ++seq);
                        w.items.add(it);
                    }
                }
                JsonObject cover = r.obj("coverPic");
                w.cover = cover != null && cover.has("id") ? Files.resolve(s, cover.get("id").getAsString()) : "";
                s.shows.put(w.id, w);
                return s.show(w, me);
            }
            case "/v3/works/class/list.api": {
                JsonArray groups = new JsonArray();
                for (Map.Entry<Integer, String> g : r.me().groups.entrySet()) groups.add(o("id", g.getKey(), "classname", g.getValue(), "type", 1));
                return o("groups", groups, "max", 8);
            }
            case "/v3/works/class/new.api": { // the new group's id; 0 when the user has the most groups
                Acct me = r.me();
                int id = me.groups.size() < 8 ? s.next() : 0;
                if (id > 0) me.groups.put(id, r.has("classname") ? r.str("classname") : "");
                return Store.el(id);
            }
            case "/works/class/rename.api":
                if (r.me().groups.containsKey(r.num("id"))) r.me().groups.put(r.num("id"), r.str("classname"));
                return Store.ok();
            case "/works/class/delete.api":
                return o("result", r.me().groups.remove(r.num("id")) != null);
            case "/works/delete.api": {
                Show w = show(s, r.num("id"));
                if (w.author != r.me().id) throw new Fail(13, "只能删除自己的作品");
                s.shows.remove(w.id);
                return o("result", 1);
            }
            case "/comment/list.api":
                return comments(s, commentPage(s, r), r.meOrNull());
            case "/comment/detailist.api":
                return o("id", r.num("id"), "comments", comments(s, commentPage(s, r), r.meOrNull()), "hasPrivate", 0,
                        "commentCount", s.commentsOf(r.num("id")).size());
            case "/comment/new.api": {
                Acct me = r.me();
                // a reply from the older screens names only the comment it answers (upid)
                int topic = r.num("topicid") != 0 || !s.comments.containsKey(r.num("upid")) ? r.num("topicid") : s.comments.get(r.num("upid")).topic;
                int owner = s.topicOwner(topic);
                if (owner == 0) throw new Fail(7, "内容不存在");
                if (s.accts.get(owner).blocks.contains(me.id)) throw new Fail(13, "对方已将你拉黑");
                String content = r.has("content") ? r.str("content").trim() : "";
                if (content.isEmpty() && r.num("audioId") == 0) throw new Fail(1, "评论不能为空");
                Comment c = new Comment();
                c.id = s.next();
                c.topic = topic;
                c.author = me.id;
                c.content = content;
                c.type = r.num("type");
                c.privatetype = r.num("privatetype");
                Comment up = s.comments.get(r.num("upid"));
                if (up != null && up.topic == topic) c.upid = up.id;
                s.comments.put(c.id, c);
                if (owner != me.id) s.accts.get(owner).newComments++;
                return s.comment(c, me);
            }
            case "/comment/delete.api": {
                Acct me = r.me();
                Comment c = s.comments.get(r.num("id"));
                if (c == null) throw new Fail(7, "评论不存在");
                if (c.author != me.id && s.topicOwner(c.topic) != me.id) throw new Fail(13, "不能删除别人的评论");
                s.comments.remove(c.id);
                return Store.ok();
            }
            case "/v2/like/new.api":
            case "/like/delete.api": {
                int topic = r.has("topicid") ? r.num("topicid") : r.num("id");
                Set<Integer> likes = likes(s, topic);
                if (path.contains("new")) likes.add(r.me().id);
                else likes.remove(r.me().id);
                // a new like is also answered as the like record the older screens read (result)
                Object result = !path.contains("new") ? (Object) true : o("topicid", topic, "type", r.num("type"), "fromuserid", String.valueOf(r.me().id),
                        "fromUser", s.user(r.me(), r.me()), "zancount", likes.size(), "systime", System.currentTimeMillis());
                return o("result", result, "zancount", likes.size());
            }
            case "/comment/like.api":
            case "/comment/unlike.api": {
                Comment c = s.comments.get(r.num("id"));
                if (c == null) throw new Fail(7, "评论不存在");
                if (path.contains("unlike")) c.likes.remove(r.me().id);
                else c.likes.add(r.me().id);
                return o("result", true, "zancount", c.likes.size());
            }
            case "/status/zans.api": {
                List<Acct> list = new ArrayList<Acct>();
                for (Integer id : likes(s, r.num("id"))) list.add(s.accts.get(id));
                return s.users(Store.page(list, r.page(), r.size(20)), r.meOrNull());
            }
            case "/status/visitors.api": { // who opened a post or show, the latest first
                List<Acct> list = new ArrayList<Acct>();
                for (Integer id : s.posts.containsKey(r.num("id")) ? s.posts.get(r.num("id")).visitors : show(s, r.num("id")).visitors) {
                    list.add(0, s.accts.get(id));
                }
                return s.users(Store.page(list, r.page(), r.size(20)), r.meOrNull());
            }
            case "/user/v2/works.api": { // a user's shows by their groups, those in none under the app's "作品"
                Acct who = s.acct(r.need("userid"));
                Map<Integer, String> names = new java.util.LinkedHashMap<Integer, String>(who.groups);
                names.put(0, "作品");
                JsonArray groups = new JsonArray();
                int count = 0;
                for (Map.Entry<Integer, String> g : names.entrySet()) {
                    JsonArray works = new JsonArray();
                    for (Show w : s.shows.values()) if (w.author == who.id && w.classid == g.getKey()) works.add(s.show(w, r.meOrNull()));
                    groups.add(o("id", g.getKey(), "classname", g.getValue(), "type", 1, "works", works));
                    count += works.size();
                }
                JsonArray sidebar = new JsonArray(); // the side menu's entries (NavigationDialog); one's own page also has the settings
                sidebar.add(o("type", "status", "name", "个人主页"));
                sidebar.add(o("type", "home_page", "name", "个人资料"));
                sidebar.add(o("type", "works", "name", "作品"));
                if (who == r.meOrNull()) {
                    sidebar.add(o("type", "personal_setting", "name", "系统设置"));
                    sidebar.add(o("type", "private_setting", "name", "隐私设置"));
                }
                return o("user", s.user(who, r.meOrNull()), "sidebar", sidebar, "groups", groups, "hasMoreWorks", 0, "count", count);
            }
            case "/v3/status/mynew.api":
                return o("status", s.dynamics(followed(s, r.me(), r.num("maxId"), 20), r.me()), "ads", new JsonArray(), "catalogs", new JsonArray());
            case "/index/timeline.api": {
                Acct me = r.me();
                JsonArray timeline = new JsonArray();
                for (Object x : followed(s, me, r.num("maxId"), r.size(20))) {
                    timeline.add(x instanceof Post ? s.post((Post) x, me) : s.show((Show) x, me));
                }
                JsonArray live = new JsonArray();
                for (Store.Room room : s.rooms.values()) {
                    if (room.status == 1 && me.follows.contains(room.host)) live.add(liveUser(s, room, me));
                }
                return o("ads", new JsonArray(), "timeline", timeline, "liveUsers", live);
            }
            case "/faceinfo/config.api": {
                JsonArray modules = new JsonArray();
                for (Object[] m : Seed.MODULES) modules.add(o("type", m[0], "title", m[1], "count", m[2], "positions", 0));
                return o("ads", new JsonArray(), "configuration", modules);
            }
            case "/faceinfo/info.api":
                return faceInfo(s, r, r.num("type"), r.num("count") > 0 ? r.num("count") : 6);
            case "/faceinfo/dynamic.api":
                return pictures(s, r.page(), r.size(20));
            case "/dianping/expert.api":
                return o("userHomeList", experts(s, r.meOrNull(), r.page(), r.size(20)));
            case "/index/recomm.api": {
                JsonArray list = new JsonArray();
                for (Object x : Store.page(hot(s, true), r.page(), r.size(20))) {
                    list.add(x instanceof Post ? s.post((Post) x, r.meOrNull()) : s.show((Show) x, r.meOrNull()));
                }
                return o("list", list, "channels", new JsonArray(), "ads", new JsonArray(), "latest", System.currentTimeMillis());
            }
            case "/portal/nav.api":
            case "/portal/channel.api": {
                // the show square: shows, newest first; the hot channel: posts and shows, most liked and commented first
                List<Object> items = path.contains("nav") ? new ArrayList<Object>(s.shows.values()) : hot(s, false);
                if (path.contains("nav")) sortNewest(items);
                return o("list", s.dynamics(Store.page(items, r.page(), r.size(20)), r.meOrNull()), "channels", new JsonArray(),
                        "ads", new JsonArray(), "latest", System.currentTimeMillis());
            }
            case "/discovery/list.api":
                return discovery();
            case "/app/list.api":
                return Seed.apps(r.page(), r.size(20));
            case "/app/click.api":
                s.feedback.add("app click " + r.num("id"));
                return Store.ok();
            case "/common/advert.api":
            case "/common/ads/discover.api":
            case "/common/ads/rating.api":
            case "/ads/newrecomm.api":
            case "/ads/unite.api":
                return new JsonArray();
            case "/share/to.api": {
                // what is shared, by shareType: 1 a business (topicid is its id), 10 the app (an invite: no topic), else a post or show
                int topic = r.num("topicid"), type = r.num("shareType");
                Seed.Biz shared = type == 1 ? Seed.biz(topic) : null;
                String text = shared != null ? shared.name : type == 10 ? r.me().nickname + " 邀请你加入" : s.topicText(topic);
                String url = LocalBackend.base() + "/share/" + topic;
                if (r.has("liveTitle")) text = r.str("liveTitle");
                Seed.Biz b = Seed.biz(r.num("nearbyBizId"));
                if (b != null) text = text + " @" + b.name;
                // the shared thing's picture where it has one; none leaves "pic" out (the app then shows its default)
                Post post = s.posts.get(topic);
                Show show = s.shows.get(topic);
                String pic = shared != null ? LocalBackend.base() + "/files/biz_" + shared.id + ".png" : post != null && !post.pics.isEmpty()
                        ? post.pics.get(0) : show != null && !show.cover.isEmpty() ? show.cover : null;
                JsonObject out = o("title", text, "content", text, "url", url, "shareWeiXin", true, "shareWeiBo", true);
                if (pic != null) out.addProperty("pic", pic);
                return out;
            }
            case "/share/log.api":
            case "/share/weibo/live.api":
                s.feedback.add("share " + r.str("topicid") + " " + r.str("shareTo"));
                return o("result", path.contains("weibo") ? (Object) true : (Object) 1);
            case "/v2/my/comments.api": {
                Acct me = r.me();
                List<Comment> list = new ArrayList<Comment>();
                for (Comment c : s.comments.values()) {
                    boolean mine = c.author == me.id;
                    boolean toMe = c.author != me.id && (s.topicOwner(c.topic) == me.id || c.upid != 0 && s.comments.containsKey(c.upid) && s.comments.get(c.upid).author == me.id);
                    if (r.num("qtype") == 1 ? mine : toMe) list.add(0, c);
                }
                int fresh = me.newComments;
                if (r.num("qtype") != 1) me.newComments = 0;
                return o("list", comments(s, Store.page(list, r.page(), 20), me), "count", list.size(), "newCount", fresh, "filters", new JsonArray());
            }
            default:
                return LocalBackend.NONE;
        }
    }

    private static JsonObject published(Store s, Post p, Acct me) {
        JsonObject t = s.post(p, me);
        JsonArray pics = new JsonArray();
        for (String url : p.pics) pics.add(o("id", url, "path", url));
        t.add("pics", pics);
        t.add("user", t.get("author"));
        t.addProperty("dyid", p.id);
        t.addProperty("content", p.content);
        t.addProperty("zancount", 0);
        t.addProperty("commentcount", 0);
        t.addProperty("messageId", p.messageId);
        return t;
    }

    static Post post(Store s, int id) {
        Post p = s.posts.get(id);
        if (p == null) throw new Fail(7, "动态不存在");
        return p;
    }

    static Show show(Store s, int id) {
        Show w = s.shows.get(id);
        if (w == null) throw new Fail(7, "作品不存在");
        return w;
    }

    private static Set<Integer> likes(Store s, int topic) {
        if (s.posts.containsKey(topic)) return s.posts.get(topic).likes;
        return show(s, topic).likes;
    }

    static JsonArray comments(Store s, List<Comment> list, Acct viewer) {
        JsonArray a = new JsonArray();
        for (Comment c : list) a.add(s.comment(c, viewer));
        return a;
    }

    /** A page of the posts and shows of me and those I follow (less those I hid), newest first, older than maxId when set. */
    static List<Object> followed(Store s, Acct me, int maxId, int size) {
        List<Object> items = new ArrayList<Object>();
        for (Post p : s.posts.values()) if (p.author == me.id || me.follows.contains(p.author) && !me.hidden.contains(p.author)) items.add(p);
        for (Show w : s.shows.values()) if (w.author == me.id || me.follows.contains(w.author) && !me.hidden.contains(w.author)) items.add(w);
        sortNewest(items);
        if (maxId == 0) me.timelineSeen = System.currentTimeMillis();
        List<Object> out = new ArrayList<Object>();
        for (Object x : items) {
            int id = x instanceof Post ? ((Post) x).id : ((Show) x).id;
            if ((maxId == 0 || id < maxId) && out.size() < size) out.add(x);
        }
        return out;
    }

    /** Posts (with pictures only, when asked) and shows, most liked and commented first, then newest. */
    static List<Object> hot(final Store s, boolean pictures) {
        List<Object> items = new ArrayList<Object>();
        for (Post p : s.posts.values()) if (!pictures || !p.pics.isEmpty()) items.add(p);
        items.addAll(s.shows.values());
        sortNewest(items);
        Collections.sort(items, new Comparator<Object>() {
            public int compare(Object x, Object y) {
                return heat(s, y) - heat(s, x);
            }
        });
        return items;
    }

    private static int heat(Store s, Object x) {
        int id = x instanceof Post ? ((Post) x).id : ((Show) x).id;
        return (x instanceof Post ? ((Post) x).likes : ((Show) x).likes).size() + s.commentsOf(id).size();
    }

    /** The comments of a post or show: newest (or most liked, with hot) first, a page of them or those older than maxId. */
    private static List<Comment> commentPage(Store s, Req r) {
        List<Comment> list = s.commentsOf(r.num("id"));
        Collections.reverse(list);
        if (r.num("maxId") > 0) {
            List<Comment> older = new ArrayList<Comment>();
            for (Comment c : list) if (c.id < r.num("maxId")) older.add(c);
            list = older;
        }
        if (r.num("hot") == 1) {
            Collections.sort(list, new Comparator<Comment>() {
                public int compare(Comment x, Comment y) {
                    return y.likes.size() - x.likes.size();
                }
            });
        }
        return Store.page(list, r.num("maxId") > 0 ? 1 : r.page(), r.size(20));
    }

    static void sortNewest(List<Object> items) {
        Collections.sort(items, new Comparator<Object>() {
            public int compare(Object x, Object y) {
                return Long.compare(time(y), time(x));
            }
        });
    }

    private static long time(Object x) {
        return x instanceof Post ? ((Post) x).time * 10000 + ((Post) x).id % 10000 : ((Show) x).time * 10000 + ((Show) x).id % 10000;
    }

    static JsonObject liveUser(Store s, Store.Room room, Acct viewer) {
        JsonObject u = s.user(s.accts.get(room.host), viewer);
        u.addProperty("topicid", room.id);
        u.addProperty("authorId", String.valueOf(room.host));
        u.addProperty("authorNickname", s.accts.get(room.host).nickname);
        u.addProperty("authorAvatar", s.accts.get(room.host).logourl);
        return u;
    }

    /** The modules of the face-value page, each computed from what is stored. */
    private static Object faceInfo(final Store s, Req r, int type, int count) {
        Acct me = r.meOrNull();
        switch (type) {
            case 1: {
                List<Acct> all = new ArrayList<Acct>(s.accts.values());
                Collections.reverse(all);
                all.remove(me);
                return o("users", s.users(Store.page(all, 1, count), me));
            }
            case 2: {
                List<Acct> all = new ArrayList<Acct>(s.accts.values());
                final Map<Integer, Integer> got = new HashMap<Integer, Integer>();
                for (Acct a : all) got.put(a.id, s.rewardsTo(a.id, 0));
                Collections.sort(all, new Comparator<Acct>() {
                    public int compare(Acct x, Acct y) {
                        int d = got.get(y.id) - got.get(x.id);
                        return d != 0 ? d : s.fans(y).size() - s.fans(x).size();
                    }
                });
                return o("users", s.users(Store.page(all, 1, count), me));
            }
            case 3:
            case 4:
                return o("list", Live.liveList(s, me, type == 4, 1, count));
            case 5:
            case 6:
                return o("userHomeList", experts(s, me, 1, count));
            default:
                return pictures(s, 1, count);
        }
    }

    /** Recent posts with pictures, as banner entries. */
    private static JsonArray pictures(Store s, int page, int size) {
        List<Post> list = new ArrayList<Post>();
        for (Post p : s.posts.values()) if (!p.pics.isEmpty()) list.add(0, p);
        JsonArray a = new JsonArray();
        for (Post p : Store.page(list, page, size)) {
            a.add(o("id", p.id, "image", p.pics.get(0), "title", p.content, "linkType", "saying", "linkId", String.valueOf(p.id), "topictype", 0));
        }
        return a;
    }

    /** Users who wrote business reviews, most reviews first, each with their reviews. */
    private static JsonArray experts(Store s, Acct viewer, int page, int size) {
        final Map<Integer, List<Post>> by = new HashMap<Integer, List<Post>>();
        for (Post p : s.posts.values()) {
            if (p.bizid == 0) continue;
            if (!by.containsKey(p.author)) by.put(p.author, new ArrayList<Post>());
            by.get(p.author).add(0, p);
        }
        List<Integer> ids = new ArrayList<Integer>(by.keySet());
        Collections.sort(ids, new Comparator<Integer>() {
            public int compare(Integer x, Integer y) {
                return by.get(y).size() - by.get(x).size();
            }
        });
        JsonArray a = new JsonArray();
        for (Integer id : Store.page(ids, page, size)) {
            JsonArray timeline = new JsonArray();
            for (Post p : by.get(id)) timeline.add(s.post(p, viewer));
            a.add(o("user", s.user(s.accts.get(id), viewer), "timeline", timeline));
        }
        return a;
    }
}
