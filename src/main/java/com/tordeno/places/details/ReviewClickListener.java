/*
 * Opens the place's review URL and records a tracking event; the binder attaches it only when that
 * URL is non-empty and there is at least one review.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;

final class ReviewClickListener implements View.OnClickListener {
	final PlacesDetailsBinder binder;

	ReviewClickListener(PlacesDetailsBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View view) {
		CoreUtils.openUrl(binder.details,
				binder.details.placeData.reviewUrl);
		EventTracker.track(this.binder.details);
	}
}
