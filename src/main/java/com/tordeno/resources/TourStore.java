/*
 * Loads tours from the resources_tour table and prepares them for display. Reading builds on the
 * parent store. columns() extends the inherited column list with the tour columns. fromCursor lets
 * the parent build a Place from the shared columns, then copies it into a Tour and reads the rest.
 * enrich walks a list of tours, applying the current city, images, distance, translated names and
 * favorite status, using the current user's preferences kept in the currency field.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TourStore extends EntityStore {
	private static TourStore				instance	= null;
	/**
	 * The current user's preferences record, refreshed by each enrich call and passed to
	 * markFavorite for every tour.
	 */
	private UserPreferencesRecord	currency;
	
	public static TourStore getInstance() {
		if (TourStore.instance == null) {
			try {
				TourStore.instance = new TourStore();
			} catch (Exception exception) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, exception.getMessage(), exception);
			}
		}
		return TourStore.instance;
	}
	
	public TourStore() throws Exception {
		super("resources_tour");
	}
	
	@Override
	public final Entity fromCursor(Cursor localCursor) {
		// The parent reads the shared columns into an entity that is cast to Place. Its fields are
		// then copied into a new Tour, so the cast requires the parent to return a Place.
		Entity localEntity = super.fromCursor(localCursor);
		Tour localTour = new Tour();
		Place localPlace = (Place) localEntity;
		localTour.setId(localPlace.getId());
		localTour.setDescription(localPlace.getDescription());
		localTour.setLogicalDeleteFlag(localPlace.getLogicalDeleteFlag());
		localTour.setName(localPlace.getName());
		localTour.setLatitude(localPlace.getLatitude());
		localTour.setLongitude(localPlace.getLongitude());
		localTour.setCityId(localPlace.getCityId());
		// Tour columns are read by name and must all be in the cursor, which columns() arranges by
		// appending them to the parent's list.
		localTour.setUrl(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.urlColumn)));
		localTour.setEmail(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.emailColumn)));
		localTour.setPhone(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.phoneColumn)));
		localTour.setCellphone(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.cellphoneColumn)));
		localTour.setAddress(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.addressColumn)));
		localTour.setSubwayStop(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.subwayColumn)));
		localTour.setSnapshot(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.snapshotColumn)));
		localTour.setProviderUrl(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.providerUrlColumn)));
		localTour.setBookingUrl(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.bookingUrlColumn)));
		localTour.setBookingPhone(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.bookingPhoneColumn)));
		localTour.setReviewCount(localCursor.getInt(localCursor.getColumnIndexOrThrow(Tour.reviewCountColumn)));
		localTour.setPopularity(localCursor.getInt(localCursor.getColumnIndexOrThrow(Tour.popularityColumn)));
		localTour.setRating(localCursor.getFloat(localCursor.getColumnIndexOrThrow(Tour.ratingColumn)));
		localTour.setLowRate(localCursor.getFloat(localCursor.getColumnIndexOrThrow(Tour.lowRateColumn)));
		localTour.setHighlights(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.highlightsColumn)));
		localTour.setDistrictName(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.startTimeColumn)));
		localTour.setDuration(localCursor.getInt(localCursor.getColumnIndexOrThrow(Tour.durationColumn)));
		localTour.setCurrency(localCursor.getString(localCursor.getColumnIndexOrThrow(Tour.currencyColumn)));
		localTour.setMaxRate(localCursor.getFloat(localCursor.getColumnIndexOrThrow(Tour.maxRateColumn)));
		return localTour;
	}
	
	@Override
	public final String[] columns() {
		// Copies the parent's columns and appends the 19 tour columns in a fixed order. The order
		// only shapes the query's column list, since fromCursor looks columns up by name.
		String[] columns = super.columns();
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < columns.length; i++) {
			list.add(columns[i]);
		}
		list.add(Tour.addressColumn);
		list.add(Tour.cellphoneColumn);
		list.add(Tour.emailColumn);
		list.add(Tour.lowRateColumn);
		list.add(Tour.reviewCountColumn);
		list.add(Tour.phoneColumn);
		list.add(Tour.bookingPhoneColumn);
		list.add(Tour.popularityColumn);
		list.add(Tour.ratingColumn);
		list.add(Tour.snapshotColumn);
		list.add(Tour.subwayColumn);
		list.add(Tour.urlColumn);
		list.add(Tour.bookingUrlColumn);
		list.add(Tour.providerUrlColumn);
		list.add(Tour.highlightsColumn);
		list.add(Tour.startTimeColumn);
		list.add(Tour.durationColumn);
		list.add(Tour.currencyColumn);
		list.add(Tour.maxRateColumn);
		columns = new String[list.size()];
		list.toArray(columns);
		return columns;
	}
	
	public final List<Tour> enrich(List<Tour> tours) {
		// tours, the current user and the current city must be non-null. The same list is updated
		// in place and returned.
		UserPreferencesFavoritesDao.getInstance().findFavoritesForUser();
		
		this.currency = UserPreferencesDao.getInstance().findByUserId(Applic.getInstance().getCurrentUser().getId());
		CityDao.getInstance();
		City city = CityDao.getCurrentCity();
		// Computed once for the whole list from the current city's radius and centre, then passed
		// to updateDistance for each tour.
		boolean withinRadius = CoreUtils.isWithinRadius(city.getRadius(), city.getLatitude(), city.getLongitude());
		
		for (Tour t : tours) {
			applyCity(t, city);
			CityHelper.isCityFeatureOn();
			attachImages(t);
			updateDistance(t, withinRadius);

			if (Applic.getInstance().getTourNames() != null && Applic.getInstance().getTourNames().size() > 0) {
				Iterator localIterator = Applic.getInstance().getTourNames().iterator();
				// The loop does not stop at a match. With several non-empty translations for one
				// tour id, the last one in the list becomes the name; null or empty texts never
				// replace it.
				while (localIterator.hasNext()) {
					TranslationField localTranslationField = (TranslationField) localIterator.next();
					if (localTranslationField.getObjectId() == t.getId() && localTranslationField.getTranslation() != null
							&& !"".equals(localTranslationField.getTranslation())) {
						t.setName(localTranslationField.getTranslation());
					}
				}
			}
			markFavorite(t, currency);
			// Set after everything else, so every enriched tour leaves with place type 5 whatever
			// was read before.
			t.setPlaceType(5);
		}
		
		return tours;
	}
}
