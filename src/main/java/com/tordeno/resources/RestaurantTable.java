/*
 * Shared data access for the resources_restaurant table, built on EntityStore. fromCursor maps a
 * row to a Restaurant. populateRestaurant then passes it through applyCity, attachImages,
 * updateDistance and markFavorite, and sets place type 1. loadRestaurant fetches and populates one
 * row by id, while populateRestaurants populates a list it is given. populateRestaurants also
 * refreshes locationInfo, the preferences handed to markFavorite. loadRestaurant therefore uses
 * whatever the last populateRestaurants call stored, or null before any call.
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
 * It provides the restaurant operations
 */
public final class RestaurantTable extends EntityStore {
	private static RestaurantTable instance;
	/**
	 * Written by populateRestaurants and read by populateRestaurant. It stays null until
	 * populateRestaurants has run.
	 */
	private UserPreferencesRecord locationInfo;
	
	public RestaurantTable() throws Exception {
		super("resources_restaurant");
	}
	
	/**
	 * Changes the given Restaurant in place and returns that same object.
	 */
	private final Restaurant populateRestaurant(final Restaurant r, final City c, final boolean cityFront) {
		applyCity(r, c);
		CityHelper.isCityFeatureOn();
		attachImages(r);
		updateDistance(r, cityFront);
		r.setPlaceType(1);
		markFavorite(r, locationInfo);
		return r;
	}
	
	/**
	 * Singleton retrieval method.
	 */
	public final static RestaurantTable getInstance() {
		if(RestaurantTable.instance == null) {
			try {
				RestaurantTable.instance = new RestaurantTable();
			} catch(Exception e) { CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e); }
		}
		
