/*
 * Opening destination screen that shows a suggested city, either the last chosen one or the
 * nearest one, and hands all choices to a DestinyPicker built at the end of onCreate. It also
 * serves as the Play Services connection and location listener: on connect it requests updates,
 * and on each better fix it stores the location in Applic and asks the picker for the nearest
 * city. The static finishRequested flag is raised by the picker when it leaves for another screen,
 * and it makes onResume close this activity. A session result of "OK" marks the current city
 * synced and continues through the picker.
 */
package com.tordeno.cities;

import android.content.IntentSender;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationRequest;
import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.LayoutRes;
import com.tordeno.ResourceIds;
import com.tordeno.StringResources;
import com.tordeno.core.util.CoreUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.ResultCallback;
import com.tordeno.geo.GeoUtils;
import com.tordeno.home.HomeTabs;
import com.tordeno.resources.CityDao;

public class CitiesIntro extends SherlockFragmentActivity implements GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, ResultCallback {

	public RelativeLayout chooseDestinyLayout;
	public RelativeLayout lastDestinyLayout;
	public TextView lastCityName;
	public TextView lastCityTitle;
	public TextView chooseDestinyText;
	
	/**
	 * Static, so it is shared by every instance and outlives this one; DestinyPicker sets it and
	 * onCreate clears it.
	 */
	public static boolean finishRequested = false;
	
	//Location Services 
	private com.google.android.gms.location.LocationClient locationClient;
	private LocationRequest locationRequest;
	
	private DestinyPicker destinyPicker;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       
		super.onCreate(savedInstanceState);
		
		Applic.splashAbandoned = false;
		// Cleared on every creation so that a new instance is not closed at its first onResume by
		// a flag left raised from an earlier exit.
		CitiesIntro.finishRequested = false;
		
		this.setContentView(LayoutRes.activity_cities_intro);	
		
		// These views must be bound before the picker is created at the end of this method,
		// because its constructor attaches click listeners to the layouts and writes the city name
		// into them.
		chooseDestinyLayout = (RelativeLayout)findViewById(ResourceIds.act_cities_intro_relative_choose_destiny);
		lastDestinyLayout = (RelativeLayout)findViewById(ResourceIds.act_cities_intro_relative_last_destiny);
		lastCityName = (TextView)findViewById(ResourceIds.act_cities_intro_text_last_city_name);
		lastCityTitle = (TextView)findViewById(ResourceIds.act_cities_intro_text_last_city_title);
		chooseDestinyText = (TextView)findViewById(ResourceIds.act_cities_intro_textview_choose_destiny);
		
		CityHelper.isCityFeatureOn();

		CoreUtils
		.applyFont(this, chooseDestinyText, "Roboto-Bold.ttf");

		lastCityTitle.setTextColor(Color.parseColor("#969696"));
		CoreUtils
				.applyFont(this, lastCityTitle, "Roboto-Light.ttf");

		lastCityName.setTextColor(Color.parseColor("#666666"));
		CoreUtils
				.applyFont(this, lastCityName, "Roboto-Bold.ttf");
		
		//Create the destiny picker
		destinyPicker = new DestinyPicker(this);

