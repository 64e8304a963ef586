package com.tordeno.geo;

import org.json.JSONObject;

/**
 * Receives the reply of a directions request (DirectionsTask) on the UI thread.
 */
public interface RouteCallback {

	/**
	 * @param result the whole directions reply, or null when the service could not be reached or
	 *            answered with something that is not JSON
	 * @param timeImgHexColor colour for the route drawing, or null for the map's own colour
	 * @param dayRemark whether the route belongs to a trip day remark
	 */
	void onResult(JSONObject result, String timeImgHexColor, boolean dayRemark);
}
