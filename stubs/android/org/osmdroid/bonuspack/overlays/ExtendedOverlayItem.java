// Stand-in for osmbonuspack: org.osmdroid.bonuspack.overlays.ExtendedOverlayItem, an osmdroid OverlayItem with
// a description, sub-description, image and a related object for its bubble.
package org.osmdroid.bonuspack.overlays;

import android.graphics.drawable.Drawable;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class ExtendedOverlayItem extends OverlayItem {
    private String mDescription;
    private String mSubDescription;
    private Drawable mImage;
    private Object mRelatedObject;

    public ExtendedOverlayItem(String aTitle, String aDescription, GeoPoint aGeoPoint) {
        super(aTitle, aDescription, aGeoPoint);
        mDescription = aDescription;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String aDescription) {
        mDescription = aDescription;
    }

    public String getSubDescription() {
        return mSubDescription;
    }

    public void setSubDescription(String aSubDescription) {
        mSubDescription = aSubDescription;
    }

    public Drawable getImage() {
        return mImage;
    }

    public void setImage(Drawable anImage) {
        mImage = anImage;
    }

    public Object getRelatedObject() {
        return mRelatedObject;
    }

    public void setRelatedObject(Object o) {
        mRelatedObject = o;
    }
}