		// Create the location request and client; the connected callback registers for updates
		locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(5000);
		locationRequest.setFastestInterval(1000);
		locationClient = new com.google.android.gms.location.LocationClient(this, this, this);
		if (HomeTabs.checkPlayServicesAndGps(false, this)) {
			locationClient.connect();
		}
	}
    
	//Connection failed: starts the resolution if there is one, else shows an error dialog
	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
		
        if(connectionResult.hasResolution()){
        	
            try {
            	
            	connectionResult.startResolutionForResult(this, 9000);
            	
			} catch (IntentSender.SendIntentException e) {
				
				// A failed resolution attempt is only printed; there is no retry and no fallback
				// dialog on this path.
				e.printStackTrace();
			}        	
        }
        else{
        	
    		HomeTabs.showErrorDialog(connectionResult.getErrorCode(), this);
        }
	}

	//Starts listening for location updates
	@Override
	public final void onConnected(Bundle connectionHint) {
		
		CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Location Services - Connected");
		
		try{
			
			// Any exception from requesting updates is printed and swallowed, so the screen stays
			// usable without live location.
			locationClient.requestLocationUpdates(locationRequest, this);
			
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
	
	//Google Play Services Client disconnected, is necessary to start the procedure again
	@Override
	public final void onDisconnected() {
		
		try {
			
			CoreUtils.log(LogLevel.INFO, CoreUtils.logTag, "Location Services - Disconnected. try re-connect");
			
			try {
			
				// A reconnect is attempted only when HomeTabs.checkPlayServicesAndGps(true, this)
				// passes and a client exists; otherwise the disconnect is only logged.
				if(HomeTabs.checkPlayServicesAndGps(true, this)){
					
		        	if (locationClient != null && !locationClient.isConnected()){
		        		
		        		locationClient.connect();
		        	}				
				}
			}
			catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	
	@Override
	protected void onResume() {

		try {
			
			// Finishing here closes this instance when the user returns to it after DestinyPicker
			// moved on; super.onResume is still called afterwards, because Android requires it.
			if(CitiesIntro.finishRequested){
				
				finish();
			}
		}
		catch (Exception e) {

			e.printStackTrace();
		}
		
		super.onResume();
	}
	  
	@Override
	protected void onDestroy() {
		
		try {
			
			// Both client calls are null-guarded and wrapped in a catch, so super.onDestroy always
			// runs even if teardown fails.
			if (locationClient != null && locationClient.isConnected()){
			
				locationClient.removeLocationUpdates(this);
			}
			
			if (locationClient != null){
				
				locationClient.disconnect();
			}
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}

		super.onDestroy();
	}
	
	//The Location changed, show the nearest city in the current location
	@Override
	public final void onLocationChanged(Location location) {

		// A null fix, or one GeoUtils.isBetterLocation rejects against the stored location, is
		// dropped without touching any state or view.
		if(location != null && GeoUtils.isBetterLocation(location, Applic.getInstance().getLastLocation())){
		
			Applic.getInstance().setLastLocation(location);

			if (destinyPicker != null && Applic.getInstance().getLastLocation() != null) {

				destinyPicker.selectNearestCity(Applic.getInstance().getLastLocation());
				
				// The title switches to the "closer to you" text, and the row becomes visible even
				// if the picker hid it earlier because no city was known.
				lastCityTitle
						.setText(getString(StringResources.cities_intro_destiny_closer_to_you));

				lastDestinyLayout.setVisibility(View.VISIBLE);
			}

			CoreUtils.log(
					LogLevel.INFO,
					CoreUtils.logTag,
					"-Location Changed111!-");
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {		
		
        	case android.R.id.home:		
			
				try {
					
					finish();
				
				} catch (Exception e) {
					e.printStackTrace();
				}		
        		break;		
		}
		
		// Returns true for every item, so all menu selections count as handled, including ones
		// with no case.
		return true;
	}

	@Override
	public void onResult(Object data) {
		
		// The callback data is expected to be a String; any other type throws ClassCastException
		// here.
		String result = (String) data;
		
		//If it returned okay, proceed, if not, maybe try again or do nothing
    	if(null != result){
    		
	    	// Only the exact string "OK" proceeds. The city marked synced is whatever id the
	    	// picker last stored in Applic, and confirmCurrentLocation then opens the home tabs
	    	// and finishes this screen.
	    	if(result.equals("OK")){
	    		
	        	//Mark as synced
	        	CityDao.getInstance().markAsSynced(Applic.getCityId());
	        	Applic.getInstance().clearData();
	        	
	        	if (destinyPicker != null) {

					destinyPicker.confirmCurrentLocation();
				}
	    	}
    	}
	}	
}
