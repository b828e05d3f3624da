package com.mivator.utils;

/**
 * Converts Baidu map coordinates (BD-09) to the ones other Chinese maps use (GCJ-02).
 */
public class GeoConvert {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Gives {latitude, longitude}.
     */
    public static double[] bd09ToGcj(double latitude, double longitude) {
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // y is latitude and x is longitude, so the result is {latitude, longitude}, the reverse of
        // x/y order.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
