/*
 * Describes one accommodation entry for a trip, with its register date, address, coordinates, id,
 * check-in and check-out times and a needed flag. toValues maps these fields onto the database
 * column names declared here, and TripAccommodationCache fills them back from a cursor.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;

public final class TripAccommodation extends Entity {
	
	/**
	 * The public static column names are shared with TripAccommodationCache, which uses them both
	 * to read rows and to list the queried columns.
	 */
	public static String registerDateColumn = "register_date";
	public static String accommodationAddressColumn = "accommodation_address";
	public static String accommodationCoordinatesColumn = "accommodation_coordinates";
	public static String accommodationIdColumn = "accommodation_id";
	public static String checkinTimeColumn = "checkin_time";
	public static String checkoutTimeColumn = "checkout_time";
	public static String isNeededColumn = "is_needed";
	
	/**
	 * Dates and times are held as plain strings; nothing here parses or checks their format.
	 */
	private String registerDate;
	
	private String accommodationAddress;
	
	private String accommodationCoordinates;
	
	private int accommodationId;
	
	private String checkinTime;
	
	private String checkoutTime;
	
	/**
	 * An int that is written to and read from the is_needed column unchanged.
	 */
	private int isNeeded;

	@Override
	public ContentValues toValues() {
		ContentValues values = new ContentValues();
        
        // Unlike TranslationField.toValues, no _id entry is written, so the row id inherited from
        // Entity is left out of these values.
        values.put(registerDateColumn, registerDate);
        values.put(accommodationAddressColumn, accommodationAddress);
        values.put(accommodationCoordinatesColumn, accommodationCoordinates);
        values.put(accommodationIdColumn, accommodationId);
        values.put(checkinTimeColumn, checkinTime);
        values.put(checkoutTimeColumn, checkoutTime);
        values.put(isNeededColumn, isNeeded);
        
        return values;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public void setAccommodationId(int accommodationId) {
		this.accommodationId = accommodationId;
	}

	public void setAccommodationAddress(String accommodationAddress) {
		this.accommodationAddress = accommodationAddress;
	}

	public String getRegisterDate() {
		return registerDate;
	}

	public void setNeeded(int isNeeded) {
		this.isNeeded = isNeeded;
	}

	public void setAccommodationCoordinates(String accommodationCoordinates) {
		this.accommodationCoordinates = accommodationCoordinates;
	}

	public String getAccommodationAddress() {
		return accommodationAddress;
	}

	public void setCheckinTime(String checkinTime) {
		this.checkinTime = checkinTime;
	}

	public String getAccommodationCoordinates() {
		return accommodationCoordinates;
	}

	public void setCheckoutTime(String checkoutTime) {
		this.checkoutTime = checkoutTime;
	}

	public int getAccommodationId() {
		return accommodationId;
	}
	
}
