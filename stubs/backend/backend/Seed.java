// Backend stand-in: the reference data a fresh start needs (cities, areas, business categories and businesses, cooperation services, gifts, recharge options, home modules, meet-ups, discover entries, recommended apps).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import static backend.Store.o;

class Seed {

    /** id, name, English name, latitude, longitude */
    static final Object[][] CITIES = {
            {1, "北京", "Beijing", 39.9042, 116.4074},
            {2, "上海", "Shanghai", 31.2304, 121.4737},
            {3, "广州", "Guangzhou", 23.1291, 113.2644},
            {4, "深圳", "Shenzhen", 22.5431, 114.0579},
    };

    /** province id, name, then city id / name pairs */
    static final Object[][] AREAS = {
            {11, "北京", 1101, "东城区", 1102, "朝阳区", 1103, "海淀区"},
            {31, "上海", 3101, "黄浦区", 3102, "浦东新区"},
            {44, "广东", 4401, "广州", 4403, "深圳"},
    };

    static final Object[][] CATEGORIES = {{1, "美食"}, {2, "酒吧"}, {3, "KTV"}, {4, "咖啡"}};

    static class Biz {
        int id, categoryId, cityId, avgPrice;
        String name, address, tel;
        double lat, lon;

        Biz(int id, String name, int categoryId, int cityId, String address, String tel, double lat, double lon, int avgPrice) {
            this.id = id;
            this.name = name;
            this.categoryId = categoryId;
            this.cityId = cityId;
            this.address = address;
            this.tel = tel;
            this.lat = lat;
            this.lon = lon;
            this.avgPrice = avgPrice;
        }
    }

    static final Biz[] BIZS = {
            new Biz(501, "老街烤鸭", 1, 1, "东城区前门大街1号", "010-10000001", 39.8990, 116.3980, 120),
            new Biz(502, "胡同酒吧", 2, 1, "东城区南锣鼓巷8号", "010-10000002", 39.9370, 116.4030, 90),
            new Biz(503, "星光KTV", 3, 1, "朝阳区三里屯路19号", "010-10000003", 39.9360, 116.4550, 150),
            new Biz(504, "外滩咖啡", 4, 2, "黄浦区中山东一路5号", "021-10000004", 31.2400, 121.4900, 60),
            new Biz(505, "弄堂小馆", 1, 2, "黄浦区南京东路200号", "021-10000005", 31.2380, 121.4800, 80),
            new Biz(506, "珠江夜宵", 1, 3, "天河区花城大道3号", "020-10000006", 23.1200, 113.3200, 70),
    };

    /** the older cooperation list's service categories: code, name */
    static final Object[][] SERVICE_CATEGORIES = {{1, "商业演出"}, {2, "品牌代言"}, {3, "活动主持"}};

    /** cooperation services offered: id, title, category, province id, city id, provider, price (0: to be agreed), deals (vob) */
    static final Object[][] SERVICES = {
            {601, "驻场演唱 每晚两场", 1, 11, 1102, "星光歌手", 3000, 12},
            {602, "新品发布会代言", 2, 31, 3101, "外滩模特", 8000, 5},
            {603, "婚礼庆典主持", 3, 44, 4401, "珠江主持人", 0, 20},
    };

    /** giftNo, name, fee, host income, repeatable (multiFlag) */
    static final Object[][] GIFTS = {
            {1, "玫瑰", 10, 5, 1},
            {2, "掌声", 20, 10, 1},
            {3, "蛋糕", 100, 50, 0},
            {4, "跑车", 1000, 500, 0},
    };

    /** recharge options, in the same unit as the balance: whole yuan, as the app shows an option's price */
    static final int[] RECHARGE = {600, 3000, 9800, 29800};

    /** the home (face value) page modules: type, title, count */
    static final Object[][] MODULES = {
            {"1", "新人推荐", 6}, {"2", "颜值之星", 6}, {"3", "最新直播", 4}, {"4", "热门直播", 4},
            {"5", "点评达人", 4}, {"7", "精彩动态", 6},
    };

    /** meet-ups users enrol in: id, title, time, place, the star who meets them, his level (lid: 1 V, 2 S) */
    static final Object[][] WEMEETS = {
            {1, "周末咖啡见面会", "周六 15:00", "外滩咖啡", "外滩模特", 2},
            {2, "胡同夜游", "周五 20:00", "胡同酒吧", "星光歌手", 1},
    };

    /** the discover page's entries: type (the screen it opens), title */
    static final Object[][] DISCOVERY = {{2, "星运达人"}, {3, "星运频道"}, {4, "星温约"}, {5, "周榜颜值排行榜"}, {7, "兴运社群"}};

