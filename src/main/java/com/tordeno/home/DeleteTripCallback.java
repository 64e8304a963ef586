/*
 * Finishes one pending trip deletion. When the server replies OK, in any letter case, the trip is
 * removed from the local store; the head of pendingDeletes is then dropped and the HomeLoader
 * chain moves on.
 */
package com.tordeno.home;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.TripDao;

public final class DeleteTripCallback implements ResultCallback {
	final HomeLoader fragment;
	private int tripId;

	/**
	 * Default constructor for the class
	 */
	public DeleteTripCallback(HomeLoader fragment, int tripId) {
		this.fragment = fragment;
		this.tripId = tripId;
	}
	
	@Override
	public final void onResult(Object result) {
		String deleteTripResult = (String) result;
		try {
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Delete Trip in server = " + deleteTripResult);
			if (deleteTripResult != null && "OK".equals(deleteTripResult.toUpperCase())) {
				TripDao.getInstance().deleteTrip(tripId);
			}
			if (fragment.pendingDeletes != null && fragment.pendingDeletes.size() > 0){
				// The head is removed whether or not the server accepted the delete; on a failed
				// reply the local trip is left in place.
				fragment.pendingDeletes.remove(0);
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}
		HomeLoader.runNextTask(fragment);
	}
}
