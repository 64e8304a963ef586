/*
 * Hosts the places map screen: it binds the bar views, reads display-mode flags from the intent
 * extras, and builds a TripMap. The TripMap sits on a Google MapView when Applic.isNotLocal() is
 * true, and inside the OSM container otherwise. A RouteController is created only after map setup
 * succeeds. The lifecycle callbacks forward pause, resume and destroy to the TripMap and cancel
 * the controller's marker loading task. In hotel-selection mode, an always-shown action item lets
 * the user accept the hotel; this marks the application data ready and finishes the activity.
 */
package com.tordeno.maps;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.EventTracker;
import com.tordeno.core.util.MenuDestinationsView;

/**
 * Contains basic stuff and setup for map activity.
 */
public class PlacesMap extends SherlockActivity {
	
	/**
	 * Created at the end of onCreate and only when map setup succeeded, so it stays null after a
	 * failed setup; onDestroy checks for that before cancelling its markerLoadTask.
	 */
	private RouteController locationTracker;

	// map type passed in by the intent
	public int tripType = 1;

	// opened from the places list
	public boolean fromPlacesList = false;

	public boolean traceRoute = false;

	//draw all route directions
	public boolean traceMultipleRoute = false;
	
	// shows the "get me there" title
	public boolean placeLocation = false;
	
	//selecting a hotel
	public boolean selectHotel = false;
	
	//To identify the last day selected
	public int actualDayIndex;
	
	/**
	 * Null until onCreate builds it; the pause, resume and destroy forwarding all check for null
	 * because a failed Google map setup never assigns it.
	 */
	public TripMap mapController;
	
	//Required for all the spiffy buttons
	public LinearLayout routePanel;
	public LinearLayout detailPanel;
	public Button walkingButton;
	public Button drivingButton;
	public Button transitButton;
	public Button getMeThereButton;
	public LinearLayout dayNavigation;
	public Button previousButton;
	public Button nextButton;
	public TextView dateText;
	public TextView dayLabelText;
		
	//For OSM
	public RelativeLayout osmContainer;
	
	/**
	 * Reverses the false data-ready flag set in onCreate, then finishes; reached when the
	 * add-this-hotel item is chosen.
	 */
	final void finishWithResult() {
		Applic.getInstance().setDataReady(true);
		finish();
	}
	
