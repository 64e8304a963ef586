/*
 * Serializable group of the stops of one trip day, with a title, position, total and count
 * that are all plain values set by the caller.
 */
package com.tordeno.map;

import java.io.Serializable;
import java.util.List;

public final class TripDay implements Serializable {

	private Integer id;
	private String title;
	private List<TripStop> activities;
	
	private int position;
	private int total;
	private Integer count;
	
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public List<TripStop> getActivities() {
		return activities;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show through
	 * getActivities; null is stored as given.
	 */
	public void setActivities(List<TripStop> activities) {
		this.activities = activities;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getTotal() {
		return total;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}
	
	public void setCount(Integer count) {
		this.count = count;
	}
	
	public Integer getCount() {
		return count;
	}

	private String date;
	private int dayNumber;
	private int tripId;
	private int syncStatus;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getDayNumber() {
		return dayNumber;
	}

	public void setDayNumber(int dayNumber) {
		this.dayNumber = dayNumber;
	}

	public int getTripId() {
		return tripId;
	}

	public void setTripId(int tripId) {
		this.tripId = tripId;
	}

	/** 1 = to be uploaded. */
	public int getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(int syncStatus) {
		this.syncStatus = syncStatus;
	}
}
