package com.tordeno.maps;

import android.content.Intent;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.geo.DirectionsParser;
import com.tordeno.maps.transport.PlacesMapPublicTransport;
import com.tordeno.maps.transport.Route;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Draws the first route of a directions reply on the controller's map. When the reply holds
 * public transport routes, they are stored as the transport options and listed in
 * PlacesMapPublicTransport. A failed request shows a toast and still puts the markers on the
 * offline map, which otherwise waits for the route to be drawn.
 */
final class RouteCallback implements com.tordeno.geo.RouteCallback {

	final RouteController controller;

	RouteCallback(RouteController controller) {
		this.controller = controller;
	}

	@Override
	public final void onResult(JSONObject result, String timeImgHexColor, boolean dayRemark) {
		PlacesMap placesMap = controller.placesMap;
		if (placesMap == null || placesMap.isFinishing() || placesMap.mapController == null) {
			return;
		}
		JSONArray routes = (result == null) ? null : result.optJSONArray("routes");
		JSONObject route = (routes == null) ? null : routes.optJSONObject(0);
		if (route == null || !"OK".equals(result.optString("status"))) {
			Toast.makeText(placesMap, placesMap.getString(StringResources.generic_it_was_not_possible_trace_route_this_mode), Toast.LENGTH_LONG).show();
			placesMap.mapController.addOverlayItems();
			return;
		}
		controller.showRoute(route);

		List<Route> transportOptions = DirectionsParser.getTransportOptions(result);
		if (transportOptions.size() > 0) {
			Applic.getInstance().setTransportOptions(transportOptions);
			placesMap.startActivity(new Intent(placesMap, PlacesMapPublicTransport.class));
		}
	}
}
