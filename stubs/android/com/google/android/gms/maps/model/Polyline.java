// Stand-in for Google Play services maps: com.google.android.gms.maps.model.Polyline (a line on the map).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final String id;
    private final List<LatLng> points;
    private final float width;
    private final int color;

    /** Made by the stand-in GoogleMap.addPolyline. */
    public Polyline(String id, PolylineOptions options) {
        this.id = id;
        this.points = new ArrayList<LatLng>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
