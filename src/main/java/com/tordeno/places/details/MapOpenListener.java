/*
 * Click handler for the map layout on the details screen that opens the full-screen map through
 * the binder.
 */
package com.tordeno.places.details;

import android.view.View;

final class MapOpenListener implements View.OnClickListener {
	final PlacesDetailsBinder binder;

	MapOpenListener(PlacesDetailsBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View view) {
		this.binder.openMap();
	}
}
