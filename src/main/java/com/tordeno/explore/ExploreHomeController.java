/*
 * Controller behind the explore home fragment. Its constructor attaches one listener per button,
 * each holding this controller, hides buttons that do not apply, and fills the city header. The
 * listeners read fragment and cityInfo from here and call loadPlaces, which starts a place load
 * whose callback opens the map.
 */
package com.tordeno.explore;

import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;

public final class ExploreHomeController {

	ExploreHomeFragment fragment;
	private DisplayImageOptions displayOptions;
	private PlaceLoadTask loadTask;
	private PlacesAroundCallback placesCallback;
	private ImageLoader imageLoader;
	/**
	 * City shown in the header; it is shared through Applic, so every controller reuses the first
	 * one loaded.
	 */
	com.tordeno.resources.City cityInfo;
	
	public ExploreHomeController(ExploreHomeFragment fragment) {
		this.fragment = fragment;
		
		this.imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder config = new DisplayImageOptions.Builder();
		config.cacheInMemory(true);
		config.cacheOnDisk(true);
		displayOptions = config.build();
		
		fragment.restaurantsButton.setOnClickListener(new RestaurantsClickListener(this));
        fragment.accommodationButton.setOnClickListener(new AccommodationClickListener(this));
        fragment.visitButton.setOnClickListener(new VisitClickListener(this));
        fragment.balladButton.setOnClickListener(new BalladClickListener(this));
        fragment.toursButton.setOnClickListener(new ToursClickListener(this));
        fragment.placesAroundMeButton.setOnClickListener(new PlacesAroundClickListener(this));
        fragment.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
       	fragment.metroMapButton.setOnClickListener(new MetroMapClickListener(this));
        
        // Tours are always hidden
        CityHelper.isCityFeatureOn();
        fragment.toursButton.setVisibility(View.GONE);
        CityHelper.isCityFeatureOn();
        
        CityDao dao = CityDao.getInstance();
    	City city = dao.getCurrentCity();
        // The places-around button stays visible only when this check on the current city's radius
        // and coordinates passes; a null current city throws here.
        if (!CoreUtils.isWithinRadius(city.getRadius(), city.getLatitude(), city.getLongitude())) {
			fragment.placesAroundMeButton.setVisibility(View.GONE);
		}
        
		// The first controller caches the current city in Applic, and later ones reuse that cached
		// value instead of reading the DAO again.
		if (Applic.getInstance().cityInfo == null) {
			cityInfo = CityDao.getInstance().getCurrentCity();
			Applic.getInstance().cityInfo = cityInfo;
		} else {
			cityInfo = Applic.getInstance().cityInfo;
		}
		CityHelper.bindCityHeader(this.fragment.cityName, this.fragment.cityDescription, cityInfo, fragment.cityImage, imageLoader, displayOptions, fragment.getActivity());
	}
	
	final void loadPlaces() {
		// The route list is cleared before the fragment check, so it is emptied even when the load
		// is then skipped.
		Applic.getInstance().setLoadedPlaces(null);
        placesCallback = new PlacesAroundCallback(this);
		try {
			if (this.fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
				return;
			}
			// Any earlier load task is passed to cancelTask before a new task replaces it in the
			// field.
			CoreUtils.cancelTask(loadTask);
			loadTask = new PlaceLoadTask(fragment.getActivity(), placesCallback);
			loadTask.execute();
		} catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
}
