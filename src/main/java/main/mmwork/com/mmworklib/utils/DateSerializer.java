package main.mmwork.com.mmworklib.utils;

import com.b.a.r;
import com.b.a.s;

import java.lang.reflect.Type;
import java.util.Date;

public class DateSerializer implements s<Date> {
    @Override
    public com.b.a.l a(Date date, Type type, r context) {
        // Writes the date as epoch milliseconds, matching what the deserializer reads back.
        return new com.b.a.q(date.getTime());
    }
}
