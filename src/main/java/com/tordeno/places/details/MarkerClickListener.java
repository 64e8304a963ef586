/*
 * Opens the full map when a marker on the embedded map is tapped.
 */
package com.tordeno.places.details;

final class MarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
	final LoadPlaceTask task;

	MarkerClickListener(LoadPlaceTask task) {
		this.task = task;
	}

	@Override
	public final boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
		this.task.details.binder.openMap();
		// Returning true consumes the tap, so the map's default marker behaviour (moving the
		// camera and showing the info window) does not run.
		return true;
	}
}
