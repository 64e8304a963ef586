/*
 * Reads rows of the "resources_accommodation" table and prepares them for display. fromCursor
 * takes the common place fields from the parent mapping, then reads every accommodation column
 * listed by columns(). getAccommodation opens the store, looks up one id, enriches the result and
 * always closes the store. enrichAll loads favorites and the current user's settings once, then
 * enriches each list item with the current city. The settings field is shared state: enrichAll
 * assigns it and enrich reads it. As a result, getAccommodation uses whatever settings the most
 * recent enrichAll call loaded, or null if there was none.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.StringResources;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.ArrayList;
import java.util.List;

public final class AccommodationDao extends EntityStore
{
	private static AccommodationDao instance;
	/**
	 * Written only by enrichAll and read by enrich through markFavorite. It is null until
	 * enrichAll has run.
	 */
	private UserPreferencesRecord settings;

	public AccommodationDao() throws Exception
	{
		super("resources_accommodation");
	}

	/**
	 * Skips all work for a null record and returns it unchanged. Otherwise it applies the city,
	 * attaches images, updates the distance, sets the place type and marks favorites, mutating the
	 * object in place.
	 */
	private Accommodation enrich(Accommodation accommodation, final City city, final boolean inRadius)
	{
		if (accommodation != null)
		{
			applyCity(accommodation, city);

			CityHelper.isCityFeatureOn();

			attachImages(accommodation);

			updateDistance(accommodation, inRadius);

			accommodation.setPlaceType(3);

			markFavorite(accommodation, settings);
		}

		return accommodation;
	}

	/**
	 * Format and return star rating with descriptor.
	 * 
	 * @param rating
	 *            rating value
	 * 
	 * @return the formatted string value with descriptor
	 */
	public static String formatStarRating(final int rating)
	{
		String stars = null;

		// Integer halving of the rating. For example, 7 gives 3 with the plural caption and 2 or 3
		// gives 1 with the singular caption. Any rating below 2, including negative ones, returns
		// null.
		int value = rating / 2;

		if (value > 0)
		{
			String caption = Applic.getInstance().getString(StringResources.places_list_text_stars);

			if (value == 1)
				caption = Applic.getInstance().getString(StringResources.places_list_text_star);

			stars = value + " " + caption;
		}

		return stars;
	}

	/**
	 * Lazily creates one shared instance without synchronization. If the constructor throws, the
	 * error is logged and null is returned, and the next call tries again.
	 */
	public static AccommodationDao getInstance()
	{
		if (instance == null)
			try
			{
				instance = new AccommodationDao();
			}
			catch (Exception e)
			{
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}

		return instance;
	}

	public final Accommodation getAccommodation(final int id, final boolean isWithinRadius)
	{
		Accommodation accommodation = null;

		try
		{
			CityDao.getInstance();
			final City city = CityDao.getCurrentCity();
			open();
			accommodation = (Accommodation) findById(id);
			// Any exception lands in the catch below. If enrich fails after findById, the
			// unenriched record found by id is still returned, because the assignment never
			// happened.
			accommodation = enrich(accommodation, city, isWithinRadius);
		}
		catch (Exception e)
		{
			// Errors here are logged at INFO level, and the method returns null or the last
			// assigned record.
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, e.getMessage(), e);
		}
		finally
		{
			try
			{
				// Runs on success and on failure, so the store is never left open by this method.
				close();
			}
			catch (Exception e)
			{
				CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, e.getMessage(), e);
			}
		}

		return accommodation;
	}

	@Override
	public final Entity fromCursor(Cursor cursor)
	{
		Accommodation accommodation = new Accommodation();

		// The parent mapping reads the shared place columns. Its fields are copied one by one
		// because it returns a separate object, not this Accommodation.
		Place place = (Place) super.fromCursor(cursor);
		accommodation.setId(place.getId());
		accommodation.setName(place.getName());
		accommodation.setDescription(place.getDescription());
		accommodation.setCityId(place.getCityId());
		accommodation.setLatitude(place.getLatitude());
		accommodation.setLongitude(place.getLongitude());
		accommodation.setLogicalDeleteFlag(place.getLogicalDeleteFlag());

		accommodation.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.urlColumn)));
		accommodation.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.emailColumn)));
		accommodation.setPhone(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.phoneColumn)));
		accommodation.setCellphone(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.cellphoneColumn)));
		accommodation.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.addressColumn)));
		accommodation.setSubwayStop(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.subwayColumn)));
		accommodation.setSnapshot(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.snapshotColumn)));
		accommodation.setProviderUrl(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.providerUrlColumn)));
		accommodation.setBookingUrl(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.bookingUrlColumn)));
		accommodation.setBookingPhone(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.bookingPhoneColumn)));
		accommodation.setDistrict(cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation.districtColumn)));
		// Only the integer flag is set here, and bookingAllowed stays null. A later toValues call
		// therefore writes this same integer back.
		accommodation.setBookingAllowedValue(cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation.bookingAllowedColumn)));
		accommodation.setReviewCount(cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation.numberOfReviewsColumn)));
		accommodation.setPopularity(cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation.popularityColumn)));
		accommodation.setRating(cursor.getFloat(cursor.getColumnIndexOrThrow(Accommodation.ratingColumn)));
		accommodation.setLowRate(cursor.getFloat(cursor.getColumnIndexOrThrow(Accommodation.lowRateColumn)));
		accommodation.setCurrency(cursor.getString(cursor.getColumnIndexOrThrow(Accommodation.currencyColumn)));
		accommodation.setMaxRate(cursor.getFloat(cursor.getColumnIndexOrThrow(Accommodation.maxRateColumn)));
		accommodation.setStarRating(cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation.starRatingColumn)));

		return accommodation;
	}

	@Override
	public final String[] columns()
	{
		// Produces the parent's columns followed by the accommodation columns. Every column that
		// fromCursor reads must appear here, otherwise getColumnIndexOrThrow throws when the row
		// is mapped.
		final String[] columns = super.columns();
		List<String> list = new ArrayList<String>();

		for (int i = 0; i < columns.length; i++)
			list.add(columns[i]);

		list.add(Accommodation.addressColumn);
		list.add(Accommodation.bookingAllowedColumn);
		list.add(Accommodation.cellphoneColumn);
		list.add(Accommodation.districtColumn);
		list.add(Accommodation.emailColumn);
		list.add(Accommodation.lowRateColumn);
		list.add(Accommodation.numberOfReviewsColumn);
		list.add(Accommodation.phoneColumn);
		list.add(Accommodation.bookingPhoneColumn);
		list.add(Accommodation.popularityColumn);
		list.add(Accommodation.ratingColumn);
		list.add(Accommodation.snapshotColumn);
		list.add(Accommodation.subwayColumn);
		list.add(Accommodation.urlColumn);
		list.add(Accommodation.bookingUrlColumn);
		list.add(Accommodation.providerUrlColumn);
		list.add(Accommodation.starRatingColumn);
		list.add(Accommodation.maxRateColumn);
		list.add(Accommodation.currencyColumn);

		String[] cols = new String[list.size()];
		list.toArray(cols);

		return cols;
	}

	/**
	 * Enrich list of accommodations with city and settings objects.
	 * 
	 * @param list
	 *            accommodations
	 * 
	 * @return accommodations enriched
	 */
	public final List<Accommodation> enrichAll(List<Accommodation> list)
	{
		// load favorite places
		UserPreferencesFavoritesDao.getInstance().findFavoritesForUser();

		// get settings for current user
		settings = UserPreferencesDao.getInstance().findByUserId(
				Applic.getInstance().getCurrentUser().getId());

		CityDao.getInstance();
		final City city = CityDao.getCurrentCity();
		// The radius check is computed once and reused for every item, so all items in one call
		// get the same isWithinRadius value.
		final boolean isWithinRadius = CoreUtils.isWithinRadius(city.getRadius(), city.getLatitude(), city.getLongitude());

		// Items are modified in place, and the same list object is returned. An empty list still
		// triggers the favorites and settings loads.
		for (Accommodation accommodation : list)
			enrich(accommodation, city, isWithinRadius);

		return list;
	}
}
