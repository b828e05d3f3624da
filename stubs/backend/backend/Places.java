// Backend stand-in: business reviews (点评) - categories, cities, businesses near the position sent, reviews tagged on posts, favourites, search; the older cooperation services (list, detail).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.LocalBackend.Fail;
import backend.Seed.Biz;
import backend.Store.Acct;
import backend.Store.Post;

import static backend.Store.o;

class Places {

    static Object handle(String path, Req r, Store s) {
        Acct me = r.meOrNull();
        double lat = r.has("lat") ? r.dbl("lat") : me != null ? me.lat : 0;
        double lon = r.has("lon") ? r.dbl("lon") : me != null ? me.lon : 0;
        switch (path) {
            case "/dianping/category.api": {
                JsonArray a = new JsonArray();
                for (Object[] c : Seed.CATEGORIES) a.add(o("categoryId", c[0], "categoryName", c[1]));
                return a;
            }
            case "/dianping/cities.api": {
                int selected = r.num("cityId") > 0 ? r.num("cityId") : (Integer) Seed.nearestCity(lat, lon)[0];
                JsonArray a = new JsonArray();
                for (Object[] c : Seed.CITIES) a.add(Seed.city(c, (Integer) c[0] == selected ? 1 : 0));
                return a;
            }
            case "/dianping/analysiscity.api":
                return Seed.city(Seed.nearestCity(lat, lon), 1);
            case "/dianping/bizinfo.api":
            case "/dianping/home.api": {
                List<Biz> list = near(lat, lon, r.num("cityId"), r.num("categoryId"), null);
                JsonArray categories = new JsonArray();
                for (Object[] c : Seed.CATEGORIES) categories.add(o("categoryId", c[0], "categoryName", c[1]));
                return o("ads", new JsonArray(), "experiences", bizs(s, Store.page(list, r.page(), r.size(20)), me), "categories", categories);
            }
            case "/dianping/liveinfo.api": {
                JsonArray list = new JsonArray();
                for (Store.Room room : s.rooms.values()) {
                    Biz b = Seed.biz(room.bizId);
                    if (room.status == 1 && b != null && (r.num("cityId") == 0 || b.cityId == r.num("cityId"))) list.add(s.roomItem(room, me));
                }
                return o("tipUrl", "", "tipMessage", "", "ads", new JsonArray(), "list", list);
            }
            case "/dianping/detail.api": {
                Biz b = biz(r.num("bizid"));
                JsonArray status = new JsonArray();
                for (Post p : Store.page(s.reviewsOf(b.id), r.page(), r.size(20))) status.add(s.post(p, me));
                return o("experience", s.bizJson(b, me), "status", status);
            }
            case "/dianping/expers.api": {
                Set<Acct> writers = new java.util.LinkedHashSet<Acct>();
                for (Post p : s.reviewsOf(biz(r.num("bizid")).id)) writers.add(s.accts.get(p.author));
                return s.users(Store.page(new ArrayList<Acct>(writers), r.page(), r.size(20)), me);
            }
            case "/dianping/images.api": {
                List<String> urls = new ArrayList<String>();
                for (Post p : s.reviewsOf(biz(r.num("bizid")).id)) urls.addAll(p.pics);
                JsonArray a = new JsonArray();
                for (String u : Store.page(urls, r.page(), r.size(20))) a.add(o("imageUrl", u));
                return a;
            }
            case "/dianping/favorite.api": {
                Set<Integer> fav = favorites(s, r.me());
                List<Biz> list = new ArrayList<Biz>();
                for (Integer id : fav) list.add(Seed.biz(id));
                return o("experiences", bizs(s, Store.page(list, r.page(), r.size(20)), me));
            }
            case "/dianping/add_favorite.api":
                favorites(s, r.me()).add(biz(r.num("bizid")).id);
                return Store.ok();
            case "/dianping/remove_favorite.api":
                favorites(s, r.me()).remove(biz(r.num("bizid")).id);
                return Store.ok();
            case "/dianping/nearbybiz.api": {
                JsonArray a = new JsonArray();
                for (Biz b : Store.page(near(lat, lon, 0, 0, r.str("keyword")), r.page(), r.size(20))) {
                    double km = Store.km(lat, lon, b.lat, b.lon);
                    a.add(o("id", b.id, "business_id", b.id, "name", b.name, "branch_name", "", "address", b.address,
                            "telephone", b.tel, "city", Seed.cityName(b.cityId), "city_id", b.cityId, "latitude", b.lat, "longitude", b.lon,
                            "avg_price", b.avgPrice, "distance", km < 0 ? 0 : (int) (km * 1000),
                            "experience_count", s.reviewsOf(b.id).size(), "nearbyBizTitle", b.name));
                }
                return o("bizs", a, "items", a);
            }
            case "/find/biz.api":
                return o("experiences", bizs(s, Store.page(near(lat, lon, r.num("cityId"), 0, r.str("keyword")), r.page(), r.size(20)), me));
            case "/dianping/feedback.api":
                s.feedback.add("biz " + r.str("keyword") + " @" + r.str("city"));
                return Store.ok();
            case "/status/addexper.api":
            case "/status/changeexper.api": {
                Post p = Content.post(s, r.num("id"));
                if (p.author != r.me().id) throw new Fail(13, "只能修改自己的动态");
                p.bizid = biz(r.num("bizid")).id;
                return Store.ok();
            }
            case "/status/cancelexper.api": {
                Post p = Content.post(s, r.num("id"));
                if (p.author != r.me().id) throw new Fail(13, "只能修改自己的动态");
                p.bizid = 0;
                return Store.ok();
            }
            case "/v2/portal/services.api": {
                List<Object[]> list = new ArrayList<Object[]>();
                String con = r.str("con");
                for (Object[] v : Seed.SERVICES) {
                    if ((r.num("categoryId") == 0 || (Integer) v[2] == r.num("categoryId")) && (r.num("att") == 0 || (Integer) v[3] == r.num("att"))
                            && (con == null || ((String) v[1]).contains(con.trim()) || ((String) v[5]).contains(con.trim()))) list.add(v);
                }
                final String order = r.has("order") ? r.str("order") : "latest";
                Collections.sort(list, new Comparator<Object[]>() {
                    public int compare(Object[] x, Object[] y) {
                        if (order.equals("vob")) return (Integer) y[7] - (Integer) x[7];
                        if (order.equals("price_asc")) return (Integer) x[6] - (Integer) y[6];
                        if (order.equals("price_desc")) return (Integer) y[6] - (Integer) x[6];
                        return (Integer) y[0] - (Integer) x[0];
                    }
                });
                JsonArray categories = new JsonArray(), atts = new JsonArray(), services = new JsonArray();
                categories.add(o("code", "0", "name", "全部"));
                for (Object[] c : Seed.SERVICE_CATEGORIES) categories.add(o("code", c[0], "name", c[1]));
                atts.add(o("code", "0", "name", "全部"));
                for (Object[] a : Seed.AREAS) atts.add(o("code", a[0], "name", a[1]));
                for (Object[] v : Store.page(list, r.page(), r.size(20))) {
                    int price = (Integer) v[6];
                    services.add(o("id", v[0], "title", v[1], "nickname", v[5], "coverPath", LocalBackend.base() + "/files/service_" + v[0] + ".jpg",
                            "isMianyi", price == 0 ? 1 : 0, "price", price, "priceShow", price == 0 ? "" : price + "元",
                            "xyPrice", price, "xyPriceShow", price == 0 ? "" : price + "元", "vob", v[7], "star", 0, "lid", 1,
                            "province", area((Integer) v[3]), "provinceid", v[3], "city", area((Integer) v[4]), "cityid", v[4]));
                }
                return o("categories", categories, "atts", atts, "services", services);
            }
            case "/warranty/show.api": {
                Object[] v = null;
                for (Object[] x : Seed.SERVICES) if ((Integer) x[0] == r.num("id")) v = x;
                if (v == null) throw new Fail(7, "服务不存在");
                JsonObject provider = o("nickname", v[5], "logourl", "", "province", area((Integer) v[3]), "hostUser", 0, "payUser", 0, "lid", 1,
                        "isFollower", 0, "isFans", 0, "isDouble", 0);
                return o("id", v[0], "title", v[1], "classid", v[2], "provinceid", v[3], "province", area((Integer) v[3]), "cityid", v[4],
                        "city", area((Integer) v[4]), "priceXy", v[6], "ismianyi", (Integer) v[6] == 0 ? 1 : 0, "count", v[7], "star", 0,
                        "wapUrl", LocalBackend.base() + "/h5/service_" + v[0] + ".html", "provider", provider);
            }
            default:
                return LocalBackend.NONE;
        }
    }

