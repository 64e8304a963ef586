// Stand-in for Google Play services maps: com.google.android.gms.maps.model.BitmapDescriptor (a marker image).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
