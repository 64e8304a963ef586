/*
 * Click handler that branches on CityHelper.dataReady. While the flag is false, it acts like the
 * other category buttons for type 3: screen tracking, an optional category event, then the place
 * list. While the flag is true, it opens and resets each user, preference, photo and trip table in
 * turn, backs up the database, and closes every table in a finally block.
 */
package com.tordeno.explore;

import android.view.View;

import com.tordeno.CityHelper;
import com.tordeno.resources.PhotoStore;
import com.tordeno.resources.TripAccommodationCache;
import com.tordeno.resources.TripDao;
import com.tordeno.resources.TripDayActivityDao;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.TripDayRestaurantDao;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.UserPreferencesAttractionCategoryDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.resources.UserPreferencesRestaurantTypeDao;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;
import com.tordeno.places.PlacesPresenter;

final class AccommodationClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	AccommodationClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		if (!CityHelper.dataReady) {
	    	EventTracker.trackScreen(controller.fragment.getActivity());

	    	Integer type = 3;
	    	String category = PlacesPresenter.categoryName(type);
	    	// The event needs city info, its name and the category to be non-null; the list opens
	    	// either way.
	    	if (controller.cityInfo != null && controller.cityInfo.getName() != null && category != null) {
	    		EventTracker.trackEvent(controller.fragment.getActivity(), "Guia-" + controller.cityInfo.getName(), "Categoria", category);
	    	}
			CoreUtils.openPlacesList(controller.fragment.getActivity(), type, false);
		} else {
			// Opens and resets every table, then closes them all again
			try {
	    		// Each table is opened just before its reset. If an open, a reset or the backup
	    		// throws, the remaining steps are skipped and the error is printed, and the
	    		// finally block still runs.
	    		UserDao.getInstance().open();
	    		UserDao.getInstance().deleteEverything();
	    		UserPreferencesDao.getInstance().open();
	    		UserPreferencesDao.getInstance().deleteEverything();
	    		UserPreferencesAttractionCategoryDao.getInstance().open();
	    		UserPreferencesAttractionCategoryDao.getInstance().deleteEverything();
	    		UserPreferencesFavoritesDao.getInstance().open();
	    		UserPreferencesFavoritesDao.getInstance().deleteEverything();
	    		UserPreferencesRestaurantTypeDao.getInstance().open();
	    		UserPreferencesRestaurantTypeDao.getInstance().deleteEverything();
	    		PhotoStore.getInstance().open();
	    		PhotoStore.getInstance().deleteEverything();

				TripDao.getInstance().open();
				TripDao.getInstance().deleteEverything();
				
				TripAccommodationCache.getInstance().open();
	    		TripAccommodationCache.getInstance().deleteEverything();

		    	TripDayDao.getInstance().open();
		    	TripDayDao.getInstance().deleteEverything();

		    	TripDayActivityDao.getInstance().open();
		    	TripDayActivityDao.getInstance().deleteEverything();

		    	TripDayRestaurantDao.getInstance().open();
		    	TripDayRestaurantDao.getInstance().deleteEverything();
	    		
	    		// The backup runs only after every reset has succeeded.
	    		CoreUtils.backupDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// All the closes share one try, so an exception from one close skips every close
				// after it.
				try {
	    			UserDao.getInstance().close();
	    			UserPreferencesDao.getInstance().close();
	    			UserPreferencesAttractionCategoryDao.getInstance().close();
	    			UserPreferencesFavoritesDao.getInstance().close();
	    			UserPreferencesRestaurantTypeDao.getInstance().close();
	    			PhotoStore.getInstance().close();

	    			TripDao.getInstance().close();
	    			TripAccommodationCache.getInstance().close();

	    			TripDayDao.getInstance().close();
	    			TripDayActivityDao.getInstance().close();
	    			TripDayRestaurantDao.getInstance().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
