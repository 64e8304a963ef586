/*
 * Click handler that logs a tracking event, cancels any running district filter task and starts a
 * new one, which it stores on the presenter.
 */
package com.tordeno.places;

import android.view.View;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;

final class DistrictFilterClickListener implements View.OnClickListener {

	final PlacesPresenter presenter;

	DistrictFilterClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {
		EventTracker.trackEvent(presenter.placesScreen);

		// The previous task goes to cancelTask before the field is overwritten, so the presenter
		// holds just the latest one.
		CoreUtils.cancelTask(presenter.districtTask);
		presenter.districtTask = new DistrictFilterTask(presenter,
				presenter.placesScreen);
		presenter.districtTask.execute();
	}
}
