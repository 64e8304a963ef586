/*
 * Holds the values loadPlaceData copies from the selected place for the details screen. Shared
 * fields are filled for every place; the type-specific ones stay null or zero unless the route's
 * type sets them. All fields are public and mutable, and a new instance is built on every load.
 */
package com.tordeno.places.details;

import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.District;
import com.tordeno.resources.Place;
import com.tordeno.resources.PriceEntry;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.RestaurantTypeEntry;
import com.tordeno.resources.Schedule;

import java.util.List;

public final class PlaceDetailsData
{
	 public Place resource;
	 public String title;
	 public String description;
	 public String typeName;
	 public String priceText;
	 public String phone;
	 public String address;
	 public String highlights;
	 public String typeLabel;
	 /**
	  * Set only for hotels.
	  */
	 public String typeindicator;
	 public int placeId;
	 public int cityId;
	 public int priceLevel;
	 public double latitude;
	 public double longitude;
	 public float ratingValue;
	 public int reviewCount;
	 /**
	  * Only tours set these; durationText stays null unless the duration is positive.
	  */
	 public String durationText;
	 public String beginsText;
	 public String extraInfo;
	 public String bookingUrl;
	 public float ratingAverage;
	 
	 public List<RestaurantTypeEntry> restaurantTypes = null;
	 public List<AttractionCategory> attractionCategories = null;
	 public PriceEntry price = null;
	 /**
	  * loadPlaceData never fills this list, so it stays null there.
	  */
	 public List<Schedule> highlightList = null;
	 public List<ResourceImage> images = null;
	 
	 public boolean selected = false;
 /**
  * The binder's remaining inputs: the place's district (looked up by its district id), its web
  * site and review page, and its favourite flag.
  */
 public District neighborhood = null;
 public String website;
 public String reviewUrl;
 public boolean favorite = false;
 /**
  * Items whose data is loaded on demand; loadPlaceData never fills this list, so it stays null.
  */
 public List<RelatedItem> relatedItems = null;

 interface RelatedItem
 {
	 Object getData();
	 void loadData();
 }
 
 public PlaceDetailsData()
 {
	 super();
 }
}
