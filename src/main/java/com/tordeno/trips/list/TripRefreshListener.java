package com.tordeno.trips.list;

import com.tordeno.core.util.ResultCallback;

/**
 * Callback that asks the trip controller to refresh the trip.
 */
public final class TripRefreshListener implements ResultCallback {
	final TripController presenter;
	public TripRefreshListener(final TripController presenter) {
		this.presenter = presenter;
	}
	@Override
	public final void onResult(final Object result) {
		presenter.initialize();
	}
}
