// Backend stand-in: business reviews (点评) - categories, cities, businesses near the position sent, reviews tagged on posts, favourites, search.
package backend;

import com.google.gson.JsonArray;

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
            default:
                return LocalBackend.NONE;
        }
    }

    static Biz biz(int id) {
        Biz b = Seed.biz(id);
        if (b == null) throw new Fail(7, "商家不存在");
        return b;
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
