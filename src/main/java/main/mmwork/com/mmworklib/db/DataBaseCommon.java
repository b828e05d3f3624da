/*
 * Holds the cache database file name and version, plus a registry mapping each entity class to its
 * table name and table version.
 */
package main.mmwork.com.mmworklib.db;

import java.util.HashMap;
import java.util.Map;

import main.mmwork.com.mmworklib.db.entity.NetWorkRsultEntity;

public class DataBaseCommon {

    public static final String DB_NAME = "httpcache.db";

    public static final String HTTP_CACHE_TABLE = "httpCacheTable";

    public static final Map<Class<?>, TableInfo> mMap = new HashMap<Class<?>, TableInfo>();

    public static final int DB_VERSION = 2;

    static {
        // DatabaseHelper walks this registry for every create, clear and upgrade, so a table only
        // exists if its class is listed here.
        mMap.put(NetWorkRsultEntity.class, new TableInfo(HTTP_CACHE_TABLE, 2));
    }


}
