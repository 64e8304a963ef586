/*
 * Callback for the startup location task; on any result it starts the presenter's place loading.
 */
package com.tordeno.places;

import com.tordeno.core.util.ResultCallback;

public final class InitCallback implements ResultCallback {

	final PlacesPresenter presenter;

	public InitCallback(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onResult(Object result) {
		this.presenter.loadPlaces();
	}
}
