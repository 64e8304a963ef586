package com.tordeno.places.details;

/**
 * Opens the full map once the embedded map reports it has loaded.
 */
final class MapLoadedListener implements com.google.android.gms.maps.j {
	final LoadPlaceTask task;

	MapLoadedListener(LoadPlaceTask task) {
		this.task = task;
	}

	@Override
	public final void a() {
		this.task.details.binder.openMap();
	}
}
