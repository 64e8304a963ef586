/*
 * Reads rows of the "trip_accommodation" table through one lazily created instance of this class.
 * fromCursor rebuilds a TripAccommodation from each row using the column names that class
 * declares, and columns lists those same eight names.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

public final class TripAccommodationCache extends BaseDao {
	
	// Instance
	private static TripAccommodationCache instance;
	
	public TripAccommodationCache() throws Exception {
		super("trip_accommodation");
	}
	
	/**
	 * Returns null if the constructor threw, since the failure is only logged.
	 */
	public static TripAccommodationCache getInstance() {
		if(instance == null) {
			try {
				instance = new TripAccommodationCache();
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public final Entity fromCursor(Cursor cursor) {
		TripAccommodation tripAccommodation = new TripAccommodation();
		
		// getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
		// cursor, so the query must include every name from columns().
		tripAccommodation.setId(cursor.getInt(cursor
				.getColumnIndexOrThrow("_id")));
		tripAccommodation.setRegisterDate(cursor.getString(cursor
				.getColumnIndexOrThrow(TripAccommodation.registerDateColumn)));
		tripAccommodation.setAccommodationAddress(cursor.getString(cursor
				.getColumnIndexOrThrow(TripAccommodation.accommodationAddressColumn)));
		tripAccommodation.setAccommodationCoordinates(cursor.getString(cursor
				.getColumnIndexOrThrow(TripAccommodation.accommodationCoordinatesColumn)));
		tripAccommodation.setAccommodationId(cursor.getInt(cursor
				.getColumnIndexOrThrow(TripAccommodation.accommodationIdColumn)));
		tripAccommodation.setCheckinTime(cursor.getString(cursor
				.getColumnIndexOrThrow(TripAccommodation.checkinTimeColumn)));
		tripAccommodation.setCheckoutTime(cursor.getString(cursor
				.getColumnIndexOrThrow(TripAccommodation.checkoutTimeColumn)));
		// The stored int is passed to setNeeded without converting it to a boolean.
		tripAccommodation.setNeeded(cursor.getInt(cursor
				.getColumnIndexOrThrow(TripAccommodation.isNeededColumn)));
		
		return tripAccommodation;
	}

	@Override
	public final String[] columns() {
		String[] columns = { "_id", TripAccommodation.registerDateColumn, TripAccommodation.accommodationAddressColumn,
				 TripAccommodation.accommodationCoordinatesColumn, TripAccommodation.accommodationIdColumn,
				 TripAccommodation.checkinTimeColumn, TripAccommodation.checkoutTimeColumn,
				 TripAccommodation.isNeededColumn };
		
		return columns;
	}
	
}
