// Stand-in for Google Play services maps: com.google.android.gms.maps.model.Marker (a marker on the map).
// Identity equality, as in the real class (the app uses markers as map keys).
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    /** Made by the stand-in GoogleMap.addMarker. */
    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** Stand-in only: the icon the marker was added with, or null for the default marker. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
