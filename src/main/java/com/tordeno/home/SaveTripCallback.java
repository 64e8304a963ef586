package com.tordeno.home;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.TripDao;

/**
 * Handles the reply to uploading one trip, given by tripId, then advances the sync chain.
 */
public final class SaveTripCallback implements ResultCallback {
	final HomeLoader fragment;
	int tripId = -1;

	/**
	 * Default constructor for the class
	 */
	public SaveTripCallback(HomeLoader fragment, int tripId) {
		this.fragment = fragment;
		this.tripId = tripId;
	}

	@Override
	public final void onResult(Object result) {
		String saveTripResult = (String) result;
		try {
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "-TordenoSaveTripTask-" + saveTripResult);
			// TODO Refactor to a generic method 
			TripDao.getInstance().open();
			// The trip is marked synced only when the server took it; otherwise the next sync sends it again.
			if ("OK".equals(saveTripResult)) {
				TripDao.getInstance().setSyncStatus(tripId, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// TODO Refactor to a generic method 
				TripDao.getInstance().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Assumes the saved trip is the head of pendingTrips; removing it lets runNextTask pick
		// the next one.
		if (fragment.pendingTrips != null && fragment.pendingTrips.size() > 0){
			fragment.pendingTrips.remove(0);
		}
		HomeLoader.runNextTask(fragment);
	}

}
