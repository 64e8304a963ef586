// Stand-in for Google Play services maps: com.google.android.gms.maps.CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(CameraUpdate.ZOOM_BY, null, 1, null, 0);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(CameraUpdate.NEW_LAT_LNG, latLng, 0, null, 0);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(CameraUpdate.NEW_LAT_LNG_ZOOM, latLng, zoom, null, 0);
    }

    /**
     * Google Maps throws for this update before the map is laid out; this stub instead fits the
     * bounds to a view of at least 256 px.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdate.NEW_LAT_LNG_BOUNDS, null, 0, bounds, padding);
    }
}
