/*
 * Click handler that finishes the presenter's places screen, printing the stack trace of any
 * exception that finish throws.
 */
package com.tordeno.places;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	final PlacesPresenter presenter;

	CloseClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {
		try {
			presenter.placesScreen.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
