/*
 * Loads the shared lookup data on a background thread and stores each list on the Applic
 * singleton: restaurant types, attraction categories, cities, districts, prices, images, and
 * translated names for several content types. loadDefaultTables runs the queries in a fixed order
 * and returns "OK" only when every step completed, null otherwise. onPostExecute turns that result
 * into true or false for the callback and hides the progress dialog. While the first store opens,
 * ProgressVisibilityRunnable, posted to the UI thread, shows and then hides the Splash screen's
 * loading text.
 */
package com.tordeno.core.database;

import android.app.Activity;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.StringResources;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.resources.AttractionCategoryDao;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.DistrictStore;
import com.tordeno.resources.ImageStore;
import com.tordeno.resources.PriceTable;
import com.tordeno.resources.RestaurantTypeLinkTable;
import com.tordeno.resources.RestaurantTypeTable;
import com.tordeno.resources.TranslationCache;
import com.tordeno.resources.TranslationField;

import java.util.Collections;
import java.util.List;

/**
 * This task closes the databases in the end
 */
public final class DefaultTablesLoadTask extends BaseTask {

	/**
	 * Package-private so ProgressVisibilityRunnable can read it; the loading text only toggles
	 * when this is a Splash, and when it is null the failure toast is skipped.
	 */
	Activity activity;
	
	private ResultCallback<Boolean> callback;

	/**
	 * @param activity
	 *            The android context used
	 * @param callback
	 *            Will get whether the loading succeeded
	 * @param showErrors
	 *            Whether a cancelable progress dialog is shown
	 */
	public DefaultTablesLoadTask(Activity activity, ResultCallback<Boolean> callback, boolean showErrors) {
		this.activity = activity;
		// The list-loading tasks set this flag true and show the action bar indicator; this task
		// uses a progress dialog instead.
		this.useActionBarProgress = false;
		this.callback = callback;
		if (showErrors) {
			showCancelableProgress(activity, false);
			// progressDialog is inherited from BaseTask and is registered with CoreUtils only when
			// showErrors is true.
			CoreUtils.trackProgressDialog(progressDialog);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadDefaultTables();
	}

	@Override
	protected void onPostExecute(final Object result) {

		try {
			// A null result means loadDefaultTables threw before its last step, since "OK" is
			// assigned only at the end of its try block.
			if (result == null) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "Error loading default tables from Database!");
				// The toast needs a live activity and a splash that has not been abandoned, but
				// the callback is told false on every failure regardless.
				if (activity != null && !activity.isFinishing() && !Applic.splashAbandoned) {
					Toast.makeText(activity, Applic.getInstance().getString(StringResources.error_init_app), Toast.LENGTH_LONG).show();
					Toast.makeText(activity, Applic.getInstance().getString(StringResources.error_init_app), Toast.LENGTH_LONG).show();	
				} 
				callback.onResult(false);
			} else {
				callback.onResult(true);
			}
			// hideProgress runs here and again in finally, so the dialog is also dismissed when
			// the callback throws and the catch cancels the task.
			hideProgress(activity);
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

	private String loadDefaultTables() {
		
		String result = null;
		try {
			// Only the first open is bracketed by these toggles; both are posted to the UI thread,
			// so the text changes when that thread runs them, not exactly around the open.
			setLoadingVisible(true);
			RestaurantTypeTable.getInstance().open();
			setLoadingVisible(false);
			List restaurantTypes = RestaurantTypeTable.getInstance().findAll();
			Applic.getInstance().setRestaurantTypes(restaurantTypes);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load ResourcesRestaurantType Size = " + restaurantTypes.size());

			AttractionCategoryDao.getInstance().open();
			List attractionCategories = AttractionCategoryDao.getInstance().findAll();
			Applic.getInstance().setAttractionCategories(attractionCategories);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load ResourcesAttractionCategory Size = "
					+ attractionCategories.size());

			TranslationCache.getInstance().open();
			// The three arguments fill the where clause's placeholders in order (language,
			// attribute name, content type), and rows come back ordered by _id; each later query
			// follows the same shape.
			String[] selectionArgs = { CoreUtils.getLanguageCode(), "name", "restauranttype" };
			
			final String where = TranslationField.languageColumn + " = ? AND " + TranslationField.attributeNameColumn
					+ " = ? AND " + TranslationField.contentTypeColumn + " = ?";
			
			final String orderBy = "_id";
			
			List listTranslationsType = TranslationCache.getInstance().query(where, selectionArgs, orderBy);
			Applic.getInstance().setRestaurantTypeNames(listTranslationsType);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load Translations type Size = "
					+ listTranslationsType.size());
			
			String[] selectionArgs2 = { CoreUtils.getLanguageCode(), "name", "attractioncategory" };
			final String where2 = TranslationField.languageColumn + " = ? AND " + TranslationField.attributeNameColumn
					+ " = ? AND " + TranslationField.contentTypeColumn + " = ?";
			final String orderBy2 = "_id";
			List listTranslationsCategory = TranslationCache.getInstance().query(where2, selectionArgs2,
					orderBy2);
			Applic.getInstance().setCategoryNames(listTranslationsCategory);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load Translations category Size = "
					+ listTranslationsCategory.size()); 
			
