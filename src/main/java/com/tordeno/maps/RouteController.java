/*
 * Coordinates the route and day views of a PlacesMap screen. The constructor wires the mode, start
 * and day-arrow buttons to listeners that share this controller's fields, then picks one of four
 * modes from the screen's flags: loading place markers, preparing a route, showing one selected
 * place, or stepping through itinerary days. prepareRoute settles the start location and selected
 * place that the mode listeners pass to drawRoute, which runs a DirectionsTask. showStop draws one
 * itinerary day and sets the day arrows from stopIndex.
 */
package com.tordeno.maps;

import android.location.Location;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.geo.DirectionsTask;
import com.tordeno.map.TripStop;
import com.tordeno.map.TripDay;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.Place;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RouteController {

	PlacesMap placesMap = null;
	/**
	 * Written by prepareRoute and read by the mode listeners right after it. location may hold the
	 * city center instead of the user's position.
	 */
	Place selectedPlace;
	Location location = null;
	/**
	 * Index of the itinerary day on screen. The day-arrow listeners change it before calling
	 * showStop.
	 */
	int stopIndex = 0;
	private boolean transitEnabled = true;
	/**
	 * City name shown with the start marker when location was replaced by the city center, and
	 * null when the real position is used.
	 */
	private String routeNote = null; 
	Map<Marker, Place> markerTrips = null;
	
	// Returns 0 when no trip type is given
	public static int tripTypeCode(String tripType) {
		// Example: Salida gives 3, CenarEnLaZona gives 1, and any other non-null string gives 2.
		int iTripType = 0;
		if (tripType!=null) {
			if ( (tripType.equals("CenarEnLaZona")) ||
				 (tripType.equals("AlmorzarEnLaZona")) ) {
				iTripType=1;
			} else if ( (tripType.equals("Salida")) ||
				 		(tripType.equals("Llegada")) ) {
				iTripType=3;
			} else {
				iTripType=2;
			}
			
		}
		return iTripType;
	}
	
	/**
	 * Codes 1 to 4 each pick a marker image, and 0 or any other code falls back to
	 * ico_marker_tour. getMarkerIconRes returns the same choice as a resource id, and
	 * getMarkerBallRes returns the matching ball background.
	 */
	public static BitmapDescriptor getMarkerIcon(int tripTypeCode) {
		if (tripTypeCode==1) {
			 return BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_resturant);
		} else if (tripTypeCode==3) {
			 return BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_acommodation);
		} else if (tripTypeCode==2) {
			 return BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_activity);
		} else if (tripTypeCode==4) {
			return BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_nightlife);
		} else {
			return BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_tour); 
		}
	}

	public static int getMarkerIconRes(int tripTypeCode) {
		if (tripTypeCode==1) {
			 return DrawableResources.ico_marker_resturant;
		} else if (tripTypeCode==3) {
			 return DrawableResources.ico_marker_acommodation;
		} else if (tripTypeCode==2) {
			 return DrawableResources.ico_marker_activity;
		} else if (tripTypeCode==4) {
			return DrawableResources.ico_marker_nightlife;
		} else {
			return DrawableResources.ico_marker_tour; 
		}
	}
	
	public static int getMarkerBallRes(int tripTypeCode) {
		if (tripTypeCode==1) {
			 return DrawableResources.ico_marker_resturant_ball;
		} else if (tripTypeCode==3) {
			 return DrawableResources.ico_marker_acommodation_ball;
		} else if (tripTypeCode==2) {
			 return DrawableResources.ico_marker_activity_ball;
		} else if (tripTypeCode==4) {
			CityHelper.isCityFeatureOn();
			return DrawableResources.ico_marker_nightlife_ball;
		} 
		return DrawableResources.ico_marker_tour_ball; 
	}
	
	/**
	 * Listeners are attached before any mode starts, since they all read this controller's fields.
	 * The panels start hidden and are shown later by prepareRoute, the traceRoute branch or
	 * showStop.
	 */
	public RouteController(PlacesMap placesMap) {
		
		// Save external reference
		this.placesMap = placesMap;
		
		// Set click listeners
        this.placesMap.walkingButton.setOnClickListener(new WalkingClickListener(this));
        this.placesMap.drivingButton.setOnClickListener(new DrivingClickListener(this));
        this.placesMap.transitButton.setOnClickListener(new TransitClickListener(this));
        this.placesMap.getMeThereButton.setOnClickListener(new RouteStartClickListener(this));
        
        this.placesMap.previousButton.setOnClickListener(new PreviousStopClickListener(this));
        this.placesMap.nextButton.setOnClickListener(new NextStopClickListener(this));
        
        // Load the initial stop index
        stopIndex = this.placesMap.actualDayIndex;
        
        // Hide controls
        this.placesMap.routePanel.setVisibility(View.GONE);
        this.placesMap.detailPanel.setVisibility(View.GONE);
        this.placesMap.dayNavigation.setVisibility(View.GONE);

        // Show transit button only if city has it enabled
        CityDao.getInstance();
        City currCity = CityDao.getCurrentCity();
        if (currCity!=null) {
	        // With no current city, transitEnabled keeps its default true and the transit button
	        // keeps its layout visibility.
	        transitEnabled = (currCity.getTransit()==1);
	        if (transitEnabled) {
	        	this.placesMap.transitButton.setVisibility(View.VISIBLE);
	        } else {
	        	this.placesMap.transitButton.setVisibility(View.GONE);
	        	CityHelper.isCityFeatureOn();
	        	this.placesMap.drivingButton.setBackgroundResource(DrawableResources.color_draw_white);
	        }
        }
	    
        // Based on map type... start respective task
        if(this.placesMap.fromPlacesList) {
        	// This branch and the three below are tested in order, and only the first true flag
        	// takes effect.
        	if(Applic.getInstance().getLoadedPlaces()==null) {
            	this.placesMap.finish();
            }
        	
    		// Any earlier marker task is cancelled before a new one replaces the field.
    		CoreUtils.cancelTask(markerLoadTask);
            markerLoadTask = new MarkerLoadTask(this.placesMap, this.placesMap.tripType, this.placesMap.mapController);
    		markerLoadTask.execute();
        	
        } else if (this.placesMap.placeLocation) {
        	prepareRoute();
        } else if (this.placesMap.traceRoute) {
        	this.placesMap.routePanel.setVisibility(View.VISIBLE);
        	this.placesMap.detailPanel.setVisibility(View.GONE);
        	selectedPlace = Applic.getInstance().getSelectedPlace();
        	
        	if(null == selectedPlace){
        		this.placesMap.finish();
			}
        	
        	this.placesMap.mapController.showPlace(selectedPlace, this.placesMap.tripType, TripMap.DEFAULT_ZOOM);
        	
        } else if (this.placesMap.traceMultipleRoute) {
        	showStop(stopIndex);
        }
	}
	
    /** Task loading the markers of the route list */
    public MarkerLoadTask markerLoadTask;
	
	/**
	 * Reads the selected place and last location from Applic and decides the start point. Example:
	 * with no location but a current city, a new Location is made at the city center and routeNote
	 * is set to the city name. A location outside the city radius has its coordinates moved to the
	 * center in the same way. The route panel is shown only when both points exist and the place
	 * has non-zero coordinates; otherwise a toast is shown.
	 */
	final void prepareRoute() {
		
    	selectedPlace = Applic.getInstance().getSelectedPlace();
		location = Applic.getInstance().getLastLocation();
		
		if((null == location) && (selectedPlace == null)){
			this.placesMap.finish();
		}

		// Cleared on every call, so a city note from an earlier fallback does not label a real
		// position.
		routeNote = null;
		
		// Fall back to the city center when the location is unknown or outside the city
		CityDao.getInstance();
		City currCity = CityDao.getCurrentCity();
		if (location==null) {
			if (currCity!=null) {
				location = new Location("dummyprovider");
				location.setLatitude(currCity.getLatitude());
				location.setLongitude(currCity.getLongitude());
				routeNote = currCity.getName();
			}
		} else {
			if (currCity!=null && !CoreUtils.isWithinRadius(currCity.getRadius(), currCity.getLatitude(), currCity.getLongitude())) {
				location.setLatitude(currCity.getLatitude());
				location.setLongitude(currCity.getLongitude());
				routeNote = currCity.getName();				
			}
		}
		
		if(location != null && selectedPlace != null && selectedPlace.getLatitude() !=0 && selectedPlace.getLongitude() !=0){
			this.placesMap.routePanel.setVisibility(View.VISIBLE);
			this.placesMap.detailPanel.setVisibility(View.GONE);
			
		}else{
			Toast.makeText(this.placesMap, this.placesMap.getString(StringResources.location_msg_impossible_trace_route), Toast.LENGTH_LONG).show();
		}
    }
    
    /**
     * Draws itinerary day index. The date and day labels and the arrows are set only when there is
     * more than one day. Then the places of that day's stops are passed to showTrip with a
     * RouteCallback. The arrow states read the stopIndex field, which every caller here passes as
     * index.
     */
    final void showStop(int index) {
    	List<TripDay> transportList = Applic.getInstance().getItineraryDays();
    	
    	if (transportList==null) {
    		this.placesMap.finish();
		}
		
    	if ((transportList!=null) && (transportList.size()>0)) {
			// Show page navigation if more than 1 page
			if (transportList.size()>1) {
				this.placesMap.dayNavigation.setVisibility(View.VISIBLE);
				
				// Also adjust the paging buttons
				if (transportList!=null && transportList.size()>0) {
					// Get the number of pages
					int pages = transportList.size();
					
					this.placesMap.dayNavigation.setVisibility(View.VISIBLE);
					
					// Adjust paging images
					if (pages>1) {
						// If more than 1 page, enable the next button
						this.placesMap.nextButton.setVisibility(View.VISIBLE);
						this.placesMap.nextButton.setClickable(true);
						this.placesMap.nextButton.setFocusable(true);
						
						this.placesMap.nextButton.setBackgroundResource(DrawableResources.button_right_arrow_top_selector);
						
					} else {
						// If exactly 1 page, disable the next button
						this.placesMap.nextButton.setVisibility(View.VISIBLE);
						this.placesMap.nextButton.setClickable(false);
						this.placesMap.nextButton.setFocusable(false);
						this.placesMap.nextButton.setBackgroundResource(DrawableResources.button_right_arrow_clicked);
						
					}
					
					// Set the label
					this.placesMap.dateText.setText("");
					// The label stays empty when the day has no date or CoreUtils.formatLongDate
					// returns null.
					String dateTxt = transportList.get(index).getDate();
					if (dateTxt!=null && !"".equals(dateTxt)) {
						String longDate = CoreUtils.formatLongDate(dateTxt);
						if (longDate!=null) {
							this.placesMap.dateText.setText(longDate);
						}
					}
					
					CityHelper.isCityFeatureOn();
					String dayName = CoreUtils.formatDayLabel(index);
					if (dayName!=null) {
						this.placesMap.dayLabelText.setText(dayName);
					} else {
						this.placesMap.dayLabelText.setText("");
					}
				}
			
		    	// Example with 3 days: stopIndex 0 disables the previous arrow, and stopIndex 2
		    	// disables the next arrow. At 1, both arrows stay as the setup above and
		    	// NextStopClickListener left them.
		    	if(stopIndex== 0){
	    			// On the first page, disable the previous button
	    			this.placesMap.previousButton.setVisibility(View.VISIBLE);
	    			this.placesMap.previousButton.setClickable(false);
	    			this.placesMap.previousButton.setFocusable(false);
	    			this.placesMap.previousButton.setBackgroundResource(DrawableResources.button_left_arrow_clicked);
	    			
		    	} else if ((stopIndex==transportList.size()-1)) {
		    		// If we are in the last page, show only the prev button
		    		this.placesMap.nextButton.setVisibility(View.VISIBLE);
					this.placesMap.nextButton.setClickable(false);
					this.placesMap.nextButton.setFocusable(false);
					this.placesMap.nextButton.setBackgroundResource(DrawableResources.button_right_arrow_clicked);
		    	}
			}
			
			// Show the specified transport day overlays only
			TripDay currDay = transportList.get(index);
			if (currDay.getActivities() != null && currDay.getActivities().size()>0) {
				
				ArrayList<Place> transportPlaces = new ArrayList<Place>();
				// Process the list of places and set the sequential order
				
				for (TripStop currActivity : currDay.getActivities()) {
					// Stops without a place are dropped. Each kept place takes its stop's index as
					// position and its stop's mode as trip type before drawing.
					if (currActivity.getPlace()!=null) {
						currActivity.getPlace().setPosition(currActivity.getIndex());
						currActivity.getPlace().setTripType(currActivity.getMode());
						transportPlaces.add(currActivity.getPlace());
					}
				}
				
				boolean callback = true;
				this.placesMap.mapController.showTrip(transportPlaces, new RouteCallback(this), callback, true);
				
			}
    	}
	}
    
	protected DirectionsTask routeTask;
	
	
	/**
	 * Places the start and destination markers, then cancels any running directions request and
	 * starts a new DirectionsTask from location to selectedPlace in the given mode, reporting to a
	 * new RouteCallback. cleanupFirst is false only for transit, so walking and driving pass true.
	 * Both objects must be non-null.
	 */
	public final void drawRoute( final Location location, final Place selectedPlace, final String mode) {
		
		// Show the markers for the route
		this.placesMap.mapController.showLocationMarkers(location, selectedPlace, this.placesMap.tripType, this.routeNote);
		
		LatLng fromGeoPoint = new LatLng(location.getLatitude(), location.getLongitude());
		
		LatLng destinationGeoPoint = new LatLng(selectedPlace.getLatitude(), selectedPlace.getLongitude());
		
		RouteCallback cb = new RouteCallback(this);
		boolean cleanupFirst = !"transit".equals(mode);
		CoreUtils.cancelTask(routeTask);
		
		routeTask = new DirectionsTask(this.placesMap, cb, fromGeoPoint, destinationGeoPoint, false, null, mode, true, cleanupFirst);
		
		routeTask.execute();
	}

	/** Draws a directions result on the map */
	void showRoute(JSONObject route) {
		this.placesMap.mapController.drawPolyline(route);
	}
	
}
