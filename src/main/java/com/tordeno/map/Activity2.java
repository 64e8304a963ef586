/*
 * Serializable holder for one guide entry, made of plain getters and setters with no checks, so
 * every value, null included, is stored exactly as given. An entry can point to its parent both by
 * id (parentId) and by reference (parent). The two are set separately, and nothing keeps them in
 * agreement.
 */
package com.tordeno.map;

import com.tordeno.resources.Place;

import java.io.Serializable;

public final class Activity2 implements Serializable {

	private Integer guideId;
	private Integer parentId;
	private String name;
	private String description;
	private String imageUrl;
	private Place source;
	private String type;
	/**
	 * Starts unselected, and only setSelected changes it.
	 */
	private boolean selected = false;
	/**
	 * A direct reference to the parent entry; because it is a plain non-transient field of a
	 * Serializable class, serializing an entry also serializes the chain of parents it refers to.
	 */
	private Activity2 parent;
	
	private Integer order;
	private Integer count;
	private String url;
	private String extra = null;
	
	public Integer getId() {
		return guideId;
	}
	
	public void setActivityId(Integer guideId) {
		this.guideId = guideId;
	}
	public Integer getResourceId() {
		return parentId;
	}
	
	public void setResourceId(Integer parentId) {
		this.parentId = parentId;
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
		return source;
	}

	public void setPlace(Place attraction) {
		this.source = attraction;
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
	
	public Activity2 getPrevious() {
		return parent;
	}
	
	public void setTransfer(Activity2 parent) {
		this.parent = parent;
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
		this.guideId = id;
	}

	public void setPlaceId(Integer placeId) {
		this.parentId = placeId;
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
