package com.welbebex.brazil.util;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Exact decimal arithmetic for money, and the distance text between two points.
 */
public class MathUtil {

    private static final double EARTH_RADIUS_KM = 6371.0;

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /**
     * Great-circle distance, longitude first for both points, as text such as "1.25 Km".
     */
    public static String getLongDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = Math.sin((radLat2 - radLat1) / 2);
        double b = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double km = 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b));
        return String.format(Locale.US, "%.2f Km", km);
    }
}
