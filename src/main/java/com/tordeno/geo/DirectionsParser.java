package com.tordeno.geo;

import com.google.android.gms.maps.model.LatLng;
import com.tordeno.maps.transport.Route;
import com.tordeno.maps.transport.RouteStep;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the directions service reply: the encoded polylines of routes and steps, and the public
 * transport lines of each route.
 */
public final class DirectionsParser {

	private DirectionsParser() {
	}

	/**
	 * Decodes the encoded polyline of a step ("polyline.points"), of a route
	 * ("overview_polyline.points") or of a bare {"points": ...} object. Returns an empty list when
	 * there is none.
	 */
	public static ArrayList<LatLng> getStepPoints(JSONObject item) {
		String encoded = null;
		if (item != null) {
			JSONObject line = item.optJSONObject("polyline");
			if (line == null) {
				line = item.optJSONObject("overview_polyline");
			}
			if (line == null) {
				line = item;
			}
			encoded = line.optString("points", null);
		}
		return decodePolyline(encoded);
	}

	/**
	 * The encoded polyline format: each coordinate is the difference to the previous one, in
	 * 1e-5 degrees, zig-zag signed and written in 5-bit chunks (plus 63) with 0x20 as the
	 * continuation bit.
	 */
	public static ArrayList<LatLng> decodePolyline(String encoded) {
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		if (encoded == null) {
			return points;
		}
		int index = 0;
		int len = encoded.length();
		int lat = 0;
		int lng = 0;
		while (index < len) {
			int[] next = decodeValue(encoded, index);
			if (next == null) {
				break;
			}
			lat += next[0];
			index = next[1];
			next = decodeValue(encoded, index);
			if (next == null) {
				break;
			}
			lng += next[0];
			index = next[1];
			points.add(new LatLng(lat / 1e5, lng / 1e5));
		}
		return points;
	}

	// Returns {value, next index}, or null when the text ends inside a value.
	private static int[] decodeValue(String encoded, int index) {
		int result = 0;
		int shift = 0;
		int b;
		do {
			if (index >= encoded.length()) {
				return null;
			}
			b = encoded.charAt(index++) - 63;
			result |= (b & 0x1f) << shift;
			shift += 5;
		} while (b >= 0x20);
		int value = ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);
		return new int[] {value, index};
	}

	/**
	 * Every step of every leg of the route, in order.
	 */
	public static JSONArray getSteps(JSONObject route) {
		JSONArray all = new JSONArray();
		JSONArray legs = route.optJSONArray("legs");
		if (legs != null) {
			for (int i = 0; i < legs.length(); i++) {
				JSONObject leg = legs.optJSONObject(i);
				JSONArray steps = (leg == null) ? null : leg.optJSONArray("steps");
				if (steps != null) {
					for (int k = 0; k < steps.length(); k++) {
						all.put(steps.opt(k));
					}
				}
			}
		}
		return all;
	}

	/**
	 * One Route per route of the reply that rides public transport, holding its transit steps
	 * (line, vehicle type, stops and travel time). Walking steps are left out.
	 */
	public static List<Route> getTransportOptions(JSONObject result) {
		List<Route> options = new ArrayList<Route>();
		JSONArray routes = (result == null) ? null : result.optJSONArray("routes");
		if (routes == null) {
			return options;
		}
		for (int r = 0; r < routes.length(); r++) {
			JSONObject jroute = routes.optJSONObject(r);
			if (jroute == null) {
				continue;
			}
			Route route = new Route();
			route.routeIndex = r;
			route.steps = new ArrayList<RouteStep>();
			JSONArray steps = getSteps(jroute);
			for (int k = 0; k < steps.length(); k++) {
				JSONObject jstep = steps.optJSONObject(k);
				JSONObject details = (jstep == null) ? null : jstep.optJSONObject("transit_details");
				if (details == null || !"TRANSIT".equals(jstep.optString("travel_mode"))) {
					continue;
				}
				JSONObject line = details.optJSONObject("line");
				JSONObject vehicle = (line == null) ? null : line.optJSONObject("vehicle");
				JSONObject duration = jstep.optJSONObject("duration");
				JSONObject departure = details.optJSONObject("departure_stop");
				JSONObject arrival = details.optJSONObject("arrival_stop");
				RouteStep step = new RouteStep();
				step.stepIndex = route.steps.size();
				step.travelTime = (duration == null) ? "" : duration.optString("text", "");
				step.vehicleType = (vehicle == null) ? "" : vehicle.optString("type", "");
				step.lineName = (line == null) ? "" : line.optString("name", "");
				step.lineNumber = (line == null) ? "" : line.optString("short_name", "");
				step.startPoint = (departure == null) ? "" : departure.optString("name", "");
				step.endPoint = (arrival == null) ? "" : arrival.optString("name", "");
				route.steps.add(step);
			}
			if (route.steps.size() > 0) {
				options.add(route);
			}
		}
		return options;
	}
}
