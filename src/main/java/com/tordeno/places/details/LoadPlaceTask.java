/*
 * Loads a place's data off the main thread and then builds the details screen around it. The
 * constructor shows a progress dialog at once, and doInBackground calls loadPlaceData on the
 * PlacesDetails activity. Back on the main thread, onPostExecute picks a Google or OSM map,
 * centres it on the selected place and creates the PlacesDetailsBinder that fills the views. It
 * then wires map, marker and map-view clicks to the binder's openMap.
 */
package com.tordeno.places.details;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.tordeno.Applic;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.maps.TripMap;

final class LoadPlaceTask extends BaseTask {
	private Activity activity;
	Bundle extras;
	final PlacesDetails details;

	public LoadPlaceTask(PlacesDetails details, Activity activity,
			Bundle extras) {
		this.details = details;
		this.activity = activity;
		this.extras = extras;
		// The dialog appears as soon as the task is built, before execute is called.
		showProgress(activity);
		CoreUtils.trackProgressDialog(this.progressDialog);
	}

	private String toggleFavoriteInBackground() {
		try {
			// Any failure is printed and swallowed; the result is always null, and onPostExecute
			// skips building the map and binder when no place data was loaded.
			this.details.loadPlaceData();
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
				// When no place was loaded, the method ends here without building any views.
				if (this.details.placeData == null) {
					return;
				}
				if (Applic.isNotLocal()) {
					this.details.initMap(this.extras);
				} else {
					this.details.initOsmMap();
				}
				
				if (this.details.mapController != null) {
					this.details.mapController.showPlace(Applic.getInstance()
							.getSelectedPlace(), this.details.detailType,
							TripMap.ROUTE_ZOOM);
				}
				
				// The binder must exist before the click listeners below are set, because each of
				// them reads details.binder when a click arrives.
				details.binder = new PlacesDetailsBinder(this.details);
				if (this.details.googleMap != null) {
					this.details.googleMap.setOnMapClickListener(new MapLoadedListener(this));
					com.google.android.gms.maps.GoogleMap map = this.details.googleMap;
					MarkerClickListener markerListener = new MarkerClickListener(this);
					map.setOnMarkerClickListener(markerListener);
				}
				
				if (this.details.mapController != null) {
					if (this.details.mapController.mapView != null) {
						this.details.mapController.mapView
								.setOnClickListener(new MapContainerClickListener(
										this));
					}
					this.details.mapController.onResume();
				}
			} catch (Exception ex) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag,
						ex.getMessage(), ex);
				// A failure while building the screen is logged and then cancels the task; the
				// finally block still runs.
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
