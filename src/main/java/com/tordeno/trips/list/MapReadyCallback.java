/*
 * Once the Google map finishes loading, resets the trip map controller and redraws the mini map
 * for the selected day.
 */
package com.tordeno.trips.list;

final class MapReadyCallback implements com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
	final TripList tripList;
	
	MapReadyCallback(TripList activity) {
		tripList = activity;
	}
	
	@Override
	public final void onMapLoaded() {
		tripList.mapController.reset();
		tripList.presenter.configMiniMap(tripList.presenter.selectedDay);
	}
}
