package main.mmwork.com.mmworklib.utils;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements com.b.a.k {
    public Date parseDate(com.b.a.l json, Type typeOfT, com.b.a.j context){
        // Expects the JSON value to be a number of epoch milliseconds.
        return new Date(json.m().d());
    }

    @Override
    public Object b(com.b.a.l json, Type typeOfT, com.b.a.j context) {
        return parseDate(json,typeOfT,context);
    }
}
