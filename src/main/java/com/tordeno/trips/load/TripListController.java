/*
 * Drives the load-trips screen. When online, the constructor starts a server sync for the current
 * user and city, sending the city's last stored load time; its TripLoadCallback later calls
 * refreshList. When offline it calls refreshList at once from the local store. refreshList
 * rebuilds the adapter and sets which of the list, loading text or empty message is visible, and
 * openTrip hands a chosen trip to the trip list screen.
 */
package com.tordeno.trips.load;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.task.DeleteTripTask;
import com.tordeno.core.task.UpdateUserTripsTask;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDao;
import com.tordeno.trips.list.TripList;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class TripListController.
 */
public final class TripListController {
    
    /** The adapter. */
    private TripListAdapter adapter;

    /** The callback. */
    private TripLoadCallback callback;

    /** The activity. */
    LoadTripList activity;

    /** The load task. */
    public UpdateUserTripsTask loadTask;

    /** The delete task. */
    public DeleteTripTask deleteTask;

    /**
     * Instantiates a new trip list controller.
     * 
     * @param activ the Activity
     */
    public TripListController(final LoadTripList activ) {
        this.activity = activ;

        CoreUtils.cancelTask(this.loadTask);
        this.callback = new TripLoadCallback(this);
        // User and city ids are read once here, and the sync task uses the values they have at
        // construction.
        final int userId = Applic.getInstance().getCurrentUser().getId();
        final int cityId = Applic.getCityId();
        String lastTripLoad = AppPreferences.getLastLoadTripData(cityId);
        // With no stored load time for this city, a fixed default is stored and sent, so later
        // reads for the city always find a value.
        if (lastTripLoad == null) {
            lastTripLoad = "1800-04-30_22:15:14";
            AppPreferences.setLastLoadTripData(lastTripLoad, cityId);
        }
        // The list of trips to remove is handed to the task empty.
        ArrayList<Integer> tripsToRemove = new ArrayList<Integer>();
        CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Last trip Load:" + lastTripLoad);
        // The task is kept in loadTask so the activity can cancel it in onDestroy.
        if (ConnectivityReceiver.isConnected()) {
            this.loadTask = new UpdateUserTripsTask(activ, callback, userId, cityId, lastTripLoad,
                    tripsToRemove);
            this.loadTask.execute();
        } else {
            refreshList();
        }

    }

    /**
     * Open trip.
     * 
     * @param activ the Activity
     * @param trip the Trip
     * @param noUser the no user
     */
    public static void openTrip(final Activity activ, final Trip trip, final boolean noUser) {
    	// The stored row is converted to the map trip type and its intensity copied into position.
    	// It is then set as the current trip before the next screen starts.
    	com.tordeno.map.Trip tripVo = TripDao.getInstance().rowToTrip(trip);
    	tripVo.setPosition(trip.getIntensity());

    	Applic.getInstance().setCurrentTrip(tripVo);
        Intent i = new Intent(activ, TripList.class);
        // The extras mark the trip as loaded and carry the noUser flag and the converted trip.
        i.putExtra("key_loaded_trip_extra", true);
        i.putExtra("KEY_LOADED_TRIP_NO_USER_EXTRA", noUser);
        i.putExtra("KEY_XML_TRIP_VO_EXTRA", tripVo);
        activ.startActivity(i);
    }

    /**
     * Load list.
     */
    final void refreshList() {
        // Reads the current user's trips from the local store, passing false to getTrips as is.
        final List<Trip> trips = TripDao.getInstance().getTrips(false,
                Applic.getInstance().getCurrentUser().getId());
        
        if (trips != null && trips.size() > 0) {
            // Each trip's remark is reset to empty and then set to the current city's name when
            // there is one, so every row shows the same city.
            for (Trip trip : trips) {
                City city = CityDao.getInstance()
                        .getCurrentCity();
                trip.setCityName("");
                if (city != null && city.getName() != null) {
                    trip.setCityName(city.getName());
                }
            }
            // A fresh adapter is made on every refresh rather than the old one being updated.
            this.adapter = new TripListAdapter(activity, trips, this);
            this.activity.tripListView.setAdapter(adapter);
            this.activity.tripListView.setVisibility(View.VISIBLE);
            this.activity.loadingText.setVisibility(View.GONE);
            this.activity.noTripText.setVisibility(View.GONE);
        } else {
            this.activity.tripListView.setVisibility(View.GONE);
            this.activity.loadingText.setVisibility(View.GONE);
            this.activity.noTripText.setVisibility(View.VISIBLE);
        }
    }
}
