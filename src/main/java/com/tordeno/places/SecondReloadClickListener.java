/*
 * Click handler with the same effect as ReloadClickListener: it tracks the tap, cancels the shared
 * sortTask and starts a fresh ReviewTask in its place.
 */
package com.tordeno.places;

import android.view.View;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;

final class SecondReloadClickListener implements View.OnClickListener {

	final PlacesPresenter presenter;

	SecondReloadClickListener(PlacesPresenter presenter) {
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
