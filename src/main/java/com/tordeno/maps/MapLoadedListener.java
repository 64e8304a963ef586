/*
 * Once the Google map has loaded, fits the camera to the host's route points, or centres on the
 * origin at zoom 11 (ROUTE_ZOOM 14 minus 3) when fewer than two points exist.
 */
package com.tordeno.maps;

import com.google.android.gms.maps.model.LatLng;

final class MapLoadedListener implements com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
	final TripMap mapHost;
	private final LatLng origin;
	
	MapLoadedListener(TripMap mapHost, LatLng origin) {
		this.mapHost = mapHost;
		this.origin = origin;
	}

	@Override
	public final void onMapLoaded() {
		if (mapHost.routePoints.size() > 1)
			mapHost.zoomToFit(mapHost.routePoints);
		else
			mapHost.centerOnZoom(origin, (((int) TripMap.ROUTE_ZOOM) - 3));
		// Unregisters itself so the fit happens only on the first load.
		mapHost.googleMap.setOnMapLoadedCallback((com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback)null);
	}

}
