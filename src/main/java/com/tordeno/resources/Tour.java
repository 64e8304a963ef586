/*
 * Holds one tour as parsed from XML with the Simple framework and as saved to a local table
 * through toValues, on top of the shared Place fields. TourStore.columns and TourStore.fromCursor
 * read back the same nineteen scalar columns toValues writes, so a new column needs adding in all
 * three places. Schedules, translations and photos come only from XML and are not part of the row.
 * Prices are shown as a range built from lowRate, maxRate and currency through the inherited
 * rateText.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "Tour")
public final class Tour extends Place {
	public static String urlColumn = "url";
	public static String emailColumn = "email";
	public static String phoneColumn = "phone";
	public static String cellphoneColumn = "cellphone";
	public static String addressColumn = "address";
	public static String subwayColumn = "subway";
	public static String snapshotColumn = "snapshot";
	public static String providerUrlColumn = "url_provider";
	public static String bookingUrlColumn = "url_booking";
	public static String bookingPhoneColumn = "phone_booking";
	public static String ratingColumn = "rating";
	public static String reviewCountColumn = "number_of_reviews";
	public static String lowRateColumn = "low_rate";
	public static String popularityColumn = "popularity";
	public static String highlightsColumn = "highlights";
	public static String startTimeColumn = "start_time";
	public static String durationColumn = "duration";
	public static String currencyColumn = "currency";
	public static String maxRateColumn = "max_rate";
	
	@Element(name = "url", required = false)
	private String url;
	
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
	 * Kept as a name string, unlike Restaurant's integer district, and reached through
	 * getDistrictName and setDistrictName.
	 */
	@Element(name = "district", required = false)
	private String district;
	
	@Element(name = "highlights", required = false)
	private String highlights;
	
	@Element(name = "currency", required = false)
	private String currency;
	
	@Element(name = "number_of_reviews", required = false)
	private int reviewCount;
	
	/**
	 * Not bound to XML; only setPopularity, which TourStore.fromCursor calls, sets it.
	 */
	@Transient
	private int popularity;
	
	@Element(name = "duration", required = false)
	private int duration;
	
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
	 * Upper end of the price range used by getPriceText. It is written to and read from the
	 * max_rate column.
	 */
	@Element(name = "max_rate", required = false)
	private float maxRate;
	
	@ElementList(name = "Translations", required = false)
	private List<TranslationField> translations;
	
	@ElementList(name = "Schedules", required = false)
	private List<Schedule> schedules;
	
	@ElementList(name = "Photos", required = false)
	private List<ResourceImage> photos;

	@Override
	public final int getReviewCount() {
		return this.reviewCount;
	}
	
	public final String getUrl() {
		return this.url;
	}
	
	public final String getDistrictName() {
		return this.district;
	}
	
	public final String getHighlights() {
		return this.highlights;
	}
	
	public final int getDuration() {
		return this.duration;
	}
	
	public final String getProviderUrl() {
		return this.providerUrl;
	}
	
	public final String getBookingUrl() {
		return this.bookingUrl;
	}
	
	public final float getLowRate() {
		return this.lowRate;
	}
	
	public final List<TranslationField> getTranslations() {
		return this.translations;
	}
	
	public final List<Schedule> getSchedules() {
		return this.schedules;
	}
	
	public final List<ResourceImage> getPhotos() {
		return this.photos;
	}
	
	@Override
	public final ContentValues toValues() {
		// Place's values come first. _id is put again and the tour columns are added, replacing
		// any key Place already set.
		ContentValues localContentValues = super.toValues();
		localContentValues.put("_id", Integer.valueOf(this.id));
		localContentValues.put(urlColumn, this.url);
		localContentValues.put(emailColumn, this.email);
		localContentValues.put(phoneColumn, this.phone);
		localContentValues.put(cellphoneColumn, this.cellphone);
		localContentValues.put(addressColumn, this.address);
		localContentValues.put(subwayColumn, this.subwayStop);
		localContentValues.put(snapshotColumn, this.snapshot);
		localContentValues.put(providerUrlColumn, this.providerUrl);
		localContentValues.put(bookingUrlColumn, this.bookingUrl);
		localContentValues.put(bookingPhoneColumn, this.bookingPhone);
		localContentValues.put(ratingColumn, Float.valueOf(this.rating));
		localContentValues.put(reviewCountColumn, Integer.valueOf(this.reviewCount));
		localContentValues.put(lowRateColumn, Float.valueOf(this.lowRate));
		localContentValues.put(popularityColumn, Integer.valueOf(this.popularity));
		localContentValues.put(highlightsColumn, this.highlights);
		// The district name is written under the start_time column, and TourStore.fromCursor reads
		// that same column back into setDistrictName, so both sides must change together.
		localContentValues.put(startTimeColumn, this.district);
		localContentValues.put(durationColumn, Integer.valueOf(this.duration));
		localContentValues.put(currencyColumn, this.currency);
		localContentValues.put(maxRateColumn, Float.valueOf(this.maxRate));
		return localContentValues;
	}
	
	@Override
	public final void setRating(float ratings) {
		this.rating = ratings;
	}
	
	public final void setLowRate(float lowRate) {
		this.lowRate = lowRate;
	}
	
	public final void setMaxRate(float maxRate) {
		this.maxRate = maxRate;
	}
	
	@Override
	public final void setAddress(String address) {
		this.address = address;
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
	
	public final void setPopularity(int popularity) {
		this.popularity = popularity;
	}
	
	public final void setEmail(String email) {
		this.email = email;
	}
	
	public final void setDuration(int duration) {
		this.duration = duration;
	}
	
	public final void setSubwayStop(String subwayStop) {
		this.subwayStop = subwayStop;
	}
	
	public final void setDistrictName(String district) {
		this.district = district;
	}
	
	public final void setHighlights(String highlights) {
		this.highlights = highlights;
	}
	
	public final void setCurrency(String currency) {
		this.currency = currency;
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
	public final String getPriceText() {
		// Combines the low and maximum rates with the currency code through the inherited
		// rateText. All three come from XML or from the table.
		return rateText(lowRate, maxRate, currency);
	}
}
