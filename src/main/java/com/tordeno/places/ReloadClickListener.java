/*
 * Click handler that logs a tracking event, cancels the presenter's current sort task and starts a
 * new ReviewTask, which it stores in the shared sortTask field.
 */
package com.tordeno.places;

import android.view.View;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;

final class ReloadClickListener implements View.OnClickListener {

	final PlacesPresenter presenter;

	ReloadClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {
		EventTracker.trackEvent(presenter.placesScreen);
		CoreUtils.cancelTask(presenter.sortTask);
		presenter.sortTask = new ReviewTask(presenter,
				presenter.placesScreen);
		presenter.sortTask.execute();
	}
}
