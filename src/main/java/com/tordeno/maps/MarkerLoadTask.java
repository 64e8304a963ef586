/*
 * Background task that turns the places loaded in Applic into map markers for one trip type and
 * hands them to a TripMap. doInBackground sorts the places, keeps at most 150, and builds a map
 * from MarkerOptions to place id with a title, position, icon and subtitle for each place.
 * onPostExecute resets the map, adds the markers, zooms to the first visible places and may center
 * on the user. The progress shown by the constructor is hidden in its finally block.
 */
package com.tordeno.maps;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tordeno.Applic;
import com.tordeno.core.task.BaseTask;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantTypeEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class MarkerLoadTask extends BaseTask {

	private Activity activity;	
	private int tripType;
	private List<Place> nearbyPlaces = null;
	private List<Place> visiblePlaces = null;
	private TripMap mapDrawer;

	public MarkerLoadTask(Activity activity, int tripType, TripMap mapDrawer) {
		super();
		this.mapDrawer = mapDrawer;
		this.tripType = tripType;
		this.activity = activity;
		this.useActionBarProgress = true;
		showActionBarProgress(this.activity);
	}


	private HashMap<MarkerOptions, Integer> buildMarkers() {
		try {
			int currTripType = tripType;

			HashMap<MarkerOptions, Integer> markerTrips = new HashMap<MarkerOptions, Integer>();

			nearbyPlaces = Applic.getInstance().getLoadedPlaces();
			if ((this.nearbyPlaces==null) || (this.nearbyPlaces.size()==0)) {
	        	return null;
	        }

			// Example: 400 loaded places are sorted and the first 150 are copied into a new list.
			// With 80 places, the sorted list itself is used.
			Collections.sort(this.nearbyPlaces);

			// Only the first 150 places get markers
			if(this.nearbyPlaces.size()>150){
				this.visiblePlaces =  new ArrayList<Place>();
				for(int index=0; index<150; index++){
					this.visiblePlaces.add(nearbyPlaces.get(index));
				}
			}else{
				this.visiblePlaces = this.nearbyPlaces;
			}

			// Create the set of markers
			for (Place currentPlace : this.visiblePlaces) {

				MarkerOptions overlayItem = new MarkerOptions();

				if (currentPlace.getName() == null) {
					continue;
				}

				double currentPlaceLat = currentPlace.getLatitude();
				double currentPlaceLon = currentPlace.getLongitude();

				LatLng address = null;
				// A place is skipped when either coordinate is exactly 0.0, so a place at latitude
				// 0 with a real longitude gets no marker.
				if ((currentPlaceLat != 0.0) && (currentPlaceLon != 0.0)) {
					address = new LatLng(currentPlaceLat, currentPlaceLon);
				}

				if (address == null) {
					continue;
				}

				overlayItem.title(currentPlace.getName());
				overlayItem.position(address);

				// Trip type 1 treats every place as a Restaurant, while type 6 does so only for
				// places of type 1. The subtitle is the name of the first availability entry, or
				// empty.
				String sSubInfo = "";
				
				// Restaurants
				if ((currTripType == 1) ||
					(currTripType == 6)) {
					
					if (((currentPlace.getPlaceType() == 1) ||
							(currTripType == 1))) {
						
						Restaurant res = (Restaurant)currentPlace;
						
						sSubInfo = (res.getAvailability()!=null && res.getAvailability().size()>0)?((RestaurantTypeEntry) res.getAvailability().get(0)).getName():"";
						
						if (sSubInfo==null) {
							sSubInfo = "";
						}						
						
					}
				}

				// Activities
				if ((currTripType != 3) &&
						((currTripType == 2) || (currTripType == 6))) {
					
						// Same rule for attractions: type 2 casts every place, type 6 only places
						// of type 2, and the subtitle becomes the first category name. A type 6
						// place of any other type keeps an empty subtitle.
						if (((currentPlace.getPlaceType() == 2) ||
								(currTripType == 2))) {
							
							Attraction att = (Attraction)currentPlace;							
							sSubInfo = (att.getAttractionCategories()!=null && att.getAttractionCategories().size()>0 && att.getAttractionCategories().get(0)!=null)?((AttractionCategory) att.getAttractionCategories().get(0)).getName():"";
							if (sSubInfo==null) {
								sSubInfo = "";
							}
						}
					}
				
				// Set placemark icon based on trip type
				mapDrawer.setMarkerIcon(tripType, overlayItem, currentPlace);
				overlayItem.snippet(sSubInfo);
				markerTrips.put(overlayItem, currentPlace.getId());

			}

			return markerTrips;

		} catch (Exception e) {
			// Any exception while building is logged and null is returned, so onPostExecute draws
			// nothing.
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, "" + e.getMessage(), e);
		}
		return null;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return buildMarkers();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		try {
			// Invoke the map drawer with the visible places
			HashMap<MarkerOptions, Integer> markerTrips = (HashMap<MarkerOptions, Integer>)result;
			
			if (markerTrips != null && markerTrips.size() > 0) {
				Set<MarkerOptions> keySet = markerTrips.keySet();
				
				// Old markers are cleared only when a non-empty result arrived, so an empty or
				// failed load leaves the previous markers in place.
				mapDrawer.reset();
				
				for (MarkerOptions settingsMarker : keySet) {
					mapDrawer.addMarker(settingsMarker, markerTrips, tripType);
				}
				
				mapDrawer.addOverlayItems();

				// Center on the user only when inside the current city
				CityDao.getInstance();
		    	City currCity = CityDao.getCurrentCity();		    	
		    	LatLng centerPos = null;
		    	// centerPos stays null unless CoreUtils.isWithinRadius accepts the current city's
		    	// radius and center. In that case it is the last known location.
		    	if (CoreUtils.isWithinRadius(currCity.getRadius(),currCity.getLatitude(),currCity.getLongitude())) {
		    		centerPos = new LatLng(
		    			Applic.getInstance().getLastLocation().getLatitude(), Applic.getInstance().getLastLocation().getLongitude());	
		    	}
				
				// Zoom to fit the first (up to 10) places
				List<LatLng> coords = new ArrayList<LatLng>();
				// Example: 25 visible places cap this at 10, and 4 places give 4. A place among
				// them with a zero coordinate adds no point.
				int zoomLevel = (this.visiblePlaces.size() < 10) ? this.visiblePlaces.size() : 10;
				for(int vpIndex=0; vpIndex <zoomLevel; vpIndex++){
					Place currentPlace = visiblePlaces.get(vpIndex);
					if (currentPlace != null) {
						double currPlaceX = currentPlace.getLatitude();
						double currPlaceY = currentPlace.getLongitude();	
						
						if ((currPlaceX != 0.0) && (currPlaceY != 0)) {
							coords.add(new LatLng(currPlaceX, currPlaceY));
						}
						
					}
				}
				
				if (coords.size()>0) {
					mapDrawer.zoomToFit(coords);
				}
				
				
				// Runs after zoomToFit, so when the user is inside the city this move comes last.
				if(centerPos != null){
					mapDrawer.centerOn(centerPos);
				}
				
				}

			
		} catch (Exception exception) {
			// A failure while drawing is logged and the task is cancelled. The finally block still
			// hides the progress, and its own catch only logs a failure there.
			CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, exception.getMessage(), exception);
			cancel(true);
		} finally {
			try {
				hideProgress(this.activity);
			} catch (Exception exception) {
				CoreUtils.log(LogLevel.ERROR, CoreUtils.logTag, exception.getMessage(), exception);
			}
		}
	}
	
}
