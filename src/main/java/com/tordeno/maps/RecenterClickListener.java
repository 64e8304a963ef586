/*
 * Pans the offline map to the user's current position from the location overlay when the recenter
 * icon is tapped.
 */
package com.tordeno.maps;

import android.view.View;

final class RecenterClickListener implements View.OnClickListener {
		final TripMap mapHost;
		
		
		RecenterClickListener(TripMap mapHost) {
			this.mapHost = mapHost;
		}
		
		@Override
		public final void onClick(View view) {
	        mapHost.mapView.getController().animateTo(mapHost.locationOverlay.getMyLocation());
		}
}
