/*
 * Background task that starts a HomeLoader sync run by gathering what still has to reach the
 * server. On a worker thread it fills the loader's pendingTrips, pendingTripDays, pendingDeletes
 * and pendingFavorites for the current user. On the UI thread it then calls
 * HomeLoader.runNextTask, so the chain of callbacks can work through those lists. A progress
 * dialog stays visible from construction until onPostExecute.
 */
package com.tordeno.home;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDao;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.UserPreferencesFavoritesDao;

import java.util.ArrayList;
import java.util.List;

public final class TripsLoadTask extends BaseTask {
	final HomeLoader fragment;

	private Activity activity;
	private ResultCallback<String> callback;

	public TripsLoadTask(HomeLoader fragment, Activity activity) {
		super();
		this.fragment = fragment;
		this.activity = activity;
		this.useActionBarProgress = false;
		this.callback = null;
		// The dialog is shown when the task is built, so it is already visible before execute is
		// called.
		showProgress(activity);
		CoreUtils.trackProgressDialog(progressDialog);
	}
	
	/**
	 * Collects trips, trip days, deleted trips and favorites that still
	 * have to be synced with the server.
	 * @return always null
	 */
	private String loadTripsData() {
		this.errorCode = 0;
		try {
			// Get all pending trips - trips that not Sync with backend
			if (ConnectivityReceiver.isConnected()) {
				fragment.pendingTrips = new ArrayList<Trip>();
				List<Trip> trips = TripDao.getInstance().getTrips(
						false, Applic.getInstance().getCurrentUser()
								.getId());
				if (trips != null && trips.size() > 0) {
					for (Trip trip : trips) {
						// Sync status 1 marks a row that was changed locally and has not yet been
						// accepted by the server.
						if (trip.getSyncStatus() == 1) {
							fragment.pendingTrips.add(trip);
						}
					}
				}

				// Get all pending TripDays
				TripDayDao.getInstance();
				// Trip days are filtered from the user's full trip list, not only from the pending
				// trips collected above.
				fragment.pendingTripDays = TripDayDao.filterByTrips(trips);

				// Get all pending deletes
				List<Trip> delTrips = TripDao.getInstance().getTrips(true,
						Applic.getInstance().getCurrentUser().getId());
				fragment.pendingDeletes = new ArrayList<Trip>();
				if (delTrips != null && delTrips.size() > 0) {
					for (Trip trip : delTrips) {
						if (trip.getSyncStatus() == 1) {
							fragment.pendingDeletes.add(trip);
						}
					}
				}

				//Get all pending Briefcase changes
				fragment.pendingFavorites = UserPreferencesFavoritesDao
						.getInstance().findPendingSync();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	@Override
	protected final Object doInBackground(Object... arg0) {
		return loadTripsData();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		try {
			//calls next step
			HomeLoader.runNextTask(fragment);
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			this.cancel(true);
		} finally {
			try {
				hideProgress(activity);
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(),
						e);
			}
		}
	}
}
