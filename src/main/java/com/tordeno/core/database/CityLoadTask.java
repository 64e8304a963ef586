package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.RestaurantTypeLink;
import com.tordeno.resources.RestaurantTypeLinkTable;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the restaurants of one city off the main thread and hands them, sorted by their natural
 * order, to the callback.
 */
public final class CityLoadTask extends BaseTask {

	private ResultCallback<List<Place>> callback;

	private Activity activity;

	private int cityId;

	/**
	 * Used to load data from the database off the main thread. After the
	 * loading is done, the data is returned to the callback.
	 * 
	 * @param activity
	 *            Used to show a progress indicator
	 * @param callback
	 *            Will get the loaded list
	 */
	public CityLoadTask(final Activity activity, final ResultCallback<List<Place>> callback, int cityId) {
		this.callback = callback;
		this.activity = activity;
		useActionBarProgress = true;
		this.cityId = cityId;
		
		showActionBarProgress(activity);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return loadRestaurants();
	}

	@Override
	protected void onPostExecute(final Object result) {
		@SuppressWarnings("rawtypes")
		final List restaurants = (List) result;

		try {
			if (restaurants != null) {
				Collections.sort(restaurants);
			}
			callback.onResult(restaurants);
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

	private List<Restaurant> loadRestaurants() {
		List<Restaurant> restaurants = new ArrayList<Restaurant>();
		try {

			CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "Init Load Data");
			long startTime = System.nanoTime();
			long startTime2 = System.nanoTime();
	
			RestaurantTable.getInstance().open();
			restaurants = RestaurantTable.getInstance().findActiveByCity(cityId);
			
			long stopTime2 = System.nanoTime();
			// Integer division by 1e9 truncates to whole seconds, so any step under one second
			// logs 0 sec, for example 850,000,000 ns logs 0.
			CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "Tempo Processo only load Cities: " + (stopTime2 - startTime2) / 1000000000L + " sec.");

			// Restaurant type links are loaded only once per run and cached in Applic; they must
			// be in place before populateRestaurants. The link table is not opened or closed here,
			// so it relies on its current state.
			if (Applic.getInstance().getRestaurantTypeLinks() == null) {
				CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Loading restaurants types!!!");
				// Links are looked up for the current city.
				List<RestaurantTypeLink> original = RestaurantTypeLinkTable.getInstance().findByCityId(Applic.getCityId());
				Applic.getInstance().setRestaurantTypeLinks(original);
			}
			
			long startTime3 = System.nanoTime();
			// If populating throws, null is returned to signal the failed load.
			restaurants = RestaurantTable.getInstance().populateRestaurants(restaurants);
			long stopTime3 = System.nanoTime();
			CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "Tempo Processo only cities Treatment: " + (stopTime3 - startTime3) / 1000000000L + " sec.");

			long stopTime = System.nanoTime();
			CoreUtils.log(LogLevel.DEBUG, CoreUtils.logTag, "Tempo Processo Load Data FINAL: " + (stopTime - startTime) / 1000000000L + " sec.");

			
		} 
		
		catch (Exception e) {
			e.printStackTrace();
			restaurants = null;
		} 
		finally {
			// close the database
			try {
				// Only RestaurantTable is closed here; the link table is left as it was.
				RestaurantTable.getInstance().close();
			} catch (Exception ex) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage());
			}
		}

		return restaurants;
	}
}
