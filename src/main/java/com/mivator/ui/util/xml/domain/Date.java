/*
 * Holds a plist date value, tagged with the DATE type at construction; text is turned into a
 * java.util.Date either by an ISO 8601 pattern without a zone or by the legacy Date.parse, chosen
 * from how the text starts.
 */
package com.mivator.ui.util.xml.domain;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Scanner;

public class Date extends PListObject implements IPListSimpleObject<java.util.Date> {

    private static final  java.lang.String TAG = "Date";

    /**
     * 序列化的Id
     */
    private static final long serialVersionUID = 3846688440069431376L;
    protected java.util.Date  date;

    private SimpleDateFormat  iso8601Format;

    /**
     * 构造函数.
     */
    public Date(){
        super();

        setType(PListObjectType.DATE);
        iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    }

    @Override
    public java.util.Date getValue() {
        return date;
    }

    @Override
    public void setValue(java.util.Date val) {
        this.date = val;
    }

    @Override
    public void setValue(java.lang.String val) {
        if(val == null || val.length() < 1) {
            this.date = null;
            return;
        }

        // Splitting on dashes tests whether the text starts with a number: for
        // "2013-05-01T10:20:30" the first token is "2013", so the ISO pattern is used.
        Scanner s = new Scanner(val).useDelimiter("-");
        if(s.hasNextInt()) {
            // most likely this is the iso8601 format
            try {
                this.date = iso8601Format.parse(val);
            } catch(ParseException pe) {
                // On a parse failure only a log entry is written and the previous date stays in
                // place.
                Log.e(TAG, "#setValue - error parsing val=" + val, pe);
            }
        } else {
            this.date = new java.util.Date(java.util.Date.parse(val.trim()));
        }
    }

}
