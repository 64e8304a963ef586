package com.tordeno.trips.list;

/**
 * Rebuilds the map overlays once the map reports it is ready.
 */
final class MapReadyCallback implements com.google.android.gms.maps.j {
	final TripList tripList;
	
	MapReadyCallback(TripList activity) {
		tripList = activity;
	}
	
	@Override
	public final void a() {
		tripList.presenter.resetMap();
		tripList.presenter.updateMap();
	}
}
