package com.tordeno.places.details;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.tordeno.Applic;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.maps.TripMap;

/**
 * Toggles the favorite flag in the background, then loads and binds the place on the UI thread and
 * wires the map listeners.
 */
final class LoadPlaceTask extends BaseTask {
	private Activity activity;
	Bundle extras;
	final PlacesDetails details;

	public LoadPlaceTask(PlacesDetails details, Activity activity,
			Bundle extras) {
		this.details = details;
		this.activity = activity;
		this.extras = extras;
		// The progress dialog is shown from the constructor, so it appears before the task runs
		// and is hidden only in onPostExecute.
		showProgress(activity);
		CoreUtils.trackProgressDialog(this.progressDialog);
	}

	private String toggleFavoriteInBackground() {
		try {
			// Any failure is printed and swallowed; the result is always null, so onPostExecute
			// never sees a toggle outcome.
			PlacesDetails.toggleFavorite(this.details);
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return toggleFavoriteInBackground();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The progress dialog is hidden exactly once, whether loading succeeded or not
		try {
			try {
				// Data comes from the intent extras when isNotLocal is true, otherwise from the
				// network.
				if (Applic.isNotLocal()) {
					this.details.loadFromExtras(this.extras);
				} else {
					PlacesDetails.loadFromNetwork(this.details);
				}
				
				if (this.details.mapFragment != null) {
					this.details.mapFragment.showPlace(Applic.getInstance()
							.getPrimaryRoute(), this.details.type,
							TripMap.ROUTE_ZOOM);
				}
				
				// The binder must exist before the map listeners are registered, because each of
				// them calls binder.openMap when it fires.
				details.binder = new PlacesDetailsBinder(this.details);
				if (this.details.map != null) {
					this.details.map.a(new MapLoadedListener(this));
					com.google.android.gms.maps.c map = this.details.map;
					MarkerClickListener markerListener = new MarkerClickListener(this);
					try {
						map.a.a(new com.google.android.gms.maps.g(map, markerListener));
					} catch (RemoteException e) {
						throw new com.google.android.gms.maps.model.o(e);
					}
				}
				
				if (this.details.mapFragment != null) {
					if (this.details.mapFragment.mapView != null) {
						this.details.mapFragment.mapView
								.setOnClickListener(new MapContainerClickListener(
										this));
					}
					// The map fragment is resumed only after its click listener is attached.
					this.details.mapFragment.onResume();
				}
			} catch (Exception ex) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag,
						ex.getMessage(), ex);
				// A failure at any step cancels the task and leaves later steps undone; the
				// finally block still hides the dialog.
				cancel(true);
				return;
			}
		} finally {
			try {
				hideProgress(this.activity);
			} catch (Exception hideException) {
				CoreUtils.log(LogLevel.ERROR,
						CoreUtils.logTag, hideException.getMessage(),
						hideException);

			}
		}
	}
}
