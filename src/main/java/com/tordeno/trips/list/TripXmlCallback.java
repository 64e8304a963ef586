/*
 * Turns a trip XML reply into the current map trip and redraws the trip screen. A null reply or a
 * null parse result changes nothing. Any parse or refresh exception is only logged.
 */
package com.tordeno.trips.list;

import com.tordeno.Applic;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.map.Trip;

import java.io.ByteArrayInputStream;

/**
 * The Class TripXmlCallback.
 */
final class TripXmlCallback implements ResultCallback {
    
    /** The trip list. */
    final TripController tripList;
    
    /**
     * Instantiates a new trip xml callback.
     *
     * @param tList
     *            the TripController
     */
    TripXmlCallback(final TripController tList) {
        this.tripList = tList;
    }
    
    /* (non-Javadoc)
     * @see com.tordeno.core.util.ResultCallback#onResult(java.lang.Object)
     */
    @Override
    public final void onResult(final Object result) {
        String xmlResult = (String) result;
        if (xmlResult != null) {
            try {
                Trip trip = CoreUtils.readTrip(new ByteArrayInputStream(xmlResult.getBytes()));
                if (trip != null) {
                	// Set data and refresh list
                	Applic.getInstance().setCurrentTrip(trip);
                	trip.setPosition(2);
                	tripList.tripList.loadedTripNoUser = false;
                	// The options menu is cleared and rebuilt so that it reflects loadedTripNoUser
                	// being false. Header, days and trip are then refreshed in that order.
                	tripList.tripList.optionsMenu.clear();
                	tripList.tripList.onCreateOptionsMenu(tripList.tripList.optionsMenu);
                	tripList.updateHeader();
					tripList.syncDays();
					tripList.initialize();
                }
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        }
    }
}
