/*
 * Reads trip_day rows through a lazily created shared instance. filterByTrips opens the instance,
 * loads the days with sync_status 1, keeps those of the given trips that belong to the current
 * user, and closes the instance in finally. findByTripId manages its own open and close only when
 * isNewTrip is true. fromCursor and columns() map the five columns by name.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.ArrayList;
import java.util.List;

public final class TripDayDao extends BaseDao {

	private static TripDayDao instance;

	public TripDayDao() throws Exception {
		super("trip_day");
	}
	
	/**
	 * Returns the days whose trip_id matches a trip owned by the id from getCurrentUser(), reading
	 * only rows with sync_status 1. Returns an empty list for null or empty input or on error.
	 */
	public static List<TripDay> filterByTrips(List<Trip> trips) {
		List<TripDay> tripDaysFiltered = new ArrayList<TripDay>();
		if (trips != null && trips.size() > 0) {
			try {
				 getInstance().open();
				 // All synced days are loaded once and filtered in memory, so the work grows with
				 // the number of trips times the number of days.
				 List<TripDay> tripDaysAll = getInstance().query("sync_status= ?", new String[]{"1"}, null);
				 if (tripDaysAll != null && tripDaysAll.size() > 0) {
					 // Reached only when some days exist. If getCurrentUser() returns null this
					 // throws, the error is printed, and the still-empty list is returned.
					 int userId = Applic.getInstance().getCurrentUser().getId();
					 for (int i = 0; i < trips.size(); i++) {
						 Trip trip = trips.get(i);
						 for (int j = 0; j < tripDaysAll.size(); j++) {
							 TripDay tripDay = tripDaysAll.get(j);
							 // The user check sits inside the day loop, so a trip of another user
							 // breaks out at its first day and adds nothing. With trips A (user 5)
							 // and B (user 7) and current user 5, A's days are added and B is
							 // skipped after one comparison.
							 if (trip.getUserId() == userId) {
								 if (trip.getId() == tripDay.getTripId()) {
									 tripDaysFiltered.add(tripDay);
								 }
							 } else {
								 break;
							 }
						 }
					 }
				 }
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					 getInstance().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return tripDaysFiltered;
	}

	public static TripDayDao getInstance() {
		if (instance == null) {
			try {
				instance = new TripDayDao();
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public Entity fromCursor(Cursor cursor) {
		TripDay tripDay = new TripDay();
		tripDay.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
		tripDay.setDayNumber(cursor.getInt(cursor.getColumnIndexOrThrow(TripDay.DAY_NUMBER)));
		tripDay.setDate(cursor.getString(cursor.getColumnIndexOrThrow(TripDay.DATE)));
		tripDay.setTripId(cursor.getInt(cursor.getColumnIndexOrThrow(TripDay.TRIP_ID)));
		tripDay.setSyncStatus(cursor.getInt(cursor.getColumnIndexOrThrow(TripDay.SYNC_STATUS)));
		return tripDay;
	}

	@Override
	public String[] columns() {
		return new String[]{"_id", TripDay.DAY_NUMBER, TripDay.DATE, TripDay.TRIP_ID, TripDay.SYNC_STATUS};
	}

	/**
	 * With isNewTrip true, it opens, queries with the database field explicitly, and closes in
	 * finally. With false, it uses the other query overload and neither opens nor closes. Rows
	 * come ordered by "_id". On error the exception is printed and null is returned.
	 */
	public List<TripDay> findByTripId(int tripId, boolean isNewTrip) {
		List<TripDay> tripDaysList = null;
		try {
			if (isNewTrip) {
				open();
			}
			String whereClause = TripDay.TRIP_ID + " = ?";
			String[] params = {"" + tripId};
			if (isNewTrip) {
				tripDaysList = query(whereClause, params, "_id", database);
			} else {
				tripDaysList = query(whereClause, params, "_id");
			}
		} catch (Exception e) {			
			e.printStackTrace();
		} finally {
			if (isNewTrip) {
				try {
					close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return tripDaysList;
	}
}
