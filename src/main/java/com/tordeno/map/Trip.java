/*
 * Serializable record of one trip, holding its contact details, rating and flags plus the days
 * and the accommodation that make it up. The state is plain fields with getters and setters.
 * markUpdated is the only method that does more than store or return a value.
 */
package com.tordeno.map;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Trip implements Serializable {

	/**
	 * Declared as an ArrayList, so setDays accepts only that type, while getDays hands the same
	 * object back typed as a List.
	 */
	private ArrayList<TripDay> days;
	private AccommodationTrip accommodation;
	private Integer id;
	private Integer userId;
	private Integer cityId;
	private String name;
	private String description;
	private String image;
	/**
	 * Free-text schedule kept apart from the structured days; nothing in this class derives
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
	private int syncStatus = 0;
	/**
	 * The primitive counters read as 0 until set, so the explicit 0 on total changes nothing.
	 */
	private int intensity;
	private int total = 0;
	
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public Integer getUserId() {
		return userId;
	}
	
	public void setUserId(Integer userId) {
		this.userId = userId;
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
		return days;
	}
	
	public void setDays(ArrayList<TripDay > days) {
		this.days = days;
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
		return accommodation;
	}

	public void setAccommodation(AccommodationTrip accommodation) {
		this.accommodation = accommodation;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public int getPosition() {
		return intensity;
	}
	
	public void setPosition(int intensity) {
		this.intensity = intensity;
	}
	
	public int getVisits() {
		return syncStatus;
	}
	
	/**
	 * Sets syncStatus to 1, to be uploaded; repeated calls still leave 1.
	 */
	public void markUpdated() {
		syncStatus = 1;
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

	/** Pace 1-3; intensity holds it. */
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
