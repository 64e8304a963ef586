/*
 * Holds one activity of a trip day, tied to its day by dayId, and builds the ContentValues for the
 * trip_day_activity table.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

public final class TripDayActivity extends Entity {

	/**
	 * TripDayActivityDao uses the same constants in fromCursor and columns(). Changing one value
	 * therefore renames the column on both the write and the read side.
	 */
	public static String DAY_ID = "day_id";
	public static String ACTION = "action";
	public static String RESOURCE_ID = "resource_id";
	public static String START_TIME = "start_time";
	public static String DURATION = "duration";
	public static String TYPE = "type";
	
	
	/**
	 * This is the key that TripDayActivityDao.findByDayId filters on to list one day's activities.
	 */
	private int dayId;
	private String action;
	private int resourceId;
	private String startTime;
	private int duration;
	private String type;
	
	/**
	 * The place reference is never written by toValues, so it is not persisted.
	 */
	private Place place;
	
	/**
	 * Writes six columns and no "_id", so the row id never comes from this object.
	 */
	@Override
	public ContentValues toValues() {
		ContentValues contentValues = new ContentValues();
		contentValues.put(DAY_ID, dayId);
		contentValues.put(ACTION, action);
		contentValues.put(RESOURCE_ID, resourceId);
		contentValues.put(START_TIME, startTime);
		contentValues.put(DURATION, duration);
		contentValues.put(TYPE, type);
		return contentValues;
	}

	public void setPlace(Place place) {
		this.place = place;
	}
	
	public void setAction(String action) {
		this.action = action;
	}

	public int getDayId() {
		return dayId;
	}

	public void setDayId(int dayId) {
		this.dayId = dayId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getAction() {
		return action;
	}

	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getDuration() {
		return duration;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Place getPlace() {
		return place;
	}	
}
