/*
 * Bindable record of one location fix: a bd-prefixed coordinate pair, a plain pair, a success
 * flag, a timestamp and any exception. The setters assign fields directly and fire no change
 * notifications.
 */
package com.mivator.main_nearby.location;

import android.databinding.BaseObservable;

import java.util.Date;

public class LocationInfo extends BaseObservable {
    public double    bdLongitude;
    public double    bdLatitude;
    public double    longitude;
    public double    latitude;
    public boolean   success;
    public Date      time;
    public Exception exception;

    public double getBdLongitude() {
        return bdLongitude;
    }

    public void setBdLongitude(double bdLongitude) {
        this.bdLongitude = bdLongitude;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Autoboxes the primitive field, so the result is never null; an unset longitude reads as 0.0.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setBdLatitude(double bdLatitude) {
        this.bdLatitude = bdLatitude;
    }
    /**
     * Like getLongitude, an unset latitude comes back as 0.0, never null.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Lists every field for logging; time and exception print as null when they were never set.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("XyLoaction [");
        buffer.append("bdLongitude=" + bdLongitude);
        buffer.append(", bdLatitude=" + bdLatitude);
        buffer.append(", longitude=" + longitude);
        buffer.append(", latitude=" + latitude);
        buffer.append(", isSuccess=" + success);
        buffer.append(", time=" + time);
        buffer.append(", exception=" + exception);
        buffer.append("]");

        return buffer.toString();
    }
    
}
