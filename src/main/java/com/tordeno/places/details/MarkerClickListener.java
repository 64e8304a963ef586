package com.tordeno.places.details;

final class MarkerClickListener implements com.google.android.gms.maps.k {
	final LoadPlaceTask task;

	MarkerClickListener(LoadPlaceTask task) {
		this.task = task;
	}

	/**
	 * Returning true marks the marker click as consumed, so only openMap runs.
	 */
	@Override
	public final boolean a() {
		this.task.details.binder.openMap();
		return true;
	}
}
