/*
 * Opens the details screen for the place the bubble currently holds, after first setting that
 * place as the application's selected place.
 */
package com.tordeno.maps.bubble;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;

final class BubbleClickListener implements View.OnClickListener {
	
	final MoreInfoBubble bubble;
	
	BubbleClickListener(MoreInfoBubble bubble) {
		this.bubble = bubble;
	}
	
	@Override 
	public final void onClick(View v) {
		// open the details of the displayed place
		if(bubble.item != null) {
			// Nothing happens while no place has been stored, for example when the first cast in
			// MoreInfoBubble failed.
			Applic.getInstance().setSelectedPlace(bubble.item);
			CoreUtils
			.openPlaceDetails(v.getContext(), bubble.item.getPlaceType(), false, false, false, -1, false);
		}
	}
}
