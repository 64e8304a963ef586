/*
 * Serializable holder for one stop or transfer of a trip day, made of plain getters and setters
 * with no checks, so every value, null included, is stored exactly as given. A stop points to its
 * place both by id (resourceId) and by reference (place). The two are set separately, and nothing
 * keeps them in agreement.
 */
package com.tordeno.map;

import com.tordeno.resources.Place;

import java.io.Serializable;

public final class TripStop implements Serializable {

	private Integer id;
	private Integer resourceId;
	private String name;
	private String description;
	private String imageUrl;
	private Place place;
	private String type;
	/**
	 * Starts unselected, and only setSelected changes it.
	 */
	private boolean selected = false;
	/**
	 * A direct reference to the transfer that belongs to this stop; because it is a plain
	 * non-transient field of a Serializable class, serializing a stop also serializes the chain of
	 * transfers it refers to.
	 */
	private TripStop transfer;
	
	private Integer order;
	private Integer count;
	private String url;
	private String extra = null;
	
	public Integer getId() {
		return id;
	}
	
	public void setActivityId(Integer id) {
		this.id = id;
	}
	public Integer getResourceId() {
		return resourceId;
	}
	
	public void setResourceId(Integer resourceId) {
		this.resourceId = resourceId;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public  String getDescription() {
		return description;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public Place getPlace() {
		return place;
	}

	public void setPlace(Place attraction) {
		this.place = attraction;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}	
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public TripStop getPrevious() {
		return transfer;
	}
	
	public void setTransfer(TripStop transfer) {
		this.transfer = transfer;
	}

	public String getExtra() {
		return extra;
	}
	public void setOrder(Integer order) {
		this.order = order;
	}
	public Integer getOrder() {
		return order;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public Integer getCount() {
		return count;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrl() {
		return url;
	}
	

	private String action;
	private Integer duration;
	private String startTime;
	private String note;
	private Integer travelMinutes;
	private int offset;
	private int position;
	private boolean alternative = false;
	private String alternativeText;
	private boolean completed = false;
	private boolean resolved = false;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPlaceId(Integer placeId) {
		this.resourceId = placeId;
	}

	/** The activity type ("VisitarRecurso", "DesplazarseAndando", ...), as the trip XML names it. */
	public String getMode() {
		return type;
	}

	public void setMode(String mode) {
		this.type = mode;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/** Minutes. */
	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/** The start time under the name the trip screen uses ("yyyy-MM-dd HH:mm:ss"). */
	public String getTime() {
		return startTime;
	}

	public void setTime(String time) {
		this.startTime = time;
	}

	/** Distance text of a transfer. */
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setLabel(String label) {
		this.note = label;
	}

	public Integer getTravelMinutes() {
		return travelMinutes;
	}

	public void setTravelMinutes(Integer travelMinutes) {
		this.travelMinutes = travelMinutes;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getIndex() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isAlternative() {
		return alternative;
	}

	public String getAlternativeText() {
		return alternativeText;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public boolean isResolved() {
		return resolved;
	}

	public void setResolved(boolean resolved) {
		this.resolved = resolved;
	}

	private int dayId;

	public int getDayId() {
		return dayId;
	}

	public void setDayId(int dayId) {
		this.dayId = dayId;
	}
}
