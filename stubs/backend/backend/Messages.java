// Backend stand-in: private messages (send, history, read marks, delete), system notices, chat groups (create, list, detail), the polling replies with new messages and badge counters, reward details (a tip is collected by the receiver's reply).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend.Fail;
import backend.Store.Acct;
import backend.Store.Msg;

import static backend.Store.o;

class Messages {

    /** The message fields a sender may set; the rest comes from the server. */
    static final String[] FIELDS = {"type", "content", "chatType", "picUrl", "picWidth", "picHeight", "audioId", "audioType",
            "audioLenght", "latitude", "longitude", "address", "emotionCode", "emotionUrl", "rewardId", "rewardMsg", "pic", "size"};

    static Object handle(String path, Req r, Store s) {
        switch (path) {
            case "/msg/send.api": {
                Acct me = r.me();
                String messageId = r.need("messageId");
                for (Msg m : s.msgs) {
                    if (m.from == me.id && messageId.equals(m.body.get("messageId").getAsString())) return sent(s, "SEND_DUP", m);
                }
                Acct to = s.acct(r.need("toid"));
                if (to == me) return sent(s, "SEND_TO_SELF", null);
                if (to.blocks.contains(me.id)) return sent(s, "SEND_BLOCK", null);
                Msg m = new Msg();
                m.rid = s.next();
                m.from = me.id;
                m.to = to.id;
                m.body = new JsonObject();
                for (String f : FIELDS) {
                    if (r.p.has(f) && !r.p.get(f).isJsonNull()) m.body.add(f, r.p.get(f));
                }
                JsonObject pic = r.obj("pic");
                if (pic != null && pic.has("id")) m.body.addProperty("picUrl", Files.resolve(s, pic.get("id").getAsString()));
                if (r.num("audioId") != 0) m.body.addProperty("audioUrl", Files.resolve(s, r.str("audioId")));
                m.body.addProperty("messageId", messageId);
                if (!m.body.has("type")) m.body.addProperty("type", typeOf(r));
                JsonArray got = new JsonArray();
                for (Store.Reward w : s.rewards) {
                    if (w.from == to.id && w.to == me.id && !w.received && w.time + KEEP > System.currentTimeMillis()) {
                        w.received = true;
                        got.add(json(s, w, null));
                    }
                }
                if (got.size() > 0) m.body.add("rewards", got);
                s.msgs.add(m);
                return sent(s, "SEND_SUCCESS", m);
            }
            case "/msg/history.api": {
                Acct me = r.me();
                List<Msg> mine = new ArrayList<Msg>();
                for (Msg m : s.msgs) {
                    if (m.to == me.id && !m.goneTo || m.from == me.id && !m.goneFrom) mine.add(0, m);
                }
                JsonArray a = new JsonArray();
                for (Msg m : Store.page(mine, r.page(), 100)) a.add(json(s, m));
                return a;
            }
            case "/msg/mark.api": {
                Acct me = r.me();
                for (Msg m : s.msgs) {
                    if (m.to == me.id && (!r.has("toid") || String.valueOf(m.from).equals(r.str("toid")))) m.read = true;
                }
                return o("result", 1);
            }
            case "/msg/delete.api": {
                Acct me = r.me();
                String peer = r.need("toid");
                String id = r.str("messageId");
                for (Msg m : s.msgs) {
                    if (id != null && !id.equals(m.body.get("messageId").getAsString())) continue;
                    if (m.from == me.id && String.valueOf(m.to).equals(peer)) m.goneFrom = true;
                    if (m.to == me.id && String.valueOf(m.from).equals(peer)) m.goneTo = m.read = true;
                }
                return o("result", 1);
            }
            case "/v2/status/msgs.api": {
                Acct me = r.me();
                long since = r.has("systime") ? Long.parseLong(r.str("systime")) : 0;
                JsonObject h = counters(s, me);
                JsonArray news = new JsonArray();
                long last = since;
                for (Msg m : s.msgs) {
                    if (m.to == me.id && !m.goneTo && m.time > since) {
                        news.add(json(s, m));
                        last = Math.max(last, m.time);
                    }
                }
                h.add("newMsgs", news);
                h.addProperty("lastMessage", last);
                return h;
            }
            case "/v2/status/num.api":
                return counters(s, r.me());
            case "/reward/detail.api": {
                Acct me = r.me();
                for (Store.Reward w : s.rewards) {
                    if (w.id == r.num("id")) {
                        if (w.from != me.id && w.to != me.id) throw new Fail(13, "没有权限");
                        return json(s, w, me);
                    }
                }
                throw new Fail(7, "打赏不存在");
            }
            case "/msg/sys.api": {
                Acct me = r.me();
                JsonArray a = new JsonArray();
                for (int i = s.notices.size() - 1; i >= 0; i--) {
                    Store.Notice n = s.notices.get(i);
                    if (n.to != me.id) continue;
                    JsonObject j = n.body.deepCopy();
                    j.addProperty("id", n.id);
                    j.addProperty("systime", n.time);
                    a.add(j);
                }
                return o("list", a, "count", a.size());
            }
            case "/group/create.api": {
                Acct me = r.me();
                Store.Group g = new Store.Group();
                g.id = s.next();
                g.owner = me.id;
                g.members.add(me.id);
                if (r.p.has("userids") && r.p.get("userids").isJsonArray()) {
                    for (com.google.gson.JsonElement id : r.p.getAsJsonArray("userids")) g.members.add(s.acct(id.getAsString()).id);
                }
                g.name = r.str("groupName");
                s.chatGroups.put(g.id, g);
                return group(s, g, me);
            }
            case "/group/list.api": {
                Acct me = r.me();
                JsonArray a = new JsonArray();
                for (Store.Group g : s.chatGroups.values()) {
                    if (g.members.contains(me.id)) a.add(group(s, g, me));
                }
                return a;
            }
            case "/group/get.api": {
                Acct me = r.me();
                Store.Group g = s.chatGroups.get(r.num("id"));
                if (g == null || !g.members.contains(me.id)) throw new Fail(7, "群不存在");
                return group(s, g, me);
            }
            default:
                return LocalBackend.NONE;
        }
    }

