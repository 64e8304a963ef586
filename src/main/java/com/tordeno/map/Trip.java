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
	
	public Integer getId() {
		return placeId;
	}
	
	public void setId(Integer placeId) {
		this.placeId = placeId;
	}
	
	public Integer getUserId() {
		return categoryId;
	}
	
	public void setUserId(Integer categoryId) {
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

	public List<TripDay> getDays() {
		return sections;
	}
	
	public void setDays(ArrayList<TripDay > sections) {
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
	
	public AccommodationTrip getAccommodation() {
		return timetable;
	}

	public void setAccommodation(AccommodationTrip timetable) {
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
	public void markUpdated() {
		visits = 1;
	}
	
	public int getTotal() {
		return total;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}

	private String registrationDate;
	private String code;
	private String arrivalDate;
	private String departureDate;
	private Integer tripDays;
	private String startTime;
	private String endTime;
	private String lastModification;
	private boolean logicalDelete = false;
	private boolean publicTrip = false;
	private boolean temporary = false;
	private int visualizations;

	public String getRegistrationDate() {
		return registrationDate;
	}

	public void setRegistrationDate(String registrationDate) {
		this.registrationDate = registrationDate;
	}

	public String getCode() {
		return code;
	}

	/** The trip code also names the trip in its share link. */
	public String getSlug() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getArrivalDate() {
		return arrivalDate;
	}

	public String getStartDate() {
		return arrivalDate;
	}

	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public String getDepartureDate() {
		return departureDate;
	}

	public String getEndDate() {
		return departureDate;
	}

	public void setDepartureDate(String departureDate) {
		this.departureDate = departureDate;
	}

	public Integer getTripDays() {
		return tripDays;
	}

	public int getDayCount() {
		return tripDays == null ? 0 : tripDays;
	}

	public void setTripDays(Integer tripDays) {
		this.tripDays = tripDays;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLastModification() {
		return lastModification;
	}

	public void setLastModification(String lastModification) {
		this.lastModification = lastModification;
	}

	public boolean getLogicalDelete() {
		return logicalDelete;
	}

	public void setLogicalDelete(boolean logicalDelete) {
		this.logicalDelete = logicalDelete;
	}

	public boolean isPublic() {
		return publicTrip;
	}

	public void setPublic(boolean publicTrip) {
		this.publicTrip = publicTrip;
	}

	public boolean isTemporary() {
		return temporary;
	}

	public void setTemporary(boolean temporary) {
		this.temporary = temporary;
	}

	/** Pace 1-3; position holds it. */
	public int getIntensity() {
		return getPosition();
	}

	public int getPace() {
		return getPosition();
	}

	public void setIntensity(int intensity) {
		setPosition(intensity);
	}

	public void setLoadType(int loadType) {
		setPosition(loadType);
	}

	/** Sync status of the trip row: 1 after markUpdated (to be uploaded). */
	public int getRemark() {
		return getVisits();
	}

	public int getVisualizations() {
		return visualizations;
	}

	public void setVisualizations(int visualizations) {
		this.visualizations = visualizations;
	}
}
