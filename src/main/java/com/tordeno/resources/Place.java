package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Transient;

/**
 * DTO class with all function definitions related to $Place model.
 */

public class Place extends Entity implements Comparable {

	/**
	 * The coordinate columns are named "latitud" and "longitud", unlike the XML elements
	 * "latitude" and "longitude". Queries must use these constants.
	 */
	public static String KEY_NAME = "name";

	public static String KEY_CITY_ID = "city_id";

	public static String KEY_LATITUDE = "latitud";

	public static String KEY_LONGITUDE = "longitud";

	public static String KEY_DESCRIPTION = "description";

	public static String KEY_LOGICAL_DELETE = "logical_delete";

	/**
	 * Package-private, so same-package code and subclasses can read it directly.
	 */
	@Element(name = "name", required = false)
	String name;

	@Element(name = "description", required = false)
	private String description;

	/**
	 * The XML "city" element carries only the city id. The District object is set separately.
	 */
	@Element(name = "city", required = false)
	private int cityId;

	/**
	 * The stored int form. In toValues, logicalDelete from XML overrides it when present.
	 */
	@Transient
	private int logicalDeleteFlag;

	@Transient
	private int priority;

	@Element(name = "latitude", required = false)
	private double latitude;

	@Element(name = "longitude", required = false)
	private double longitude;

	@Transient
	private float rating;

	/** Distance to the current reference location. */
	@Transient
	private double distance = 0;

	/**
	 * Transient UI state is never parsed or stored.
	 */
	@Transient
	private boolean selected = false;

	@Transient
	private int position = -1;

	@Transient
	private boolean favorite = false;

	@Transient
	private String label;

	/**
	 * Boxed, so a missing element stays null and leaves logicalDeleteFlag unchanged.
	 */
	@Element(name = "logical_delete", required = false)
	private Boolean logicalDelete;

	/**
	 * Separate from cityId. CityIdFilter matches on this object's id, not on cityId.
	 */
	@Transient
	private District city;

	/**
	 * The city's coordinates, copied in by applyCity. They are the distance reference when no user
	 * location is used.
	 */
	@Transient
	private double displayLatitude;

	@Transient
	private double displayLongitude;

	@Transient
	private String cityName;

	/**
	 * Receives the City's valid radius in applyCity.
	 */
	@Transient
	private int zoneId;

	@Transient
	private PriceEntry placeDetails;

	@Transient
	private String translatedName;

	@Transient
	private String translatedCity;

	@Transient
	private String translatedState;

	@Transient
	private List<ResourceImage> translations;

	@Transient
	private int rank;

	@Transient
	private int index;

	@Transient
	private String stateName;

	@Transient
	private int sortOrder;

	/** 1 restaurant, 2 attraction, 3 accommodation, 4 nightlife, 5 tour. */
	@Transient
	private int placeType;

	/** Type of the trip activity the place stands in ("VisitarRecurso", ...). */
	@Transient
	private String tripType;

	public final boolean isFavorite() {
		return favorite;
	}

