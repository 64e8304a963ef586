/*
 * Marks the trip days sent to the server as synced once it replies OK, in any letter case, and
 * then advances the HomeLoader chain. pendingTripDays is cleared whatever the reply, so this
 * callback does not commit the same days again.
 */
package com.tordeno.home;

import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.TripDayDao;

public final class CommitTripDaysCallback implements ResultCallback {
	final HomeLoader fragment;

	/**
	 * Default constructor for the class
	 */
	protected CommitTripDaysCallback(HomeLoader fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onResult(Object result) {
		String postTripDaysResult = (String) result;
		CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "-CommitTripDaysCallback-" + postTripDaysResult);
		if (postTripDaysResult != null && "OK".equals(postTripDaysResult.toUpperCase()) && fragment.pendingTripDays != null){
			for (TripDay tripDay : fragment.pendingTripDays) {
				try {
					// TODO Refactor to a generic method 
					TripDayDao.getInstance().open();
					// Sync status 0 marks a day as synced. The DAO is opened and closed around
					// each day, so a failure on one day still closes it before the next.
					TripDayDao.getInstance().setSyncStatus(tripDay.getId(), 0);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						// TODO Refactor to a generic method 
						TripDayDao.getInstance().close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		fragment.pendingTripDays = null;
		HomeLoader.runNextTask(fragment);
	}
}
