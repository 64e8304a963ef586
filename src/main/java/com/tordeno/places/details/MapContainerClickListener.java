/*
 * Opens the full map when the map view is clicked, reading the binder through the task at click
 * time.
 */
package com.tordeno.places.details;

import android.view.View;

final class MapContainerClickListener implements View.OnClickListener {
	final LoadPlaceTask task;

	MapContainerClickListener(LoadPlaceTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View view) {
		this.task.details.binder.openMap();
	}
}
