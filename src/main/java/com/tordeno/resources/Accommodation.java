/*
 * Holds one accommodation record that can be filled in two ways: from XML through the Simple XML
 * annotations, or from a database row through the setters that AccommodationDao.fromCursor calls.
 * toValues turns the record back into ContentValues for storage. It starts from the values built
 * by Place and adds the accommodation columns named by the static column strings, which the DAO
 * also uses when reading rows. Fields marked @Transient (currency, bookingAllowedValue,
 * popularity) are never read from XML, so they only get values through their setters. getPriceText
 * builds its text from the low rate, the max rate and the currency.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.util.CoreUtils;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

/**
 * Application mapping of the accommodation entity.
 */
@Root(name = "Accommodation")
public final class Accommodation extends Place
{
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

	@Element(name = "star_rating", required = false)
	private int starRating;

	@Transient
	private String currency;

	@Element(name = "district", required = false)
	private int district;

	/**
	 * Integer form of the booking flag as stored in the database. It is set from a cursor, or
	 * recomputed from bookingAllowed inside toValues.
	 */
	@Transient
	private int bookingAllowedValue;

	/**
	 * Boxed so that an XML document without booking_allowed leaves it null. In that case toValues
	 * writes the existing bookingAllowedValue instead of overwriting it.
	 */
	@Element(name = "booking_allowed", required = false)
	private Boolean bookingAllowed;

	@Element(name = "number_of_reviews", required = false)
	private int numberOfReviews;

	@Transient
	private int popularity;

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

	@Element(name = "max_rate", required = false)
	private float maxRate;

	@Element(name = "type_accommodation", required = false)
	private int typeId;

	@ElementList(name = "Translations", required = false)
	private List<TranslationField> translations;

	@ElementList(name = "Schedules", required = false)
	private List<Schedule> schedules;

	@ElementList(name = "Photos", required = false)
	private List<ResourceImage> photos;

	/**
	 * Column names shared by toValues and AccommodationDao. Renaming one here changes both the
	 * write side and the read side.
	 */
	public static String starRatingColumn = "star_rating";
	public static String currencyColumn = "currency";

	public static String maxRateColumn = "max_rate";

	public static String urlColumn = "url";
	public static String emailColumn = "email";
	public static String phoneColumn = "phone";
	public static String cellphoneColumn = "cellphone";
	public static String addressColumn = "address";
	public static String districtColumn = "district";
	/**
	 * The database column is "subway" although the XML element is "subway_stop". The same kind of
	 * split applies to the provider and booking URL and phone columns below.
	 */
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
	/**
	 * typeIdColumn is written by toValues. AccommodationDao.columns and fromCursor as shown do not
	 * read it, so a record loaded from a row keeps typeId at 0.
	 */
	public static String typeIdColumn = "type_id";

	/**
	 * Each list getter returns the list as the XML parser left it. The list is null when the
	 * element was absent, because required is false.
	 */
	public final List<Schedule> getSchedules()
	{
		return this.schedules;
	}

	public final List<ResourceImage> getPhotos()
	{
		return this.photos;
	}

	public final List<TranslationField> getTranslations()
	{
		return this.translations;
	}

	@Override
	public final ContentValues toValues()
	{
		// Reuses the parent's values so the shared place columns are present, then adds "_id"
		// explicitly.
		ContentValues values = super.toValues();

		values.put("_id", id);

		values.put(Accommodation.urlColumn, url);
		values.put(Accommodation.emailColumn, email);
		values.put(Accommodation.phoneColumn, phone);
		values.put(Accommodation.cellphoneColumn, cellphone);
		values.put(Accommodation.addressColumn, address);
		values.put(Accommodation.districtColumn, district);
		values.put(Accommodation.subwayColumn, subwayStop);
		values.put(Accommodation.snapshotColumn, snapshot);
		values.put(Accommodation.providerUrlColumn, providerUrl);

		// Has a side effect: a non-null Boolean from XML is converted and cached in
		// bookingAllowedValue. When the Boolean is null, as for a record built from a cursor, the
		// integer already held is what gets stored.
		if (bookingAllowed != null)
			this.bookingAllowedValue = CoreUtils.booleanToInt(bookingAllowed);

		values.put(Accommodation.bookingAllowedColumn, bookingAllowedValue);

		values.put(Accommodation.bookingUrlColumn, bookingUrl);
		values.put(Accommodation.bookingPhoneColumn, bookingPhone);
		values.put(Accommodation.ratingColumn, rating);
		values.put(Accommodation.numberOfReviewsColumn, numberOfReviews);
		values.put(Accommodation.lowRateColumn, lowRate);
		values.put(Accommodation.popularityColumn, popularity);

		values.put(Accommodation.maxRateColumn, maxRate);
		// Currency is transient, so a record fresh from XML writes null here unless setCurrency
		// was called first.
		values.put(Accommodation.currencyColumn, currency);
		values.put(starRatingColumn, starRating);

		values.put(typeIdColumn, typeId);

		return values;
	}

	@Override
	public final void setRating(float r)
	{
		this.rating = r;
	}

	public final void setLowRate(float lr)
	{
		this.lowRate = lr;
	}

	public final void setMaxRate(float mr)
	{
		this.maxRate = mr;
	}

	@Override
	public final void setDistrict(int d)
	{
		this.district = d;
	}

	@Override
	public final void setAddress(String a)
	{
		this.address = a;
	}

	@Override
	public final void setPhone(String p)
	{
		this.phone = p;
	}

	@Override
	public final void setCellphone(String c)
	{
		this.cellphone = c;
	}

	@Override
	public final void setReviewCount(int r)
	{
		this.numberOfReviews = r;
	}

	public final void setUrl(String u)
	{
		this.url = u;
	}

	public final void setBookingAllowedValue(int b)
	{
		this.bookingAllowedValue = b;
	}

	public final void setEmail(String e)
	{
		this.email = e;
	}

	public final void setPopularity(int p)
	{
		this.popularity = p;
	}

	public final void setSubwayStop(String ss)
	{
		this.subwayStop = ss;
	}

	public final void setStarRating(int sr)
	{
		this.starRating = sr;
	}

	public final void setSnapshot(String s)
	{
		this.snapshot = s;
	}

	public final void setProviderUrl(String pu)
	{
		this.providerUrl = pu;
	}

	public final void setBookingUrl(String b)
	{
		this.bookingUrl = b;
	}

	public final void setBookingPhone(String bp)
	{
		this.bookingPhone = bp;
	}

	public final void setCurrency(String c)
	{
		this.currency = c;
	}

	@Override
	public final float getRating()
	{
		return rating;
	}

	@Override
	public final int getReviewCount()
	{
		return numberOfReviews;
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

	public final float getLowRate()
	{
		return lowRate;
	}

	public final int getStarRating()
	{
		return starRating;
	}

	@Override
	public final String getPriceText() {
		// Delegates to Place.rateText. For a record parsed from XML, currency is null until it is
		// set from the database.
		return rateText(lowRate, maxRate, currency);
	}
}
