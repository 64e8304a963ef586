/*
 * Handles the server reply to saving a trip's name. Only an exact "OK" counts as success. On
 * success it sets saveSuccess, marks the trip synced in the local store, and moves on to
 * TripController.syncTrip if the device is online. In every other outcome the loading indicator
 * is dismissed here.
 */
package com.tordeno.trips.list;

import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.TripDao;

/**
 * The Class SaveTripNameCallback.
 */
public final class SaveTripNameCallback implements ResultCallback{

    /** The trip list. */
    final TripController tripList;
    
    /**
     * Instantiates a new save trip name callback.
     *
     * @param tripController the TripController
     */
    public SaveTripNameCallback(TripController tripController) {
        this.tripList = tripController;
    }

    /* (non-Javadoc)
     * @see com.tordeno.core.util.ResultCallback#onResult(java.lang.Object)
     */
    @Override
    public final void onResult(final Object result) {
        String xmlResult = (String) result;
        CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Save Trip Name in server = " + xmlResult);
        if (xmlResult != null && xmlResult.equals("OK")) {
            tripList.saveSuccess = true;
            // Mark trip as synced
            try {
                TripDao.getInstance().open();
                TripDao.getInstance().setSyncStatus(tripList.trip.getId(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    TripDao.getInstance().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The online branch leaves out showSaveResult and hands control to syncTrip with the
            // same controller.
            if (ConnectivityReceiver.isConnected()) {
                TripController.syncTrip(tripList);
            } else {
                tripList.showSaveResult();
            }
        } else {
            // error
            tripList.showSaveResult();
        }
    }

}
