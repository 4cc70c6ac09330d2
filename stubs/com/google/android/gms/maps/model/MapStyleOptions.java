/* Stand-in for Google Play services maps (MapStyleOptions): a map style given as its JSON text. */
package com.google.android.gms.maps.model;

public final class MapStyleOptions {
    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
