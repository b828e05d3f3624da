// Backend stand-in: live rooms (create, enter, leave, heartbeat, close, audience, admins, mute, chat and likes relayed to the MQTT broker), gifts charged against a balance, rankings, pay (orders stay unpaid).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.LocalBackend.Fail;
import backend.Store.Acct;
import backend.Store.Reward;
import backend.Store.Room;

import static backend.Store.o;

class Live {

    /** A live room whose host sent no heartbeat for this long has ended. */
    static final long HEARTBEAT_MS = 2 * 60 * 1000;

    static void sweep(Store s) {
        for (Room room : s.rooms.values()) {
            if (room.status == 1 && System.currentTimeMillis() - room.beat > HEARTBEAT_MS) {
                room.status = 2;
                room.closed = room.beat;
                room.audience.clear();
            }
        }
    }

    static Object handle(String path, Req r, Store s) {
        switch (path) {
            case "/index/live.api":
                return o("list", liveList(s, r.meOrNull(), true, r.page(), r.size(20)), "ads", new JsonArray(),
                        "queryIndex", System.currentTimeMillis(), "dynamicIndex", 0, "tipMessage", "", "tipUrl", "");
            case "/index/live/new.api":
                return o("list", liveList(s, r.meOrNull(), false, r.page(), 20), "ads", new JsonArray(), "dynamicIndex", 0);
            case "/vb/live/create.api": {
                Acct me = r.me();
                for (Room room : s.rooms.values()) {
                    if (room.host == me.id && room.status <= 1) return room(s, room, me);
                }
                Room room = new Room();
                room.id = s.next();
                room.host = me.id;
                s.rooms.put(room.id, room);
                return room(s, room, me);
            }
            case "/vb/live/created.api": {
                Room room = hosted(s, r);
                room.title = r.has("liveTitle") ? r.str("liveTitle") : "";
                room.bizId = Seed.biz(r.num("nearbyBizId")) != null ? r.num("nearbyBizId") : 0;
                room.status = 1;
                room.lat = r.me().lat;
                room.lon = r.me().lon;
                room.created = room.beat = System.currentTimeMillis();
                return room(s, room, r.me());
            }
            case "/vb/live/info.api":
                return room(s, room(s, r.num("roomId")), r.meOrNull());
            case "/vb/live/heartbeat.api":
                hosted(s, r).beat = System.currentTimeMillis();
                return Store.ok();
            case "/vb/live/close.api": {
                Room room = hosted(s, r);
                if (room.status == 1) {
                    room.status = 2;
                    room.closed = System.currentTimeMillis();
                    room.audience.clear();
                    publish(room, o("type", 6, "liveRoomId", room.id));
                }
                JsonObject out = room(s, room, r.me());
                out.addProperty("elapse", (int) ((room.closed - room.created) / 1000));
                return out;
            }
            case "/vb/live/delete.api": {
                Room room = room(s, r.num("id"));
                if (room.host != r.me().id) throw new Fail(13, "只能删除自己的直播");
                s.rooms.remove(room.id);
                return Store.ok();
            }
            case "/vb/live/enter.api": {
                Acct me = r.me();
                Room room = room(s, r.num("roomId"));
                if (room.status == 1 && room.host != me.id && room.audience.add(me.id)) {
                    room.everyone.add(me.id);
                    publish(room, audienceMsg(2, room, me));
                }
                return room(s, room, me);
            }
            case "/vb/live/leave.api": {
                Acct me = r.me();
                Room room = room(s, r.num("roomId"));
                if (room.audience.remove(me.id)) publish(room, audienceMsg(3, room, me));
                return Store.ok();
            }
            case "/vb/live/audience.api": {
                Room room = room(s, r.num("roomId"));
                List<Acct> fans = s.fans(s.accts.get(room.host));
                JsonArray list = new JsonArray();
                for (Integer id : room.audience) {
                    Acct a = s.accts.get(id);
                    if (r.num("queryFans") == 1 && !fans.contains(a)) continue;
                    if (!Social.match(Collections.singletonList(a), r.str("con")).isEmpty()) list.add(audience(s, room, a, r.meOrNull()));
                }
                return o("audienceNum", room.audience.size(), "audienceTotal", room.everyone.size(), "fansNum", fans.size(), "audienceList", list);
            }
            case "/vb/live/complaint.api":
                room(s, r.num("roomId"));
                s.feedback.add("room " + r.num("roomId") + " " + r.str("reason"));
                return Store.ok();
            case "/vb/user/card.api": {
                Room room = room(s, r.num("roomId"));
                Acct a = s.acct(r.need("userid"));
                Acct me = r.me();
                JsonObject u = s.user(a, me);
                u.addProperty("mute", room.muted.contains(a.id) ? 1 : 0);
                u.addProperty("isAdmin", room.admins.contains(a.id) ? 1 : 0);
                u.addProperty("isEnableMute", (room.host == me.id || room.admins.contains(me.id)) && a.id != room.host ? 1 : 0);
                u.addProperty("followcount", a.follows.size());
                u.addProperty("fanscount", s.fans(a).size());
                u.addProperty("dataIsTrue", true);
                return u;
            }
            case "/vb/msg/mute.api": {
                Room room = room(s, r.num("roomId"));
                Acct me = r.me();
                Acct a = s.acct(r.need("userid"));
                if (room.host != me.id && !room.admins.contains(me.id) || a.id == room.host) throw new Fail(13, "没有权限");
                if (r.num("type") == 1) room.muted.add(a.id);
                else room.muted.remove(a.id);
                publish(room, o("type", r.num("type") == 1 ? 10 : 11, "liveRoomId", room.id, "userphone", String.valueOf(a.id), "username", a.nickname));
                return Store.ok();
            }
            case "/vb/user/admin.api": {
                Room room = hosted(s, r);
                Acct a = s.acct(r.need("userid"));
                if (r.num("type") == 1) room.admins.add(a.id);
                else room.admins.remove(a.id);
                return Store.ok();
            }
            case "/vb/user/admin_list.api": {
                Room room = room(s, r.num("roomId"));
                JsonArray a = new JsonArray();
                for (Integer id : room.admins) {
                    JsonObject u = s.user(s.accts.get(id), r.meOrNull());
                    u.addProperty("isAdmin", 1);
                    a.add(u);
                }
                return a;
            }
            case "/vb/msg/send.api": {
                Room room = room(s, r.num("roomId"));
                Acct me = r.me();
                if (room.status != 1) throw new Fail(13, "直播已结束");
                if (room.muted.contains(me.id)) throw new Fail(13, "你已被禁言");
                publish(room, LocalBackend.parseJson(r.need("content")).toString());
                return room(s, room, me);
            }
            case "/vb/msg/like.api": {
                Room room = room(s, r.num("roomId"));
                r.me();
                room.likes += Math.max(1, r.num("intervalCount"));
                publish(room, o("type", 1, "liveRoomId", room.id, "likeNum", room.likes, "praiseCount", room.likes));
                return Store.ok();
            }
            case "/vb/live/reward_config.api": {
                Room room = room(s, r.num("roomId"));
                JsonObject c = Seed.giftConfig(r.me().balance);
                c.addProperty("rewardSourceType", 6);
                c.addProperty("rewardSourceId", room.id);
                return c;
            }
            case "/vb/live/reward.api": {
                Acct me = r.me();
                Room room = room(s, r.num("roomId"));
                if (room.status != 1) throw new Fail(13, "直播已结束");
                Reward w = give(s, me, s.accts.get(room.host), r.num("giftNo"), Math.max(1, r.num("rewardNum")), 6, room.id);
                w.roomId = room.id;
                room.rewardFee += w.fee;
                room.hostIncome += w.hostIncome;
                JsonObject out = room(s, room, me);
                out.addProperty("rewardFee", w.fee);
                return out;
            }
            case "/reward/ranking.api": {
                Acct host = s.acct(r.need("userid"));
                List<Map.Entry<Integer, Integer>> rank = rank(s, host.id, 0, true);
                JsonArray list = new JsonArray();
                int total = 0, i = 0;
                for (Map.Entry<Integer, Integer> e : rank) total += e.getValue();
                for (Map.Entry<Integer, Integer> e : Store.page(rank, r.page(), r.size(20))) {
                    JsonObject u = s.user(s.accts.get(e.getKey()), r.meOrNull());
                    u.addProperty("rewardFee", e.getValue());
                    u.addProperty("rankingIndex", (r.page() - 1) * r.size(20) + ++i);
                    list.add(u);
                }
                return o("page", r.page(), "size", r.size(20), "totalReward", total, "haveData", list.size() > 0, "rankingList", list);
            }
            case "/ranking/reward.api": {
                int days = r.num("period") == 2 ? 1 : r.num("period") == 3 ? 7 : r.num("period") == 4 ? 30 : 0;
                List<Map.Entry<Integer, Integer>> rank = rank(s, 0, days, r.num("catlogid") == 2);
                JsonArray users = new JsonArray();
                int i = 0;
                for (Map.Entry<Integer, Integer> e : Store.page(rank, r.page(), r.size(20))) {
                    JsonObject u = s.user(s.accts.get(e.getKey()), r.meOrNull());
                    u.addProperty("rewardAmount", e.getValue());
                    u.addProperty("rankingUserIndex", (r.page() - 1) * r.size(20) + ++i);
                    users.add(u);
                }
                JsonArray periods = new JsonArray();
                String[] names = {"日榜", "周榜", "月榜"};
                for (int p = 0; p < names.length; p++) periods.add(o("id", p + 2, "name", names[p], "title", names[p]));
                return o("users", users, "periods", periods);
            }
            case "/reward/gift.api":
                return Seed.gifts();
            case "/reward/gift/detail.api":
                return Seed.gift(Seed.giftByNo(r.num("giftNo")));
            case "/reward/prepare.api": {
                Acct me = r.me();
                Acct to = s.acct(r.need("toUserid"));
                JsonObject c = Seed.giftConfig(me.balance);
                c.addProperty("fromUserid", String.valueOf(me.id));
                c.addProperty("toUserid", String.valueOf(to.id));
                c.addProperty("toUserName", to.nickname);
                c.addProperty("rewardSourceType", r.num("rewardSourceType"));
                c.addProperty("rewardSourceId", r.num("rewardSourceId"));
                c.addProperty("min", 1);
                c.addProperty("max", 100000);
                c.addProperty("notEnoughAmountTips", "余额不足，请充值");
                c.addProperty("tips", "礼物送出后，对方三天内回复你即可领取"); // as the chat's tip reward works (Messages.KEEP)
                return c;
            }
            case "/reward/recharge/pay.api": {
                Acct me = r.me();
                if (!r.has("giftNo")) return order(s, me, r.num("totalFee"));
                Acct to = s.acct(r.need("userid"));
                Object[] g = Seed.giftByNo(r.num("giftNo"));
                int num = Math.max(1, r.num("rewardNum"));
                if ((Integer) g[2] * num > me.balance) {
                    return o("returnCode", 2, "returnMsg", "余额不足，请充值", "totalFee", (Integer) g[2] * num);
                }
                Reward w = give(s, me, to, (Integer) g[0], num, r.num("type"), r.num("id"));
                w.message = r.has("message") ? r.str("message") : "";
                return o("returnCode", 1, "returnMsg", "OK", "resultCode", "SUCCESS", "rewardId", w.id, "giftNo", w.giftNo,
                        "giftName", g[1], "giftFee", g[2], "rewardNum", num, "totalFee", w.fee, "message", w.message,
                        "fromid", String.valueOf(me.id), "fromtype", w.sourceType, "touser", s.user(to, me), "tradeNo", "R" + w.id,
                        "rewardMsgContent", w.message, "availableAmount", me.balance);
            }
            case "/reward/recharge/config.api": {
                JsonObject c = Seed.giftConfig(r.me().balance);
                c.addProperty("fromUserid", String.valueOf(r.me().id));
                c.addProperty("defaultPayType", 1);
                c.addProperty("tips", "");
                c.addProperty("feeTips", "");
                return c;
            }
            case "/wxpay/prepay.api": {
                JsonObject order = order(s, r.me(), r.num("totalFee"));
                order.addProperty("returnCode", 1);
                order.addProperty("returnMsg", "OK");
                String prepayId = "prepay" + order.get("tradeNo").getAsString(), nonce = Long.toHexString(s.random.nextLong());
                int timestamp = (int) (System.currentTimeMillis() / 1000);
                order.addProperty("prepayId", prepayId);
                order.addProperty("nonceStr", nonce);
                order.addProperty("timestamp", timestamp);
                // the pay fields signed with this server's own hash (WeChat refuses a request without a sign)
                order.addProperty("sign", Accounts.hash("noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepayId + "&timestamp=" + timestamp));
                return order;
            }
            case "/wxpay/validate.api": {
                Acct me = r.me();
                Store.Order order = s.orders.get(r.need("tradeNo"));
                if (order == null || order.user != me.id) throw new Fail(7, "订单不存在");
                return o("tradeNo", order.tradeNo, "totalFee", order.fee, "availableAmount", me.balance,
                        "returnCode", order.paid ? 1 : 0, "resultCode", order.paid ? 1 : 0, "returnMsg", order.paid ? "支付成功" : "未支付");
            }
            case "/payaccount/myincome.api": {
                Acct me = r.me();
                return o("balanceValue", me.income, "totalReceiveValue", me.incomeTotal, "refundValueYuan", 0,
                        "withdrawTip", "", "tipUrl", "", "exchangeUrl", "", "incomeSkipUrl", "");
            }
            case "/payaccount/income.api": {
                Acct me = r.me();
                return o("totalReceiveFee", me.incomeTotal, "balanceFee", me.income, "rechargeFee", me.balance, "rewardConsumeFee", me.spent,
                        "consumeLevel", Math.min(me.spent / 1000, 30), "consumeLevelName", "LV" + Math.min(me.spent / 1000, 30), "showIncome", 1);
            }
            case "/payaccount/detail.api": {
                Acct me = r.me();
                List<JsonObject> a = new ArrayList<JsonObject>();
                for (int i = s.rewards.size() - 1; i >= 0; i--) {
                    Reward w = s.rewards.get(i);
                    if (w.from == me.id) a.add(o("id", w.id, "systime", w.time, "detailFee", String.valueOf(-w.fee), "type", "reward", "status", "1"));
                    if (w.to == me.id) a.add(o("id", w.id, "systime", w.time, "detailFee", String.valueOf(w.hostIncome), "type", "income", "status", "1"));
                }
                return Store.el(Store.page(a, r.page(), r.size(20)));
            }
            default:
                return LocalBackend.NONE;
        }
    }

    /** Charges a gift against the giver's balance and credits the receiver's income; refused when the balance is too small. */
    static Reward give(Store s, Acct from, Acct to, int giftNo, int num, int sourceType, int sourceId) {
        Object[] g = Seed.giftByNo(giftNo);
        if (to == from) throw new Fail(13, "不能给自己送礼物");
        int fee = (Integer) g[2] * num;
        if (fee > from.balance) throw new Fail(13, "余额不足，请充值");
        from.balance -= fee;
        from.spent += fee;
        Reward w = new Reward();
        w.id = s.next();
        w.from = from.id;
        w.to = to.id;
        w.giftNo = giftNo;
        w.num = num;
        w.fee = fee;
        w.hostIncome = (Integer) g[3] * num;
        w.sourceType = sourceType;
        w.sourceId = sourceId;
        to.income += w.hostIncome;
        to.incomeTotal += w.hostIncome;
        s.rewards.add(w);
        return w;
    }

    private static JsonObject order(Store s, Acct me, int fee) {
        if (fee <= 0) throw new Fail(13, "金额不正确");
        Store.Order order = new Store.Order();
        order.tradeNo = "T" + s.next();
        order.user = me.id;
        order.fee = fee;
        s.orders.put(order.tradeNo, order);
        return o("tradeNo", order.tradeNo, "totalFee", fee, "availableAmount", me.balance, "returnCode", 0, "returnMsg", "待支付");
    }

    /** Users ranked by gift fees given (givers) or received, to one user or to all, within the last days (0 = all time). */
    static List<Map.Entry<Integer, Integer>> rank(Store s, int to, int days, boolean givers) {
        Map<Integer, Integer> sum = new LinkedHashMap<Integer, Integer>();
        long since = days == 0 ? 0 : System.currentTimeMillis() - days * 86400000L;
        for (Reward w : s.rewards) {
            if (w.time < since || to != 0 && w.to != to) continue;
            int key = givers ? w.from : w.to;
            sum.put(key, (sum.containsKey(key) ? sum.get(key) : 0) + w.fee);
        }
        List<Map.Entry<Integer, Integer>> list = new ArrayList<Map.Entry<Integer, Integer>>(sum.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
            public int compare(Map.Entry<Integer, Integer> x, Map.Entry<Integer, Integer> y) {
                return y.getValue() - x.getValue();
            }
        });
        return list;
    }

    static JsonArray liveList(Store s, Acct viewer, boolean hot, int page, int size) {
        List<Room> list = new ArrayList<Room>();
        for (Room room : s.rooms.values()) if (room.status == 1) list.add(0, room);
        if (hot) {
            Collections.sort(list, new Comparator<Room>() {
                public int compare(Room x, Room y) {
                    return y.audience.size() - x.audience.size();
                }
            });
        }
        JsonArray a = new JsonArray();
        for (Room room : Store.page(list, page, size)) a.add(s.roomItem(room, viewer));
        return a;
    }

    private static Room room(Store s, int id) {
        Room room = s.rooms.get(id);
        if (room == null) throw new Fail(7, "直播不存在");
        return room;
    }

    private static Room hosted(Store s, Req r) {
        Room room = room(s, r.num("roomId"));
        if (room.host != r.me().id) throw new Fail(13, "不是你的直播间");
        return room;
    }

    static String url(Room room, String kind) {
        String host = URI.create(LocalBackend.base()).getHost();
        return kind.equals("rtmp") ? "rtmp://" + host + "/live/" + room.id : LocalBackend.base() + "/live/" + room.id + "." + kind;
    }

    /** A room as LiveCreateEntity reads it, seen by viewer. */
    static JsonObject room(Store s, Room room, Acct viewer) {
        Acct host = s.accts.get(room.host);
        JsonArray top = new JsonArray();
        for (Map.Entry<Integer, Integer> e : Store.page(rank(s, room.host, 0, true), 1, 3)) {
            JsonObject u = s.user(s.accts.get(e.getKey()), viewer);
            u.addProperty("rewardFee", e.getValue());
            top.add(u);
        }
        Seed.Biz b = Seed.biz(room.bizId);
        JsonObject out = o("roomId", room.id, "roomNo", String.valueOf(room.id), "creator", String.valueOf(room.host), "host", s.user(host, viewer),
                "roomStatus", room.status, "chatGroupId", String.valueOf(room.id), "audienceNum", room.audience.size(),
                "audienceTotal", room.everyone.size(), "rewardFee", room.rewardFee, "hostIncome", room.hostIncome, "likeNum", room.likes,
                "publishRtmp", url(room, "rtmp"), "liveRtmp", url(room, "rtmp"), "playRtmp", url(room, "rtmp"),
                "liveHls", url(room, "m3u8"), "liveHttp", url(room, "flv"), "liveHdl", url(room, "flv"), "playHttp", url(room, "flv"),
                "playBackHls", url(room, "m3u8"), "playBackHttp", url(room, "mp4"), "created", room.created, "updated", room.beat,
                "liveTitle", room.title, "nearbyBizId", room.bizId, "nearbyBizTitle", b == null ? "" : b.name,
                "nearbyBizAvgPrice", b == null ? 0 : b.avgPrice, "visitCount", room.everyone.size(),
                "elapse", (int) (((room.closed > 0 ? room.closed : System.currentTimeMillis()) - room.created) / 1000),
                "isFollower", viewer != null && viewer.follows.contains(host.id) ? 1 : 0,
                "isFans", viewer != null && host.follows.contains(viewer.id) ? 1 : 0,
                "mute", viewer != null && room.muted.contains(viewer.id) ? 1 : 0, "enterTips", new JsonArray(), "rewardTopThree", top,
                "configOption", o("liveParamOption", 1, "frameNumber", 15, "bitRate", 800, "minRate", 400, "maxRate", 1200, "audioRate", 48, "beautyLevel", 0),
                "liveControl", o("frameNumber", 15, "bitRate", 800, "liveParamOption", 1, "minRate", 400, "maxRate", 1200, "audioRate", 48),
                "liveConfig", o("barrageFee", 0, "barrageTxt", ""));
        if (viewer != null) {
            out.add("userPayInfo", o("userid", String.valueOf(viewer.id), "rechargeFee", viewer.balance, "balanceFee", viewer.balance,
                    "consumeFee", viewer.spent, "totalReceiveFee", viewer.incomeTotal, "consumeLevel", Math.min(viewer.spent / 1000, 30)));
            out.add("distance", Store.el(Store.distance(Store.km(viewer.lat, viewer.lon, room.lat, room.lon))));
        }
        return out;
    }

    private static JsonObject audience(Store s, Room room, Acct a, Acct viewer) {
        JsonObject u = s.user(a, viewer);
        int given = 0;
        for (Reward w : s.rewards) if (w.roomId == room.id && w.from == a.id) given += w.fee;
        u.addProperty("audienceId", a.id);
        u.addProperty("roomId", room.id);
        u.addProperty("hostUserId", String.valueOf(room.host));
        u.addProperty("online", 1);
        u.addProperty("mute", room.muted.contains(a.id) ? 1 : 0);
        u.addProperty("rewardFee", given);
        return u;
    }

    private static JsonObject audienceMsg(int type, Room room, Acct a) {
        return o("type", type, "liveRoomId", room.id, "userphone", String.valueOf(a.id), "username", a.nickname, "userlogo", a.logourl,
                "audienceNum", room.audience.size(), "audienceTotal", room.everyone.size());
    }

    private static void publish(Room room, JsonObject msg) {
        publish(room, msg.toString());
    }

    /** Sends one message to the room's topic on the MQTT broker (QoS 0); without a broker it is dropped. */
    static void publish(Room room, String payload) {
        String host = URI.create(LocalBackend.base()).getHost();
        int port = Integer.parseInt(System.getProperty("mivator.mqtt.port", "1883"));
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), 1000);
            socket.setSoTimeout(2000);
            OutputStream out = socket.getOutputStream();
            ByteArrayOutputStream connect = new ByteArrayOutputStream();
            connect.write(new byte[]{0, 4, 'M', 'Q', 'T', 'T', 4, 2, 0, 30});
            utf(connect, "backend-" + System.nanoTime());
            packet(out, 0x10, connect.toByteArray());
            byte[] ack = new byte[4];
            new DataInputStream(socket.getInputStream()).readFully(ack);
            if (ack[3] != 0) return;
            ByteArrayOutputStream pub = new ByteArrayOutputStream();
            utf(pub, "fv/vb/chatroom/" + room.id);
            pub.write(payload.getBytes(StandardCharsets.UTF_8));
            packet(out, 0x30, pub.toByteArray());
            packet(out, 0xE0, new byte[0]);
        } catch (IOException e) {
            // no broker: the room's message is dropped, as a broker that is down would drop it
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing
            }
        }
    }

    private static void utf(ByteArrayOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.write(b.length >> 8);
        out.write(b.length & 0xff);
        out.write(b);
    }

    private static void packet(OutputStream out, int type, byte[] body) throws IOException {
        out.write(type);
        int len = body.length;
        do {
            int digit = len % 128;
            len /= 128;
            out.write(len > 0 ? digit | 0x80 : digit);
        } while (len > 0);
        out.write(body);
        out.flush();
    }
}
