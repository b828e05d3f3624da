/*
 * Reflection helpers that copy state from one IEntity to another in two ways. copyFields copies
 * the fields declared on a given class directly. copyProperties pairs getX and setX methods by the
 * name left after the three-letter prefix. collectAccessors finds those methods once per class
 * name and caches them in methodCache, which copyProperties reads on each call.
 */
package main.mmwork.com.mmworklib.utils;

import com.mivator.service.util.Logger;

import android.databinding.BaseObservable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/***
 * implements Entity 辅助类
 */
public class EntityUtils {

    /**
     * Only fields declared by clz itself are copied, not those of its superclasses, so callers
     * walk the hierarchy themselves. A field that fails to copy is logged and skipped. dest is
     * returned, and notified even when clz is null or Object.
     */
    public static <T extends IEntity> Object copyFields(Class clz, T dest, T src) {
        if (clz != null && !clz.equals(Object.class)) {
            Field[] fields = clz.getDeclaredFields();
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    // Skips synthetic outer-instance fields such as this$0, so an inner-class copy
                    // keeps its own enclosing object.
                    if (!fields[i].getName().startsWith("this$")) {
                        fields[i].setAccessible(true);
                        try {
                            Object srcV = fields[i].get(src);
                            fields[i].set(dest, srcV);
                        } catch (IllegalArgumentException e) {
                            Logger.d("EntityHellper", e.getMessage());
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // 如果继承了 BaseObservable 则更新
        if (dest instanceof BaseObservable) {
            ((BaseObservable) dest).notifyChange();
        }
        return dest;
    }

    /**
     * Keyed by class name. Element 0 holds the getters and element 1 the setters, each keyed by
     * the stripped method name.
     */
    public static ConcurrentHashMap<String, ConcurrentHashMap<String, Method>[]> methodCache =
            new ConcurrentHashMap<String, ConcurrentHashMap<String, Method>[]>();

    /**
     * Drops the first three characters, so "getName" and "setName" both map to "Name".
     */
    public static String stripPrefix(String s) {
        return s.substring(3, s.length());
    }

    public static <T extends IEntity> void copyProperties(T dest, T src) {
        if (dest == null || src == null) {
            return;
        }
        // Getters and setters both come from src's class and are invoked on dest. If dest is not
        // an instance of that class, invoke throws and the property is skipped.
        Map<String, Method>[] readers = collectAccessors(src.getClass());
        Set<Entry<String, Method>> entrys = readers[0].entrySet();
        //遍历
        for (Entry<String, Method> entry : entrys) {
            String key = entry.getKey();
            Method reader = entry.getValue();
            Method writer = readers[1].get(key);
            if (writer != null && reader != null) {
                try {
                    // A getter that takes parameters, or a setter with a mismatched argument,
                    // throws here and that property is silently skipped.
                    writer.invoke(dest, reader.invoke(src));
                } catch (Exception e) {
                    continue;
                }
            }
        }
    }

    /**
     * Only methods declared directly on clz are collected, not inherited ones. Two threads may
     * build the same entry at once, and the later put replaces an equivalent result.
     */
    private static ConcurrentHashMap<String, Method>[] collectAccessors(Class<?> clz) {
        String clzName = clz.getName();
        ConcurrentHashMap<String, Method>[] result = methodCache.get(clzName);
        if (result == null) {
            ConcurrentHashMap<String, Method> reader = new ConcurrentHashMap<String, Method>();
            ConcurrentHashMap<String, Method> writer = new ConcurrentHashMap<String, Method>();
            Method[] methods = clz.getDeclaredMethods();
            for (Method method : methods) {
                try {
                    method.setAccessible(true);
                    String name = method.getName();
                    if (isGetter(name)) {
                        reader.put(stripPrefix(name), method);
                    } else if (isSetter(name)) {
                        writer.put(stripPrefix(name), method);
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            result = new ConcurrentHashMap[]{reader, writer};
            methodCache.put(clzName, result);
        }
        return result;
    }

    /**
     * A bare prefix test, so "getaway" counts and "get" itself maps to an empty key, while "isX"
     * boolean getters are not recognised.
     */
    public static boolean isGetter(String name) {
        if (name.indexOf("get") == 0) {
            return true;
        }
        return false;
    }

    public static boolean isSetter(String name) {
        if (name.indexOf("set") == 0) {
            return true;
        }
        return false;
    }

}
