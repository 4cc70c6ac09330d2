/* Stand-in for Maps SDK utility library clustering (view.DefaultClusterRenderer): puts each cluster on the map,
 * as one marker showing its size when shouldRenderAsCluster says so, else as one marker per item made through
 * onBeforeClusterItemRendered; remembers which marker shows which item. */
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> {
    private static final int MIN_CLUSTER_SIZE = 4;
    private final GoogleMap map;
    private final List<Marker> markers = new ArrayList<>();
    private final Map<Marker, T> itemMarkers = new HashMap<>();

    /**
     * The context and cluster manager are ignored here, unlike the library's renderer, which uses
     * them.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        markerOptions.title(item.getTitle()).snippet(item.getSnippet());
    }

    public void onClustersChanged(Collection<Cluster<T>> clusters) {
        // Every call redraws all markers at once on the caller's thread; the library renders in
        // the background and can animate.
        onRemove();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                // The size shows only as this marker's title; the library draws it on a bubble
                // icon instead.
                markers.add(map.addMarker(new MarkerOptions().position(cluster.getPosition())
                        .title(String.valueOf(cluster.getSize()))));
                continue;
            }
            for (T item : cluster.getItems()) {
                MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition());
                onBeforeClusterItemRendered(item, markerOptions);
                Marker marker = map.addMarker(markerOptions);
                markers.add(marker);
                itemMarkers.put(marker, item);
            }
        }
    }

    public T getClusterItem(Marker marker) {
        return itemMarkers.get(marker);
    }

    /**
     * Takes this renderer's markers off the map.
     */
    public void onRemove() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        itemMarkers.clear();
    }
}
