/*
 * Click handler for the report button. When online it starts a report task through the binder and
 * records a tracking event; otherwise it only shows the lost-connection alert.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.EventTracker;

final class ShareClickListener implements View.OnClickListener {
	final PlacesDetailsBinder binder;

	ShareClickListener(PlacesDetailsBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View view) {
		if (ConnectivityReceiver.isConnected()) {
			PlacesDetailsBinder.reportResource(binder);
			EventTracker.track(binder.details);
		} else {
			ConnectivityReceiver.showLostConnectionAlert(this.binder.details);
		}
	}
}
