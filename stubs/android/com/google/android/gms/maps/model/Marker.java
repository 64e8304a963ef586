// Stand-in for Google Play services maps: com.google.android.gms.maps.model.Marker (a marker on the map).
// Identity equality, as in the real class (the app uses markers as map keys).
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;

    /** Made by the stand-in GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
