/*
 * Shows a bubble for a map item that lets the user open the place it stands for. The constructor
 * looks up the button and the full widget by id through mView and gives both one shared
 * BubbleClickListener; the full widget also gets a BubbleFocusListener. Each call to onOpen casts
 * the item's getRelatedObject() result to Place and stores it in item before calling the superclass. The
 * listeners read item, so they always act on the most recently set place.
 */
package com.tordeno.maps.bubble;

import android.widget.Button;
import android.widget.LinearLayout;

import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Place;

import org.osmdroid.bonuspack.overlays.DefaultInfoWindow;
import org.osmdroid.bonuspack.overlays.ExtendedOverlayItem;
import org.osmdroid.views.MapView;

public final class MoreInfoBubble extends DefaultInfoWindow {
	
	Button moreInfoButton = null;
	LinearLayout fullWidget = null;
	
	public MoreInfoBubble(MapView mapView) {
		super(LayoutRes.bonuspack_bubble, mapView);
		
		// recall our "home made" button:
		moreInfoButton = (Button) mView.findViewById(ResourceIds.bubble_moreinfo);
		fullWidget = (LinearLayout) mView.findViewById(ResourceIds.bubble_full_widget);
		// Made clickable and focusable so that taps anywhere on the bubble reach the click
		// listener and focus changes reach BubbleFocusListener.
		fullWidget.setClickable(true);
		fullWidget.setFocusable(true);
		
		// One listener instance serves both views, so tapping the button or the bubble body does
		// the same thing.
		BubbleClickListener clickListener = new BubbleClickListener(this);
		
		//define here what happens when the button is clicked:
		moreInfoButton.setOnClickListener(clickListener);
		fullWidget.setOnClickListener(clickListener);
		
		fullWidget.setOnFocusChangeListener(new BubbleFocusListener(this));		
	}
	
	// reference to current displayed item in Bubble
	Place item = null;
	
	@Override 
	public final void onOpen(ExtendedOverlayItem overlayItem){
		try {
			// If the cast fails, the exception is logged and item keeps its previous value, but
			// the superclass call below still runs.
			item = (Place) overlayItem.getRelatedObject();
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}
		super.onOpen(overlayItem);
	}
}