    /** the older Me tab's app recommendations: id, name, description */
    static final Object[][] APPS = {{1, "星运相机", "一键美颜，拍出好气色"}, {2, "星运音乐", "随时听你喜欢的歌"}};

    static JsonArray apps(int page, int size) {
        JsonArray a = new JsonArray();
        for (Object[] app : Store.page(Arrays.asList(APPS), page, size)) {
            a.add(o("id", app[0], "appName", app[1], "appDesc", app[2], "appIcon", LocalBackend.base() + "/files/app_" + app[0] + ".png"));
        }
        return a;
    }

    /** The app's own default pictures, on the picture hosts that reach this server (AppConfig.SERVER). */
    static final String[] APP_PICTURES = {"images/live/live_bg.png", "logo03.jpg", "share/logo03.jpg"};

    /** Stores a placeholder for each picture the seed names (startup ads, gifts, businesses, apps) and for the app's defaults. */
    static void pictures(Store s) {
        for (int i = 0; i < 8; i++) s.files.put("startup_ad_" + i + ".jpg", Files.placeholder(".jpg"));
        for (Object[] g : GIFTS) s.files.put("gift_" + g[0] + ".png", Files.placeholder(".png"));
        for (Biz b : BIZS) s.files.put("biz_" + b.id + ".png", Files.placeholder(".png"));
        for (Object[] app : APPS) s.files.put("app_" + app[0] + ".png", Files.placeholder(".png"));
        for (String p : APP_PICTURES) s.files.put(p, Files.placeholder(p));
    }

    static Object[] wemeet(int id) {
        for (Object[] w : WEMEETS) {
            if ((Integer) w[0] == id) return w;
        }
        return null;
    }

    static Biz biz(int id) {
        for (Biz b : BIZS) {
            if (b.id == id) return b;
        }
        return null;
    }

    static String cityName(int id) {
        for (Object[] c : CITIES) {
            if ((Integer) c[0] == id) return (String) c[1];
        }
        return "";
    }

    /**
     * The startup ad the status counters carry (red.startupAd): shown at every launch for 3 seconds, one
     * picture per screen-size slot (0-7), a tap opens the business 501.
     */
    static JsonObject startupAd() {
        JsonArray pics = new JsonArray();
        for (int i = 0; i < 8; i++) pics.add(LocalBackend.base() + "/files/startup_ad_" + i + ".jpg");
        return o("id", 1, "adpicPath", pics, "showType", 2, "showInterval", 3, "linkType", "exp", "linkId", "501", "link", "");
    }

    static JsonObject city(Object[] c, int selected) {
        return o("cityId", c[0], "cityName", c[1], "cityEnName", c[2], "imageUrl", "", "selected", selected);
    }

    static Object[] nearestCity(double lat, double lon) {
        Object[] best = CITIES[0];
        double bestKm = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double km = Store.km(lat, lon, (Double) c[3], (Double) c[4]);
            if (km >= 0 && km < bestKm) {
                bestKm = km;
                best = c;
            }
        }
        return best;
    }

    static JsonObject gift(Object[] g) {
        String pic = LocalBackend.base() + "/files/gift_" + g[0] + ".png";
        return o("giftNo", g[0], "giftName", g[1], "fee", g[2], "hostIncome", g[3], "multiFlag", g[4], "seq", String.valueOf(g[0]),
                "thumbPic", pic, "chatPic", pic, "livePic", pic, "livePic2", pic, "liveCommentPic", pic);
    }

    static Object[] giftByNo(int no) {
        for (Object[] g : GIFTS) {
            if ((Integer) g[0] == no) return g;
        }
        throw new LocalBackend.Fail(13, "礼物不存在");
    }

    static JsonArray gifts() {
        JsonArray a = new JsonArray();
        for (Object[] g : GIFTS) a.add(gift(g));
        return a;
    }

    /** The gift lists as the prepare and reward-config replies carry them, with the balance. */
    static JsonObject giftConfig(int balance) {
        JsonArray nos = new JsonArray(), names = new JsonArray(), flags = new JsonArray(), options = new JsonArray(), msgs = new JsonArray();
        for (Object[] g : GIFTS) {
            nos.add((Integer) g[0]);
            names.add((String) g[1]);
            flags.add((Integer) g[4]);
        }
        for (int r : RECHARGE) {
            options.add(r);
            msgs.add(r / 10 + "星币");
        }
        return o("availableAmount", balance, "gifts", gifts(), "giftNoList", nos, "giftNameList", names, "multiFlags", flags,
                "options", options, "optionMsgs", msgs);
    }
}
