package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.NightlifeStore;
import com.tordeno.resources.NightlifeVenue;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the nightlife venues of one city off the main thread and hands them, sorted by their
 * natural order, to the callback.
 */
public final class AttractionListLoadTask extends BaseTask {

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
	public AttractionListLoadTask(final Activity activity, final ResultCallback<List<Place>> callback, int cityId) {
		this.callback = callback;
		this.activity = activity;
		useActionBarProgress = true;
		this.cityId = cityId;
		
		// The action bar progress is shown on construction and hidden in onPostExecute whatever
		// happens there.
		showActionBarProgress(activity);
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return loadNightlifeVenues();
	}

	@Override
	protected void onPostExecute(final Object result) {
		@SuppressWarnings("rawtypes")
		final List nightlifeVenues = (List) result;

		try {
			if (nightlifeVenues != null) {
				// The venue type must be Comparable for this sort; a failing sort cancels the task
				// without calling the callback.
				Collections.sort(nightlifeVenues);
			}
			callback.onResult(nightlifeVenues);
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

	private List<NightlifeVenue> loadNightlifeVenues() {
		List<NightlifeVenue> nightlifeVenues = new ArrayList<NightlifeVenue>();
		try {
			NightlifeStore.getInstance().open();
			nightlifeVenues = NightlifeStore.getInstance().findActiveByCity(cityId);
			// The filled list replaces the found one, so a null from fillList reaches the callback
			// as null.
			nightlifeVenues = NightlifeStore.getInstance().fillList(nightlifeVenues);
		} catch (Exception e) {
			e.printStackTrace();
			nightlifeVenues = null;
		} finally {
			// close the database
			try {
				// The store is closed even after a failed query; a close error is logged without
				// its stack trace.
				NightlifeStore.getInstance().close();
			} catch (Exception ex) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, ex.getMessage());
			}
		}

		return nightlifeVenues;
	}
}