		return RestaurantTable.instance;
	}
	
	public final Restaurant loadRestaurant(final int id, final boolean isCityFrontDoor) {
		Restaurant tmpRestaurant;
		City tmpCity;
		
		tmpRestaurant = null;
		CityDao.getInstance();		
		// The current city is read before this table's database is opened.
		tmpCity = CityDao.getCurrentCity();

		try {
			open();

			// A negative id skips the lookup and returns null, and a missing row also yields null.
			if(id >= 0) {
				tmpRestaurant = (Restaurant) findById(id);
				if(tmpRestaurant != null)
					tmpRestaurant = populateRestaurant(tmpRestaurant, tmpCity, isCityFrontDoor);				
			}
		}
		catch(Exception e) { CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e); }
		finally {
			// close runs even after an exception, which is logged. If population throws, the found
			// restaurant is still returned, possibly only partly populated.
			try { close();} 
			catch(Exception e) { CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e); }
		}

		return tmpRestaurant;
	}
	
	/**
	 * @param cursor DB cursor
	 * @return restaurant
	 */
	@Override
	public final Entity fromCursor(final Cursor cursor) {
		Restaurant tmpRestaurant;
		Place tmpPlace;
		
		tmpRestaurant = new Restaurant();
		// EntityStore.fromCursor reads the shared Place columns and returns a Place. Those values
		// are copied field by field into a new Restaurant.
		tmpPlace = (Place)super.fromCursor(cursor);
		
		tmpRestaurant.setId(tmpPlace.getId());
		tmpRestaurant.setName(tmpPlace.getName());
		tmpRestaurant.setDescription(tmpPlace.getDescription());
		tmpRestaurant.setCityId(tmpPlace.getCityId());
		tmpRestaurant.setLatitude(tmpPlace.getLatitude());
		tmpRestaurant.setLongitude(tmpPlace.getLongitude());
		tmpRestaurant.setLogicalDeleteFlag(tmpPlace.getLogicalDeleteFlag());

		// Each key read below must appear in columns(), or getColumnIndexOrThrow throws.
		tmpRestaurant.setPrice(cursor.getInt(cursor.getColumnIndexOrThrow(Restaurant.priceColumn)));
		tmpRestaurant.setUrl(cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.urlColumn)));
		tmpRestaurant.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.emailColumn)));		
		tmpRestaurant.setPhone(cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.phoneColumn)));
		tmpRestaurant.setCellphone(cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.cellphoneColumn)));
		tmpRestaurant.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.addressColumn)));
		tmpRestaurant.setSubwayStop(cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.subwayColumn)));
		tmpRestaurant.setSnapshot(cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.snapshotColumn)));
		tmpRestaurant.setProviderUrl(cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.providerUrlColumn)));
		tmpRestaurant.setBookingUrl(cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.bookingUrlColumn)));		
		tmpRestaurant.setBookingPhone(cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.bookingPhoneColumn)));
		
		tmpRestaurant.setDistrict(cursor.getInt(cursor.getColumnIndexOrThrow(Restaurant.districtColumn)));
		// The stored int goes to setBookingAllowedFlag, so no Boolean conversion happens on load.
		tmpRestaurant.setBookingAllowedFlag(cursor.getInt(cursor.getColumnIndexOrThrow(Restaurant.bookingAllowedColumn)));
		tmpRestaurant.setReviewCount(cursor.getInt(cursor.getColumnIndexOrThrow(Restaurant.reviewCountColumn)));
		tmpRestaurant.setPopularity(cursor.getInt(cursor.getColumnIndexOrThrow(Restaurant.popularityColumn)));
		tmpRestaurant.setRating(cursor.getFloat(cursor.getColumnIndexOrThrow(Restaurant.ratingColumn)));
		tmpRestaurant.setLowRate(cursor.getFloat(cursor.getColumnIndexOrThrow(Restaurant.lowRateColumn)));
		
		
		return tmpRestaurant;
	}
	
	@Override
	public final String[] columns() {
		String[] superColumns;
		String[] restaurantColumns;
		List<String> columns = new ArrayList<String>();
		
		// Parent columns come first so that the super.fromCursor call finds them. Column order
		// does not matter otherwise, because fromCursor looks each column up by name.
		superColumns = super.columns();
		
		for(int i = 0 ; i < superColumns.length ; i++){
			columns.add(superColumns[i]);
		}
		
		columns.add(Restaurant.addressColumn);
		columns.add(Restaurant.bookingAllowedColumn);
		columns.add(Restaurant.cellphoneColumn);
		columns.add(Restaurant.districtColumn);
		columns.add(Restaurant.emailColumn);		
		columns.add(Restaurant.lowRateColumn);
		columns.add(Restaurant.reviewCountColumn);
		columns.add(Restaurant.phoneColumn);
		columns.add(Restaurant.bookingPhoneColumn);
		columns.add(Restaurant.popularityColumn);
		columns.add(Restaurant.priceColumn);
		columns.add(Restaurant.ratingColumn);
		columns.add(Restaurant.snapshotColumn);
		columns.add(Restaurant.subwayColumn);
		columns.add(Restaurant.urlColumn);
		columns.add(Restaurant.bookingUrlColumn);
		columns.add(Restaurant.providerUrlColumn);
		
		
		restaurantColumns = new String[columns.size()];
		columns.toArray(restaurantColumns);
		
		return restaurantColumns;
	}
	
	public final List<Restaurant> populateRestaurants(final List<Restaurant> list) {
		final UserPreferencesFavoritesDao userPreferencesFavoritesDao;
		final UserPreferencesDao userPreferencesDao;
		City tmpCity;
		boolean cityFront;
		
		// The return value of findFavoritesForUser is not kept here.
		userPreferencesFavoritesDao = UserPreferencesFavoritesDao.getInstance();		
		userPreferencesFavoritesDao.findFavoritesForUser();		
		userPreferencesDao = UserPreferencesDao.getInstance();
		// Stores the current user's preferences in the shared field, which later loadRestaurant
		// calls also pass to markFavorite.
		locationInfo = userPreferencesDao.findByUserId(Applic.getInstance().getCurrentUser().getId());
		CityDao.getInstance();
		tmpCity = CityDao.getCurrentCity();
		// Computed once for the whole list from the current city's radius, latitude and longitude,
		// then passed to every restaurant. An empty list still performs these lookups.
		cityFront = CoreUtils.isWithinRadius(tmpCity.getRadius(), tmpCity.getLatitude(), tmpCity.getLongitude());
		
		// Items are changed in place, and the same list instance is returned.
		for(Restaurant r: list) {
			populateRestaurant(r, tmpCity, cityFront);
		}
		return list;
	}

}
