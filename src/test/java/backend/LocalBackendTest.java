/*
 * Exercises LocalBackend only over HTTP. Each test registers fresh accounts under random mobile
 * numbers, and the /__test paths read back the issued SMS code and credit an account. Replies
 * carry a numeric code, 0 on success, and the payload sits under data.data, which data() unwraps
 * after asserting that code.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The backend stand-in's rules that the jobs rest on, through its HTTP paths. */
public class LocalBackendTest {

    /**
     * The base URL from ensureStarted; every request appends its path to it.
     */
    private static String base;
    private static final Random RANDOM = new Random();

    @BeforeClass
    public static void start() {
        base = LocalBackend.ensureStarted();
    }

    @Test
    public void registerNeedsTheIssuedCodeAndSignInTheStoredPassword() throws IOException {
        String mobile = mobile();
        assertEquals(0, code(post("/mobileregister/vccode.api", null, "{\"mobile\":\"" + mobile + "\"}")));
        String issued = get("/__test/sms?mobile=" + mobile);
        // Picks a code certain to differ from the issued one: if 123456 was issued, 654321 is
        // sent.
        String wrong = issued.equals("123456") ? "654321" : "123456";
        // A wrong code is refused with 11.
        assertEquals(11, code(post("/mobileregister.api", null, "{\"mobile\":\"" + mobile + "\",\"code\":\"" + wrong + "\",\"password\":\"pw1\"}")));
        // The backend accepts this mixed-case spelling of the register path.
        JsonObject user = data(post("/mobileRegister.api", null, "{\"mobile\":\"" + mobile + "\",\"code\":\"" + issued + "\",\"password\":\"pw1\"}"));
        // Asking for a code for a number that is already registered gives 4.
        assertEquals(4, code(post("/mobileregister/vccode.api", null, "{\"mobile\":\"" + mobile + "\"}")));

        // The password travels in the login body's token field; a wrong one gives 11.
        assertEquals(11, code(post("/mobilelogin.api", null, login(mobile, "pw2"))));
        String token = data(post("/mobilelogin.api", null, login(mobile, "pw1"))).get("token").getAsString();
        assertEquals(user.get("userid"), data(post("/user/my.api", token, "{}")).get("userid"));
        post("/logout.api", token, "{}");
        // After logout the old token is refused with 3.
        assertEquals(3, code(post("/user/my.api", token, "{}")));
    }

    @Test
    public void aGiftIsChargedAgainstTheBalanceAndRefusedBeyondIt() throws IOException {
        String[] host = register(), fan = register();
        int room = data(post("/vb/live/create.api", host[0], "{}")).get("roomId").getAsInt();
        post("/vb/live/created.api", host[0], "{\"roomId\":" + room + ",\"liveTitle\":\"t\"}");
        post("/vb/live/enter.api", fan[0], "{\"roomId\":" + room + "}");
        String gift = "{\"roomId\":" + room + ",\"giftNo\":3,\"rewardNum\":1}";

        // The fan's new account has no credit yet, so gift 3 is refused with 13.
        assertEquals(13, code(post("/vb/live/reward.api", fan[0], gift)));
        // Credits the fan 150 through the test path, which replies with 150.
        assertEquals("150", get("/__test/credit?userid=" + fan[1] + "&amount=150"));
        JsonObject after = data(post("/vb/live/reward.api", fan[0], gift));
        // One gift leaves 50 of the 150, so gift 3 with rewardNum 1 costs 100.
        assertEquals(50, after.getAsJsonObject("userPayInfo").get("rechargeFee").getAsInt());
        // The same gift again is refused, because 50 is below its cost of 100.
        assertEquals(13, code(post("/vb/live/reward.api", fan[0], gift)));

        JsonObject rank = data(post("/reward/ranking.api", fan[0], "{\"userid\":\"" + host[1] + "\"}"));
        // The host's ranking totals the 100 spent, with the fan listed first.
        assertEquals(100, rank.get("totalReward").getAsInt());
        assertEquals(fan[1], rank.getAsJsonArray("rankingList").get(0).getAsJsonObject().get("userid").getAsString());
        // The host's income counts 50 for that 100 gift.
        assertEquals(50, data(post("/payaccount/myincome.api", host[0], "{}")).get("totalReceiveValue").getAsInt());
        // a WeChat order stays unpaid: the balance is unchanged until a test pays it
        String trade = data(post("/wxpay/prepay.api", fan[0], "{\"totalFee\":300}")).get("tradeNo").getAsString();
        assertEquals(0, data(post("/wxpay/validate.api", fan[0], "{\"tradeNo\":\"" + trade + "\"}")).get("returnCode").getAsInt());
    }