	/**
	 * No "_id" is written, unlike City and Booking.
	 */
	@Override
	public ContentValues toValues() {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, name);
		values.put(KEY_DESCRIPTION, description);
		values.put(KEY_CITY_ID, cityId);
		if (logicalDelete != null) {
			// Overwrites logicalDeleteFlag as a side effect whenever XML supplied logicalDelete.
			logicalDeleteFlag = CoreUtils.booleanToInt(logicalDelete);
		}
		values.put(KEY_LOGICAL_DELETE, logicalDeleteFlag);
		values.put(KEY_LATITUDE, latitude);
		values.put(KEY_LONGITUDE, longitude);
		return values;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public final void setLatitude(final double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param rating
	 *            the rating to set
	 */
	public void setRating(final float rating) {
		this.rating = rating;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public final void setCity(final District city) {
		this.city = city;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public final void setName(final String name) {
		this.name = name;
	}

	/**
	 * @param translations
	 *            the translations to set
	 */
	public final void setImages(final List<ResourceImage> translations) {
		this.translations = translations;
	}

	/**
	 * @param selected
	 *            the selected to set
	 */
	public final void setSelected(final boolean selected) {
		this.selected = selected;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public final void setLongitude(final double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param cityId
	 *            the cityId to set
	 */
	public final void setCityId(final int cityId) {
		this.cityId = cityId;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public final void setDescription(final String description) {
		this.description = description;
	}

	/**
	 * @param favorite
	 *            the favorite to set
	 */
	public final void setFavorite(final boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * @param distance
	 *            the distance to set
	 */
	public final void setDistance(final double distance) {
		this.distance = distance;
	}

	/**
	 * @param logicalDelete
	 *            the logicalDelete to set
	 */
	public final void setLogicalDeleteFlag(final int logicalDelete) {
		this.logicalDeleteFlag = logicalDelete;
	}

	/**
	 * @param label
	 *            the label to set
	 */
	public final void setLabel(final String label) {
		this.label = label;
	}

	/**
	 * Natural order is by distance, so Collections.sort puts the nearest places first. Any
	 * argument that is not a Place throws ClassCastException.
	 */
	@Override
	public int compareTo(final Object place) {
		return this.compareByDistance((Place) place);
	}

	/**
	 * Compare this model with another model in respect of the distance
	 * 
	 * @param place
	 *            Place of comparision
	 * @return int
	 */
	public int compareByDistance(final Place place) {
		// Places whose distance was never computed keep 0 and sort first. A NaN distance compares
		// equal to everything.
		return (this.distance < place.distance ? -1 : (this.distance > place.distance ? 1 : 0));
	}

	/**
	 * @return the description
	 */
	public final String getDescription() {
		return this.description;
	}

	/**
	 * @param displayLatitude
	 *            the displayLatitude to set
	 */
	public final void setDisplayLatitude(final double displayLatitude) {
		this.displayLatitude = displayLatitude;
	}

	/**
	 * @param zoneId
	 *            the zoneId to set
	 */
	public final void setZoneId(final int zoneId) {
		this.zoneId = zoneId;
	}

	/**
	 * @param cityName
	 *            the cityName to set
	 */
	public final void setCityName(final String cityName) {
		this.cityName = cityName;
	}

	/**
	 * @return the cityId
	 */
	public final int getCityId() {
		return this.cityId;
	}

	/**
	 * @param displayLongitude
	 *            the displayLongitude to set
	 */
	public final void setDisplayLongitude(final double displayLongitude) {
		this.displayLongitude = displayLongitude;
	}

	/**
	 * @param priority
	 *            the priority to set
	 */
	public void setPriority(final int priority) {
		this.priority = priority;
	}

	/**
	 * @param translatedName
	 *            the translatedName to set
	 */
	public void setTranslatedName(final String translatedName) {
		this.translatedName = translatedName;
	}

	/**
	 * @param translatedCity
	 *            the translatedCity to set
	 */
	public void setTranslatedCity(final String translatedCity) {
		this.translatedCity = translatedCity;
	}

	/**
	 * @return the logicalDelete
	 */
	public final int getLogicalDeleteFlag() {
		return this.logicalDeleteFlag;
	}

	/**
	 * @param translatedState
	 *            the translatedState to set
	 */
	public void setTranslatedState(final String translatedState) {
		this.translatedState = translatedState;
	}

	/**
	 * @param rank
	 *            the rank to set
	 */
	public void setRank(final int rank) {
		this.rank = rank;
	}

	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(final int index) {
		this.index = index;
	}

	/**
	 * @return the latitude
	 */
	public final double getLatitude() {
		return this.latitude;
	}

	/**
	 * @param stateName
	 *            the stateName to set
	 */
	public final void setStateName(final String stateName) {
		this.stateName = stateName;
	}

	/**
	 * @return the longitude
	 */
	public final double getLongitude() {
		return this.longitude;
	}

	/**
	 * @param position
	 *            the position to set
	 */
	public final void setPosition(final int position) {
		this.position = position;
	}

	/**
	 * @return the distance
	 */
	public final double getDistance() {
		return this.distance;
	}

	/**
	 * The key used by PlaceOrderComparator.
	 */
	public void setSortOrder(final int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * @return the label
	 */
	public final String getLabel() {
		return this.label;
	}

	/**
	 * @return the cityName
	 */
	public final String getCityName() {
		return this.cityName;
	}

	/**
	 * @return the displayLatitude
	 */
	public final double getDisplayLatitude() {
		return this.displayLatitude;
	}

	/**
	 * @return the displayLongitude
	 */
	public final double getDisplayLongitude() {
		return this.displayLongitude;
	}

	/**
	 * @return the city
	 */
	public final District getCity() {
		return this.city;
	}

	/**
	 * @return the placeDetails
	 */
	public final PriceEntry getPlaceDetails() {
		return this.placeDetails;
	}

	/**
	 * @return the translations
	 */
	public final List<ResourceImage> getImages() {
		return this.translations;
	}

	/**
	 * @return the rating
	 */
	public float getRating() {
		// The key used by ComparatorFactory.
		return this.rating;
	}

	/**
	 * @return the priority
	 */
	public int getPriority() {
		return this.priority;
	}

	/**
	 * @return the selected
	 */
	public final boolean isSelected() {
		return this.selected;
	}

	/**
	 * @return the translatedName
	 */
	public String getTranslatedName() {
		return this.translatedName;
	}

	/**
	 * @return the translatedCity
	 */
	public String getTranslatedCity() {
		return this.translatedCity;
	}

	/**
	 * @return the translatedState
	 */
	public String getTranslatedState() {
		return this.translatedState;
	}

	/**
	 * @return the rank
	 */
	public int getRank() {
		return this.rank;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return this.index;
	}

	/**
	 * @return the stateName
	 */
	public final String getStateName() {
		return this.stateName;
	}

	/**
	 * @return the sortOrder
	 */
	public int getSortOrder() {
		return this.sortOrder;
	}

	/**
	 * @return Position
	 */
	public final int getPosition() {
		return this.position;
	}

	public final int getPlaceType() {
		return this.placeType;
	}

	public final void setPlaceType(final int placeType) {
		this.placeType = placeType;
	}

	public final String getTripType() {
		return this.tripType;
	}

	public final void setTripType(final String tripType) {
		this.tripType = tripType;
	}

	public int compareByName(final Place other) {
		return String.valueOf(this.name).compareToIgnoreCase(String.valueOf(other.name));
	}

	/** Kinds that keep these columns override the following defaults. */
	public int getReviewCount() {
		return 0;
	}

	public void setReviewCount(final int reviewCount) {
	}

	public int getDistrict() {
		return 0;
	}

	public void setDistrict(final int district) {
	}

	public String getAddress() {
		return null;
	}

	public void setAddress(final String address) {
	}

	public String getPhone() {
		return null;
	}

	public void setPhone(final String phone) {
	}

	public String getCellphone() {
		return null;
	}

	public void setCellphone(final String cellphone) {
	}

	/** Minutes. */
	public int getMinDuration() {
		return 0;
	}

	public void setMinDuration(final int minDuration) {
	}

	public int getMaxDuration() {
		return 0;
	}

	public void setMaxDuration(final int maxDuration) {
	}

	@Transient
	private String infoText;

	/** The translated description, once fetchInfo has loaded it. */
	public String getInfoText() {
		return this.infoText;
	}

	public void fetchInfo() {
		this.infoText = TranslationCache.getDescription(getId());
	}

	/** Price level 1-4 as "$" signs; null when there is none. */
	static String priceLevelText(final int price) {
		if (price <= 0) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < price && i < 5; i++) {
			text.append('$');
		}
		return text.toString();
	}

	/** A rate range "low - max currency"; null when there is no rate. */
	static String rateText(final float lowRate, final float maxRate, final String currency) {
		if (lowRate <= 0 && maxRate <= 0) {
			return null;
		}
		String text = lowRate > 0 ? String.valueOf(lowRate) : "";
		if (maxRate > lowRate) {
			text = text + (text.length() > 0 ? " - " : "") + maxRate;
		}
		if (currency != null && currency.length() > 0) {
			text = text + " " + currency;
		}
		return text;
	}

	/** Names of the entries, joined by ", "; null for an empty list. */
	static String joinNames(final List<String> names) {
		if (names == null || names.isEmpty()) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (String name : names) {
			if (name == null || name.length() == 0) {
				continue;
			}
			if (text.length() > 0) {
				text.append(", ");
			}
			text.append(name);
		}
		return text.length() > 0 ? text.toString() : null;
	}

	/** Type or category names shown on the details screen; kinds that have them override it. */
	public String getTypeName() {
		return null;
	}

	public String getPriceText() {
		return null;
	}
}
