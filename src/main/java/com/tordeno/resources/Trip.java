/*
 * Holds one trip row and turns it into ContentValues for the trip table. toValues writes the id
 * under "_id" plus a column for each static name. The remaining members are plain accessors over
 * the fields.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

/**
 * Row of the trip table; the static fields are its column names. The cityName, comment and user
 * fields have no column and are not persisted.
 */
public final class Trip extends Entity {

	/**
	 * These names are public and non-final, so toValues reads whatever value each holds at call
	 * time. All fourteen are written by toValues.
	 */
	public static String USER_ID = "user_id";
	public static String CITY_ID = "city_id";
	public static String REGISTRATION_DATE = "registration_date";
	public static String CODE = "code";
	public static String NAME = "name";
	public static String ARRIVAL_DATE = "arrival_date";
	public static String DEPARTURE_DATE = "departure_date";
	public static String TRIP_DAYS = "trip_days";
	public static String ACCOMMODATION_TRIP_ID = "accommodation_trip_id";
	public static String LAST_MODIFICATION = "last_modification";
	public static String LOGICAL_DELETE = "logical_delete";
	public static String SYNC_STATUS = "sync_status";
	public static String INTENSITY = "intensity";
	public static String VISUALIZATIONS = "visualizations";
		
	/**
	 * TripDayDao.filterByTrips compares this id with the current user's id to decide whose trip
	 * days are kept.
	 */
	private int userId;
	private int cityId;
	/**
	 * Dates are kept as strings and stored exactly as given, and no format is checked here.
	 */
	private String registrationDate;
	private String code;
	private String name;
	private String arrivalDate;
	private String departureDate;
	private int tripDays;
	private int accommodationTripId;
	private String lastModification;
	private int logicalDelete;
	/**
	 * This status is stored as given. TripDayDao separately reads only trip days whose sync_status
	 * is 1.
	 */
	private int syncStatus;
	private String cityName;
	private int intensity;
	/**
	 * Starts at 0, so a trip that never sets it stores 0 visualizations.
	 */
	private int visualizations = 0;
	private Booking user;
	private String comment;
	
	/**
	 * Unlike TripDay, the id is always included under "_id", so inserting these values writes the
	 * id held by this object.
	 */
	@Override
	public ContentValues toValues() {
		ContentValues contentValues = new ContentValues();
		contentValues.put("_id", id);
		contentValues.put(USER_ID, userId);
		contentValues.put(CITY_ID, cityId);
		contentValues.put(REGISTRATION_DATE, registrationDate);
		contentValues.put(CODE, code);
		contentValues.put(NAME, name);
		contentValues.put(ARRIVAL_DATE, arrivalDate);
		contentValues.put(DEPARTURE_DATE, departureDate);
		contentValues.put(TRIP_DAYS, tripDays);
		contentValues.put(ACCOMMODATION_TRIP_ID, accommodationTripId);
		contentValues.put(LAST_MODIFICATION, lastModification);
		contentValues.put(LOGICAL_DELETE, logicalDelete);
		contentValues.put(SYNC_STATUS, syncStatus);
		contentValues.put(INTENSITY, intensity);
		contentValues.put(VISUALIZATIONS, visualizations);
		return contentValues;
	}

	public void setUser(Booking user) {
		this.user = user;
	}

	public void setRegistrationDate(String registrationDate) {
		this.registrationDate = registrationDate;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Read by TripDayDao.filterByTrips. A trip whose user id differs from the current user's
	 * contributes no days.
	 */
	public int getUserId() {
		return userId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public void setTripDays(int tripDays) {
		this.tripDays = tripDays;
	}

	public String getRegistrationDate() {
		return registrationDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public void setAccommodationTripId(int accommodationTripId) {
		this.accommodationTripId = accommodationTripId;
	}

	public String getCode() {
		return code;
	}

	public void setLastModification(String lastModification) {
		this.lastModification = lastModification;
	}

	public void setLogicalDelete(int logicalDelete) {
		this.logicalDelete = logicalDelete;
	}

	public String getName() {
		return name;
	}

	/**
	 * toValues never writes this field, so a city name set here is lost once the trip is saved and
	 * read back.
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setSyncStatus(int syncStatus) {
		this.syncStatus = syncStatus;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setIntensity(int intensity) {
		this.intensity = intensity;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public void setVisualizations(int visualizations) {
		this.visualizations = visualizations;
	}

	public int getTripDays() {
		return tripDays;
	}

	public int getAccommodationTripId() {
		return accommodationTripId;
	}

	public String getLastModification() {
		return lastModification;
	}

	public int getLogicalDelete() {
		return logicalDelete;
	}

	public int getSyncStatus() {
		return syncStatus;
	}

	public String getCityName() {
		return cityName;
	}

	public int getIntensity() {
		return intensity;
	}

	public int getVisualizations() {
		return visualizations;
	}

	public Booking getUser() {
		return user;
	}

	public String getComment() {
		return comment;
	}	
}