    /** A chat group as Groups reads it; without a name of its own it is named after its members. */
    private static JsonObject group(Store s, Store.Group g, Acct me) {
        List<Acct> members = new ArrayList<Acct>();
        StringBuilder names = new StringBuilder();
        for (int id : g.members) {
            members.add(s.accts.get(id));
            names.append(names.length() == 0 ? "" : "、").append(s.accts.get(id).nickname);
        }
        return o("id", g.id, "ownerid", String.valueOf(g.owner), "groupName", g.name == null ? names.toString() : g.name,
                "defaultName", g.name == null ? 1 : 0, "defaultGroupName", names.toString(), "groupStatus", 0, "memberStatus", 1,
                "groupType", 0, "systime", g.time, "members", s.users(members, me));
    }

    /** The type of a message the sender did not type: picture, voice, reward, emoticon, place, else text. */
    private static String typeOf(Req r) {
        if (r.obj("pic") != null) return "i";
        if (r.num("audioId") != 0) return "s";
        if (r.num("rewardId") != 0) return "r";
        if (r.has("emotionCode")) return "e";
        if (r.has("address") || r.dbl("latitude") != 0) return "p";
        return "t";
    }

    /** The send result: the stored message as the receiver gets it, with its status. */
    private static JsonObject sent(Store s, String status, Msg m) {
        JsonObject o = m == null ? new JsonObject() : json(s, m);
        o.addProperty("sendStatus", status);
        o.addProperty("xmppRid", m == null ? 0 : (int) m.rid);
        return o;
    }

    static JsonObject json(Store s, Msg m) {
        Acct from = s.accts.get(m.from), to = s.accts.get(m.to);
        JsonObject j = m.body.deepCopy();
        j.addProperty("systime", m.time);
        j.addProperty("rid", (int) m.rid);
        j.addProperty("fromid", String.valueOf(from.id));
        j.addProperty("fromName", from.nickname);
        j.addProperty("fromLogo", from.logourl);
        j.addProperty("fromPayUser", from.spent > 0 ? 1 : 0);
        j.addProperty("toid", String.valueOf(to.id));
        j.addProperty("toName", to.nickname);
        j.addProperty("toLogo", to.logourl);
        for (Store.Reward w : s.rewards) {
            if (m.body.has("rewardId") && w.id == m.body.get("rewardId").getAsInt()) j.add("reward", json(s, w, null));
        }
        return j;
    }

    /** How long a tip in a chat waits to be collected. */
    static final long KEEP = 3 * 86400000L;

    /** A stored tip as the chat reads it: the tip message's reward and its detail (status 1 collected, 2 waiting, 3 expired). */
    static JsonObject json(Store s, Store.Reward w, Acct viewer) {
        Object[] g = Seed.giftByNo(w.giftNo);
        boolean expired = !w.received && w.time + KEEP < System.currentTimeMillis();
        return o("id", w.id, "rewardId", w.id, "giftNo", w.giftNo, "giftName", g[1], "rewardNum", w.num, "totalFee", w.fee,
                "hostIncome", w.hostIncome, "message", w.message, "systime", w.time, "giftPicUrl", Seed.gift(g).get("thumbPic"),
                "expires", w.time + KEEP, "rewardStatus", w.received ? 1 : expired ? 3 : 2,
                "tips", w.received ? "对方已领取" : expired ? "已过期" : "送" + w.num + "个" + g[1] + "，回复领取",
                "fromUser", s.user(s.accts.get(w.from), viewer), "toUser", s.user(s.accts.get(w.to), viewer),
                "fromid", String.valueOf(w.from), "toid", String.valueOf(w.to));
    }

    /** The badge counters: new fans, new comments on my posts, unread messages, new posts of those I follow, new face-score votes. */
    static JsonObject counters(Store s, Acct me) {
        int unread = 0, posts = 0;
        for (Msg m : s.msgs) if (m.to == me.id && !m.read && !m.goneTo) unread++;
        for (Store.Post p : s.posts.values()) if (me.follows.contains(p.author) && p.time > me.timelineSeen) posts++;
        return o("fanscount", me.newFans, "commentcount", me.newComments, "noticecount", unread, "dynamiccount", posts,
                "bifollowcount", s.mutuals(me).size(), "scorecount", me.newScores, "inputStatus", 0, "taskNew", 0, "taskCompleted", 0, "taskTotal", 0,
                "newMsgs", new JsonArray(), "red", o("startupAd", Seed.startupAd(), "discoveryInfos", Content.discovery()));
    }
}
