/*
 * Reads trip_day_activity rows through a lazily created shared instance. fromCursor maps each row
 * by column name into a TripDayActivity, and columns() lists the same columns. findByDayId returns
 * one day's activities ordered by row id.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class TripDayActivityDao extends BaseDao {

	private static TripDayActivityDao instance;
		
	public TripDayActivityDao() throws Exception {
		// The table name "trip_day_activity" is handed to BaseDao here.
		super("trip_day_activity");		
	}
	
	/**
	 * If the constructor throws on first use, the error is logged and null is returned, and a
	 * later call tries again.
	 */
	public static TripDayActivityDao getInstance() {
		if (instance == null) {
			try {
				instance = new TripDayActivityDao();
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	/**
	 * Looks up each column with getColumnIndexOrThrow, so the cursor must include every entry of
	 * columns(). The place field is not read and stays null.
	 */
	@Override
	public Entity fromCursor(Cursor cursor) {
		TripDayActivity tripDayActivity = new TripDayActivity();
		tripDayActivity.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
		tripDayActivity.setDayId(cursor.getInt(cursor.getColumnIndexOrThrow(TripDayActivity.DAY_ID)));
		tripDayActivity.setAction(cursor.getString(cursor.getColumnIndexOrThrow(TripDayActivity.ACTION)));
		tripDayActivity.setResourceId(cursor.getInt(cursor.getColumnIndexOrThrow(TripDayActivity.RESOURCE_ID)));
		tripDayActivity.setStartTime(cursor.getString(cursor.getColumnIndexOrThrow(TripDayActivity.START_TIME)));
		tripDayActivity.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(TripDayActivity.DURATION)));
		tripDayActivity.setType(cursor.getString(cursor.getColumnIndexOrThrow(TripDayActivity.TYPE)));
		return tripDayActivity;
	}

	@Override
	public String[] columns() {
		return new String[]{"_id", TripDayActivity.DAY_ID, TripDayActivity.ACTION, TripDayActivity.RESOURCE_ID, TripDayActivity.START_TIME, TripDayActivity.DURATION, TripDayActivity.TYPE};
	}
	
	/**
	 * Binds dayId as a string parameter instead of pasting it into the SQL, and sorts by ascending
	 * "_id". This method does not open the connection itself. On any exception it logs at INFO
	 * level and returns null, so callers must handle null.
	 */
	public List<TripDayActivity> findByDayId(int dayId) {		
		List<TripDayActivity> tripDayActivities = null;
		try {
			String whereClause = TripDayActivity.DAY_ID + " = ?";
    		String[] params = {"" + dayId};
    		tripDayActivities = query(whereClause, params, "_id");
		} catch (Exception e) {			
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, e.getMessage(), e);
		}		
		return tripDayActivities;
	}
}
