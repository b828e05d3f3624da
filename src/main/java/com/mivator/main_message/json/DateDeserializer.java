/*
 * Turns a numeric JSON value, read as milliseconds since the epoch, into a java.util.Date for
 * Gson; deserialize only forwards to parseDate.
 */
package com.mivator.main_message.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer {

	@Override
	public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
		return parseDate(json, typeOfT, context);
	}

	public Date parseDate(final JsonElement json, final Type paramType, final JsonDeserializationContext context) {
		// A value that is not a JSON primitive, or not numeric, makes Gson's accessor throw
		// instead of returning a date.
		return new Date(json.getAsJsonPrimitive().getAsLong());
	}
}
