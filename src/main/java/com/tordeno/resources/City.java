/*
 * Holds one city as read from XML by the Simple framework and turns it into database columns
 * through toValues. Each @Element field is filled from the XML element of that name. Because each
 * element is optional, a missing one leaves the field at its Java default (0, 0.0 or null).
 * @Transient fields are skipped by the parser and are set only through the setters here. The
 * nested state, country and translation list come from XML only, and EntityStore.applyCity later
 * copies the coordinates, radius and point of interest onto places.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

/**
 * DTO class with all function definitions related to $City model.
 */
@Root(name = "City")
public final class City extends Entity {

	/**
	 * Set only through setPublicTransit and written to the public_transit column.
	 */
	@Transient
	private int publicTransit;

	public static String KEY_NAME = "name";

	public static String KEY_STATE_ID = "state_id";

	public static String KEY_LATITUDE = "latitude";

	public static String KEY_LONGITUDE = "longitude";

	public static String KEY_POINT_OF_INTEREST = "point_of_interest";

	public static String KEY_DESCRIPTION = "description";

	public static String KEY_GEOGRAPHIC_LOCATION = "geographic_location";

	public static String KEY_VALID_RADIUS = "valid_radius";

	public static String KEY_ENABLED = "enabled";

	public static String KEY_DOWNLOADED = "downloaded";

	public static String KEY_PUBLIC_TRANSIT = "public_transit";

	@Element(name = "name", required = false)
	private String name;

	/**
	 * Read from the XML element named state, but stored under the state_id column.
	 */
	@Element(name = "state", required = false)
	private int stateId;

	@Element(name = "latitude", required = false)
	private double latitude;

	@Element(name = "longitude", required = false)
	private double longitude;

	@Element(name = "point_of_interest", required = false)
	private String pointOfInterest;

	@Element(name = "description", required = false)
	private String description;

	/**
	 * The XML element name differs from the geographic_location column name that toValues writes.
	 */
	@Element(name = "geographical_location", required = false)
	private String geographicLocation;

	/**
	 * Exposed as getRadius and setRadius; EntityStore.applyCity copies it onto a place's zone id.
	 */
	@Transient
	private int validRadius;

	/**
	 * Integer form of enabled for the database. toValues overwrites it whenever enabled was
	 * parsed, so setEnabledFlag only takes effect while enabled is null.
	 */
	@Transient
	private int enabledFlag;

	@Element(name = "enabled", required = false)
	private Boolean enabled;

	@Element(name = "Estado", required = false)
	private State state;

	@Element(name = "Pais", required = false)
	private Country country;

	@ElementList(name = "Translations", required = false)
	private List<TranslationField> translations;

	/**
	 * Set only through setDownloaded and written as-is to the downloaded column.
	 */
	@Transient
	private int downloaded;

	@Override
	public final ContentValues toValues() {
		// Builds one row from the KEY_ constants plus _id taken from the entity id; the nested
		// state, country and translations get no column.
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put(KEY_NAME, name);
		values.put(KEY_STATE_ID, stateId);
		values.put(KEY_LATITUDE, latitude);
		values.put(KEY_LONGITUDE, longitude);
		values.put(KEY_POINT_OF_INTEREST, pointOfInterest);
		values.put(KEY_DESCRIPTION, description);
		values.put(KEY_GEOGRAPHIC_LOCATION, geographicLocation);
		values.put(KEY_VALID_RADIUS, validRadius);
		values.put(KEY_DOWNLOADED, downloaded);
		// A parsed Boolean wins over the int flag. With enabled set, the flag is replaced by the
		// result of CoreUtils.booleanToInt and that value stays in enabledFlag afterwards. With
		// enabled null, the value from setEnabledFlag (or 0) is written.
		if (enabled != null) {
			enabledFlag = CoreUtils.booleanToInt(enabled);
		}
		values.put(KEY_ENABLED, enabledFlag);
		values.put(KEY_PUBLIC_TRANSIT, publicTransit);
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
	 * @param name
	 *            the name to set
	 */
	public final void setName(final String name) {
		this.name = name;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public final void setLongitude(final double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param validRadius
	 *            the validRadius to set
	 */
	public final void setRadius(final int validRadius) {
		this.validRadius = validRadius;
	}

	/**
	 * @param pointOfInterest
	 *            the pointOfInterest to set
	 */
	public final void setPointOfInterest(final String pointOfInterest) {
		this.pointOfInterest = pointOfInterest;
	}

	/**
	 * @return the name
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * @param enabledFlag
	 *            the enabledFlag to set
	 */
	public final void setEnabledFlag(final int enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

	/**
	 * @param Description
	 *            Set description.
	 */
	public final void setDescription(final String Description) {
		this.description = Description;
	}

	/**
	 * @return the latitude
	 */
	public final double getLatitude() {
		return this.latitude;
	}

	/**
	 * @param stateId
	 *            the stateId to set
	 */
	public final void setStateId(final int stateId) {
		this.stateId = stateId;
	}

	/**
	 * @param Location
	 *            Geographic location.
	 */
	public final void setGeographicLocation(final String Location) {
		this.geographicLocation = Location;
	}

	/**
	 * @return the longitude
	 */
	public final double getLongitude() {
		return this.longitude;
	}

	/**
	 * @param Downloaded
	 *            Set downloaded.
	 */
	public final void setDownloaded(final int Downloaded) {
		this.downloaded = Downloaded;
	}

	/**
	 * @return the pointOfInterest
	 */
	public final String getPointOfInterest() {
		// EntityStore.applyCity uses this value, not the name, as a place's city name.
		return this.pointOfInterest;
	}

	/**
	 * @param publicTransit
	 *            the publicTransit to set
	 */
	public final void setPublicTransit(final int publicTransit) {
		this.publicTransit = publicTransit;
	}

	/**
	 * @return the validRadius
	 */
	public final int getRadius() {
		return this.validRadius;
	}

	/**
	 * @return the stateId
	 */
	public final int getStateId() {
		return this.stateId;
	}

	/**
	 * @return State
	 */
	public final State getState() {
		return this.state;
	}

	/**
	 * @return the translations
	 */
	public final List<TranslationField> getTranslations() {
		return this.translations;
	}

	/**
	 * @return Downloaded
	 */
	public final int getDownloaded() {
		return this.downloaded;
	}

	/**
	 * @return public transit
	 */
	public final int getTransit() {
		return this.publicTransit;
	}

	/**
	 * @return the country
	 */
	public final Country getCountry() {
		return this.country;
	}
}
