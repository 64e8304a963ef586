/*
 * Background task behind the district filter button. On creation it shows a progress dialog. In
 * the background it links the presenter's places to their districts and ranks each district by how
 * many loaded places lie in it. When done it hides the dialog and opens the filter list in
 * district mode. The ranks are written onto the district list that Applic returns.
 */
package com.tordeno.places;

import android.app.Activity;
import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.filter.FilterList;
import com.tordeno.resources.District;
import com.tordeno.resources.Place;
import com.tordeno.resources.RestaurantTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DistrictFilterTask extends BaseTask {

	final PlacesPresenter presenter;

	private Activity activity;

	public DistrictFilterTask(PlacesPresenter presenter, Activity activity) {
		super();
		this.presenter = presenter;
		showProgress(activity);
		CoreUtils.trackProgressDialog(progressDialog);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.loadFilterData();
	}

	@Override
	protected final void onPostExecute(Object result) {
		try {
			hideProgress(activity);
		} catch (Exception e) {
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(),
					e);
		}

		// Request code 2 is the same one the order filter uses. The result of loadFilterData is
		// always null and is not read here.
		Intent intent = new Intent(presenter.placesScreen, FilterList.class);
		intent.putExtra("FILTER_TYPE", "restaurant_district_extra");
		presenter.placesScreen.startActivityForResult(intent, 2);
	}

	private Void loadFilterData() {
		try {

			// Linking runs once per presenter. Each place gets the first District whose id equals
			// its district number, via setCity, and places with no match keep their city. A null
			// places list throws here, and the outer catch then skips the counting.
			if (!presenter.favoritesApplied) {
				for (Place place : presenter.places) {
					for (District bus : Applic.getInstance().getDistricts()) {
						if (place.getDistrict() == bus.getId()) {
							place.setCity(bus);
							break;
						}
					}
				}
				presenter.favoritesApplied = true;
			}

			// Counts how many of the loaded places lie in each district
			List<Place> loadedPlaces = presenter.loadedPlaces;
			// After PlacesLoadCallback runs, loadedPlaces and places are one list, so the cities
			// set above are what get counted. Example: loaded places in districts 4, 4 and 9 give
			// district 4 a rank of 2, district 9 a rank of 1 and every other district 0.
			try {
				Map<Object, Integer> counts = new HashMap<>();
				if (loadedPlaces != null) {
					for (Place place : loadedPlaces) {
						if (place != null && place.getCity() != null) {
							int districtId = place.getCity().getId();
							Integer count = counts.get(districtId);
							if (count == null)
								count = 0;
							counts.put(districtId, count + 1);
						}
					}
					// Every district rank is set, to zero where no loaded place lies in it.
					List<District> districts = Applic.getInstance().getDistricts();
					if (districts != null && districts.size() != 0) {
						for (District district : districts) {
							Integer count = counts.get(district.getId());
							district.setRank(count != null ? count : 0);
						}
					}
				}
			} catch (Exception e) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, e.getMessage(),
						e);
			}
			try {

				if (Applic.getInstance().getDistricts() != null)
					Applic.getInstance().getDistricts().size();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {
				// The table is closed in finally, whether or not the work above failed.
				RestaurantTable.getInstance().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
