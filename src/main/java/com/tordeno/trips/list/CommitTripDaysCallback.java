/*
 * Handles the server reply to committing a trip's days. Only an exact "OK" counts as success. On
 * success, every day of the trip is marked synced in the local store, and then the share step runs
 * if one was requested. The days come from the controller's in-memory list when the trip was
 * loaded and from the DAO otherwise. The loading indicator is dismissed whatever the reply.
 */
package com.tordeno.trips.list;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.TripDayDao;

import java.util.List;

/**
 * The Class CommitTripDaysCallback.
 */
public final class CommitTripDaysCallback implements ResultCallback {
    
    /** The trip list. */
    final TripController tripList;
    
    /**
     * Instantiates a new commit trip days callback.
     *
     * @param tList the TripController
     */
    protected CommitTripDaysCallback(TripController tList) {
        this.tripList = tList;
    }
    /* (non-Javadoc)
     * @see com.tordeno.core.util.ResultCallback#onResult(java.lang.Object)
     */
    @Override
    public final void onResult(final Object result) {
        final String xmlResult = (String) result;
        CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "-CommitTripDaysCallback-" + xmlResult);
        if (xmlResult != null && "OK".equals(xmlResult)) {
            // Mark days synced
        	List<TripDay> days = null;
            // A loaded trip already holds its days in memory; otherwise they are read back from
            // the store by the trip's place id.
            if(tripList.tripList.loadedTrip) {
                days = tripList.dayRecords;
            } else {
            	days = TripDayDao.getInstance().findByTripId(tripList.trip.getId(), true);
            }
            if (days != null && days.size() > 0) {
                for (TripDay day : days) {
                    // Each day gets its own transaction, so a failure on one day is only printed
                    // and the loop goes on with the next. endTransaction runs in finally so no
                    // transaction is left open.
                    try {
                        TripDayDao.getInstance().open();
                        TripDayDao.getInstance().setSyncStatus(day.getId(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            TripDayDao.getInstance().close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            
            // If share was requested, call share method
            if (tripList.tripList.shareRequested) {
                tripList.tripList.handleShare();
            }
        }
        tripList.showSaveResult();
    }

}
