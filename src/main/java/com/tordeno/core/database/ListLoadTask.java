/*
 * Loads the active accommodations of one city from AccommodationDao and hands them, sorted, to a
 * callback. The constructor shows the action-bar progress at once, doInBackground performs the
 * load, and onPostExecute sorts the list, calls the callback and then hides the progress whether
 * or not the callback succeeded. A failed load reaches the callback as null.
 */
package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.Accommodation;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListLoadTask extends BaseTask {

    private ResultCallback<List<Place>> callback;
    private int cityId;
    private Activity activity;

    public ListLoadTask(Activity context, ResultCallback<List<Place>> callback, int cityId) {

        this.callback = callback;
        this.activity = context;
        this.cityId = cityId;
        useActionBarProgress = true;
        showActionBarProgress(context);
    }

    @Override
    protected final Object doInBackground(Object... params) {

        return loadItems();
    }

    @Override
    protected final void onPostExecute(Object result) {

        try {
            // Sorting uses Place's natural ordering; a null list skips sorting and is passed to
            // the callback unchanged.
            List<Place> items = (List<Place>) result;
            if (items != null) {
                Collections.sort(items);
            }
            callback.onResult(items);
        } catch (Exception e) {
            CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            // An exception from sorting or the callback is logged and the task cancelled rather
            // than propagated; the finally block still hides the progress.
            this.cancel(true);
        } finally {
            try {
                hideProgress(activity);
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
            }

        }
    }

    /**
     * The DAO is reopened before reading. On failure null is returned, so the list keeps its
     * loading view.
     */
    private List<Accommodation> loadItems() {

        List<Accommodation> items = new ArrayList<Accommodation>();
        try {
        	// open() runs first so the read has a live connection even though the previous load
        	// closed the DAO in its finally block.
        	AccommodationDao.getInstance().open();
        	items = AccommodationDao.getInstance().findActiveByCity(cityId);
            items = AccommodationDao.getInstance().enrichAll(items);

        } catch (Exception e) {
            e.printStackTrace();
            items = null;
        } finally {
            try {
                // AccommodationDao is closed after every load, whether or not it succeeded.
                AccommodationDao.getInstance().close();
            } catch (Exception e) {
                CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage());
            }
        }
        return items;
    }

}
