// Stand-in for Google Play services maps: com.google.android.gms.maps.CameraUpdate (a camera move, made by
// CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final int ZOOM_BY = 0, NEW_LAT_LNG = 1, NEW_LAT_LNG_ZOOM = 2, NEW_LAT_LNG_BOUNDS = 3;

    final int kind;
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(int kind, LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.kind = kind;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update, from the current one and the map's size in pixels. */
    CameraPosition apply(CameraPosition current, int widthPx, int heightPx) {
        switch (kind) {
        case ZOOM_BY:
            return new CameraPosition(current.target, clampZoom(current.zoom + zoom), current.tilt, current.bearing);
        case NEW_LAT_LNG:
            return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
        case NEW_LAT_LNG_ZOOM:
            return new CameraPosition(target, clampZoom(zoom), current.tilt, current.bearing);
        default:
            // Largest zoom at which the bounds fit the view (256 px world tiles, Mercator), at least 2.
            int w = Math.max(widthPx - 2 * padding, 256);
            int h = Math.max(heightPx - 2 * padding, 256);
            double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
            double latSpan = Math.max(mercY(bounds.northeast.latitude) - mercY(bounds.southwest.latitude), 1e-9);
            double zx = Math.log(w * 360.0 / (256.0 * lngSpan)) / Math.log(2);
            double zy = Math.log(h * 2 * Math.PI / (256.0 * latSpan)) / Math.log(2);
            float z = clampZoom((float) Math.floor(Math.min(zx, zy)));
            return new CameraPosition(bounds.getCenter(), z, current.tilt, current.bearing);
        }
    }

    private static double mercY(double lat) {
        double r = Math.toRadians(Math.max(-85, Math.min(85, lat)));
        return Math.log(Math.tan(Math.PI / 4 + r / 2));
    }

    private static float clampZoom(float z) {
        return Math.max(2f, Math.min(21f, z));
    }
}
