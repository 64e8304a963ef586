/*
 * Handles the reply of the user-trips sync task started by TripListController. The XML is parsed
 * into a TripsSynchronization. For each trip received, the local row with its place id is deleted,
 * and saveTrip decides whether a success or an error message is logged. Then the list is
 * refreshed and the city's last load time is set to now. A null reply only refreshes from the
 * local store.
 */
package com.tordeno.trips.load;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.map.Trip;
import com.tordeno.map.TripsSynchronization;
import com.tordeno.map.TripsXmlParser;
import com.tordeno.resources.TripDao;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * The Class TripLoadCallback.
 */
final class TripLoadCallback implements ResultCallback {
    
    /** The controller. */
    final TripListController controller;
    
    /**
     * Instantiates a new trip load callback.
     *
     * @param controlr the Controller
     */
    TripLoadCallback(final TripListController controlr) {
        this.controller = controlr;
    }
    
    /* (non-Javadoc)
     * @see com.tordeno.core.util.ResultCallback#onResult(java.lang.Object)
     */
    @Override
    public final void onResult(final Object result) {
        final String xmlResult = (String) result;
        if (xmlResult != null) {
            try {
                // getBytes turns the XML into bytes with the platform default charset for the
                // parser's stream.
                final ByteArrayInputStream bais = new ByteArrayInputStream(
                        xmlResult.getBytes());
                final TripsXmlParser parser = new TripsXmlParser();
                final TripsSynchronization tripsSynch = parser
                        .parseTripsSynchronization(bais);
                // When the parsed trip list is null, neither the refresh nor the timestamp update
                // happens, so the next sync sends the old load time again.
                if (tripsSynch.syncedTrips.trips != null) {
                    final List<Trip> trips = tripsSynch.syncedTrips.trips;

                    if (trips != null && trips.size() > 0) {
                        for (Trip trip : trips) {
                            if (trip != null) {
                                // Deletion comes before saveTrip, and saveTrip alone picks which
                                // message is logged. The log tag carries the place id in front.
                                TripDao.getInstance().deleteTrip(trip.getId());
                                if (TripDao.getInstance().saveTrip(trip)) {
                                    CoreUtils.log(LogLevel.INFO, trip.getId() + CoreUtils.logTag,
                                            controller.activity
                                                    .getString(StringResources.trip_list_text_sucess_save_message));
                                } else {
                                    CoreUtils.log(LogLevel.INFO, trip.getId() + CoreUtils.logTag,
                                            controller.activity
                                                    .getString(StringResources.trip_list_text_error_save_message));
                                }
                            }
                        }
                    }

                    // Refresh and timestamp update run even for an empty trip list, so an empty
                    // reply still moves the last load time forward.
                    controller.refreshList();
                    AppPreferences.setLastLoadTripData(CoreUtils.getUtcTimestampForFile(),
                            Applic.getCityId());
                }
            } catch (Exception e) {
                // On any parse or store exception the error is only logged; the list is not
                // refreshed and the load time is not updated.
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }
        } else {
            // A null reply shows what the local store already holds.
            controller.refreshList();
        }
    }
    
}
