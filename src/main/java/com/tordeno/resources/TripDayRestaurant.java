/*
 * Holds one entry linking a restaurant and start time to a user, trip and day, and builds its
 * ContentValues for the trip_day_restaurant table.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

public final class TripDayRestaurant extends Entity {


	public static String USER_ID = "user_id";
	public static String TRIP_ID = "trip_id";
	public static String DAY_ID = "day_id";
	public static String RESTAURANT_ID = "restaurant_id";
	public static String START_TIME = "start_time";
		
	/**
	 * userId, tripId and dayId have setters but no getters, so after loading only restaurantId and
	 * startTime can be read back.
	 */
	private int userId;
	private int tripId;
	private int dayId;
	private int restaurantId;
	private String startTime;

	/**
	 * Writes five columns and no "_id", so the row id never comes from this object.
	 */
	@Override
	public ContentValues toValues() {
		ContentValues contentValues = new ContentValues();
		contentValues.put(USER_ID, userId);
		contentValues.put(TRIP_ID, tripId);
		contentValues.put(DAY_ID, dayId);
		contentValues.put(RESTAURANT_ID, restaurantId);
		contentValues.put(START_TIME, startTime);
		return contentValues;
	}
	
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}


	public int getRestaurantId() {
		return restaurantId;
	}


	public void setTripId(int tripId) {
		this.tripId = tripId;
	}


	public String getStartTime() {
		return startTime;
	}


	public void setDayId(int dayId) {
		this.dayId = dayId;
	}


	public void setRestaurantId(int restaurantId) {
		this.restaurantId = restaurantId;
	}	
}
