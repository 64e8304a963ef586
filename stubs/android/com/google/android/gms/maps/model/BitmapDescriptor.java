// Stand-in for Google Play services maps: com.google.android.gms.maps.model.BitmapDescriptor (a marker image).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    // The drawable id (fromResource) or 0, and the bitmap (fromBitmap) or null; kept so tests can tell icons apart.
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Stand-in only: the drawable id this descriptor was made from, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** Stand-in only: the bitmap this descriptor was made from, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
