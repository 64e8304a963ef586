/*
 * Maps database rows to Place objects and offers static helpers that add images, favorite state,
 * city data and a distance label to a place, using data cached on the Applic instance. applyCity
 * fills the display coordinates that updateDistance measures from, so it has to run first;
 * otherwise those stay 0 and no distance is set.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.StringResources;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.Entity;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.geo.GeoUtils;

import java.util.ArrayList;
import java.util.List;

public class EntityStore<T extends Entity> extends BaseDao<T> {

	public EntityStore(final String tableName) throws Exception {
		super(tableName);
	}

	/**
	 * Builds a Place for every row, whatever T is. Columns are looked up by name, so their order
	 * in columns() does not matter, and a missing column makes getColumnIndexOrThrow throw.
	 */
	@Override
	public T fromCursor(final Cursor cursor) {
		Place entity = new Place();
		entity.setId(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
		entity.setName(cursor.getString(cursor.getColumnIndexOrThrow(Place.KEY_NAME)));
		entity.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(Place.KEY_DESCRIPTION)));
		entity.setCityId(cursor.getInt(cursor.getColumnIndexOrThrow(Place.KEY_CITY_ID)));
		entity.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow(Place.KEY_LATITUDE)));
		entity.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow(Place.KEY_LONGITUDE)));
		entity.setLogicalDeleteFlag(cursor.getInt(cursor.getColumnIndexOrThrow(Place.KEY_LOGICAL_DELETE)));
		return (T) entity;
	}

	/**
	 * The same Place keys fromCursor reads.
	 */
	@Override
	public String[] columns() {
		return new String[] { "_id", Place.KEY_NAME, Place.KEY_CITY_ID, Place.KEY_DESCRIPTION,
				Place.KEY_LATITUDE, Place.KEY_LONGITUDE, Place.KEY_LOGICAL_DELETE };
	}

	private static void updateDistanceLabel(final double latitudePlace, final double longitudePlace, final double latitudeReference,
			final double longuitudeReference, final boolean deviceLocated, final Place place) {
		// A coordinate of exactly 0 counts as unknown: if any of the four is 0, the place keeps
		// its previous distance and label.
		if (latitudePlace != 0 && longitudePlace != 0 && latitudeReference != 0 && longuitudeReference != 0) {
			double distance = GeoUtils.distanceMeters(latitudePlace, longitudePlace, latitudeReference, longuitudeReference);
			distance = CoreUtils.formatKilometers(distance);
			place.setDistance(distance);
			if (deviceLocated) {
				place.setLabel(Applic.getInstance().getString(StringResources.place_location_distance_at) + " " + distance + " "
						+ Applic.getInstance().getString(StringResources.place_location_distance_of_your_location));
			} else {
				final String cityName = place.getCityName();
				// Without a city name the distance is still stored, but the label is left
				// unchanged.
				if (cityName != null && !"".equals(cityName)) {
					place.setLabel(Applic.getInstance().getString(StringResources.place_location_distance_at) + " " + distance + " "
							+ Applic.getInstance().getString(StringResources.place_location_distance_km_of) + " " + cityName);
				}
			}
		}
	}

	public static void attachImages(final Place place) {
		final List<ResourceImage> allImages = Applic.getInstance().getResourceImages();
		List<ResourceImage> placeImages = null;
		if (allImages != null) {
			boolean found = false;
			placeImages = new ArrayList<ResourceImage>();
			// Relies on each resource's images being adjacent in the shared list, because the loop
			// stops at the first mismatch after a match. For resource ids 3, 5, 5, 7, 5 and place
			// id 5, it collects only the entries at positions 1 and 2.
			for (ResourceImage image : allImages) {
				if (place.getId() == image.getResourceId()) {
					found = true;
					placeImages.add(image);
				} else if (found) {
					break;
				}
			}
		}
		// A null shared list gives the place null images, while no match gives an empty list.
		place.setImages(placeImages);
	}

	public static void markFavorite(final Place place, final UserPreferencesRecord userPreferences) {
		if (userPreferences != null) {

			final String deleteValue = "0";
			final List<UserPreferencesFavorite> favoritesList = Applic.getInstance().getFavorites();
			if (favoritesList != null) {
				// Only an entry for this place and this preferences record whose logical-delete
				// value is 0 marks the place as a favorite. The flag is never cleared here.
				for (UserPreferencesFavorite favorite : favoritesList) {
					if (place.getId() == favorite.getResourceId() && favorite.getUserPreferencesId() == userPreferences.getId()
							&& favorite.getLogicalDelete() == Integer.valueOf(deleteValue)) {
						place.setFavorite(true);
						return;
					}
				}
			}
		}
	}

	public static void applyCity(final Place place, City city) {
		if (city == null) {
			city = CityDao.getInstance().getCurrentCity();
		}
		// Copies data only when the place belongs to this city; a null city argument has already
		// fallen back to CityDao's current city.
		if (place.getCityId() == city.getId()) {
			place.setCityName(city.getPointOfInterest());
			place.setDisplayLatitude(city.getLatitude());
			place.setDisplayLongitude(city.getLongitude());
			place.setZoneId(city.getRadius());
		}
	}

	public static void updateDistance(final Place place, final boolean distanceFromUserPosition) {

		final double cityLatitude = place.getDisplayLatitude();
		final double cityLongitude = place.getDisplayLongitude();
		final double placeLatitude = place.getLatitude();
		final double placeLongitude = place.getLongitude();

		// With no last known location, the city display point is always the reference; otherwise
		// distanceFromUserPosition picks between the device position and the city point.
		if (Applic.getInstance().getLastLocation() == null) {
			updateDistanceLabel(placeLatitude, placeLongitude, cityLatitude, cityLongitude, false, place);
		} else {

			final double userLatitude = Applic.getInstance().getLastLocation().getLatitude();
			final double userLongitude = Applic.getInstance().getLastLocation().getLongitude();
			if (distanceFromUserPosition) {
				updateDistanceLabel(placeLatitude, placeLongitude, userLatitude, userLongitude, true, place);
			} else {
				updateDistanceLabel(placeLatitude, placeLongitude, cityLatitude, cityLongitude, false, place);
			}
		}
	}
}
