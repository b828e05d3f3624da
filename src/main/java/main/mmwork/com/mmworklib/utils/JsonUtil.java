package main.mmwork.com.mmworklib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * JSON to entities and back; dates are epoch milliseconds.
 */
public class JsonUtil {

    /**
     * One adapter reads Dates and the other writes them; together this single Gson handles both
     * directions.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new DateDeserializer())
            .registerTypeAdapter(Date.class, new DateSerializer())
            .create();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * The entities of a JSON array; an empty list for null, and null for text that holds no JSON
     * (a list never stored).
     */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json != null) {
            JsonElement root = JsonParser.parseString(json);
            // Empty text and the literal null both parse to JsonNull and give null; a null
            // argument gives an empty list instead.
            if (root.isJsonNull()) {
                return null;
            }
            // Any root other than an array throws IllegalStateException here.
            for (JsonElement element : root.getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        }
        return list;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
