package com.welbebex.brazil.entity;

/**
 * 商户门店
 */
public class McStore {
    /**
     * Holds a store's name, address and coordinates, readable through getters only.
     */
    private String networkName;
    private String networkAddr;
    /**
     * Boxed coordinates can be null, so check them before using them as a position.
     */
    private Double lng;
    private Double lat;

    public String getNetworkName() {
        return networkName;
    }

    public String getNetworkAddr() {
        return networkAddr;
    }

    public Double getLng() {
        return lng;
    }

    public Double getLat() {
        return lat;
    }
}
