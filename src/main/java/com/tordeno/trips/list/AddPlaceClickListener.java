/*
 * Click handler for the add button on an alternative trip row. When the adapter has a controller,
 * it parses the stop's type string with Integer.valueOf and passes the result to openPlacesForDay.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.map.TripStop;

final class AddPlaceClickListener implements View.OnClickListener {
	final TripListAdapter adapter;
	private final TripStop trip;

	AddPlaceClickListener(TripListAdapter adapter, TripStop trip) {
		this.adapter = adapter;
		this.trip = trip;
	}

	@Override
	public final void onClick(View view) {
		// With no controller attached, the click does nothing. A type that is not a decimal
		// integer makes Integer.valueOf throw NumberFormatException.
		if (adapter.listener != null) {
			final Integer placeType = Integer.valueOf(trip.getType());
			final int placeTypeValue = placeType.intValue();
			adapter.listener.openPlacesForDay(placeTypeValue);
		}
	}
}
