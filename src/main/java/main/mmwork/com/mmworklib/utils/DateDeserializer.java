/*
 * Gson deserializer that reads a JSON number as epoch milliseconds and builds a Date. The
 * deserialize method forwards to parseDate, which ignores the type and context.
 */
package main.mmwork.com.mmworklib.utils;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements com.google.gson.JsonDeserializer {
    public Date parseDate(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context){
        // A non-primitive element makes getAsJsonPrimitive throw.
        return new Date(json.getAsJsonPrimitive().getAsLong());
    }

    @Override
    public Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) {
        return parseDate(json,typeOfT,context);
    }
}
