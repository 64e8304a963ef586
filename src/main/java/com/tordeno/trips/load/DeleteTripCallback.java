/*
 * Handles the server reply to deleting a trip. A reply of OK in any letter case marks the trip as
 * logically deleted in the local store. Any other reply, including null, leaves the trip as it is,
 * and the reply is logged either way.
 */
package com.tordeno.trips.load;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.TripDao;

/**
 * The Class DeleteTripCallback.
 */
public final class DeleteTripCallback implements ResultCallback {

    /** The trip id. */
    private int tripId;

    /** The controller. */
    final TripListController controller;

    /**
     * Instantiates a new delete trip callback.
     * 
     * @param controlr the TripListController
     * @param trpId the Trip ID
     */
    public DeleteTripCallback(final TripListController controlr, final int trpId) {
        // The trip id is captured when the task starts, so the reply always applies to that trip.
        this.controller = controlr;
        this.tripId = trpId;
    }

    /* (non-Javadoc)
     * @see com.tordeno.core.util.ResultCallback#onResult(java.lang.Object)
     */
    @Override
    public final void onResult(final Object result) {
        String xmlResult = (String) result;
        if (xmlResult != null) {
            // toUpperCase lets "ok" and "Ok" count as success, unlike the exact match used by the
            // trip list callbacks.
            if ("OK".equals(xmlResult.toUpperCase())) {
                // Trip was deleted in server, mark it in local DB
                TripDao.getInstance().setLogicalDelete(tripId, true);
            }
        }
        CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Delete Trip in server = " + xmlResult);
    }

}
