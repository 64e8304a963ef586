/*
 * Gathers the user's favorite places of every kind (restaurants, accommodations, attractions,
 * nightlife venues and tours) on a background thread and passes them, sorted, to a callback.
 * doInBackground calls the static loader. The loader reads the favorites held by Applic, queries
 * each store with their resource ids, enriches the rows, merges them into one list and removes
 * entries whose id repeats. onPostExecute sorts the merged list by Place's natural order, hands it
 * to the callback and then hides the progress indicator.
 */
package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Accommodation;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionStore;
import com.tordeno.resources.NightlifeStore;
import com.tordeno.resources.NightlifeVenue;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.Tour;
import com.tordeno.resources.TourStore;
import com.tordeno.resources.UserPreferencesFavorite;
import com.tordeno.resources.UserPreferencesFavoritesDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CombinedListLoadTask extends BaseTask {

	private ResultCallback<List<Place>> callback;

	private Activity activity;

	private int cityId;
	
	/**
	 * Used to load data from the database off the main thread. After the
	 * loading is done, the data is returned to the callback.
	 * 
	 * @param activity
	 *            Used to hide the progress indicator
	 * @param callback
	 *            Will get the combined list of the favorite places
	 */
	public CombinedListLoadTask(final Activity activity, final ResultCallback<List<Place>> callback, int cityId, boolean showErrors) {
		this.callback = callback;
		this.activity = activity;
		useActionBarProgress = true;
		this.cityId = cityId;
		
		// Unlike the other tasks, no progress is shown here, yet onPostExecute still hides it.
		this.showErrors = showErrors;
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return loadCombinedList();
	}

	@Override
	protected void onPostExecute(final Object result) {
		// loadCombinedList never returns null: it starts from an empty list and returns a new
		// empty list on failure, so the callback gets an empty list rather than null when loading
		// fails.
		@SuppressWarnings("unchecked")
		final List<Place> combinedList = (List<Place>) result;

		try {
			if (combinedList != null && combinedList.size() > 0) {
				// The list mixes several Place subtypes, so sorting relies on one natural order
				// across them; if sorting throws, the catch logs it and cancels the task, and the
				// callback is not called.
				Collections.sort(combinedList);
			}
			callback.onResult(combinedList);
		} catch (final Exception ex) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
			this.cancel(true);
		} finally {

			try {
				hideProgress(activity);
			} catch (final Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}						
		}
	}

	private static List<Place> loadCombinedList() {
		
		List<Place> placeList = new ArrayList<Place>();
		
		try {		
			placeList = new ArrayList<Place>();
			
			// The return value is not used; the favorites are taken from Applic on the next line.
			UserPreferencesFavoritesDao.getInstance().findFavoritesForUser();
			List<UserPreferencesFavorite> favoritesList = Applic.getInstance().getFavorites();

			if (favoritesList != null && favoritesList.size() > 0) {
				// One list of every favorite's resource id goes to all five stores, so each id is
				// looked up in every table, whatever kind of place was marked.
				final List<Integer> typeIds = new ArrayList<Integer>();
				for (UserPreferencesFavorite userPreferencesFavorite : favoritesList) {
					typeIds.add(userPreferencesFavorite.getResourceId());
				}
				
				// Restaurants
				RestaurantTable restaurantTable = RestaurantTable.getInstance();
				// Each store is opened just before its query, but all five are closed together in
				// the finally block, including stores never reached if an earlier step throws.
				restaurantTable.open();
				
				List<Restaurant> restaurantList = restaurantTable.findByIds(typeIds);
				if (restaurantList != null) {
					placeList.addAll(restaurantTable.populateRestaurants(restaurantList));
				}
				
				// ResourcesAccomodation
				AccommodationDao accomodationDao = AccommodationDao.getInstance();
				accomodationDao.open();
				List<Accommodation> accommodationList = accomodationDao.findByIds(typeIds);
				if (accommodationList != null) {
					placeList.addAll(accomodationDao.enrichAll(accommodationList));
				}
				
				// Attractions
				AttractionStore attractionStore = AttractionStore.getInstance();
				attractionStore.open();
				List<Attraction> attractionList = attractionStore.findByIds(typeIds);
				if (attractionList != null) {
					placeList.addAll(attractionStore.enrichAll(attractionList));
				}
				
				// NightlifeVenues
				NightlifeStore nightliveStore = NightlifeStore.getInstance();
				nightliveStore.open();
				List<NightlifeVenue> nightliveList = nightliveStore.findByIds(typeIds);
				if (nightliveList != null) {
					placeList.addAll(nightliveStore.fillList(nightliveList));
				}
				
				// Tours
				TourStore tourStore = TourStore.getInstance();
				tourStore.open();
				List<Tour> tourList = tourStore.findByIds(typeIds);
				if (tourList != null) {
					placeList.addAll(tourStore.enrich(tourList));
				}

			}
		
			// With ids [5, 7, 5], the outer pass for either 5 matches positions 0 and 2 and
			// collects the element at position 2 both times, so duplicate can hold one object
			// twice; List.remove then drops the first element equal to it, or changes nothing if
			// none is left.
			if (placeList.size() > 0) {
				try {
					// every further occurrence of an id is collected and removed afterwards
					List<Place> duplicate = new ArrayList<Place>();
					for (int index = 0; index < placeList.size(); index++) {
						int count = 0;
						for (int j = 0; j < placeList.size(); j++) {
							if (placeList.get(index).getId() == placeList.get(j).getId() && ++count > 1)
								duplicate.add(placeList.get(j));
						}
					}
						
					if(duplicate.size() > 0) {
						for (Place place : duplicate) {
							try {
								placeList.remove(place);	
							} catch (Exception e) {
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		
		} 
		
		catch (Exception e) {
			e.printStackTrace();
			// Any failure here discards places already merged; the finally block still closes the
			// stores before this empty list is returned.
			return new ArrayList<Place>();
		} 
		finally {
			// close the database
			try {
				// These closes share one try, so if one throws, the closes after it are skipped
				// and only the message is logged.
				RestaurantTable.getInstance().close();
				AccommodationDao.getInstance().close();
				AttractionStore.getInstance().close();
				NightlifeStore.getInstance().close();
				TourStore.getInstance().close();

			} catch (Exception ex) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage());
			}
		}

		return placeList;
	}
}
