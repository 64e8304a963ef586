package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionStore;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the attractions of one city off the main thread and hands them, sorted by their natural
 * order, to the callback on the main thread.
 */
public final class TourListLoadTask extends BaseTask {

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
	public TourListLoadTask(final Activity activity, final ResultCallback<List<Place>> callback, int cityId) {
		this.callback = callback;
		this.activity = activity;
		useActionBarProgress = true;
		this.cityId = cityId;
		
		// The action bar progress is shown as soon as the task is built, so it stays visible until
		// onPostExecute hides it.
		showActionBarProgress(activity);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return loadAttractions();
	}

	@Override
	protected void onPostExecute(final Object result) {
		@SuppressWarnings("rawtypes")
		final List lines = (List) result;

		try {
			if (lines != null) {
				// A null result is passed to the callback unsorted; loadAttractions returns null
				// when the store fails to open or the query throws.
				Collections.sort(lines);
			}
			callback.onResult(lines);
		} catch (final Exception ex) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage(), ex);
			// A failing sort or callback is logged and the task cancelled, and the finally block
			// still hides the progress.
			this.cancel(true);
		} finally {

			try {
				hideProgress(activity);
			} catch (final Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			}
		}
	}

	private List<Attraction> loadAttractions() {
		List<Attraction> attractions = new ArrayList<Attraction>();
		try {
			AttractionStore.getInstance().open();
			attractions = AttractionStore.getInstance().findActiveByCity(cityId);
			// The enriched list replaces the found one, so the callback gets whatever enrichAll
			// returns, including null.
			attractions = AttractionStore.getInstance().enrichAll(attractions);
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			attractions = null;
		} finally {
			// close the database
			try {
				// The store is closed whether or not the query failed, so it is never left open
				// after this task.
				AttractionStore.getInstance().close();
			} catch (Exception ex) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage());
			}
		}

		return attractions;
	}
}
