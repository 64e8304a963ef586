/*
 * Handles info-window taps on trip markers placed by TripMap.showTrip. It finds the tapped
 * marker's Place in markerTrips and opens its details with the code of its trip type.
 */
package com.tordeno.maps;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.Place;

final class MarkerInfoClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
		final TripMap mapHost;
		
		MarkerInfoClickListener(TripMap mh) {
			this.mapHost = mh;
		}
		
		@Override
		public final void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
			Place loc = (Place) mapHost.markerTrips.get(marker);
			// Unknown markers and places without a trip type are ignored.
			if (loc != null && loc.getTripType() != null) {
				Applic.getInstance().setSelectedPlace(loc);
				CoreUtils.openPlaceDetails(mapHost.act, RouteController.tripTypeCode(loc.getTripType()), false, false, false, -1, false);
			}
			
		}
}