    @Test
    public void pollingReturnsOnlyNewMessagesAndTheUnreadCount() throws IOException {
        String[] a = register(), b = register();
        JsonObject sent = data(post("/msg/send.api", a[0], "{\"messageId\":\"m1\",\"toid\":\"" + b[1] + "\",\"content\":\"hi\"}"));
        assertEquals("SEND_SUCCESS", sent.get("sendStatus").getAsString());
        // The server's send time becomes the cursor for the polls below.
        long at = sent.get("systime").getAsLong();
        // Polling with at - 1 returns the message, and noticecount counts it as one unread.
        JsonObject poll = data(post("/v2/status/msgs.api", b[0], "{\"userid\":\"" + b[1] + "\",\"systime\":" + (at - 1) + "}"));
        assertEquals("hi", poll.getAsJsonArray("newMsgs").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(1, poll.get("noticecount").getAsInt());
        // Polling with at itself returns nothing, so only messages newer than the given systime
        // come back.
        assertEquals(0, data(post("/v2/status/msgs.api", b[0], "{\"userid\":\"" + b[1] + "\",\"systime\":" + at + "}")).getAsJsonArray("newMsgs").size());
        post("/msg/mark.api", b[0], "{\"toid\":\"" + a[1] + "\"}");
        assertEquals(0, data(post("/v2/status/num.api", b[0], "{}")).get("noticecount").getAsInt());
        // A message to oneself is not reported as sent.
        assertNotEquals("SEND_SUCCESS", data(post("/msg/send.api", a[0], "{\"messageId\":\"m2\",\"toid\":\"" + a[1] + "\",\"content\":\"me\"}")).get("sendStatus").getAsString());
    }

    @Test
    public void theFansListPagesByTheRowsAlreadyShown() throws IOException {
        String[] host = register();
        // 21 separate new accounts follow the host, one more than a page holds.
        for (int i = 0; i < 21; i++) post("/user/follow.api", register()[0], "{\"userid\":\"" + host[1] + "\"}");
        String fans = "{\"userid\":\"" + host[1] + "\",\"type\":\"followers\",\"returnCount\":1,\"page\":";
        // page is a row offset: 0 for the first rows, then 20 for the rows after the 20 already
        // shown.
        JsonObject first = data(post("/user/list.api", host[0], fans + "0}"));
        assertEquals(20, first.getAsJsonArray("list").size());
        // count is the full total, 21, not the page size.
        assertEquals(21, first.get("count").getAsInt());
        // The later page lists its one remaining row under users rather than list.
        assertEquals(1, data(post("/user/list.api", host[0], fans + "20}")).getAsJsonArray("users").size());
    }

    @Test
    public void aSecondVoteReplacesTheFirstAndTheRankingFollowsTheAverage() throws IOException {
        String[] a = register(), b = register(), voter = register(), other = register();
        post("/score/vote.api", voter[0], "{\"toid\":\"" + a[1] + "\",\"score\":10}");
        // The voter's second score replaces the first, so a ends with one voter and a score of 4.
        post("/score/vote.api", voter[0], "{\"toid\":\"" + a[1] + "\",\"score\":4}");
        post("/score/vote.api", other[0], "{\"toid\":\"" + b[1] + "\",\"score\":6}");
        // Voting for oneself is refused with 13.
        assertEquals(13, code(post("/score/vote.api", a[0], "{\"toid\":\"" + a[1] + "\",\"score\":10}")));
        JsonObject shown = data(post("/score/show.api", voter[0], "{\"toid\":\"" + a[1] + "\"}"));
        assertEquals(1, shown.get("scoreUserCount").getAsInt());
        assertEquals(4, shown.get("score").getAsInt());
        JsonObject rank = data(post("/ranking/rating.api", voter[0], "{\"lid\":2,\"period\":3,\"page\":1}"));
        String order = "";
        for (com.google.gson.JsonElement u : rank.getAsJsonArray("users")) {
            String id = u.getAsJsonObject().get("userid").getAsString();
            // Keeps only a and b, in ranking order, ignoring accounts from other tests.
            if (id.equals(a[1]) || id.equals(b[1])) order += id.equals(a[1]) ? "a" : "b";
        }
        // b, averaging 6, ranks above a, averaging 4.
        assertEquals("ba", order);
    }

    private static String mobile() {
        // 10000000 + nextInt(89999999) runs from 10000000 to 99999998, always eight digits, so
        // with 139 each number has 11 digits.
        return "139" + (10000000 + RANDOM.nextInt(89999999));
    }

    private static String login(String mobile, String password) {
        return "{\"type\":\"mobile\",\"userid\":\"" + mobile + "\",\"token\":\"" + password + "\",\"expires\":\"0\"}";
    }

    /** A new account: token, userid. */
    private static String[] register() throws IOException {
        String mobile = mobile();
        post("/mobileregister/vccode.api", null, "{\"mobile\":\"" + mobile + "\"}");
        String code = get("/__test/sms?mobile=" + mobile);
        JsonObject u = data(post("/mobileregister.api", null, "{\"mobile\":\"" + mobile + "\",\"code\":\"" + code + "\",\"password\":\"pw\"}"));
        return new String[]{u.get("token").getAsString(), u.get("userid").getAsString()};
    }

    private static JsonObject post(String path, String token, String req) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Builds the envelope {"token":...,"req":...}. The token key is left out when null, and
        // req is pasted in raw, so it must already be JSON text.
        String body = "{" + (token == null ? "" : "\"token\":\"" + token + "\",") + "\"req\":" + req + "}";
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes(StandardCharsets.UTF_8));
        out.close();
        // getInputStream throws IOException on an HTTP error status, so every refusal asserted by
        // code here arrives as a normal reply.
        return JsonParser.parseString(new String(LocalBackend.readAll(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String get(String path) throws IOException {
        return new String(LocalBackend.readAll(new URL(base + path).openStream()), StandardCharsets.UTF_8);
    }

    private static int code(JsonObject reply) {
        return reply.get("code").getAsInt();
    }

    private static JsonObject data(JsonObject reply) {
        // The reply text is the assertion message, so a failure shows what came back.
        assertEquals(reply.toString(), 0, code(reply));
        // The payload sits two levels deep, under data.data.
        return reply.getAsJsonObject("data").getAsJsonObject("data");
    }
}
