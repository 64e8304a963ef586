/*
 * Holds one restaurant record as parsed from XML by the Simple framework and as written to a local
 * table through toValues. Fields marked @Element or @ElementList are filled from XML, while
 * @Transient ones are set only through setters. toValues builds on the base Place values and adds
 * the restaurant's own scalar columns under the static names below. The type, translation and
 * photo lists stay in memory only. getTypeName and getPriceText turn availability and price into
 * display text through helpers inherited from Place.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.util.CoreUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "Restaurant")
public final class Restaurant extends Place {
	/**
	 * Keys toValues writes under. They are public and non-final, so reassigning one changes the
	 * key used for every restaurant.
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
	public static String reviewCountColumn = "number_of_reviews";
	
	public static String lowRateColumn = "low_rate";
	public static String popularityColumn = "popularity";
	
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
	 * Read from XML as an integer and written to the district column unchanged.
	 */
	@Element(name = "district", required = false)
	private int district;
	
	/**
	 * Not bound to XML. It holds the integer written to the booking_allowed column and can be set
	 * directly or derived from bookingAllowed inside toValues.
	 */
	@Transient
	private int bookingAllowedFlag;
	
	/**
	 * Boxed so that an absent XML element stays null, which toValues treats as keeping the current
	 * flag.
	 */
	@Element(name = "booking_allowed", required = false)
	private Boolean bookingAllowed;
	
	@Element(name = "number_of_reviews", required = false)
	private int reviewCount;
	
	/**
	 * Not read from XML, so it stays 0 unless setPopularity is called.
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
	 * Unlike the other lists this one has no required = false. Under the Simple framework's
	 * default, restaurant XML without restaurant_types fails to parse.
	 */
	@ElementList(name = "restaurant_types")
	private List<Integer> restaurantTypes;
	
	@ElementList(name = "Translations", required = false)
	private List<TranslationField> translations;
	
	@ElementList(name = "Photos", required = false)
	private List<ResourceImage> photos;
	
	@Element(name = "url", required = false)
	private String url;
	
	/**
	 * Transient and null until setAvailability is called; getTypeName treats null as having no
	 * types.
	 */
	@Transient
	private List<RestaurantTypeEntry> availability = null;
	
	@Override
	public final int getReviewCount() {
		return this.reviewCount;
	}
	
	public final int getPrice() {
		return this.price;
	}
	
	public final String getUrl() {
		return this.url;
	}
	
	public final String getProviderUrl() {
		return this.providerUrl;
	}
	
	public final String getBookingUrl() {
		return this.bookingUrl;
	}
	
	public final List<RestaurantTypeEntry> getAvailability() {
		return this.availability;
	}
	
	public final List<Integer> getRestaurantTypes() {
		return this.restaurantTypes;
	}
	
	public final List<TranslationField> getTranslations() {
		return this.translations;
	}
	
	public final List<ResourceImage> getPhotos() {
		return this.photos;
	}
	
	@Override
	public final ContentValues toValues() {
		// Starts from Place's values, then puts _id again and the restaurant columns. A key Place
		// already set is replaced by the value put here.
		ContentValues localContentValues = super.toValues();
		localContentValues.put("_id", Integer.valueOf(this.id));
		localContentValues.put(priceColumn, Integer.valueOf(this.price));
		localContentValues.put(urlColumn, this.url);
		localContentValues.put(emailColumn, this.email);
		localContentValues.put(phoneColumn, this.phone);
		localContentValues.put(cellphoneColumn, this.cellphone);
		localContentValues.put(addressColumn, this.address);
		localContentValues.put(districtColumn, Integer.valueOf(this.district));
		localContentValues.put(subwayColumn, this.subwayStop);
		localContentValues.put(snapshotColumn, this.snapshot);
		localContentValues.put(providerUrlColumn, this.providerUrl);
		// When XML supplied a value, the flag is overwritten from it through
		// CoreUtils.booleanToInt, so toValues also changes bookingAllowedFlag. Otherwise the value
		// from setBookingAllowedFlag, or 0, is written.
		if (this.bookingAllowed != null) {
			this.bookingAllowedFlag = CoreUtils.booleanToInt(this.bookingAllowed.booleanValue());
		}
		localContentValues.put(bookingAllowedColumn, Integer.valueOf(this.bookingAllowedFlag));
		localContentValues.put(bookingUrlColumn, this.bookingUrl);
		localContentValues.put(bookingPhoneColumn, this.bookingPhone);
		localContentValues.put(ratingColumn, Float.valueOf(this.rating));
		localContentValues.put(reviewCountColumn, Integer.valueOf(this.reviewCount));
		localContentValues.put(lowRateColumn, Float.valueOf(this.lowRate));
		localContentValues.put(popularityColumn, Integer.valueOf(this.popularity));
		return localContentValues;
	}
	
	@Override
	public final void setRating(float ratings) {
		this.rating = ratings;
	}
	
	public final void setLowRate(float lowRate) {
		this.lowRate = lowRate;
	}
	
	public final void setAvailability(List<RestaurantTypeEntry> availability) {
		this.availability = availability;
	}
	
	@Override
	public final void setDistrict(int id) {
		this.district = id;
	}
	
	@Override
	public final void setAddress(String string) {
		this.address = string;
	}
	
	@Override
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	
	@Override
	public final void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}
	
	@Override
	public final float getRating() {
		return this.rating;
	}
	
	@Override
	public final int getDistrict() {
		return this.district;
	}
	
	@Override
	public final String getAddress() {
		return this.address;
	}
	
	@Override
	public final String getPhone() {
		return this.phone;
	}
	
	@Override
	public final String getCellphone() {
		return this.cellphone;
	}
	
	@Override
	public final void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final void setPrice(int price) {
		this.price = price;
	}
	
	public final void setEmail(String email) {
		this.email = email;
	}
	
	public final void setBookingAllowedFlag(int flag) {
		this.bookingAllowedFlag = flag;
	}
	
	public final void setSubwayStop(String subwayStop) {
		this.subwayStop = subwayStop;
	}
	
	public final void setPopularity(int popularity) {
		this.popularity = popularity;
	}
	
	public final void setSnapshot(String snapshot) {
		this.snapshot = snapshot;
	}
	
	public final void setProviderUrl(String providerUrl) {
		this.providerUrl = providerUrl;
	}
	
	public final void setBookingUrl(String bookingUrl) {
		this.bookingUrl = bookingUrl;
	}
	
	public final void setBookingPhone(String bookingPhone) {
		this.bookingPhone = bookingPhone;
	}

	@Override
	public final String getTypeName() {
		// Collects the name of each availability entry in list order. With no availability, an
		// empty list goes to joinNames.
		java.util.List<String> names = new java.util.ArrayList<String>();
		if (getAvailability() != null) {
			for (RestaurantTypeEntry type : getAvailability()) {
				names.add(type.getName());
			}
		}
		return joinNames(names);
	}

	@Override
	public final String getPriceText() {
		// The integer price level is turned into text by the inherited priceLevelText.
		return priceLevelText(price);
	}
}
