/*
 * A RouteCallback that ignores every route result, for callers that must pass a callback but need
 * nothing done with the reply. It keeps the controller it was given but never reads it.
 */
package com.tordeno.trips.list;

import com.tordeno.geo.RouteCallback;

import org.json.JSONObject;

/**
 * The Class NoopJsonCallback.
 */
public final class NoopJsonCallback implements RouteCallback {

    /** The trip list. */
    final TripController tripList;
    
    /**
     * Instantiates a new noop json callback.
     *
     * @param tList
     *            the TripController
     */
    public NoopJsonCallback(TripController tList) {
        this.tripList = tList;
    }

    /* (non-Javadoc)
     * @see com.tordeno.geo.RouteCallback#onResult(org.json.JSONObject, java.lang.String, boolean)
     */
    @Override
    public final void onResult(JSONObject result, String timeImgHexColor, boolean dayRemark) {
        // Nothing to do
	}
}
