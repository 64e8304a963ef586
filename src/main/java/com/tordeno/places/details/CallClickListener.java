/*
 * Click handler for the phone text that asks CoreUtils to call the loaded place's phone number,
 * with the details screen as context.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.core.util.CoreUtils;

final class CallClickListener implements View.OnClickListener {
	final PlacesDetailsBinder binder;

	CallClickListener(PlacesDetailsBinder binder) {
		this.binder = binder;
	}

	@Override
	public final void onClick(View view) {
		CoreUtils.callPhone(this.binder.details,
				this.binder.details.placeData.phone);
	}
}
