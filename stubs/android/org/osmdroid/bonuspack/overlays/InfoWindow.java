// Stand-in for osmbonuspack: org.osmdroid.bonuspack.overlays.InfoWindow, a view ("bubble") shown on an osmdroid
// MapView above a geographic point.
package org.osmdroid.bonuspack.overlays;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public abstract class InfoWindow {
    protected View mView;
    protected boolean mIsVisible = false;
    protected MapView mMapView;

    public InfoWindow(int layoutResId, MapView mapView) {
        mMapView = mapView;
        ViewGroup parent = (ViewGroup) mapView.getParent();
        LayoutInflater inflater = LayoutInflater.from(mapView.getContext());
        mView = inflater.inflate(layoutResId, parent, false);
    }

    /** Shows the bubble for the item, its bottom centre at the position shifted by the offsets (pixels). */
    public void open(ExtendedOverlayItem item, GeoPoint position, int offsetX, int offsetY) {
        onOpen(item);
        MapView.LayoutParams lp = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, position, MapView.LayoutParams.BOTTOM_CENTER, offsetX, offsetY);
        close();
        mMapView.addView(mView, lp);
        mIsVisible = true;
    }

    public void close() {
        if (mIsVisible) {
            mIsVisible = false;
            ((ViewGroup) mView.getParent()).removeView(mView);
            onClose();
        }
    }

    public boolean isOpen() {
        return mIsVisible;
    }

    public abstract void onOpen(ExtendedOverlayItem item);

    public abstract void onClose();
}
