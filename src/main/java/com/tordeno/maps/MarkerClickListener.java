/*
 * Opens the details screen for a loaded place when its Google info window is tapped. The place id
 * comes from the host's markerIds map, which TripMap.addMarker fills.
 */
package com.tordeno.maps;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.Place;

final class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
		final TripMap mapHost;
		private final int itemType;
		
		
		MarkerClickListener(TripMap mh, int type) {
			this.mapHost = mh;
			this.itemType = type;
		}
		
		@Override
		public final void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
			// Unboxing throws if the tapped marker was never recorded in markerIds.
			int id = mapHost.markerIds.get(marker).intValue();
			
			Place loc = CoreUtils.findItemById(Applic.getInstance().getLoadedPlaces(), id);
			if (loc != null) {
				Applic.getInstance().setSelectedPlace(loc);
				// Type 6 defers to the place's own type, as the marker icon did.
				if (itemType == 6)
					CoreUtils.openPlaceDetails(mapHost.act, loc.getPlaceType(), false, false, false, -1, false);
				else
					CoreUtils.openPlaceDetails(mapHost.act, itemType, false, false, false, -1, false);
			}
			
		}
}
