/*
 * Serializable record of one place, holding its contact details, rating and flags plus the day
 * sections and the timetable that make up a trip. The state is plain fields with getters and
 * setters. markVisited is the only method that does more than store or return a value.
 */
package com.tordeno.map;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Trip implements Serializable {

	/**
	 * Declared as an ArrayList, so setSections accepts only that type, while getSections hands the
	 * same object back typed as a List.
	 */
	private ArrayList<TripDay> sections;
	private AccommodationTrip timetable;
	private Integer placeId;
	private Integer categoryId;
	private Integer cityId;
	private String name;
	private String description;
	private String image;
	/**
	 * Free-text schedule kept apart from the structured timetable; nothing in this class derives
	 * either one from the other.
	 */
	private String schedule;
	private String address;
	private String website;
	private String phone;
	private String email;
	private Integer rating;
	private boolean open = false;
	private boolean favorite = false;
	private int visits = 0;
	/**
	 * The primitive counters read as 0 until set, so the explicit 0 on total changes nothing.
	 */
	private int position;
	private int total = 0;
	
	public Integer getPlaceId() {
		return placeId;
	}
	
	public void setPlaceId(Integer placeId) {
		this.placeId = placeId;
	}
	
	public Integer getCategoryId() {
		return categoryId;
	}
	
	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}
	
	public Integer getCityId() {
		return cityId;
	}
	
	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getImage() {
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setWebsite(String website) {
		this.website = website;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public Integer getRating() {
		return rating;
	}
	
	public void setRating(Integer rating) {
		this.rating = rating;
	}

	public List<TripDay> getSections() {
		return sections;
	}
	
	public void setSections(ArrayList<TripDay > sections) {
		this.sections = sections;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
	
	public boolean isOpen() {
		return open;
	}
	
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
	
	public AccommodationTrip getTimetable() {
		return timetable;
	}

	public void setTimetable(AccommodationTrip timetable) {
		this.timetable = timetable;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public int getPosition() {
		return position;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	public int getVisits() {
		return visits;
	}
	
	/**
	 * Sets visits to 1 rather than adding to it, so repeated calls still leave 1: it records
	 * whether a visit happened, not how many.
	 */
	public void markVisited() {
		visits = 1;
	}
	
	public int getTotal() {
		return total;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}
}