	/**
	 * Hides the OSM container, checks Google Play Services and initializes the maps library. If
	 * the services are unavailable or the check throws, it shows a long toast, finishes the
	 * activity and returns false. Otherwise it shows the MapView, hands it the saved state, wraps
	 * the view and its GoogleMap in a new TripMap, and returns true.
	 */
	private boolean setUpMap(Bundle savedInstanceState) {
		boolean success = false;
		//MapView initialization; the OSM container is hidden
		osmContainer.setVisibility(View.GONE);
		//Check for Google Play Services
		boolean googlePlayServicesAvailable = false;
		try {
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) { 
				googlePlayServicesAvailable = true;
				MapsInitializer.initialize(this);
			} else {
				googlePlayServicesAvailable = false;
				Toast.makeText(PlacesMap.this, getString(StringResources.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			googlePlayServicesAvailable = false;
			Toast.makeText(PlacesMap.this, getString(StringResources.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
		}
		if (!googlePlayServicesAvailable) {
			finish();
		} else {
			MapView mapView = (MapView)findViewById(ResourceIds.act_places_map_mapview);
			mapView.setVisibility(View.VISIBLE);
			mapView.onCreate(savedInstanceState);
			GoogleMap aMap = ((MapView)findViewById(ResourceIds.act_places_map_mapview)).getMap();
			mapController = new TripMap(this,mapView,aMap,false,false);
			success = true;
		}
		return success;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so the indeterminate progress
		// feature is asked for first and then hidden until needed.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setTitle("");
		
		setContentView(LayoutRes.activity_places_map);
		
		routePanel = (LinearLayout) findViewById(ResourceIds.act_places_map_linear_bottom_bar);
		detailPanel = (LinearLayout) findViewById(ResourceIds.act_places_map_linear_bottom_bar_getmethere);
		walkingButton = (Button) findViewById(ResourceIds.act_places_map_button_bar_walking);
		drivingButton = (Button) findViewById(ResourceIds.act_places_map_button_bar_driving);
		transitButton = (Button) findViewById(ResourceIds.act_places_map_button_bar_bus);
		getMeThereButton = (Button) findViewById(ResourceIds.act_places_map_button_bar_getmethere);
		
		dayNavigation = (LinearLayout) findViewById(ResourceIds.act_places_map_linear_top_bar);
		previousButton = (Button) findViewById(ResourceIds.widget_top_bar_arrow_button_left_arrow);
		nextButton = (Button) findViewById(ResourceIds.widget_top_bar_arrow_button_right_arrow);
		dateText = (TextView) findViewById(ResourceIds.widget_top_bar_arrow_text_day_of_title);
		dayLabelText = (TextView) findViewById(ResourceIds.widget_top_bar_arrow_text_day_count);		
		
		osmContainer = (RelativeLayout) findViewById(ResourceIds.act_places_map_linear_osm_container);
		
		
		// Without extras every mode flag keeps its field default, e.g. mapType 1 and no route,
		// location or hotel mode. When extras exist but type_extra or actual_day_index_extra is
		// absent, getInt yields 0 instead of the field default.
		if (getIntent() != null && getIntent().getExtras() != null) {
			tripType = getIntent().getExtras().getInt("type_extra");
			fromPlacesList = getIntent().getExtras().getBoolean("map_from_places_list_extra", false);
			traceRoute = getIntent().getExtras().getBoolean("map_trace_route_extra", false);
			placeLocation = getIntent().getExtras().getBoolean("map_place_location_extra", false);
			traceMultipleRoute = getIntent().getExtras().getBoolean("map_trace_multiple_route_extra", false);
			actualDayIndex = getIntent().getExtras().getInt("actual_day_index_extra");
			selectHotel = getIntent().getExtras().getBoolean("TYPE_EXTRA_SELECT_HOTEL",false);
		}
		
		// getMeThereButton is not visible in the map view
		getMeThereButton.setVisibility(View.GONE);
		
		// Cleared here so that only finishWithResult sets it true again; leaving through the home
		// button or a failed setup keeps it false.
		Applic.getInstance().setDataReady(false);
		
		boolean setupOK = true;
		// setupOK stays true on the OSM path, which builds its TripMap on osmContainer with no
		// availability check.
		if (Applic.isNotLocal()) {
			setupOK = setUpMap(savedInstanceState);	
		} else {
			//OSM initialization inside the osmContainer
			osmContainer.setVisibility(View.VISIBLE);
			mapController = new TripMap(this,osmContainer,false,false);			
		}
		
		if(placeLocation) {
			getSupportActionBar().setTitle(StringResources.places_details_button_get_me_there);
		}
		
		
		// When setup failed, no RouteController is created and the activity finishes; the tracking
		// call below still runs because finish returns normally.
		if (setupOK) {
			locationTracker = new RouteController(this);
		} else {
			try {
				this.finish();
			} catch (Exception ignored) {
				ignored.printStackTrace();
			}
		}
		
		EventTracker.track(this);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Added only in hotel-selection mode. The custom action view hides its icon, shows the
		// add-this-hotel text, and passes clicks to a MapRefreshListener.
		if(selectHotel){
			CityHelper.isCityFeatureOn();
			MenuDestinationsView selectHotelDestin = new MenuDestinationsView(this);
			selectHotelDestin.setTextMenu(this.getString(StringResources.places_maps_add_this_hotel));
			selectHotelDestin.setIconVisible(false);
			selectHotelDestin.setOnClickListener(new MapRefreshListener(this));
			MenuItem addThisHotel = menu.add(0, 2, 0, StringResources.places_maps_add_this_hotel);
			addThisHotel.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			addThisHotel.setActionView(selectHotelDestin);
		}
		return true;
	}
	
	@Override
	protected void onDestroy() {
		if (mapController != null) {
			mapController.onDestroy();
		}
		if (locationTracker != null) {
			CoreUtils.cancelTask(locationTracker.markerLoadTask);
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		default:
			break;
		}
		// Items are matched by title text against the add-this-hotel string rather than by id, so
		// this check runs after the switch for every selected item, including home.
		if(item.getTitle().equals(Applic.getInstance().getString(StringResources.places_maps_add_this_hotel))){
			finishWithResult();
		}
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if(mapController != null) {
			mapController.onPause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(mapController != null) {
			mapController.onResume();
		}
	}
	
}
