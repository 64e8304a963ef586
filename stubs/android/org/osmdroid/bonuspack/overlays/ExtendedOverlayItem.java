// Stand-in for osmbonuspack: org.osmdroid.bonuspack.overlays.ExtendedOverlayItem, an osmdroid OverlayItem with
// a description and a related object for its bubble.
package org.osmdroid.bonuspack.overlays;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class ExtendedOverlayItem extends OverlayItem {
    private String mDescription;
    private Object mRelatedObject;

    public ExtendedOverlayItem(String aTitle, String aDescription, GeoPoint aGeoPoint) {
        super(aTitle, aDescription, aGeoPoint);
        mDescription = aDescription;
    }

    public String getDescription() {
        return mDescription;
    }

    public Object getRelatedObject() {
        return mRelatedObject;
    }

    public void setRelatedObject(Object o) {
        mRelatedObject = o;
    }
}
