/*
 * Nightlife venue record that Simple XML fills from a Nightlife element and that toValues flattens
 * into Android ContentValues for a table row. The static column-name strings key the row values.
 * The XML element names on the fields do not always match those keys: subway_stop is stored under
 * subway and provider_url under url_provider. Fields marked @Transient are never read from XML, so
 * they hold only what their setters gave them. The getters and setters override the Place
 * contract, so callers can handle venues like other places.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.util.CoreUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "Nightlife")
public final class NightlifeVenue extends Place {
	/**
	 * These keys are read by toValues each time it runs.
	 */
	public static String priceColumn = "price";
	public static String urlColumn = "url";
	public static String emailColumn = "email";
	public static String phoneColumn = "phone";
	public static String cellphoneColumn = "cellphone";
	public static String addressColumn = "address";
	public static String districtColumn = "district";
	public static String subwayColumn = "subway";
	public static String snapshotColumn = "snapshot";
	public static String providerUrlColumn = "url_provider";
	public static String bookingAllowedColumn = "booking_allowed";
	public static String bookingUrlColumn = "url_booking";
	public static String bookingPhoneColumn = "phone_booking";
	public static String ratingColumn = "rating";
	public static String numberOfReviewsColumn = "number_of_reviews";
	public static String lowRateColumn = "low_rate";
	public static String popularityColumn = "popularity";
	
	//===========================================================
	// Fields
	//===========================================================
	@Element(name = "email", required = false)
	private String email;
	@Element(name = "phone", required = false)
	private String phone;
	@Element(name = "cellphone", required = false)
	private String cellphone;
	@Element(name = "address", required = false)
	private String address;
	@Element(name = "subway_stop", required = false)
	private String subwayStop;
	/**
	 * A missing element leaves this int at 0.
	 */
	@Element(name = "district", required = false)
	private int district;
	/**
	 * Integer form of the booking flag written to the row. It comes either from
	 * setBookingAllowedInt or from CoreUtils.booleanToInt in toValues.
	 */
	@Transient
    private int bookingAllowedInt;
	/**
	 * Boxed so that an absent element stays null, which lets toValues keep bookingAllowedInt as it
	 * was set.
	 */
	@Element(name = "booking_allowed", required = false)
	private Boolean bookingAllowed;
	@Element(name = "number_of_reviews", required = false)
	private int reviewCount;
	/**
	 * Not in the XML. It reaches the row only through setPopularity and is 0 otherwise.
	 */
	@Transient
    private int popularity;
	@Element(name = "price", required = false)
	private int price;
	@Element(name = "snapshot", required = false)
	private String snapshot;
	@Element(name = "provider_url", required = false)
	private String providerUrl;
	@Element(name = "booking_url", required = false)
	private String bookingUrl;
	@Element(name = "booking_phone", required = false)
	private String bookingPhone;
	@Element(name = "rating", required = false)
	private float rating;
	@Element(name = "low_rate", required = false)
	private float lowRate;
	/**
	 * Translations, schedules and photos are never put into ContentValues, and they stay null when
	 * their elements are absent.
	 */
	@ElementList(name = "Translations", required = false)
	private List<TranslationField> translations;
	@ElementList(name = "Schedules", required = false)
	private List<Schedule> schedules;
	@ElementList(name = "Photos", required = false) 
	private List<ResourceImage> photos;
	@Element(name = "url", required = false)
	private String url;
	//===========================================================
	// Getter & Setter
	//===========================================================
	@Override
	public final int getReviewCount() {
		return reviewCount;
	}
	
	public final String getUrl() {
		return url;
	}
	
	public final String getProviderUrl() {
		return providerUrl;
	}
	
	public final String getBookingUrl() {
		return bookingUrl;
	}
	
	public final List<TranslationField> getTranslations() {
		return translations;
	}
	
	public final List<Schedule> getSchedules() {
		return schedules;
	}
	
	public final List<ResourceImage> getPhotos() {
		return photos;
	}
	
	@Override
	public final ContentValues toValues() {
		ContentValues values;
		
		// Starts from the Place values put by super.toValues, then adds this venue's keys. Because
		// _id is put here, it replaces any _id the parent already put.
		values = super.toValues();
		
		values.put("_id", id);
		values.put(urlColumn, url);
		values.put(emailColumn, email);
		values.put(phoneColumn, phone);
		values.put(cellphoneColumn, cellphone);
		values.put(addressColumn, address);
		values.put(districtColumn, district);
		values.put(subwayColumn, subwayStop);
		values.put(priceColumn, price);
		values.put(snapshotColumn, snapshot);
		values.put(providerUrlColumn, providerUrl);
		
		// When XML supplied booking_allowed, its converted value overwrites bookingAllowedInt and
		// stays in the field. When it is null, the setter's value, or 0, is written.
		if (bookingAllowed != null)
			bookingAllowedInt = CoreUtils.booleanToInt(bookingAllowed);
		values.put(bookingAllowedColumn, bookingAllowedInt);
		
		values.put(bookingUrlColumn, bookingUrl);
		values.put(bookingPhoneColumn, bookingPhone);
		values.put(ratingColumn, rating);
		values.put(numberOfReviewsColumn, reviewCount);		
		values.put(lowRateColumn, lowRate);
		// A venue parsed from XML writes 0 here unless setPopularity ran first.
		values.put(popularityColumn, popularity);
		
		return values;
	}

	@Override 
	public final void setRating(final float rating) {
		this.rating = rating;
	}
    
    public final void setLowRate(final float lowRate) {
	   this.lowRate = lowRate;
	}
	
	@Override
    public final void setDistrict(final int district) {
	    this.district = district;
	}
	
	@Override
	public final void setAddress(final String address) {
		this.address = address;
	}
	
	@Override
	public final void setPhone(final String phone) {
		this.phone = phone;
	}
	
	@Override
	public final void setCellphone(final String cellphone) {
		this.cellphone = cellphone;
	}
	
	@Override
	public final void setReviewCount(final int reviewCount){
		this.reviewCount = reviewCount;
	}
	
	public final void setUrl(final String url) {
		this.url = url;
	}
	
	public final void setEmail(final String email) {
		this.email = email;
	}
	/**
	 * Takes effect in toValues only while bookingAllowed is null, because a parsed Boolean
	 * overwrites this value.
	 */
	public final void setBookingAllowedInt(final int bookingAllowedInt) {
		this.bookingAllowedInt = bookingAllowedInt;
	}
	
	public final void setSubwayStop(final String subwayStop) {
		this.subwayStop = subwayStop;
	}
	
	public final void setPopularity(final int popularity) {
	    this.popularity = popularity;
	}
	public final void setSnapshot(final String snapshot) {
		this.snapshot = snapshot;
	}
	/**
	 * p is the price level that getPriceText later passes to priceLevelText.
	 */
	public final void setPrice(final int p) {
		this.price = p;
	}
	
	public final void setProviderUrl(final String providerUrl) {
		this.providerUrl = providerUrl;
	}
	
	public final void setBookingUrl(final String bookingUrl) {
		this.bookingUrl = bookingUrl;
	}
	
	public final void setBookingPhone(final String bookingPhone) {
		this.bookingPhone = bookingPhone;
	}
	//===========================================================
	// Methods OVERRIDE
	//===========================================================
	
	@Override
	public final float getRating() {
		return rating;
	}
	@Override
	public final int getDistrict() {
		return district;
	}
	
	@Override
	public final String getAddress() {
		return address;
	}
	
	@Override
	public final String getPhone() {
		return phone;
	}
	
	@Override
	public final String getCellphone() {
		return cellphone;
	}

	@Override
	public final String getPriceText() {
		// Uses the inherited priceLevelText on the raw price, which is 0 when the XML had no price
		// element.
		return priceLevelText(price);
	}
}
