/*
 * Gson serializer that writes each Date as its epoch milliseconds, the number DateDeserializer
 * reads back.
 */
package main.mmwork.com.mmworklib.utils;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializer implements JsonSerializer<Date> {
    @Override
    public com.google.gson.JsonElement serialize(Date date, Type type, JsonSerializationContext context) {
        return new com.google.gson.JsonPrimitive(date.getTime());
    }
}
