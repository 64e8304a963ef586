// Stand-in for osmbonuspack: org.osmdroid.bonuspack.overlays.ItemizedOverlayWithBubble, an osmdroid
// ItemizedIconOverlay that opens its InfoWindow on the tapped item and closes it on a tap elsewhere.
package org.osmdroid.bonuspack.overlays;

import android.content.Context;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.List;

public class ItemizedOverlayWithBubble<Item extends OverlayItem> extends ItemizedIconOverlay<Item> {
    protected InfoWindow mBubble;

    public ItemizedOverlayWithBubble(Context context, List<Item> aList, MapView mapView, InfoWindow bubble) {
        super(context, aList, new OnItemGestureListener<Item>() {
            @Override
            public boolean onItemSingleTapUp(int index, Item item) {
                return false;
            }

            @Override
            public boolean onItemLongPress(int index, Item item) {
                return false;
            }
        });
        mBubble = bubble;
    }

    /** Opens the bubble on the item at index (an ExtendedOverlayItem), panning to it when asked. */
    public void showBubbleOnItem(int index, MapView mapView, boolean panIntoView) {
        Item item = getItem(index);
        if (!(item instanceof ExtendedOverlayItem)) {
            return;
        }
        int offsetY = 0;
        if (item.getDrawable() != null) {
            offsetY = -Math.abs(item.getDrawable().getBounds().height());
        }
        mBubble.open((ExtendedOverlayItem) item, item.getPoint(), 0, offsetY);
        if (panIntoView) {
            mapView.getController().animateTo(item.getPoint());
        }
        mapView.invalidate();
    }

    public void hideBubble() {
        mBubble.close();
    }

    @Override
    protected boolean onSingleTapUpHelper(int index, Item item, MapView mapView) {
        showBubbleOnItem(index, mapView, true);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        boolean handled = super.onSingleTapConfirmed(event, mapView);
        if (!handled) {
            hideBubble();
        }
        return handled;
    }
}
