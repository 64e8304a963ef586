package com.tordeno.places.details;

/**
 * Opens the full map when the embedded map is tapped.
 */
final class MapLoadedListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {
	final LoadPlaceTask task;

	MapLoadedListener(LoadPlaceTask task) {
		this.task = task;
	}

	@Override
	public final void onMapClick(com.google.android.gms.maps.model.LatLng point) {
		this.task.details.binder.openMap();
	}
}