			String[] selectionArgs2b = { CoreUtils.getLanguageCode(), "name", "tour" };
			final String where2b = TranslationField.languageColumn + " = ? AND " + TranslationField.attributeNameColumn
					+ " = ? AND " + TranslationField.contentTypeColumn + " = ?";
			final String orderBy2b = "_id";
			List listTranslationsTourName = TranslationCache.getInstance().query(where2b, selectionArgs2b,
					orderBy2b);
			Applic.getInstance().setTourNames(listTranslationsTourName);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load Translations tour name Size = "
					+ listTranslationsTourName.size());
			
			
			String[] selectionArgs2c = { CoreUtils.getLanguageCode(), "name", "attraction" };
			final String where2c = TranslationField.languageColumn + " = ? AND " + TranslationField.attributeNameColumn
					+ " = ? AND " + TranslationField.contentTypeColumn + " = ?";
			final String orderBy2c = "_id";
			List listTranslationsAttractionName = TranslationCache.getInstance().query(where2c, selectionArgs2c,
					orderBy2c);
			Applic.getInstance().setAttractionNames(listTranslationsAttractionName);
			// Only this list is null-checked before its size is logged; a null from any other
			// query throws on size() and ends the load with a null result.
			if (listTranslationsAttractionName != null) {
				CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load Translations Attraction name Size = "
					+ listTranslationsAttractionName.size());
			}
			
			String[] selectionArgs2d = { CoreUtils.getLanguageCode(), "name", "city" };
			final String where2d = TranslationField.languageColumn + " = ? AND " + TranslationField.attributeNameColumn
					+ " = ? AND " + TranslationField.contentTypeColumn + " = ?";
			final String orderBy2d = "_id";
			List listTranslationsCityName = TranslationCache.getInstance().query(where2d, selectionArgs2d,
					orderBy2d);
			Applic.getInstance().setCityNames(listTranslationsCityName);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load Translations city name Size = "
					+ listTranslationsCityName.size());
			
			
			CityDao.getInstance().open();
			List cities = CityDao.getInstance().findAll();
			Applic.getInstance().setCities(cities);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load City Size = " + cities.size());

			DistrictStore.getInstance().open();
			List districts = DistrictStore.getInstance().findAll();
			Applic.getInstance().setDistricts(districts);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load ResourcesDistrict Size = " + districts.size());

			PriceTable.getInstance().open();
			List prices = PriceTable.getInstance().findAll();
			Applic.getInstance().setPrices(prices);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load ResourcesPrice Size = " + prices.size());
			
			CityHelper.isCityFeatureOn();
			ImageStore.getInstance().open();
			List resourceImages = ImageStore.getInstance().findAll();
			if (resourceImages != null) {
				// Images are sorted by their natural order before being handed to Applic, so the
				// stored list is already ordered.
				Collections.sort(resourceImages);
				Applic.getInstance().setResourceImages(resourceImages);
			}
			// This size is logged even when resourceImages is null, so a null list throws here after
			// the setter was skipped.
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load ResourcesImages Size = " + resourceImages.size());
			
			// These last two queries use a different attribute-name value and different content
			// types from the ones above, with the same where clause.
			String[] selectionArgs2e = { CoreUtils.getLanguageCode(), "nombre", "pais" };
			final String where2e = TranslationField.languageColumn + " = ? AND " + TranslationField.attributeNameColumn
					+ " = ? AND " + TranslationField.contentTypeColumn + " = ?";
			final String orderBy2e = "_id";
			List listTranslationsCountry = TranslationCache.getInstance().query(where2e, selectionArgs2e,
					orderBy2e);
			Applic.getInstance().setCountryNames(listTranslationsCountry);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load listTranslationsCountry Size = "
					+ listTranslationsCountry.size());
			
			String[] selectionArgs2f = { CoreUtils.getLanguageCode(), "nombre", "estado" };
			final String where2f = TranslationField.languageColumn + " = ? AND " + TranslationField.attributeNameColumn
					+ " = ? AND " + TranslationField.contentTypeColumn + " = ?";
			final String orderBy2f = "_id";
			List listTranslationsStateName = TranslationCache.getInstance().query(where2f, selectionArgs2f,
					orderBy2f);
			Applic.getInstance().setStateNames(listTranslationsStateName);
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Load listTranslationsStateName Size = "
					+ listTranslationsStateName.size());

			// Reached only after every query and setter above has finished; lists set on Applic
			// before a failure stay set even though the result is null.
			result = "OK";
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// close the databases
			try {
				// All closes share one try, so a close that throws skips the ones after it.
				RestaurantTypeTable.getInstance().close();
				RestaurantTypeLinkTable.getInstance().close();
				AttractionCategoryDao.getInstance().close();
				TranslationCache.getInstance().close();
				CityDao.getInstance().close();
				DistrictStore.getInstance().close();
				PriceTable.getInstance().close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
    }

	private void setLoadingVisible(boolean visible) {
		try {
			// runOnUiThread posts the runnable when called from the background thread; any
			// exception here, such as from a null activity, is only printed, so the load carries
			// on.
			activity.runOnUiThread(new ProgressVisibilityRunnable(this, visible));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
