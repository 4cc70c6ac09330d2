/* Stand-in for Maps SDK utility library clustering (ClusterManager): keeps the items, groups those within
 * 100 dp of each other at the camera's zoom, has the renderer put them on the map, and routes a click on an
 * item's marker to the item-click listener. Re-clusters when the camera comes to rest. */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    private static final double CLUSTER_DP = 100;
    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private boolean animation = true;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
    }

    /**
     * Markers are placed at once here (no frames are drawn); the choice is kept.
     */
    public void setAnimation(boolean animate) {
        animation = animate;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(Collection<T> items) {
        this.items.addAll(items);
    }

    /**
     * Items are grouped by the 100 dp cell of the world map (Web Mercator, 256 dp wide at zoom 0) they fall in.
     */
    public void cluster() {
        double cells = 256 * Math.pow(2, map.getCameraPosition().zoom) / CLUSTER_DP;
        Map<String, Cluster<T>> clusters = new LinkedHashMap<>();
        for (T item : items) {
            LatLng position = item.getPosition();
            double x = (position.longitude + 180) / 360;
            double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(position.latitude))));
            double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
            String cell = (long) Math.floor(x * cells) + ":" + (long) Math.floor(y * cells);
            Cluster<T> cluster = clusters.get(cell);
            if (cluster == null) {
                cluster = new Cluster<>(position);
                clusters.put(cell, cluster);
            }
            cluster.add(item);
        }
        renderer.onClustersChanged(clusters.values());
    }

    @Override
    public void onCameraIdle() {
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        return item != null && onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
