/* Stand-in for Google Play services maps (Marker): a marker on a GoogleMap, with the options it was added
 * with and its anchor; remove() takes it off the map. */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final MarkerOptions options;
    private final Collection<Marker> mapMarkers;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;

    public Marker(MarkerOptions options, Collection<Marker> mapMarkers) {
        this.options = options;
        this.mapMarkers = mapMarkers;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
    }

    public void remove() {
        mapMarkers.remove(this);
    }
}
