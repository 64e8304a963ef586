/*
 * Opens the place's website; the binder attaches it only when the website field is non-null,
 * though an empty value still reaches here.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.core.util.CoreUtils;

final class WebsiteClickListener implements View.OnClickListener {
	final PlacesDetailsBinder binder;

	WebsiteClickListener(PlacesDetailsBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View view) {
		CoreUtils.openUrl(this.binder.details,
				this.binder.details.placeData.website);
	}
}