    static Biz biz(int id) {
        Biz b = Seed.biz(id);
        if (b == null) throw new Fail(7, "商家不存在");
        return b;
    }

    /** The name of a province or city id of Seed.AREAS. */
    private static String area(int id) {
        for (Object[] a : Seed.AREAS) {
            for (int i = 0; i < a.length; i += 2) if ((Integer) a[i] == id) return (String) a[i + 1];
        }
        return "";
    }

    private static Set<Integer> favorites(Store s, Acct me) {
        if (!s.favorites.containsKey(me.id)) s.favorites.put(me.id, new HashSet<Integer>());
        return s.favorites.get(me.id);
    }

    /** Businesses of a city and category (0 = any) whose name or address holds the keyword, nearest first. */
    static List<Biz> near(final double lat, final double lon, int cityId, int categoryId, String keyword) {
        List<Biz> list = new ArrayList<Biz>();
        for (Biz b : Seed.BIZS) {
            if ((cityId == 0 || b.cityId == cityId) && (categoryId == 0 || b.categoryId == categoryId)
                    && (keyword == null || b.name.contains(keyword.trim()) || b.address.contains(keyword.trim()))) {
                list.add(b);
            }
        }
        Collections.sort(list, new Comparator<Biz>() {
            public int compare(Biz x, Biz y) {
                return Double.compare(Store.km(lat, lon, x.lat, x.lon), Store.km(lat, lon, y.lat, y.lon));
            }
        });
        return list;
    }

    private static JsonArray bizs(Store s, List<Biz> list, Acct viewer) {
        JsonArray a = new JsonArray();
        for (Biz b : list) a.add(s.bizJson(b, viewer));
        return a;
    }
}
