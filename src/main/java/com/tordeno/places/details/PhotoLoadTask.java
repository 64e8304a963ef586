/*
 * Loads the current place's images and then either opens the three-per-row photo gallery or shows
 * a "no picture" toast. The constructor shows a progress dialog at once, so it is on screen before
 * any loading starts. loadPhotos fetches the images for the place id from ImageStore and stores
 * them on the shared place with setTranslations. onPostExecute then reads that stored list from
 * the place, not its own argument, to choose the outcome. The progress dialog is hidden in every
 * case.
 */
package com.tordeno.places.details;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tordeno.CityHelper;
import com.tordeno.StringResources;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;
import com.tordeno.core.util.LogLevel;
import com.tordeno.places.photo.PlacesPhotoGalleryFellow;
import com.tordeno.resources.ImageStore;
import com.tordeno.resources.Place;

final class PhotoLoadTask extends BaseTask
{
	final PlacesDetailsBinder detailsActivity;
	private Activity ac;

	public PhotoLoadTask(PlacesDetailsBinder detailsBinder, Activity _ac)
	{
		super();
		detailsActivity = detailsBinder;
		this.ac = _ac;
		// The dialog is shown here in the constructor, before the task runs, so the user sees
		// progress for the whole load.
		showProgress(ac);
		CoreUtils.trackProgressDialog(progressDialog);
	}

	private String loadPhotos()
	{
		EventTracker.trackScreen(detailsActivity.details);
		Place place = detailsActivity.details.placeData.resource;
		// The fetched images are written onto the shared place object; PlacesPhotoGalleryFellow
		// later reads the same list through getSelectedPlace().getTranslations().
		place.setImages(ImageStore.getInstance().getImages(place.getId()));
		// Always null: the outcome travels through the place's stored list, not through the return
		// value.
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		return loadPhotos();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		try
		{
			// A null or empty list, for example zero images, goes to the toast branch instead of
			// opening an empty gallery.
			if (detailsActivity.details.placeData.resource.getImages() != null && detailsActivity.details.placeData.resource.getImages().size() > 0){
				CityHelper.isCityFeatureOn();

				Intent photoIntent = new Intent(detailsActivity.details, PlacesPhotoGalleryFellow.class);
				photoIntent.putExtra("type_extra", detailsActivity.details.detailType);
				detailsActivity.details.startActivity(photoIntent);
				detailsActivity.details.setSupportProgressBarIndeterminateVisibility(false);
			}
			else {
				Toast.makeText(ac, ac.getString(StringResources.place_details_no_picture_for_place), Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception e)
		{
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(), e);
			// On failure the error is logged and the task is cancelled; the finally block still
			// hides the progress dialog.
			cancel(true);
		}
		finally
		{
			try
			{
				// Failures while hiding are caught separately, so an error here never escapes
				// onPostExecute.
				hideProgress(ac);
			}
			catch (Exception e1)
			{
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e1.getMessage(), e1);
			}
		}
	}
}
