package com.mivator.main_message.json;

import com.b.a.j;
import com.b.a.k;
import com.b.a.l;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Converts a JSON element to a Date, reading its long value as epoch milliseconds.
 */
public class DateDeserializer implements k {

	@Override
	public Object b(final l json, final Type typeOfT, final j context) {
		return parseDate(json, typeOfT, context);
	}

	public Date parseDate(final l json, final Type paramType, final j context) {
		// A value of 0 gives the epoch instant, not null.
		return new Date(json.m().b());
	}
}
