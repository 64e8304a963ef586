/*
 * Loads nightlife venues from the resources_nightlife table and completes them with city, images,
 * distance, a place type and the favourite state. columns names what a query reads, and fromCursor
 * turns each row into a venue, first through the base Place mapping and then through the venue's
 * own columns. loadEntry opens the table for a single lookup and closes it in a finally block,
 * while fillList completes venues already loaded. Both go through fill, which reads the user
 * preferences that fillList keeps in a field, so that state carries over into later loadEntry
 * calls.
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

/**
 * It provides the nightlife operations (table resources_nightlife), in the manner of RestaurantTable.
 */
public final class NightlifeStore extends EntityStore {

	/**
	 * Created lazily by getInstance and left unset when the constructor throws.
	 */
	private static NightlifeStore instance;

	/** Set by fillList; loadEntry uses what the last fillList left. */
	private UserPreferencesRecord preferences;

	public NightlifeStore() throws Exception {
		super("resources_nightlife");
	}

	/**
	 * Singleton retrieval method.
	 */
	public final static NightlifeStore getInstance() {
		// A failed construction is only logged, so this call returns null and the next call tries
		// again.
		if (NightlifeStore.instance == null) {
			try {
				NightlifeStore.instance = new NightlifeStore();
			} catch (Exception e) { CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e); }
		}
		return NightlifeStore.instance;
	}

	/**
	 * City, images, distance, place type 4 and the favourite flag.
	 */
	private NightlifeVenue fill(final NightlifeVenue venue, final City city, final boolean fromUserPosition) {
		// Changes the given venue in place and returns the same object; markFavorite reads the
		// preferences field, which stays null until fillList first runs.
		applyCity(venue, city);
		attachImages(venue);
		updateDistance(venue, fromUserPosition);
		venue.setPlaceType(4);
		markFavorite(venue, preferences);
		return venue;
	}

	/**
	 * One venue by id, filled; null when there is none. The table is closed afterwards.
	 */
	public final NightlifeVenue loadEntry(final int id, final boolean fromUserPosition) {
		// A negative id skips the lookup, so the result stays null, though the table is still
		// opened and closed.
		NightlifeVenue venue = null;
		CityDao.getInstance();
		City city = CityDao.getCurrentCity();
		try {
			open();
			if (id >= 0) {
				// If fill throws, the assignment never happens, the error is logged and the found
				// venue is returned unfilled.
				venue = (NightlifeVenue) findById(id);
				if (venue != null)
					venue = fill(venue, city, fromUserPosition);
			}
		} catch (Exception e) { CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e); }
		finally {
			// Runs after success or failure, so the table does not stay open; a failing close is
			// logged and leaves the result as it was.
			try { close(); }
			catch (Exception e) { CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e); }
		}
		return venue;
	}

	/**
	 * Loads favourites and preferences once and fills every venue in place; the same list is
	 * returned.
	 */
	public final List<NightlifeVenue> fillList(final List<NightlifeVenue> list) {
		UserPreferencesFavoritesDao.getInstance().findFavoritesForUser();
		// Set before the loop, because fill reads this field for each venue.
		preferences = UserPreferencesDao.getInstance().findByUserId(Applic.getInstance().getCurrentUser().getId());
		CityDao.getInstance();
		City city = CityDao.getCurrentCity();
		// Computed once for the whole list from the city's radius and centre, and passed to every
		// fill.
		boolean fromUserPosition = CoreUtils.isWithinRadius(city.getRadius(), city.getLatitude(), city.getLongitude());
		for (NightlifeVenue venue : list) {
			CityHelper.isCityFeatureOn();
			fill(venue, city, fromUserPosition);
		}
		// The caller's own list comes back with its venues changed in place; an empty list is
		// returned as it was, though the preferences are still loaded.
		return list;
	}

	@Override
	public final Entity fromCursor(final Cursor cursor) {
		NightlifeVenue venue = new NightlifeVenue();
		// The base mapping reads the shared place columns; its fields are copied one by one
		// because it yields a Place, not a venue.
		Place place = (Place) super.fromCursor(cursor);
		venue.setId(place.getId());
		venue.setName(place.getName());
		venue.setDescription(place.getDescription());
		venue.setCityId(place.getCityId());
		venue.setLatitude(place.getLatitude());
		venue.setLongitude(place.getLongitude());
		venue.setLogicalDeleteFlag(place.getLogicalDeleteFlag());

		// Each column is looked up by name, so its position in columns does not matter, but a name
		// the cursor lacks makes getColumnIndexOrThrow throw.
		venue.setPrice(cursor.getInt(cursor.getColumnIndexOrThrow(NightlifeVenue.priceColumn)));
		venue.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(NightlifeVenue.urlColumn)));
		venue.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(NightlifeVenue.emailColumn)));
		venue.setPhone(cursor.getString(cursor.getColumnIndexOrThrow(NightlifeVenue.phoneColumn)));
		venue.setCellphone(cursor.getString(cursor.getColumnIndexOrThrow(NightlifeVenue.cellphoneColumn)));
		venue.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(NightlifeVenue.addressColumn)));
		venue.setSubwayStop(cursor.getString(cursor.getColumnIndexOrThrow(NightlifeVenue.subwayColumn)));
		venue.setSnapshot(cursor.getString(cursor.getColumnIndexOrThrow(NightlifeVenue.snapshotColumn)));
		venue.setProviderUrl(cursor.getString(cursor.getColumnIndexOrThrow(NightlifeVenue.providerUrlColumn)));
		venue.setBookingUrl(cursor.getString(cursor.getColumnIndexOrThrow(NightlifeVenue.bookingUrlColumn)));
		venue.setBookingPhone(cursor.getString(cursor.getColumnIndexOrThrow(NightlifeVenue.bookingPhoneColumn)));
		venue.setDistrict(cursor.getInt(cursor.getColumnIndexOrThrow(NightlifeVenue.districtColumn)));
		venue.setBookingAllowedInt(cursor.getInt(cursor.getColumnIndexOrThrow(NightlifeVenue.bookingAllowedColumn)));
		venue.setReviewCount(cursor.getInt(cursor.getColumnIndexOrThrow(NightlifeVenue.numberOfReviewsColumn)));
		venue.setPopularity(cursor.getInt(cursor.getColumnIndexOrThrow(NightlifeVenue.popularityColumn)));
		venue.setRating(cursor.getFloat(cursor.getColumnIndexOrThrow(NightlifeVenue.ratingColumn)));
		venue.setLowRate(cursor.getFloat(cursor.getColumnIndexOrThrow(NightlifeVenue.lowRateColumn)));
		return venue;
	}

	@Override
	public final String[] columns() {
		// The base columns come first, then the 17 venue columns; this list must include every
		// column that fromCursor reads.
		List<String> columns = new ArrayList<String>();
		for (String column : super.columns()) {
			columns.add(column);
		}
		columns.add(NightlifeVenue.priceColumn);
		columns.add(NightlifeVenue.urlColumn);
		columns.add(NightlifeVenue.emailColumn);
		columns.add(NightlifeVenue.phoneColumn);
		columns.add(NightlifeVenue.cellphoneColumn);
		columns.add(NightlifeVenue.addressColumn);
		columns.add(NightlifeVenue.districtColumn);
		columns.add(NightlifeVenue.subwayColumn);
		columns.add(NightlifeVenue.snapshotColumn);
		columns.add(NightlifeVenue.providerUrlColumn);
		columns.add(NightlifeVenue.bookingAllowedColumn);
		columns.add(NightlifeVenue.bookingUrlColumn);
		columns.add(NightlifeVenue.bookingPhoneColumn);
		columns.add(NightlifeVenue.ratingColumn);
		columns.add(NightlifeVenue.numberOfReviewsColumn);
		columns.add(NightlifeVenue.lowRateColumn);
		columns.add(NightlifeVenue.popularityColumn);
		return columns.toArray(new String[columns.size()]);
	}
}
