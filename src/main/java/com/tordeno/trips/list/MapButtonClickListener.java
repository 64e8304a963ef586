package com.tordeno.trips.list;

import android.view.View;

/** Click listener for the map view. */
final class MapButtonClickListener implements View.OnClickListener {
	
	/**
	 * Tapping the map does the same reset and redraw as the ready callback.
	 */
	final TripList tripList;
	
	MapButtonClickListener(TripList activity) {
		tripList = activity;
	}
	
	@Override
	public final void onClick(View v) {
		tripList.mapController.reset();
		tripList.presenter.configMiniMap(tripList.presenter.selectedDay);
	}
}
