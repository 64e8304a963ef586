/*
 * Decides which city the intro screen suggests and carries out both ways of leaving it. The
 * constructor wires both rows' click listeners, then prefers the saved last destination, falls
 * back to the city nearest the last known location, and with neither available jumps straight to
 * the cities list. selectNearestCity scans the loaded cities inside a CityDao transaction and
 * records the closest one in Applic and in the name label. Both exits raise
 * CitiesIntro.finishRequested and finish the activity.
 */
package com.tordeno.cities;

import android.content.Intent;
import android.location.Location;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.StringResources;
import com.tordeno.core.util.AppPreferences;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.geo.GeoUtils;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;

import java.util.List;

public final class DestinyPicker {

	CitiesIntro activity;
	
	public DestinyPicker(CitiesIntro citiesIntro) {

		this.activity = citiesIntro;
		this.activity.chooseDestinyLayout
				.setOnClickListener(new ChooseDestinyClickListener(this));

		this.activity.lastDestinyLayout
				.setOnClickListener(new LastDestinyClickListener(this));

		// A value of -1 means no destination was saved, which sends the flow to the nearest-city
		// or cities-list branches below.
		int lastDestiny = AppPreferences.getLastSelDestiny();

		this.activity.lastCityName.setText("");

		// Gets the last selected city
		if (lastDestiny != -1) {

			City city = CityDao.getInstance().findCityWithName(lastDestiny);

			if (city != null) {
				this.activity.lastCityName.setText(city.getName());

			}

			// The id is stored even when the lookup returned null, so the row then shows an empty
			// name but still refers to that id.
			Applic.setCityId(lastDestiny);

			// No 'last destiny' could be find, looks for the nearest city
		} else if (Applic.getInstance().getLastLocation() != null) {

			selectNearestCity(Applic.getInstance().getLastLocation());
			
			citiesIntro.lastCityTitle
					.setText(citiesIntro.getString(StringResources.cities_intro_destiny_closer_to_you));

			citiesIntro.lastDestinyLayout
					.setVisibility(View.VISIBLE);

		} else {

			citiesIntro.lastDestinyLayout
					.setVisibility(View.GONE);

			// With neither a saved city nor a location, the intro is skipped entirely; this
			// finishes the activity while it is still in onCreate.
			startCitiesList();
		}

		CityHelper.isCityFeatureOn();

	}

	//Shows the cities list
	final void startCitiesList() {

		Intent i = new Intent(activity, CitiesList.class);
		activity.startActivity(i);

		// The static flag is raised as well, so onResume closes the intro if it comes back to the
		// front.
		CitiesIntro.finishRequested = true;
		activity.finish();
	}
	
	//Search for the nearest city in the city on the device, considering the current location
	public final void selectNearestCity(Location currentlocation) {
		
		try {

			CityDao.getInstance().open();

			int cityId = -1;

			List<City> cities = CityDao.getInstance().getAllCities();				
			
			if (cities != null && cities.size() > 0) {

				// This starting value acts as a ceiling that any real distance beats. For example,
				// with cities at 12.3 and 400 km, the first replaces the ceiling and the second is
				// not smaller, so the first city's id is kept; ties keep the earlier city because
				// the comparison is strict.
				double distance = 9.9999999E7d;

				for (City city : cities) {

					double currLatitude = currentlocation.getLatitude();
					double currLongitude = currentlocation.getLongitude();
					double cityLatitude = city.getLatitude();
					double cityLongitude = city.getLongitude();

					// A latitude or longitude of exactly 0 on either point skips that city.
					if (currLatitude != 0 && currLongitude != 0
							&& cityLatitude != 0 && cityLongitude != 0) {
						
						// GeoUtils returns meters, and CoreUtils.formatKilometers converts them;
						// the comparison uses the converted value.
						double curDist = CoreUtils.formatKilometers(GeoUtils
								.distanceMeters(currLatitude,
										currLongitude, cityLatitude,
										cityLongitude));
						
						if (curDist < distance) {

							distance = curDist;
							cityId = city.getId();
						}						
					}
				}
			}

			// cityId stays -1 when no city is loaded or every city was skipped; in that case the
			// label and Applic keep their previous values.
			if (cityId >= 0) {

				City nearestCity = CityDao.getInstance()
						.findCityWithName(cityId);

				if (nearestCity != null) {

					activity.lastCityName.setText(nearestCity.getName());

					Applic.setCityId(cityId);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			// The transaction is closed in finally so it ends even when loading or lookup throws;
			// a failure here is only printed.
			try {
				CityDao.getInstance().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//Continues the app flow to the home tabs
	public final void confirmCurrentLocation(){
		
		AppPreferences.setSyncWithServer(true);
		Applic.getInstance().clearCityCaches();
		
		CoreUtils.openHomeTabs(activity);

		CitiesIntro.finishRequested = true;
		activity.finish();    												
	}
}
