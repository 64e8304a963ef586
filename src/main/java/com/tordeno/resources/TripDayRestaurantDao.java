/*
 * Maps trip_day_restaurant rows to TripDayRestaurant objects through a lazily created shared
 * instance, with querying and saving left to BaseDao.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

public final class TripDayRestaurantDao extends BaseDao {

	private static TripDayRestaurantDao instance;

	public TripDayRestaurantDao() throws Exception {
		// The table name "trip_day_restaurant" is handed to BaseDao here.
		super("trip_day_restaurant");
	}

	/**
	 * If the constructor throws on first use, the error is logged, null is returned, and the next
	 * call retries.
	 */
	public static TripDayRestaurantDao getInstance() {
		if (instance == null) {
			try {
				instance = new TripDayRestaurantDao();
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	/**
	 * Reads every column by name with getColumnIndexOrThrow, so a cursor missing any entry of
	 * columns() throws.
	 */
	@Override
	public Entity fromCursor(Cursor cursor) {
		TripDayRestaurant tripDayRestaurant = new TripDayRestaurant();
		tripDayRestaurant.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
		tripDayRestaurant.setUserId(cursor.getInt(cursor.getColumnIndexOrThrow(TripDayRestaurant.USER_ID)));
		tripDayRestaurant.setTripId(cursor.getInt(cursor.getColumnIndexOrThrow(TripDayRestaurant.TRIP_ID)));
		tripDayRestaurant.setDayId(cursor.getInt(cursor.getColumnIndexOrThrow(TripDayRestaurant.DAY_ID)));
		tripDayRestaurant.setRestaurantId(cursor.getInt(cursor.getColumnIndexOrThrow(TripDayRestaurant.RESTAURANT_ID)));
		tripDayRestaurant.setStartTime(cursor.getString(cursor.getColumnIndexOrThrow(TripDayRestaurant.START_TIME)));
		return tripDayRestaurant;
	}

	@Override
	public String[] columns() {
		return new String[]{"_id", TripDayRestaurant.USER_ID, TripDayRestaurant.TRIP_ID, TripDayRestaurant.DAY_ID, TripDayRestaurant.RESTAURANT_ID, TripDayRestaurant.START_TIME};
	}
}
