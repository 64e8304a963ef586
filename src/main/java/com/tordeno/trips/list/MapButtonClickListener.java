package com.tordeno.trips.list;

import android.view.View;

/** Click listener for the map view. */
final class MapButtonClickListener implements View.OnClickListener, com.google.android.gms.maps.GoogleMap.OnMapClickListener {
	
	/**
	 * Tapping the mini map publishes the days again and opens the day's map full screen.
	 */
	final TripList tripList;
	
	MapButtonClickListener(TripList activity) {
		tripList = activity;
	}
	
	@Override
	public final void onClick(View v) {
		tripList.presenter.syncDays();
		tripList.presenter.openMap();
	}

	@Override
	public final void onMapClick(com.google.android.gms.maps.model.LatLng point) {
		onClick(null);
	}
}
