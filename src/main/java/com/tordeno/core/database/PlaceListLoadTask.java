package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.ComparatorFactory;
import com.tordeno.resources.Place;
import com.tordeno.resources.Tour;
import com.tordeno.resources.TourStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the tours of one city off the main thread and hands them, sorted with the comparator from
 * ComparatorFactory, to the callback.
 */
public final class PlaceListLoadTask extends BaseTask {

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
	public PlaceListLoadTask(final Activity activity, final ResultCallback<List<Place>> callback, int cityId) {
		this.callback = callback;
		this.activity = activity;
		useActionBarProgress = true;
		this.cityId = cityId;
		
		showActionBarProgress(activity);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return loadTours();
	}

	@Override
	protected void onPostExecute(final Object result) {
		@SuppressWarnings("rawtypes")
		final List lines = (List) result;

		try {
			if (lines != null) {
				// A new comparator is built for each sort; unlike the other tasks the element type
				// need not be Comparable.
				Collections.sort(lines, new ComparatorFactory().reversed());
			}
			callback.onResult(lines);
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

	private List<Tour> loadTours() {
		List<Tour> tours = new ArrayList<Tour>();
		try {
			TourStore.getInstance().open();
			tours = TourStore.getInstance().findActiveByCity(cityId);
			// The enriched list replaces the found one, so a null from enrich reaches the callback
			// as null without sorting.
			tours = TourStore.getInstance().enrich(tours);
		} catch (Exception e) {
			e.printStackTrace();
			tours = null;
		} finally {
			// close the database
			try {
				// The store is closed even after a failed query, so this task never leaves it
				// open.
				TourStore.getInstance().close();
			} catch (Exception ex) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage());
			}
		}

		return tours;
	}
}
