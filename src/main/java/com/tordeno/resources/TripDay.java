/*
 * Holds one day of a trip and builds its ContentValues for the trip_day table, adding the row id
 * only while days are being restored.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.DatabaseHelper;
import com.tordeno.core.database.Entity;

public final class TripDay extends Entity{
	
	public static String DAY_NUMBER = "day_number";
	public static String DATE = "date";
	public static String TRIP_ID = "trip_id";
	public static String SYNC_STATUS = "sync_status";
	
	private int dayNumber;
	private String date;
	/**
	 * Matched against Trip.getId() in TripDayDao.filterByTrips, and used as the filter column of
	 * findByTripId.
	 */
	private int tripId;
	/**
	 * TripDayDao.filterByTrips loads only rows where this value is 1.
	 */
	private int syncStatus;
	
	@Override
	public ContentValues toValues() {
		ContentValues contentValues = new ContentValues();
		// Only while DatabaseHelper.restoringTripDays is set does the stored id go in, so a
		// restore keeps saved ids. A normal insert leaves the id out of the values.
		if (DatabaseHelper.restoringTripDays) {
			contentValues.put("_id", id);
		}
		contentValues.put(DAY_NUMBER, dayNumber);
		contentValues.put(DATE, date);
		contentValues.put(TRIP_ID, tripId);
		contentValues.put(SYNC_STATUS, syncStatus);
		return contentValues;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	public void setDayNumber(int dayNumber) {
		this.dayNumber = dayNumber;
	}
	public int getDayNumber() {
		return dayNumber;
	}
	public void setTripId(int tripId) {
		this.tripId = tripId;
	}
	public String getDate() {
		return date;
	}
	public void setSyncStatus(int syncStatus) {
		this.syncStatus = syncStatus;
	}
	public int getTripId() {
		return tripId;
	}
	public int getSyncStatus() {
		return syncStatus;
	}	
}
