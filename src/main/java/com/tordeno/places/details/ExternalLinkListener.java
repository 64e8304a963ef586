/*
 * Click handler for the booking button that opens the place's booking URL from the details screen.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.core.util.CoreUtils;

final class ExternalLinkListener implements View.OnClickListener {
	final PlacesDetailsBinder binder;

	ExternalLinkListener(PlacesDetailsBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View view) {
		// The binder attaches this listener to the booking button in every case, so a null or
		// empty URL has to be ignored here.
		if ((this.binder.details.placeData.bookingUrl == null)
				|| ("".equals(this.binder.details.placeData.bookingUrl))) {
			return;
		}
		CoreUtils.openUrl(this.binder.details,
				this.binder.details.placeData.bookingUrl);
	}
}
