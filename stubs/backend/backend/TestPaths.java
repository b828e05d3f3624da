// Backend stand-in: the test-only paths (read an issued SMS code, credit a balance or pay an order, publish an app release, send a system notice from a user, make a user a reviewer); no app code calls them.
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
            case "/__test/reviewer": // the operator makes a user a reviewer
                s.acct(r.need("userid")).reviewer = true;
                return "ok";
            case "/__test/notice": {
                Store.Notice n = new Store.Notice();
                n.id = s.next();
                n.to = s.acct(r.need("userid")).id;
                Store.Acct from = s.acct(r.need("fromid"));
                n.body = Store.o("content", r.need("content"), "type", r.num("type"), "level", 0, "userid", String.valueOf(from.id),
                        "nickName", from.nickname, "logo", from.logourl);
                s.notices.add(n);
                return String.valueOf(n.id);
            }
            default:
                return LocalBackend.NONE;
        }
    }
}
