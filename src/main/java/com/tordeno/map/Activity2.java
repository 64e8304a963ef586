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
	/**
	 * Unlike the Integer fields, type is a primitive, so it reads as 0 until it is set rather than
	 * null.
	 */
	private int type;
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
	
	public Integer getGuideId() {
		return guideId;
	}
	
	public void setGuideId(Integer guideId) {
		this.guideId = guideId;
	}
	public Integer getParentId() {
		return parentId;
	}
	
	public void setParentId(Integer parentId) {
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
	
	public Place getSource() {
		return source;
	}

	public void setSource(Place attraction) {
		this.source = attraction;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}	
	
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public Activity2 getParent() {
		return parent;
	}
	
	public void setParent(Activity2 parent) {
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
	
}
