// Backend stand-in: the test-only paths (read an issued SMS code, credit a balance or pay an order, publish an app release); no app code calls them.
package backend;

class TestPaths {

    static Object handle(String path, Req r, Store s) {
        switch (path) {
            case "/__test/ping":
                return "ok";
            case "/__test/release":
                s.release = Store.o("versionCode", r.num("versionCode"), "version", r.need("version"), "updateUrl", r.need("updateUrl"),
                        "releaseNote", r.str("releaseNote"), "level", r.num("level"));
                return "ok";
            case "/__test/sms": {
                String code = s.sms.get(r.need("mobile"));
                if (code == null) throw new LocalBackend.Fail(7, "no code issued");
                return code;
            }
            case "/__test/credit": {
                if (r.has("tradeNo")) {
                    Store.Order order = s.orders.get(r.str("tradeNo"));
                    if (order == null) throw new LocalBackend.Fail(7, "no such order");
                    if (!order.paid) s.accts.get(order.user).balance += order.fee;
                    order.paid = true;
                    return String.valueOf(s.accts.get(order.user).balance);
                }
                Store.Acct a = s.acct(r.need("userid"));
                a.balance += r.num("amount");
                return String.valueOf(a.balance);
            }
            default:
                return LocalBackend.NONE;
        }
    }
}
