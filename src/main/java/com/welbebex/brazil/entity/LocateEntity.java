package com.welbebex.brazil.entity;

/**
 * Last known position, kept in preferences.
 */
public class LocateEntity {
    private double longitude;
    private double latitude;

    /**
     * Longitude comes first here, so callers must pass longitude before latitude.
     */
    public LocateEntity(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
