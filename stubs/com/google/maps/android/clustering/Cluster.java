/* Stand-in for Maps SDK utility library clustering (Cluster): items that lie close together at the current zoom. */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Cluster<T extends ClusterItem> {
    private final LatLng position;
    private final List<T> items = new ArrayList<>();

    Cluster(LatLng position) {
        this.position = position;
    }

    void add(T item) {
        items.add(item);
    }

    public LatLng getPosition() {
        return position;
    }

    public Collection<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
