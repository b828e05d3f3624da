/*
 * Timestamped holder for an event object and an optional extra. Constructors without a start time
 * keep the wall-clock time of creation; those given one store elapsed milliseconds, so a start of
 * 1000 with a current time of 1250 gives 250.
 */
package com.mivator.stat;

import java.io.Serializable;

public class TimeBean implements Serializable {

    /**
     * Set when the object is created; the start-time constructors overwrite it, so a start of 0
     * leaves an absolute time.
     */
    private long timeMillis = System.currentTimeMillis();
    private Object object;
    /**
     * It is possible to add some additional content to objects as a supplementary
     */
    private Object extra;

    public TimeBean(Object object) {
        this.object = object;
    }

    public TimeBean(Object object, long startTime) {
        this.object = object;
        this.timeMillis = System.currentTimeMillis() - startTime;
    }

    public TimeBean(Object object, Object extra) {
        this.object = object;
        this.extra = extra;
    }

    public TimeBean(Object object, Object extra, long startTime) {
        this.object = object;
        this.extra = extra;
        this.timeMillis = System.currentTimeMillis() - startTime;
    }

    public Object getExtra() {
        return extra;
    }

    public Object getObject() {
        return object;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setObject(Object object) {
        this.object = object;
    }

}
