/*
 * Loads the current city's restaurants, accommodations, attractions and nightlife venues in the
 * background, filters them and stores the remaining places on the Applic instance. The constructor
 * shows a progress dialog whose cancellation cancels this task. doInBackground runs
 * loadInBackground, which calls loadResources unless the task is already cancelled. onPostExecute
 * hands the Boolean result to the callback and hides the dialog. The result is true only when at
 * least one place remained after filtering and was stored.
 */
package com.tordeno.explore;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.Accommodation;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionStore;
import com.tordeno.resources.NightlifeStore;
import com.tordeno.resources.NightlifeVenue;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlaceLoadTask extends BaseTask {
	private Activity activity;
	private ResultCallback<Boolean> callback;

	public PlaceLoadTask(Activity activity, ResultCallback<Boolean> callback) {
		this.activity = activity;
		useActionBarProgress = false;
		this.callback = callback;
		// The dialog is tracked and given its cancel listener only after showProgress has run, so
		// cancelling the dialog cancels this task.
		showProgress(activity);
		CoreUtils.trackProgressDialog(progressDialog);
		progressDialog.setOnCancelListener(new CancelTaskListener(this));
	}

	/**
	 * Returns false when the task was cancelled before loading or when loading throws; exceptions
	 * are printed and not rethrown.
	 */
	private Boolean loadInBackground() {
		// Resets the inherited error code for this run.
		errorCode = 0;
		try {
			boolean allRight = false;
			if (!isCancelled()) {
				allRight = loadResources();
			}
			return allRight;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * The stores are handled in a fixed order: each is opened, queried for active entries of
	 * Applic's city, and its list is then passed through that store's own fill step. An exception
	 * stops the sequence, so lists fetched before it are kept and later ones stay null. The
	 * finally block closes the stores either way.
	 */
	private static boolean loadResources() {
        List<Restaurant> restaurants = null;
        List<Accommodation> accommodations = null;
        List<Attraction> attractions = null;
        List<NightlifeVenue> venues = null;

        try {
            RestaurantTable.getInstance().open();
            restaurants = RestaurantTable.getInstance().findActiveByCity(Applic.getCityId());

            restaurants = RestaurantTable.getInstance().populateRestaurants(restaurants);
            CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Pegou os restaurantes");

            AccommodationDao.getInstance().open();
            accommodations = AccommodationDao.getInstance().findActiveByCity(Applic.getCityId());

            accommodations = AccommodationDao.getInstance().enrichAll(accommodations);

            AttractionStore.getInstance().open();
            attractions = AttractionStore.getInstance().findActiveByCity(Applic.getCityId());
            attractions = AttractionStore.getInstance().enrichAll(attractions);

            NightlifeStore.getInstance().open();
            venues =  NightlifeStore.getInstance().findActiveByCity(Applic.getCityId());

            venues = NightlifeStore.getInstance().fillList(venues);

       } catch (Exception e) {
           CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
           e.printStackTrace();
       } finally {
           try {
               RestaurantTable.getInstance().close();
               AccommodationDao.getInstance().close();
               AttractionStore.getInstance().close();
               NightlifeStore.getInstance().close();
           } catch (Exception e) {
               e.printStackTrace();
           }
       }

       // adjust all loaded items
       boolean success = false;

       // Null lists are skipped, so a partial load still yields the places that did load.
       List<Place> result = new ArrayList<Place>();
       if(restaurants != null){
           result.addAll(restaurants);
       }
       if(accommodations != null) {
           result.addAll(accommodations);
       }
       if(attractions != null) {
           result.addAll(attractions);
       }
       if(venues != null) {
           result.addAll(venues);
       }

       //Controle para não ter pontos com lat=0 e long=0
       Iterator<Place> iter = result.iterator();
       // Removes null entries and any place whose latitude is exactly 0 or whose longitude is
       // exactly 0 (either one is enough), or whose distance exceeds 5. For example, a place at
       // latitude 0 with a nonzero longitude is dropped.
       while (iter.hasNext()) {
           Place place = iter.next();
           if(place != null) {
               double latitude = place.getLatitude();
               double longitude = place.getLongitude();
               CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "--Distance:" + place.getDistance());
               if (latitude == 0 || longitude == 0 || place.getDistance() > 5) {
                   iter.remove();
               }
           } else {
               iter.remove();
           }
       }

       // The stored list is replaced only when something remained; with an empty result the
       // previously loaded places are left as they were and false is returned.
       if(result.size() > 0) {
           Applic.getInstance().setLoadedPlaces(result);
           CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "Size ListResourcesTemp()"+ Applic.getInstance().getLoadedPlaces().size());
           CoreUtils.log(LogLevel.WARN, CoreUtils.logTag, "----------------");
           success = true;
       }
       return success;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
        return loadInBackground();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// The cast relies on doInBackground returning a Boolean. The callback is skipped if the
		// task was cancelled, and a callback that throws cancels the task. The progress dialog is
		// hidden in every case, and a failure to hide it is only logged.
		Boolean success = (Boolean) result;
		try {
			if (!isCancelled()) {
                callback.onResult(success);
			}
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			cancel(true);
		} finally {
			try {
				hideProgress(activity);
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
