/*
 * Data store for the resources_attraction table. It turns cursor rows into Attraction objects by
 * combining the shared Place columns with the attraction columns. It also enriches loaded
 * attractions with their city, images, distance, a place type, a favourite mark and a translated
 * name. enrichAll loads the user's preferences and the current city once per list, while
 * getAttraction opens the store, finds one row, enriches it and closes the store. A single
 * instance is created lazily by getInstance.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.ArrayList;
import java.util.List;

public final class AttractionStore extends EntityStore
{

	/**
	 * Set by enrichAll and read by enrich for markFavorite. getAttraction does not refresh it, so
	 * it uses the value from the last enrichAll, or null if enrichAll never ran.
	 */
	private UserPreferencesRecord language;

	private static AttractionStore instance;

	public AttractionStore() throws Exception

	{

		super("resources_attraction");

	}

	/**
	 * A null attraction is returned as null without any lookups.
	 */
	private Attraction enrich(final Attraction attr, final City city,
			final boolean inside)
	{

		if (attr != null)
		{

			applyCity(attr, city);

			CityHelper.isCityFeatureOn();
			attachImages(attr);
			updateDistance(attr, inside);

			attr.setPlaceType(2);
			markFavorite(attr, language);

			try
			{
				// The loop has no break, so when several translations match the id, the last
				// non-empty one is the name that remains. On any exception the stack trace is
				// printed and the stored name is kept.
				if (Applic.getInstance().getAttractionNames() != null
						&& Applic.getInstance().getAttractionNames().size() > 0)
				{
					// a non-empty translation replaces the stored name
					for (TranslationField tr : Applic.getInstance().getAttractionNames())
					{

						if (tr.getObjectId() == attr.getId() && tr.getTranslation() != null && !"".equals(tr.getTranslation()))
						{

							attr.setName(tr.getTranslation());

						}
					}
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		}

		return attr;

	}

	public final List<Attraction> enrichAll(
			final List<Attraction> attractions)
	{

		UserPreferencesFavoritesDao.getInstance().findFavoritesForUser();

		this.language = UserPreferencesDao
				.getInstance()
				.findByUserId(Applic.getInstance().getCurrentUser().getId());

		City city = CityDao.getInstance().getCurrentCity();
		// Computed once for the whole list and passed to every enrich call.
		boolean inside = CoreUtils.isWithinRadius(city.getRadius(),
				city.getLatitude(), city.getLongitude());

		for (final Attraction attr : attractions)
		{

			enrich(attr, city, inside);

		}

		return attractions;

	}

	/**
	 * applyDirections is passed as the inside flag of enrich. If findById throws, null is
	 * returned. If enrich throws, the unenriched row is returned. The store is closed in either
	 * case.
	 */
	public final Attraction getAttraction(int id, boolean applyDirections)
	{

		Attraction attraction = null;

		try
		{
			City city = CityDao.getInstance().getCurrentCity();

			this.open();
			attraction = (Attraction) this.findById(id);

			attraction = this.enrich(attraction, city, applyDirections);
		} catch (Exception exception)
		{
			CoreUtils.log(LogLevel.INFO,
					CoreUtils.logTag,
					exception.getMessage(),
					exception);
		} finally
		{
			try
			{
				this.close();
			} catch (Exception exception)
			{
				CoreUtils.log(LogLevel.INFO,
						CoreUtils.logTag,
						exception.getMessage(),
						exception);
			}
		}

		return attraction;

	}

	@Override
	public final Entity fromCursor(final Cursor cursor)
	{

		final Attraction attraction = new Attraction();

		// The parent reads the shared Place columns. Its fields are copied one by one into a new
		// Attraction because the parent builds a Place, not an Attraction.
		final Place place = (Place) super.fromCursor(cursor);

		attraction.setId(place.getId());
		attraction.setName(place.getName());
		attraction.setDescription(place.getDescription());
		attraction.setCityId(place.getCityId());
		attraction.setLatitude(place.getLatitude());
		attraction.setLongitude(place.getLongitude());
		attraction.setLogicalDeleteFlag(place.getLogicalDeleteFlag());

		attraction.setUrl(cursor.getString(cursor
				.getColumnIndexOrThrow(Attraction.urlColumn)));
		attraction.setEmail(cursor.getString(cursor
				.getColumnIndexOrThrow(Attraction.emailColumn)));
		attraction.setPhone(cursor.getString(cursor
				.getColumnIndexOrThrow(Attraction.phoneColumn)));
		attraction.setCellphone(cursor.getString(cursor
				.getColumnIndexOrThrow(Attraction.cellphoneColumn)));
		attraction.setAddress(cursor.getString(cursor
				.getColumnIndexOrThrow(Attraction.addressColumn)));
		attraction.setSubwayStop(cursor.getString(cursor
				.getColumnIndexOrThrow(Attraction.subwayColumn)));
		attraction.setSnapshot(cursor.getString(cursor
				.getColumnIndexOrThrow(Attraction.snapshotColumn)));
		attraction.setProviderUrl(cursor.getString(cursor
				.getColumnIndexOrThrow(Attraction.providerUrlColumn)));
		attraction.setBookingUrl(cursor.getString(cursor
				.getColumnIndexOrThrow(Attraction.bookingUrlColumn)));
		attraction.setBookingPhone(cursor.getString(cursor
				.getColumnIndexOrThrow(Attraction.bookingPhoneColumn)));

		attraction.setDistrict(cursor.getInt(cursor
				.getColumnIndexOrThrow(Attraction.districtColumn)));
		// Only the int is loaded; bookingAllowed stays null, so toValues writes this int back as
		// it is.
		attraction.setBookingAllowedValue(cursor.getInt(cursor
				.getColumnIndexOrThrow(Attraction.bookingAllowedColumn)));
		attraction.setReviewCount(cursor.getInt(cursor
				.getColumnIndexOrThrow(Attraction.numberOfReviewsColumn)));
		// setPopularity also sets the sort order, so loading a row fills both.
		attraction.setPopularity(cursor.getInt(cursor
				.getColumnIndexOrThrow(Attraction.popularityColumn)));

		attraction.setRating(cursor.getFloat(cursor
				.getColumnIndexOrThrow(Attraction.ratingColumn)));
		attraction.setLowestRate(cursor.getFloat(cursor
				.getColumnIndexOrThrow(Attraction.lowRateColumn)));

		attraction.setPrice(cursor.getInt(cursor
				.getColumnIndexOrThrow(Attraction.priceColumn)));
		// Durations are stored as ints and loaded straight into the value fields; the text fields
		// stay null.
		attraction.setMinDuration(cursor.getInt(cursor
				.getColumnIndexOrThrow(Attraction.minDurationColumn)));
		attraction.setMaxDuration(cursor.getInt(cursor
				.getColumnIndexOrThrow(Attraction.maxDurationColumn)));

		return attraction;

	}

	@Override
	public final String[] columns()
	{

		// Must contain every column that fromCursor reads with getColumnIndexOrThrow; a column
		// left out makes that call throw.
		final String[] placeColumns = super.columns();

		final List<String> columns = new ArrayList<String>();

		for (int i = 0; i < placeColumns.length; i++)
		{

			columns.add(placeColumns[i]);

		}

		columns.add(Attraction.addressColumn);
		columns.add(Attraction.bookingAllowedColumn);
		columns.add(Attraction.cellphoneColumn);
		columns.add(Attraction.districtColumn);
		columns.add(Attraction.emailColumn);
		columns.add(Attraction.lowRateColumn);
		columns.add(Attraction.numberOfReviewsColumn);
		columns.add(Attraction.phoneColumn);
		columns.add(Attraction.bookingPhoneColumn);
		columns.add(Attraction.popularityColumn);
		columns.add(Attraction.ratingColumn);
		columns.add(Attraction.snapshotColumn);
		columns.add(Attraction.subwayColumn);
		columns.add(Attraction.urlColumn);
		columns.add(Attraction.bookingUrlColumn);
		columns.add(Attraction.providerUrlColumn);
		columns.add(Attraction.priceColumn);
		columns.add(Attraction.minDurationColumn);
		columns.add(Attraction.maxDurationColumn);

		String[] columnArray = new String[columns.size()];

		columns.toArray(columnArray);

		return columnArray;

	}

	/**
	 * Maps each link's category id onto the category list cached by Applic. Links with no matching
	 * category are skipped, and duplicate links add the category again. With no links at all, the
	 * attraction's categories are left unchanged.
	 */
	public static void attachCategories(Attraction attr)
	{

		List<AttractionCategoryLink> categoryLinks = AttractionCategoryLinkDao
				.getInstance().findByAttractionId(attr.getId());

		if (categoryLinks.size() > 0)
		{

			List<AttractionCategory> categories = new ArrayList<AttractionCategory>();

			List<AttractionCategory> categoryList = Applic.getInstance()
					.getAttractionCategories();

			for (AttractionCategoryLink link : categoryLinks)
			{

				for (AttractionCategory category : categoryList)
				{

					if (category.getId() == link.getCategoryId())
					{

						categories.add(category);

						break;

					}

				}

			}

			attr.setAttractionCategories(AttractionCategoryDao
					.applyTranslatedNames(categories));

		}

	}

	/**
	 * Created on first use. If the constructor throws, the error is logged and null is returned,
	 * and the next call tries again.
	 */
	public static AttractionStore getInstance()
	{

		if (instance == null)
		{

			try
			{

				instance = new AttractionStore();

			} catch (final Exception ex)
			{

				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag,
						ex.getMessage(), ex);

			}

		}

		return instance;

	}

}
