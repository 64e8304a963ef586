/*
 * Holds one attraction, filled either from XML through the Simple XML annotations or from a
 * database row through the setters, and flattened back into ContentValues by toValues for storage.
 * The XML gives booking permission as a nullable Boolean and durations as text, while the database
 * keeps all three as ints in transient fields. toValues converts the XML forms into those int
 * fields as a side effect before writing them. Categories are attached later as objects through
 * setAttractionCategories, and getTypeName and AttractionCategoryFilter read them.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.util.CoreUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "Attraction")
public final class Attraction extends Place
{

	/**
	 * AttractionStore.columns and fromCursor use these names as well, so changing one here changes
	 * the column used for both reads and writes.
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
	public static String minDurationColumn = "min_duration";
	public static String maxDurationColumn = "max_duration";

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

	/**
	 * The XML element is named subway_stop, but toValues writes this value to the subway column.
	 */
	@Element(name = "subway_stop", required = false)
	private String subwayStop;

	/**
	 * When the element is absent, the int keeps its default of 0.
	 */
	@Element(name = "district", required = false)
	private int district;

	/**
	 * Database form of bookingAllowed. toValues fills it from the XML Boolean, and fromCursor
	 * fills it through setBookingAllowedValue.
	 */
	@Transient
	private int bookingAllowedValue;

	/**
	 * A Boolean wrapper, so a missing element stays null and toValues keeps the current
	 * bookingAllowedValue instead of overwriting it.
	 */
	@Element(name = "booking_allowed", required = false)
	private Boolean bookingAllowed;

	@Element(name = "number_of_reviews", required = false)
	private int reviewCount;

	/**
	 * There is no XML element for this field; setPopularity fills it from the database row.
	 */
	@Transient
	private int popularity;

	@Element(name = "price", required = false)
	private int price;

	/**
	 * Raw XML text. toValues converts it with CoreUtils.parseTimeToMinutes into minDurationValue.
	 */
	@Element(name = "min_duration", required = false)
	private String minDuration;

	@Transient
	private int minDurationValue;

	@Element(name = "max_duration", required = false)
	private String maxDuration;

	@Transient
	private int maxDurationValue;

	@Element(name = "snapshot", required = false)
	private String snapshot;

	/**
	 * Read from the provider_url element but stored under the url_provider column.
	 */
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
	 * Set only through setAttractionCategories, for example by AttractionStore.attachCategories.
	 * It stays null when no category links exist.
	 */
	@Transient
	private List<AttractionCategory> attractionCategories;

	/**
	 * Ids taken straight from the XML. toValues does not store them.
	 */
	@ElementList(name = "categories", required = false)
	private List<Integer> categoryIds;

	/**
	 * toValues does not write this list or the schedules and photos lists below, so they exist
	 * only on objects parsed from XML.
	 */
	@ElementList(name = "Translations", required = false)
	private List<TranslationField> translations;

	@ElementList(name = "Schedules", required = false)
	private List<Schedule> schedules;

	@ElementList(name = "Photos", required = false)
	private List<ResourceImage> photos;

	@Override
	public final float getRating()
	{
		return rating;
	}

	@Override
	public final int getReviewCount()
	{
		return reviewCount;
	}

	@Override
	public final int getDistrict()
	{
		return district;
	}

	@Override
	public final String getAddress()
	{
		return address;
	}

	public final String getUrl()
	{
		return url;
	}

	public final String getProviderUrl()
	{
		return providerUrl;
	}

	public final String getBookingUrl()
	{
		return bookingUrl;
	}

	@Override
	public final String getPhone()
	{
		return phone;
	}

	@Override
	public final String getCellphone()
	{
		return cellphone;
	}

	public final List<AttractionCategory> getAttractionCategories()
	{
		return attractionCategories;
	}

	public final List<Integer> getCategoryIds()
	{
		return categoryIds;
	}

	/**
	 * Returns the int form, which is 0 until toValues parses minDuration or setMinDuration sets
	 * it. getMaxDuration below works the same way.
	 */
	@Override
	public final int getMinDuration()
	{
		return minDurationValue;
	}

	@Override
	public final int getMaxDuration()
	{
		return maxDurationValue;
	}

	public final List<Schedule> getSchedules()
	{
		return schedules;
	}

	public final List<ResourceImage> getPhotos()
	{
		return photos;
	}

	public final List<TranslationField> getTranslations()
	{
		return translations;
	}

	@Override
	public final ContentValues toValues()
	{
		// Starts from the parent's values and then adds the attraction columns; _id is added here
		// explicitly.
		ContentValues values = super.toValues();

		values.put("_id", this.id);

		values.put(urlColumn, this.url);
		values.put(emailColumn, this.email);
		values.put(phoneColumn, this.phone);
		values.put(cellphoneColumn, this.cellphone);
		values.put(addressColumn, this.address);
		values.put(districtColumn, this.district);
		values.put(subwayColumn, this.subwayStop);
		values.put(snapshotColumn, this.snapshot);
		values.put(providerUrlColumn, this.providerUrl);

		// When the XML left booking_allowed out, the earlier value is kept: 0 by default, or
		// whatever was loaded from the cursor.
		if (bookingAllowed != null)
		{
			bookingAllowedValue = CoreUtils
					.booleanToInt(bookingAllowed);
		}

		// Written after the conversion above, so the stored int matches the latest Boolean when
		// one was present.
		values.put(bookingAllowedColumn, bookingAllowedValue);
		values.put(bookingUrlColumn, this.bookingUrl);
		values.put(bookingPhoneColumn, this.bookingPhone);
		values.put(ratingColumn, this.rating);
		values.put(numberOfReviewsColumn, this.reviewCount);
		values.put(lowRateColumn, this.lowRate);
		values.put(popularityColumn, this.popularity);
		values.put(priceColumn, this.price);

		// Objects loaded by fromCursor have null text durations, so the int values they loaded are
		// written back unchanged.
		if (minDuration != null)
		{
			minDurationValue = CoreUtils
					.parseTimeToMinutes(minDuration);
		}

		if (maxDuration != null)
		{
			maxDurationValue = CoreUtils
					.parseTimeToMinutes(maxDuration);
		}

		// Both values are put only after both parses have run, so each column gets the converted
		// value.
		values.put(minDurationColumn, this.minDurationValue);
		values.put(maxDurationColumn, this.maxDurationValue);

		return values;
	}

	@Override
	public final void setRating(float value)
	{
		this.rating = value;
	}

	public final void setLowestRate(float lowRate)
	{
		this.lowRate = lowRate;
	}

	public final void setAttractionCategories(List<AttractionCategory> categories)
	{
		this.attractionCategories = categories;
	}

	@Override
	public final void setDistrict(int district)
	{
		this.district = district;
	}

	@Override
	public final void setAddress(String address)
	{
		this.address = address;
	}

	@Override
	public final void setMinDuration(int minDurationValue)
	{
		this.minDurationValue = minDurationValue;
	}

	@Override
	public final void setPhone(String phone)
	{
		this.phone = phone;
	}

	@Override
	public final void setMaxDuration(int maxDurationValue)
	{
		this.maxDurationValue = maxDurationValue;
	}

	@Override
	public final void setCellphone(String cellphone)
	{
		this.cellphone = cellphone;
	}

	@Override
	public final void setReviewCount(int reviewCount)
	{
		this.reviewCount = reviewCount;
	}

	public final void setUrl(String url)
	{
		this.url = url;
	}

	public final void setBookingAllowedValue(int bookingAllowedValue)
	{
		this.bookingAllowedValue = bookingAllowedValue;
	}

	public final void setEmail(String email)
	{
		this.email = email;
	}

	public final void setSubwayStop(String subwayStop)
	{
		this.subwayStop = subwayStop;
	}

	public final void setPopularity(int popularity)
	{
		this.popularity = popularity;
		// The list's "number of reviews" order (PlaceOrderComparator) reads it as the sort order.
		setSortOrder(popularity);
	}

	public final void setSnapshot(String snapshot)
	{
		this.snapshot = snapshot;
	}

	public final void setPrice(int price)
	{
		this.price = price;
	}

	public final void setProviderUrl(String providerUrl)
	{
		this.providerUrl = providerUrl;
	}

	public final void setBookingUrl(String bookingUrl)
	{
		this.bookingUrl = bookingUrl;
	}

	public final void setBookingPhone(String bookingPhone)
	{
		this.bookingPhone = bookingPhone;
	}

	/**
	 * Joins the category names in list order through joinNames. When no categories are attached,
	 * an empty list is passed.
	 */
	@Override
	public final String getTypeName() {
		java.util.List<String> names = new java.util.ArrayList<String>();
		if (getAttractionCategories() != null) {
			for (AttractionCategory category : getAttractionCategories()) {
				names.add(category.getName());
			}
		}
		return joinNames(names);
	}

	@Override
	public final String getPriceText() {
		// Turns the stored int price into display text through priceLevelText.
		return priceLevelText(price);
	}
}
